/*
 * Enum of material error constants, one per required field, each with a code and message exposed
 * through IReturnError, plus a setter that replaces a constant's message.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum MaterialError implements IReturnError{

	ATIVO_NULL(1,"Informe a Situação."),
	ID_NULL(2,"Informe o Id."),
	DESCRICAO_NULL(3,"Informe a Descrição."),
	CLASSE_NULL(4,"Informe a Classe."),
	DATACADASTRO_NULL(5,"Informe a Data do Cadastro."),
	PRECOMEDIO_NULL(6,"Informe o Preço Medio."),
	QUANTIDADE_NULL(7,"Informe a Quantidade."),
	CODIGO_NULL(8, "Informe o Codigo.")
	;

	private String mensagemErro;
	private int codigo;

	private MaterialError(final int codigo ,final String mensagemErro){
	 this.codigo = codigo;
	 this.mensagemErro = mensagemErro;
	}
	
	public String obterMensagemErro() {
		return mensagemErro;
	}

	/**
	 * Overwrites the message on the enum constant itself, which is a JVM-wide singleton, so every
	 * later caller on every thread sees the new text.
	 */
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	public int obterCodigo() {
		return codigo;
	}

	public String obterLocalizacao() {
		return "0021000100001";
	}


}
