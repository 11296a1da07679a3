package br.gov.pa.sispat.entity;

/**
 * Kind of an Ocorrencia. Ocorrencia and RegistroView store the ordinal, so the constants keep
 * this order.
 */
public enum TipoOcorrencia {
	ACIDENTE,
	EXTRAVIO,
	SINISTRO,
	MANUTENCAO_REPARO,
	INSERVIVEL_OCIOSO,
	INSERVIVEL_RECUPERAVEL,
	INSERVIVEL_ANTIECONOMICO,
	INSERVIVEL_IRRECUPERAVEL;
}
