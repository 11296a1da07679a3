/*
 * Validation errors for agreement types (tipo de convênio): required description, code and
 * situation, duplicate descriptions and edits to deactivated records, each with a fixed code and
 * message under one location.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum TipoConvenioError implements IReturnError {

	DESCRICAO_NULA(1, "Informe a descrição."), CODIGO_NULO(2, "Favor definir um codigo para este tipo de convênio."),
	SITUACAO_NULA(3, "Selecione o campo 'Situação'"), DESCRICAO_DUPLICADA(4, "Um tipo de convênio já foi cadastrado com essa descrição"),
	/**
	 * The escaped quotes put literal double quotes around desativados in the text shown to the
	 * user.
	 */
	ALTERACAO_NAO_PERMITIDA(5, "Não é permitido a operação de alteração para registros \"desativados\"");

	private String mensagemErro;
	private int codigo;

	@Override
	public int obterCodigo() {
		return this.codigo;
	}

	@Override
	public String obterMensagemErro() {
		return this.mensagemErro;
	}

	@Override
	public String obterLocalizacao() {
		return "00210002";
	}

	private TipoConvenioError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

}
