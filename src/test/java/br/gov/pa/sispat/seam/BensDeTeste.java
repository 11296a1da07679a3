package br.gov.pa.sispat.seam;

import static org.junit.Assert.assertTrue;

import host.Start;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Assets for the occurrence and valuation tests, moved as the jobs do: registered by purchase at the patrimony
 * unit (2) of entidade 2, distributed to the agent's unit (3) and collected back to the patrimony unit.
 */
final class BensDeTeste {

	private BensDeTeste() {
	}

	/** A date some days before today, dd/MM/yyyy. */
	static String data(int diasAtras) {
		return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - diasAtras * 86400000L));
	}

	private static String run(String... commands) {
		StringBuilder out = new StringBuilder();
		for (String command : commands) {
			out.append(Start.run(command));
		}
		return out.toString();
	}

	private static void assertContains(String out, String expected) {
		assertTrue("expected <" + expected + "> in:\n" + out, out.contains(expected));
	}

	/** As operacional: two assets bought, RPs base and base + 1, not distributed. */
	static int cadastrar() {
		int base = 100000 + (int) (System.nanoTime() % 800000);
		String out = run("login operacional sispat123", "call compraAction.startConversation 4",
				"new mat br.gov.pa.sispat.entity.Material", "set mat.id 1", "call compraAction.selecionarMaterial @mat",
				"new moe br.gov.pa.sispat.entity.Moeda", "set moe.id 1", "set compraDto.bem.moeda @moe",
				"set compraDto.bem.valorOrigem 1500.00", "set compraDto.bem.marca TOKSTOK",
				"set compraDto.bem.dataGarantia " + data(-1000), "set compraDto.dataAquisicao " + data(5),
				"set compraDto.dataNotaFiscal " + data(5), "set compraDto.numeroNotaFiscal " + base,
				"set compraDto.tipoIdentificacao PLAQUETA", "new forn br.gov.pa.nucleopa.dto.FornecedorDto",
				"set forn.id 2", "call compraAction.selecionarFornecedor @forn",
				"set compraDto.numeroPatrimonioInicial " + base, "set compraDto.numeroPatrimonioFinal " + (base + 1),
				"call compraAction.cadastrarSemRecebimento");
		assertContains(out, "Compra cadastrada com Sucesso.");
		return base;
	}

	/** An internal movement term of the RPs ini..fim from one unit to another, as operacional. */
	private static String movimentar(String form, int origem, int destino, int ini, int fim, int diasAtras) {
		String out = run("login operacional sispat123", "call termoMovimentacaoAction." + form,
				"set termoMovimentacaoDto.dtTermo " + data(diasAtras),
				"new uo br.gov.pa.sispat.dto.UnidadeLocalizacaoDto", "set uo.id " + origem,
				"new ud br.gov.pa.sispat.dto.UnidadeLocalizacaoDto", "set ud.id " + destino,
				"set termoMovimentacaoDto.unidadeLocalizacaDtoOrigem @uo",
				"set termoMovimentacaoDto.unidadeLocalizacaoDtoDestino @ud", "set registroBuscasDto.numeroRegistro " + ini,
				"set registroBuscasDto.numeroRegistroFinal " + fim,
				"call termoMovimentacaoAction.buscarBensMovimentacaoInternaPorIntervalo",
				"call termoMovimentacaoAction.cadastrar", "get termoMovimentacaoDto_temp");
		assertContains(out, "O Termo de Movimentação foi cadastrado com Sucesso.");
		return out;
	}

	/** Both assets bought and distributed to the agent's unit (3), the term received by the agent. */
	static int distribuir() {
		int base = cadastrar();
		Matcher termo = Pattern.compile("numTermo=([^,\\]]+)")
				.matcher(movimentar("formConversationTransferenciaInterna", 2, 3, base, base + 1, 4));
		assertTrue(termo.find());
		String out = run("login agente sispat123", "call termoMovimentacaoAction.formConversationReceberTermosInternosAgente",
				"call movimentacaoInternaAction.buscarRecebimentoTermo 1", "get movimentacaoInternaDtoLista");
		Matcher linha = Pattern.compile("\\[(\\d+)\\] [^\\n]*numeroTermo=" + Pattern.quote(termo.group(1)) + "[,\\]]")
				.matcher(out);
		assertTrue(out, linha.find());
		out = run("select movimentacaoInternaDtoLista " + linha.group(1),
				"call movimentacaoInternaAction.selecionarTermoPorMovimentacaoId",
				"set termoMovimentacaoDto.dataRecebimento " + data(3), "call movimentacaoInternaAction.receberTermo 1");
		assertContains(out, "recebido com sucesso.");
		return base;
	}

	/** As the agent: an occurrence of this type on the distributed asset. */
	static String ocorrenciaAgente(int rp, String tipo) {
		return run("login agente sispat123", "call ocorrenciaAction.formConversation 1",
				"set registroViewBuscasDto.numeroRegistro " + rp, "call ocorrenciaAction.buscarRegistrosAgente",
				"select registroViewLista 0", "call ocorrenciaAction.selecionarRegistro 1",
				"set ocorrenciaDto.tipoOcorrencia " + tipo, "set ocorrenciaDto.dataOcorrencia " + data(2),
				"call ocorrenciaAction.cadastrarAgente");
	}

	/** The asset collected (recolhimento) from the agent's unit back to the patrimony unit. */
	static void recolher(int rp) {
		movimentar("formConversationRecolhimento", 3, 2, rp, rp, 1);
	}
}
