/*
 * Builds the preconditions of an evaluation report through the BensDeTeste helpers: a distributed
 * MESA asset, an INSERVIVEL_IRRECUPERAVEL occurrence by the agent, and its collection. It then
 * registers a committee under a unique portaria and creates a report that evaluates the asset. It
 * prints the report and finds it again, by the number read from the PDF, to alter and delete it.
 */
package br.gov.pa.sispat.seam;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** F2: evaluation reports (laudo de avaliação) of unserviceable goods, through laudoAvaliacaoAction. */
public class LaudoAvaliacaoSeamTest extends BensDeTeste {

	/** An asset with an unserviceable occurrence, collected; a commission of three evaluators, valid today. */
	@Test
	public void cadastraImprimeAlteraExcluiLaudo() throws Exception {
		// rp is the asset's RP. rp+1 is evaluated below and is expected to have no occurrences.
		int rp = distribuir(MESA);
		assertContains(ocorrenciaAgente(rp, "INSERVIVEL_IRRECUPERAVEL"), "cadastrada com sucesso");
		recolher("formConversationRecolhimento", rp, rp);
		String portaria = unico("PORTARIA");
		login("operacional");
		// The responsible user plus the two added evaluators make the three members the committee
		// needs.
		String out = run("call comissaoAvaliacaoAction.formConversation", "set apoioBuscasDto.matriculaUsuario 1002",
				"call usuarioSispatAction.buscarComissao",
				"select usuarioSispatDtoLista 0",
				"call comissaoAvaliacaoAction.selecionarAvaliadorResponsavel @usuarioSispatDtoLista.rowData",
				"set avaliadorLaudoDto.nome \"JOAO DA SILVA\"", "set avaliadorLaudoDto.matricula 1234",
				"call comissaoAvaliacaoAction.adicionarAvaliador @avaliadorLaudoDto",
				"set avaliadorLaudoDto.nome \"MARIA SOUZA\"", "set avaliadorLaudoDto.matricula 5678",
				"call comissaoAvaliacaoAction.adicionarAvaliador @avaliadorLaudoDto",
				"set comissaoAvaliacaoDto.numeroPortaria \"" + portaria + "\"",
				"set comissaoAvaliacaoDto.dataInicio " + data(30), "set comissaoAvaliacaoDto.dataFim " + data(-365),
				"call comissaoAvaliacaoAction.cadastrar");
		assertContains(out, "A comissão de avaliação foi cadastrada com sucesso.");

		// One evaluation script is used twice: first after setting rp+1, which is refused for
		// lacking occurrences, then after setting rp. The whole script is a single string, split
		// on newlines into the command array for run.
		String avaliacao = "set avaliacaoPatrimonioDto.tipoOcorrencia INSERVIVEL_IRRECUPERAVEL\n"
				+ "set avaliacaoPatrimonioDto.recomendacao LEILAO\nset avaliacaoPatrimonioDto.data " + data(0) + "\n"
				+ "call laudoAvaliacaoAction.addAvaliacao";
		// numeroProcesso reuses the portaria text, which the later list dump expects beside the
		// parecer.
		out = run(("call laudoAvaliacaoAction.startConversation\ncall laudoAvaliacaoAction.startFormConversation\n"
				+ "set apoioBuscasDto.portaria \"" + portaria + "\"\ncall laudoAvaliacaoAction.buscarComissao\n"
				+ "select comissaoAvaliacaoDtoLista 0\ncall laudoAvaliacaoAction.selecionarComissao\n"
				+ "set avaliacaoPatrimonioDto.numeroRegistro " + (rp + 1) + "\n" + avaliacao + "\n"
				+ "set avaliacaoPatrimonioDto.numeroRegistro " + rp + "\n" + avaliacao + "\n"
				+ "set laudoAvaliacaoDto.numeroProcesso \"" + portaria + "\"\nset laudoAvaliacaoDto.parecer \"SEM USO\"\n"
				+ "call laudoAvaliacaoAction.cadastrar\ncall laudoAvaliacaoAction.print").split("\n"));
		assertContains(out, "O patrimônio <" + (rp + 1) + "> não possui ocorrências.");
		assertContains(out, "O LaudoAvaliacao foi cadastrado com Sucesso.");
		String laudo = relatorio(out, ".pdf");
		assertContains(laudo, "Nº da portaria: " + portaria);
		assertContains(laudo, "SEM USO");
		// Only rp is listed with the table's description, since the evaluation of rp+1 was
		// refused.
		assertContains(laudo, rp + " MESA DE ESCRITÓRIO");
		assertContains(laudo, "LEILAO");
		assertContains(laudo, "Usuário Operacional 1002");
		assertContains(laudo, "MARIA SOUZA 5678");
		// The report number is not known beforehand, so it is read from the printed text and then
		// used as the search key.
		Matcher numero = Pattern.compile("Nº do laudo: (\\S+)").matcher(laudo);
		assertTrue(laudo, numero.find());

		out = run("set laudosBuscasDto.numeroLaudo " + numero.group(1), "call laudoAvaliacaoAction.buscar",
				"select laudoAvaliacaoDtoLista 0", "call laudoAvaliacaoAction.selecionar",
				"set laudoAvaliacaoDto.parecer \"IRRECUPERAVEL\"", "call laudoAvaliacaoAction.alterar",
				"call laudoAvaliacaoAction.buscar", "get laudoAvaliacaoDtoLista");
		assertContains(out, "O LaudoAvaliacao foi alterado com Sucesso.");
		// The alteration keeps the process number and replaces only the parecer.
		assertContains(out, "numeroProcesso=" + portaria + ", parecer=IRRECUPERAVEL");

		out = run("select laudoAvaliacaoDtoLista 0", "call laudoAvaliacaoAction.selecionar",
				"call laudoAvaliacaoAction.excluir", "call laudoAvaliacaoAction.buscar");
		assertContains(out, "O LaudoAvaliacao foi Excluído com Sucesso.");
		assertContains(out, "A busca não retornou resultados.");
	}
}
