/*
 * Stand-in for the maker's framework class br.gov.prodepa.report.ReportUtil (not served by any
 * registry). Paths used by the reports, read from the current JSF request.
 */
package br.gov.prodepa.report;

import br.gov.prodepa.faces.FacesUtils;

import java.io.File;

public final class ReportUtil {

	private ReportUtil() {
	}

	/** Real path of the application's images folder, ending with a separator. */
	public static String getPathImages() {
		return FacesUtils.getServletContextFromFaces().getRealPath("/images") + File.separator;
	}
}
