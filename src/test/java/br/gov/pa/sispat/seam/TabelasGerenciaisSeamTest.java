/*
 * Covers the tables kept by the gestor: administrative entities, gestor users, depreciation rates,
 * and accounting-account links of groups and classes, each driven by script through its Seam
 * action. Row positions are not fixed: indice finds them in the printed lists, so each step
 * selects a row by its text and then acts on rowData. Names from unico keep a run's rows apart
 * from earlier data, so searches on those names count only the rows added in the current run.
 */
package br.gov.pa.sispat.seam;

import static br.gov.pa.sispat.seam.TabelasOperacionaisSeamTest.indice;
import static org.junit.Assert.assertFalse;

import br.gov.pa.sispat.SispatTestCase;

import java.util.Arrays;

import org.junit.Test;

/** A3, A9-A11: tables kept by the gestor, through their Seam actions. */
public class TabelasGerenciaisSeamTest extends SispatTestCase {

	/**
	 * Returns the script that opens the entity form and fills every field of a non-gestor entity,
	 * using the given name, sigla and the órgão at index orgao of the orgaos list. It ends with
	 * the call named by acao; callers may drop that last call to set more fields first.
	 */
	private static String[] entidade(String nome, String sigla, String orgao, String acao) {
		return new String[] { "call entidadeAdministrativaAction.formConversation",
				"set entidadeAdministrativaDto.isGestor FALSO", "set entidadeAdministrativaDto.descricao \"" + nome + "\"",
				"set entidadeAdministrativaDto.sigla " + sigla, "set entidadeAdministrativaDto.endereco \"RUA A 1\"",
				"set entidadeAdministrativaDto.cnpj 11444777000161", "set entidadeAdministrativaDto.orgao @orgaos." + orgao,
				"call entidadeAdministrativaAction." + acao };
	}

	@Test
	public void a3EntidadesAdministrativas() {
		login("gestor");
		String nome = unico("SECRETARIA");
		// The unique name has the prefix and one separator character before its varying part;
		// substring(11) keeps only that part, for a short sigla.
		String sigla = nome.substring(11);
		// The órgão is chosen by its position in the orgaos list, found through its sigla.
		String orgao = "" + indice(run("get orgaos"), "sigla=PRODEPA");
		String[] implantar = entidade(nome + " B", sigla + "B", orgao, "implantar");
		// Entity B is filled without its final call. Its patrimony unit and the responsible user
		// with id 601 are then set, and only after that is implantar called, so one call creates
		// the entity together with its unit.
		String out = run(entidade(nome + " A", sigla + "A", orgao, "cadastrar"))
				+ run(Arrays.copyOf(implantar, implantar.length - 1))
				+ run("set unidadeLocalizacaoDto.descricao PATRIMONIO", "set unidadeLocalizacaoDto.sigla PAT-" + sigla,
						"new agente br.gov.pa.sispat.dto.UsuarioSispatDto", "set agente.id 601",
						"call entidadeAdministrativaAction.selecionaUsuarioResponsavel @agente",
						implantar[implantar.length - 1]);
		assertContains(out, "[INFO] O órgão foi cadastrado com sucesso.");
		// None of the three scripts may print a warning.
		assertFalse(out, out.contains("[WARN]"));
		// Registering entity A a second time must be refused as a duplicate.
		out = run(entidade(nome + " A", sigla + "A", orgao, "cadastrar"));
		assertContains(out, "[WARN] Um órgão com essas caracteristicas já foi cadastrada.");

		String buscar[] = { "set entidadeAdministrativaBuscasDto.descricao \"" + nome + "\"",
				"set entidadeAdministrativaBuscasDto.tipoConsultaDescricao CONTENDO",
				"call entidadeAdministrativaAction.buscar", "get entidadeAdministrativaDtoLista" };
		out = run(buscar);
		// Both entities match the CONTENDO search on the shared name.
		assertContains(out, "A pesquisa retornou 2 registros.");
		String unidade = run("select entidadeAdministrativaDtoLista " + indice(out, nome + " B"),
				"get entidadeAdministrativaDtoLista.rowData.unidadePatrimonio",
				"get entidadeAdministrativaDtoLista.rowData.unidadePatrimonio.usuarioResponsavel.id");
		// The newline before 601 shows that the two get outputs print back to back: the unit must
		// end with the given sigla, and its responsible user must be 601.
		assertContains(unidade, "isUnidadePatrimonio=Sim, sigla=PAT-" + sigla + "]\n601");
		out = run("select entidadeAdministrativaDtoLista " + indice(out, nome + " A"),
				"call entidadeAdministrativaAction.selecionar", "set entidadeAdministrativaDto.endereco \"RUA B 2\"",
				"call entidadeAdministrativaAction.alterar");
		assertContains(out, "[INFO] O órgão foi alterado com sucesso.");
		out = run(buscar);
		assertContains(out, "descricao=" + nome + " A, dtAtivo=");
		assertContains(out, "endereco=RUA B 2");
		// Row 0 is selected again after the first deletion, and the final search must be empty, so
		// both entities are removed.
		out = run("select entidadeAdministrativaDtoLista 0", "call entidadeAdministrativaAction.selecionar",
				"call entidadeAdministrativaAction.excluir", "select entidadeAdministrativaDtoLista 0",
				"call entidadeAdministrativaAction.selecionar", "call entidadeAdministrativaAction.excluir") + run(buscar);
		assertContains(out, "[INFO] O órgão foi Excluído com Sucesso.");
		assertContains(out, "A busca não retornou resultados.");
	}

