/*
 * Enum of errors raised when registering or attending occurrences on assets, covering missing
 * dates, type or user, user-role limits, last-movement checks and invalid attendance dates. Each
 * constant's code and message are read through the overridden IReturnError methods.
 * setMensagemErro can replace a message on the shared constant.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum OcorrenciaError implements IReturnError{

	
	/**
	 * Codes 9 and 10 have no constant in this enum.
	 */
	DATACADASTRO_NULL(1, "Informe a Data do Cadastro."),
	DATAOCORRENCIA_NULL(2,"Informe a Data da Ocorrência."),
	DATA_INVALIDA(3, "A data da ocorrência não pode ser maior que a data corrente."),
	TIPO_NULL(4,"Informe o Tipo da Ocorrência."),
	USUARIO_NULO(5, "O usuário não foi informado."),	
	USUARIO_NAO_AGENTE(6,"O usuário não é agente responsável."),
	USUARIO_NAO_OPERACIONAL(7, "O usuário não é operacional."),	
	BEM_NULO(8, "O bem não foi encontrado."),
	ULTIMA_MOV_IGUAL_RECOLHIMENTO(11, "A última movimentação do bem é de recolhimento."),
	ULTIMA_MOV_DIFERENTE_DE_RECOLHIMENTO(12, "O bem está recolhido."),
	REGISTRO_NULO(13, "O patrimônio ou sequencial não foi informado."),
	NENHUM_PARAMETRO_DE_PESQUISA_INFORMADO(14, "Nenhum parâmetro de pesquisa informado."),
	DATA_ATENDIMENTO_NULL(15, "Informe a data do atendiemnto."),
	DATA_ATENDIMENTO_INVALIDA(16, "Informe uma data de atendimento valída."),
	/**
	 * Code 16 is used by three constants in a row: this one, the one above and
	 * REGISTRO_COM_OCORRENCIA. A caller mapping by obterCodigo cannot tell them apart.
	 */
	DATA_ATENDIMENTO_INVALIDA_PRE_OCORRENCIA(16, "Informe uma data de atendimento após a ocorrência."),

	REGISTRO_COM_OCORRENCIA(16, "O patrimônio já possui uma ocorrência não atendida."),
	OPERACIONAL_TIPO_INVALIDO_MANUTENCAO(17, "Agentes operacionais não podem registrar ocorrências de manutenção/reparo."),
	OPERACIONAL_TIPO_INVALIDO_INSERVIVEL_NAO_DISTRIBUIDO(18, "Patrimônios não distribuídos não podem receber ocorrências de inservibilidade."),	
	AGENTE_TIPO_INVALIDO_EMPRESTADO(19, "Agentes responsáveis não podem registrar ocorrências para bens emprestados."),	
	REGISTRO_MOVIMENTADO_NAO_RECEBIDO(20, "Patrimônios movimentados e não recebidos não pode receber ocorrências."),	
	
	;

	private int codigo;
	private String mensagemErro;
	
	private OcorrenciaError(final int codigo, final String mensagemErro){
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	@Override
	public String obterMensagemErro() {
		return mensagemErro;
	}
	
	

	/**
	 * Changes the message of the constant itself, visible to every thread, since this enum keeps
	 * no per-thread copy.
	 */
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;	
	}



	@Override
	public int obterCodigo() {
		return codigo;
	}



	@Override
	public String obterLocalizacao() {
		return "00210043";
	}

}
