/*
 * Exercises the test screens with run commands: a scheduled action, a modal panel outcome, a
 * session timer fired with the timeout command, and a paginated operational search that warns when
 * empty and reports a result once a purchase exists.
 */
package br.gov.pa.sispat.seam;

import static br.gov.pa.sispat.facade.MigracaoFacadeRemoteTest.compra;
import static br.gov.pa.sispat.facade.MigracaoFacadeRemoteTest.configuracao;
import static br.gov.pa.sispat.facade.MigracaoFacadeRemoteTest.dia;
import static br.gov.pa.sispat.facade.MigracaoFacadeRemoteTest.migracao;
import static br.gov.pa.sispat.facade.MigracaoFacadeRemoteTest.rp;

import br.gov.pa.sispat.SispatTestCase;
import br.gov.pa.sispat.util.negocio.TipoCadastroExterno;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

/** The test screens: testesAction, modalTesteAction, testesSessionAction, registroViewPaginatedAction_______. */
public class TestesSeamTest extends SispatTestCase {

	@Test
	public void telasDeTeste() throws Exception {
		login("operacional");
		assertContains(run("call testesAction.schedule"), "outcome: success");
		assertContains(run("call modalTesteAction.teste1"), "outcome: org.richfaces.component.html.HtmlModalPanel");
		assertContains(run("call testesSessionAction.processScheduled", "timeout TestesSessionBean"), "timeout: 1");

		run("call registroViewPaginatedAction_______.startConversation 1");
		String out = run("set registroViewBuscasDto.tipoConsultaView BUSCA_OPERACIOANAL",
				"call registroViewPaginatedAction_______.buscarOperacional");
		// A search with no filter set is refused with a warning.
		assertContains(out, "[WARN] Informe parâmetros de pesquisa.");
		// A fresh rp is bought as not distributed, one month back, so the search by that number
		// has a row to return.
		String rp = rp();
		migracao().cadastrarCompras(configuracao(TipoCadastroExterno.NAO_DISTRIBUIDO),
				Arrays.asList(compra(rp, 1L, 100, dia(Calendar.MONTH, -1))));
		out = run("set registroViewBuscasDto.numeroRegistro " + rp, "call registroViewPaginatedAction_______.buscarOperacional");
		assertContains(out, "[INFO] A pesquisa retornou");
	}
}
