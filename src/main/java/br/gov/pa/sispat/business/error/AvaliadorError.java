package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

/**
 * Shares its localization with ComissaoAvaliacaoError, and both use code 1. Only the enum type
 * tells AVALIADOR_DUPLICADO apart from AVALIADORES_NULL.
 */
public enum AvaliadorError implements IReturnError {

	AVALIADOR_DUPLICADO(1, "O Avaliador já foi adicionado.");

	private int codigo;
	private String mensagemErro;

	/* Construtor */
	private AvaliadorError(int codigo, String mensagemErro) {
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
		return "00210042";
	}

}
