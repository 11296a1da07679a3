/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.dto.FornecedorDto
 * (NucleoPA, the state registry, can't be had): a supplier as the facade returns it, and the
 * filter of a search for suppliers.
 */
package br.gov.pa.nucleopa.dto;

import br.gov.pa.nucleopa.entity.Pessoa;
import br.gov.pa.nucleopa.entity.TipoDocumento;
import br.gov.pa.nucleopa.util.TipoConsulta;

import java.io.Serializable;
import java.util.Date;

/**
 * Dados de um fornecedor e filtro da busca de fornecedores.
 */
public class FornecedorDto implements Serializable {

	private static final long serialVersionUID = 3381254904468710953L;

	/**
	 * Identificador do fornecedor
	 */
	private Integer id;

	/**
	 * Pessoa (física ou jurídica) do fornecedor
	 */
	private Pessoa pessoa;

	/**
	 * Nome da pessoa (nome ou nome fantasia)
	 */
	private String nomePessoa;

	/**
	 * Como o nome informado é comparado na busca
	 */
	private TipoConsulta tipoConsultaNomePessoa;

	/**
	 * Documento da pessoa (CPF ou CNPJ, formatado)
	 */
	private String documentoPessoa;

	/**
	 * Tipo do documento da pessoa
	 */
	private TipoDocumento tipoDocumentoPessoa;

	/**
	 * Número do certificado de registro cadastral
	 */
	private String numeroCertificado;

	/**
	 * Data de validade do certificado
	 */
	private Date dataValidade;

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the pessoa
	 */
	public Pessoa getPessoa() {
		return pessoa;
	}

	/**
	 * @param pessoa the pessoa to set
	 */
	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * @return the nomePessoa
	 */
	public String getNomePessoa() {
		return nomePessoa;
	}

	/**
	 * @param nomePessoa the nomePessoa to set
	 */
	public void setNomePessoa(String nomePessoa) {
		this.nomePessoa = nomePessoa;
	}

	/**
	 * @return the tipoConsultaNomePessoa
	 */
	public TipoConsulta getTipoConsultaNomePessoa() {
		return tipoConsultaNomePessoa;
	}

	/**
	 * @param tipoConsultaNomePessoa the tipoConsultaNomePessoa to set
	 */
	public void setTipoConsultaNomePessoa(TipoConsulta tipoConsultaNomePessoa) {
		this.tipoConsultaNomePessoa = tipoConsultaNomePessoa;
	}

	/**
	 * @return the documentoPessoa
	 */
	public String getDocumentoPessoa() {
		return documentoPessoa;
	}

	/**
	 * @param documentoPessoa the documentoPessoa to set
	 */
	public void setDocumentoPessoa(String documentoPessoa) {
		this.documentoPessoa = documentoPessoa;
	}

	/**
	 * @return the tipoDocumentoPessoa
	 */
	public TipoDocumento getTipoDocumentoPessoa() {
		return tipoDocumentoPessoa;
	}

	/**
	 * @param tipoDocumentoPessoa the tipoDocumentoPessoa to set
	 */
	public void setTipoDocumentoPessoa(TipoDocumento tipoDocumentoPessoa) {
		this.tipoDocumentoPessoa = tipoDocumentoPessoa;
	}

	/**
	 * @return the numeroCertificado
	 */
	public String getNumeroCertificado() {
		return numeroCertificado;
	}

	/**
	 * @param numeroCertificado the numeroCertificado to set
	 */
	public void setNumeroCertificado(String numeroCertificado) {
		this.numeroCertificado = numeroCertificado;
	}

	/**
	 * @return the dataValidade
	 */
	public Date getDataValidade() {
		return dataValidade;
	}

	/**
	 * @param dataValidade the dataValidade to set
	 */
	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}

}
