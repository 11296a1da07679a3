/*
 * Rejects a JSF input unless its text reads as a four-character integer year no later than the
 * current calendar year; a null value passes unchecked.
 */
package br.gov.pa.sispat.util.ui.validators;

import java.util.Calendar;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.ValidatorException;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.faces.Validator;
import org.jboss.seam.annotations.intercept.BypassInterceptors;

@Name("anoFabricacaoValidator")
@BypassInterceptors
@Validator
public class AnoFabricacaoValidator implements javax.faces.validator.Validator {

	public void validate(FacesContext context, UIComponent cmp, Object value) throws ValidatorException {
		boolean valid = true;
		
		try {
			if (value != null) {
				String texto = value.toString();
				// Non-numeric or empty text throws here, and the catch below marks the value
				// invalid instead of letting the exception escape.
				Integer anoFabricacao = new Integer(texto);
			
				// Length is read from the raw text, so "123" fails even though it parses.
				if (value.toString().length() != 4) {
					valid = false;
				}
				
				if (anoFabricacao.intValue() > Calendar.getInstance().get(Calendar.YEAR)) {
					valid = false;
				}
			}
		} catch (Exception e) {
			valid = false;
		}
		
		// Every failed check, parse errors included, leads to this one error-severity message that
		// quotes the value.
		if (!valid) {
			FacesMessage fm = new FacesMessage();
			fm.setSeverity(FacesMessage.SEVERITY_ERROR);
			fm.setDetail("O Ano de fabricação " + value + " é inválido.");
			throw new ValidatorException(fm);
		}
	}

}
