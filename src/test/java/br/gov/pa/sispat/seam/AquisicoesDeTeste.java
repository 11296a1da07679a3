package br.gov.pa.sispat.seam;

import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/** What the registration tests share: dates, fresh asset numbers and the text of a printed registration sheet. */
final class AquisicoesDeTeste {

	private AquisicoesDeTeste() {
	}

	/** A date some days before today (after it, when negative), dd/MM/yyyy. */
	static String data(int diasAtras) {
		return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - diasAtras * 86400000L));
	}

	/** An asset number not used yet, with room for a few after it. */
	static int numero() {
		return 1000000 + (int) (System.nanoTime() / 1000 % 8000000);
	}

	/** The first page of the report that the output says was saved, as text. */
	static String relatorio(String out) throws Exception {
		Matcher report = Pattern.compile("report: (\\S+\\.pdf)").matcher(out);
		assertTrue(out, report.find());
		return new PdfTextExtractor(new PdfReader(report.group(1))).getTextFromPage(1);
	}
}
