package br.gov.pa.sispat.relatorios;

import static org.junit.Assert.assertTrue;

import br.gov.pa.sispat.SispatTestCase;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** F4: the blank evaluation-report form, through laudoAvaliacaoReportAction. */
public class LaudoAvaliacaoRelatorioSeamTest extends SispatTestCase {

	@Test
	public void imprimeFormularioDeLaudoEmBranco() throws Exception {
		login("operacional");
		String out = run("call laudoAvaliacaoReportAction.startConversation", "call laudoAvaliacaoReportAction.print");
		assertContains(out, "Relatório gerado com sucesso.");
		Matcher m = Pattern.compile("report: (\\S+laudo_avaliacao\\.pdf) \\(").matcher(out);
		assertTrue(out, m.find());
		PdfReader reader = new PdfReader(m.group(1));
		String texto = new PdfTextExtractor(reader).getTextFromPage(1);
		reader.close();
		assertContains(texto, "Laudo de Avaliação de Bens");
		assertContains(texto, "Nº Registro Material Estado Recomendação");
	}
}
