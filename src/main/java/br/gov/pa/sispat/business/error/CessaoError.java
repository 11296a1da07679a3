/*
 * Lists the date and unit errors of a cessão as code and message pairs behind IReturnError;
 * messages are read and set directly, with no per-thread composition.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum CessaoError implements IReturnError {

	DATA_RETORNO_NULL(1, "Informe a Data de Retorno."),
	DATA_RETORNO_INVALIDA(2, "Data de retorno inválida"),

	DATA_RECEBIMENTO_INVALIDA(3, "Data de recebimento inválida"),
	
	/**
	 * Carries code 3 like DATA_RECEBIMENTO_INVALIDA, so obterCodigo alone cannot tell these two
	 * apart; compare the constants or messages instead.
	 */
	DATA_DOCUMENTO_INVALIDA(3, "Data do documento inválida"),
	UNIDADE_NULL(4, "Informe a Unidade.");


	private int codigo;
	private String mensagemErro;

	/* Construtor */
	private CessaoError(int codigo, String mensagemErro) {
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
		return "00210062";
	}

}
