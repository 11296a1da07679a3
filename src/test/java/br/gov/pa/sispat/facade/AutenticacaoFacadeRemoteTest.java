/*
 * Logs in through the remote authentication facade, called by JNDI name with the start's call
 * command. One UsuarioDto is created in the session and reused: each call sees the login or
 * password set just before it. The logout step needs a Seam login first, for the session
 * information it passes.
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.sispat.SispatTestCase;

import org.junit.Test;

/** J1: the remote authentication API, called through its JNDI name as a remote client does. */
public class AutenticacaoFacadeRemoteTest extends SispatTestCase {

	private static final String FACADE = "call sispat-ear-1.0-SNAPSHOT/AutenticacaoFacadeBean/remote.";

	@Test
	public void loginELogoutRemotos() {
		// The password is set once here; later commands change only the login, or the password for
		// the failing case.
		run("new usuarioRemoto br.gov.pa.controleacesso.dto.UsuarioDto", "set usuarioRemoto.senha " + SENHA);
		String out = run("set usuarioRemoto.login gestor", FACADE + "login @usuarioRemoto");
		assertContains(out, "cargo=GESTOR DE PATRIMÔNIO");
		assertContains(out, "##1]");
		assertContains(run("set usuarioRemoto.login operacional", FACADE + "login @usuarioRemoto"), "cargo=TÉCNICO DE PATRIMÔNIO");
		assertContains(run("set usuarioRemoto.senha errada", FACADE + "login @usuarioRemoto"),
				"error: br.gov.prodepa.exception.NegocioException: SEGURANCA [0000000100001001] Login ou senha inválidos.");

		login("agente");
		assertContains(run(FACADE + "logout @sessionInformations"), "outcome: true");
		assertContains(run(FACADE + "select"), "outcome: null");
	}
}
