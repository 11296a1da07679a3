/*
 * Exercises internal and external movement terms (transfer, loan, cessão, transfer out, repair and
 * their returns) by passing scripts to run and checking messages, PDF file names and each asset's
 * situation. Each test gets a fresh pair rp and rp+1 from the inherited helpers or from recolher
 * and recolherParaManutencao, which add status checks. devolucaoERecebimentoDoRetorno serves both
 * return tests and builds form and method names by appending tipo. situacao logs in as
 * operacional, so later scripts run as that user unless a test switches with trocar or login.
 */
package br.gov.pa.sispat.seam;

import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * C1-C9: movement terms through termoMovimentacaoAction, movimentacaoInternaAction, movimentacaoExternaAction,
 * termoManutencaoReparoAction and movimentacaoAction, on assets bought for each test (entidade 2: unit 2 its
 * patrimony, 3 the agent's, 4 with no agent; entidade 400 the other órgão).
 */
public class TermoMovimentacaoSeamTest extends BensDeTeste {

	/**
	 * Today's date in dd/MM/yyyy, computed once when the class loads and used for every date
	 * field.
	 */
	private static final String HOJE = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

	@Test
	public void transferenciaInternaCriaImprimeBuscaAlteraExclui() {
		int rp = cadastrar(MESA);
		// cadastrar is called on an empty form and must first report the missing date.
		String out = run("call movimentacaoInternaAction.reenicio",
				"call termoMovimentacaoAction.formConversationTransferenciaInterna", "call termoMovimentacaoAction.cadastrar");
		assertContains(out, "[WARN] Informe a data da movimentação.");
		// The source unit is the first whose description contains PATRIM and the destination the
		// first containing GABINETE; both assets are added by range, and the saved DTO is dumped
		// so that termo can read its number.
		out = run("set termoMovimentacaoDto.dtTermo " + HOJE, "set apoioBuscasDto.descricao PATRIM",
				"set apoioBuscasDto.tipoConsultaDescricao CONTENDO", "call unidadeLocalizacaoAction.buscarParaMovimentacao",
				"select unidadeLocalizacaoLista 0", "call unidadeLocalizacaoAction.selecionar",
				"call termoMovimentacaoAction.selecionaUnidadeOrigem", "set apoioBuscasDto.descricao GABINETE",
				"call unidadeLocalizacaoAction.buscarParaMovimentacao", "select unidadeLocalizacaoLista 0",
				"call unidadeLocalizacaoAction.selecionar", "call termoMovimentacaoAction.selecionaUnidadeDestino",
				"set registroBuscasDto.numeroRegistro " + rp, "set registroBuscasDto.numeroRegistroFinal " + (rp + 1),
				"call termoMovimentacaoAction.buscarBensMovimentacaoInternaPorIntervalo",
				"call termoMovimentacaoAction.cadastrar", "get termoMovimentacaoDto_temp",
				"call termoMovimentacaoAction.printMovimentacaoInterna");
		assertContains(out, "Bens adicionados com sucesso.");
		assertContains(out, "O Termo de Movimentação foi cadastrado com Sucesso.");
		assertContains(out, "termo_de_movimentacao_interna.pdf");
		String termo = termo(out);
		// Until the term is received, rp+1 stays Distribuído não Recebido.
		assertContains(situacao(rp + 1), "statusRegistro=Distribuído não Recebido");

		// The term is found by number; selecionarTermoPorMovimentacaoId and then inicializarTermo
		// open it for editing, and its first good is removed before saving.
		out = run("call movimentacaoInternaAction.reenicio", "set apoioBuscasDto.numeroTermo " + termo,
				"call movimentacaoInternaAction.buscar", "select movimentacaoInternaDtoLista 0",
				"call movimentacaoInternaAction.selecionarTermoPorMovimentacaoId",
				"call termoMovimentacaoAction.inicializarTermo", "select listaMovimentacaoInternaDtoAdd 0",
				"call termoMovimentacaoAction.remover", "call termoMovimentacaoAction.alterar");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "movimentacao_interna_alterar.xhtml");
		assertContains(out, "O Termo de movimentação foi alterado com Sucesso.");

		// Deleting the term puts both assets back in Não Distribuido, including the one removed
		// earlier.
		out = run("call movimentacaoInternaAction.buscar", "select movimentacaoInternaDtoLista 0",
				"call movimentacaoInternaAction.selecionarTermoPorMovimentacaoId", "call termoMovimentacaoAction.excluir");
		assertContains(out, "O TermoMovimentacao foi Excluído com Sucesso.");
		assertContains(situacao(rp), "statusRegistro=Não Distribuido");
		assertContains(situacao(rp + 1), "statusRegistro=Não Distribuido");
	}

	@Test
	public void recebimentoDeTermosPeloAgenteEPeloOperacional() {
		int rp = cadastrar(MESA);
		// Moves rp alone from unit 2 to unit 3, the agent's unit.
		String termo = mover("formConversationTransferenciaInterna", 2, 3, rp, rp, 0);
		// As the agent, the row for this term is picked from the pending list; receberTermo
		// without a date must warn.
		String out = run("login agente " + SENHA, "call termoMovimentacaoAction.formConversationReceberTermosInternosAgente",
				"call movimentacaoInternaAction.buscarRecebimentoTermo 1", "get movimentacaoInternaDtoLista");
		out = run("select movimentacaoInternaDtoLista " + linha(out, "numeroTermo=" + termo),
				"call movimentacaoInternaAction.selecionarTermoPorMovimentacaoId", "call movimentacaoInternaAction.receberTermo 1");
		assertContains(out, "[WARN] Data de recebimento não preenchida.");
		out = run("set termoMovimentacaoDto.dataRecebimento " + HOJE, "call movimentacaoInternaAction.receberTermo 1");
		assertContains(out, "Termo " + termo + " recebido com sucesso.");
		assertContains(situacao(rp), "statusRegistro=Distribuído,");

		// rp+1 goes to unit 4, which has no agent, so operacional receives it through receber.
		termo = mover("formConversationTransferenciaInterna", 2, 4, rp + 1, rp + 1, 0);
		receber("operacional", 2, termo, 0);
		assertContains(situacao(rp + 1), "idUnidadeLocalizacao=4,");
	}

	@Test
	public void emprestimoInternoERetorno() {
		int rp = distribuir(MESA);
		// Loans both assets from unit 3 to unit 4 with a return date; rp shows the loan as not yet
		// received.
		String termo = mover("formConversationEmprestimo", 3, 4, rp, rp + 1, 0, "set termoMovimentacaoDto.dataRetorno " + HOJE);
		assertContains(situacao(rp), "statusRegistro=Emprestado internamente não Recebido");
		receber("operacional", 2, termo, 0);
		assertContains(situacao(rp + 1), "statusRegistro=Emprestado internamente,");

		// Source and destination are new DTOs with only their ids set, 4 and 3;
		// unidadeLocalizacaDtoOrigem is the field name as spelled. Goods are added before the
		// missing receipt date is reported.
		String out = run("call movimentacaoInternaAction.reenicio",
				"call termoMovimentacaoAction.formConversationReceberRetornoEmprestimoInterno",
				"set termoMovimentacaoDto.dtTermo " + HOJE, "new uo br.gov.pa.sispat.dto.UnidadeLocalizacaoDto", "set uo.id 4",
				"new ud br.gov.pa.sispat.dto.UnidadeLocalizacaoDto", "set ud.id 3",
				"set termoMovimentacaoDto.unidadeLocalizacaDtoOrigem @uo",
				"set termoMovimentacaoDto.unidadeLocalizacaoDtoDestino @ud", "set registroBuscasDto.numeroRegistro " + rp,
				"set registroBuscasDto.numeroRegistroFinal " + (rp + 1),
				"call termoMovimentacaoAction.buscarParaRetornoEmprestimoInternoIntervalo",
				"call termoMovimentacaoAction.cadastrar");
		assertContains(out, "Bens adicionados com sucesso.");
		assertContains(out, "[WARN] Informe a data de recebimento");
		out = run("set termoMovimentacaoDto.dataRecebimento " + HOJE, "call termoMovimentacaoAction.cadastrar",
				"call termoMovimentacaoAction.printMovimentacaoInterna");
		assertContains(out, "O Termo de Movimentação foi cadastrado com Sucesso.");
		assertContains(out, "termo_de_movimentacao_interna.pdf");
		// After the return, rp is distributed again and rp+1 is back in unit 3.
		assertContains(situacao(rp), "statusRegistro=Distribuído,");
		assertContains(situacao(rp + 1), "idUnidadeLocalizacao=3,");
	}

	@Test
	public void cessaoParaOutroOrgaoCriaImprimeAlteraExclui() {
		int rp = recolher();
		String out = run("call movimentacaoInternaAction.reenicio", "call termoMovimentacaoAction.formConversationCessao",
				"set termoMovimentacaoDto.dtTermo " + HOJE, "get entidadeAdministrativasMovimentacoesCombo");
		// Entity id=400 is picked from the combo by content; cadastrar without dataRetorno must
		// warn after the goods have been added.
		out = run("set termoMovimentacaoDto.entidadeAdminDestino @entidadeAdministrativasMovimentacoesCombo."
				+ linha(out, "id=400"), "call termoMovimentacaoAction.selecionarUnidadePatrimonio",
				"set registroBuscasDto.numeroRegistro " + rp, "set registroBuscasDto.numeroRegistroFinal " + (rp + 1),
				"call termoMovimentacaoAction.buscarBensMovimentacaoExternaPorIntervalo",
				"call termoMovimentacaoAction.cadastrar");
		assertContains(out, "Bens adicionados com sucesso");
		assertContains(out, "[WARN] Informe data de retorno");
		out = run("set termoMovimentacaoDto.dataRetorno " + HOJE, "call termoMovimentacaoAction.cadastrar",
				"get termoMovimentacaoDto_temp", "call termoMovimentacaoAction.printMovimentacaoExterna");
		assertContains(out, "O Termo de Movimentação foi cadastrado com Sucesso.");
		assertContains(out, "termo_de_movimentacao_externa.pdf");
		String termo = termo(out);
		assertContains(situacao(rp), "statusRegistro=Cedido não recebido");

		// The external term is found by number and printed, then opened for editing with one good
		// removed.
		out = run("call movimentacaoExternaAction.reenicio", "set apoioBuscasDto.numeroTermo " + termo,
				"call movimentacaoExternaAction.buscar", "select movimentacaoExternaDtoLista 0",
				"call movimentacaoExternaAction.selecionarTermoPorMovimentacaoId",
				"call movimentacaoExternaAction.printTermoMovimentacao", "call termoMovimentacaoAction.inicializarTermo",
				"select listaMovimentacaoExternaDtoAdd 0", "call termoMovimentacaoAction.remover",
				"call termoMovimentacaoAction.alterar");
		assertContains(out, "termo_de_movimentacao_externa.pdf");
		assertContains(out, "O Termo de movimentação foi alterado com Sucesso.");
		// Deleting the term must return rp to Recolhido.
		out = run("call movimentacaoExternaAction.buscar", "select movimentacaoExternaDtoLista 0",
				"call movimentacaoExternaAction.selecionarTermoPorMovimentacaoId", "call termoMovimentacaoAction.excluir");
		assertContains(out, "O TermoMovimentacao foi Excluído com Sucesso.");
		assertContains(situacao(rp), "statusRegistro=Recolhido,");

		// The same pair is then loaned externally; the print output is appended so that one
		// assertion covers the PDF.
		out = moverParaOutroOrgao("formConversationEmprestimoExterno", rp, "set termoMovimentacaoDto.dataRetorno " + HOJE)
				+ run("call termoMovimentacaoAction.printMovimentacaoExterna");
		assertContains(out, "termo_de_movimentacao_externa.pdf");
		assertContains(situacao(rp + 1), "statusRegistro=Emprestado externamente não recebido");
	}

	@Test
	public void transferenciaExternaDeBensBaixadosPorTransferencia() {
		int rp = recolher();
		// The pair is written off by transfer before the external transfer term.
		baixaPorTransferencia(rp);
		String out = moverParaOutroOrgao("formConversationTransferenciaExterna", rp)
				+ run("call termoMovimentacaoAction.printMovimentacaoExterna");
		assertContains(out, "termo_de_movimentacao_externa.pdf");
		assertContains(situacao(rp), "statusRegistro=Baixado por transferência não incorporado.");
	}

	@Test
	public void manutencaoNoFornecedorERetornoAteAUnidade() {
		int rp = recolherParaManutencao();
		// The range is added, cleared with removerAll and added again; the list dump must then
		// show exactly 2 items. cadastrar without a return date or supplier must report both.
		String out = run("call movimentacaoInternaAction.reenicio",
				"call termoManutencaoReparoAction.formConversationManutencao", "set termoManutencaoReparoDto.dtTermo " + HOJE,
				"set termoManutencaoReparoDto.dtSaida " + HOJE, "set registroBuscasDto.numeroRegistro " + rp,
				"set registroBuscasDto.numeroRegistroFinal " + (rp + 1),
				"call termoManutencaoReparoAction.buscarBensMovimentacaoExternaPorIntervalo",
				"call termoManutencaoReparoAction.removerAll", "set registroBuscasDto.numeroRegistro " + rp,
				"set registroBuscasDto.numeroRegistroFinal " + (rp + 1),
				"call termoManutencaoReparoAction.buscarBensMovimentacaoExternaPorIntervalo",
				"get listaMovimentacaoExternaDtoAdd", "call termoManutencaoReparoAction.cadastrar");
		assertContains(out, "(2 items)");
		assertContains(out, "[WARN] Informe a data de Devolução");
		assertContains(out, "Informe o fornecedor.");
		// The supplier is found by document number, searched as CNPJ, and passed to the term.
		out = run("set termoManutencaoReparoDto.dtDevolucao " + HOJE, "set fornecedorNPADto.documentoPessoa 11222333000181",
				"set fornecedorNPADto.tipoDocumentoPessoa CNPJ", "call fornecedorNPAAction.buscarFornecedor",
				"select fornecedorDtoLista 0", "call fornecedorNPAAction.selecionarFornecedor",
				"call termoManutencaoReparoAction.selecionarFornecedorDto", "call termoManutencaoReparoAction.cadastrar",
				"get termoManutencaoReparoDto_temp", "call termoManutencaoReparoAction.print");
		assertContains(out, "O Termo Manutencao/Reparo foi cadastrado com Sucesso.");
		assertContains(out, "termo_de_manutencao_reparo.pdf");
		assertContains(situacao(rp), "statusRegistro=Em Manutenção");

		// The return from the supplier is saved with cadastrarRetorno and leaves the assets
		// repair-collected.
		out = run("call movimentacaoInternaAction.reenicio",
				"call termoManutencaoReparoAction.formConversationRetornoParaPatrimonio",
				"set termoManutencaoReparoDto.dtTermo " + HOJE, "set termoManutencaoReparoDto.dtDevolucao " + HOJE,
				"set fornecedorNPADto.documentoPessoa 11222333000181", "set fornecedorNPADto.tipoDocumentoPessoa CNPJ",
				"call fornecedorNPAAction.buscarFornecedor", "select fornecedorDtoLista 0",
				"call fornecedorNPAAction.selecionarFornecedor", "call termoManutencaoReparoAction.selecionarFornecedorDto",
				"set registroBuscasDto.numeroRegistro " + rp, "set registroBuscasDto.numeroRegistroFinal " + (rp + 1),
				"call termoManutencaoReparoAction.buscarBensParaRetornoDaManutencaoReparoIntervalo",
				"call termoManutencaoReparoAction.cadastrarRetorno");
		assertContains(out, "O Termo Manutencao/Reparo foi cadastrado com Sucesso.");
		assertContains(situacao(rp + 1), "statusRegistro=Recolhido para Manutenção");
		// The external return movement for rp must be deletable.
		out = run("call movimentacaoExternaAction.reenicio", "set apoioBuscasDto.numero " + rp,
				"set apoioBuscasDto.tipoMovimentacao RetornoPorManutencaoReparo", "call movimentacaoExternaAction.buscar",
				"get movimentacaoExternaDtoLista");
		assertContains(out, "excluir=true");
		// The return view must show the supplier as origin and the return type.
		out = run("call movimentacaoRetornoAction.reenicio", "set apoioBuscasDto.numero " + rp,
				"call movimentacaoRetornoAction.buscarManutencaoReparo", "select movimentacaoDtoRetornoLista 0",
				"call movimentacaoRetornoAction.selecionar", "get movimentacaoExternaDto");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "nomeOrigem=COMERCIAL BELÉM, numeroTermo=");
		assertContains(out, "tipoMovimentacao=Retorno por Manutenção/Reparo do Fornecedor");

		// Only the destination unit is set; afterwards rp is distributed and rp+1's last location
		// is unit 3.
		out = run("call movimentacaoInternaAction.reenicio",
				"call termoMovimentacaoAction.formConversationManutencaoRetornoParaUnidadeLocalizacao",
				"set termoMovimentacaoDto.dtTermo " + HOJE, "new ud br.gov.pa.sispat.dto.UnidadeLocalizacaoDto", "set ud.id 3",
				"set termoMovimentacaoDto.unidadeLocalizacaoDtoDestino @ud", "set registroBuscasDto.numeroRegistro " + rp,
				"set registroBuscasDto.numeroRegistroFinal " + (rp + 1),
				"call termoMovimentacaoAction.buscarBensMovimentacaoInternaPorIntervalo",
				"call termoMovimentacaoAction.cadastrar", "call termoMovimentacaoAction.printMovimentacaoInterna");
		assertContains(out, "O Termo de Movimentação foi cadastrado com Sucesso.");
		assertContains(out, "termo_de_movimentacao_interna.pdf");
		assertContains(situacao(rp), "statusRegistro=Distribuído,");
		assertContains(situacao(rp + 1), "idUltimaLocalizacao=3,");
	}

	@Test
	public void pesquisaDeManutencaoReimprimeEExcluiTermo() {
		trocar("operacional");
		// A search with no parameters must be refused with a warning.
		String out = run("call movimentacaoAction.reenicio", "call movimentacaoAction.buscarTodasAsMovimentacaoesManutencaoReparo");
		assertContains(out, "[WARN] Necessário informa parâmetro de pesquisa.");
		int rp = recolherParaManutencao();
		// The internal repair term is found through rp, printed and deleted, which puts rp back in
		// Distribuído.
		out = run("call movimentacaoAction.reenicio", "set apoioBuscasDto.numero " + rp,
				"set apoioBuscasDto.tipoMovimentacao ManutencaoReparoInterno",
				"call movimentacaoAction.buscarTodasAsMovimentacaoesManutencaoReparo", "select movimentacaoDtoLista 0",
				"call movimentacaoAction.selecionarTermo", "call movimentacaoAction.printTermoMovimentacao",
				"select movimentacaoDtoLista 0", "call movimentacaoAction.excluirTermo");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "termo_de_movimentacao_interna.pdf");
		assertContains(out, "O TermoMovimentacao foi Excluído com Sucesso.");
		assertContains(situacao(rp), "statusRegistro=Distribuído,");
	}

	@Test
	public void devolucaoDeBensCedidosERecebimentoDoRetorno() {
		// Cessão variant; the trailing 1 is passed as an argument to the return form.
		devolucaoERecebimentoDoRetorno("Cessao", "formConversationCessao", "formConversationRetornoPorCessao 1");
	}

	@Test
	public void devolucaoDeBensEmprestadosERecebimentoDoRetorno() {
		// Loan variant, with the return form name used exactly as it stands.
		devolucaoERecebimentoDoRetorno("Emprestimo", "formConversationEmprestimoExterno",
				"formConversationRertornoPorEmprestimo 1");
	}

	/** C5 and C6 for a cessão or an external loan ("Cessao" / "Emprestimo") to entidade 400. */
	private static void devolucaoERecebimentoDoRetorno(String tipo, String formSaida, String formDevolucao) {
		int rp = recolher();
		// The outgoing term number is kept because the loan return asks for it.
		String saida = termo(moverParaOutroOrgao(formSaida, rp, "set termoMovimentacaoDto.dataRetorno " + HOJE));
		String out;

		// the other órgão receives them (B8), records an occurrence, distributes and collects them back
		trocar("operacional1");
		// The other entity receives each asset and gets a new sequencial for it; every later step
		// identifies the assets by these values.
		String[] seq = { receberDeOutroOrgao(rp), receberDeOutroOrgao(rp + 1) };
		for (String s : seq) {
			out = run("call ocorrenciaAction.formConversation 2", "set registroViewBuscasDto.numeroRegistro " + s,
					"call ocorrenciaAction.buscarRegistrosOperacional", "select registroViewLista 0",
					"call ocorrenciaAction.selecionarRegistro 2", "set ocorrenciaDto.tipoOcorrencia ACIDENTE",
					"set ocorrenciaDto.dataOcorrencia " + HOJE, "call ocorrenciaAction.cadastrarOperacional");
			assertContains(out, "Ocorrência cadastrada com sucesso");
		}
		// The other entity moves them from unit 300 to 301, receives that term with receberTermo
		// 2, then collects them from 301 back to 300.
		String termo = moverSequenciais("formConversationTransferenciaInterna", 300, 301, seq);
		out = run("call movimentacaoInternaAction.reenicio", "call movimentacaoInternaAction.buscarRecebimentoTermo 2",
				"get movimentacaoInternaDtoLista");
		out = run("select movimentacaoInternaDtoLista " + linha(out, "numeroTermo=" + termo),
				"call movimentacaoInternaAction.selecionarTermoPorMovimentacaoId",
				"set termoMovimentacaoDto.dataRecebimento " + HOJE, "call movimentacaoInternaAction.receberTermo 2");
		assertContains(out, "recebido com sucesso.");
		moverSequenciais("formConversationRecolhimento", 301, 300, seq);

		// C5: the other órgão gives them back
		out = run("call movimentacaoInternaAction.reenicio", "call termoMovimentacaoAction." + formDevolucao,
				"set termoMovimentacaoDto.dtTermo " + HOJE, "get entidadeAdministrativasMovimentacoesCombo");
		// Entity id=2 is the destination; the assets are matched in the listing by their
		// sequenciais.
		out = run("set termoMovimentacaoDto.entidadeAdminDestino @entidadeAdministrativasMovimentacoesCombo."
				+ linha(out, "id=2"), "call termoMovimentacaoAction.selecionarUnidadePatrimonio",
				"set registroBuscasDto.descricaoMaterial MESA", "set registroBuscasDto.tipoConsultaDescricao CONTENDO",
				"call termoMovimentacaoAction.buscarBensMovimentacaoRetorno", "get registrosLista");
		out = run("select registrosLista " + linha(out, "sequencial=" + seq[0]), "call termoMovimentacaoAction.adicionar",
				"select registrosLista " + linha(out, "sequencial=" + seq[1]), "call termoMovimentacaoAction.adicionar");
		// Only the loan return asks for the outgoing term number, so cadastrar first warns, with
		// the double space in the message matched exactly.
		if (tipo.equals("Emprestimo")) {
			assertContains(run("call termoMovimentacaoAction.cadastrar"), "[WARN]  Informe o número do termo.");
			run("set termoMovimentacaoDto.numTermo " + saida);
		}
		out = run("call termoMovimentacaoAction.cadastrar", "call termoMovimentacaoAction.printMovimentacaoExterna");
		assertContains(out, "O Termo de Movimentação foi cadastrado com Sucesso.");
		// The form page name is built from tipo, e.g. "Cessao" gives
		// /movimentacao_retorno_cessao_form.xhtml.
		assertContains(out, "/movimentacao_retorno_" + tipo.toLowerCase() + "_form.xhtml");
		assertContains(out, "termo_de_movimentacao_externa.pdf");
		assertTrue(out, !out.contains("[FATAL]"));

		// C6: the owner receives them back
		trocar("operacional");
		out = run("call movimentacaoInternaAction.reenicio",
				"call termoMovimentacaoAction.formConversationReceberBensRetorno" + tipo,
				"get entidadeAdministrativasMovimentacoesCombo");
		// Entity 400 is the origin. A loan return picks the assets by range, while a cessão return
		// lists them by description and adds each row.
		out = run("set termoMovimentacaoDto.entidadeAdminOrigem @entidadeAdministrativasMovimentacoesCombo."
				+ linha(out, "id=400"), "call termoMovimentacaoAction.selecionarUnidadePatrimonioNaOrigem");
		if (tipo.equals("Emprestimo")) {
			out = run("set registroBuscasDto.numeroRegistro " + rp, "set registroBuscasDto.numeroRegistroFinal " + (rp + 1),
					"call termoMovimentacaoAction.buscarParaRecebimentoDeRetornoEmprestimoIntervalo");
			assertContains(out, "Bens adicionados com sucesso");
		} else {
			out = run("set registroBuscasDto.descricaoMaterial MESA", "set registroBuscasDto.tipoConsultaDescricao CONTENDO",
					"call termoMovimentacaoAction.buscarParaRecebimentoDeRetorno" + tipo, "get registrosLista");
			run("select registrosLista " + linha(out, "numeroregistro=" + rp), "call termoMovimentacaoAction.adicionar",
					"select registrosLista " + linha(out, "numeroregistro=" + (rp + 1)), "call termoMovimentacaoAction.adicionar");
		}
		// Receiving without a date must warn before the dated call succeeds.
		out = run("call termoMovimentacaoAction.receberRetornoBens" + tipo);
		assertContains(out, "[WARN] Informe a data de recebimento");
		out = run("set termoMovimentacaoDto.dataRecebimento " + HOJE, "call termoMovimentacaoAction.receberRetornoBens" + tipo,
				"get termoMovimentacaoDto_temp", "call termoMovimentacaoAction.printMovimentacaoInterna");
		assertContains(out, "Os bens foram recebidos com Sucesso.");
		assertContains(out, "termo_de_movimentacao_interna.pdf");
		termo(out);
		// After the return is received, rp is back in unit 2.
		assertContains(situacao(rp), "idUnidadeLocalizacao=2,");
	}

	/** C1 recolhimento: two assets distributed to unit 3, with an accident each, collected back to unit 2. */
	private static int recolher() {
		// Each asset gets an ACIDENTE occurrence and is collected through the recolhimento form.
		int rp = recolhidos(MESA, "ACIDENTE", "formConversationRecolhimento");
		assertContains(situacao(rp), "statusRegistro=Recolhido,");
		assertContains(situacao(rp + 1), "idUnidadeLocalizacao=2,");
		return rp;
	}

	/** C7: two assets distributed to unit 3, with a repair occurrence each, collected for repair. */
	private static int recolherParaManutencao() {
		int rp = recolhidos(MESA, "MANUTENCAO_REPARO", "formConversationManutencao");
		assertContains(situacao(rp), "statusRegistro=Recolhido para Manutenção");
		assertContains(situacao(rp + 1), "statusRegistro=Recolhido para Manutenção");
		return rp;
	}

	/** As operacional1 (entidade 400): receives the asset ceded to it (B8); the code of its new sequencial. */
	private static String receberDeOutroOrgao(int rp) {
		String out = run("call registroAction.startReceberBem", "set registroBuscasDto.numeroRegistro " + rp,
				"call registroAction.buscarBensParaRecebimento", "select registrosLista 0",
				"call registroAction.inicializarFormRecebimentoExterno", "set registroDto.dataRecebimento " + HOJE,
				"call registroAction.receber", "get sequencialDto");
		assertContains(out, "Bem recebido no órgão com sucesso.");
		// \w+ takes letters, digits and underscores, e.g. "sequencial=AB12," gives "AB12".
		Matcher m = Pattern.compile("sequencial=(\\w+)").matcher(out);
		assertTrue(out, m.find());
		return m.group(1);
	}

	/** As the user logged in: an internal term of the given sequenciais between two units; its number. */
	private static String moverSequenciais(String form, int origem, int destino, String... seq) {
		String out = run("call movimentacaoInternaAction.reenicio", "call termoMovimentacaoAction." + form,
				"set termoMovimentacaoDto.dtTermo " + HOJE, "new uo br.gov.pa.sispat.dto.UnidadeLocalizacaoDto",
				"set uo.id " + origem, "new ud br.gov.pa.sispat.dto.UnidadeLocalizacaoDto", "set ud.id " + destino,
				"set termoMovimentacaoDto.unidadeLocalizacaDtoOrigem @uo",
				"set termoMovimentacaoDto.unidadeLocalizacaoDtoDestino @ud", "set registroBuscasDto.descricaoMaterial MESA",
				"set registroBuscasDto.tipoConsultaDescricao CONTENDO",
				"call termoMovimentacaoAction.buscarBensMovimentacaoInterna", "get registrosLista");
		// The listing is kept apart because out then collects later outputs, and linha should look
		// only at the listing rows.
		String lista = out;
		for (String s : seq) {
			out += run("select registrosLista " + linha(lista, "sequencial=" + s), "call termoMovimentacaoAction.adicionar");
		}
		// The saved DTO dump is appended so that termo can read the new term's number.
		out += run("call termoMovimentacaoAction.cadastrar", "get termoMovimentacaoDto_temp");
		assertContains(out, "O Termo de Movimentação foi cadastrado com Sucesso.");
		return termo(out);
	}

	/** The asset as the purchase search shows it (status, unit). */
	private static String situacao(int rp) {
		// Logs in as operacional; the whole dump is returned so callers can match substrings, and
		// a trailing comma such as "Distribuído," rules out longer statuses.
		login("operacional");
		return run("call compraAction.startConversation 1", "set registroViewBuscasDto.numeroRegistro " + rp,
				"call compraAction.buscar", "get registroViewLista");
	}
}
