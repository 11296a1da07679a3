/*
 * Lists the validation and business-rule failures for external units, each pairing a numeric code
 * with a Portuguese message, and exposes them through the IReturnError accessors so callers can
 * report a failure by naming a constant. Every constant returns the same fixed location value,
 * which sets these errors apart from the other error enums, each of which returns its own value.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum UnidadeExternaError implements IReturnError {

	/**
	 * Leading-zero codes such as 01 to 07 are octal literals in Java and equal 1 to 7; an 08 or 09
	 * would not compile, so 8 and 9 below are written without the zero.
	 */
	NOME_NULO(01, "Informe nome."), 
	CPF_NULO(02, "Informe o cpf."), 
	CPF_INVALIDO(03, "insira um cpf válido."), 
	CPF_FORMATO_INVALIDO(04, "Formato do cpf inválido! Exemplo: 999.999.999-99."), 
	CPF_DUPLICADO(05, "O cpf já está cadastrado."), 
	CNPJ_NULO(06, "Informe o cnpj."), 
	CNPJ_INVALIDO(07, "insira um cnpj válido."), 
	CNPJ_FORMATO_INVALIDO(8, "Formato do cnpj inválido! Exemplo: 99.999.999/9999-99."), 
	CNPJ_DUPLICADO(9, "O cnpj já está cadastrado."), 
	CAMPOS_NULOS(10, "Informe os campos obrigatorios."), 
	CIDADE_NULA(11, "Informe a cidade."), 
	RESPONSAVEL_NULO(12, "informe o Responsável."), 
	CEP_NULO(13, "Informe o cep."), 
	ENDERECO_NULA(14, "Informe o endereço."), 
	CARGO_RESPONSAVEL_NULO(15, "Informe o cargo responsável."),
	BAIRRO_NULO(16, "Informe o bairro."), 
	ESTADO_NULO(17, "Informe o Estado."), 
	TIPO_PESSOA_NAO_SELECIONADO(18, "Informe o tipo de pessoa."),
	SITUACAO_NULA(19, "Informe a situação."), 
	/**
	 * Codes are not contiguous: 20, 21, 23 and 25 are absent, so a constant's code cannot be
	 * derived from its position in the list.
	 */
	TELEFONE_NULO(22, "Informe o Telefone."), 
	TIPO_UNIDADE_NULO(24, "Informe o tipo da unidade."), 
	CEP_FORMATO_INVALIDO(26,"Formato inválido do cep! Favor preencher de acordo com o exemplo: 66666-666."), 
	NOME_INVALIDO(27,"Uma unidade externa já foi cadastrada com esse nome"), 
	SEM_PARAMETRO(28,"Sem parâmetro de busca."), 
	UNIDADE_VINCULADA_EXCLUSAO(29,"Unidade está sendo usada. Não pode ser excluída."),
	VINCULO_INEXISTENTE(30,"A unidade externa não está vinculada ao órgão.");

	private int codigo;
	private String mensagemErro;

	private UnidadeExternaError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	public int obterCodigo() {
		return codigo;
	}

	public String obterMensagemErro() {
		return mensagemErro;
	}

	public String obterLocalizacao() {
		return "00210011";
	}

}
