/*
 * Enumerates the errors raised for location units and their patrimony unit, each with a numeric
 * code and a Portuguese message, reported through IReturnError. Unlike the codes, the message can
 * be replaced at run time through a setter. Every constant returns one fixed location value.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum UnidadeLocalizacaoError implements IReturnError {
	/**
	 * Codes start at 2 and skip 1, 3, 10, 12, 15 and 16; the literals 02 to 07 are octal and equal
	 * 2 to 7.
	 */
	ENTIDADE_ADMINSTRATIVA_NULA(02, "Informe o órgão."), 
	DESCRICAO_NULA(04, "Informe a descrição."), 
	DATA_DATA_ATIVACAO_NULA(05, "Informe a data ativação."), 
	IS_E_PATRIMONIO_NULA(06, "Informe o Patrimônio."), 
	AGENTE_RESPONSAVEL_NULO(07, "Informe o Agente responsável."), 
	STATUS_ERROR(8, "Problemas ao inserir status da unidade de localização."),
	ORGAO_VINCULADO_A_PATRIMONIO(9, "O órgão já possui Unidade de Localização como patrimonio."),
	ORGAO_NAO_PERTENCE_AO_USUARIO(11, "órgão especificado não é o órgão do usuario."), 
	/**
	 * The #{usuarioDto.orgao.sigla} text is part of the stored string, and nothing in this enum
	 * replaces it.
	 */
	ENTIDA_ADMINISTRATIVA_ORGAO_SEM_UNIDADE_PATRIMONIO(13, "O órgão #{usuarioDto.orgao.sigla} não possui unidade de patrimônio."),
	UNIDADE_PATRIMONIO_SEM_AGENTE_RESPONSAVEL(14, "A unidade de patrimônio não possui agente responsável."),
	UNIDADE_COM_MOVIMENTACOES_EXCLUSAO(17, "A unidade de localização não pode ser excluída "
			+ "por que contém bens."),
	UNIDADE_COM_REGISTROS_INATIVACAO(18, "A unidade de localização não pode ser inativada "
			+ "por que contém bens."),
	UNIDADE_E_PATRIMONIO_INATIVACAO(19, "A unidade de Patrimônio não pode ser inativada. "
			+ "Primeiro selecione outra unidade para patrimônio."),
	UNIDADE_E_PATRIMONIO_EXCLUSAO(20, "A unidade de Patrimônio não pode ser excluída. "
			+ "Primeiro selecione outra unidade para patrimônio."),
	UNIDADE_DUPLICADA(21, "Esta unidade de localização já foi cadastrada."),
	UNIDADE_PATRIMONIO_NAO_ENCONTRADA(22, "O órgão não tem uma unidade de patrimônio registrada."),
	UNIDADE_NAO_PATRIMONIO(23, "O unidade de localização encontrada não é de patrimônio."),
	MUNICIPIO_NULL(24, "Informe o município.");

	private int codigo;
	private String mensagemErro;

	private UnidadeLocalizacaoError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	public String obterMensagemErro() {
		return mensagemErro;
	}

	/**
	 * Each enum constant is a single shared instance, so a message set here is what every later
	 * caller of obterMensagemErro gets for that constant until it is set again.
	 */
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	public int obterCodigo() {
		return codigo;
	}

	public String obterLocalizacao() {
		return "00210010";
	}

}
