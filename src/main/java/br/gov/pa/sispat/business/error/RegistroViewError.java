/*
 * Defines the errors for searching the registration view. They cover missing search parameters,
 * origin type, access profile and location units, plus invoice and commitment numbers that must be
 * numeric. getMensagemErro and obterMensagemErro return the same field, and setMensagemErro
 * changes it for every later caller in any thread.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum RegistroViewError implements IReturnError {
	
	PARAMETROS_EMPTY(1, "Informe parâmetros de pesquisa."),
	TIPO_ORIGEM_NULL(2, "Informe o tipo de origem."),
	USUARIO_SEM_UNIDADE_LOCALIZACAO(3,"O usuário não é agente responsável de nenhuma unidade de localização."),
	UNIDADE_ADMINISTRATIVA_SEM_UNIDADE_LOCALIZACAO(4,"O órgão não possui nenhuma unidade de localização."),
	UNIDADE_LOCALIZACAO_NAO_ENCONTRADA(5,"A unidade de localização não foi encontrada."),
	NOTA_FISCAL_INVALIDA(7,"Informe um número de nota fiscal numérico."),
	NUMERO_EMPENHO_INVALIDO(8, "Informe um número de empenho numérico."),
	ENTDADE_ADMINISTRATIVA_NULL(9, "Informe o órgão para a pesquisa."),
	PERFIL_NULL(10,"O perfil de acesso não foi identificado."),
	;
	
	private String mensagemErro;
	private int codigo;

	private RegistroViewError(int codigo, String mensagemErro) {
		this.codigo= codigo;
		this.mensagemErro = mensagemErro;
	}

	public String getMensagemErro() {
		return mensagemErro;
	}

	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	public int obterCodigo() {
		return codigo;
	}

	public String obterMensagemErro() {
		return mensagemErro;
	}

	@Override
	public String obterLocalizacao() {
		// Same location string as PatrimonioError and RegistroError return.
		return "00210056";
	}
}
