/*
 * Lists the errors for putting a patrimônio into the banco de bens, requesting it and removing it,
 * each pairing a code with a message behind IReturnError. There is no setter and no per-thread
 * composition, so obterMensagemErro returns the declared text every time.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum BancoBensError implements IReturnError {

	/**
	 * Messages are returned exactly as written, leading and trailing spaces included, such as "
	 * Informe a data da Inserção. ".
	 */
	DATAINSERCAO_NULL(1, " Informe a data da Inserção. "),
	DATAINSERCAO_INVALIDA(2, " Informe uma data de Inserção válida. "),
	DATAATUALIZACAO_NULL(4, " Informe a data da Atualização. "),
	USUARIOINSERCAO_NULL(6, " Informe o usuário da Inserção. "),
	USUARIOATUALIZACAO_NULL(9, " Informe o usuário da Atualização. "),
	USUARIO_INVALIDO_REMOCAO_REQUISICAO(10, "Somente o usuário do mesmo órgão que fez a requisição pode removê-la."),
	ENTIDADE_ADMIN_NULL(11, " Informe o órgão. "),
	PATRIMONIO_NULL(13, "Informe o patrimônio. "),
	PATRIMONIO_JA_BANCO(14, "O patrimônio já se encontra no banco de bens. "),
	PATRIMONIO_NAO_ENCONTRADO(15, " O patrimônio não foi localizado. "),
	PATRIMONIO_INATIVO(16, "O patrimônio não está ativo. "),
	PATRIMONIO_BAIXADO(17, "O patrimônio está baixado. "),
	PATRIMONIO_NAO_INSERVIVEL(18, "O patrimônio não possui ocorrência de inservibilidade."),
	PATRIMONIO_EM_FORNECEDOR(20, "O patrimônio está no fornecedor. Não pode ir para o banco de bens."),
	PATRIMONIO_NAO_RECOLHIDO(21, "O patrimônio não está recolhido"),
	PATRIMONIO_FORA_BANCO(22, "O patrimônio não está no banco de bens."),
	PATRIMONIO_SEM_OCORRENCIA(23, "O patrimônio selecionado não possui ocorrência."),
	PATRIMONIO_COM_LAUDO_AVALIACAO(24, "O patrimônio já possui um laudo de avaliação."),

	/**
	 * The BANCOBENS_ constants mostly cover the requisition state of an item already in the bank:
	 * a pending request, an authorisation, or a request that blocks removal.
	 */
	BANCOBENS_JA_REQUISITADO(26, "O patrimônio já possui uma requisição pendente."),
	BANCOBENS_NAO_REQUISITADO(27, "O patrimônio não possui uma requisição."),
	BANCOBENS_REQUISITADO_ALTERACAO(28, "O patrimônio possui uma requisição pendente. Não pode ter a data de inclusão modificada."),
	BANCOBENS_JA_AUTORIZADO(29, "O patrimônio possui uma autorização."),
	BANCOBENS_IMPEDIDO_EXCLUSAO(31, " O Patrimônio não está no banco de bens."),
	BANCOBENS_REQUISITADO_EXCLUSAO_AVALIADO(32, "O patrimônio possui uma requisição já autorizada. Não pode removido da banco de bens."),
	BANCOBENS_REQUISITADO_EXCLUSAO_NAO_AVALIADO(33, "O patrimônio possui uma requisição pendente de avaliação. Não pode removido da banco de bens."),
	BANCOBENS_SEM_PATRIOMONIO(34, "O patrimônio não foi encontrado"),
	PARAMETROS_PESQUISA_VAZIO(35, "Informe parâmetros de pesquisa.");

	/**
	 * Set once by the constructor and not changed afterwards, since no method of this enum writes
	 * these fields.
	 */
	private int codigo;
	private String mensagemErro;

	/* Construtor */
	private BancoBensError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	public String obterMensagemErro() {
		return mensagemErro;
	}

	public int obterCodigo() {
		return codigo;
	}

	/**
	 * Every constant returns the same location string, so it identifies the enum rather than the
	 * single error.
	 */
	public String obterLocalizacao() {
		return "00210054";
	}

}
