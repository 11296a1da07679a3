/*
 * Enum of vehicle-lot error constants that maps each validation or deletion failure to a numeric
 * code and a fixed Portuguese message. Callers read them through the IReturnError getters, and
 * every constant reports the same location string.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum LoteVeiculoError implements IReturnError{

	LOCALIZACAO_NULL(3," Informe a localização. "),
	STATUSDETRAN_NULL(4," Informe o status do detran. "),
	PATRIMONIOS_NULL(9," Informe os patrimônios. "),
	LOTE_IMPEDIDO_EXCLUSAO(11," O Lote do veículo não pode ser excluido ."),
	BEM_PLACA_NULL(12,"Informe a placa do veículo. "),
	BEM_CHASSI_NULL(13," Informe o chassi do veículo. "),
	BEM_MARCA_NULL(14," Informe a marca do veículo. "),
	BEM_MODELO_NULL(15," Informe o modelo. "),
	BEM_RENAVAM_NULL(16," Informe o renavam do veículo. "),
	BEM_ANO_NULL(17," Informe o ano de fabricação do veículo. "),
	LOTE_SEM_ARREMATANTE(18," O Lote do Veículo está sem arrematante. "),
	LOTE_SEM_NUMERO(19," O Lote do Veículo não está numerado . ")


	;

	private String mensagemErro;
	private int codigo;

	private LoteVeiculoError(final int codigo ,final String mensagemErro){
	 this.codigo = codigo;
	 this.mensagemErro = mensagemErro;
	}

	/**
	 * Returns the declared text unchanged, since this enum has no per-thread composition and its
	 * messages are fixed at construction.
	 */
	public String obterMensagemErro() {
		return mensagemErro;
	}

	public int obterCodigo() {
		return codigo;
	}
	
	public String obterLocalizacao() {
		return "00210025";
	}
}
