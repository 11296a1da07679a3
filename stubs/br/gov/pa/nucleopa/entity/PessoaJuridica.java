/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.entity.PessoaJuridica
 * (NucleoPA, the state registry, can't be had): a company, read from schema nucleopa.
 */
package br.gov.pa.nucleopa.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

/**
 * Classe que mapeia pessoas jurídicas.
 */
@Entity
@Table(name = "PESSOA_JURIDICA", schema = "nucleopa")
@PrimaryKeyJoinColumn(name = "ID")
public class PessoaJuridica extends Pessoa {

	private static final long serialVersionUID = -6641802937526019457L;

	/**
	 * Nome fantasia
	 */
	@Column(name = "NOME_FANTASIA", length = 150)
	private String nomeFantasia;

	/**
	 * CNPJ, formatado (00.000.000/0000-00)
	 */
	@Column(name = "CNPJ", length = 18)
	private String cnpj;

	/**
	 * @return the nomeFantasia
	 */
	public String getNomeFantasia() {
		return nomeFantasia;
	}

	/**
	 * @return the cnpj
	 */
	public String getCnpj() {
		return cnpj;
	}

}
