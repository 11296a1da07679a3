/*
 * Stand-in for the maker's framework class
 * br.gov.prodepa.exception.security.PassaportInvalidoException (not served by any registry).
 * Checked: the passport (the sign-in session token) given with a call is missing or not valid.
 * It carries the Retorno with the attached errors (getRetorno).
 */
package br.gov.prodepa.exception.security;

import br.gov.prodepa.exception.ErrorTrace;
import br.gov.prodepa.exception.retorno.Retorno;

public class PassaportInvalidoException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Retorno retorno;

	public PassaportInvalidoException(Retorno retorno) {
		// Never null: the view reads getRetorno() of every caught exception.
		this.retorno = retorno == null ? new Retorno() : retorno;
	}

	public Retorno getRetorno() {
		return retorno;
	}

	/** The attached errors, one per line. */
	@Override
	public String getMessage() {
		return ErrorTrace.mensagens(retorno);
	}
}
