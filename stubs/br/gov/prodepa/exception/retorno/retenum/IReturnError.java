/*
 * Stand-in for the maker's framework interface br.gov.prodepa.exception.retorno.retenum.IReturnError
 * (not served by any registry). An error constant of the business rules: its code, its message,
 * the location of the rule that raised it and the attachment code built from them.
 */
package br.gov.prodepa.exception.retorno.retenum;

import java.text.DecimalFormat;

public interface IReturnError {

	int obterCodigo();

	String obterMensagemErro();

	String obterLocalizacao();

	/**
	 * Location followed by the code padded to three digits ("0021000100001" and 5 give
	 * "0021000100001005").
	 */
	default String obterCodigoAnexo() {
		return obterLocalizacao() + new DecimalFormat("000").format(obterCodigo());
	}
}
