package br.gov.pa.sispat.util.negocio;

/**
 * Auction status offered in searches: ABERTO is any stage but CONCLUIDO, FECHADO is CONCLUIDO.
 */
public enum StatusArrematacaoLeilaoView {

	ABERTO,

	FECHADO;

}
