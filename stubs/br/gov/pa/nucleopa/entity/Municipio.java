/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.entity.Municipio
 * (NucleoPA, the state registry, can't be had): a município, read from schema nucleopa.
 */
package br.gov.pa.nucleopa.entity;

import br.gov.prodepa.entity.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Classe que mapeia municípios.
 */
@Entity
@Table(name = "MUNICIPIO", schema = "nucleopa")
public class Municipio extends AbstractEntity {

	private static final long serialVersionUID = -2718023458102933507L;

	/**
	 * Identificador
	 */
	@Id
	@Column(name = "ID")
	private Long id;

	/**
	 * Nome
	 */
	@Column(name = "NOME", length = 100)
	private String nome;

	/**
	 * Estado
	 */
	@ManyToOne
	@JoinColumn(name = "ID_ESTADO")
	private Estado estado;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @return the estado
	 */
	public Estado getEstado() {
		return estado;
	}

}
