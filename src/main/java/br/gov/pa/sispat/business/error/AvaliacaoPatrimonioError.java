package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum AvaliacaoPatrimonioError implements IReturnError {

	/**
	 * Several messages keep leading or trailing spaces; they are returned exactly as written.
	 */
	DATA_NULL(2, " Informe a data de avaliaçao"),
	DATA_INVALIDA(3, " A data da avaliação não pode ser maior que a atual "),
	PATRIMONIO_NULL(4, " Informe o Patrimônio "),
	RECOMENDACAO_NULL(5, " Informe a Recomendação "),
	TIPOOCORRENCIA_NULL(6, " Informe o Tipo de Ocorrência "),
	TIPOOCORRENCIA_INVALIDO(7, "O Tipo de Ocorrência é inválido."),
	LAUDO_AVALIACAO_NULL(8, "Não possui laudo de avaliação"),
	PATRIMONIO_INVALIDO(14, "O Patrimônio <> é inválido. "),
	PATRIMONIO_INVALIDO_NAO_INVERVIVEL(15, "O Patrimônio <> não possui ocorrência de inservível."),
	PATRIMONIO_INVALIDO_NAO_RECOLHIDO(16, "O Patrimônio <> não está recolhido."),
	PATRIMONIO_INVALIDO_JA_AVALIADO(17, "O Patrimônio <> já possui avaliação."),
	PATRIMONIO_BANCO_BENS(178, "O Patrimônio <> possui uma requisição não avaliada no banco de bens."),
	LAUDO_AVALIACAO_BEM_BAIXADO(19, "O laudo possui avaliações de bens já baixados."),
	PATRIMONIO_SEM_OCORRENCIA(20, "O patrimônio <> não possui ocorrências. "),
	PATRIMONIO_SEM_OCORRENCIA_INSERVIVEL(21, "O patrimônio <> não possui ocorrência de inservibilidade. ");

	private int codigo;
	private String mensagemErro;
	private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();

	/* Construtor */
	private AvaliacaoPatrimonioError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	/**
	 * Retorna a mensagem de erro.
	 */
	public String obterMensagemErro() {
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
     * Keeps the helper's result for the current thread and returns the constant itself, so it can
     * be thrown directly. The text is always composed from the original message, so the
     * placeholder is available on every call.
     */
    public AvaliacaoPatrimonioError comporMensagemRepalce(String msg) {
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
		return "00210040";
	}
}
