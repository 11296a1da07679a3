/*
 * Error catalogue for maintenance and repair terms, covering both sending assets out and their
 * return; each constant stores a fixed code and message, read through IReturnError under one
 * location.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum TermoManutencaoReparoError implements IReturnError {

	ID_NULL(2, " Informe o id. "), NUMTERMO_NULL(3, " Informe o número do termo. "),
	DTTERMO_NULL(4, " Informe a data da movimentação. "), FORNECEDOR_NULL(5, " Informe o fornecedor. "),
	USUARIOCADASTRO_NULL(7, " Informe o  usuario cadastro. "), ENTIDADE_ADMIN_NULL(8, " Informe o órgao. "),
	DATA_DEVOLUCAO_NULA(11, "Informe a data de Devolução"), SEM_MOVIMENTACOES(14, "Não foi inserido nenhum registro ao termo."),

	// Retorno
	DTTERMO_NULL_RETORNO_MANUTENCAO_REPARO(4, " Informe a data de recebimento. ");

	private int codigo;
	private String mensagemErro;

	@Override
	public String obterMensagemErro() {
		return mensagemErro;
	}

	@Override
	public int obterCodigo() {
		return codigo;
	}

	private TermoManutencaoReparoError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	@Override
	public String obterLocalizacao() {
		return "00210066";

	}

}
