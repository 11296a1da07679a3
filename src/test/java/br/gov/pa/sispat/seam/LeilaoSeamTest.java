/*
 * Tests the auction module and holds the setup and command scripts that LeilaoReportSeamTest
 * reuses. bensDisponiveisParaLeilao prepares three goods through the BensDeTeste steps, novoLeilao
 * and lotes return command arrays, and abrirLeilao reopens an auction by number; leilaoComLotes
 * chains them into an auction with one vehicle lot and one material lot. The tests cover the
 * required fields of an auction and its commission, lot editing, sales and their removal, and the
 * refusals to delete a leiloeiro, bidder or auction that is in use. Each test here ends with its
 * auction deleted or concluded.
 */
package br.gov.pa.sispat.seam;

import static org.junit.Assert.assertFalse;

import br.com.caelum.stella.validation.CPFValidator;

import org.junit.Test;

/** E1-E3: auctions, their lots and lot sales, through leilaoAction. */
public class LeilaoSeamTest extends BensDeTeste {

	/** Concludes the auction with this number through its edit form, as the gestor does. */
	static void concluirLeilao(String numero) {
		// The abrirLeilao commands run first so that alterar acts on the auction just found; both
		// outputs are joined before the check.
		String out = run(abrirLeilao(numero)) + run("set leilaoDto.statusArrematacao CONCLUIDO", "call leilaoAction.alterar");
		assertContains(out, "O Leilão foi alterado com Sucesso.");
	}

	/** Commands that create a complete auction (process, commission, leiloeiro, notice, lists). */
	static String[] novoLeilao(String numero, String leiloeiro) {
		// Adds a commission of a president and one member with matricula 1002, finds the leiloeiro
		// by name with a CONTENDO search and takes its first row, then fills the notice and list
		// publication fields and saves.
		return new String[] { "call leilaoAction.startConversation", "call leilaoAction.formConversation",
				"set leilaoDto.numeroLeilao \"" + numero + "\"", "set leilaoDto.numeroProcesso \"P" + numero + "\"",
				"set leilaoDto.dataProcesso 01/03/2025", "set leilaoDto.numeroDiarioComissao 33001",
				"set leilaoDto.dataDiarioComissao 05/03/2025", "set leilaoDto.numeroPortaria 100/2025",
				"set leilaoDto.dataPortaria 03/03/2025", "set membroComissaoLeilaoDto.nome \"ANA PRESIDENTE\"",
				"set membroComissaoLeilaoDto.matricula 1001", "set membroComissaoLeilaoDto.isPresidente VERDADEIRO",
				"call leilaoAction.adicionarMembro", "set membroComissaoLeilaoDto.nome \"BRUNO MEMBRO\"",
				"set membroComissaoLeilaoDto.matricula 1002", "set membroComissaoLeilaoDto.isPresidente FALSO",
				"call leilaoAction.adicionarMembro", "set leilaoBuscasDto.nome \"" + leiloeiro + "\"",
				"set leilaoBuscasDto.tipoConsultaNome CONTENDO", "call leiloeiroAction.buscarParaLeilao",
				"select leiloeiroDtoLista 0", "call leilaoAction.selecionarLeiloeiro @leiloeiroDtoLista.rowData",
				"set leilaoDto.dataDiarioLeilao 08/03/2025", "set leilaoDto.numeroDiarioLeilao 33002",
				"set leilaoDto.dataLeilao 20/03/2025", "set leilaoDto.horario 09:00",
				"set leilaoDto.local \"AUDITORIO SEAD\"", "set leilaoDto.numeroDiarioListaMaterial 33003",
				"set leilaoDto.dataDiarioListaMaterial 10/03/2025", "set leilaoDto.numeroDiarioListaVeiculo 33004",
				"set leilaoDto.dataDiarioListaVeiculo 10/03/2025", "call leilaoAction.cadastrar" };
	}

