package br.gov.pa.sispat.util.ui.combos;

/**
 * Natural or legal person; it decides whether CPF or CNPJ is the document used.
 */
public enum TipoPessoa {

	PESSOA_FISICA,

	PESSOA_JURIDICA;

}
