/*
 * Enum of auction-commission-member errors covering missing fields, an inactive member and a
 * blocked deletion. Each constant carries a code, a fixed message and the shared location returned
 * by the IReturnError getters.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum MembroComissaoLeilaoError implements IReturnError{

	/**
	 * Codes begin at 2 here, and no constant in this enum uses code 1.
	 */
	MATRICULA_NULL(2," Informe a matrícula. "),
	NOME_NULL(3," Informe o nome. "),
	ISPRESIDENTE_NULL(4," Informe o isPresidente. "),
	LEILAO_NULL(5," Informe o leilão. "),
	MEMBROCOMISSAOLEILAO_INATIVO(6," O Membro da comissão do leilão está inativo . "),

	MEMBROCOMISSAOLEILAO_IMPEDIDO_EXCLUSAO(7," O Membro da comissão do leilão não pode ser excluido .")
	;

	private String mensagemErro;
	private int codigo;

	private MembroComissaoLeilaoError(final int codigo ,final String mensagemErro){
	 this.codigo = codigo;
	 this.mensagemErro = mensagemErro;
	}

	public String obterMensagemErro() {
		return mensagemErro;
	}

	public int obterCodigo() {
		return codigo;
	}

	public String obterLocalizacao() {
		return "00210024";
	}


}