	/**
	 * Two tables (RPs rp, rp+1) and a car (rp+2) bought in entidade 2 and taken, through the actions of each step
	 * (BensDeTeste), to the gestor's entidade as goods available for auction: transfer to the agent's unit,
	 * unserviceable occurrence, collection, valuation report (laudo), write-off term, list of unserviceable goods
	 * (RBI) and its receipt by the gestor, which registers them again as SEAD-rp.. in DISPONIVEL_LEILAO; returns rp.
	 */
	static int bensDisponiveisParaLeilao() {
		// cadastrar(MESA) supplies rp, and the rest of the method treats rp and rp+1 as the
		// tables. The car is bought with material id 4 and only an initial RP, rp+2. It has
		// invoice rp+4, plate L plus rp, chassi 9BD plus rp and renavam rp, so every value derives
		// from rp.
		int rp = cadastrar(MESA);
		String out = run("call compraAction.startConversation 4", "new mat br.gov.pa.sispat.entity.Material", "set mat.id 4",
				"call compraAction.selecionarMaterial @mat", "new moe br.gov.pa.sispat.entity.Moeda", "set moe.id 1",
				"set compraDto.bem.moeda @moe", "set compraDto.bem.valorOrigem 1500.00", "set compraDto.bem.marca FIAT",
				"set compraDto.bem.dataGarantia " + data(-1000), "set compraDto.dataAquisicao " + data(5),
				"set compraDto.dataNotaFiscal " + data(5), "set compraDto.numeroNotaFiscal " + (rp + 4),
				"set compraDto.tipoIdentificacao PLAQUETA", "new forn br.gov.pa.nucleopa.dto.FornecedorDto", "set forn.id 2",
				"call compraAction.selecionarFornecedor @forn", "set compraDto.bem.modelo UNO", "set compraDto.bem.placa L" + rp,
				"set compraDto.bem.numeroChassi 9BD" + rp, "set compraDto.bem.renavam " + rp,
				"set compraDto.bem.anoFabricacao 2010", "set compraDto.numeroPatrimonioInicial " + (rp + 2),
				"call compraAction.cadastrarSemRecebimento");
		assertContains(out, "Compra cadastrada com Sucesso.");
		// The tables and the car are delivered, and later collected, in separate calls, each over
		// an inclusive RP range: rp..rp+1, then rp+2..rp+2.
		entregar(rp, rp + 1);
		entregar(rp + 2, rp + 2);
		// Each of the three RPs gets its own INSERVIVEL_OCIOSO occurrence, checked one by one.
		for (int n = rp; n <= rp + 2; n++) {
			assertContains(ocorrenciaAgente(n, "INSERVIVEL_OCIOSO"), "cadastrada com sucesso");
		}
		recolher("formConversationRecolhimento", rp, rp + 1);
		recolher("formConversationRecolhimento", rp + 2, rp + 2);
		// recebidos covers the whole range rp..rp+2; after it, lotes finds the goods by their
		// prefixed registry numbers.
		recebidos(rp, rp + 2);
		return rp;
	}

	/** Commands that open the auction with this number on the update page. */
	static String[] abrirLeilao(String numero) {
		// Callers put this array before later commands so that those commands act on the update
		// page. It takes the first search row, so the number must match a single auction, which
		// unico provides in these tests.
		return new String[] { "call leilaoAction.startConversation", "set leilaoBuscasDto.numeroLeilao \"" + numero + "\"",
				"call leilaoAction.buscar", "select leilaoDtoLista 0", "call leilaoAction.selecionarAlteracao" };
	}

