package br.gov.pa.sispat.util.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Gives JavaMail the login and password of the sending account when the SMTP server asks.
 */
public class Autenticador extends Authenticator {

	private String login;

	private String senha;

	public Autenticador(String login, String senha) {
		this.login = login;
		this.senha = senha;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(login, senha);
	}
}
