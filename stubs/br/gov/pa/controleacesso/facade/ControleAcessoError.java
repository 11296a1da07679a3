/*
 * Plain stand-in for the ControleAcesso sign-in service's error codes: the refusals that its facade
 * returns inside a NegocioException.
 */
package br.gov.pa.controleacesso.facade;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

import java.text.DecimalFormat;

/**
 * Erros do controle de acesso.
 */
public enum ControleAcessoError implements IReturnError {

	LOGIN_INVALIDO(1, "Login ou senha inválidos."),
	PASSAPORTE_INVALIDO(2, "O passaporte é inválido ou a sessão foi encerrada."),
	SEM_PERMISSAO(3, "Usuário sem permissão para executar a ação."),
	SENHA_ATUAL_INVALIDA(4, "A senha atual não confere."),
	NOVA_SENHA_NAO_INFORMADA(5, "Informe a nova senha.");

	/** Localização dos erros do controle de acesso */
	private static final String LOCALIZACAO = "0000000100001";

	private String mensagemErro;
	private int codigo;

	ControleAcessoError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	@Override
	public String obterMensagemErro() {
		return this.mensagemErro;
	}

	@Override
	public int obterCodigo() {
		return this.codigo;
	}

	@Override
	public String obterCodigoAnexo() {
		return LOCALIZACAO + new DecimalFormat("000").format(this.codigo);
	}

	@Override
	public String obterLocalizacao() {
		return LOCALIZACAO;
	}
}
