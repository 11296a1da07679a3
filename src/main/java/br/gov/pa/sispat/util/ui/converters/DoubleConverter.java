/*
 * Converts between text input and Double values for JSF components, registered as a Seam converter
 * with interceptors bypassed. Parsing goes through SispatStringUtil.formatMoedaReal, and output
 * uses a fixed Brazilian Portuguese number pattern.
 */
package br.gov.pa.sispat.util.ui.converters;

import br.gov.pa.sispat.util.query.SispatStringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.ConverterException;

import org.apache.commons.lang.StringUtils;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Transactional;
import org.jboss.seam.annotations.faces.Converter;
import org.jboss.seam.annotations.intercept.BypassInterceptors;

@Name("doubleConverter")
@BypassInterceptors
@Converter
public class DoubleConverter implements javax.faces.convert.Converter {

	public static final Locale BRASIL = new Locale("pt", "BR", "");

	public static final Locale PORTUGUES = new Locale("pt", "", "");

	/**
	 * pt-BR symbols use '.' for grouping and ',' for decimals.
	 */
	public static final DecimalFormatSymbols ds = new DecimalFormatSymbols(
			BRASIL);

	/**
	 * Grouping with two fixed decimals: 1234.5 formats as 1.234,50 and 0 as 0,00.
	 */
	private DecimalFormat format = new DecimalFormat("#,##0.00", ds);

	@Transactional
	public final Object getAsObject(FacesContext context,
			UIComponent component, String value) throws ConverterException {
		if (context == null || component == null) {
			throw new NullPointerException();
		}
		// Null, empty or whitespace-only input becomes null, so an empty field clears the value.
		if (StringUtils.isBlank(value)) {
			return null;
		}

		Number n = null;
		// Any parser exception, like a null result below, becomes a ConverterException, which JSF
		// reports as a failed conversion.
		try {
			n = SispatStringUtil.formatMoedaReal(value);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ConverterException();
		}

		if (n == null) {
			throw new ConverterException();
		}

		if (n != null) {
			return (n instanceof Double) ? n : new Double(n.doubleValue());
		}

		throw new ConverterException();
	}

	public final String getAsString(FacesContext context,
			UIComponent component, Object value) throws ConverterException {
		if (context == null || component == null) {
			throw new NullPointerException();
		}

		if (value == null) {
			return null;
		}

		// Strings are returned unchanged, without reformatting; any other non-Number value fails
		// the cast and becomes a ConverterException.
		if (value instanceof String) {
			return (String) value;
		}

		try {
			return format.format(((Number) value).doubleValue());
		} catch (Exception e) {
			throw new ConverterException();
		}
	}
}
