package br.gov.pa.sispat.util.ui.converters;

import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.seam.AbstractSeam;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.io.Serializable;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.ConverterException;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.faces.Converter;

/**
 * The string form is the DTO id. getAsObject reloads the DTO through the registro facade inherited
 * from AbstractSeam.
 */
@Name("conversorPatrimonioDto")
@Converter
public class PatrimonioDtoConverter extends AbstractSeam implements
		Serializable, javax.faces.convert.Converter {

	public PatrimonioDtoConverter() {
		super();
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component,
			Object value) throws ConverterException {
		if (value == null)
			return null;
		
		String chave = String.valueOf(((PatrimonioDto) value).getId());
		return chave;


	}

	@Override
	public Object getAsObject(FacesContext context, UIComponent component,
			String value) throws ConverterException {
		if (value == null)
			return null;
		
		// An empty string is the no-selection option and converts to null. Other text that is
		// not a valid long throws NumberFormatException out of this method.
		if (value.trim().length() == 0)
			return null;
		Long id = Long.valueOf(value);
		PatrimonioDto patrimonioDto = null;
		// Facade exceptions are rethrown as ConverterException, so a failed lookup fails conversion.
		try {
			patrimonioDto = getRegistroFacade().buscarPatrimonioPorId(id);
		} catch (PassaportInvalidoException e) {
			throw new ConverterException(e);
		} catch (NegocioException e) {
			throw new ConverterException(e);
		} catch (SistemaException e) {
			throw new ConverterException(e);
		} catch (InternalException e) {
			throw new ConverterException(e);
		}

		return patrimonioDto;
	}

}
