/*
 * Stand-in for the maker's framework class br.gov.prodepa.faces.FacesUtils (not served by any
 * registry). Access to the web application from the current JSF request.
 */
package br.gov.prodepa.faces;

import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;

public final class FacesUtils {

	private FacesUtils() {
	}

	/** The ServletContext of the current FacesContext (used for getRealPath of report folders). */
	public static ServletContext getServletContextFromFaces() {
		return (ServletContext) FacesContext.getCurrentInstance().getExternalContext().getContext();
	}
}
