/*
 * Exercises the asset inquiry actions: a plain one that fills registroViewLista and a paginated
 * one that fills registrosListaPaginated, for the operational, gestor, agent and alienated
 * searches. Each script opens a conversation with a numbered profile, sets registroViewBuscasDto
 * and runs a search. It then selects a row and asks selecionarItemView for a numbered view, whose
 * page path the output names. The number rp returned by cadastrar keys every search.
 */
package br.gov.pa.sispat.seam;

import org.junit.Test;

/** B9 asset inquiry by profile (operational, gestor, agent, alienated), plain and paged, over VW_REGISTROS. */
public class RegistroViewSeamTest extends BensDeTeste {

	@Test
	public void consultaOperacionalSimplesEPaginada() {
		// A search with nothing set must stop with a warning, which is why the number is only set
		// in the next script.
		int rp = cadastrar(CADEIRA);
		String out = run("call registroViewAction.startConversation 1", "call registroViewAction.buscarOperacional");
		assertContains(out, "[WARN] Informe parâmetros de pesquisa.");
		// selecionarItemView 1 opens the main asset page and 3 its movements, which must list the
		// registration as tipo=Cadastro; returnToStart then goes back to the result list.
		out = run("set registroViewBuscasDto.numeroRegistro " + rp, "call registroViewAction.buscarOperacional",
				"get registroViewLista", "select registroViewLista 0", "call registroViewAction.selecionarItemView 1",
				"get patrimonioDto", "call registroViewAction.selecionarItemView 3", "get patrimonioDto.movimentacoes",
				"call registroViewAction.returnToStart");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "descricaoMaterial=CADEIRA GIRATÓRIA");
		assertContains(out, "/consultas/buscas_registro_operacional/patrimonio_view.xhtml");
		assertContains(out, "numeroRegistro=" + rp);
		assertContains(out, "/consultas/buscas_registro_operacional/patrimonio_movimentacoes_view.xhtml");
		assertContains(out, "tipo=Cadastro");
		assertContains(out, "/consultas/buscas_registro_operacional/registro_lista.xhtml");

		// In the paginated action, view 2 opens the occurrences page instead.
		out = run("call registroViewPaginatedAction.startConversation 1", "set registroViewBuscasDto.numeroRegistro " + rp,
				"call registroViewPaginatedAction.buscarOperacional", "select registrosListaPaginated 0",
				"call registroViewPaginatedAction.selecionarItemView 2", "get patrimonioDto");
		// The paginated action words its count as "1 registros", so both wordings are asserted
		// exactly as printed.
		assertContains(out, "A pesquisa retornou 1 registros.");
		assertContains(out, "/consultas/buscas_registro_operacional/patrimonio_ocorrencias_view.xhtml");
		assertContains(out, "numeroRegistro=" + rp);
	}

	@Test
	public void consultaGestorAgenteEAlienados() {
		int rp = cadastrar(CADEIRA);
		login("gestor");
		String out = run("call registroViewAction.startConversation 2", "set registroViewBuscasDto.numeroRegistro " + rp,
				"call registroViewAction.buscarGestor");
		// The gestor search needs an órgão besides the number, so an entity with id 2 is built and
		// set, and its location-unit combo is loaded before searching again.
		assertContains(out, "[WARN] Informe o órgão para a pesquisa.");
		out = run("new ent br.gov.pa.sispat.entity.EntidadeAdministrativa", "set ent.id 2",
				"set registroViewBuscasDto.entidadeAdministrativa @ent", "call registroViewAction.buscarUndadeLocalizacaoForCombo",
				"get unidadeLocalizacaoComboByEntidade", "call registroViewAction.buscarGestor", "get registroViewLista");
		assertContains(out, "descricao=GABINETE");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "numeroRegistro=" + rp);
		out = run("call registroViewPaginatedAction.startConversation 2", "set registroViewBuscasDto.numeroRegistro " + rp,
				"set registroViewBuscasDto.entidadeAdministrativa @ent", "call registroViewPaginatedAction.buscarGestor",
				"select registrosListaPaginated 0", "call registroViewPaginatedAction.selecionarItemView 1");
		assertContains(out, "A pesquisa retornou 1 registros.");
		assertContains(out, "/consultas/buscas_registro_gestor/patrimonio_view.xhtml");

		login("agente");
		out = run("call registroViewAction.startConversation 3", "set registroViewBuscasDto.numeroRegistro " + rp,
				"call registroViewAction.buscarAgente", "call registroViewPaginatedAction.startConversation 3",
				"set registroViewBuscasDto.numeroRegistro " + rp, "call registroViewPaginatedAction.buscarAgente");
		assertContains(out, "/consultas/buscas_registro_agente/registro_lista.xhtml");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "A pesquisa retornou 1 registros.");

		login("operacional");
		// A freshly registered asset must be absent from the alienated search, so only the
		// empty-result message and the page are checked.
		out = run("call registroViewPaginatedAction.startConversation 4", "set registroViewBuscasDto.numeroRegistro " + rp,
				"call registroViewPaginatedAction.buscarAlienados");
		assertContains(out, "/consultas/buscas_registro_alienados/registro_lista.xhtml");
		assertContains(out, "A busca não retornou resultados.");
	}
}
