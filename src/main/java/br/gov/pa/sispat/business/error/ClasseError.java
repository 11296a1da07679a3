package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum ClasseError implements IReturnError {

	/**
	 * The message is an expression in #{...} form rather than literal text. It reads as intended
	 * only where such expressions get evaluated.
	 */
	BUSCA_SEM_ARGUMENTO(3, "#{messages.txt_pesquisa_sem_argumento}");

	private int codigo;
	private String mensagemErro;

	/* Construtor */
	private ClasseError(int codigo, String mensagemErro) {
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
		return "00210064";
	}

}
