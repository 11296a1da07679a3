/*
 * Donation-term errors following the same pattern as the other composable catalogues: a declared
 * code and message per constant plus a per-thread composed message. comporMensagemReplace fills
 * the text for the current thread, and obterMensagemErro returns it when present, otherwise the
 * declared one.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum TermoDoacaoError implements IReturnError {

	ID_NULL(2, " Informeo o id  "), NUMPROCESSO_NULL(3, " Informe o número do processo  "),
	NUMTERMO_NULL(3, " Informe o número do termo "), DTPROCESSO_NULL(4, " Informe a data do processo  "),
	DTTERMO_NULL(5, " Informe a data do termo  "), UNIDADEEXTERNA_NULL(8, " Informe a unidade externa ou um órgão. "),
	MOVIMENTACOES_NULL(9, " Informe a movimentação "), ENTIDADE_ADMIN_ORIGEM_NULL(10, " Informe o órgão origem  "),
	USUARIOCADASTRO_NULL(12, " Informe o usuario cadastro  "),
	DOACAO_DE_ADM_DIRETA_PARA_ADM_DIRETA(16, "Não é permitido doação entre órgãos da administração direta."),
	DATA_DOACAO_MAIOR_QUE_DATA_ATUAL(17, "Data da doação é maior que atual."),
	DOIS_DESTINOS(18, "Unidade Externa e órgão foram selecionado, favor escolher apenas 1(um)."),
	SEM_MOVIMENTACOES(19, "Não foi inserido nenhum registro ao termo."),
	DESTINO_GESTOR_INVALIDO_TIPO(20, "Não é permitido doação para unidades externas que não sejam"
			+ " órgãos municipais ou filantrópicas"),
	DESTINO_GESTOR_INVALIDO_ORGAO(20, "Esta doação não é permitida para órgãos"),
	DESTINO_GESTOR_INVALIDO_NULL(20, "A unidade Externa não foi localizada"),
	/**
	 * The <> marker is where comporMensagemReplace's argument goes; read without composing, the
	 * message shows the marker itself.
	 */
	PATRIMONIO_STATUS_INVALIDO_GESTOR(21, "O patrimônio <> não está disponível para doação.");

	private int codigo;
	private String mensagemErro;
	/**
	 * Kept per constant and per thread, so a message composed on one request thread is not seen by
	 * another.
	 */
	private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();

	@Override
	public String obterMensagemErro() {
		String composta = mensagemComposta.get();
		return composta != null ? composta : mensagemErro;
	}

	@Override
	public int obterCodigo() {
		return codigo;
	}

	private TermoDoacaoError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;

	}

	/**
	 * Composes the constant's message for the current thread and returns the same constant. Later
	 * callers on that thread see the substituted text; the declared one stays.
	 */
	public TermoDoacaoError comporMensagemReplace(String msg) {
		// Built from the declared mensagemErro each time, so a second call replaces the first
		// result rather than extending it.
		mensagemComposta.set(SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg));
		return this;
	}

	@Override
	public String obterLocalizacao() {
		return "00210001";
	}

}
