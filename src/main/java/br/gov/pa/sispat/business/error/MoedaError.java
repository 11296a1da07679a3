/*
 * Enum of currency errors covering a missing status or description, a duplicate description and a
 * blocked deletion, each with a code, a message and the common location.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum MoedaError implements IReturnError{

	ATIVO_NULL(1, "Informe a Situação."),
	DESCRICAO_NULL(3,"Informe a Descrição."),
	DESCRICAO_DUPLICADA(4,"Campo Descrição está duplicado."),
	EXCLUSAO_INVALIDA(5,"A moeda não pode ser excluída");
	;

	private int codigo;
	private String mensagemErro;

	private MoedaError(final int codigo ,final String mensagemErro){
	 this.codigo = codigo;
	 this.mensagemErro = mensagemErro;
	}

	public String obterMensagemErro() {
		return mensagemErro;
	}

	/**
	 * Mutates the shared constant, so the new message replaces the declared one for all threads
	 * until it is set again.
	 */
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	public int obterCodigo() {
		return this.codigo;
	}

	public String obterLocalizacao() {
		return "00210001"
				+ "";
	}
}
