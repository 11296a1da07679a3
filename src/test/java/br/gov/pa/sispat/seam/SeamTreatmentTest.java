package br.gov.pa.sispat.seam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.pa.sispat.SispatTestCase;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Test;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * I6: SeamTreatment.tratar turns business errors into warnings, system errors into errors, and an
 * unexpected failure into a fatal message, the error page and a mail through the SMTP server of the
 * settings (here a test server on this machine).
 */
public class SeamTreatmentTest extends SispatTestCase {

	@Test
	public void avisoErroEFalhaFatalComEmail() throws Exception {
		GreenMail smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
		try {
			login("gestor");
			run("call seguranca.logout");
			assertContains(run("login gestor errada"), "[WARN] Login ou senha inválidos.");
			assertContains(run("call seguranca.logout"), "[ERROR] Falha no logout");

			login("gestor");
			String out = run("view", "call pageControler.toHelpPage");
			assertContains(out, "[FATAL] Desculpe. Ocorreu uma falha no sistema.");
			assertContains(out, "redirect: /seguranca/erro/erro.xhtml");
			assertTrue(smtp.waitForIncomingEmail(10000, 1));
			MimeMessage email = smtp.getReceivedMessages()[0];
			assertEquals("ErrorTrace Sispat", email.getSubject());
			assertEquals("suporte@mail.example", email.getRecipients(Message.RecipientType.TO)[0].toString().replaceAll(".*<|>", ""));
			assertContains(GreenMailUtil.getBody(email), "PageControler.toHelpPage");
		} finally {
			smtp.stop();
		}
	}
}