	@Test
	public void cadastraAlteraNumeraExcluiLeilao() {
		login("gestor");
		String leiloeiro = unico("LEILOEIRO");
		String numero = unico("L");
		run(LeiloeiroSeamTest.cadastro(leiloeiro));
		String out = run(novoLeilao(numero, leiloeiro));
		assertContains(out, "O Leilão foi cadastrado com Sucesso.");
		// Opening the form right after the save warns that an active auction exists.
		out = run("call leilaoAction.formConversation");
		assertContains(out, "[WARN] Já existe um leilão ativo.");
		// The commission already has a president, so adding a second one is refused.
		out = run("set membroComissaoLeilaoDto.nome \"CARLA\"", "set membroComissaoLeilaoDto.matricula 1003",
				"set membroComissaoLeilaoDto.isPresidente VERDADEIRO", "call leilaoAction.adicionarMembro");
		assertContains(out, "[WARN] A comissão já possui um presidente.");
		// The incomplete time 10: fails the hour:minute format check, so alterar does not save.
		out = run(abrirLeilao(numero)) + run("set leilaoDto.horario 10:", "call leilaoAction.alterar");
		assertContains(out, "[WARN] Informe um horário no seguinte formato: 23:10");

		// Members row 1 is the one with matricula 1002, changed here to 2002. One more plain
		// member is then added, giving three members, which the next dump reports as (3 items).
		out = run(abrirLeilao(numero)) + run("get leilaoDto", "select membrosComissaoLeilaoLista 1",
				"call leilaoAction.selecionarAlteracaoMembro", "set membroComissaoLeilaoDto.matricula 2002",
				"call leilaoAction.atualizarMembro", "set membroComissaoLeilaoDto.nome \"CARLA MEMBRO\"",
				"set membroComissaoLeilaoDto.matricula 1003", "set membroComissaoLeilaoDto.isPresidente FALSO",
				"call leilaoAction.adicionarMembro", "call leilaoAction.alterar");
		assertContains(out, "outcome: /leilao/leilao/leilao_alteracao.xhtml");
		assertContains(out, "statusArrematacao=NOVO");
		assertContains(out, "O Leilão foi alterado com Sucesso.");

		// Numbering the lots moves statusArrematacao from NOVO to LOTES_NUMERADOS.
		out = run(abrirLeilao(numero)) + run("get membrosComissaoLeilaoLista", "call leilaoAction.numerarLotes @leilaoDto",
				"get leilaoDto");
		assertContains(out, "(3 items)");
		assertContains(out, "matricula=2002, nome=BRUNO MEMBRO");
		assertContains(out, "Os Lotes foram numerados com sucesso.");
		assertContains(out, "statusArrematacao=LOTES_NUMERADOS");

		// The leiloeiro is tied to this auction, so its exclusion is refused. The double space in
		// the expected message is matched as written.
		out = run("call leiloeiroAction.startConversation", "set leilaoBuscasDto.nome \"" + leiloeiro + "\"",
				"set leilaoBuscasDto.tipoConsultaNome CONTENDO", "call leiloeiroAction.buscar",
				"select leiloeiroDtoLista 0", "call leiloeiroAction.selecionar", "call leiloeiroAction.excluir");
		assertContains(out, "[WARN]  O leiloeiro não pode ser excluído .");

		// The auction is deleted after the leiloeiro check, and the search by its number then
		// finds nothing.
		out = run(abrirLeilao(numero)) + run("call leilaoAction.excluir",
				"set leilaoBuscasDto.numeroLeilao \"" + numero + "\"", "call leilaoAction.buscar");
		assertContains(out, "O Leilão foi excluído com sucesso.");
		assertContains(out, "A busca não retornou resultados.");
	}

	@Test
	public void cadastraLeilaoSoComProcessoEExigeSeusDados() {
		login("gestor");
		String numero = unico("L");
		// With only the number set, the save reports both missing process fields and creates
		// nothing, which assertFalse confirms.
		String out = run("call leilaoAction.startConversation", "call leilaoAction.formConversation",
				"set leilaoDto.numeroLeilao \"" + numero + "\"", "call leilaoAction.cadastrar");
		assertContains(out, "Informe o número do processo.");
		assertContains(out, "Informe a data do processo.");
		assertFalse(out, out.contains("cadastrado com Sucesso"));

		// Filling the process number and date on the same form lets the save succeed; the auction
		// is then deleted.
		out = run("set leilaoDto.numeroProcesso \"P" + numero + "\"", "set leilaoDto.dataProcesso 01/03/2025",
				"call leilaoAction.cadastrar");
		assertContains(out, "O Leilão foi cadastrado com Sucesso.");
		out = run(abrirLeilao(numero)) + run("call leilaoAction.excluir");
		assertContains(out, "O Leilão foi excluído com sucesso.");
	}

