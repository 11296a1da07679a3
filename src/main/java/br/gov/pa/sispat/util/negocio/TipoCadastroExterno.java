package br.gov.pa.sispat.util.negocio;

/**
 * How assets registered by an outside system are placed: DISTRIBUIDO_INTERNAMENTE also moves them
 * to the given location unit with an internal movement term; NAO_DISTRIBUIDO leaves them where
 * they were registered.
 */
public enum TipoCadastroExterno {

	NAO_DISTRIBUIDO,

	DISTRIBUIDO_INTERNAMENTE;

}
