/*
 * Lists the errors for a bem missing its material, moeda, origin type, origin value or average
 * price, and for a search with no parameters, each a code with a message behind IReturnError.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum BemError implements IReturnError {
	MATERIAL_NULL(11, "Informe o Material do Bem."),
	MOEDA_NULL(13, "Informe a Moeda do Bem."),
	TIPOORIGEM_NULL(20, "Informe o Tipo Origem do Bem."),
	VALORORIGEM_NULL(23, "Informe o Valor de Origem do Bem."),
	PRECO_MEDIO_NULL(26, "Valor Médio não cadastrado para o material permanente."),
	SEM_PARAMETRO_DE_PESQUISA(27, "Necessário informa parâmetro de pesquisa.");

	private int codigo;
	private String mensagemErro;

	/* Construtor */
	private BemError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	/**
	 * Retorna a mensagem de erro.
	 */
	public String obterMensagemErro() {
		return mensagemErro;
	}

	/**
	 * @param mensagemErro O mensagemErro a ser setado.
	 */
	public void setMensagemErro(String mensagemErro) {
		// Changes the text of the shared enum constant for every thread and caller until it is set
		// again.
		this.mensagemErro = mensagemErro;
	}

	/**
	 * Retorna a código.
	 */
	public int obterCodigo() {
		return codigo;
	}

	/**
	 * Retorna a localização.
	 */
	public String obterLocalizacao() {
		return "00210056";
	}

}
