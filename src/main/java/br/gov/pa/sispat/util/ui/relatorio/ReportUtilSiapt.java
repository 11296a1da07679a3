package br.gov.pa.sispat.util.ui.relatorio;

import java.io.File;

import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;

/**
 * Helpers of ReportGenerator that read the current JSF request, so they work only inside one.
 */
public final class ReportUtilSiapt {

	private ReportUtilSiapt() {
	}

	public static FacesContext getFacesContext() {
		return FacesContext.getCurrentInstance();
	}

	/**
	 * Real path of the application's images folder, ending with a separator.
	 */
	public static String getPathImages() {
		ServletContext servletContext = (ServletContext) getFacesContext().getExternalContext().getContext();
		return servletContext.getRealPath("/images") + File.separator;
	}
}
