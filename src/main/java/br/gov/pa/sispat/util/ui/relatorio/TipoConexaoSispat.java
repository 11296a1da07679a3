package br.gov.pa.sispat.util.ui.relatorio;

/**
 * Source from which ReportGenerator fills a report: the JPA query of the report (EJBQL), a JDBC
 * connection, or a JRDataSource.
 */
public enum TipoConexaoSispat {

	EJBQL,

	JDBC,

	JRDataSource;

}
