/*
 * Prints the auction reports for one auction built by LeilaoSeamTest.leilaoComLotes, which leaves
 * it open on its update page for the notice. The offered lists print at once. The sold lists are
 * refused while the auction is unconcluded, so the test first registers a legal-entity bidder,
 * sells the material lot for 200 and the vehicle lot for 16000, and concludes the auction. It then
 * prints each list type and the two vehicle sale documents, checking the text that relatorio
 * returns for the named PDF.
 */
package br.gov.pa.sispat.seam;

import br.com.caelum.stella.validation.CNPJValidator;

import org.junit.Test;

/** E6-E7: auction notice, lists of goods offered and sold, vehicle sale declaration and statement (leilaoReportAction). */
public class LeilaoReportSeamTest extends BensDeTeste {

	/** Commands that print a list (3 offered, 4 sold) of this type (1 material, 2 vehicle, 3 both) of the auction. */
	private static String imprimirLista(String numero, int relatorio, int tipo) {
		// The printer method name is built from a suffix, so any relatorio other than 3 calls the
		// Arrematados printer; both numbers also go to startConversation.
		return run("call leilaoReportAction.startConversation " + relatorio + " " + tipo,
				"set leilaoBuscasDto.numeroLeilao \"" + numero + "\"", "call leilaoReportAction.imprimirRelacaoBens"
						+ (relatorio == 3 ? "Ofertados" : "Arrematados"));
	}

	@Test
	public void imprimeEditalListasEDocumentosDeVenda() throws Exception {
		String numero = unico("L");
		// rp is the first RP of the goods, and the car's plate is L followed by rp, which the
		// notice and the vehicle lists show.
		int rp = LeilaoSeamTest.leilaoComLotes(numero);
		String out = run("call leilaoReportAction.imprimirEditalLeilao");
		String edital = relatorio(out, "/edital_de_leilao.pdf");
		assertContains(edital, "LEILOEIRO");
		assertContains(edital, "DEPOSITO CENTRAL");
		assertContains(edital, "L" + rp);
		assertContains(edital, "ANA PRESIDENTE");

		// Entry tipo-1 gives each type's PDF name. The material-only list shows the class name
		// instead of the plate.
		String[] ofertadas = { "lista_oferta_bens_para_leilao_por_material", "lista_oferta_bens_para_leilao_por_veiculo",
				"lista_oferta_bens_para_leilao" };
		for (int tipo = 1; tipo <= 3; tipo++) {
			String texto = relatorio(imprimirLista(numero, 3, tipo), "/" + ofertadas[tipo - 1] + ".pdf");
			assertContains(texto, numero);
			assertContains(texto, tipo == 1 ? "MOBILIÁRIO EM GERAL" : "L" + rp);
		}
		// The sold list needs a concluded auction, so asking for it now is refused.
		assertContains(imprimirLista(numero, 4, 3), "[WARN] Este relatório está disponível somente para leilões concluídos.");

		String arrematante = unico("EMPRESA");
		run(ArrematanteSeamTest.formulario(arrematante));
		// The bidder becomes a legal entity with a random valid CNPJ from the Stella validator.
		run("set arrematanteDto.tipoPessoa PESSOA_JURIDICA", "call arrematanteAction.switchTipoPessoa",
				"set arrematanteDto.cnpj " + new CNPJValidator().generateRandomValid(), "call arrematanteAction.cadastrar");
		// The bidder list found once is reused for the vehicle lot, so the same bidder buys both
		// lots.
		out = run(LeilaoSeamTest.abrirLeilao(numero)) + run("set leilaoBuscasDto.nome \"" + arrematante + "\"",
				"set leilaoBuscasDto.tipoConsultaNome CONTENDO", "call arrematanteAction.buscar",
				"call leilaoAction.filtrarLotesMaterial", "select lotesMaterialLeilao 0",
				"call leilaoAction.atualizarArrematacaoLoteMaterial", "select arrematanteDtoLista 0",
				"call leilaoAction.selecionarArrematanteLoteMaterial @arrematanteDtoLista.rowData",
				"set loteMaterialDto.valorArrematacao 200.0", "call leilaoAction.arrematarLoteMaterial",
				"call leilaoAction.filtrarLotesVeiculo", "select lotesVeiculoLeilao 0",
				"call leilaoAction.atualizarArrematacaoLoteVeiculo",
				"call leilaoAction.selecionarArrematanteLoteVeiculo @arrematanteDtoLista.rowData",
				"set loteVeiculoDto.valorArrematacao 16000.0", "call leilaoAction.arrematarLoteVeiculo");
		assertContains(out, "O Lote foi arrematado com sucesso.");
		LeilaoSeamTest.concluirLeilao(numero);

		String[] arrematadas = { "relacao_de_bens_arrematados_no_leilao_por_materiais",
				"relacao_de_bens_arrematados_no_leilao_por_veiculos", "relacao_de_bens_arrematados_no_leilao" };
		for (int tipo = 1; tipo <= 3; tipo++) {
			String texto = relatorio(imprimirLista(numero, 4, tipo), "/" + arrematadas[tipo - 1] + ".pdf");
			assertContains(texto, arrematante);
			// Amounts print with two decimals and a comma group separator: 200.0 as 200.00 and
			// 16000.0 as 16,000.00.
			assertContains(texto, tipo == 1 ? "200.00" : "16,000.00");
		}

		out = run("call leilaoReportAction.startConversation 1 2", "set leilaoBuscasDto.numeroLeilao \"" + numero + "\"",
				"call leilaoReportAction.buscarLotesVeiculosDoLeilao");
		assertContains(out, "[WARN] Informe o órgão.");
		// Setting fisp answers the missing-órgão warning, and the first vehicle lot found is used
		// for the declaration.
		out = run("set leilaoBuscasDto.fisp true", "call leilaoReportAction.buscarLotesVeiculosDoLeilao",
				"select lotesVeiculoLeilao 0", "call leilaoReportAction.imprimirDeclaracaoVendaVeiculo");
		String texto = relatorio(out, "/declaracao_venda_veiculo.pdf");
		assertContains(texto, "L" + rp);
		assertContains(texto, arrematante);

		out = run("call leilaoReportAction.startConversation 2 2", "set leilaoBuscasDto.numeroLeilao \"" + numero + "\"",
				"set leilaoBuscasDto.fisp true", "call leilaoReportAction.imprimirDemonstrativoVendaVeiculo");
		texto = relatorio(out, "/demostracao_avaliacao_venda_veiculo.pdf");
		assertContains(texto, "FISP");
		assertContains(texto, "16,000.00");
	}
}
