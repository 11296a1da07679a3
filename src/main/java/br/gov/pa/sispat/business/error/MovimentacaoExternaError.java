/*
 * Enum of external-movement errors covering missing fields, agency-type checks, prior-movement
 * checks, failed term creation and date-ordering rules. Each constant holds a code and a declared
 * message. obterMensagemErro returns the text composed on the current thread if there is one, and
 * otherwise the declared text. Every constant reports the same location.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

/**
 * Error codes for external movements. Messages containing "<>" carry a marker.
 * comporMensagemReplace hands the declared message and msg to SispatStringUtil to compose the final
 * text, kept per thread.
 */
public enum MovimentacaoExternaError implements IReturnError{


	/**
	 * Codes are not consecutive; gaps such as 6, 7, 10 and 12 have no constant here.
	 */
	REGISTRO_NULL(1, "Informe o Registro. "),
	DATA_NULL(2," Informe a data da movimentação. "),
	DATAATUALIZACAO_NULL(3," Informe a data Atualização. "),
	DATARETONO_NULL(4," Informe a Data Retono. "),
	FORNECEDORDESTINO_NULL(5," Informe o Fornecedor Destino. "),
	ENTIDA_ADMINISTRATIVA_DESTINO_NULL(8," Informe o órgão Destino. "),
	ENTIDA_ADMINISTRATIVA_ORIGEM_NULL(9," Informe o órgão Origem. "),
	TIPO_NULL(11," Informe o  Tipo de Movimentação. "),
	ENTIDA_ADMINISTRATIVA_ORIGEM_NAO_E_DE_ADMINISTRACAO_DIRETA(14,"Órgão de Origem não é de administração direta."),
	ENTIDA_ADMINISTRATIVA_DESTINO_NAO_E_DE_ADMINISTRACAO_DIRETA(15,"Órgão de Destino não é de administração direta."),
	BEM_SEM_BAIXA_PATRIMONIO(16, "Bem não possui registro de baixa de patrimônio."),
	/**
	 * If this message is read through obterMensagemErro without a prior comporMensagemReplace on
	 * the same thread, the text shows <> literally.
	 */
	NAO_EXITE_OCORRENCIA_MANUTENCAO_REPARO(18,"<> não possui ocorrência de Manutenção/Reparo."),
	MOVIMENTACAO_DO_BEM_NAO_PRECEDE_DE_UMA_CESSAO(19,"Bem não procede de uma Cessão."),
	MOVIMENTACAO_DO_BEM_NAO_PRECEDE_DE_UM_EMPRESTIMO(20,"Bem não procede de um Empréstimo."),
	MOVIMENTACAO_DO_BEM_NAO_PRECEDE_DE_UMA_MOVIMENTACAO_MANUTENCAO_OU_REPARO(21,"Bem não possui como ultima movimentação Manutenção/reparo"),
	USURIO_CADASTRO_NULO(22, "O usuário de cadastro está nulo."),
	ULTIMA_OCORRENCIA_NAO_E_MANUTENCAO_REPARO(23, "Ultima ocorrência do patrimonio do Bem não é Manutenção/Reparo"),
	TERMO_MANUTENCAO_REPARO_NULO(24, "Termo Manutenção/Reparo não foi criado e cadastro interrompido."),
	TERMO_MOVIMENTACAO_NULO(25, "Termo Movimentação não foi criado. A movimentação não foi realizada."),
	TERMO_DOACAO_NULO(26, "Termo de Doação não foi criado e cadastro interrompido."),
	REGISTROS_NULL(27," Não há Registro selecionados. "),
	ALGUNS_REGISTRO_JA_TEM_ESSA_MOVIEMNTACAO(28, "Resgistro(s) já possui essa movimentação."),
	MOTIVO_DA_BAIXA_DO_REGISTRO_NAO_E_INSERVIVEL(29, "Bem <> não possui motivo de baixa inservivel"),
	REGISTRO_SEM_REGISTRO_BAIXA(30, "Bem <> não possui baixa"),
	SEM_PARAMETRO_DE_PESQUISA(31, "Necessário informar parâmetro de pesquisa."),
	NAO_E_PATRIMONIO(32, "Bem <> selecionado não está tombado no órgão."),
	PATRIMONIO_NAO_ESTA_NA_UNIDADE_GESTORA(33, "O patrimônio não esta na unidade Gestora."),
	PATRIMONIO_NAO_ESTA_DISPONIVEL_PARA_LEILAO(34, "O patrimônio não esta disponivel para leilão"),
	BAIXA_DE_BENS_NAO_EH_TRANSFERENCIA(38, "Bem não possui  baixa por transferencias."),
	DATA_RETORNO_ANTERIOR_DATA_MOVIMENTACAO(39, "Data de retorno não pode ser anterior a data de movimentação."),
	DATA_DEVOLUCAO_ANTERIOR_DATA_MOVIMENTACAO(40,"Data de devolução não pode ser anterior a data de movimentac\u00e3o."),
	DATA_RECEBIMENTO_ANTERIOR_DATA_ULTIMA_MOVIMENTACAO(41, "Bem <> não pode movimentar devido a data de recebimento é inferior a data da movimentação/reparo ao forncedor"),
	DATA_MOVIMENTACAO_INFERIOR_ATUAL(43, "Informe data da movimentação inferior ou igual a data atual."),
	DATA_RECEBIMENTO_INFERIOR_ATUAL(44, "Informe data do recebimento inferior ou igual a data atual."),
	DATA_DEVOLUCAO_ANTERIOR_DATA_MOVIMENTACAO_PARA_MANUTENCAO(45, "Data de devolução não pode ser anterior a data atual e data de movimentação."),
	DATA_RETORNO_ANTERIOR_DATA_ATUAL(46, "Data de retorno não pode ser anterior a data de atual."),
	DATA_MOVIMENTACAO_ANTERIOR_ATUAL(47, "Data da movimentação anterior data atual"),

