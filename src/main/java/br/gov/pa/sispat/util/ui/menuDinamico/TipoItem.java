package br.gov.pa.sispat.util.ui.menuDinamico;

/**
 * Kind of menu item: its codigo is checked against the user's functionalities or operations.
 */
public enum TipoItem {

	FUNCIONALIDADE,

	OPERACAO;

}
