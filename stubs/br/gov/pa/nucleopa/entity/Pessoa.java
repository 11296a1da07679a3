/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.entity.Pessoa
 * (NucleoPA, the state registry, can't be had): a person, read from schema nucleopa. Each
 * person is a PessoaFisica or a PessoaJuridica, each kind in a table of its own joined by id.
 */
package br.gov.pa.nucleopa.entity;

import br.gov.prodepa.entity.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

/**
 * Classe que mapeia pessoas.
 */
@Entity
@Table(name = "PESSOA", schema = "nucleopa")
@Inheritance(strategy = InheritanceType.JOINED)
public class Pessoa extends AbstractEntity {

	private static final long serialVersionUID = -3390478417466230218L;

	/**
	 * Identificador
	 */
	@Id
	@Column(name = "ID")
	private Long id;

	/**
	 * Tipo de pessoa
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "TIPO_PESSOA", length = 10)
	private TipoPessoa tipoPessoa;

	/**
	 * @return the tipoPessoa
	 */
	public TipoPessoa getTipoPessoa() {
		return tipoPessoa;
	}

}
