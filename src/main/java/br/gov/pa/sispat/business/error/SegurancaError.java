/*
 * Security and access-control error catalogue: each constant pairs a numeric code with a
 * Portuguese user message and reports a fixed location string through the IReturnError contract.
 * obterCodigoAnexo joins that location and the code so the two can be shown as one identifier.
 */
package br.gov.pa.sispat.business.error;

import br.gov.prodepa.exception.retorno.retenum.IReturnError;

import java.text.DecimalFormat;

public enum SegurancaError implements IReturnError {

	/**
	 * Codes are assigned by hand and skip some numbers (4, 7, 12, 19), so a code is not the
	 * constant's ordinal; keep existing codes as they are when adding constants.
	 */
	FALHA_SEGURANCA(1, "Validação de segurança."), USUARIO_CA_NAO_ENCONTRADO(2, "O usuário não foi encontrado."),
	USUARIO_NAO_ENCONTRADO(3, "O usuário não foi encontrado na aplicação."), SEM_PERMICAO(5, "Usuário sem permissão para executar a ação."),
	SEM_PERFIL(6, "Usuário sem perfil."), MANIPULADOR_NULO(8, "O manipulador não foi informado."),
	PASSAPORT_NAO_INFORMADO(9, "O passaporte não foi informado"),
	PASSAPORT_NAO_INFORMADO_AUTORIZACAO(10, "O passaporte não foi informado para a autorização"),
	CENARIO_NAO_INFORMADO_AUTORIZACAO(11, "O cenário não foi informado para a autorização"),
	SENHA_NULL(13, "Informe a senha atual."), NOVA_SENHA_NULL(14, "Informe a nova senha."),
	CONFIRMACAO_SENHA_NULL(15, "Informe a senha de confirmação."),
	NOVA_SENHA_IGUAL_SENHA_ATUAL(16, "A nova senha deve ser diferente da atual."), SENHAS_DIFERENTES(17, "As senhas "
			+ "nas conferem."), SERVICO_CONTROLE_ACESSO_NAO_ENCONTRADO(18, "O serviço do controle de acesso não foi"
					+ " encontrado."), PERFIL_OPERACIONAL_INVALIDO(20, "O perfil de agente operacional do usuário"
							+ " não foi autorizado"), PERFIL_AGENTE_RESPONSAVEL_INVALIDO(21, "O usuário não possui "
									+ "nenhuma unidade de localização. "), PERFIL_GESTOR_INVALIDO(22, "O usuário não é gestor"
											+ " do sistema"), PERFIL_GESTOR_ASSOIACAO_INVALIDA(23, "O usuário gestor não "
													+ "pode ter mais que um perfil."), ORGAO_USUARIO_INVALIDO(24, "O órgão do usuário"
															+ " está incorreto."), SESSAO_EXPIROU(25, "A sessão do usuário experou!"),
	LOGOUT(26, "Falha no logout"), LOGIN_MIGRACAO_FALSE(27, "O login é inválido");

	private String mensagemErro;
	private int codigo;

	SegurancaError(int codigo, String mensagemErro) {
		this.mensagemErro = mensagemErro;
		this.codigo = codigo;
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

		// The "000" pattern left-pads the code with zeros to at least three digits, so
		// SEM_PERMICAO (5) yields the location prefix followed by "005"; a code above 999 would
		// add digits rather than be cut.
		return "0021000100001" + new DecimalFormat("000").format(this.codigo);

	}

	@Override
	public String obterLocalizacao() {
		// Same prefix as the one built into obterCodigoAnexo; changing one without the other makes
		// the two values disagree.
		return "0021000100001";
	}

}
