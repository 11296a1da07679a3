package br.gov.pa.sispat.util.negocio;

/**
 * Who may see a stored report. Relatorio stores the ordinal.
 */
public enum VisibilidadeRelatorio {

	ORGAO;

}
