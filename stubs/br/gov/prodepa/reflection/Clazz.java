/*
 * Stand-in for the maker's framework class br.gov.prodepa.reflection.Clazz (not served by any
 * registry). Creates objects of a class through its no-argument constructor.
 */
package br.gov.prodepa.reflection;

public final class Clazz {

	private Clazz() {
	}

	public static <T> T newInstance(Class<T> clazz) {
		try {
			return clazz.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Não foi possível criar " + clazz.getName(), e);
		}
	}
}
