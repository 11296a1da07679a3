/*
 * Stand-in for the maker's framework class br.gov.prodepa.exception.retorno.Erro (not served by
 * any registry). One error attached to a Retorno: the message and attachment code of an
 * IReturnError, copied when it is attached (the error enums can change their message later), and
 * an optional detail.
 */
package br.gov.prodepa.exception.retorno;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

import java.io.Serializable;

public class Erro implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String tipo;
	private final String codigoAnexo;
	private final String mensagem;
	private final String detalhe;

	public Erro(String tipo, IReturnError erro, String detalhe) {
		this.tipo = tipo;
		this.codigoAnexo = erro.obterCodigoAnexo();
		this.mensagem = erro.obterMensagemErro();
		this.detalhe = detalhe;
	}

	public Erro(String tipo, String codigoAnexo, String mensagem) {
		this.tipo = tipo;
		this.codigoAnexo = codigoAnexo;
		this.mensagem = mensagem;
		this.detalhe = null;
	}

	/** The message meant for the user. */
	public String getMensagem() {
		return mensagem;
	}

	/** The full description shown when debug messages are on. */
	@Override
	public String toString() {
		return tipo + " [" + codigoAnexo + "] " + mensagem
				+ (detalhe == null || detalhe.length() == 0 ? "" : " (" + detalhe + ")");
	}
}
