/*
 * Stand-in for the maker's framework class br.gov.prodepa.string.StringUtil (not served by any
 * registry). Text helpers; the project's SispatStringUtil extends it.
 */
package br.gov.prodepa.string;

import java.util.List;

public class StringUtil {

	protected StringUtil() {
	}

	/** Joins the parts in order, with nothing between them. */
	public static String montaString(List<String> partes) {
		StringBuilder sb = new StringBuilder();
		for (String parte : partes) {
			sb.append(parte);
		}
		return sb.toString();
	}
}
