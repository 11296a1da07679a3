package br.gov.pa.sispat.util.ui;

/**
 * Phase of an asset's life cycle; several StatusRegistro values share one phase.
 */
public enum FasesCicloVida {

	INICIO,

	RECOLHIDO,

	EMPRESTIMO,

	BANCO,

	BAIXA,

	FINAL;

}
