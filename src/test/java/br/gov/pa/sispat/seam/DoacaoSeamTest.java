/*
 * Runs the received-donation flow as the operational user. It picks the first material found for
 * code 000003 and an external unit with id 200, then saves two donations with RPs rp and rp+1
 * under the single document number DOA-rp. Before the first save succeeds, the form must fail once
 * without a unit and once without the document date. The test then searches by that document,
 * views and prints the first row, alters it and deletes the second row.
 */
package br.gov.pa.sispat.seam;

import static br.gov.pa.sispat.seam.BensDeTeste.data;
import static br.gov.pa.sispat.seam.BensDeTeste.numero;
import static br.gov.pa.sispat.seam.BensDeTeste.relatorio;

import br.gov.pa.sispat.SispatTestCase;

import org.junit.Test;

/** B4 donations received (from the external entity 200 of the seed), through doacaoAction. */
public class DoacaoSeamTest extends SispatTestCase {

	/**
	 * Sets the receipt date, the RP with PLAQUETA identification, a TERMO document, currency id 1
	 * and value 2000, then selects the material row left in materialLista. The unit is chosen by
	 * the caller.
	 */
	private static String formulario(int rp, String documento) {
		return run("set doacaoDto.dataRecebimento " + data(2), "set doacaoDto.numeroPatrimonio " + rp,
				"set doacaoDto.tipoIdentificacao PLAQUETA", "set doacaoDto.documentoDto.numero " + documento,
				"set doacaoDto.documentoDto.data " + data(3), "set doacaoDto.documentoDto.tipoDocumentoDoacaoExterna TERMO",
				"new moe br.gov.pa.sispat.entity.Moeda", "set moe.id 1", "set doacaoDto.bem.moeda @moe",
				"set doacaoDto.bem.valorOrigem 2000", "call doacaoAction.selecionaMaterial @materialLista.rowData");
	}

	@Test
	public void cadastraBuscaImprimeAlteraExclui() throws Exception {
		login("operacional");
		int rp = numero();
		String documento = "DOA-" + rp;
		run("call doacaoAction.formConversation", "set apoioBuscasDto.codigo 000003", "call materialAction.buscarEntitys",
				"select materialLista 0", "new ue br.gov.pa.sispat.dto.UnidadeExternaDto", "set ue.id 200");
		formulario(rp, documento);
		assertContains(run("call doacaoAction.cadastrar"), "[WARN] Informe a Unidade.");
		// Selecting the unit answers the first warning, and emptying the document date brings the
		// next one.
		String out = run("call doacaoAction.selecionaEntidadeExterna @ue", "set doacaoDto.documentoDto.data null",
				"call doacaoAction.cadastrar");
		assertContains(out, "[WARN] Informe a data do documento.");
		out = run("set doacaoDto.documentoDto.data " + data(3), "call doacaoAction.cadastrar");
		assertContains(out, "A Doação foi cadastrada com sucesso.");
		// Reuses the document with the next RP so that the search finds both donations.
		formulario(rp + 1, documento);
		out = run("call doacaoAction.selecionaEntidadeExterna @ue", "call doacaoAction.cadastrar");
		assertContains(out, "A Doação foi cadastrada com sucesso.");

		out = run("call doacaoAction.startConversation", "set registroViewBuscasDto.numeroDocumento " + documento,
				"call doacaoAction.buscar", "get registroViewLista");
		assertContains(out, "A pesquisa retornou 2 registros.");
		assertContains(out, "tipoOrigemOrgao=[Tipo Origem:Doação]");
		out = run("select registroViewLista 0", "call doacaoAction.visualisar", "get doacaoDto",
				"call doacaoAction.printFichaCadastral");
		assertContains(out, "doacao_view.xhtml");
		String ficha = relatorio(out, ".pdf");
		assertContains(ficha, "MICROCOMPUTADOR");

		out = run("call doacaoAction.selecionar", "set doacaoDto.bem.marca POSITIVO", "call doacaoAction.alterar",
				"get registroViewLista");
		assertContains(out, "A Doação foi alterada com sucesso.");
		assertContains(out, "marca=POSITIVO");

		// Deleting the second row leaves one result for the same document search.
		out = run("select registroViewLista 1", "call doacaoAction.excluir", "call doacaoAction.buscar");
		assertContains(out, "A Doação foi excluída com sucesso.");
		assertContains(out, "A pesquisa retornou 1 registro.");
	}
}
