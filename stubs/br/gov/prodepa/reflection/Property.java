/*
 * Stand-in for the maker's framework class br.gov.prodepa.reflection.Property (not served by any
 * registry). Reads and writes JavaBean properties by name, through their getters and setters.
 */
package br.gov.prodepa.reflection;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

public final class Property {

	private Property() {
	}

	/** The names of the readable properties of the class (those of Object excluded). */
	public static List<String> getProperties(Class<?> clazz) {
		List<String> nomes = new ArrayList<String>();
		for (PropertyDescriptor pd : descritores(clazz)) {
			if (pd.getReadMethod() != null) {
				nomes.add(pd.getName());
			}
		}
		return nomes;
	}

	public static Object getPropertyValue(Object obj, String nome) {
		try {
			return descritor(obj, nome).getReadMethod().invoke(obj);
		} catch (Exception e) {
			throw new IllegalArgumentException("Não foi possível ler " + nome, e);
		}
	}

	public static void setPropertyValue(Object obj, String nome, Object valor) {
		try {
			descritor(obj, nome).getWriteMethod().invoke(obj, valor);
		} catch (Exception e) {
			throw new IllegalArgumentException("Não foi possível gravar " + nome, e);
		}
	}

	/** The declared type of the property. */
	public static Class<?> getClassType(Object obj, String nome) {
		return descritor(obj, nome).getPropertyType();
	}

	private static PropertyDescriptor descritor(Object obj, String nome) {
		for (PropertyDescriptor pd : descritores(obj.getClass())) {
			if (pd.getName().equals(nome)) {
				return pd;
			}
		}
		throw new IllegalArgumentException("Propriedade inexistente: " + nome);
	}

	private static PropertyDescriptor[] descritores(Class<?> clazz) {
		try {
			BeanInfo info = Introspector.getBeanInfo(clazz, Object.class);
			return info.getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
