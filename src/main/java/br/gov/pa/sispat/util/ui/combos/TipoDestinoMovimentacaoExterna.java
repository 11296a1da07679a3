package br.gov.pa.sispat.util.ui.combos;

/**
 * Destination of an external movement or donation term, offered in the term forms.
 */
public enum TipoDestinoMovimentacaoExterna {

	ORGAO,

	UNIDADE_EXTERNA,

	UNIDADE_FILANTROPICA;

}
