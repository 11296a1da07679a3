package br.gov.pa.sispat.util.negocio;

/**
 * Search choice of the asset bank; each constant selects one StatusRequisicao.
 */
public enum TipoBuscaBancoBens {

	REQUISITADO,

	NAO_REQUISITADO,

	AUTORIZADO;

}
