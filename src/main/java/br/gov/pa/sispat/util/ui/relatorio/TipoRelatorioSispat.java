package br.gov.pa.sispat.util.ui.relatorio;

/**
 * Tipos de relatórios para exportação.
 * 
 *
 */
public enum TipoRelatorioSispat {

	/**
	 * Relatório do tipo PDF
	 */
	PDF("PDF", "pdf", "application/pdf"),
	
	/**
	 * Relatório do tipo XLS
	 */
	XLS("EXCEL", "xls", "application/vnd.ms-excel"),
	
	/**
	 * Relatório do tipo RTF
	 */
	RTF("WORD", "rtf", "application/rtf"),
	
	/**
	 * Relatório do tipo HTML
	 */
	HTML("HTML", "html", "text/html"),
	
	/**
	 * Relatório do tipo TXT
	 */
	TXT("TXT", "txt","application/plain"),
	
	/**
	 * Relatório do tipo XML
	 */
	XML("XML","xml","text/xml");
	
	public String getDescricao() {
		return this.descricao;
	}

	public String getExtensao() {
		return this.extensao;
	}

	public String getResponseType() {
		return this.responseType;
	}

	private String descricao;
	private String extensao;
	private String responseType;

	/**
	 * Each constant holds a display label, a file extension without the dot, and a MIME type.
	 */
	TipoRelatorioSispat(String descricao, String extensao, String responseType) {
		this.descricao = descricao;
		this.extensao = extensao;
		this.responseType = responseType;
	}
	
	/**
	 * Returns the label, not the constant name. XLS prints "EXCEL" and RTF prints "WORD", so
	 * valueOf cannot parse these back.
	 */
	@Override
	public String toString() {
		return descricao;
	}

}
