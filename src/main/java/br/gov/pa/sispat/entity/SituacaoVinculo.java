package br.gov.pa.sispat.entity;

/**
 * Whether a link between an órgão and an external unit exists, and if so whether it is active.
 */
public enum SituacaoVinculo {
	INEXISTENTE,
	EXISTENTE_INATIVO,
	EXISTENTE_ATIVO;
}
