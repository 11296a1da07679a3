package br.gov.pa.sispat.util.ui.combos;

/**
 * Combo of the agent search of users. The code names no constant and reads no value of it.
 */
public enum TipoPesquisaAgente {

	;

}
