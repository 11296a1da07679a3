package br.gov.pa.sispat.seam;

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

/**
 * What the job tests share: dates, fresh asset numbers, reading listed rows and printed reports, and assets moved
 * as the jobs do: registered by purchase at the patrimony unit (2) of entidade 2, distributed to the agent's unit
 * (3), given an occurrence, collected back to the patrimony unit, valued, written off and sent to auction.
 */
public abstract class BensDeTeste extends SispatTestCase {

	/** Materials of the seed. */
	public static final int MESA = 1, CADEIRA = 2;

	/** A date some days before today (after it, when negative), dd/MM/yyyy. */
	public static String data(int diasAtras) {
		return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - diasAtras * 86400000L));
	}

	/** An asset number not used yet, with room for a few after it. */
	static int numero() {
		return 1000000 + (int) (System.nanoTime() / 1000 % 8000000);
	}

	/** Index of the first listed row holding the text (followed by "," or "]"). */
	static int linha(String out, String texto) {
		Matcher m = Pattern.compile("\\[(\\d+)\\] [^\\n]*" + Pattern.quote(texto) + "[,\\]]").matcher(out + "]");
		assertTrue("no row with " + texto + " in:\n" + out, m.find());
		return Integer.parseInt(m.group(1));
	}

	/** The number of the movement term the output shows. */
	static String termo(String out) {
		Matcher m = Pattern.compile("numTermo=([^,\\]]+)").matcher(out);
		assertTrue(out, m.find());
		return m.group(1);
	}

	/** The text of the report the output says was streamed with a name ending in arquivo (".pdf": any PDF). */
	public static String relatorio(String out, String arquivo) throws Exception {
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

	/** As operacional: two assets of the material bought, RPs and nota fiscal base and base + 1, not distributed. */
	public static int cadastrar(int material) {
		int base = 100000 + (int) (System.nanoTime() % 800000);
		login("operacional");
		String out = run("call compraAction.startConversation 4", "new mat br.gov.pa.sispat.entity.Material",
				"set mat.id " + material, "call compraAction.selecionarMaterial @mat", "new moe br.gov.pa.sispat.entity.Moeda",
				"set moe.id 1", "set compraDto.bem.moeda @moe", "set compraDto.bem.valorOrigem 1500.00",
				"set compraDto.bem.marca TOKSTOK", "set compraDto.bem.dataGarantia " + data(-1000),
				"set compraDto.dataAquisicao " + data(5), "set compraDto.dataNotaFiscal " + data(5),
				"set compraDto.numeroNotaFiscal " + base, "set compraDto.tipoIdentificacao PLAQUETA",
				"new forn br.gov.pa.nucleopa.dto.FornecedorDto", "set forn.id 2", "call compraAction.selecionarFornecedor @forn",
				"set compraDto.numeroPatrimonioInicial " + base, "set compraDto.numeroPatrimonioFinal " + (base + 1),
				"call compraAction.cadastrarSemRecebimento");
		assertContains(out, "Compra cadastrada com Sucesso.");
		return base;
	}

	/** As operacional: an occurrence of this type on an asset not distributed, dated two days ago. */
	public static String ocorrenciaOperacional(int rp, String tipo) {
		login("operacional");
		return run("call ocorrenciaAction.startConversationOperacional", "call ocorrenciaAction.formConversation 2",
				"set registroViewBuscasDto.numeroRegistro " + rp, "call ocorrenciaAction.buscarRegistrosOperacional",
				"select registroViewLista 0", "call ocorrenciaAction.selecionarRegistro 2",
				"set ocorrenciaDto.tipoOcorrencia " + tipo, "set ocorrenciaDto.dataOcorrencia " + data(2),
				"call ocorrenciaAction.cadastrarOperacional");
	}

	/**
	 * As operacional: an internal term of the RPs ini..fim from one unit to another, dated some days ago, with the
	 * extra commands before the search; its number.
	 */
	static String mover(String form, int origem, int destino, int ini, int fim, int diasAtras, String... extra) {
		login("operacional");
		run("call movimentacaoInternaAction.reenicio", "call termoMovimentacaoAction." + form,
				"set termoMovimentacaoDto.dtTermo " + data(diasAtras), "new uo br.gov.pa.sispat.dto.UnidadeLocalizacaoDto",
				"set uo.id " + origem, "new ud br.gov.pa.sispat.dto.UnidadeLocalizacaoDto", "set ud.id " + destino,
				"set termoMovimentacaoDto.unidadeLocalizacaDtoOrigem @uo",
				"set termoMovimentacaoDto.unidadeLocalizacaoDtoDestino @ud");
		String out = run(extra) + run("set registroBuscasDto.numeroRegistro " + ini,
				"set registroBuscasDto.numeroRegistroFinal " + fim,
				"call termoMovimentacaoAction.buscarBensMovimentacaoInternaPorIntervalo",
				"call termoMovimentacaoAction.cadastrar", "get termoMovimentacaoDto_temp");
		assertContains(out, "O Termo de Movimentação foi cadastrado com Sucesso.");
		return termo(out);
	}

	/** The user (perfil 1 agente, 2 operacional) receives the term, on a date some days ago. */
	static void receber(String usuario, int perfil, String termo, int diasAtras) {
		login(usuario);
		String out = run("call movimentacaoInternaAction.reenicio",
				"call movimentacaoInternaAction.buscarRecebimentoTermo " + perfil, "get movimentacaoInternaDtoLista");
		out = run("select movimentacaoInternaDtoLista " + linha(out, "numeroTermo=" + termo),
				"call movimentacaoInternaAction.selecionarTermoPorMovimentacaoId",
				"set termoMovimentacaoDto.dataRecebimento " + data(diasAtras),
				"call movimentacaoInternaAction.receberTermo " + perfil);
		assertContains(out, "Termo " + termo + " recebido com sucesso.");
	}

	/** The RPs ini..fim distributed to the agent's unit (3), the term received by the agent. */
	static void entregar(int ini, int fim) {
		receber("agente", 1, mover("formConversationTransferenciaInterna", 2, 3, ini, fim, 4), 3);
	}

	/** Two assets of the material bought and distributed to the agent's unit (3); the first RP. */
	static int distribuir(int material) {
		int rp = cadastrar(material);
		entregar(rp, rp + 1);
		return rp;
	}

	/** As the agent: an occurrence of this type on the distributed asset. */
	static String ocorrenciaAgente(int rp, String tipo) {
		login("agente");
		return run("call ocorrenciaAction.formConversation 1", "set registroViewBuscasDto.numeroRegistro " + rp,
				"call ocorrenciaAction.buscarRegistrosAgente", "select registroViewLista 0",
				"call ocorrenciaAction.selecionarRegistro 1", "set ocorrenciaDto.tipoOcorrencia " + tipo,
				"set ocorrenciaDto.dataOcorrencia " + data(2), "call ocorrenciaAction.cadastrarAgente");
	}

	/** The RPs ini..fim moved from the agent's unit back to the patrimony unit by the form (a collection term). */
	static void recolher(String form, int ini, int fim) {
		mover(form, 3, 2, ini, fim, 1);
	}

	/**
	 * Two assets of the material distributed, given an occurrence of this type each by the agent and moved back by the
	 * form (formConversationRecolhimento, formConversationManutencao); the first RP.
	 */
	static int recolhidos(int material, String tipo, String form) {
		int rp = distribuir(material);
		for (int n = rp; n <= rp + 1; n++) {
			assertContains(ocorrenciaAgente(n, tipo), "cadastrada com sucesso");
		}
		recolher(form, rp, rp + 1);
		return rp;
	}

	/** Ends the session and logs another user in. */
	static void trocar(String usuario) {
		run("call seguranca.logout");
		login(usuario);
	}

	/** As operacional: a write-off term by transfer of rp and rp + 1. */
	static void baixaPorTransferencia(int rp) {
		String out = run("set termoBaixaDto.motivoBaixa TRANFERENCIA", "set termoBaixaDto.dataBaixa " + data(0),
				"set termoBaixaDto.dataTermo " + data(0), "set termoBaixaDto.titularOrgao \"FULANO DE TAL\"",
				"set registroBuscasDto.numeroRegistro " + rp, "call termoBaixaAction.adicionarPatrimonioRp 1",
				"set registroBuscasDto.numeroRegistro " + (rp + 1), "call termoBaixaAction.adicionarPatrimonioRp 1",
				"call termoBaixaAction.cadastrar");
		assertContains(out, "O Termo de Baixa foi cadastrado com Sucesso.");
	}

	/**
	 * As the user logged in: an external term (form) of rp and rp + 1 to the other órgão (entidade 400), with the extra
	 * commands before the search; the output.
	 */
	static String moverParaOutroOrgao(String form, int rp, String... extra) {
		String out = run("call movimentacaoInternaAction.reenicio", "call termoMovimentacaoAction." + form,
				"set termoMovimentacaoDto.dtTermo " + data(0), "get entidadeAdministrativasMovimentacoesCombo");
		out = run("set termoMovimentacaoDto.entidadeAdminDestino @entidadeAdministrativasMovimentacoesCombo."
				+ linha(out, "id=400"), "call termoMovimentacaoAction.selecionarUnidadePatrimonio")
				+ run(extra) + run("set registroBuscasDto.numeroRegistro " + rp,
						"set registroBuscasDto.numeroRegistroFinal " + (rp + 1),
						"call termoMovimentacaoAction.buscarBensMovimentacaoExternaPorIntervalo",
						"call termoMovimentacaoAction.cadastrar", "get termoMovimentacaoDto_temp");
		assertContains(out, "O Termo de Movimentação foi cadastrado com Sucesso.");
		return out;
	}

	/** As operacional: a new evaluation committee, valid for a year. */
	public static void comissao() {
		login("operacional");
		String out = run("call comissaoAvaliacaoAction.startConversation", "call comissaoAvaliacaoAction.formConversation",
				"set apoioBuscasDto.nome TECNICO", "call usuarioSispatAction.buscarComissao", "select usuarioSispatDtoLista 0",
				"call comissaoAvaliacaoAction.selecionarAvaliadorResponsavel @usuarioSispatDtoLista.rowData",
				"set avaliadorLaudoDto.nome \"JOAO DA SILVA\"", "set avaliadorLaudoDto.matricula 1234",
				"call comissaoAvaliacaoAction.adicionarAvaliador @avaliadorLaudoDto",
				"set avaliadorLaudoDto.nome \"MARIA SOUZA\"", "set avaliadorLaudoDto.matricula 5678",
				"call comissaoAvaliacaoAction.adicionarAvaliador @avaliadorLaudoDto",
				"set comissaoAvaliacaoDto.numeroPortaria \"" + unico("PORTARIA") + "\"",
				"set comissaoAvaliacaoDto.dataInicio " + data(30), "set comissaoAvaliacaoDto.dataFim " + data(-365),
				"call comissaoAvaliacaoAction.cadastrar");
		assertContains(out, "A comissão de avaliação foi cadastrada com sucesso.");
	}

	/** An evaluation committee and a laudo recommending recomendacao for the RPs ini..fim; the laudo's number. */
	static String laudo(int ini, int fim, String recomendacao) {
		comissao();
		String out = run("call laudoAvaliacaoAction.startFormConversation", "call laudoAvaliacaoAction.buscarComissao",
				"get comissaoAvaliacaoDtoLista");
		run("select comissaoAvaliacaoDtoLista " + maisRecente(out), "call laudoAvaliacaoAction.selecionarComissao");
		for (int n = ini; n <= fim; n++) {
			run("set avaliacaoPatrimonioDto.numeroRegistro " + n, "set avaliacaoPatrimonioDto.tipoOcorrencia INSERVIVEL_OCIOSO",
					"set avaliacaoPatrimonioDto.recomendacao " + recomendacao, "set avaliacaoPatrimonioDto.data " + data(0),
					"call laudoAvaliacaoAction.addAvaliacao");
		}
		out = run("set laudoAvaliacaoDto.numeroProcesso \"" + unico("PROC") + "\"",
				"set laudoAvaliacaoDto.parecer \"BENS INSERVIVEIS\"", "call laudoAvaliacaoAction.cadastrar",
				"get laudoAvaliacaoDtoPrint.numeroLaudo");
		assertContains(out, "O LaudoAvaliacao foi cadastrado com Sucesso.");
		return ultimaLinha(out);
	}

	/** Index of the listed row of highest id: the one just made. */
	private static int maisRecente(String out) {
		int index = -1;
		long max = -1;
		for (String item : out.split("\\n  \\[")) {
			Matcher m = Pattern.compile("(?s)^(\\d+)\\] \\w+\\[.*?\\bid=(\\d+)").matcher(item);
			if (m.find() && Long.parseLong(m.group(2)) > max) {
				max = Long.parseLong(m.group(2));
				index = Integer.parseInt(m.group(1));
			}
		}
		assertTrue(out, index >= 0);
		return index;
	}

	static String ultimaLinha(String out) {
		String[] lines = out.trim().split("\n");
		return lines[lines.length - 1].trim();
	}

	/** D1 for unserviceable goods: a write-off term of the laudo's assets; its number. */
	static String baixaInservivel(String laudo) {
		String out = run("call termoBaixaAction.formConversation 1", "set laudosBuscasDto.numeroLaudo " + laudo,
				"call laudoAvaliacaoAction.buscarParaTermo", "select laudoAvaliacaoDtoLista 0",
				"call termoBaixaAction.selecionarLaudoAvaliacao @laudoAvaliacaoDtoLista.rowData",
				"set termoBaixaDto.dataTermo " + data(0), "set termoBaixaDto.titularOrgao \"JOSE DIRETOR\"",
				"call termoBaixaAction.cadastrar", "get termoBaixaDtoReport");
		assertContains(out, "O Termo de Baixa foi cadastrado com Sucesso.");
		assertContains(out, "motivoBaixa=INSERVIBILIDADE");
		Matcher m = Pattern.compile("numeroTermo=([^,\\]]+)").matcher(out);
		assertTrue(out, m.find());
		return m.group(1);
	}

	/**
	 * The collected unserviceable RPs ini..fim written off after a laudo recommending auction, sent to auction in an
	 * RBI and received by the gestor (D4), who registers them again as SEAD-rp, available for auction.
	 */
	static void recebidos(int ini, int fim) {
		String termoBaixa = baixaInservivel(laudo(ini, fim, "LEILAO"));
		String out = run("call relacaoBensInserviveisAction.startConversation 2",
				"set termoBaixaDto.numeroTermo " + termoBaixa, "call termoBaixaAction.buscarParaRbi @termoBaixaDto",
				"select termoBaixaDtoLista 0",
				"call relacaoBensInserviveisAction.selecionarTermoBaixa @termoBaixaDtoLista.rowData",
				"set relacaoBensInserviveisDto.dataTermo " + data(0), "call relacaoBensInserviveisAction.cadastrar",
				"get relacaoBensInserviveisDtoPrint.numeroTermo");
		String rbi = ultimaLinha(out);
		login("gestor");
		out = run("call relacaoBensInserviveisAction.startConversation 3", "set relatoriosBuscasDto.numeroTermo " + rbi,
				"call relacaoBensInserviveisAction.buscarParaRecebimento", "get relacaoBensInserviveisDtoLista");
		out = run("select relacaoBensInserviveisDtoLista " + linha(out, "numeroTermo=" + rbi),
				"call relacaoBensInserviveisAction.selecionar", "get patrimoniosTermoLista",
				"set relacaoBensInserviveisDto.dataRecebimento " + data(0), "call relacaoBensInserviveisAction.receber");
		assertContains(out, "numeroRegistro=" + ini + ",");
		assertContains(out, "A Relação de Bens Inservíveis foi recebida com Sucesso.");
	}
}
