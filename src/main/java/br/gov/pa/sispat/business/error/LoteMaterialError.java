/*
 * Enum of material-lot error constants, each pairing a numeric code with a Portuguese message and
 * sharing one location string through IReturnError. A message can be composed per thread:
 * comporMensagemRepalce stores a composed text, and obterMensagemErro then returns it instead of
 * the declared one.
 */
package br.gov.pa.sispat.business.error;

import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum LoteMaterialError implements IReturnError{

	LEILAO_NULL(7,"O leilão do lote não foi localizado."),
	PATRIMONIOS_NULL(8," Informe os patrimônios. "),
	LOTEMATERIAL_IMPEDIDO_EXCLUSAO(9," O lote do Material não pode ser excluido ."),
	PATRIMONIOS_NAO_LOCALIZADOS(10,"Alguns patrimônios não foram localizados."),
	
	PATRIMONIO_NAO_DISPONIVEL_LEILAO(11,"O patrimônio <> não está disponível para leilão."),
	ALTERACAO_INVALIDA_LEILAO_ARRAMATADOS(12,"O lote não pode ser alterados por que o leilao está em arrematação."),
	;

	private String mensagemErro;
	/**
	 * There is one ThreadLocal per constant, so a composition on one thread is invisible to other
	 * threads. It stays set until the next composition on that thread replaces it.
	 */
	private final ThreadLocal<String> mensagemComposta = new ThreadLocal<String>();
	private int codigo;
	
	private LoteMaterialError(final int codigo ,final String mensagemErro){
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
	 * Composes msg into this constant's message for the current thread and returns the constant.
	 * Later obterMensagemErro calls on that thread then see the composed text.
	 */
	public LoteMaterialError comporMensagemRepalce(final String msg){
		// Composition always starts from the declared mensagemErro, so a second call yields text
		// built from the second msg alone, not layered on the first.
		mensagemComposta.set(SispatStringUtil.getMensagemReplacedFromError(this.mensagemErro, msg));
		return this;
	}

	public String obterLocalizacao() {
		return "00210026";
	}
	
}
