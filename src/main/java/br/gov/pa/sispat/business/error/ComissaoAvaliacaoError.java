/*
 * Lists the errors from validating an evaluation commission: missing members, dates or portaria, a
 * minimum of three evaluators, vigência periods and links to laudos. Each constant pairs a code
 * with a message behind IReturnError. With no setter, the text stays as declared.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum ComissaoAvaliacaoError implements IReturnError {

	AVALIADORES_NULL(1, " Informe os avaliadores. "),
	DATA_FIM_NULL(2, " Informe a data Fim. "),
	DATA_INICIO_NULL(3, " Informe a data de início. "),
	NUMERO_PORTARIA_NULL(4, " Informe o número da portaria. "),
	ENTIDADE_ADMIN_NULL(5, "A entiade administrativa não foi encontrada. "),
	AVALIADORES_MIN_INVALIDO(6, "A comissão de avaliação deve ter pelo menos três elementos "),
	/**
	 * All three period constants use code 8, so the constant or its message, not obterCodigo,
	 * tells which date rule failed.
	 */
	PERIODO_INVALIDO(8, "A data final da vigência não pode ser anterior a data inicial."),
	PERIODO_INVALIDO_INICIO(8, "A data inicial da vigência não pode ser posterior a hoje."),
	PERIODO_INVALIDO_FIM(8, "A data final da vigência não pode ser anterior a hoje."),
	COMISSAO_COM_LAUDOS(9, "A conissão de avaliação possui laudos."),
	MATRICULA_NAO_NUMERICA(11, "A matriculo do usuário é um valor numérico"),
	AVALIADOR_PATRIMONIO_NAO_OPERACIONAL(12, "O avaliador selecionado do patrimônio é inválido."),
	COMISSAO_VINCULADA_ALTERACAO(13, "A comissão está vinculada a um laudo de avaliação. Não pode ser alterada. ");

	private int codigo;
	private String mensagemErro;

	/* Construtor */
	private ComissaoAvaliacaoError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	/**
	 * Retorna a mensagem de erro.
	 */
	public String obterMensagemErro() {
		return mensagemErro;
	}

	/**
	 * Retorna a código.
	 */
	public int obterCodigo() {
		return codigo;
	}

	/**
	 * Retorna a localização.
	 */
	public String obterLocalizacao() {
		// Every constant of this enum returns this same location.
		return "00210042";
	}

}
