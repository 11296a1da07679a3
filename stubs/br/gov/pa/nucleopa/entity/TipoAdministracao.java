/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.entity.TipoAdministracao
 * (NucleoPA, the state registry, can't be had): the kinds of administration of an órgão.
 */
package br.gov.pa.nucleopa.entity;

/**
 * Tipo de administração de um órgão.
 */
public enum TipoAdministracao {

	/** Administração direta */
	DIRETA,

	/** Administração indireta */
	INDIRETA

}
