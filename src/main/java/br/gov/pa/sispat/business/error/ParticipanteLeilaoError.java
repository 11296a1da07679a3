/*
 * Enumerates the form, business-rule and search errors for auction participants. Each constant
 * pairs a numeric code with a Portuguese message and exposes both through IReturnError, together
 * with one fixed location string. The messages are set only in the constructor and there is no
 * setter, so every caller sees the same text.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum ParticipanteLeilaoError implements IReturnError {
	
	/* erros eminentes de preenchimento*/
	DTO_NULL(1,"O objeto não foi passado para a validação"),
	NOME_NULL(3,  " Informe o nome. "),
	ENDERECO_NULL(4,  " Informe o endereco. "),
	MUNICIPIO_NULL(5,  " Informe o municipio. "),
	ESTADO_NULL(6,  " Informe o estado. "),
	CEP_NULL(7," Informe o cep. "),
	BAIRRO_NULL(8,  " Informe o bairro. "),
	INSCRICAOESTADUAL_NULL(9, " Informe a inscrição estadual. "),
	/**
	 * Shares code 9 with INSCRICAOESTADUAL_NULL, so obterCodigo alone does not tell a missing
	 * state registration from an invalid one. Codes 31 and 32 in the search group repeat the same
	 * way.
	 */
	INSCRICAOESTADUAL_INVALIDA(9, " Informe uma inscrição estadual válida. "),
	CPF_NULL(20,"Informe o CPF. "),
	RG_NULL(21,"Informe o RG. "),
	CNPJ_NULL(22,"Informe o CNPJ. "),
	PAPELLEILAO_NULL(23,  " Informe o papel leilão. "),
	
	/* erros eminentes da regra de negócio*/
	PAPEL_LEILAO_INVALIDO(24, "Informe um papel Leilão válido. "),
	ARREMATANTE_ALTERACAO_INDEVIDA(25, "O Arrematante não pode ser alterado. "),
	LEILOEIRO_ALTERACAO_INDEVIDA(26, "O Leiloeiro não pode ser alterado. "),
	ARREMATANTE_IMPEDIDO_EXCLUSAO(27, " O arrematante não pode ser excluído ."),
	LEILOEIRO_IMPEDIDO_EXCLUSAO(28, " O leiloeiro não pode ser excluído ."),
	ARREMATANTE_DUPLICADO(29, "O arrematante já está cadastrado."),
	LEILOEIRO_DUPLICADO(30, "O leiloeiro já está cadastrado."),
	
	
	/* erros eminentes de pesquisa*/
	DOCUMENTO_PESQUISA_NULL(31 , "Informe o documento para a pesquisa. "),
	CPF_FORMATO_INVALIDO(31,"Informe um CPF válido. "),
	CNPJ_FORMATO_INVALIDO(32,"Informe um CNPJ válido. "), 
	CPF_INVALIDO(31,"Informe um CPF válido. "),
	CNPJ_INVALIDO(32,"Informe um CNPJ válido. ")
	;


	private String mensagemErro;
	private int codigo;
	
	
	private ParticipanteLeilaoError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	@Override
	public String obterMensagemErro() {
		return mensagemErro;
	}

	@Override
	public int obterCodigo() {
		return codigo;
	}

	/**
	 * Returns the same location for every constant of this enum, whatever the code.
	 */
	@Override
	public String obterLocalizacao() {
		return "00210004";
	}


}
