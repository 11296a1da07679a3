package br.gov.pa.sispat.util.query;

/**
 * How a search text is matched; StrQuerySispat adds the % wildcards accordingly.
 */
public enum TipoConsulta {

	INICIANDO,

	IGUAL,

	CONTENDO,

	TERMINANDO;

}
