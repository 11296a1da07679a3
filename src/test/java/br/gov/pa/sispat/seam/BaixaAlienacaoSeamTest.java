/*
 * Drives the write-off, incineration, auction list, donation, reuse and goods-bank workflows end
 * to end by passing command scripts to run and asserting on the text it returns and on the text
 * relatorio extracts from the generated PDFs. Each test gets its own pair of asset numbers rp and
 * rp+1 from a chain of helpers: recolher collects them, recebida builds on recolher, and
 * requisitados builds on recebida, while noBanco puts recolher's pair in the goods bank. DTO
 * fields and selections set in one run call stay in place for the next call, so scripts can be
 * split across several calls. Because status logs in as operacional, any script run after it acts
 * as that user.
 */
package br.gov.pa.sispat.seam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * D1-D9: write-off, disposal and reuse, through termoBaixaAction, termoIncineracaoAction,
 * relacaoBensInserviveisAction, termoDoacaoAction, requisicaoBensAlienadosAction, termoMovimentacaoAction
 * and bancoBensAction. Each test registers its own assets by purchase and brings them to the state its job
 * needs through the real actions (distribution, receipt by the agent, unserviceable occurrence, collection,
 * evaluation committee and report).
 */
public class BaixaAlienacaoSeamTest extends BensDeTeste {

	/**
	 * Today's date in dd/MM/yyyy, computed once when the class loads; every date field uses it,
	 * and the check on dataRequisicao compares against this same value.
	 */
	private static final String HOJE = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
	/**
	 * Current year, used to build document numbers and to check that a new term number begins with
	 * "ANO/".
	 */
	private static final int ANO = Calendar.getInstance().get(Calendar.YEAR);

	@Test
	public void termoDeBaixaPorExtravio() throws Exception {
		// The loop below relies on cadastrar leaving both rp and rp+1 registered, each getting its
		// own EXTRAVIO occurrence.
		int rp = cadastrar(MESA);
		for (int n = rp; n <= rp + 1; n++) {
			assertContains(ocorrenciaOperacional(n, "EXTRAVIO"), "Ocorrência cadastrada com sucesso");
		}
		// A search by rp alone must return exactly one record, and adicionarPatrimonioRp then adds
		// that record to the term.
		String out = run("call termoBaixaAction.formConversation 2", "set registroBuscasDto.numeroRegistro " + rp,
				"call termoBaixaAction.buscarPatrimoniosParaBaixa", "get patrimoniosLista");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "numeroRegistro=" + rp + ",");
		// rp+1 is added by changing the search number and adding again; the first cadastrar leaves
		// titularOrgao empty and must fail with the missing-holder warning.
		out = run("call termoBaixaAction.adicionarPatrimonioRp 1", "set registroBuscasDto.numeroRegistro " + (rp + 1),
				"call termoBaixaAction.adicionarPatrimonioRp 1", "set termoBaixaDto.dataTermo " + HOJE,
				"set termoBaixaDto.documentoBaixa \"PROC 1/" + ANO + "\"", "call termoBaixaAction.cadastrar");
		assertContains(out, "Informe o titular do órgao.");
		// Only the missing field is set; the rest of termoBaixaDto is still in place from the
		// previous script, and the report DTO dump gives the term number for later parsing.
		out = run("set termoBaixaDto.titularOrgao \"JOSE DIRETOR\"", "call termoBaixaAction.cadastrar",
				"get termoBaixaDtoReport");
		assertContains(out, "O Termo de Baixa foi cadastrado com Sucesso.");
		assertContains(out, "motivoBaixa=EXTRAVIO, numeroTermo=" + ANO + "/");
		// The trailing space in rp + " " stops a number from matching as the prefix of a longer
		// one, e.g. rp=12 does not match "120 ".
		String pdf = relatorio(run("call termoBaixaAction.imprimirTermo"), ".pdf");
		assertContains(pdf, "Termo de Baixa de Bens Móveis");
		assertContains(pdf, rp + " ");
		assertContains(pdf, (rp + 1) + " ");
		assertContains(pdf, "JOSE DIRETOR");
		// (?s) lets .* cross line breaks in the extracted text, and \s* accepts whatever spacing
		// the layout puts between the label and the value.
		assertTrue(pdf, pdf.matches("(?s).*Documento:\\s*PROC 1/" + ANO + "\\s.*"));
		assertEquals("Baixado", status(rp + 1));

