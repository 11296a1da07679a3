/*
 * Lists the errors raised while validating and searching baixas of patrimônio, each pairing a code
 * with a message behind IReturnError. A caller can call comporMensagemRepalce before the error is
 * read, so that obterMensagemErro returns the composed text on that thread. setMensagemErro
 * replaces the declared text for all threads.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum BaixaPatrimonioError implements IReturnError {

	DATA_NULL(1, "Informe a Data."),
	DOCUMENTO_NULL(3, "Informe o Documento."),
	MOTIVO_NULL(4, "Informe o Motivo."),
	ENTIDADE_ADMIN_NULL(5, "Informe o órgão."),
	DATA_MENOR_QUE_A_OCORRENCIA(6, "Data da Baixa menor que a data da ocorrência."),
	DATA_MAIOR_QUE_A_ATUAL(7, "Data da Baixa maior que a data da ocorrência."),
	SEM_PARAMETRO_DE_PESQUISA(8, "Necessário informar parâmetro de pesquisa."),
	BEM_NAO_ESTA_NA_UNIDADE_DE_PATRIMONIO(9, "O bem não está localizado na unidade patrimônio do órgão do usuário."),
	BEM_NAO_POSSUI_MOVIMENTACAO_TIPO_RECOLHIMENTO(10, "Bem não possui movientação tipo recolhimento."),
	BEM_NAO_ESTA_SOB_AVALIACAO_DE_PATRIMONIO(12, "O Bem não está sob avaliação."),
	BEM_NAO_POSSUI_NUMERO_DO_LAUDO_DE_AVALIACAO(13, "Bem não possui numero do Laudo de Avaliação."),
	BAIXA_NAO_PODE_SER_ALTERADA(16, "Baixa de patrimônio não pode ser alterada. Bem já avaliado."),

	/**
	 * Several constants below keep the <> marker in their text, for example PATRIMONIO_JA_BAIXADO.
	 * The declared text, marker included, is what comporMensagemRepalce hands to the helper.
	 */
	PATRIMONIO_JA_BAIXADO(21, "O patrimônio <> já está baixado."),
	PATRIMONIO_NAO_BAIXADO(22, "O patrimônio <> não está mais baixado."),
	PATRIMONIO_NAO_ENCONTRADO(23, "Patrimônio não encontrado"),
	PATRIMONIO_ALIENADO(24, "O Patrimônio <> está alienado."),
	PATRIMONIO_REQUISITADO_NAO_AUTORIZADO(26, "O Patrimônio <> está no banco de bens e possui uma requisição não autorizada. "),
	DATA_INICIO_NULA(27, "Favor selecione uma data de início."),
	DATA_FIM_NULA(28,"Favor selecione uma data de fim."),
	DATA_FIM_MENOR_QUE_DATA_INICIO(29,"Data fim é anterior a data início.");

	private int codigo;
	private String mensagemErro;
	/**
	 * Enum constants are shared singletons, so the composition is kept per thread and one thread's
	 * text does not reach another thread's obterMensagemErro.
	 */
	private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();

	/* Construtor */
	private BaixaPatrimonioError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	/**
	 * Retorna a mensagem de erro.
	 */
	public String obterMensagemErro() {
		// When this thread has composed nothing, or setMensagemErro has removed its composition,
		// the declared text is returned.
		String composta = mensagemComposta.get();
		return composta != null ? composta : mensagemErro;
	}

	/**
	 * @param mensagemErro O mensagemErro a ser setado.
	 */
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
		mensagemComposta.remove();
	}
	
    /**
     * Keeps the helper's result for the current thread and returns the constant. Later uses of it
     * on that thread see the composed text; the declared one stays for the next composition.
     */
    public BaixaPatrimonioError comporMensagemRepalce(String msg) {
        // Always starts from mensagemErro, so a second composition replaces the first instead of
        // building on it.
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
		return "00210041";
	}

}
