package br.gov.pa.sispat.util.negocio;

/**
 * Profile under which a search or an action runs; it selects which filters apply.
 */
public enum PerfilExecucao {

	OPERACAIONAL,

	AGENTE;

}
