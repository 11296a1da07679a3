/*
 * Movement-term errors: required fields, date ordering between movement, return and receipt, and
 * the choice of a single destination. obterMensagemErro returns a per-thread composed message when
 * one exists and the declared one otherwise; comporMensagemReplace is how that composed text is
 * set, so a caller composes and then reads or throws the constant on the same thread.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum TermoMovimentacaoError implements IReturnError {

	NUMTERMO_NULL(3, " Informe o número do termo."), TIPO_MOVIMENTACAO_NULL(5, " Informe o tipo movimentação."),
	UNIDADE_LOCALIZACAO_ORGEM_NULL(7, " Informe a unidade de localização origem."),
	UNIDADE_LOCALIZACAO_DESTINO_NULL(8, " Informe a unidade de localização destino."),
	LOCALIZACAO_NULL(9, " Informe a localização."), USUARIO_CADASTRO_NULL(10, " Informe o usuario."),
	DATA_RECEBIMENTO_NULL(13, "Data de recebimento não preenchida. "),
	/**
	 * Holds a <> marker, so it is meant to be composed with the detail of the rejected date before
	 * use.
	 */
	DATA_RECEBIMENTO_INVALIDA(14, "Data de recebimento inválida <>"), DATA_OFICIO_NULA(15, "Informe a data do oficio"),
	NUMERO_OFICIO_NULO(16, "Informe o número do oficio"), SEM_MOVIMENTACOES(18, "Não foi inserido nenhum registro ao termo."),
	DATA_MOVIMENTACAO_NULA(19, "Informe a data da movimentação."),
	DATA_MOVIMENTACAO_INVALIDA(19, "Informe uma data de movimentação válida."), INFORME_UM_DESTINO(20, "Informe um destino."),
	DATA_DEVOLUCAO_NULA(21, "Informe a data de devolução"), BENS_NAO_SELECIONADOS(22, "Nenhum bem "
			+ "foi selecionado para esta movimentacão."), DOIS_DESTINOS_SELECIONADOS(23, "Informe apenas um destino"),
	DATA_RETORNO_NULL(24, "Informe data de retorno"),
	DATA_RETORNO_ANTERIOR_A_MOVIMENTACAO(25, "Informa data de retorno posterior a data de movimentação."),
	DATA_RECEBIMENTO_NULA(26, "Informe a data de recebimento"),
	DESTINO_NULL(28, " Informe a órgão de destino."),
	UNIDADE_LOCALIZACAO_E_UNIADE_EXTERNA_NULA(29, "Informe uma Unidade Externa ou órgão de origem."),
	UNIDADE_LOCALIZACAO_NULA(30, "Informe um órgão de origem."),
	TIPO_MOVIMENTACAO_NAO_DEFINIDO(31, "O tipo da movimentação não pode ser identificado.");

	private String mensagemErro;
	/**
	 * Separate slot per constant and per thread; its initial value is null, which
	 * obterMensagemErro treats as not composed.
	 */
	private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();
	private int codigo;

	@Override
	public String obterMensagemErro() {
		String composta = mensagemComposta.get();
		return composta != null ? composta : mensagemErro;
	}

	@Override
	public int obterCodigo() {
		return codigo;
	}

	private TermoMovimentacaoError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	/**
	 * Composes this shared constant's message for the current thread and returns the same
	 * instance. Each call substitutes into the original text, so a later call receives its own
	 * detail.
	 */
	public TermoMovimentacaoError comporMensagemReplace(String msg) {
		// SispatStringUtil receives the declared text and msg, and its result is stored as is, so
		// a null result would make obterMensagemErro fall back to the declared message.
		mensagemComposta.set(SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg));
		return this;
	}

	@Override
	public String obterLocalizacao() {
		// Shares its location value with TermoDoacaoError, so the location alone does not tell
		// these two catalogues apart.
		return "00210001";
	}
}
