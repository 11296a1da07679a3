/*
 * Stand-in for the maker's framework class br.gov.prodepa.report.ReportGenerator (not served by
 * any registry). Fills a compiled JasperReports template (reportPath + reportName + ".jasper",
 * a path inside the web application) with the parameters and a data source or JDBC connection,
 * exports it, and either streams it as a download on the current JSF response (print) or
 * returns the bytes (getBytes).
 */
package br.gov.prodepa.report;

import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.jasper.Conexao;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;

@SuppressWarnings("deprecation")
public final class ReportGenerator {

	private ReportGenerator() {
	}

	/**
	 * Fills the report from the data source and sends it as the download
	 * "reportName.extension" of the current JSF response, which is then complete.
	 */
	public static void print(JRDataSource dataSource, String reportPath, String reportName, Map<String, Object> parametros,
			TipoRelatorio tipoRelatorio) throws IOException, JRException {
		if (tipoRelatorio == null) {
			tipoRelatorio = TipoRelatorio.PDF;
		}
		FacesContext context = FacesContext.getCurrentInstance();
		byte[] bytes = exportar(preencher(Conexao.JRDataSource, caminhoReal(reportPath, reportName), parametros, null, dataSource),
				tipoRelatorio);

		HttpServletResponse response = (HttpServletResponse) context.getExternalContext().getResponse();
		response.setContentType(tipoRelatorio.getResponseType());
		response.setHeader("Content-disposition", "attachment; filename=" + reportName + "." + tipoRelatorio.getExtensao());
		response.setContentLength(bytes.length);
		OutputStream out = response.getOutputStream();
		out.write(bytes, 0, bytes.length);
		out.flush();
		out.close();
		// The view is not rendered after the download.
		context.responseComplete();
	}

	/** Fills the report from the chosen source and returns the exported bytes. */
	public static byte[] getBytes(Connection conn, JRDataSource dataSource, String reportPath, String reportName,
			Map<String, Object> parametros, TipoRelatorio tipoRelatorio, Conexao tipoConexao) throws IOException, JRException {
		if (tipoRelatorio == null) {
			tipoRelatorio = TipoRelatorio.PDF;
		}
		if (tipoConexao == null) {
			tipoConexao = Conexao.EJBQL;
		}
		return exportar(preencher(tipoConexao, caminhoReal(reportPath, reportName), parametros, conn, dataSource), tipoRelatorio);
	}

	/** Real path of reportPath + reportName + ".jasper" in the web application. */
	private static String caminhoReal(String reportPath, String reportName) {
		return FacesUtils.getServletContextFromFaces().getRealPath(reportPath + reportName + ".jasper");
	}

	private static JasperPrint preencher(Conexao tipoConexao, String arquivo, Map<String, Object> parametros, Connection conn,
			JRDataSource dataSource) throws JRException {
		switch (tipoConexao) {
		case EJBQL:
			return JasperFillManager.fillReport(arquivo, parametros);
		case JDBC:
			// A caller that hands a bean data source with no connection gets it filled from that source.
			return conn == null && dataSource != null ? JasperFillManager.fillReport(arquivo, parametros, dataSource)
					: JasperFillManager.fillReport(arquivo, parametros, conn);
		default:
			return JasperFillManager.fillReport(arquivo, parametros, dataSource);
		}
	}

	private static byte[] exportar(JasperPrint jasperPrint, TipoRelatorio tipoRelatorio) throws JRException {
		// The callers export PDF and XLS only.
		JRExporter exporter;
		if (tipoRelatorio == TipoRelatorio.PDF) {
			exporter = new JRPdfExporter();
		} else if (tipoRelatorio == TipoRelatorio.XLS) {
			exporter = new JRXlsExporter();
			exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
			exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
		} else {
			throw new IllegalArgumentException("Tipo de relatório não suportado: " + tipoRelatorio);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);
		exporter.exportReport();
		return baos.toByteArray();
	}
}
