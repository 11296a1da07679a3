/*
 * Stand-in for the maker's framework enum br.gov.prodepa.report.TipoRelatorio (not served by any
 * registry). The formats a report can be exported to: a label, the file extension (without the
 * dot) and the content type of the download.
 */
package br.gov.prodepa.report;

public enum TipoRelatorio {

	PDF("PDF", "pdf", "application/pdf"),
	XLS("EXCEL", "xls", "application/vnd.ms-excel"),
	RTF("WORD", "rtf", "application/rtf"),
	HTML("HTML", "html", "text/html"),
	TXT("TXT", "txt", "text/plain"),
	XML("XML", "xml", "text/xml");

	private String descricao;
	private String extensao;
	private String responseType;

	TipoRelatorio(String descricao, String extensao, String responseType) {
		this.descricao = descricao;
		this.extensao = extensao;
		this.responseType = responseType;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getExtensao() {
		return extensao;
	}

	public String getResponseType() {
		return responseType;
	}
}
