package br.gov.pa.sispat.relatorios;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.pa.sispat.SispatTestCase;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** H1-H9: terms and reports, on assets registered by purchase (compraAction) in the test. */
public class TermosRelatoriosSeamTest extends SispatTestCase {

	private static final long DIA = 24L * 60 * 60 * 1000;

	private static String data(long diasAtras) {
		return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - diasAtras * DIA));
	}

	/** Registers two assets (RPs base and base + 1, nota fiscal base) at the patrimony unit of entidade 2. */
	private static int registrarDoisBens() {
		int base = 100000 + (int) (System.nanoTime() % 800000);
		String out = run("call compraAction.startConversation 4", "new mat br.gov.pa.sispat.entity.Material",
				"set mat.id 1", "call compraAction.selecionarMaterial @mat", "new moe br.gov.pa.sispat.entity.Moeda",
				"set moe.id 1", "set compraDto.bem.moeda @moe", "set compraDto.bem.valorOrigem 1500.00",
				"set compraDto.bem.marca TOKSTOK", "set compraDto.bem.dataGarantia " + data(-1000),
				"set compraDto.dataAquisicao " + data(0), "set compraDto.dataNotaFiscal " + data(0),
				"set compraDto.numeroNotaFiscal " + base, "set compraDto.tipoIdentificacao PLAQUETA",
				"new forn br.gov.pa.nucleopa.dto.FornecedorDto", "set forn.id 2",
				"call compraAction.selecionarFornecedor @forn", "set compraDto.numeroPatrimonioInicial " + base,
				"set compraDto.numeroPatrimonioFinal " + (base + 1), "call compraAction.cadastrarSemRecebimento");
		assertContains(out, "Compra cadastrada com Sucesso.");
		return base;
	}

	/** The text of the report the output says was streamed with this file name. */
	private static String relatorio(String out, String arquivo) throws Exception {
		Matcher m = Pattern.compile("report: (\\S*" + Pattern.quote(arquivo) + ") \\(").matcher(out);
		assertTrue(out, m.find());
		if (!arquivo.endsWith(".pdf")) {
			return new String(Files.readAllBytes(Paths.get(m.group(1))), StandardCharsets.ISO_8859_1);
		}
		PdfReader reader = new PdfReader(m.group(1));
		StringBuilder texto = new StringBuilder();
		for (int i = 1; i <= reader.getNumberOfPages(); i++) {
			texto.append(new PdfTextExtractor(reader).getTextFromPage(i)).append('\n');
		}
		reader.close();
		return texto.toString();
	}

	private static void assertBens(String texto, int base) {
		assertContains(texto, String.valueOf(base));
		assertContains(texto, String.valueOf(base + 1));
	}

	/** Selects the patrimony unit of the user's entity in the unit list of the given action. */
	private static String selecionarUnidadePatrimonio(String action) {
		return run("call " + action + ".startConversation", "set apoioBuscasDto.descricao PATRIM",
				"set apoioBuscasDto.tipoConsultaDescricao CONTENDO", "call " + action + ".buscar",
				"select unidadeLocalizacaoLista 0", "call " + action + ".selecionar");
	}

	@Test
	public void h1TermoDeResponsabilidade() throws Exception {
		login("operacional");
		int base = registrarDoisBens();
		selecionarUnidadePatrimonio("termoResponsabilidadeAction");
		String out = run("call termoResponsabilidadeAction.imprimirTermo @unidadeLocalizacaoDto");
		assertBens(relatorio(out, "termo_responsabilidade.pdf"), base);
		out = run("call termoResponsabilidadeAction.print @unidadeLocalizacaoDto");
		assertContains(out, "Termo de responsabilidade gerado com sucesso.");
		assertBens(relatorio(out, "termo_responsabilidade.pdf"), base);

		out = run("new semUnidade br.gov.pa.sispat.dto.UnidadeLocalizacaoDto",
				"call termoResponsabilidadeAction.print @semUnidade");
		assertContains(out, "[WARN] Informe a undiade de localização.");
	}

	@Test
	public void h2RegistroDeConferencia() throws Exception {
		login("operacional");
		int base = registrarDoisBens();
		selecionarUnidadePatrimonio("registroConferenciaReportAction");
		String out = run("call registroConferenciaReportAction.imprimirTermo @unidadeLocalizacaoDto");
		assertBens(relatorio(out, "registro_conferencia.pdf"), base);

		// The seed's unit ARQUIVO, where no job puts assets.
		out = run("new outra br.gov.pa.sispat.dto.UnidadeLocalizacaoDto", "set outra.id 700",
				"call registroConferenciaReportAction.imprimirTermo @outra");
		assertContains(out, "Não há dados para a geração do relatório.");
		assertFalse(out, out.contains("report:"));
	}

	/** Generates the analytical inventory and returns the number of stored reports listed after it. */
	private static int gerarInventario() {
		String out = run("call inventarioAnaliticoAction.startConversation", "call inventarioAnaliticoAction.print",
				"call relatoriosAction.startRelatoriosLista", "get relatoriosUsuario");
		assertContains(out, "Inventário sendo gerado.");
		Matcher m = Pattern.compile("\\((\\d+) items\\)").matcher(out);
		assertTrue(out, m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void h3InventarioAnalitico() throws Exception {
		login("operacional");
		int base = registrarDoisBens();
		int n = gerarInventario();
		String out = run("select relatoriosUsuario " + (n - 1), "call relatoriosAction.selecionar",
				"call relatoriosAction.imprimirRelatorio @relatorio", "call relatoriosAction.excluir");
		assertBens(relatorio(out, "inventario_analitico.pdf"), base);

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
		assertContains(out, "(" + (n - 1) + " items)");
	}

	@Test
	public void h5InventarioDinamico() throws Exception {
		login("operacional");
		int base = registrarDoisBens();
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
		login("operacional");
		int base = registrarDoisBens();
		String out = run("set registroViewBuscasDto.numeroNotaFiscal " + base, "call compraAction.buscar",
				"select registroViewLista 0", "call compraAction.printFichaCadastral");
		String ficha = relatorio(out, "ficha_cadastral.pdf");
		assertContains(ficha, "Nº Registro: " + base);
		assertContains(ficha, "Cadastro");
		out = run("set registroBuscasDto.numeroRegistro " + (base + 1), "call fichaCadastralReportAction.print");
		assertContains(relatorio(out, "ficha_cadastral.pdf"), "Nº Registro: " + (base + 1));
	}

	@Test
	public void h7BensAdquiridos() throws Exception {
		login("operacional");
		int base = registrarDoisBens();
		String out = run("set apoioBuscasDto.dataInicio " + data(30), "set apoioBuscasDto.dataFim " + data(0),
				"call compraAction.printRelatorioBensAdquiridos");
		assertBens(relatorio(out, "relatorio_bens_adquiridos_sql.pdf"), base);

		out = run("set apoioBuscasDto.dataInicio " + data(400), "call compraAction.printRelatorioBensAdquiridos");
		assertContains(out, "[WARN] O periodo não deve exceder um ano.");
	}

	private static String ocorrenciaDeExtravio(int rp) {
		return run("call ocorrenciaAction.startConversationOperacional", "call ocorrenciaAction.formConversation 2",
				"set registroViewBuscasDto.numeroRegistro " + rp, "call ocorrenciaAction.buscarRegistrosOperacional",
				"select registroViewLista 0", "call ocorrenciaAction.selecionarRegistro 2",
				"set ocorrenciaDto.dataOcorrencia " + data(0), "set ocorrenciaDto.dataCadastro " + data(0),
				"set ocorrenciaDto.tipoOcorrencia EXTRAVIO", "call ocorrenciaAction.cadastrarOperacional");
	}

	@Test
	public void h8BensBaixados() throws Exception {
		login("operacional");
		int base = registrarDoisBens();
		assertContains(ocorrenciaDeExtravio(base) + ocorrenciaDeExtravio(base + 1), "Ocorrência cadastrada com sucesso");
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
		login("operacional");
		registrarDoisBens();
		String out = run("call termoDoacaoReportAction.startConversation", "call termoDoacaoReportAction.buscarComissao");
		assertFalse(out, out.contains("[FATAL]") || out.contains("[WARN]"));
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
		String numero = unico("TI");
		out = run("call termoIncineracaoAction11111.startConversation",
				"set termoIncineracaoDto.numeroTermo \"" + numero + "\"", "set termoIncineracaoDto.numeroDecreto DEC-9",
				"call termoIncineracaoAction11111.print");
		String termo = relatorio(out, "termo_incineracao_bens_moveis.pdf");
		assertContains(termo, numero);
		assertContains(termo, "DEC-9");
	}
}
