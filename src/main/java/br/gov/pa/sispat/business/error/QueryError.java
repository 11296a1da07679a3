/*
 * Defines the single query error, raised when no query type is given, with its code and message
 * exposed through IReturnError.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum QueryError implements IReturnError {

	TIPO_CONSULTA_NULL(1,"O tipo de consulta está nulo.");
	
	private int codigo;
	private String mensagemErro;

	private QueryError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	public String obterMensagemErro() {
		return mensagemErro;
	}

	/**
	 * Overwrites the text on the shared constant for all later callers, in any thread.
	 */
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	public int obterCodigo() {
		return codigo;
	}

	public String obterLocalizacao() {
		return "TODO";
	}
}
