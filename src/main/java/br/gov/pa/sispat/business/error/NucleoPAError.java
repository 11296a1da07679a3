/*
 * Enum with one error, a missing search parameter, exposing its code and message through
 * IReturnError.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum NucleoPAError implements IReturnError{

	PARAMETROS_EMPTY(1, "Informe parâmetros de pesquisa."),
	;

	private int codigo;
	private String mensagemErro;

	private NucleoPAError(final int codigo ,final String mensagemErro){
	 this.codigo = codigo;
	 this.mensagemErro = mensagemErro;
	}

	public String obterMensagemErro() {
		return mensagemErro;
	}

	/**
	 * Replaces the single constant's message globally, for all threads, until it is set again.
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
