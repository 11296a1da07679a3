/*
 * Carries the errors for a receipt whose material or supplier was not found. Each has a code and
 * message, reported under one fixed location.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

  public enum RecebimentoError implements IReturnError  {
	
	MATERIAL_NULL(1,"O material informado no recebimento não foi encontrado."),
	FORNECEDOR_NULL(2,"O fornecedor informado no recebimento não foi encontrado.");
	
	private int codigo;
	private String mensagemErro;
	
	private RecebimentoError(int codigo, String mensagemErro) {
		this.codigo= codigo;
		this.mensagemErro = mensagemErro;		
	}
	
	public String obterMensagemErro() {
		return mensagemErro;
	}
	
	/**
	 * Mutates the shared constant, so the new message persists for every later use in any thread.
	 */
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	public int obterCodigo() {
		return codigo;
	}

	@Override
	public String obterLocalizacao() {
		return "00210001";
	}
}
