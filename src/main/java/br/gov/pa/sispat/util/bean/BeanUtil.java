package br.gov.pa.sispat.util.bean;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.reflection.Clazz;
import br.gov.prodepa.reflection.Property;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Helpers that read a bean's properties by reflection to tell whether a search filter object
 * carries any criteria.
 */
public class BeanUtil {
	/**
	 * Check empty find parameters.
	 * 
	 * @param obj
	 *            the obj
	 * 
	 * @return true, if successful
	 * 
	 * @throws IllegalAccessException
	 *             the illegal access exception
	 * @throws InvocationTargetException
	 *             the invocation target exception
	 * @throws NoSuchMethodException
	 *             the no such method exception
	 */
	public static boolean checkEmptyFindParameters(Object obj)
			throws IllegalAccessException, InvocationTargetException,
			NoSuchMethodException {
		// Every property reported for the runtime class is read, so obj must not be null.
		List<String> lista = Property.getProperties(obj.getClass());

		for (String p : lista) {
			Object value = Property.getPropertyValue(obj, p);

			if (value != null) {
				// Only values whose class is exactly String go through isEmpty. A blank string
				// counts as no criterion, while any other non-null value, even zero or false,
				// counts as one.
				if (value.getClass().equals(String.class)) {
					if (!SispatStringUtil.isEmpty((String) value))
						return false;
				} else if (value != null)
					return false;
			}
		}

		// Reached only when every property was null or an empty string. A class with no properties
		// also yields true.
		return true;
	}

	/**
	 * Check empty find parameters2.
	 * 
	 * @param obj
	 *            the obj
	 * 
	 * @return true, if successful
	 * 
	 * @throws IllegalAccessException
	 *             the illegal access exception
	 * @throws InvocationTargetException
	 *             the invocation target exception
	 * @throws NoSuchMethodException
	 *             the no such method exception
	 */
	public static boolean checkEmptyFindParameters2(Object obj)
			throws IllegalAccessException, InvocationTargetException,
			NoSuchMethodException {
		// The result depends entirely on the class's equals. With identity equals, a new instance
		// never equals obj.
		Object obj1 = Clazz.newInstance(obj.getClass());

		if (obj.equals(obj1))
			return true;
		else
			return false;
	}

}
