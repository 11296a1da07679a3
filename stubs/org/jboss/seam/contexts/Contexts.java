/*
 * Plain stand-in for Seam 2's org.jboss.seam.contexts.Contexts (Seam is not served by any registry).
 */
package org.jboss.seam.contexts;

/**
 * The contexts of the one user session the host runs: a page, a conversation and a session
 * context. Seam looks a variable up in that order.
 */
public class Contexts {

	private static final Context PAGE = new Context();
	private static final Context CONVERSATION = new Context();
	private static final Context SESSION = new Context();

	private static boolean sessionInvalid;

	public static Context getPageContext() {
		return PAGE;
	}

	public static Context getConversationContext() {
		return CONVERSATION;
	}

	public static Context getSessionContext() {
		return SESSION;
	}

	/**
	 * The value of the variable in the first context that holds it, or null.
	 */
	public static Object lookupInStatefulContexts(String name) {
		for (Context context : new Context[] { PAGE, CONVERSATION, SESSION }) {
			if (context.isSet(name)) {
				return context.get(name);
			}
		}
		return null;
	}

	/**
	 * Ends the conversation: its variables and the page's are dropped.
	 */
	public static void endConversation() {
		CONVERSATION.clear();
		PAGE.clear();
	}

	/**
	 * Marks the session to be destroyed at the end of the current request, as a logout does.
	 */
	public static void invalidateSession() {
		sessionInvalid = true;
	}

	/**
	 * The end of a request: a session marked invalid is destroyed with all its variables, and the
	 * next request starts a new one.
	 */
	public static void endRequest() {
		if (sessionInvalid) {
			sessionInvalid = false;
			endConversation();
			SESSION.clear();
		}
	}
}
