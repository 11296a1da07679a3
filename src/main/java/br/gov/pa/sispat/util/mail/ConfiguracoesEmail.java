/*
 * Holds fixed mail-account settings as public string constants, in three groups: a sender account
 * and two further accounts, each with a display name, login, password and address.
 */
package br.gov.pa.sispat.util.mail;

public final class ConfiguracoesEmail {

	public static final String SERVIDOR_SMTP = "SMPT_SENDER";
	public static final String NOME_ENVIADOR = "FSM2009";
	public static final String LOGIN_ENVIADOR = "sistema";
	public static final String EMAIL_ENVIADOR = "CONTA DE ENVIO";
	public static final String SENHA_MAIL_ENVIADOR = "";

	public static final String NOME_MAIL_FAMILIAR = "FSM2009";
	public static final String LOGIN_MAIL_FAMILIAR = "conta.familiar";
	public static final String SENHA_MAIL_FAMILIAR = "<SENHA>";
	public static final String EMAIL_FAMILIAR = "conta.familiar@correio.example";
	/**
	 * A second address for the same group, kept apart from EMAIL_FAMILIAR and on a different
	 * domain; EMAIL_ALTERNATIVA_LABEL pairs with EMAIL_ALTERNATIVA the same way.
	 */
	public static final String EMAIL_FAMILIAR_LABEL = "familiar@evento.example";

	public static final String NOME_MAIL_ALTERNATIVA = "FSM2009";
	public static final String LOGIN_MAIL_ALTERNATIVA = "conta.alternativa";
	public static final String SENHA_MAIL_ALTERNATIVA = "<SENHA>";
	public static final String EMAIL_ALTERNATIVA = "conta.alternativa@correio.example";
	public static final String EMAIL_ALTERNATIVA_LABEL = "alternativa@evento.example";

}
