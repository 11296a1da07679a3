/*
 * Stand-in for the maker's framework class br.gov.prodepa.data.DataInvalidaException (not served
 * by any registry). Checked: a date given to Data is missing or not valid.
 */
package br.gov.prodepa.data;

public class DataInvalidaException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataInvalidaException(String mensagem) {
		super(mensagem);
	}
}
