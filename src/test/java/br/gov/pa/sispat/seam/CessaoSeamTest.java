/*
 * Drives the received-cession screens with text commands given to run, and checks the messages and
 * dumps that run returns. The single test runs as the operational user. It takes the first
 * material found for code 000001 and an external unit with id 200, then fills and saves the form
 * twice under one document number, so that two cessions share it. It then searches by that
 * document, views and prints the first row, alters it and deletes the second row, each run call
 * continuing from the state the previous one left.
 */
package br.gov.pa.sispat.seam;

import static br.gov.pa.sispat.seam.BensDeTeste.data;
import static br.gov.pa.sispat.seam.BensDeTeste.numero;
import static br.gov.pa.sispat.seam.BensDeTeste.relatorio;

import br.gov.pa.sispat.SispatTestCase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** B5 cessions received (from the external entity 200 of the seed), through cessaoAction. */
public class CessaoSeamTest extends SispatTestCase {

	/**
	 * Fills the dates, a TERMO document, currency id 1 and origin value 700, then selects the
	 * material row already chosen in materialLista. The external unit is not set here, so a
	 * cadastrar straight after this warns about it.
	 */
	private static String formulario(String documento) {
		return run("set cessaoDto.dataRecebimento " + data(2), "set cessaoDto.dataRetorno " + data(-365),
				"set cessaoDto.documentoDto.numero " + documento, "set cessaoDto.documentoDto.data " + data(3),
				"set cessaoDto.documentoDto.tipoDocumentoDoacaoExterna TERMO", "new moe br.gov.pa.sispat.entity.Moeda",
				"set moe.id 1", "set cessaoDto.bem.moeda @moe", "set cessaoDto.bem.dataAquisicaoGeral " + data(2),
				"set cessaoDto.bem.valorOrigem 700", "call cessaoAction.selecionaMaterial @materialLista.rowData");
	}

	@Test
	public void cadastraBuscaImprimeAlteraExclui() throws Exception {
		login("operacional");
		String documento = "CES-DOC-" + numero();
		run("call cessaoAction.formConversation", "set apoioBuscasDto.codigo 000001", "call materialAction.buscarEntitys",
				"select materialLista 0", "new ue br.gov.pa.sispat.dto.UnidadeExternaDto", "set ue.id 200");
		formulario(documento);
		assertContains(run("call cessaoAction.cadastrar"), "[WARN] Informe a Unidade.");
		// Selecting the unit answers that warning; this save and the next one both go into out,
		// which the sequential check reads.
		String out = run("call cessaoAction.selecionaEntidadeExterna @ue", "call cessaoAction.cadastrar");
		formulario(documento);
		out += run("call cessaoAction.selecionaEntidadeExterna @ue", "call cessaoAction.cadastrar");
		Matcher sequencial = Pattern.compile("Cessão (CES-\\d+) cadastrado com sucesso.").matcher(out);
		// find runs twice to prove there are two success messages; group(1) then holds the second
		// cession's sequential, which the search dump must show.
		assertTrue(out, sequencial.find() && sequencial.find());

		out = run("call cessaoAction.startConversation", "set registroViewBuscasDto.numeroDocumento " + documento,
				"call cessaoAction.buscar", "get registroViewLista");
		assertContains(out, "A pesquisa retornou 2 registros.");
		assertContains(out, "numeroRegistroSequencial=" + sequencial.group(1));
		out = run("select registroViewLista 0", "call cessaoAction.selecionar", "get sequencialDto",
				"call cessaoAction.visualisar", "call cessaoAction.printFichaCadastral");
		assertContains(out, "statusRegistro=Não Distribuido");
		assertContains(out, "cessao_view.xhtml");
		String ficha = relatorio(out, ".pdf");
		assertContains(ficha, "CES-");
		assertContains(ficha, "MESA DE ESCRITÓRIO");

		out = run("call cessaoAction.selecionarAlteracao", "set cessaoDto.bem.marca CEDIDA", "call cessaoAction.alterar",
				"get registroViewLista");
		assertContains(out, "Cessão alterada com sucesso.");
		assertContains(out, "marca=CEDIDA");

		// Deleting the second row leaves one of the two cessions under the document, as the
		// repeated search reports.
		out = run("select registroViewLista 1", "call cessaoAction.excluir", "call cessaoAction.buscar");
		assertContains(out, "A cessão foi excluída com sucesso.");
		assertContains(out, "A pesquisa retornou 1 registro.");
	}
}
