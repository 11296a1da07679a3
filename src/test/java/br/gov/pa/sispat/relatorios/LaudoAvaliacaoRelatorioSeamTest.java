/*
 * Logs in as operacional, opens the conversation and prints the blank form. The output must report
 * success, and the text that relatorio gives for the laudo_avaliacao.pdf report must contain the
 * title and the column headings.
 */
package br.gov.pa.sispat.relatorios;

import br.gov.pa.sispat.seam.BensDeTeste;

import org.junit.Test;

/** F4: the blank evaluation-report form, through laudoAvaliacaoReportAction. */
public class LaudoAvaliacaoRelatorioSeamTest extends BensDeTeste {

	@Test
	public void imprimeFormularioDeLaudoEmBranco() throws Exception {
		login("operacional");
		String out = run("call laudoAvaliacaoReportAction.startConversation", "call laudoAvaliacaoReportAction.print");
		assertContains(out, "Relatório gerado com sucesso.");
		String texto = relatorio(out, "/laudo_avaliacao.pdf");
		assertContains(texto, "Laudo de Avaliação de Bens");
		assertContains(texto, "Nº Registro Material Estado Recomendação");
	}
}
