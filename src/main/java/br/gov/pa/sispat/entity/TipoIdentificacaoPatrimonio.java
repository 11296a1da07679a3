package br.gov.pa.sispat.entity;

/**
 * How a patrimony is marked with its number. Patrimonio stores the ordinal, so the constants keep
 * this order.
 */
public enum TipoIdentificacaoPatrimonio {
	PLAQUETA,
	ETIQUETA,
	GRAVACAO;
}
