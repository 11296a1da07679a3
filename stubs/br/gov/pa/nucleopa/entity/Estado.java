/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.entity.Estado
 * (NucleoPA, the state registry, can't be had): a state, read from schema nucleopa.
 */
package br.gov.pa.nucleopa.entity;

import br.gov.prodepa.entity.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Classe que mapeia estados.
 */
@Entity
@Table(name = "ESTADO", schema = "nucleopa")
public class Estado extends AbstractEntity {

	private static final long serialVersionUID = 4305724021955683372L;

	/**
	 * Identificador
	 */
	@Id
	@Column(name = "ID")
	private Long id;

	/**
	 * Sigla
	 */
	@Column(name = "SIGLA", length = 2)
	private String sigla;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

}
