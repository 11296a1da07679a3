package br.gov.pa.sispat.entity;

/**
 * Kind of term a Movimentacao belongs to. Movimentacao stores the ordinal, so the constants keep
 * this order.
 */
public enum TipoTermo {
	SEM_TERMO,
	TERMO_MOVIMENTACAO,
	TERMO_MANUTENCAO_REPARO,
	TERMO_DOACAO,
	TERMO_RBI;
}
