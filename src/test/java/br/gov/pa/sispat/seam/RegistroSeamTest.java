/*
 * Tests how a second entity takes assets from the first. A chair is collected, then lent or
 * transferred out by operacional, and trocar switches to operacional1, which either receives it
 * through a sequential or incorporates it under a new registration number. Each step depends on
 * the state left by the helper calls before it.
 */
package br.gov.pa.sispat.seam;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * B7 incorporating goods destined to the órgão and B8 receiving goods that are not the órgão's, through
 * registroAction, as operacional1 (entidade 400) after operacional (entidade 2) moved them there.
 */
public class RegistroSeamTest extends BensDeTeste {

	/**
	 * Worked out once at class load, so both tests share the same receiving date.
	 */
	private static final String HOJE = data(0);

	@Test
	public void recebeBensCedidosPorOutraEntidade() {
		// recolhidos returns the registration number of a chair collected after an ACIDENTE
		// occurrence.
		int rp = recolhidos(CADEIRA, "ACIDENTE", "formConversationRecolhimento");
		moverParaOutroOrgao("formConversationCessao", rp, "set termoMovimentacaoDto.dataRetorno " + data(-365));
		trocar("operacional1");
		String out = run("call registroAction.startReceberBem", "call registroAction.showPanel",
				"set registroBuscasDto.numeroRegistro " + rp, "call registroAction.buscarBensParaRecebimento",
				"get registrosLista");
		assertContains(out, "receber_bens_lista.seam");
		assertContains(out, "A pesquisa retornou 1 registro.");
		out = run("select registrosLista 0", "call registroAction.inicializarFormRecebimentoExterno",
				"set registroDto.dataRecebimento " + HOJE, "call registroAction.receber", "get sequencialDto",
				"get showPanelGrid", "call registroAction.closeConfirmacaoReceberBem");
		assertContains(out, "receber_bens_form.seam");
		assertContains(out, "Bem recebido no órgão com sucesso.");
		assertContains(out, "tipoOrigemOrgao=[Tipo Origem:Cessão]");
		assertContains(out, "statusRegistro=Não Distribuido");
		assertContains(out, "receber_bens_lista.xhtml");
		// The receipt's CES sequential is taken from the output so the record can be looked up
		// again below.
		Matcher seq = Pattern.compile("sequencial=(CES\\d+)").matcher(out);
		assertTrue(out, seq.find());

		// A received asset no longer appears among those waiting for receipt.
		out = run("set registroBuscasDto.numeroRegistro " + rp, "call registroAction.buscarBensParaRecebimento");
		assertContains(out, "A busca não retornou resultados.");
		out = run("call registroViewAction.startConversation 1",
				"set registroViewBuscasDto.numeroRegistroSequencial " + seq.group(1),
				"call registroViewAction.buscarOperacional", "get registroViewLista");
		assertContains(out, "descricaoEntidadeAdministrativa=SEAD - ALMOXARIFADO");
		assertContains(out, "descricaoMaterial=CADEIRA GIRATÓRIA");
	}

	@Test
	public void incorporaBensTransferidosPorOutraEntidade() {
		int rp = recolhidos(CADEIRA, "ACIDENTE", "formConversationRecolhimento");
		// The asset is written off by transfer before it is sent out through
		// formConversationTransferenciaExterna.
		baixaPorTransferencia(rp);
		moverParaOutroOrgao("formConversationTransferenciaExterna", rp);

		trocar("operacional1");
		String out = run("call registroAction.startIncorporarBem", "set registroBuscasDto.numeroRegistro " + rp,
				"call registroAction.buscarBensParaIncorporacao", "get patrimoniosLista");
		assertContains(out, "incorporar_bem_destinado_ao_orgao_lista.seam");
		assertContains(out, "A pesquisa retornou 1 registro.");
		out = run("select patrimoniosLista 0", "call registroAction.selecionarPatrimonio",
				"call registroAction.inicializarFormTombamento", "call registroAction.tombarPatrimonio");
		assertContains(out, "incorporar_bem_destinado_ao_orgao_form.xhtml");
		assertContains(out, "[WARN] Informe o Número de Registro.");
		// numero supplies a fresh registration number for the incorporated asset.
		int novo = numero();
		out = run("set patrimonioDto.numeroRegistro " + novo, "call registroAction.tombarPatrimonio");
		assertContains(out, "Bem foi incorporado ao órgão com sucesso.");

		out = run("call registroViewAction.startConversation 1", "set registroViewBuscasDto.numeroRegistro " + novo,
				"call registroViewAction.buscarOperacional", "get registroViewLista");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "descricaoEntidadeAdministrativa=SEAD - ALMOXARIFADO");
		assertContains(out, "statusRegistro=Não Distribuido");
		// Expects the asset numbered rp + 1 to still be waiting for incorporation.
		out = run("set registroBuscasDto.numeroRegistro " + (rp + 1), "call registroAction.buscarBensParaIncorporacao");
		assertContains(out, "A pesquisa retornou 1 registro.");
	}
}