		// rp is taken off the term, so the reprint must list rp+1 and must no longer list rp.
		String numero = retirarDoTermo(out, rp, "PROC 2/" + ANO);
		pdf = relatorio(run("call termoBaixaAction.imprimirTermo"), ".pdf");
		assertContains(pdf, (rp + 1) + " ");
		assertFalse(pdf, pdf.contains(rp + " "));
		// The term is found again by the number retirarDoTermo returned; deleting it puts rp+1
		// back in Recolhido.
		out = run("set termoBaixaDto.numeroTermo " + numero, "call termoBaixaAction.buscar",
				"select termoBaixaDtoLista 0", "call termoBaixaAction.selecionar",
				"call termoBaixaAction.excluir");
		assertContains(out, "O Termo de Baixa foi Excluído com Sucesso.");
		assertEquals("Recolhido", status(rp + 1));
	}

	@Test
	public void baixaPorExtravioDeBemEmManutencaoInternaRemovidaDoTermo() throws Exception {
		// The pair is collected for repair, so each asset already has a repair occurrence before
		// the loss is recorded.
		int rp = recolhidos(MESA, "MANUTENCAO_REPARO", "formConversationManutencao");
		for (int n = rp; n <= rp + 1; n++) {
			// Each asset's existing occurrence is given an attendance date one day off (data(1))
			// and saved before the EXTRAVIO occurrence is recorded.
			assertContains(run("call ocorrenciaAction.startConversationOperacional", "set apoioBuscasDto.numero " + n,
					"call ocorrenciaAction.buscarParaOperacional",
					"select ocorrenciasLista 0", "call ocorrenciaAction.selecionarAtendimento",
					"set ocorrenciaDto.dataAtendimento " + data(1), "call ocorrenciaAction.alterarAtendimento"),
					"Ocorrência alterada com sucesso");
			assertContains(ocorrenciaOperacional(n, "EXTRAVIO"), "Ocorrência cadastrada com sucesso");
		}
		String out = run("call termoBaixaAction.formConversation 2", "set registroBuscasDto.numeroRegistro " + rp,
				"call termoBaixaAction.adicionarPatrimonioRp 1", "set registroBuscasDto.numeroRegistro " + (rp + 1),
				"call termoBaixaAction.adicionarPatrimonioRp 1", "set termoBaixaDto.dataTermo " + HOJE,
				"set termoBaixaDto.documentoBaixa \"PROC 6/" + ANO + "\"", "set termoBaixaDto.titularOrgao \"JOSE DIRETOR\"",
				"call termoBaixaAction.cadastrar", "get termoBaixaDtoReport");
		assertContains(out, "O Termo de Baixa foi cadastrado com Sucesso.");
		// Taking rp off the term must return it to the repair-collected status it had before the
		// write-off.
		retirarDoTermo(out, rp, "PROC 6/" + ANO);
		assertEquals("Recolhido para Manutenção", status(rp));
	}

	/**
	 * The write-off term whose number the output shows, opened for change: rp taken off, the document set and the
	 * term saved; the term's number.
	 */
	private static String retirarDoTermo(String out, int rp, String documento) {
		// Captures the term number up to the next comma or closing bracket of the dumped DTO, e.g.
		// "numeroTermo=ANO/7, ..." gives "ANO/7".
		Matcher numero = Pattern.compile("numeroTermo=([^,\\]]+)").matcher(out);
		assertTrue(out, numero.find());
		// selecionarParaAlteracao opens the term for editing, and the dump of its goods lets linha
		// find the row that holds rp.
		out = run("call termoBaixaAction.startConversation", "set termoBaixaDto.numeroTermo " + numero.group(1),
				"call termoBaixaAction.buscar", "select termoBaixaDtoLista 0", "call termoBaixaAction.selecionarParaAlteracao",
				"get patrimoniosAdicionadosLista");
		// The row is located by content instead of assumed position, so the term's goods can be
		// listed in any order.
		out = run("select patrimoniosAdicionadosLista " + linha(out, "numeroRegistro=" + rp),
				"call termoBaixaAction.removerPatrimonioLista", "set termoBaixaDto.documentoBaixa \"" + documento + "\"",
				"call termoBaixaAction.alterar");
		assertContains(out, "O Termo de Baixa foi alterado com Sucesso.");
		return numero.group(1);
	}

	@Test
	public void termoDeBaixaInservivelETermoDeIncineracao() throws Exception {
		int rp = recolher();
		// laudo's result for the pair, with INCINERACAO as destination, is passed to
		// baixaInservivel, which gives the write-off term number.
		String termoBaixa = baixaInservivel(laudo(rp, rp + 1, "INCINERACAO"));
		// The list can hold terms from other tests, so the row is picked by matching this term's
		// number.
		String out = run("call termoIncineracaoAction.formConversation", "call termoBaixaAction.buscarParaTermoIncineracao",
				"get termoBaixaDtoLista");
		int linha = linha(out, "numeroTermo=" + termoBaixa);
		// All dates are set but numeroDecreto is not, so the first cadastrar must fail with that
		// warning.
		out = run("select termoBaixaDtoLista " + linha,
				"call termoIncineracaoAction.selecionarTermoBaixa @termoBaixaDtoLista.rowData",
				"set termoIncineracaoDto.dataDecreto " + HOJE, "set termoIncineracaoDto.dataPublicacao " + HOJE,
				"set termoIncineracaoDto.dataReuniao " + HOJE, "call termoIncineracaoAction.cadastrar");
		assertContains(out, "Informe o/a numeroDecreto.");
		out = run("set termoIncineracaoDto.numeroDecreto \"DECRETO 7/" + ANO + "\"", "call termoIncineracaoAction.cadastrar");
		assertContains(out, "O termo de incineração foi cadastrado com sucesso.");
		assertEquals("Incinerado", status(rp));
		// imprimirTermo is called with 2 after selecionarParaRelatorio; the decree number, the
		// write-off term label and its number must appear in the PDF.
		String pdf = relatorio(run("set relatoriosBuscasDto.numeroTermoBaixa " + termoBaixa, "call termoIncineracaoAction.buscar",
				"select termoIncineracaoDtoLista 0", "call termoIncineracaoAction.selecionarParaRelatorio",
				"call termoIncineracaoAction.imprimirTermo 2"), ".pdf");
		assertContains(pdf, "Termo de Incineração de Bens Móveis");
		assertContains(pdf, "DECRETO 7/" + ANO);
		assertTrue(pdf, pdf.matches("(?s).*Nº do termo de baixa:\\s*" + termoBaixa + "\\s.*"));
		assertContains(pdf, "MARIA SOUZA");
		// After the term is deleted, the same search must come back empty.
		out = run("call termoIncineracaoAction.formConversation", "set relatoriosBuscasDto.numeroTermoBaixa " + termoBaixa,
				"call termoIncineracaoAction.buscar", "select termoIncineracaoDtoLista 0", "call termoIncineracaoAction.excluir",
				"call termoIncineracaoAction.buscar");
		assertContains(out, "O termo foi excluido com sucesso.");
		assertContains(out, "A busca não retornou resultados.");
	}

	@Test
	public void relacaoDeBensInserviveis() throws Exception {
		int rp = recolher();
		String termoBaixa = baixaInservivel(laudo(rp, rp + 1, "LEILAO"));
		// The write-off term is looked up by number and selected into the RBI form; cadastrar is
		// first called without dataTermo and must warn.
		String out = run("call relacaoBensInserviveisAction.startConversation 2",
				"set termoBaixaDto.numeroTermo " + termoBaixa, "call termoBaixaAction.buscarParaRbi @termoBaixaDto",
				"select termoBaixaDtoLista 0",
				"call relacaoBensInserviveisAction.selecionarTermoBaixa @termoBaixaDtoLista.rowData",
				"call relacaoBensInserviveisAction.cadastrar");
		assertContains(out, "[WARN] Informe a data do termo.");
		// The get comes last, so ultimaLinha reads the new RBI number from the final output line.
		out = run("set relacaoBensInserviveisDto.dataTermo " + HOJE, "call relacaoBensInserviveisAction.cadastrar",
				"get relacaoBensInserviveisDtoPrint.numeroTermo");
		assertContains(out, "A Relação de Bens Inservíveis foi cadastrada com Sucesso.");
		String rbi = ultimaLinha(out);
		String pdf = relatorio(run("call relacaoBensInserviveisAction.imprimirTermo"), ".pdf");
		assertContains(pdf, "Relação de Bens Inservíveis");
		assertTrue(pdf, pdf.matches("(?s).*Nº da relação:\\s*" + rbi + "\\s.*"));
		assertContains(pdf, (rp + 1) + " ");
		// Entering the RBI with LEILAO as destination moves rp+1 to Encaminhado para Leilão.
		assertEquals("Encaminhado para Leilão", status(rp + 1));

		// startConversation 1 opens the search mode; alterar with nothing changed must still save.
		out = run("call relacaoBensInserviveisAction.startConversation 1", "set relatoriosBuscasDto.numeroTermo " + rbi,
				"call relacaoBensInserviveisAction.buscar", "select relacaoBensInserviveisDtoLista 0",
				"call relacaoBensInserviveisAction.selecionar", "call relacaoBensInserviveisAction.alterar");
		assertContains(out, "A Relação de Bens Inservíveis foi alterado com Sucesso.");
		// Deleting the RBI must return rp to Baixado.
		out = run("call relacaoBensInserviveisAction.buscar", "select relacaoBensInserviveisDtoLista 0",
				"call relacaoBensInserviveisAction.selecionar", "call relacaoBensInserviveisAction.excluir");
		assertContains(out, "A Relação de Bens Inservíveis foi Excluída com Sucesso.");
		assertEquals("Baixado", status(rp));
	}

	@Test
	public void recebimentoDaRelacaoPeloGestor() throws Exception {
		int rp = recebida();
		// recebida has already received the RBI, so a second receipt only warns.
		assertContains(run("call relacaoBensInserviveisAction.receber"), "[WARN] A RBI já foi recebida.");
		assertEquals("Alienado por Leilão", status(rp));
		login("gestor");
		// In the gestor's listings the number field is dumped as "numeroregistro" and prefixed
		// with SEAD-; matching is case-sensitive.
		String out = run("call termoDoacaoAction.formConversationDoacaoGestor",
				"set registroBuscasDto.descricaoMaterial MESA", "set registroBuscasDto.tipoConsultaDescricao CONTENDO",
				"call termoDoacaoAction.buscarBensParaDoacao", "get registrosLista");
		assertContains(out, "numeroregistro=SEAD-" + (rp + 1) + ", sequencia=1, statusRegistro=Disponível para Leilão");
		// The alienated-goods view must find exactly the one record for SEAD-rp.
		out = run("call registroViewAction.startConversation 4", "set registroViewBuscasDto.numeroRegistro SEAD-" + rp,
				"call registroViewAction.buscarAlienados", "get registroViewLista");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "numeroRegistro=SEAD-" + rp + ",");
	}

	@Test
	public void termoDeDoacaoDoGestor() throws Exception {
		int rp = recebida();
		String out = run("call termoDoacaoAction.formConversationDoacaoGestor",
				"set registroBuscasDto.descricaoMaterial MESA", "set registroBuscasDto.tipoConsultaDescricao CONTENDO",
				"call termoDoacaoAction.buscarBensParaDoacao", "get registrosLista");
		// Both rows are located in the same earlier listing. The recipient is the first external
		// unit whose name contains AMIGOS, and numProcesso is left empty so that cadastrar warns.
		out = run("select registrosLista " + linha(out, "numeroregistro=SEAD-" + rp), "call termoDoacaoAction.adicionar",
				"select registrosLista " + linha(out, "numeroregistro=SEAD-" + (rp + 1)), "call termoDoacaoAction.adicionar",
				"set apoioBuscasDto.nome AMIGOS", "set apoioBuscasDto.tipoConsultaNome CONTENDO",
				"call unidadeExternaAction.buscarUnidadesParaDoacao", "select unidadeExternaDtoLista 0",
				"call unidadeExternaAction.selecionar", "call termoDoacaoAction.carregarUnidadeExterna",
				"set termoDoacaoDto.dtTermo " + HOJE, "set termoDoacaoDto.dtProcesso " + HOJE,
				"set termoDoacaoDto.titularOrgaoDestino \"MARIA SOUZA\"", "call termoDoacaoAction.cadastrar");
		assertContains(out, "Informe o número do processo");
		out = run("set termoDoacaoDto.numProcesso \"PROC 5/" + ANO + "\"", "call termoDoacaoAction.cadastrar");
		assertContains(out, "O Termo Doação foi cadastrado com Sucesso.");
		String pdf = relatorio(run("call termoDoacaoAction.print"), ".pdf");
		assertContains(pdf, "Termo de Doação de Bens");
		assertContains(pdf, "PROC 5/" + ANO);
		assertContains(pdf, "INSTITUTO AMIGOS DO PARÁ");
		assertContains(pdf, "SEAD-" + rp + " ");
		assertContains(pdf, "SEAD-" + (rp + 1) + " ");

		// The donation search must list the term as deletable (excluir=true); reenicio opens the
		// conversation that alteraEExcluiDoGestor continues.
		out = run("call movimentacaoExternaAction.reenicio", "set apoioBuscasDto.numero SEAD-" + rp,
				"call movimentacaoExternaAction.buscarDoacoes", "get movimentacaoExternaDtoLista");
		assertContains(out, "excluir=true");
		alteraEExcluiDoGestor(rp, "buscarDoacoes", "selecionarTermoDoacaoPorMovimentacaoId", "termoDoacaoAction",
				"excluirGestor");
	}

	@Test
	public void requisicaoDeBensAlienadosParaReaproveitamento() throws Exception {
		int rp = requisitados();
		// A search with no parameters must be refused with a warning.
		String out = run("call requisicaoBensAlienadosAction.startConversation", "call requisicaoBensAlienadosAction.buscarRequisicoes");
		assertContains(out, "[WARN] Informe parâmetros de pesquisa.");
		// One requisition row per good: not yet authorized, with both dates equal to today.
		out = run("set apoioBuscasDto.numero SEAD-" + (rp + 1), "call requisicaoBensAlienadosAction.buscarRequisicoes",
				"get requisicoesLista");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "autorizado=Não, dataAtualizacao=" + HOJE + ", dataRequisicao=" + HOJE);
	}

	@Test
	public void movimentacaoDeReaproveitamentoDoGestor() throws Exception {
		int rp = requisitados();
		login("gestor");
		String out = run("call termoDoacaoAction.formConversationDoacaoGestor",
				"set registroBuscasDto.descricaoMaterial MESA", "set registroBuscasDto.tipoConsultaDescricao CONTENDO",
				"call termoDoacaoAction.buscarBensParaDoacao", "get registrosLista");
		// The goods were requested for reuse in requisitados, so the donation must be refused for
		// SEAD-rp.
		out = run("select registrosLista " + linha(out, "numeroregistro=SEAD-" + rp), "call termoDoacaoAction.adicionar",
				"set apoioBuscasDto.nome AMIGOS", "set apoioBuscasDto.tipoConsultaNome CONTENDO",
				"call unidadeExternaAction.buscarUnidadesParaDoacao", "select unidadeExternaDtoLista 0",
				"call unidadeExternaAction.selecionar", "call termoDoacaoAction.carregarUnidadeExterna",
				"set termoDoacaoDto.dtTermo " + HOJE, "set termoDoacaoDto.dtProcesso " + HOJE,
				"set termoDoacaoDto.numProcesso \"PROC 7/" + ANO + "\"",
				"set termoDoacaoDto.titularOrgaoDestino \"MARIA SOUZA\"", "call termoDoacaoAction.cadastrar");
		assertContains(out, "O patrimônio <SEAD-" + rp + "> não está disponível para doação.");
		// The combo dump is used to pick entity id=2 by content.
		out = run("call termoMovimentacaoAction.formConversationReaproveitamento",
				"get entidadeAdministrativasMovimentacoesCombo");
		// cadastrar is called before any goods are added and must warn that none were selected.
		out = run("set termoMovimentacaoDto.entidadeAdminDestino @entidadeAdministrativasMovimentacoesCombo."
				+ linha(out, "id=2"), "call termoMovimentacaoAction.selecionarUnidadePatrimonio",
				"set termoMovimentacaoDto.dtTermo " + HOJE, "set termoMovimentacaoDto.numeroOficio \"OF 3/" + ANO + "\"",
				"set termoMovimentacaoDto.dataOficio " + HOJE, "call termoMovimentacaoAction.cadastrar");
		assertContains(out, "[WARN] Nenhum bem foi selecionado para esta movimentacão.");
		// Both goods are found by description and added by their rows in this listing before the
		// term is saved.
		out = run("set registroBuscasDto.descricaoMaterial MESA", "set registroBuscasDto.tipoConsultaDescricao CONTENDO",
				"call termoMovimentacaoAction.buscarBensMovimentacaoPorReaproveitamento", "get registrosLista");
		out = run("select registrosLista " + linha(out, "numeroregistro=SEAD-" + rp), "call termoMovimentacaoAction.adicionar",
				"select registrosLista " + linha(out, "numeroregistro=SEAD-" + (rp + 1)), "call termoMovimentacaoAction.adicionar",
				"call termoMovimentacaoAction.cadastrar");
		assertContains(out, "O Termo de Movimentação foi cadastrado com Sucesso.");
		String pdf = relatorio(run("call termoMovimentacaoAction.printMovimentacaoExterna"), ".pdf");
		assertContains(pdf, "SEAD-" + rp);
		assertContains(pdf, "SEAD-" + (rp + 1));
		assertContains(pdf, "OF 3/" + ANO);

		trocar("operacional");
		// As operacional, SEAD-rp is incorporated under a fresh number from numero().
		out = run("call registroAction.startIncorporarBem", "set registroBuscasDto.numeroRegistro SEAD-" + rp,
				"call registroAction.buscarBensParaIncorporacao", "select patrimoniosLista 0",
				"call registroAction.selecionarPatrimonio", "call registroAction.inicializarFormTombamento",
				"set patrimonioDto.numeroRegistro " + numero(), "call registroAction.tombarPatrimonio");
		assertContains(out, "Bem foi incorporado ao órgão com sucesso.");
		trocar("gestor");
		// After the incorporation, the reuse term's row for SEAD-(rp+1) must be marked not
		// deletable and typed Reaproveitamento.
		out = run("call movimentacaoExternaAction.startConversationReaproveitamento",
				"set apoioBuscasDto.numero SEAD-" + (rp + 1), "call movimentacaoExternaAction.buscarReaproveitamento",
				"get movimentacaoExternaDtoLista");
		assertContains(out, "excluir=false, id=");
		assertContains(out, "tipoMovimentacao=Reaproveitamento");
		// alteraEExcluiDoGestor starts by setting the number and searching, so the caller must
		// open the movimentacaoExternaAction conversation first.
		run("call movimentacaoExternaAction.startConversationReaproveitamento");
		alteraEExcluiDoGestor(rp, "buscarReaproveitamento", "selecionarTermoPorMovimentacaoId", "termoMovimentacaoAction",
				"excluir");
	}

	@Test
	public void entradasNoBancoDeBens() throws Exception {
		int rp = noBanco();
		assertEquals("Banco de bens", status(rp));
		// No tipoConsultaView is set here, so the search keeps the value left by noBanco or
		// status; entering rp again must be rejected.
		String out = run("set registroViewBuscasDto.numeroRegistro " + rp, "call bancoBensAction.buscarPatrimonio",
				"select registroViewLista 0", "call bancoBensAction.selecionarPatrimonio @registroViewLista.rowData",
				"set bancoBensDto.dataInsercao " + HOJE, "call bancoBensAction.cadastrar");
		assertContains(out, "O patrimônio já se encontra no banco de bens.");
		// selecionarAlteracao 1 opens the entry for editing and 4 opens it for deletion;
		// afterwards only rp leaves the bank.
		out = run("call bancoBensAction.startConversation 1", "set bancoBensBuscasDto.numeroRegistro " + rp,
				"call bancoBensAction.buscar", "select bancoBensDtoLista 0", "call bancoBensAction.selecionarAlteracao 1",
				"set bancoBensDto.dataInsercao " + HOJE, "call bancoBensAction.alterar",
				"call bancoBensAction.selecionarAlteracao 4", "call bancoBensAction.excluir");
		assertContains(out, "O BancoBens foi alterado com sucesso.");
		assertContains(out, "O BancoBens foi Excluído com Sucesso.");
		assertEquals("Recolhido", status(rp));
		assertEquals("Banco de bens", status(rp + 1));
	}

	@Test
	public void requisicaoAutorizacaoENegacaoNoBancoDeBens() throws Exception {
		int rp = noBanco();
		// operacional1 requests rp twice, and the second request must report a pending one; rp+1
		// is then requested once.
		login("operacional1");
		String out = run("call bancoBensAction.startConversation 2", "set bancoBensBuscasDto.numeroRegistro " + rp,
				"call bancoBensAction.buscarParaRequisicao", "select bancoBensDtoLista 0",
				"call bancoBensAction.selecionarAlteracaoRequisicao", "call bancoBensAction.requisitar",
				"call bancoBensAction.requisitar", "set bancoBensBuscasDto.numeroRegistro " + (rp + 1),
				"call bancoBensAction.buscarParaRequisicao", "select bancoBensDtoLista 0",
				"call bancoBensAction.selecionarAlteracaoRequisicao", "call bancoBensAction.requisitar");
		assertContains(out, "Requisição incluíca com sucesso.");
		assertContains(out, "[WARN] O patrimônio já possui uma requisição pendente.");

		login("operacional");
		// startConversation 3 is used for evaluation: rp's request is authorized and rp+1's is
		// denied, and the list dumps show AUTORIZADA and NAO_REQUISITADA.
		out = run("call bancoBensAction.startConversation 3", "set bancoBensBuscasDto.numeroRegistro " + rp,
				"call bancoBensAction.buscar", "select bancoBensDtoLista 0", "call bancoBensAction.selecionarAlteracao 2",
				"call bancoBensAction.autorizarRequisicao", "call bancoBensAction.buscar", "get bancoBensDtoLista",
				"set bancoBensBuscasDto.numeroRegistro " + (rp + 1), "call bancoBensAction.buscar",
				"select bancoBensDtoLista 0", "call bancoBensAction.selecionarAlteracao 2",
				"call bancoBensAction.negarRequisicao", "call bancoBensAction.buscar", "get bancoBensDtoLista");
		assertContains(out, "Requisição autorizada com Sucesso.");
		assertContains(out, "avaliacaoRequisicao=AUTORIZADA");
		assertContains(out, "Requisição negada com sucesso.");
		assertContains(out, "avaliacaoRequisicao=NAO_REQUISITADA");

		login("operacional1");
		// operacional1 removes rp's authorized request and requests it again, so a removed request
		// does not block a new one.
		out = run("call bancoBensAction.startConversation 2", "set bancoBensBuscasDto.numeroRegistro " + rp,
				"call bancoBensAction.buscarParaRequisicao", "select bancoBensDtoLista 0",
				"call bancoBensAction.selecionarRemoverRequisicao", "call bancoBensAction.removerRequisicao",
				"call bancoBensAction.buscarParaRequisicao", "select bancoBensDtoLista 0",
				"call bancoBensAction.selecionarAlteracaoRequisicao", "call bancoBensAction.requisitar");
		assertContains(out, "Requisição removida com sucesso.");
		assertContains(out, "Requisição incluíca com sucesso.");
		login("operacional");
		// The new request for rp can be authorized in the same way.
		out = run("call bancoBensAction.startConversation 3", "set bancoBensBuscasDto.numeroRegistro " + rp,
				"call bancoBensAction.buscar", "select bancoBensDtoLista 0", "call bancoBensAction.selecionarAlteracao 2",
				"call bancoBensAction.autorizarRequisicao");
		assertContains(out, "Requisição autorizada com Sucesso.");
	}

	/** D4's received goods, requested for reuse by the operational entity 2 (D6). */
	private static int requisitados() {
		int rp = recebida();
		// The goods are requested by operacional.
		login("operacional");
		String out = run("call requisicaoBensAlienadosAction.formConversation",
				"set registroBuscasDto.descricaoMaterial MESA", "set registroBuscasDto.tipoConsultaDescricao CONTENDO",
				"call requisicaoBensAlienadosAction.buscarPatrimonio", "get patrimoniosLista");
		// Each row needs check set to true before select takes it; both goods are then requested
		// in one cadastrar.
		out = run("select patrimoniosLista " + linha(out, "numeroRegistro=SEAD-" + rp),
				"set patrimoniosLista.rowData.check true", "call requisicaoBensAlienadosAction.select",
				"select patrimoniosLista " + linha(out, "numeroRegistro=SEAD-" + (rp + 1)),
				"set patrimoniosLista.rowData.check true", "call requisicaoBensAlienadosAction.select",
				"call requisicaoBensAlienadosAction.cadastrar");
		assertContains(out, "Os bens foram requisitados com sucesso.");
		return rp;
	}

	/** Two collected unserviceable assets entered in the goods bank by their entity (D8). */
	private static int noBanco() {
		int rp = recolher();
		login("operacional");
		// Both conversation steps are opened once, before the loop enters each asset.
		run("call bancoBensAction.startConversation 1", "call bancoBensAction.formConversation");
		for (int n = rp; n <= rp + 1; n++) {
			// BUSCA_OPERACIOANAL is used exactly as the option is spelled.
			assertContains(run("set registroViewBuscasDto.numeroRegistro " + n,
					"set registroViewBuscasDto.tipoConsultaView BUSCA_OPERACIOANAL", "call bancoBensAction.buscarPatrimonio",
					"select registroViewLista 0", "call bancoBensAction.selecionarPatrimonio @registroViewLista.rowData",
					"set bancoBensDto.dataInsercao " + HOJE, "call bancoBensAction.cadastrar"),
					"O Banco de Bens foi cadastrado com sucesso.");
		}
		return rp;
	}

	/** Two assets bought, distributed, given an unserviceable occurrence by the agent and collected (BensDeTeste). */
	private static int recolher() {
		// Each asset gets an INSERVIVEL_OCIOSO occurrence and is collected through the
		// recolhimento form.
		int rp = recolhidos(MESA, "INSERVIVEL_OCIOSO", "formConversationRecolhimento");
		assertEquals("Recolhido", status(rp));
		return rp;
	}

	/** Two assets written off, sent to auction in an RBI and received by the gestor (D4). */
	private static int recebida() {
		int rp = recolher();
		// Passes the pair to recebidos, which takes it the rest of the way.
		recebidos(rp, rp + 1);
		return rp;
	}

	/**
	 * As the gestor, on the list of his terms (search busca of movimentacaoExternaAction): the term of SEAD-rp and
	 * SEAD-(rp+1) selected, opened in the form of acao, one of its goods removed and the term saved; then the term,
	 * found by the good it keeps, deleted by the method excluir of acao.
	 */
	private static void alteraEExcluiDoGestor(int rp, String busca, String selecao, String acao, String excluir) {
		// The term is opened in acao's form, and the number of the first good in its list is
		// printed so that the code knows which one will be removed.
		String out = run("set apoioBuscasDto.numero SEAD-" + rp, "call movimentacaoExternaAction." + busca,
				"select movimentacaoExternaDtoLista 0", "call movimentacaoExternaAction." + selecao,
				"call " + acao + ".inicializarTermo", "select listaMovimentacaoExternaDtoAdd 0",
				"get listaMovimentacaoExternaDtoAdd.rowData.registroDto.numeroregistro");
		assertContains(out, "A pesquisa retornou 1 registro.");
		String removido = ultimaLinha(out);
		// The kept good is whichever of the pair was not printed, e.g. if the first row is
		// SEAD-(rp+1), SEAD-rp is kept.
		String mantido = removido.equals("SEAD-" + rp) ? "SEAD-" + (rp + 1) : "SEAD-" + rp;
		// After the first good is removed and the term saved, a search by that good must find
		// nothing.
		out = run("call " + acao + ".remover", "call " + acao + ".alterar", "set apoioBuscasDto.numero " + removido,
				"call movimentacaoExternaAction." + busca);
		// The fragment matches the save messages of both termoDoacaoAction and
		// termoMovimentacaoAction.
		assertContains(out, " foi alterado com ");
		assertContains(out, "A busca não retornou resultados.");
		// The term is found again through the good it still holds and deleted with the method
		// named by excluir.
		out = run("set apoioBuscasDto.numero " + mantido, "call movimentacaoExternaAction." + busca,
				"select movimentacaoExternaDtoLista 0", "call movimentacaoExternaAction." + selecao,
				"call " + acao + "." + excluir);
		assertContains(out, " foi Excluído com Sucesso.");
	}

	/** The asset's status as the operational user's asset search shows it. */
	private static String status(int rp) {
		// Logs in as operacional, so scripts run after status act as that user.
		login("operacional");
		String out = run("set registroViewBuscasDto.numeroRegistro " + rp,
				"set registroViewBuscasDto.tipoConsultaView BUSCA_OPERACIOANAL", "call bancoBensAction.buscarPatrimonio",
				"get registroViewLista");
		// Captures the first status value up to a comma or closing bracket, e.g.
		// "statusRegistro=Recolhido para Manutenção, ..." gives "Recolhido para Manutenção".
		Matcher m = Pattern.compile("statusRegistro=([^,\\]]+)").matcher(out);
		assertTrue(out, m.find());
		return m.group(1);
	}
}
