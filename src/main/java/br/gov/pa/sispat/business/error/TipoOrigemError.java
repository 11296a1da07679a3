/*
 * Errors raised when checking an asset's origin, for an asset that is not found or one not
 * acquired by purchase; codes and location are fixed.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum TipoOrigemError implements IReturnError {

	PATRIMONIO_NAO_LOCALIZADO(1, "O patrimônio não foi localizado."), PATRIMONIO_NAO_COMPRA(2, "O patrimônio não é uma compra.");

	private int codigo;
	private String mensagemErro;

	@Override
	public String obterMensagemErro() {
		return mensagemErro;
	}

	/**
	 * Enum constants are shared instances, so this replaces the message for every later reader on
	 * every thread, not just for the caller.
	 */
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	@Override
	public int obterCodigo() {
		return codigo;
	}

	@Override
	public String obterLocalizacao() {
		return "00210061";
	}

	private TipoOrigemError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}
}
