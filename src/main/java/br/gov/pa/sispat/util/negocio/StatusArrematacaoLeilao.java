package br.gov.pa.sispat.util.negocio;

/**
 * Stage of an auction, from a new one to a concluded one. Leilao stores the ordinal, so the
 * constants keep this order.
 */
public enum StatusArrematacaoLeilao {

	NOVO,

	LOTES_NUMERADOS,

	LOTES_ARREMATACAO,

	CONCLUIDO;

}
