/*
 * Stand-in for the maker's framework class br.gov.prodepa.locator.BusinessFactory (not served by
 * any registry). Finds an EJB (local or remote) by its JNDI name.
 */
package br.gov.prodepa.locator;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public final class BusinessFactory {

	private BusinessFactory() {
	}

	/**
	 * The bean bound under the JNDI name, looked up in a new InitialContext. A name that cannot be
	 * found is an IllegalStateException (callers declare only the framework's checked exceptions).
	 */
	public static Object getProxy(String jndiName) {
		try {
			return new InitialContext().lookup(jndiName);
		} catch (NamingException e) {
			throw new IllegalStateException("Serviço não encontrado: " + jndiName, e);
		}
	}
}
