package br.gov.pa.sispat.util.negocio;

/**
 * Status offered in the search of evaluation commissions: VALIDO is a commission in force today,
 * INVALIDO one that has ended or not yet begun.
 */
public enum StatusComissao {

	VALIDO,

	INVALIDO;

}
