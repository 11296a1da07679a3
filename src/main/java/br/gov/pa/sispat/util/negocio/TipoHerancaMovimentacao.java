package br.gov.pa.sispat.util.negocio;

/**
 * Subclass of a movement. RegistroView reads the ordinal from TIPO_HERANCA_MOVIMENTACAO, so the
 * constants keep this order.
 */
public enum TipoHerancaMovimentacao {

	INTERNA,

	EXTERNA;

}
