/*
 * Incineration-term errors: field presence and date checks, the link to a write-off term and the
 * state of its assets. Each constant holds a fixed code and message set by the constructor; there
 * is no composition step or setter, so obterMensagemErro always returns the declared text and
 * every accessor is read-only.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum TermoIncineracaoError implements IReturnError {

	NUMEROTERMO_NULL(1, " Informe o número do termo. "), DATATERMO_NULL(2, " Informe a data do termo. "),
	DATATERMO_INVALIDA(3, " A data do termo está inválida. "), DATADECRETO_NULL(4, " Informe a data do decreto. "),
	DATADECRETO_INVALIDA(5, " A data do decreto está inválida. "), NUMERODECRETO_NULL(6, " Informe o/a numeroDecreto. "),
	DATAPUBLICACAO_NULL(7, " Informe a data da publicação. "),
	DATAPUBLICACAO_INVALIDA(8, " A data da publicação está inválida. "), DATAREUNIAO_NULL(9, " Informe a data da reunião. "),
	DATAREUNIAO_INVALIDA(10, " A data da reunião está inválida. "), TERMOBAIXA_NULL(11, " Informe o/a termoBaixa. "),
	ENTIDADE_ADMIN_NULO(12, "O órgão não foi informado."), USUARIOCADASTRO_NULL(13, " Informe o/a usuarioCadastro. "),
	/**
	 * From here on the constants cover rules on the selected write-off term rather than missing
	 * fields: it must belong to the user's órgão, call for incineration, have no incineration term
	 * yet and hold no alienated, externally transferred or already incinerated assets.
	 */
	TERMO_ENTIDADE_ADMIN_INVALIDO(14, " O termo de baixa deve pertencar ao órgão do usuário."),
	TERMO_BAIXA_NAO_INCINERACAO(15, " O termo de baixa selecionado não determina a incineracao."),
	TERMO_BAIXA_COM_TERMO_INCINERACAO(16, " O Termo de baixa já possui um termo de incineracao. "),
	PATRIMONIO_ALIENADOS(17, "O termo de baixa contém patrimônios alienados."),
	PATRIMONIO_TRANSFERIDOS(18, "O termo de baixa contém patrimônios que foram transferidos externamente."),
	PATRIMONIO_INCINERADO(19, "O termo de baixa contém patrimônios que já foram incinarados.");

	private int codigo;
	private String mensagemErro;

	@Override
	public String obterMensagemErro() {
		return mensagemErro;
	}

	@Override
	public int obterCodigo() {
		return codigo;
	}

	private TermoIncineracaoError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	@Override
	public String obterLocalizacao() {
		return "00210033";
	}

}
