/*
 * Plain stand-in for Seam 2's org.jboss.seam.contexts.Context (Seam is not served by any registry).
 */
package org.jboss.seam.contexts;

import java.util.HashMap;
import java.util.Map;

/**
 * The named variables of one context (page, conversation or session).
 */
public class Context {

	private final Map<String, Object> variables = new HashMap<String, Object>();

	public Object get(String name) {
		return variables.get(name);
	}

	public void set(String name, Object value) {
		variables.put(name, value);
	}

	public void remove(String name) {
		variables.remove(name);
	}

	public boolean isSet(String name) {
		return variables.containsKey(name);
	}

	public String[] getNames() {
		return variables.keySet().toArray(new String[0]);
	}

	public void clear() {
		variables.clear();
	}
}
