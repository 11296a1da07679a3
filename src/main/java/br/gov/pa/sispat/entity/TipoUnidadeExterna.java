package br.gov.pa.sispat.entity;

/**
 * Kind of an UnidadeExterna. UnidadeExterna stores the ordinal, so the constants keep this order.
 */
public enum TipoUnidadeExterna {
	NENHUM,
	ORGAO_FEDERAL,
	ORGAO_MUNICIPAL,
	ENTIDADE_FILANTROPICA;
}
