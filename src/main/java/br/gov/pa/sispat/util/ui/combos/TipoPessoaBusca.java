package br.gov.pa.sispat.util.ui.combos;

/**
 * Field by which external units are searched: CPF, CNPJ, name, person in charge, or the units
 * linked to the user's organ.
 */
public enum TipoPessoaBusca {

	PESSOA_FISICA,

	PESSOA_JURIDICA,

	NOME,

	RESPONSAVEL,

	DO_ORGAO;

}
