/*
 * Drives the purchase screens through compraAction in three tests: a purchase without a receipt
 * over a two-RP range, a purchase built from a listed receipt, and the alteration and exclusion of
 * a range of RPs. The private helpers give the shared command scripts. formularioSemRecebimento
 * fills the form except the material, material chooses one by id, and buscar searches by invoice
 * number and dumps the list. Tests with their own goods take a fresh number from numero() and use
 * it as the first RP. The first and third tests also use it as the invoice number, which their
 * searches then use. Each run call continues the state of the previous one, so the order of steps
 * matters.
 */
package br.gov.pa.sispat.seam;

import static br.gov.pa.sispat.seam.BensDeTeste.data;
import static br.gov.pa.sispat.seam.BensDeTeste.linha;
import static br.gov.pa.sispat.seam.BensDeTeste.numero;
import static br.gov.pa.sispat.seam.BensDeTeste.relatorio;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.pa.sispat.SispatTestCase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** B1 purchases with and without a receipt, B2 ranges of purchased assets, through compraAction. */
public class CompraSeamTest extends SispatTestCase {

	/** The purchase form without receipt filled for the range ini..fim (no material chosen yet). */
	private static String formularioSemRecebimento(int ini, int fim, int notaFiscal) {
		// The supplier comes from a FornecedorDto with id 2 and the currency from a Moeda with id
		// 1. The range ini..fim is set last and is not checked here; its size and validity are
		// only checked when cadastrarSemRecebimento runs.
		return run("call compraAction.startConversation 4", "new moe br.gov.pa.sispat.entity.Moeda", "set moe.id 1",
				"set compraDto.bem.moeda @moe", "set compraDto.bem.valorOrigem 1500.00",
				"set compraDto.bem.dataGarantia " + data(-1000), "set compraDto.dataAquisicao " + data(5),
				"set compraDto.dataNotaFiscal " + data(5), "set compraDto.numeroNotaFiscal " + notaFiscal,
				"set compraDto.tipoIdentificacao PLAQUETA", "new forn br.gov.pa.nucleopa.dto.FornecedorDto",
				"set forn.id 2", "call compraAction.selecionarFornecedor @forn",
				"set compraDto.numeroPatrimonioInicial " + ini, "set compraDto.numeroPatrimonioFinal " + fim);
	}

	/**
	 * Builds a Material that carries only the given id and hands it to selecionarMaterial.
	 */
	private static String material(int id) {
		return run("new mat br.gov.pa.sispat.entity.Material", "set mat.id " + id, "call compraAction.selecionarMaterial @mat");
	}

	/**
	 * Opens a new conversation and searches by invoice number; the list dump is added to the
	 * output so that callers can count rows and read fields.
	 */
	private static String buscar(int notaFiscal) {
		return run("call compraAction.startConversation 1", "set registroViewBuscasDto.numeroNotaFiscal " + notaFiscal,
				"call compraAction.buscar", "get registroViewLista");
	}

	@Test
	public void cadastraSemRecebimentoBuscaImprimeAlteraExclui() throws Exception {
		login("operacional");
		int rp = numero();
		// Range rp..rp+1 gives two assets, both under invoice rp.
		formularioSemRecebimento(rp, rp + 1, rp);
		String out = run("call compraAction.cadastrarSemRecebimento");
		// No material is chosen yet, so the first save warns; after material(1) the same call
		// succeeds.
		assertContains(out, "[WARN] Informe o Material do Bem.");
		material(1);
		out = run("call compraAction.cadastrarSemRecebimento");
		assertContains(out, "Compra cadastrada com Sucesso.");

		out = buscar(rp);
		assertContains(out, "A pesquisa retornou 2 registros.");
		assertContains(out, "numeroRegistro=" + (rp + 1));
		assertContains(out, "statusRegistro=Não Distribuido");
		assertContains(out, "idUnidadeLocalizacao=2");
		out = run("select registroViewLista 0", "call compraAction.selecionar", "get patrimonioDto",
				"call compraAction.visualisar", "call compraAction.printFichaCadastral");
		// The first row may hold either RP of the range, so the pattern accepts rp or rp+1 inside
		// the dumped PatrimonioDto and captures the one shown. The printed ficha must then carry
		// that same number.
		Matcher escolhido = Pattern.compile("PatrimonioDto\\[[^\\n]*numeroRegistro=(" + rp + "|" + (rp + 1) + ")[,\\]]").matcher(out);
		assertTrue(out, escolhido.find());
		assertContains(out, "compra_view.xhtml");
		String ficha = relatorio(out, ".pdf");
		assertContains(ficha, escolhido.group(1));
		assertContains(ficha, "MESA DE ESCRITÓRIO");

		out = run("call compraAction.selecionarAlteracao 1", "set compraDto.bem.marca TOKSTOK", "call compraAction.alterar",
				"get registroViewLista");
		assertContains(out, "compra_sem_recebimento_alteracao.xhtml");
		assertContains(out, "Compra alterada com Sucesso.");
		assertContains(out, "marca=TOKSTOK");

		// Deleting the second row leaves one of the two records for the invoice search.
		out = run("select registroViewLista 1", "call compraAction.excluir");
		assertContains(out, "A compra foi excluida com sucesso");
		out = buscar(rp);
		assertContains(out, "A pesquisa retornou 1 registro.");
	}

