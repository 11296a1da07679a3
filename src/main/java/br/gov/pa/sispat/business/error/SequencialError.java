/*
 * Single-constant catalogue for a missing sequential number, exposing code 1, its message and a
 * fixed location through the IReturnError accessors; there is no setter, so the values stay as
 * declared.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum SequencialError implements IReturnError {

	SEQUENCIAL_NULL(1, "Informe o Sequencial.");

	private int codigo;
	private String mensagemErro;

	@Override
	public int obterCodigo() {
		return codigo;
	}

	@Override
	public String obterMensagemErro() {
		return mensagemErro;
	}

	@Override
	public String obterLocalizacao() {
		return "00210056";
	}

	private SequencialError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

}
