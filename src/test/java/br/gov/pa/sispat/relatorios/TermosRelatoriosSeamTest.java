/*
 * Each test registers assets with cadastrar and finds them in a report by number. assertBens
 * expects the returned base and base+1 in the text, so cadastrar is relied on to register two
 * consecutively numbered assets. Unit selection, the inventory job and stored-report handling are
 * helpers that chain the start's commands, so order within a run matters: a search fills a list,
 * select picks a row, and the next call acts on that row.
 */
package br.gov.pa.sispat.relatorios;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.pa.sispat.seam.BensDeTeste;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** H1-H9: terms and reports, on assets registered by purchase (compraAction) in the test. */
public class TermosRelatoriosSeamTest extends BensDeTeste {

	/**
	 * The match uses contains, so base 12 is also found inside 123. The check proves the numbers
	 * are present, not that each has its own row.
	 */
	private static void assertBens(String texto, int base) {
		assertContains(texto, String.valueOf(base));
		assertContains(texto, String.valueOf(base + 1));
	}

	/** Selects the patrimony unit of the user's entity in the unit list of the given action. */
	private static String selecionarUnidadePatrimonio(String action) {
		// Searches the units whose description contains PATRIM and selects the first row. This
		// leaves unidadeLocalizacaoDto set for the print calls that pass @unidadeLocalizacaoDto.
		return run("call " + action + ".startConversation", "set apoioBuscasDto.descricao PATRIM",
				"set apoioBuscasDto.tipoConsultaDescricao CONTENDO", "call " + action + ".buscar",
				"select unidadeLocalizacaoLista 0", "call " + action + ".selecionar");
	}

	@Test
	public void h1TermoDeResponsabilidade() throws Exception {
		int base = cadastrar(MESA);
		selecionarUnidadePatrimonio("termoResponsabilidadeAction");
		String out = run("call termoResponsabilidadeAction.imprimirTermo @unidadeLocalizacaoDto");
		assertBens(relatorio(out, "termo_responsabilidade.pdf"), base);
		out = run("call termoResponsabilidadeAction.print @unidadeLocalizacaoDto");
		assertContains(out, "Termo de responsabilidade gerado com sucesso.");
		assertBens(relatorio(out, "termo_responsabilidade.pdf"), base);

		// An empty unit DTO must give the warning instead of a report.
		out = run("new semUnidade br.gov.pa.sispat.dto.UnidadeLocalizacaoDto",
				"call termoResponsabilidadeAction.print @semUnidade");
		assertContains(out, "[WARN] Informe a undiade de localização.");
	}

	@Test
	public void h2RegistroDeConferencia() throws Exception {
		int base = cadastrar(MESA);
		selecionarUnidadePatrimonio("registroConferenciaReportAction");
		String out = run("call registroConferenciaReportAction.imprimirTermo @unidadeLocalizacaoDto");
		assertBens(relatorio(out, "registro_conferencia.pdf"), base);

		// The seed's unit ARQUIVO, where no job puts assets.
		out = run("new outra br.gov.pa.sispat.dto.UnidadeLocalizacaoDto", "set outra.id 700",
				"call registroConferenciaReportAction.imprimirTermo @outra");
		assertContains(out, "Não há dados para a geração do relatório.");
		// When there is no data, no report may be produced, so the output must not contain
		// "report:".
		assertFalse(out, out.contains("report:"));
	}

