/*
 * Defines the error codes and Portuguese messages for system-user checks, reported through the
 * IReturnError methods. The checks cover missing fields, duplicate users, inactivation or deletion
 * of users that have links, and a profile that does not fit an operation. The message can be
 * changed through a setter and is shared by every use of a constant, while the code and the fixed
 * location value stay as built.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public enum UsuarioSispatError implements IReturnError {

	/**
	 * 01, 04 and 06 are octal literals equal to 1, 4 and 6; the codes then jump from 6 to 11.
	 */
	USUARIO_NULL(01, "O usuário não foi informado."),
	CARGO_NULA(04, "Informe o cargo."), 
	DATA_ATIVACAO_NULA(06, "Informe a data ativação ."), 
	BUSCA_COM_PARAMETROS_NULOS(11, "Buscas com parâmetros nulos."),
	AGENTE_INATIVO_VINCULO(12, "O usuário contém vinculos, não pode ser inativado."), 
	AGENTE_TROCA_ENTIDADE_ADMIN_VINCULO(13,"O usuário contém vinculos, não pode ter seu órgão alterado."), 
	USUARIO_DUPLICADO(14, "Este usuário já está cadastrado"), 
	ENTIDADE_ADMIN_NULL(15, "Informe o órgão."), 
	ENTIDADE_ADMIN_INATIVA(16, "O usuário não pode ser vinculado a um órgão inativo."),
	AGENTE_PATRIMONIO_SEM_USUARIO(17,"O usuário da unidade de patrimônio não está vinculado a um usuário do sistema."), 
	USUARIO_EXCLUSAO_INVALIDA(18, "O usuario está sendo utilizado. Não foi possível excluí-lo."), 
	AGENTE_RESP_EXCLUSAO(19, "Não é possível excluir um usuário."), 
	ORGAO_USUARIO_INVALIDO(20, "O órgão informado para o usuário não é válido"),
	TIPO_PERFIL_USUARIO_NULL (21, "Informe se o usuário é operacional."), 
	USUARIO_INATIVO_ALTERACAO(22, "O usuário não pode ser alterado enquanto inativo."),
	MATRICULA_NAO_NUMERICA(23, "A matrícula deve ser numérica."),
	USUARIO_PERFIL_INVALIDO_OPERACAO(23, "O usuário possui um perfil inválido para a operação."),
	USUARIO_NAO_GESTOR(24, "O usuário não é do órgão gestor."),
	USUARIO_NAO_AGENTE_RESPONSAVEL(25, "O usuário não é agente responsável."),
	USUARIO_NAO_OPERACIONAL(26, "O usuário não é agente operacional."),
	USUARIO_NAO_AGENTE_PATRIMONIO(27, "O usuário não é agente do patrimoniol."),
	USUARIO_NAO_AGENTE_RESPONSAVEL_OPERACIONAL(28, "O usuário não é agente responsável ou agente operacional.");
	
	private String mensagemErro;
	private int codigo;

	private UsuarioSispatError(int codigo, String mensagemErro) {
		this.codigo = codigo;
		this.mensagemErro = mensagemErro;
	}

	@Override
	public String obterMensagemErro() {
		return mensagemErro;
	}

	/**
	 * The change applies to the constant everywhere it is used, because an enum constant exists
	 * only once.
	 */
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	@Override
	public int obterCodigo() {
		return codigo;
	}

	public String obterLocalizacao() {
		return "00210007";
	}

}
