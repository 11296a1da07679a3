/*
 * Enum of general movement errors with two constants, an illegal movement state and a missing
 * movement type, each holding a code and a fixed message that the IReturnError getters return.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum MovimentacaoError implements IReturnError{
	
	MOVIMENTACAO_ESTADO_ILEGAL(9, "O patrimônio possui movimentações inválidas"),
	TIPO_MOVIMENTACAO_NAO_INFORMADO(34, "O tipo de mivimentação não foi informado.")
	;
	
	private int codigo;
	private String mensagemErro;
	
	private MovimentacaoError(final int codigo, final String mensagemErro){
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
		return "00210000";
	}
	

}