	@Test
	public void a9UsuariosGestores() {
		login("gestor");
		String entidade = "@sessionInformations.usuarioSispatDto.entidadeAdministrativa";
		String out = run("call usuarioSispatAction.startConversation 2", "call usuarioSispatAction.formConversation 2",
				"set apoioBuscasDto.entidadeAdministrativa " + entidade, "set apoioBuscasDto.nome Novo",
				"call controleAcessoAction.buscarUsuariosGestor @apoioBuscasDto");
		// The candidates are searched by name within the logged-in user's entity, and the row for
		// login novo3 is picked by its text.
		String selecionar = "select listaUsuariosDto " + indice(out, "login=novo3");
		String[] cadastrar = { selecionar, "call usuarioSispatAction.selecionarUsuario @listaUsuariosDto.rowData",
				"set usuarioSispatDto.cargo SECRETARIO", "set usuarioSispatDto.isOperacional FALSO",
				"set usuarioSispatDto.entidadeAdministrativa " + entidade, "call usuarioSispatAction.cadastrarGestor" };
		out = run(cadastrar);
		assertContains(out, "O usuário Usuário Novo Três foi cadastrado com sucesso.");
		// Running the same registration again must hit the duplicate check.
		assertContains(run(cadastrar), "[WARN] Este usuário já está cadastrado");

		// matriculaUsuario is set to an empty string, so the search filters only by name and
		// entity.
		String[] buscar = { "set apoioBuscasDto.nomeUsuario \"Novo Tr\"", "set apoioBuscasDto.tcNomeUsuario CONTENDO",
				"set apoioBuscasDto.matriculaUsuario \"\"", "set apoioBuscasDto.entidadeAdministrativa " + entidade,
				"call usuarioSispatAction.buscarGestor", "get usuarioSispatDtoLista" };
		out = run(buscar);
		assertContains(out, "A pesquisa retornou 1 registro.");
		out = run("select usuarioSispatDtoLista 0", "call usuarioSispatAction.selecionar",
				"set usuarioSispatDto.cargo \"SECRETARIO ADJUNTO\"", "call usuarioSispatAction.alterarGestor");
		assertContains(out, "O usuário Usuário Novo Três foi alterado com sucesso.");
		out = run(buscar);
		assertContains(out, "cargo=SECRETARIO ADJUNTO");
		out = run("select usuarioSispatDtoLista 0", "call usuarioSispatAction.selecionar", "call usuarioSispatAction.excluir");
		assertContains(out, "O usuário Usuário Novo Três foi excluido com sucesso.");
	}

	@Test
	public void a10TaxaDeDepreciacaoPorGrupoEClasse() {
		login("gestor");
		// A search on part of a class name must return the group that holds the class.
		assertContains(run("call grupoAction.startConversation", "set grupoClasseBuscasDto.nomeClasse QUINA",
				"set grupoClasseBuscasDto.tipoConsultaNomeClasse CONTENDO", "call grupoAction.buscarGruposTaxa",
				"get grupoList"), "MÁQUINAS E FERRAMENTAS");
		String out = run("call grupoAction.startConversation", "set grupoClasseBuscasDto.nomeGrupo MÁQUINAS",
				"set grupoClasseBuscasDto.tipoConsultaNomeGrupo CONTENDO", "call grupoAction.buscarGruposTaxa",
				"get grupoList");
		// Group id 100 gets rate 25, and the class list read next must show that its classes take
		// the same rate.
		out = run("select grupoList " + indice(out, "id=100,"), "set grupoList.rowData.taxaDepreciacao 25",
				"call grupoAction.atualizarTaxaDepreciacao @grupoList.rowData", "call classeAction.startConversation",
				"call classeAction.buscarClassesTaxa", "get classeLista");
		assertContains(out, "Grupo : [MÁQUINAS E FERRAMENTAS] atualizado com sucesso.");
		// In these assertions tempoVidaUtil is 100 divided by the rate: 25 gives 4, and later 50
		// gives 2.
		assertContains(out, "nome=APARELHOS DE MEDIÇÃO, taxaDepreciacao=25.0, tempoVidaUtil=4");
		assertContains(out, "nome=FERRAMENTAS EM GERAL, taxaDepreciacao=25.0, tempoVidaUtil=4");

		// The class count is read from the "(n items)" line of the printed list.
		int n = Integer.parseInt(out.replaceAll("(?s).*\\((\\d+) items\\).*", "$1"));
		String classe = "" + indice(out, "APARELHOS DE MEDIÇÃO");
		// Every class is unchecked first, so the update without a selection must warn.
		for (int i = 0; i < n; i++) {
			run("select classeLista " + i, "set classeLista.rowData.check false");
		}
		out = run("set classeDto.taxaDepreciacao 50", "call classeAction.atualizarTaxaDepreciacao");
		assertContains(out, "[WARN] Selecione alguma classe.");
		// Only the measuring-apparatus class is checked, so only it moves to 50 while the other
		// class keeps 25.
		out = run("select classeLista " + classe, "set classeLista.rowData.check true",
				"call classeAction.atualizarTaxaDepreciacao", "get classeLista");
		assertContains(out, "Classe(s) atualizado com sucesso.");
		assertContains(out, "nome=APARELHOS DE MEDIÇÃO, taxaDepreciacao=50.0, tempoVidaUtil=2");
		assertContains(out, "nome=FERRAMENTAS EM GERAL, taxaDepreciacao=25.0, tempoVidaUtil=4");

		// The paginated class search must count the same n classes as the plain list.
		out = run("call classePaginatedAction.buscar1", "get classesDto.rowCount");
		assertContains(out, "\n" + n + "\n");
	}

