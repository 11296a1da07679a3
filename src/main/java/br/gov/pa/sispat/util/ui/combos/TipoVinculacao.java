package br.gov.pa.sispat.util.ui.combos;

/**
 * Combo of the group-class link search. The code names no constant and reads no value of it.
 */
public enum TipoVinculacao {

	;

}