	DATA_MOVIMENTACAO_INFERIOR_ATUAL_MANUTENCAO_REPARO(48,"Data da movimentação anterior a data atual."),
	/**
	 * Carries code 43, the same as DATA_MOVIMENTACAO_INFERIOR_ATUAL, so obterCodigo alone cannot
	 * tell the two apart; compare the constants themselves.
	 */
	DATA_DOACAO_SUPERIOR_ATUAL(43, "Informe data da daoção inferior ou igual a data atual."),
	/**
	 * Shares code 47 with DATA_MOVIMENTACAO_ANTERIOR_ATUAL in the same way.
	 */
	DATA_MOVIMENTACAO_SUEPERIOR_ATUAL(47, "Informe data da movimentação inferior data atual")
	;

	private int codigo;
	private String mensagemErro;
	/**
	 * Holds the composed message per constant and per thread. It starts empty on each thread,
	 * which makes obterMensagemErro fall back to mensagemErro.
	 */
	private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();

	private MovimentacaoExternaError(final int codigo ,final String mensagemErro){
	 this.codigo = codigo;
	 this.mensagemErro = mensagemErro;
	}

	public String obterMensagemErro() {
		// A composed text wins over the declared message, even one built earlier on the same
		// thread for another request, because nothing in this enum removes it.
		final String composta = mensagemComposta.get();
		return composta != null ? composta : mensagemErro;
	}

	/**
	 * Composes the message from the declared text for the current thread and returns the constant.
	 * Each call works on the declared text, not on a previously composed message.
	 */
	public MovimentacaoExternaError comporMensagemReplace(final String msg){
		// Overwrites any earlier composition on this thread, while other threads keep theirs.
		// Returning this lets a caller compose and pass the constant in one expression.
		mensagemComposta.set(SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg));
		return this;
	}

	public int obterCodigo() {
		return codigo;
	}


	public String obterLocalizacao() {
		return "00210048";
	}

}
