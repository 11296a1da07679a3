package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum BuscasError implements IReturnError {
	/**
	 * Only constant here, so code 1 with this localization always means PARAMETROS_EMPTY.
	 */
	PARAMETROS_EMPTY(1, "Informe parâmetros de pesquisa.");

	private int codigo;
	private String mensagemErro;

	/* Construtor */
	private BuscasError(int codigo, String mensagemErro) {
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
		return "0021000100001";
	}

}
