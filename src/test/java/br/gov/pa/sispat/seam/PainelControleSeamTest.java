/*
 * Flips debugMensagens to true in the live settings file under SISTEMAS_HOME, reloads the panel,
 * and checks that the setting and the longer login error text both show. The finally block writes
 * the original bytes back and reloads, so later tests see the usual settings again.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.SispatTestCase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** I5: the configuration panel reloads the settings file. */
public class PainelControleSeamTest extends SispatTestCase {

	@Test
	public void recarregaAsConfiguracoes() throws Exception {
		File arquivo = new File(System.getenv("SISTEMAS_HOME"), "sispat/sispat_configuracao.xml");
		// The raw bytes are kept so the finally block restores the file byte for byte.
		byte[] original = Files.readAllBytes(arquivo.toPath());
		String xml = new String(original, StandardCharsets.UTF_8);
		login("gestor");
		try {
			// The replace is literal, so the file must hold exactly that false element or nothing
			// changes and the check for true fails.
			Files.write(arquivo.toPath(), xml.replace("<debugMensagens>false</debugMensagens>",
					"<debugMensagens>true</debugMensagens>").getBytes(StandardCharsets.UTF_8));
			String out = run("call painelControleAction.reload", "get painelControleAction.configuracoes.debugMensagens");
			assertContains(out, "outcome: /configuracoes/painel/painel_configuracoes.seam");
			assertContains(out, "\ntrue");
			assertContains(run("login gestor errada"), "[WARN] SEGURANCA [0000000100001001] Login ou senha inválidos.");
		} finally {
			Files.write(arquivo.toPath(), original);
			run("call painelControleAction.reload");
		}
		// After the restore and reload, the error message must lose the extra prefix.
		assertContains(run("login gestor errada"), "[WARN] Login ou senha inválidos.");
	}
}
