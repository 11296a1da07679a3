/*
 * Holds the error codes and messages for validating an asset of own production, reported through
 * IReturnError under one fixed location.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum ProducaoPropriaError implements IReturnError {
	
	BEM_NULL(1, "Informe o Bem."),
	DATA_RECIBO_NULL(2, "Informe a data do recebimento."),
	DATA_RECIBO_INVALIDA(2, "Informe uma data de recebimento válida."),
	DATA_AQUISICAO_INVALIDA(2, "Informe uma data de aquisição válida."),
	NUMERO_RECIBO_NULL(3, "Informe o Número do Recibo."),
	MATERIAL_NULL(6,"Informe o material.");

	private int codigo;
	private String mensagemErro;

	private ProducaoPropriaError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	public String obterMensagemErro() {
		return mensagemErro;
	}

	/**
	 * Changes the message on the constant itself, so the new text is seen by all later callers in
	 * every thread.
	 */
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	@Override
	public int obterCodigo() {
		return codigo;
	}
	
	@Override
	public String obterLocalizacao() {
		return "00210015";
	}
}
