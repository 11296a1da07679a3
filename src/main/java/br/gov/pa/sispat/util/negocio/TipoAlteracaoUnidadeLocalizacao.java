package br.gov.pa.sispat.util.negocio;

/**
 * Kind of change recorded in the history of a location unit. HistoricoUnidadeLocalizacao stores
 * the ordinal, so the constants keep this order.
 */
public enum TipoAlteracaoUnidadeLocalizacao {

	CADASTRO,

	ALTERACAO;

}
