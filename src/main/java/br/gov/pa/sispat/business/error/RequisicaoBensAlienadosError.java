/*
 * Enumerates the form and deletion errors for a request of alienated assets. Each has a fixed code
 * and message and one location string, exposed through IReturnError. There is no setter, so the
 * texts cannot change at run time.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum RequisicaoBensAlienadosError implements IReturnError {
	

	DATAATUALIZACAO_NULL(2,"Informe a data atualização . "),
	DATAREQUISICAO_NULL(4,"Informe a data de requisição . "),
	ID_NULL(5,"Informe o id . "),
	ENTIDADE_ADMIN_ORIGEM_NULL(6,"Informe o órgão de Origem . "),
	ENTIDADE_ADMIN_REQUISICAO_NULL(7,"Informe o órgão de Requisicao . "),
	PATRIMONIO_NULL(8,"Informe algum bem para requisição . "),
	
	
	/**
	 * Codes jump from 8 to 12 here. The codes are passed explicitly and are not the constants'
	 * ordinal positions.
	 */
	REQUISICAO_IMPEDIDO_EXCLUSAO(12,"A Requisição nao pode ser excluído "),
	SEM_PARAMETRO_DE_BUSCA(13,"Informe parâmetros de pesquisa. ")
	;
	
	private int codigo;
	private String mensagemErro;

	private RequisicaoBensAlienadosError(int codigo, String mensagemErro) {
		this.codigo= codigo;
		this.mensagemErro = mensagemErro;
	}

	public String obterMensagemErro() {
		return mensagemErro;
	}
	
	public int obterCodigo() {
		return codigo;
	}

	public String obterLocalizacao() {
		return "00210055";
	}	
}
