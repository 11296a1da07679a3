/*
 * Walks the evaluation-committee flow as the operational user. The responsible evaluator is the
 * first user found for matricula 1002, other evaluators are added one by one, and a committee is
 * saved only once it has three members. The test then finds the committee by a unique portaria,
 * adds a fourth evaluator, reopens and cancels an edit, checks that the end date is required and
 * deletes the committee.
 */
package br.gov.pa.sispat.seam;

import static br.gov.pa.sispat.seam.BensDeTeste.data;

import br.gov.pa.sispat.SispatTestCase;

import org.junit.Test;

/** F1: evaluation committees, through comissaoAvaliacaoAction. */
public class ComissaoAvaliacaoSeamTest extends SispatTestCase {

	@Test
	public void cadastraBuscaAlteraExcluiComissao() {
		login("operacional");
		String portaria = unico("PORTARIA");
		String out = run("call comissaoAvaliacaoAction.startConversation", "call comissaoAvaliacaoAction.formConversation",
				"set apoioBuscasDto.matriculaUsuario 1002", "call usuarioSispatAction.buscarComissao",
				"select usuarioSispatDtoLista 0",
				"call comissaoAvaliacaoAction.selecionarAvaliadorResponsavel @usuarioSispatDtoLista.rowData",
				"set avaliadorLaudoDto.nome \"JOAO DA SILVA\"", "set avaliadorLaudoDto.matricula 1234",
				"call comissaoAvaliacaoAction.adicionarAvaliador @avaliadorLaudoDto",
				"set comissaoAvaliacaoDto.numeroPortaria \"" + portaria + "\"",
				"set comissaoAvaliacaoDto.dataInicio " + data(30), "set comissaoAvaliacaoDto.dataFim " + data(-365),
				"call comissaoAvaliacaoAction.cadastrar");
		// The responsible user plus one added evaluator make two members, one short of three, so
		// cadastrar refuses.
		assertContains(out, "A comissão de avaliação deve ter pelo menos três elementos");

		out = run("set avaliadorLaudoDto.nome \"JOAO DA SILVA\"", "set avaliadorLaudoDto.matricula 4321",
				"call comissaoAvaliacaoAction.adicionarAvaliador @avaliadorLaudoDto",
				"set avaliadorLaudoDto.nome \"MARIA SOUZA\"", "set avaliadorLaudoDto.matricula 5678",
				"call comissaoAvaliacaoAction.adicionarAvaliador @avaliadorLaudoDto", "call comissaoAvaliacaoAction.cadastrar");
		// Adding the first evaluator's name again, with another matricula, is refused as a repeat.
		// The third member is therefore the new name added after it, and the save goes through.
		assertContains(out, "O avaliador JOAO DA SILVA já foi adicionado.");
		assertContains(out, "A comissão de avaliação foi cadastrada com sucesso.");

		// The name filter is cleared so that the search matches on the portaria.
		out = run("set apoioBuscasDto.nome null", "set apoioBuscasDto.portaria \"" + portaria + "\"",
				"call comissaoAvaliacaoAction.buscar", "select comissaoAvaliacaoLista 0",
				"call comissaoAvaliacaoAction.selecionarParaAlteracao", "set avaliadorLaudoDto.nome \"PEDRO LIMA\"",
				"set avaliadorLaudoDto.matricula 9012", "call comissaoAvaliacaoAction.adicionarAvaliador @avaliadorLaudoDto",
				"call comissaoAvaliacaoAction.alterar", "call comissaoAvaliacaoAction.buscar", "get comissaoAvaliacaoLista");
		assertContains(out, "A comissão de avaliação foi alterada com sucesso.");
		// The responsible user comes first, then the evaluators in the order they were added; the
		// fourth one joined in this edit.
		assertContains(out, "avaliadoresListaStr=Usuário Operacional, JOAO DA SILVA, MARIA SOUZA, PEDRO LIMA");
		out = run("select comissaoAvaliacaoLista 0", "call comissaoAvaliacaoAction.selecionarParaAlteracao",
				"call comissaoAvaliacaoAction.cancelar", "call comissaoAvaliacaoAction.formConversation",
				"select comissaoAvaliacaoLista 0", "call comissaoAvaliacaoAction.selecionarParaAlteracao",
				"call comissaoAvaliacaoAction.alterar");
		assertContains(out, "A comissão de avaliação foi alterada com sucesso.");

		// Emptying dataFim on the committee still open for editing makes alterar stop with the
		// end-date message instead of saving.
		out = run("set comissaoAvaliacaoDto.dataFim null", "call comissaoAvaliacaoAction.alterar");
		assertContains(out, "Informe a data Fim.");

		out = run("select comissaoAvaliacaoLista 0", "call comissaoAvaliacaoAction.selecionar",
				"call comissaoAvaliacaoAction.excluir", "call comissaoAvaliacaoAction.buscar");
		// After excluir, the same portaria search finds nothing.
		assertContains(out, "A busca não retornou resultados.");
	}
}
