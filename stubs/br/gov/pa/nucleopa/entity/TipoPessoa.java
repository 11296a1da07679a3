/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.entity.TipoPessoa
 * (NucleoPA, the state registry, can't be had): the kinds of person.
 */
package br.gov.pa.nucleopa.entity;

/**
 * Tipo de pessoa.
 */
public enum TipoPessoa {

	/** Pessoa física */
	Fisica,

	/** Pessoa jurídica */
	Juridica

}
