package br.gov.pa.sispat.util.negocio;

/**
 * Situation of an auctioned vehicle at the traffic department. LoteVeiculo stores the ordinal,
 * so the constants keep this order.
 */
public enum StatusDetran {

	REGULAR,

	IRREGULAR;

}
