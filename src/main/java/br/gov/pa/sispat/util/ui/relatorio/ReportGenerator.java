/*
 * Fills compiled JasperReports templates (.jasper) and exports them to PDF, XLS, RTF, HTML, XML or
 * TXT. The result goes to a byte array, to the servlet response of the current JSF request as an
 * attachment, or to a file on disk. Each path first resolves the template location, then fills it
 * through getJasperPrint in one of three data modes (parameters only, a JDBC Connection, or a
 * JRDataSource), then exports through buildReport or an inline exporter. The public print
 * overloads for EntityManager, Connection and JRDataSource check their source and pass into the
 * private eight-argument print, which gets the FacesContext from ReportUtilSiapt. A null report
 * type defaults to PDF and a null connection type to EJBQL.
 */
package br.gov.pa.sispat.util.ui.relatorio;

import br.gov.prodepa.report.TipoRelatorio;
import br.gov.prodepa.report.jasper.Conexao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.persistence.EntityManager;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.export.JRXmlExporter;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * 
 * Gerador de relatórios a partir do framework jasper-reports.
 * Classe responsável pela geração de relatórios jasper de acordo com os parâmetros informados. 
 * Publica o resultado no fluxo de saída da resposta do servlet, em bytes ou em arquivo.
 * 
 *
 */
public final class ReportGenerator {
	
	/**
	 * Shared by the static methods to log each report's name, format and elapsed whole seconds.
	 */
	private static Logger log = LogManager.getLogger(ReportGenerator.class);
	
	/**
	 * Takes the stream from the response of the given context, so bytes written here become the
	 * HTTP body.
	 */
	private static OutputStream getOutputStream(FacesContext context) throws IOException {
		return getHttpServletResponse(context).getOutputStream();
	}

	/**
	 * Maps a path relative to the web root to a filesystem path through the ServletContext, e.g.
	 * "/relatorios/bens.jasper"; the servlet API returns null when the path cannot be translated.
	 */
	private static String getReportPathFull(FacesContext context, String reportPath) {
		ServletContext servletContext = (ServletContext) context.getExternalContext().getContext();
		String realpath = servletContext.getRealPath(reportPath);
		System.out.println("REPORT REAL PATH:" + realpath);
		return realpath;
	}

	/**
	 * Plain concatenation, so reportPath must already end with a separator: "/relatorios/" and
	 * "bens" give "/relatorios/bens.jasper", while "/relatorios" would give
	 * "/relatoriosbens.jasper".
	 */
	private static String getReportPath(String reportPath, String reportName) {
		return reportPath + reportName + ".jasper";
	}

	private static HttpServletResponse getHttpServletResponse(FacesContext context) {
		return (HttpServletResponse) context.getExternalContext().getResponse();
	}

	/**
	 * Chooses the fill overload by connection type: EJBQL fills with parameters only, so the
	 * report's query must find what it needs in parametros (the EntityManager under
	 * JPA_ENTITY_MANAGER); JDBC reads from conn; JRDataSource reads from dataSource. Arguments the
	 * chosen mode does not use are ignored, and any other type throws RuntimeException.
	 */
	private static JasperPrint getJasperPrint(TipoConexaoSispat tipoConexao, String reportPathFull, Map<String, Object> parametros, Connection conn, 
			JRDataSource dataSource) throws JRException {
		if (tipoConexao == TipoConexaoSispat.EJBQL) {
			return JasperFillManager.fillReport(reportPathFull, parametros);

		} else if (tipoConexao == TipoConexaoSispat.JDBC) {
			return JasperFillManager.fillReport(reportPathFull, parametros, conn);

		} else if (tipoConexao == TipoConexaoSispat.JRDataSource) {
			return JasperFillManager.fillReport(reportPathFull, parametros, dataSource);

		} else {
			throw new RuntimeException("Tipo de conexão não foi definida");
		}
	}

