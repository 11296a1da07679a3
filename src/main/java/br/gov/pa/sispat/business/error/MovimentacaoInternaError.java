/*
 * Enum of internal-movement errors for moving assets between units, covering missing fields,
 * occurrence checks, blocked deletion, destination rules and date rules. Besides fixed codes and
 * messages, it keeps a per-thread message that obterMensagemErro prefers. That message is filled
 * either by composing the declared text with caller values or by inserirMensagemErro setting it
 * outright.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum MovimentacaoInternaError implements IReturnError {

	REGISTRO_NULL(1, "Informe o Registro."),
	DATA_NULL(2,"Informe a Data Movimentação. "),
	DATAATUALIZACAO_NULL(3," Informe a data atualizacao "),
	TIPO_NULL(7," Informe o tipo "),
	UNIDADELOCALIZACAODESTINO_NULL(8," Informe a unidade localização de Destino "),
	UNIDADELOCALIZACAOORIGEM_NULL(9," Informe a unidade localização de Origem "),

	MSG_ERROR(16, "Bem sem Ocorrência."),
	BEM_SEM_OCORRENCIA_DE_INSERVIBILIDADE(17, "Bem sem ocorrencia do tipo inservivel."),

	USURIO_CADASTRO_NULO(19, "O usuário de cadastro está nulo."),
	SEM_PARAMETRO_DE_PESQUISA(20, "Necessário informa parâmetro de pesquisa."),
	TERMO_COM_RECEBIMENTO(22," Termo da Movimentação com registro de recebimento."),
	/**
	 * This is the constant here with two <> markers; the varargs comporMensagemReplace takes
	 * several values in one call.
	 */
	MOVIMENTACAO_IMPEDIDA_DE_SER_EXCLUIDO(24,"Bem <> com movimentação <>,  impedide a exclusão."),

	REGISTRO_NAO_PODE_SER_MOVIMENTADO_PARA_UNIDADE_DESTINO(27, "Bem não pode ser movimentado para unidade destino."),
	/**
	 * Shares code 27 with the constant above, so the two differ only by identity and message.
	 */
	BEM_MOVIMENTADO(27, "Bem <> movimentado em outro termo."),
	DESTINOS_IGUAIS(28, "Por favor informe destinos diferentes."),


	DATA_MAIOR_QUE_ATUAL(30,"Por favor informe data inferior ou igual a data atual."),
	DATA_NAO_E_POSTERIOR_A_DATA_DE_RETORNO_MANUTENCAO_REPARO(31, "Informe data  de movimentação maior que a data do recebimento do retorno da manutenção/reparo, sendo inferior ou igual à atual"),
	DATA_RECEBIMENTO_MAIOR_QUE_ATUAL(32, "Informe a data de recebimento inferior ou igual a data atual."),
	DATA_RECEBIMENTO_NULA(33, "Informe a data de recebimento"),
	PERFIL_NAO_INFORMADO(34 , "O perfil de identificação não foi informado.");
	;
	
    private int codigo;
    private String mensagemErro;
    /**
     * A per-constant, per-thread slot shared by both compose methods and inserirMensagemErro.
     * Whichever of them ran last on a thread decides what obterMensagemErro returns.
     */
    private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();


	private MovimentacaoInternaError(final int codigo, final String mensagemErro){
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	public String obterMensagemErro() {
		String composta = mensagemComposta.get();
		return composta != null ? composta : mensagemErro;
	}

	public int obterCodigo() {
		return codigo;
	}

	/**
	 * Single-value form. It composes from the declared text, kept for the current thread, so later
	 * callers still find the original markers.
	 */
	public MovimentacaoInternaError comporMensagemReplace(final String msg) {
		mensagemComposta.set(SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg));
		return this;
		
	}
	
	/**
	 * Varargs form for several values; like the single form, it starts from the declared text and
	 * replaces any earlier composition on this thread. Java picks the single-String overload when
	 * given one argument.
	 */
	public MovimentacaoInternaError comporMensagemReplace(final String... msg) {
		mensagemComposta.set(SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg));
		return this;
	}
	
	/**
	 * Sets the message directly for the current thread, replacing any earlier composed message.
	 */
	public void inserirMensagemErro(final String mensagemErro){
		mensagemComposta.set(mensagemErro);
	}

	public String obterLocalizacao() {
		return "00210049";
	}

}