	/**
	 * Commands that add to the open auction a vehicle lot with the car SEAD-(rp+2) and a material lot with the
	 * tables SEAD-rp and SEAD-(rp+1), and number the lots.
	 */
	static String[] lotes(int rp) {
		// The vehicle lot is added first and the material lot second. The material lot takes the
		// first class of group id 1, and each table is found by its prefixed number and added from
		// row 0. After numerarLotes, montaLotesDeMaterialEVeiculo expects the material lot as
		// number 1 and the vehicle lot as number 2.
		return new String[] { "call leilaoAction.adicionarLoteVeiculo",
				"set registroViewBuscasDto.numeroRegistro SEAD-" + (rp + 2), "call leilaoAction.buscarVeiculos",
				"select patrimoniosLista 0", "call leilaoAction.selecionarVeiculo @patrimoniosLista.rowData",
				"set loteVeiculoDto.localizacao PATIO", "set loteVeiculoDto.valorAvaliacao 10000.0",
				"set loteVeiculoDto.statusDetran REGULAR", "call leilaoAction.cadastrarLoteVeiculo",
				"call leilaoAction.adicionarLoteMaterial", "new grupo br.gov.pa.sispat.entity.Grupo", "set grupo.id 1",
				"set leilaoAction.grupo @grupo", "call leilaoAction.buscarClassesPorGrupo", "select classes 0",
				"set leilaoAction.classe @classes.rowData", "set registroViewBuscasDto.numeroRegistro SEAD-" + rp,
				"call leilaoAction.buscarPatrimonios", "select patrimoniosLista 0",
				"call leilaoAction.adicionarPatrimonioLoteMaterial",
				"set registroViewBuscasDto.numeroRegistro SEAD-" + (rp + 1), "call leilaoAction.buscarPatrimonios",
				"select patrimoniosLista 0", "call leilaoAction.adicionarPatrimonioLoteMaterial",
				"set loteMaterialDto.localizacao \"DEPOSITO CENTRAL\"", "set loteMaterialDto.valorAvaliacao 300.0",
				"call leilaoAction.cadastrarLoteMaterial", "call leilaoAction.numerarLotes @leilaoDto",
				"call leilaoAction.filtrarLotesVeiculo", "get lotesVeiculoLeilao", "call leilaoAction.filtrarLotesMaterial",
				"get lotesMaterialLeilao" };
	}

	/** A new auction with lots of new goods, open on the update page; returns the first RP of the goods. */
	static int leilaoComLotes(String numero) {
		// Runs the same setup as montaLotesDeMaterialEVeiculo but checks each step; the auction
		// stays on the update page for the caller.
		int rp = bensDisponiveisParaLeilao();
		String leiloeiro = unico("LEILOEIRO");
		run(LeiloeiroSeamTest.cadastro(leiloeiro));
		assertContains(run(novoLeilao(numero, leiloeiro)), "O Leilão foi cadastrado com Sucesso.");
		String out = run(abrirLeilao(numero)) + run(lotes(rp));
		assertContains(out, "O Lote de Veículo foi cadastrado com sucesso.");
		assertContains(out, "O Lote de Material foi cadastrado com sucesso.");
		assertContains(out, "Os Lotes foram numerados com sucesso.");
		return rp;
	}

	@Test
	public void montaLotesDeMaterialEVeiculo() {
		String numero = unico("L");
		int rp = bensDisponiveisParaLeilao();
		String leiloeiro = unico("LEILOEIRO");
		run(LeiloeiroSeamTest.cadastro(leiloeiro));
		run(novoLeilao(numero, leiloeiro));
		// A material lot without goods is refused before lotes adds the real ones.
		String out = run(abrirLeilao(numero)) + run("call leilaoAction.adicionarLoteMaterial",
				"call leilaoAction.cadastrarLoteMaterial");
		assertContains(out, "[WARN]  Informe os patrimônios.");

		out = run(lotes(rp));
		assertContains(out, "O Lote de Veículo foi cadastrado com sucesso.");
		assertContains(out, "O Lote de Material foi cadastrado com sucesso.");
		assertContains(out, "numeroLote=2, placa=L" + rp);
		assertContains(out, "classesLoteSrt=MOBILIÁRIO EM GERAL, id=");
		assertContains(out, "numeroLote=1, valorAvaliacao=300.0");

		// The first added good is removed from the material lot and its value lowered to 150.0. A
		// later search by rp's prefixed number returns one record.
		out = run("select lotesMaterialLeilao 0", "call leilaoAction.atualizarLoteMaterial", "select patrimoniosAdicionados 0",
				"call leilaoAction.removerPatrimonioLoteMaterial", "set loteMaterialDto.valorAvaliacao 150.0",
				"call leilaoAction.alterarLoteMaterial", "call leilaoAction.filtrarLotesMaterial", "get lotesMaterialLeilao",
				"set registroViewBuscasDto.numeroRegistro SEAD-" + rp, "call leilaoAction.buscarPatrimonios");
		assertContains(out, "O Lote de Material foi alterado com sucesso.");
		assertContains(out, "valorAvaliacao=150.0");
		assertContains(out, "A pesquisa retornou 1 registro.");

		// Ends by deleting the auction, which is still open from abrirLeilao.
		out = run("call leilaoAction.excluir");
		assertContains(out, "O Leilão foi excluído com sucesso.");
	}

