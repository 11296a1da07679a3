package br.gov.pa.sispat.util.list;

/**
 * State of an item of a list edited on screen, set by ListDtoUtil.
 */
public enum TipoItemLista {

	NEW,

	UPDATE,

	DELETE,

	UNMODIFY;

}
