/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.entity.Fornecedor
 * (NucleoPA, the state registry, can't be had): a supplier, read from schema nucleopa.
 */
package br.gov.pa.nucleopa.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Classe que mapeia fornecedores.
 */
@Entity
@Table(name = "FORNECEDOR", schema = "nucleopa")
public class Fornecedor extends AbstractEntity {

	private static final long serialVersionUID = 7833012693925560148L;

	/**
	 * Identificador
	 */
	@Id
	@Column(name = "ID")
	private Integer id;

	/**
	 * Pessoa (física ou jurídica) do fornecedor
	 */
	@ManyToOne
	@JoinColumn(name = "ID_PESSOA")
	private Pessoa pessoa;

	/**
	 * Número do certificado de registro cadastral
	 */
	@Column(name = "NUMERO_CERTIFICADO", length = 30)
	private String numeroCertificado;

	/**
	 * Data de validade do certificado
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_VALIDADE")
	private Date dataValidade;

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @return the pessoa
	 */
	public Pessoa getPessoa() {
		return pessoa;
	}

	/**
	 * @return the numeroCertificado
	 */
	public String getNumeroCertificado() {
		return numeroCertificado;
	}

	/**
	 * @return the dataValidade
	 */
	public Date getDataValidade() {
		return dataValidade;
	}

}
