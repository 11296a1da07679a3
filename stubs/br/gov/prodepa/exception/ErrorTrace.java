/*
 * Stand-in for the maker's framework class br.gov.prodepa.exception.ErrorTrace (not served by any
 * registry). Writes a caught exception and its attached errors to the log.
 */
package br.gov.prodepa.exception;

import br.gov.prodepa.exception.retorno.Erro;
import br.gov.prodepa.exception.retorno.Retorno;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.Logger;

public final class ErrorTrace {

	private static final Logger log = Logger.getLogger(ErrorTrace.class);

	private ErrorTrace() {
	}

	/** Logs the exception with its stack trace. */
	public static void print(Throwable throwable) {
		log.error(getStringTraceError(throwable));
	}

	/** The exception with its stack trace as text. */
	public static String getStringTraceError(Throwable throwable) {
		StringWriter sw = new StringWriter();
		throwable.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/** The messages of the errors attached to a Retorno, one per line (the exception message). */
	public static String mensagens(Retorno retorno) {
		if (retorno == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Erro erro : retorno.obterAnexos()) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(erro.toString());
		}
		return sb.toString();
	}
}
