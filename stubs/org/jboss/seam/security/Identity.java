/*
 * Plain stand-in for Seam 2's org.jboss.seam.security.Identity (Seam is not served by any
 * registry).
 */
package org.jboss.seam.security;

import java.util.HashSet;
import java.util.Set;

import org.jboss.seam.Component;
import org.jboss.seam.contexts.Context;
import org.jboss.seam.contexts.Contexts;

/**
 * The user of the session: credentials, roles and whether the login succeeded. It lives in the
 * session context, so a new session has a new one.
 */
public class Identity {

	private static final String NAME = "org.jboss.seam.security.identity";

	/** The authenticator, "component.method", as set for Seam in components.xml. */
	private static String authenticateMethod;

	private String username;

	private String password;

	private boolean loggedIn;

	private final Set<String> roles = new HashSet<String>();

	public static Identity instance() {
		Context session = Contexts.getSessionContext();
		Identity identity = (Identity) session.get(NAME);
		if (identity == null) {
			identity = new Identity();
			session.set(NAME, identity);
		}
		return identity;
	}

	/**
	 * Sets the authenticator that login calls, "component.method"; the method returns a boolean.
	 */
	public static void setAuthenticateMethod(String componentDotMethod) {
		authenticateMethod = componentDotMethod;
	}

	/**
	 * Calls the authenticator; returns "loggedIn" when it answers true, else null.
	 */
	public String login() throws Exception {
		int dot = authenticateMethod.lastIndexOf('.');
		Object authenticated = Component.invoke(authenticateMethod.substring(0, dot),
				authenticateMethod.substring(dot + 1));
		loggedIn = Boolean.TRUE.equals(authenticated);
		return loggedIn ? "loggedIn" : null;
	}

	/**
	 * Forgets the user and ends the session at the end of the request.
	 */
	public void logout() {
		loggedIn = false;
		username = null;
		password = null;
		roles.clear();
		Contexts.invalidateSession();
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void addRole(String role) {
		roles.add(role);
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
