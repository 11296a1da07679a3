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
		
		// Text that is not a valid long, including an empty string, throws NumberFormatException
		// out of this method.
		Long id = Long.valueOf(value);
		PatrimonioDto patrimonioDto = null;
		// Facade exceptions are printed and dropped, so a failed lookup returns null.
		try {
			patrimonioDto = getRegistroFacade().buscarPatrimonioPorId(id);
		} catch (PassaportInvalidoException e) {
			e.printStackTrace();
		} catch (NegocioException e) {
			e.printStackTrace();
		} catch (SistemaException e) {
			e.printStackTrace();
		} catch (InternalException e) {
			e.printStackTrace();
		}

		return patrimonioDto;
	}

}