	@Test
	public void a11ContasContabeisDeGruposEClasses() {
		login("gestor");
		// reenicio resets the group search before the link search, and group id 100 is picked by
		// its text again.
		String out = run("call grupoAction.reenicio", "call grupoAction.buscarGruposVinculo", "get grupoList");
		out = run("select grupoList " + indice(out, "id=100,"), "call grupoAction.selecionarGrupoComClasses",
				"call grupoAction.vincularContaContabil");
		// Linking without choosing an account is refused.
		assertContains(out, "[WARN] Favor informar o código da conta contabil.");
		// The account list is kept in contas so that later scripts can pick accounts by their
		// code.
		String contas = run("set apoioBuscasDto.descricao \"BENS MÓVEIS\"", "set apoioBuscasDto.tipoConsultaDescricao CONTENDO",
				"call contaContabilAction.buscar");
		out = run("select contaContabilLista " + indice(contas, "codigo=142110301"),
				"call grupoAction.selecionarConta @contaContabilLista.rowData", "call grupoAction.vincularContaContabil",
				"get contaContabilClasseDtoList");
		assertContains(out, "Conta Contabil vinculada ao grupo de classes:[MÁQUINAS E FERRAMENTAS] com sucesso.\n(2 items)");

		// One class linked to another account, then unlinked.
		out = run("call classeAction.buscarClassesPorGrupo @grupoDto", "get classeLista");
		int classe = indice(out, "APARELHOS DE MEDIÇÃO");
		// The group has two classes, so 1 - classe is the index of the other one; it is unchecked,
		// and only the chosen class is linked to the second account.
		out = run("select classeLista " + (1 - classe), "set classeLista.rowData.check false",
				"select classeLista " + classe, "set classeLista.rowData.check true",
				"call classeAction.verificarClassesSelecionadas", "select contaContabilLista " + indice(contas, "codigo=142110201"),
				"call classeAction.selecionarConta @contaContabilLista.rowData", "call classeAction.vincularContaContabil",
				"call classeAction.verificarClassesSelecionadas", "get contaContabilClasseDtoList2");
		assertContains(out, "Classe(s) vinculada(s) com sucesso a conta contabil: [142110201]");
		assertContains(out, "(1 items)");
		// Unlinking that one class leaves the second list empty.
		out = run("select contaContabilClasseDtoList2 0", "call classeAction.desvincularClasse",
				"call classeAction.verificarClassesSelecionadas", "get contaContabilClasseDtoList2");
		assertContains(out, "Classe : [APARELHOS DE MEDIÇÃO] desvinculada com sucesso.");
		assertContains(out, "(0 items)");

		out = run("call grupoAction.reenicio", "call grupoAction.buscarGruposVinculo", "get grupoList");
		// The group is reselected and the accounts are searched again before
		// desvincularContaContabil; reselecting afterwards must show no class still linked.
		out = run("select grupoList " + indice(out, "id=100,"), "call grupoAction.selecionarGrupoComClasses",
				"set apoioBuscasDto.descricao \"BENS MÓVEIS\"", "set apoioBuscasDto.tipoConsultaDescricao CONTENDO",
				"call contaContabilAction.buscar", "select contaContabilLista " + indice(contas, "codigo=142110301"),
				"call grupoAction.selecionarConta @contaContabilLista.rowData", "call grupoAction.desvincularContaContabil",
				"call grupoAction.selecionarGrupoComClasses", "get contaContabilClasseDtoList");
		assertContains(out, "Desvinculação do grupo:[MÁQUINAS E FERRAMENTAS] realizado com sucesso.");
		assertContains(out, "(0 items)");
	}
}
