package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

/**
 * Every constant of this enum reports the same localization from obterLocalizacao.
 */
public enum AplicacaoError implements IReturnError {
	
	CONFIGURACAO_NULL(1, "Não foi possível configurar a aplicação.");

	private int codigo;
	private String mensagemErro;

	/* Construtor */
	private AplicacaoError(
		int codigo, String mensagemErro) {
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
		return "0021";
	}

}
