/*
 * Term-sequence error codes: two constants, each with a numeric code and message, reported under
 * one fixed location through IReturnError.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum SequenciaTermosError implements IReturnError {

	SEQUENCIA_DUPLICADA(1, "Existe mais que uma sequência para este termo."),
	ENTIDADE_ADMINISTRATIVA_NULA(2, "O órgão não foi informado. ");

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
		return "00210000";
	}

	/**
	 * Enum constructors are implicitly private, and these values are assigned once per constant
	 * when the class loads.
	 */
	private SequenciaTermosError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

}
