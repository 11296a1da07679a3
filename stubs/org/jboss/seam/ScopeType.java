/*
 * Plain stand-in for Seam 2's org.jboss.seam.ScopeType (Seam is not served by any registry).
 */
package org.jboss.seam;

import org.jboss.seam.contexts.Context;
import org.jboss.seam.contexts.Contexts;

/**
 * The contexts a component or a context variable can live in. UNSPECIFIED is the default of the
 * annotations: the scope is then worked out from the component.
 */
public enum ScopeType {

	STATELESS, PAGE, CONVERSATION, SESSION, UNSPECIFIED;

	public Context getContext() {
		switch (this) {
		case PAGE:
			return Contexts.getPageContext();
		case CONVERSATION:
			return Contexts.getConversationContext();
		case SESSION:
			return Contexts.getSessionContext();
		default:
			throw new IllegalStateException("no context for scope " + this);
		}
	}
}
