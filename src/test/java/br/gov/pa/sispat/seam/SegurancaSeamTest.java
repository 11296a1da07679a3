/*
 * Drives the security component through login, logout and password-change scripts and checks the
 * messages, outcomes and redirects each one prints. The menu flags read from sessionInformations
 * depend on the profile logged in. alteraSenha changes a password and then sets SENHA back, so
 * later logins with the shared password still work.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.SispatTestCase;

import org.junit.Test;

/** I1 login, I2 logout, I3 password change, through seguranca. */
public class SegurancaSeamTest extends SispatTestCase {

	@Test
	public void loginMontaMenuDoPerfilEExigeTrocaDeSenha() {
		login("gestor");
		assertContains(run("get sessionInformations.menu"), "menuGestor=true");
		login("operacional");
		String out = run("get sessionInformations.menu");
		assertContains(out, "menuOperacional=true");
		assertContains(out, "ucMoeda=false");
		assertContains(out, "ucAlterarIntervaloCompra=true");
		assertContains(out, "ucExcluirIntervaloCompra=true");
		// Logging in again while a session is open still succeeds, but warns that a new session
		// replaced the old one.
		assertContains(run("login operacional " + SENHA),
				"[WARN] Este usuário já possuia uma sessão aberta e obteve uma nova.");

		out = run("login gestor errada");
		assertContains(out, "outcome: null");
		assertContains(out, "[WARN] Login ou senha inválidos.");

		// The novato user is told to change the password, so the outcome is loggedIn yet the page
		// redirects to the password form.
		out = run("login novato " + SENHA);
		assertContains(out, "outcome: loggedIn");
		assertContains(out, "[INFO] Favor trocar a senha.");
		assertContains(out, "redirect: /seguranca/login/altera_senha.xhtml");
	}

	@Test
	public void logoutEncerraASessao() {
		login("agente");
		assertContains(run("call seguranca.logout"), "[INFO] Você foi desconectado do sispat.");
		// A failed login leaves no session, so the logout that follows reports an error.
		run("login agente errada");
		assertContains(run("call seguranca.logout"), "[ERROR] Falha no logout");
	}

	@Test
	public void alteraSenha() {
		login("senhas");
		assertContains(run("call pageControler.alterarSenhaPage"), "outcome: /seguranca/login/altera_senha.xhtml");
		assertContains(run(senhas(SENHA, "nova123", "outra123")), "[WARN] As senhas nas conferem.");
		assertContains(run(senhas("errada", "nova123", "nova123")), "[WARN] A senha atual não confere.");
		String out = run(senhas(SENHA, "nova123", "nova123"));
		assertContains(out, "[INFO] A senha foi alterada com sucesso.");
		assertContains(out, "outcome: /seguranca/principal/principal.xhtml");
		assertContains(run("login senhas nova123"), "outcome: loggedIn");
		assertContains(run(senhas("nova123", SENHA, SENHA)), "[INFO] A senha foi alterada com sucesso.");
		login("senhas");
	}

	/**
	 * Builds the script that fills the current, new and confirmation fields and then calls
	 * alterarSenha; a mismatched confirmation and a wrong current password are each refused with a
	 * warning.
	 */
	private static String[] senhas(String atual, String nova, String confirmacao) {
		return new String[] { "set sessionInformations.usuarioSispatDto.senha " + atual,
				"set sessionInformations.usuarioSispatDto.novaSenha " + nova,
				"set sessionInformations.usuarioSispatDto.confirmacaoSenha " + confirmacao, "call seguranca.alterarSenha" };
	}
}