	@Test
	public void cadastraComRecebimentoDoSimas() {
		login("operacional");
		// Filtering receipts by description 999 lists receipt 9202.
		String out = run("call compraAction.formConversationComRecebimento",
				"set recebimentoApoioBuscasDto.descricaoMaterial 999", "call recebimentoAction.buscar",
				"get recebimentosDtoLista");
		assertContains(out, "numeroRecebimento=9202");
		out = run("set recebimentoApoioBuscasDto.descricaoMaterial null", "call recebimentoAction.buscar",
				"get recebimentosDtoLista");
		// select takes the row index that linha gives for receipt 9202 in the unfiltered dump.
		// Choosing that receipt warns that its material and its supplier are not found.
		out = run("select recebimentosDtoLista " + linha(out, "numeroRecebimento=9202"),
				"call compraAction.selecionarRecebimento @recebimentosDtoLista.rowData");
		assertContains(out, "[WARN] O material informado no recebimento não foi encontrado.");
		assertContains(out, "[WARN] O fornecedor informado no recebimento não foi encontrado.");
		out = run("set recebimentoApoioBuscasDto.dataNotaFiscal 01/02/2026", "call recebimentoAction.buscar",
				"get recebimentosDtoLista");
		assertContains(out, "numeroRecebimento=9201");

		int rp = numero();
		out = run("call recebimentoAction.buscar", "get recebimentosDtoLista");
		out = run("select recebimentosDtoLista " + linha(out, "numeroRecebimento=9200"),
				"call compraAction.selecionarRecebimento @recebimentosDtoLista.rowData",
				"new moe br.gov.pa.sispat.entity.Moeda", "set moe.id 1", "set compraDto.bem.moeda @moe",
				"set compraDto.bem.dataGarantia " + data(-1000), "set compraDto.numeroPatrimonio " + rp,
				"set compraDto.tipoIdentificacao ETIQUETA", "call compraAction.cadastrarComRecebimento",
				"call recebimentoAction.buscar", "get recebimentosDtoLista");
		assertContains(out, "compra_form.xhtml");
		assertContains(out, "Compra cadastrada com Sucesso.");
		// assertFalse checks that receipt 9200 has left the receipt list once it is used by a
		// purchase; excluding that purchase at the end brings it back.
		assertFalse(out, out.contains("numeroRecebimento=9200"));

		out = run("call compraAction.startConversation 1", "set registroViewBuscasDto.numeroRegistro " + rp,
				"call compraAction.buscar", "get registroViewLista", "select registroViewLista 0",
				"call compraAction.selecionarAlteracao 1", "set compraDto.bem.valorOrigem 1.0", "call compraAction.alterar");
		// The asset found by RP keeps invoice 55200 from its receipt. The alteration page shown is
		// the with-receipt one, unlike the same call in the first test, and changing valorOrigem
		// there brings the receipt-origin warning.
		assertContains(out, "numeroNotaFiscal=55200");
		assertContains(out, "compra_com_recebimento_alteracao.xhtml");
		assertContains(out, "[WARN] Este bem não pode ter alguns dados alterados por tererm origem em um recebimento do simas.");

		out = run("call compraAction.excluir", "call recebimentoAction.buscar", "get recebimentosDtoLista");
		assertContains(out, "A compra foi excluida com sucesso");
		assertContains(out, "numeroRecebimento=9200");
	}

	@Test
	public void alteraEExcluiIntervaloDeCompras() {
		login("operacional");
		int rp = numero();
		formularioSemRecebimento(rp, rp + 100, rp);
		material(2);
		// rp..rp+100 holds 101 RPs, one more than the limit of 100, so the save is refused.
		assertContains(run("call compraAction.cadastrarSemRecebimento"), "[WARN] Informe um intervalo de até 100 elementos.");
		// An empty initial RP gives the invalid-range warning instead.
		assertContains(run("set compraDto.numeroPatrimonioInicial \"\"", "call compraAction.cadastrarSemRecebimento"),
				"[WARN] Informe um intervalo de RPs válido.");
		// rp..rp+2 is three RPs, within the limit, so it is saved.
		assertContains(run("set compraDto.numeroPatrimonioInicial " + rp, "set compraDto.numeroPatrimonioFinal " + (rp + 2),
				"call compraAction.cadastrarSemRecebimento"), "Compra cadastrada com Sucesso.");

		// The range check of the alteration flow refuses rp..rp+200, which is 201 RPs, with the
		// same warning.
		String out = run("call compraAction.startConversation 2", "set compraDto.numeroPatrimonioInicial " + rp,
				"set compraDto.numeroPatrimonioFinal " + (rp + 200), "call compraAction.validarIntervalo 1");
		assertContains(out, "[WARN] Informe um intervalo de até 100 elementos.");
		out = run("set compraDto.numeroPatrimonioFinal " + (rp + 2), "call compraAction.validarIntervalo 1",
				"set compraDto.bem.marca MADEIRAMADEIRA", "call compraAction.alterarIntervalo");
		assertContains(out, "compra_alteracao_intervalo_form.xhtml");
		assertContains(out, "As Compras de " + rp + " a " + (rp + 2) + " foram alteradas com Sucesso.");
		out = buscar(rp);
		assertContains(out, "A pesquisa retornou 3 registros.");
		// Splitting on the marca text gives one more piece than there are matches, so a length of
		// 4 means three records carry the new marca, one per altered RP.
		assertTrue(out, out.split("marca=MADEIRAMADEIRA").length == 4);

		out = run("call compraAction.startConversation 3", "set compraDto.numeroPatrimonioInicial " + rp,
				"set compraDto.numeroPatrimonioFinal " + (rp + 2), "call compraAction.validarIntervalo 2",
				"call compraAction.excluirIntervalo");
		assertContains(out, "As Compras de " + rp + " a " + (rp + 2) + " foram excluídas com Sucesso.");
		// Range exclusion removes all three records, so the invoice search returns nothing.
		assertContains(buscar(rp), "A busca não retornou resultados.");
	}
}
