package br.gov.pa.sispat.entity;

/**
 * What the evaluation of an unserviceable patrimony recommends. AvaliacaoPatrimonio stores the
 * ordinal, so the constants keep this order. The code names only INCINERACAO; LEILAO and DOACAO
 * are the other ways out of the patrimony that the application handles.
 */
public enum Recomendacao {
	LEILAO,
	DOACAO,
	INCINERACAO;
}
