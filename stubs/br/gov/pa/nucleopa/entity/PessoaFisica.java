/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.entity.PessoaFisica
 * (NucleoPA, the state registry, can't be had): an individual, read from schema nucleopa.
 */
package br.gov.pa.nucleopa.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

/**
 * Classe que mapeia pessoas físicas.
 */
@Entity
@Table(name = "PESSOA_FISICA", schema = "nucleopa")
@PrimaryKeyJoinColumn(name = "ID")
public class PessoaFisica extends Pessoa {

	private static final long serialVersionUID = 2150923307421874419L;

	/**
	 * Nome
	 */
	@Column(name = "NOME", length = 150)
	private String nome;

	/**
	 * CPF, formatado (000.000.000-00)
	 */
	@Column(name = "CPF", length = 14)
	private String cpf;

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @return the cpf
	 */
	public String getCpf() {
		return cpf;
	}

}
