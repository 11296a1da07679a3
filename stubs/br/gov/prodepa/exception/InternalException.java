/*
 * Stand-in for the maker's framework class br.gov.prodepa.exception.InternalException (not served by any
 * registry). Checked: an internal failure (shown as an error).
 * It carries the Retorno with the attached errors that the view shows (getRetorno).
 */
package br.gov.prodepa.exception;

import br.gov.prodepa.exception.retorno.Retorno;

public class InternalException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Retorno retorno;

	public InternalException(Retorno retorno) {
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
