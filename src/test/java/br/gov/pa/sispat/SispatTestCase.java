package br.gov.pa.sispat;

import static org.junit.Assert.assertTrue;

import host.Start;

import org.junit.BeforeClass;

/**
 * Base of the job tests: the application is started once, as the start does, and each test drives its Seam
 * actions with the start's typed commands, on the test database.
 */
public abstract class SispatTestCase {

	/** Password of the seed users (gestor, operacional, agente). */
	protected static final String SENHA = "sispat123";

	@BeforeClass
	public static void iniciar() throws Exception {
		Start.boot();
	}

	/** Runs the commands in order and returns all they printed. */
	protected static String run(String... commands) {
		StringBuilder out = new StringBuilder();
		for (String command : commands) {
			out.append(Start.run(command));
		}
		return out.toString();
	}

	/** Logs the seed user in. */
	protected static void login(String usuario) {
		String out = run("login " + usuario + " " + SENHA);
		assertTrue(out, out.contains("outcome: loggedIn"));
	}

	/** A text unique to this run, so that repeated runs on the same database do not collide. */
	protected static String unico(String prefixo) {
		return prefixo + " " + Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase();
	}

	protected static void assertContains(String out, String expected) {
		assertTrue("expected <" + expected + "> in:\n" + out, out.contains(expected));
	}
}
