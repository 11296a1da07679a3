/*
 * Walks own production through producaoPropriaAction: registers two numbers in a row, searches
 * them by material and by number, prints the card, changes the brand and deletes. The form,
 * selected material and selected rows all carry over between run calls.
 */
package br.gov.pa.sispat.seam;

import static br.gov.pa.sispat.seam.BensDeTeste.data;
import static br.gov.pa.sispat.seam.BensDeTeste.numero;
import static br.gov.pa.sispat.seam.BensDeTeste.relatorio;

import br.gov.pa.sispat.SispatTestCase;

import org.junit.Test;

/** B3 own production, through producaoPropriaAction. */
public class ProducaoPropriaSeamTest extends SispatTestCase {

	/**
	 * Sets every form field except material and supplier. The currency is a Moeda entity with id
	 * 1.
	 */
	private static String formulario(int rp) {
		return run("set producaoPropriaDto.numeroRecibo REC-" + rp, "set producaoPropriaDto.dataRecibo " + data(3),
				"set producaoPropriaDto.dataAquisicao " + data(3), "set producaoPropriaDto.numeroPatrimonio " + rp,
				"set producaoPropriaDto.tipoIdentificacao GRAVACAO", "new moe br.gov.pa.sispat.entity.Moeda",
				"set moe.id 1", "set producaoPropriaDto.bem.moeda @moe", "set producaoPropriaDto.bem.valorOrigem 250");
	}

	private static String buscar(int rp) {
		return run("call producaoPropriaAction.startConversation", "set registroViewBuscasDto.numeroRegistro " + rp,
				"call producaoPropriaAction.buscar", "get registroViewLista");
	}

	@Test
	public void cadastraBuscaImprimeAlteraExclui() throws Exception {
		login("operacional");
		int rp = numero();
		run("call producaoPropriaAction.formConversation");
		formulario(rp);
		// The form is complete apart from the material, so only that warning is expected.
		assertContains(run("call producaoPropriaAction.cadastrar"), "[WARN] Informe o material.");
		// Material 000002 is looked up and selected, and a FornecedorDto with id 1 is attached
		// before saving.
		String out = run("set apoioBuscasDto.codigo 000002", "call materialAction.buscarEntitys", "select materialLista 0",
				"call producaoPropriaAction.selecionarMaterial @materialLista.rowData",
				"new forn br.gov.pa.nucleopa.dto.FornecedorDto", "set forn.id 1",
				"call producaoPropriaAction.selecionarFornecedor @forn", "call producaoPropriaAction.cadastrar");
		assertContains(out, "Produção Própria cadastrada com Sucesso.");
		formulario(rp + 1);
		// materialLista still holds the earlier search, so its row can be chosen again for the
		// second number.
		out = run("call producaoPropriaAction.selecionarMaterial @materialLista.rowData", "call producaoPropriaAction.cadastrar");
		assertContains(out, "Produção Própria cadastrada com Sucesso.");

		// Setting the number to null widens the search to every record with that material, which
		// must include both numbers.
		out = run("call producaoPropriaAction.startConversation", "set registroViewBuscasDto.numeroRegistro null",
				"set registroViewBuscasDto.descricaoMaterial 000002", "call producaoPropriaAction.buscar",
				"get registroViewLista");
		assertContains(out, "numeroRegistro=" + rp + ",");
		assertContains(out, "numeroRegistro=" + (rp + 1) + ",");

		out = buscar(rp);
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "tipoOrigemOrgao=[Tipo Origem:Produção Própria]");
		// visualisar loads the form that printFichaCadastral turns into the PDF checked below.
		out = run("select registroViewLista 0", "call producaoPropriaAction.selecionar", "get patrimonioDto",
				"call producaoPropriaAction.visualisar", "get producaoPropriaDto", "call producaoPropriaAction.printFichaCadastral");
		assertContains(out, "numeroRegistro=" + rp);
		assertContains(out, "numeroRecibo=REC-" + rp);
		// relatorio returns the report text taken from the output, which must carry the number and
		// the material.
		String ficha = relatorio(out, ".pdf");
		assertContains(ficha, String.valueOf(rp));
		assertContains(ficha, "CADEIRA GIRATÓRIA");

		out = run("call producaoPropriaAction.selecionarAlteracao", "set producaoPropriaDto.bem.marca ARTESANAL",
				"call producaoPropriaAction.alterar");
		assertContains(out, "Produção Própria alterada com Sucesso.");
		assertContains(buscar(rp), "marca=ARTESANAL");

		// registroViewLista comes from the buscar(rp) just before, so row 0 is the record changed
		// above.
		out = run("select registroViewLista 0", "call producaoPropriaAction.excluir");
		assertContains(out, "A Produção Própria foi excluída com Sucesso.");
		// Once deleted, the number must no longer be found.
		assertContains(buscar(rp), "A busca não retornou resultados.");
	}
}
