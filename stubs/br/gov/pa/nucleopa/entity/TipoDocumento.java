/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.entity.TipoDocumento
 * (NucleoPA, the state registry, can't be had): the kinds of document a supplier is searched by.
 */
package br.gov.pa.nucleopa.entity;

/**
 * Tipo de documento de uma pessoa.
 */
public enum TipoDocumento {

	/** CPF de pessoa física */
	CPF,

	/** CNPJ de pessoa jurídica */
	CNPJ

}
