/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.util.TipoConsulta
 * (NucleoPA, the state registry, can't be had): how a name given as filter is matched.
 */
package br.gov.pa.nucleopa.util;

/**
 * Tipo de consulta por nome.
 */
public enum TipoConsulta {

	/** Nome igual ao informado */
	IGUAL,

	/** Nome iniciando com o informado */
	INICIANDO,

	/** Nome terminando com o informado */
	TERMINANDO,

	/** Nome contendo o informado */
	CONTENDO

}
