/*
 * Lists the errors from validating, changing and deleting compras of bens and from searching them
 * by period, each a code and message behind IReturnError. Constants whose text carries <> can be
 * completed per thread with comporMensagemRepalce. obterMensagemErro then returns the composed
 * text on that thread only.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum CompraError implements IReturnError {

	BEM_COMPRA_NULO(1, "O bem não foi localizado."),
	DATA_NULA(2, "Informe a Data."),
	DATA_AQUISICAO_NULA(3, "Informe a data de aquisição."),
	DATA_GARANTIA_NULA(5, "Informe a data da garantia."),
	/**
	 * Shares code 3 with DATA_AQUISICAO_NULA, DATA_NOTA_FISCAL_INVALIDA and DATA_EMPENHO_INVALIDA.
	 * The three garantia constants likewise share code 5, so callers that must tell these apart
	 * have to compare the constants.
	 */
	DATA_AQUISICAO_INVALIDA(3, "Informe uma data de aquisição válida."),
	DATA_GARANTIA_INVALIDA(5, "A Data da garantia não pode ser anterior a data da aquisição."),
	DATA_GARANTIA_INVALIDA_EXPIRADA(5, "A Data da garantia não é válida."),
	MATERIAL_BEM_NULO(20, "Informe o Material."),
	COMPRA_MOVIMENTADA_ALTERACAO_RP(22, "Este bem não pode ter seu registro de patrimônio alterado. Possui movimentações. "),
	COMPRA_NAO_PODE_EXCLUIDA(23, "Não é permitido excluir um bem já movimentado. "),
	DATA_NOTA_FISCAL_INVALIDA(3, "Informe uma data válida para a nota fiscal."),
	DATA_EMPENHO_INVALIDA(3, "Informe uma data válida para o empenho."),
	/**
	 * The TEMPLATE constants name the affected patrimônios through <>. The matching constants
	 * without TEMPLATE give a general text with no marker.
	 */
	OBJETO_DIFERENTE_TEMPLATE_ALTERACAO(24, "A compra não pode ser alterada, os seguintes patrimônios já foram modificados: <> "),
	OBJETO_DIFERENTE_ALTERACAO(25, "A compra não pode ser alterada, vários patrimônios já foram modificados. "),
	OBJETO_DIFERENTE_TEMPLATE_EXCLUSAO(26, "A compra não pode ser alterada, os seguintes patrimônios já foram modificados: <>"),
	OBJETO_DIFERENTE_EXCLUSAO(27, "A compra não pode ser alterada, vários patrimônios já foram modificados. "),
	PATRIMONIO_DISTRIBUIDO_TEMPLATE_EXCLUSAO(28, "As compras não poderam ser excluídas, os seguintes patrimônios já foram modificados: <>"),
	PATRIMONIO_DISTRIBUIDO_EXCLUSAO(29, "As compras não poderam ser excluídas, vários patrimônios já foram modificados. "),
	ALTERACAO_PROIBIDA_BEM_RECEBIMENTO(30, "Este bem não pode ter alguns dados alterados por tererm origem em um recebimento do simas."),
	PATRIMONIOS_COM_RECEBIMENTO_NO_INITERVALO(32, "O patrimônio <> contém recebimento. Não pode compror intervalos."),
	DATA_INICIO_NULA(33, "Favor selecione uma data de início."),
	DATA_FIM_NULA(34,"Favor selecione uma data de fim."),
	DATA_FIM_MENOR_QUE_DATA_INICIO(35,"Data fim é anterior a data inicio."),
	PERIODO_EXCEDE_UM_ANO(36,"O periodo não deve exceder um ano."),
	ENTIDADE_ADMIN_NULL(37, "Informe o órgão."),
	MSG(1000, "");


	private int codigo;
	private String mensagemErro;
	/**
	 * Holds the composed text of this constant for the current thread only, so concurrent requests
	 * composing the same constant do not see each other's text.
	 */
	private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();

	
	/* Construtor */
	private CompraError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	/**
	 * Retorna a mensagem de erro.
	 */
	public String obterMensagemErro() {
		// Returns the declared text when this thread has not composed, or when setMensagemErro has
		// cleared its composition.
		String composta = mensagemComposta.get();
		return composta != null ? composta : mensagemErro;
	}

	/**
	 * @param mensagemErro O mensagemErro a ser setado.
	 */
	public void setMensagemErro(String mensagemErro) {
		// The declared text is shared by all threads, yet only the calling thread's composition is
		// dropped, and other threads keep theirs.
		this.mensagemErro = mensagemErro;
		mensagemComposta.remove();
	}

	/**
	 * Composes from the constant's declared text, keeps the helper's result for the current thread
	 * and returns the constant. The composed message stays until that thread's next composition.
	 */
	public CompraError comporMensagemRepalce(String msg) {
		mensagemComposta.set(SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg));
		return this;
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
		return "00210014";
	}


}
