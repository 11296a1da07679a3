package br.gov.pa.sispat.util.negocio;

/**
 * Subclass of a record: an asset with its own number or a sequential one. Registro and
 * RegistroView store the ordinal, so the constants keep this order.
 */
public enum TipoHerancaRegistro {

	PATRIMONIO,

	SEQUENCIAL;

}