	/**
	 * Exports an already filled JasperPrint into memory and returns the bytes; the exporter is
	 * picked by format and gets its format options before the shared source and output-stream
	 * parameters.
	 */
	private static byte[] buildReport(JasperPrint jasperPrint, TipoRelatorio tipoRelatorio) throws JRException {

		JRExporter exporter = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Aqui geraremos nosso relatório no formato especificado
		if (tipoRelatorio == TipoRelatorio.PDF) {
			exporter = new JRPdfExporter();

		} else if (tipoRelatorio == TipoRelatorio.XLS) {
			exporter = new JRXlsExporter();
			// One sheet for the whole report rather than one per page, and no forced white cell
			// background.
			exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
			exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);

		} else if (tipoRelatorio == TipoRelatorio.RTF) {
			exporter = new JRRtfExporter();

		} else if (tipoRelatorio == TipoRelatorio.HTML) {
			exporter = new JRHtmlExporter();
			// HTML without spacer images and keeping empty space between rows, with image links
			// pointing at the directory from ReportUtilSiapt.getPathImages.
			exporter.setParameter(JRHtmlExporterParameter.IS_USING_IMAGES_TO_ALIGN, Boolean.FALSE);
			exporter.setParameter(JRHtmlExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.FALSE);
			exporter.setParameter(JRHtmlExporterParameter.IMAGES_DIR_NAME, ReportUtilSiapt.getPathImages());
		
		} else if (tipoRelatorio == TipoRelatorio.XML) {
			exporter = new JRXmlExporter();
			
		} else if (tipoRelatorio == TipoRelatorio.TXT) {
			// Text export needs the page size in the report's own units; each character takes a
			// 5-wide by 15-high cell of those units, so a 600 by 840 page gives 120 columns and 56
			// lines.
			Integer pageHeight = new Integer(jasperPrint.getPageHeight());
			Integer pageWidth = new Integer(jasperPrint.getPageWidth());
			exporter = new JRTextExporter();
			exporter.setParameter(JRTextExporterParameter.CHARACTER_WIDTH, Integer.valueOf("5"));
			exporter.setParameter(JRTextExporterParameter.CHARACTER_HEIGHT, Integer.valueOf("15"));
			exporter.setParameter(JRTextExporterParameter.PAGE_WIDTH, pageWidth);
			exporter.setParameter(JRTextExporterParameter.PAGE_HEIGHT, pageHeight);
		}
		// Set after the format branch so every exporter gets the same source and target.
		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);

		exporter.exportReport();
		// retornando o relatório em bytes
		return baos.toByteArray();
	}
	
	/**
	 * EJBQL mode; the EntityManager is added to the caller's map, so parametros must be non-null
	 * and modifiable, and the entry stays in it after the call.
	 */
	public static void print(EntityManager em, String reportPath, String reportName, Map<String, Object> parametros, TipoRelatorio tipoRelatorio) 
	throws IOException, JRException {
		if (em == null) {
			throw new RuntimeException("Falta passar o EntityManager.");
		}
		parametros.put("JPA_ENTITY_MANAGER", em);
		print(null, null, reportPath, reportName, parametros, tipoRelatorio, TipoConexaoSispat.EJBQL, ReportUtilSiapt.getFacesContext());
	}
	
	/**
	 * JDBC mode; a null Connection is rejected before any response work starts.
	 */
	public static void print(Connection conn, String reportPath, String reportName, Map<String, Object> parametros, TipoRelatorio tipoRelatorio) 
	throws IOException, JRException {
		if (conn == null) {
			throw new RuntimeException("Conexão nula.");
		}
		print(conn, null, reportPath, reportName, parametros, tipoRelatorio, TipoConexaoSispat.JDBC, ReportUtilSiapt.getFacesContext());
	}
	
	/**
	 * JRDataSource mode; a null source is rejected before the response is touched.
	 */
	public static void print(JRDataSource dataSource, String reportPath, String reportName, Map<String, Object> parametros, 
			TipoRelatorio tipoRelatorio) throws IOException, JRException {
		if (dataSource == null) {
			throw new RuntimeException("Data Source nulo.");
		}
		print(null, dataSource, reportPath, reportName, parametros, tipoRelatorio, TipoConexaoSispat.JRDataSource, ReportUtilSiapt.getFacesContext());
	}
	
	/**
	 * Sends bytes produced earlier, for example by buildReport or getBytes, as a download named
	 * reportName plus the type's extension, with the content type taken from the type. bytes must
	 * not be null since its length sets Content-Length.
	 */
	public static void print(FacesContext context, String reportName, byte[] bytes, TipoRelatorio tipoRelatorio) throws IOException, JRException {

		if (tipoRelatorio == null)
			tipoRelatorio = TipoRelatorio.PDF;

		OutputStream responseOutputStream = null;
		HttpServletResponse response = null;

		// The timer covers only the writing; the division is on longs, so the log shows whole
		// seconds and 1999 ms shows as 1.
		long start = System.currentTimeMillis();

		responseOutputStream = getOutputStream(context);
		response = getHttpServletResponse(context);
	
		response.setContentType(tipoRelatorio.getResponseType());
		response.setHeader("Content-disposition", "attachment; filename=" + reportName + "." + tipoRelatorio.getExtensao());
		response.setContentLength(bytes.length);
		responseOutputStream.write(bytes, 0, bytes.length);
		
		responseOutputStream.flush();
		responseOutputStream.close();
		// Tells JSF to skip rendering its own view, which would otherwise write to the stream just
		// closed.
		context.responseComplete();

		System.out.println("Relatorio " + reportName + " do tipo " + tipoRelatorio.getDescricao() + " gerado em: " + Math.round((System.currentTimeMillis() - start) / 1000) + " segundos");
		log.info("Relatorio " + reportName + " do tipo " + tipoRelatorio.getDescricao() + " gerado em: " + Math.round((System.currentTimeMillis() - start) / 1000) + " segundos");
	}

	/**
	 * Fills and exports into memory without touching the response, resolving the template through
	 * the given context. It passes no Connection to the fill, so the data comes from parametros or
	 * dataSource.
	 */
	public static byte[] buildReport(FacesContext context, String reportPath, String reportName, Map<String, Object> parametros, JRDataSource dataSource, 
			TipoRelatorio tipoRelatorio, TipoConexaoSispat tipoConexao) throws JRException {

		if (tipoRelatorio == null)
			tipoRelatorio = TipoRelatorio.PDF;

		if (tipoConexao == null)
			tipoConexao = TipoConexaoSispat.EJBQL;

		byte[] bytes = null;
		String reportPathFull = null;
		reportPathFull = getReportPathFull(context, getReportPath(reportPath, reportName));
		JasperPrint jasperPrint = getJasperPrint(tipoConexao, reportPathFull, parametros, null, dataSource);
		bytes = buildReport(jasperPrint, tipoRelatorio);
		return bytes;
	}

	/**
	 * Same steps as buildReport but driven by the Conexao type and an optional Connection; the
	 * path is resolved through FacesContext.getCurrentInstance, so it must run on a thread that is
	 * handling a JSF request.
	 */
	public static byte[] getBytes(Connection conn, JRDataSource dataSource, String reportPath, String reportName, Map<String, Object> parametros, 
			TipoRelatorio tipoRelatorio, Conexao tipoConexao) throws IOException, JRException {

		if (tipoRelatorio == null)
			tipoRelatorio = TipoRelatorio.PDF;

		if (tipoConexao == null)
			tipoConexao = Conexao.EJBQL;

		byte[] bytes = null;
		JasperPrint jasperPrint = null;
		String reportPathFull = null;

		long start = System.currentTimeMillis();

		reportPathFull = getReportPathFull(getReportPath(reportPath, reportName));
		jasperPrint = getJasperPrint(tipoConexao, reportPathFull, parametros, conn, dataSource);
		bytes = buildReport(jasperPrint, tipoRelatorio);

		log.info("Relatorio " + reportName + " do tipo " + tipoRelatorio.getDescricao() + " gerado em: " + Math.round((System.currentTimeMillis() - start) / 1000) + " segundos");

		return bytes;
	}

	/**
	 * Uses reportPath plus reportName as a plain filesystem path with no servlet lookup, so it
	 * needs no JSF request; e.g. "/opt/rel/" and "bens" load "/opt/rel/bens.jasper".
	 */
	public static byte[] getBytesOutWebContext(Connection conn, JRDataSource dataSource, String reportPath, String reportName, Map<String, Object> parametros, 
			TipoRelatorio tipoRelatorio, Conexao tipoConexao) throws IOException, JRException {
		
		if (tipoRelatorio == null)
			tipoRelatorio = TipoRelatorio.PDF;

		if (tipoConexao == null)
			tipoConexao = Conexao.EJBQL;

		byte[] bytes = null;
		JasperPrint jasperPrint = null;
		String reportPathFull = null;

		long start = System.currentTimeMillis();

		reportPathFull = getReportPath(reportPath, reportName);
		jasperPrint = getJasperPrint(tipoConexao, reportPathFull, parametros, conn, dataSource);
		bytes = buildReport(jasperPrint, tipoRelatorio);

		log.info("Relatorio " + reportName + " do tipo " + tipoRelatorio.getDescricao() + " gerado em: " + Math.round((System.currentTimeMillis() - start) / 1000) + " segundos");

		return bytes;

	}

	/**
	 * Like the context-taking getReportPathFull, but reads the context bound to the current thread
	 * and does not print the path.
	 */
	private static String getReportPathFull(String reportPath) {
		ServletContext servletContext = (ServletContext) FacesContext.getCurrentInstance().getExternalContext().getContext();
		return servletContext.getRealPath(reportPath);
	}

	/**
	 * Counterpart of the TipoConexaoSispat overload for the Conexao enum; each family of public
	 * methods passes its own enum and so reaches its own overload.
	 */
	private static JasperPrint getJasperPrint(Conexao tipoConexao, String reportPathFull, Map<String, Object> parametros, Connection conn, JRDataSource dataSource) throws JRException {
		if (tipoConexao == Conexao.EJBQL) {
			return JasperFillManager.fillReport(reportPathFull, parametros);

		} else if (tipoConexao == Conexao.JDBC) {
			return JasperFillManager.fillReport(reportPathFull, parametros, conn);

		} else if (tipoConexao == Conexao.JRDataSource) {
			return JasperFillManager.fillReport(reportPathFull, parametros, dataSource);

		} else {
			throw new RuntimeException("Tipo de conexão não foi definida");
		}
	}

	/**
	 * Core of the response-writing print overloads. The stream is obtained before filling, but
	 * nothing is written until the export succeeds, so a JRException leaves the body unwritten.
	 */
	private static void print(Connection conn, JRDataSource dataSource, String reportPath, String reportName, Map<String, Object> parametros, TipoRelatorio tipoRelatorio, TipoConexaoSispat tipoConexao, FacesContext context)
			throws IOException, JRException {

		if (tipoRelatorio == null)
			tipoRelatorio = TipoRelatorio.PDF;

		if (tipoConexao == null)
			tipoConexao = TipoConexaoSispat.EJBQL;

		byte[] bytes = null;
		JasperPrint jasperPrint = null;
		OutputStream responseOutputStream = null;
		String reportPathFull = null;
		HttpServletResponse response = null;

		long start = System.currentTimeMillis();

		responseOutputStream = getOutputStream(context);
		reportPathFull = getReportPathFull(context, getReportPath(reportPath, reportName));
		response = getHttpServletResponse(context);
		jasperPrint = getJasperPrint(tipoConexao, reportPathFull, parametros, conn, dataSource);

		bytes = buildReport(jasperPrint, tipoRelatorio);
		 
		// Headers and Content-Length are set before the first write because a servlet response
		// cannot change headers once its body is committed.
		response.setContentType(tipoRelatorio.getResponseType());
		response.setHeader("Content-disposition", "attachment; filename=" + reportName + "." + tipoRelatorio.getExtensao());
		response.setContentLength(bytes.length);

		responseOutputStream.write(bytes, 0, bytes.length);
		responseOutputStream.flush();
		responseOutputStream.close();

		context.responseComplete();

		log.info("Relatorio " + reportName + " do tipo " + tipoRelatorio.getDescricao() + " gerado em: " + Math.round((System.currentTimeMillis() - start) / 1000) + " segundos");
	}

	/**
	 * Writes the export straight to a file instead of memory or the response. The template is
	 * loaded from reportPath plus jasperName as a plain filesystem path, without the servlet
	 * lookup.
	 */
	public static void print(Connection conn, JRDataSource dataSource, String reportPath, String jasperName, String reportPathWrite, String reportName, Map<String, Object> parametros, TipoRelatorio tipoRelatorio,
			TipoConexaoSispat tipoConexao) throws IOException, JRException {

		long start = System.currentTimeMillis();

		if (tipoRelatorio == null)
			tipoRelatorio = TipoRelatorio.PDF;

		if (tipoConexao == null)
			tipoConexao = TipoConexaoSispat.EJBQL;

		JasperPrint jasperPrint = null;
		String reportPathFull = null;

		reportPathFull = getReportPath(reportPath, jasperName);
		jasperPrint = getJasperPrint(tipoConexao, reportPathFull, parametros, conn, dataSource);

		// Same format options as buildReport; a change to one branch has to be copied to the other
		// to keep the two outputs alike.
		JRExporter exporter = null;

		// Aqui geraremos nosso relatório no formato especificado
		if (tipoRelatorio == TipoRelatorio.PDF) {
			exporter = new JRPdfExporter();

		} else if (tipoRelatorio == TipoRelatorio.XLS) {
			exporter = new JRXlsExporter();
			exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
			exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);

		} else if (tipoRelatorio == TipoRelatorio.RTF) {
			exporter = new JRRtfExporter();

		} else if (tipoRelatorio == TipoRelatorio.HTML) {
			exporter = new JRHtmlExporter();
			exporter.setParameter(JRHtmlExporterParameter.IS_USING_IMAGES_TO_ALIGN, Boolean.FALSE);
			exporter.setParameter(JRHtmlExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.FALSE);
			exporter.setParameter(JRHtmlExporterParameter.IMAGES_DIR_NAME, ReportUtilSiapt.getPathImages());
		
		} else if (tipoRelatorio == TipoRelatorio.XML) {
			exporter = new JRXmlExporter();

		} else if (tipoRelatorio == TipoRelatorio.TXT) {
			Integer pageHeight = new Integer(jasperPrint.getPageHeight());
			Integer pageWidth = new Integer(jasperPrint.getPageWidth());

			exporter = new JRTextExporter();
			exporter.setParameter(JRTextExporterParameter.CHARACTER_WIDTH, Integer.valueOf("5"));
			exporter.setParameter(JRTextExporterParameter.CHARACTER_HEIGHT, Integer.valueOf("15"));
			exporter.setParameter(JRTextExporterParameter.PAGE_WIDTH, pageWidth);
			exporter.setParameter(JRTextExporterParameter.PAGE_HEIGHT, pageHeight);
		}

		// E.g. reportPathWrite "/tmp", reportName "bens" and PDF give "/tmp/bens.pdf" on Unix; the
		// directory must already exist for the exporter to create the file.
		String caminho = reportPathWrite + File.separator + reportName + "." + tipoRelatorio.getExtensao();

		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
		exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, caminho);

		exporter.exportReport();

		log.info("Relatorio " + reportName + " do tipo " + tipoRelatorio.getDescricao() + " gerado em: " + Math.round((System.currentTimeMillis() - start) / 1000) + " segundos");

	}

	/**
	 * Sends an arbitrary file to the current JSF response; null or empty bytes return without
	 * touching the response. reportName is used as the whole file name, so it should carry its
	 * extension, and no content type is set here.
	 */
	public static void print(String reportName, byte[] bytes) throws IOException, JRException {

		if (bytes == null || bytes.length <= 0) {
			return;
		}

		OutputStream responseOutputStream = null;
		HttpServletResponse response = null;

		long start = System.currentTimeMillis();

		responseOutputStream = getOutputStream();
		response = getHttpServletResponse();

		response.setHeader("Content-disposition", "attachment; filename=" + reportName);
		response.setContentLength(bytes.length);
		responseOutputStream.write(bytes, 0, bytes.length);
		responseOutputStream.flush();
		responseOutputStream.close();
		FacesContext.getCurrentInstance().responseComplete();
		log.info("Arquivo " + reportName + " foi aberto em: " + Math.round((System.currentTimeMillis() - start) / 1000) + " segundos");
	}

	/**
	 * No-argument variant that reads FacesContext.getCurrentInstance, used by print(String,
	 * byte[]).
	 */
	private static OutputStream getOutputStream() throws IOException {
		return getHttpServletResponse().getOutputStream();
	}

	/**
	 * Same lookup as the context-taking version, but bound to the current thread's FacesContext.
	 */
	private static HttpServletResponse getHttpServletResponse() {
		return (HttpServletResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse();
	}
}
