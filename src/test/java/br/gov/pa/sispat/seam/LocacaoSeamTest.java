/*
 * Checks rentals against locacaoAction: registers two with one contract number, then finds,
 * prints, changes, extends and deletes them. Material, external unit and contract fields set in
 * one run call stay in the conversation for later calls.
 */
package br.gov.pa.sispat.seam;

import static br.gov.pa.sispat.seam.BensDeTeste.data;
import static br.gov.pa.sispat.seam.BensDeTeste.numero;
import static br.gov.pa.sispat.seam.BensDeTeste.relatorio;

import br.gov.pa.sispat.SispatTestCase;

import org.junit.Test;

/** B6 rentals (from the external entity 200 of the seed), with a new contract added, through locacaoAction. */
public class LocacaoSeamTest extends SispatTestCase {

	/**
	 * Passes the start and end offsets through data and returns the output of the three set
	 * commands.
	 */
	private static String contrato(String numero, int inicio, int fim) {
		return run("set locacaoDto.numeroContrato " + numero, "set locacaoDto.dataInicioContrato " + data(inicio),
				"set locacaoDto.dataFimContrato " + data(fim));
	}

	private static String buscar(String contrato) {
		return run("call locacaoAction.startConversation", "set registroViewBuscasDto.numeroContratoLocacao " + contrato,
				"call locacaoAction.buscar", "get registroViewLista");
	}

	@Test
	public void cadastraBuscaImprimeAlteraAdicionaExclui() throws Exception {
		login("operacional");
		int n = numero();
		// Selects material 000004 and builds a UnidadeExternaDto in the variable ue with id 200,
		// but does not attach either of them yet.
		run("call locacaoAction.formConversation", "set apoioBuscasDto.codigo 000004", "call materialAction.buscarEntitys",
				"select materialLista 0", "new ue br.gov.pa.sispat.dto.UnidadeExternaDto", "set ue.id 200");
		contrato("CT-" + n, 10, -365);
		// Neither the material nor the external unit is selected yet, so both warnings must
		// appear.
		String out = run("set locacaoDto.bem.valorOrigem 5000", "call locacaoAction.cadastrar");
		assertContains(out, "[WARN] Informe a Unidade externa.");
		assertContains(out, "[WARN] Informe o Material.");
		// Two loop passes save two rentals under the same contract number, which the search below
		// counts.
		for (int i = 0; i < 2; i++) {
			contrato("CT-" + n, 10, -365);
			out = run("set locacaoDto.bem.valorOrigem 5000", "call locacaoAction.selecionaMaterial @materialLista.rowData",
					"call locacaoAction.selecionaEntidadeExterna @ue", "call locacaoAction.cadastrar");
			assertContains(out, "cadastrado com sucesso.");
		}

		out = buscar("CT-" + n);
		assertContains(out, "A pesquisa retornou 2 registros.");
		assertContains(out, "numeroRegistroSequencial=LOC-");
		// Row 0's sequential is chosen before visualisar, so the PDF card belongs to a LOC-
		// record.
		out = run("select registroViewLista 0", "call locacaoAction.selecionar", "get sequencialDto",
				"call locacaoAction.visualisar", "get locacaoDto", "call locacaoAction.printFichaCadastral");
		assertContains(out, "numeroContrato=CT-" + n);
		String ficha = relatorio(out, ".pdf");
		assertContains(ficha, "LOC-");
		assertContains(ficha, "AUTOMÓVEL DE PASSEIO");

		out = run("call locacaoAction.selecionarPorSequencial", "set locacaoDto.bem.marca FIAT", "call locacaoAction.alterar");
		assertContains(out, "Locação alterada com sucesso.");
		assertContains(buscar("CT-" + n), "marca=FIAT");

		// selecionarAdicao goes to the add page, where a second contract with its own dates is
		// linked through adicionar.
		out = run("select registroViewLista 0", "call locacaoAction.selecionarAdicao");
		assertContains(out, "locacao_add.xhtml");
		contrato("CT-" + n + "-2", 0, -730);
		out = run("call locacaoAction.selecionaEntidadeExterna @ue", "call locacaoAction.adicionar");
		assertContains(out, "Locação cadastrada com sucesso.");
		out = buscar("CT-" + n + "-2");
		assertContains(out, "A pesquisa retornou 1 registro.");

		// Deletes the first row of the last search, then expects one record left under the
		// original contract number.
		out = run("select registroViewLista 0", "call locacaoAction.excluir");
		assertContains(out, "A Locação foi excluída com sucesso.");
		assertContains(buscar("CT-" + n), "A pesquisa retornou 1 registro.");
	}
}
