package br.gov.pa.sispat.util.negocio;

/**
 * Document by which an auction participant is searched.
 */
public enum TiposDocumentos {

	RG,

	CPF,

	CNPJ,

	IE;

}
