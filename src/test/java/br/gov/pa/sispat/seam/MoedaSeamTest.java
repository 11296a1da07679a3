/*
 * Covers currency registration against moedaAction: two descriptions sharing a unique prefix are
 * created and a duplicate is refused. The prefix search is then used to rename one and delete the
 * other. Finally it checks that an operacional user is refused.
 */
package br.gov.pa.sispat.seam;

import static org.junit.Assert.assertFalse;

import br.gov.pa.sispat.SispatTestCase;

import org.junit.Test;

/** A1: currencies, through moedaAction. */
public class MoedaSeamTest extends SispatTestCase {

	@Test
	public void cadastraBuscaAlteraExcluiMoedas() {
		login("gestor");
		String nome = unico("MOEDA");
		String out = run("set moedaDto.descricao \"" + nome + " A\"", "call moedaAction.cadastrar",
				"set moedaDto.descricao \"" + nome + " B\"", "call moedaAction.cadastrar");
		assertContains(out, nome + " A foi cadastrado com sucesso");
		assertContains(out, nome + " B foi cadastrado com sucesso");

		// Description B already exists from the step above, so the same text must be refused.
		out = run("set moedaDto.descricao \"" + nome + " B\"", "call moedaAction.cadastrar");
		assertContains(out, "[WARN] Campo Descrição está duplicado.");

		out = run("set apoioBuscasDto.descricao \"" + nome + "\"", "set apoioBuscasDto.tipoConsultaDescricao CONTENDO",
				"call moedaAction.buscar", "get moedaDtoLista");
		assertContains(out, "A pesquisa retornou 2 registros.");

		// Row 1 gets the new description C. The deletion below relies on row 0 then being
		// description A.
		out = run("select moedaDtoLista 1", "call moedaAction.selecionar",
				"set moedaDto.descricao \"" + nome + " C\"", "call moedaAction.alterar", "call moedaAction.buscar",
				"get moedaDtoLista");
		assertContains(out, "descricao=" + nome + " C");

		// After the deletion only the renamed currency matches the prefix, and the assertion below
		// checks that A is gone.
		out = run("select moedaDtoLista 0", "call moedaAction.selecionar", "call moedaAction.excluir",
				"call moedaAction.buscar", "get moedaDtoLista");
		assertContains(out, "foi excluido com sucesso");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertFalse(out, out.contains("descricao=" + nome + " A"));
		// A search by an unused code must report no results.
		assertContains(run("set apoioBuscasDto.codigo 3000000000", "call moedaAction.buscar"), "A busca não retornou resultados.");
	}

	@Test
	public void usuarioOperacionalNaoCadastraMoeda() {
		login("operacional");
		// The same cadastrar that works for gestor must fail on permission for operacional.
		String out = run("set moedaDto.descricao \"" + unico("MOEDA") + "\"", "call moedaAction.cadastrar");
		assertContains(out, "Usuário sem permissão para executar a ação.");
	}
}
