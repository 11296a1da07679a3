/*
 * Checks the page guard: verificarRequestPage gives a null outcome when access is allowed, and
 * otherwise a redirect plus a message. The view, login and profile stay set between run calls, and
 * the @After method clears the view for the next test.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.SispatTestCase;

import org.junit.After;
import org.junit.Test;

/** I4: the page access guard and the help page (pageControler), I5's page included. */
public class PageControlerSeamTest extends SispatTestCase {

	private static final String VERIFICAR = "call pageControler.verificarRequestPage";

	@After
	public void semPagina() {
		// With no argument, the view is cleared so the page of this test does not reach the next
		// one.
		run("view");
	}

	@Test
	public void guardaAsPaginasDoPerfil() {
		login("operacional");
		String out = run("view /tabelas_operacionais/moeda/moeda_lista.xhtml", VERIFICAR, "call pageControler.toHelpPage");
		// A null outcome means the operacional profile may open the currency list.
		assertContains(out, "outcome: null");
		assertContains(out, "outcome: /help/tabelas_operacionais_moeda/moeda_lista.xhtml");
		out = run("view /configuracoes/painel/painel_configuracoes.seam", VERIFICAR);
		assertContains(out, "[WARN] Usuário sem permissão para acessar a página");
		assertContains(out, "outcome: /seguranca/principal/principal.xhtml");

		login("gestor");
		// No view is given, so the configuration panel set above is still current, and gestor is
		// allowed on it.
		assertContains(run(VERIFICAR), "outcome: null");
		assertContains(run("view /seguranca/login/login.xhtml", VERIFICAR), "outcome: /seguranca/principal/principal.xhtml");

		run("login novato " + SENHA);
		// A user who must still change the password is sent to the change-password page.
		assertContains(run(VERIFICAR), "outcome: /seguranca/login/altera_senha.xhtml");
		String outNovato = run("view /leilao/leilao_lista.xhtml", VERIFICAR);
		assertContains(outNovato, "[ERROR] Favor trocar a senha.");

		run("login gestor errada");
		// The failed login leaves no session user, so the guard asks for a login.
		out = run(VERIFICAR);
		assertContains(out, "[ERROR] Favor efetuar login.");
		assertContains(out, "outcome: /seguranca/login/login.xhtml");
	}
}
