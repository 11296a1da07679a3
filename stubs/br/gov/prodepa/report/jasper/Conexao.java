/*
 * Stand-in for the maker's framework enum br.gov.prodepa.report.jasper.Conexao (not served by any
 * registry). Where ReportGenerator fills a report from: the report's own JPA query (EJBQL, with
 * the EntityManager in the parameters), a JDBC connection, or a JRDataSource.
 */
package br.gov.prodepa.report.jasper;

public enum Conexao {

	EJBQL,

	JDBC,

	JRDataSource;
}