	@Test
	public void arremataLotes() {
		String numero = unico("L");
		leilaoComLotes(numero);
		String arrematante = unico("ARREMATANTE");
		run(ArrematanteSeamTest.formulario(arrematante));
		// The bidder becomes a natural person with a random valid CPF from the Stella validator
		// and a unique RG.
		run("set arrematanteDto.cpf " + new CPFValidator().generateRandomValid(), "set arrematanteDto.rg \"" + unico("RG") + "\"",
				"call arrematanteAction.cadastrar");
		// Selling the material lot with no bidder chosen is refused; the expected warning text
		// names the vehicle lot and is matched as written.
		String out = run(abrirLeilao(numero)) + run("call leilaoAction.filtrarLotesMaterial", "select lotesMaterialLeilao 0",
				"call leilaoAction.atualizarArrematacaoLoteMaterial", "call leilaoAction.arrematarLoteMaterial");
		assertContains(out, "[WARN]  O Lote do Veículo está sem arrematante.");

		// The material lot is sold at 200.0, then its value is changed to 250.0 through the
		// sale-alteration call.
		out = run("set leilaoBuscasDto.nome \"" + arrematante + "\"", "set leilaoBuscasDto.tipoConsultaNome CONTENDO",
				"call arrematanteAction.buscar", "select arrematanteDtoLista 0",
				"call leilaoAction.selecionarArrematanteLoteMaterial @arrematanteDtoLista.rowData",
				"set loteMaterialDto.valorArrematacao 200.0", "call leilaoAction.arrematarLoteMaterial",
				"call leilaoAction.filtrarLotesMaterial", "select lotesMaterialLeilao 0",
				"call leilaoAction.atualizarArrematacaoLoteMaterial", "set loteMaterialDto.valorArrematacao 250.0",
				"call leilaoAction.alterarArrematacaoLoteMaterial", "call leilaoAction.filtrarLotesMaterial",
				"get lotesMaterialLeilao");
		assertContains(out, "O Lote foi arrematado com sucesso.");
		assertContains(out, "A arrematação do Lote foi alterada com sucesso.");
		assertContains(out, "arrematado=Sim, classesLoteSrt=MOBILIÁRIO EM GERAL");
		assertContains(out, "valorArrematacao=250.0");

		// Removing the material sale puts that lot back to arrematado=Não, and the vehicle lot is
		// then sold for 16000.0. The final excluir is answered with the concluded-auction warning,
		// and after it the auction is concluded through its edit form.
		out = run("select lotesMaterialLeilao 0", "call leilaoAction.atualizarArrematacaoLoteMaterial",
				"call leilaoAction.removerArrematacaoLoteMaterial", "call leilaoAction.filtrarLotesVeiculo",
				"select lotesVeiculoLeilao 0", "call leilaoAction.atualizarArrematacaoLoteVeiculo",
				"call leilaoAction.selecionarArrematanteLoteVeiculo @arrematanteDtoLista.rowData",
				"set loteVeiculoDto.valorArrematacao 16000.0", "call leilaoAction.arrematarLoteVeiculo",
				"call leilaoAction.filtrarLotesVeiculo", "get lotesVeiculoLeilao", "call leilaoAction.filtrarLotesMaterial",
				"get lotesMaterialLeilao", "call leilaoAction.excluir");
		assertContains(out, "A arrematação do lote foi removida com sucesso.");
		assertContains(out, "arrematado=Não, classesLoteSrt=MOBILIÁRIO EM GERAL");
		assertContains(out, "arrematado=Sim, classeVeiculo=");
		assertContains(out, "valorArrematacao=16000.0");
		assertContains(out, "[WARN] Este Leilão está concluído. Não pode ser modificado");
		concluirLeilao(numero);
		login("gestor");
		// The bidder who bought the vehicle lot cannot be deleted.
		out = run("call arrematanteAction.startConversation", "set leilaoBuscasDto.nome \"" + arrematante + "\"",
				"set leilaoBuscasDto.tipoConsultaNome CONTENDO", "call arrematanteAction.buscar",
				"select arrematanteDtoLista 0", "call arrematanteAction.selecionar", "call arrematanteAction.excluir");
		assertContains(out, "O arrematante não pode ser excluído");
	}
}
