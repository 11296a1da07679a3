package br.gov.pa.sispat.util.negocio;

/**
 * Request status of an item of the asset bank: not requested, requested and awaiting evaluation,
 * or authorized. BancoBens stores the ordinal, so the constants keep this order.
 */
public enum StatusRequisicao {

	NAO_REQUISITADA,

	NAO_AVALIADA,

	AUTORIZADA;

}