	/** Generates the analytical inventory and returns the number of stored reports listed after it. */
	private static int gerarInventario() {
		String out = run("call inventarioAnaliticoAction.startConversation", "call inventarioAnaliticoAction.print",
				"call relatoriosAction.startRelatoriosLista", "get relatoriosUsuario");
		assertContains(out, "Inventário sendo gerado.");
		// The count is parsed from the "(N items)" part that the get prints; with "(5 items)" the
		// method returns 5.
		Matcher m = Pattern.compile("\\((\\d+) items\\)").matcher(out);
		assertTrue(out, m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void h3InventarioAnalitico() throws Exception {
		int base = cadastrar(MESA);
		int n = gerarInventario();
		// Row n-1 is the last one, taken to be the inventory just generated. It is selected,
		// printed and then deleted, so stored reports do not pile up.
		String out = run("select relatoriosUsuario " + (n - 1), "call relatoriosAction.selecionar",
				"call relatoriosAction.imprimirRelatorio @relatorio", "call relatoriosAction.excluir");
		assertBens(relatorio(out, "inventario_analitico.pdf"), base);

		// For the gestor, the same print must ask for the organ instead of generating.
		login("gestor");
		out = run("call inventarioAnaliticoAction.startConversation", "call inventarioAnaliticoAction.print");
		assertContains(out, "[WARN] Informe o órgão.");
	}

	@Test
	public void h4RelatoriosGuardados() throws Exception {
		login("operacional");
		int n = gerarInventario();
		String out = run("select relatoriosUsuario " + (n - 1), "call relatoriosAction.selecionar",
				"call relatoriosAction.imprimirRelatorio @relatorio");
		assertContains(out, "Relatório impresso com sucesso.");
		assertContains(relatorio(out, "inventario_analitico.pdf"), "Inventário Analítico");
		out = run("call relatoriosAction.excluir", "call relatoriosAction.startRelatoriosLista", "get relatoriosUsuario");
		// After deleting, the list must show one item fewer: 5 before gives "(4 items)".
		assertContains(out, "(" + (n - 1) + " items)");
	}

	@Test
	public void h5InventarioDinamico() throws Exception {
		int base = cadastrar(MESA);
		// The invoice-number filter is set to base and must match exactly the two new assets.
		// printInventarioDinamico 1 yields the PDF and 2 the XLS file, and both must list the two
		// numbers.
		String out = run("call registroViewAction.startConversation 1",
				"set registroViewBuscasDto.numeroNotaFiscal " + base,
				"set registroViewBuscasDto.tipoConsultaView BUSCA_OPERACIOANAL", "call registroViewAction.buscarOperacional",
				"call registroViewAction.printInventarioDinamico 1");
		assertContains(out, "A pesquisa retornou 2 registros.");
		assertBens(relatorio(out, "inventario_dinamico.pdf"), base);
		out = run("call registroViewAction.printInventarioDinamico 2");
		assertBens(relatorio(out, "inventario_dinamico_xls.xls"), base);
	}

	@Test
	public void h6FichaCadastral() throws Exception {
		int base = cadastrar(MESA);
		// The record sheet is printed three ways: from a selected row of compraAction's search,
		// from the session's registroBuscasDto, and from a new DTO passed as argument.
		String out = run("set registroViewBuscasDto.numeroNotaFiscal " + base, "call compraAction.buscar",
				"select registroViewLista 0", "call compraAction.printFichaCadastral");
		String ficha = relatorio(out, "ficha_cadastral.pdf");
		assertContains(ficha, "Nº Registro: " + base);
		assertContains(ficha, "Cadastro");
		out = run("set registroBuscasDto.numeroRegistro " + (base + 1), "call fichaCadastralReportAction.print");
		assertContains(relatorio(out, "ficha_cadastral.pdf"), "Nº Registro: " + (base + 1));
		out = run("new rb br.gov.pa.sispat.dto.buscas.RegistroBuscasDto", "set rb.numeroRegistro " + base,
				"call fichaCadastralReportAction.print @rb");
		assertContains(relatorio(out, "ficha_cadastral.pdf"), "Nº Registro: " + base);
	}

	@Test
	public void h7BensAdquiridos() throws Exception {
		int base = cadastrar(MESA);
		// A period from data(30) to data(0) must include the new assets. A start date of data(400)
		// with the same end must be refused as longer than a year.
		String out = run("set apoioBuscasDto.dataInicio " + data(30), "set apoioBuscasDto.dataFim " + data(0),
				"call compraAction.printRelatorioBensAdquiridos");
		assertBens(relatorio(out, "relatorio_bens_adquiridos_sql.pdf"), base);

		out = run("set apoioBuscasDto.dataInicio " + data(400), "call compraAction.printRelatorioBensAdquiridos");
		assertContains(out, "[WARN] O periodo não deve exceder um ano.");
	}

	@Test
	public void h8BensBaixados() throws Exception {
		int base = cadastrar(MESA);
		// Both assets need an EXTRAVIO occurrence before they can be added to the write-off term;
		// the concatenated output must hold the success message.
		assertContains(ocorrenciaOperacional(base, "EXTRAVIO") + ocorrenciaOperacional(base + 1, "EXTRAVIO"),
				"Ocorrência cadastrada com sucesso");
		// The document number carries base so that it is unique to this run. Both assets are added
		// by number before cadastrar.
		String out = run("call termoBaixaAction.formConversation 2", "set termoBaixaDto.dataTermo " + data(0),
				"set termoBaixaDto.titularOrgao FULANO", "set termoBaixaDto.documentoBaixa PROC-" + base,
				"set registroBuscasDto.numeroRegistro " + base, "call termoBaixaAction.adicionarPatrimonioRp 1",
				"set registroBuscasDto.numeroRegistro " + (base + 1), "call termoBaixaAction.adicionarPatrimonioRp 1",
				"call termoBaixaAction.cadastrar");
		assertContains(out, "O Termo de Baixa foi cadastrado com Sucesso.");
		out = run("set apoioBuscasDto.dataInicio " + data(30), "set apoioBuscasDto.dataFim " + data(0),
				"call termoBaixaAction.printRelatorioBensBaixados");
		String texto = relatorio(out, "relatorio_bens_baixados.pdf");
		assertBens(texto, base);
		assertContains(texto, "Extravio");

		out = run("set apoioBuscasDto.dataInicio " + data(400), "call termoBaixaAction.printRelatorioBensBaixados");
		assertContains(out, "[WARN] O periodo não deve exceder um ano.");
	}

	@Test
	public void h9TelasDeTermos() throws Exception {
		// A committee is created first so that every committee search below returns results.
		comissao();
		cadastrar(MESA);
		String out = run("call termoDoacaoReportAction.startConversation");
		for (String action : new String[] { "termoDoacaoReportAction", "termoManutencaoReportAction",
				"termoMovimentacaoReportAction", "termoIncineracaoAction11111" }) {
			out = run("call " + action + ".buscarComissao", "get comissaoAvaliacaoLista");
			assertContains(out, "[INFO] A pesquisa retornou resultados.");
			assertContains(out, "numeroPortaria=PORTARIA ");
		}
		for (String action : new String[] { "termoDoacaoReportAction", "termoManutencaoReportAction",
				"termoMovimentacaoReportAction" }) {
			out = run("call " + action + ".print");
			// Every good, one line each with its value, then the total.
			Matcher valores = Pattern.compile("\\d\\.\\d\\d\\b").matcher(relatorio(out, "termo_de_incineracao.pdf"));
			int linhas = 0;
			while (valores.find()) {
				linhas++;
			}
			assertTrue(action + ": " + linhas, linhas >= 3);
		}
		// The unique number contains a space, so it is quoted in the set command.
		String numero = unico("TI");
		out = run("call termoIncineracaoAction11111.startConversation",
				"set termoIncineracaoDto.numeroTermo \"" + numero + "\"", "set termoIncineracaoDto.numeroDecreto DEC-9",
				"call termoIncineracaoAction11111.print");
		String termo = relatorio(out, "termo_incineracao_bens_moveis.pdf");
		assertContains(termo, numero);
		assertContains(termo, "DEC-9");
	}
}
