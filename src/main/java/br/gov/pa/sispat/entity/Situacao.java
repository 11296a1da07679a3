package br.gov.pa.sispat.entity;

/**
 * Active or inactive state of a record. Stored by ordinal: INATIVO is 0 and ATIVO is 1 (the native
 * queries test status = 1 for an active link), so the constants keep this order.
 */
public enum Situacao {
	INATIVO,
	ATIVO;
}
