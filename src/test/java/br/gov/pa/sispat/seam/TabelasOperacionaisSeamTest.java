/*
 * Covers the operational support tables: agreement types, location units and their history,
 * external units and their link to the órgão, operational users, and the shared selectors and
 * combos. Each test sends scripts through run and reads the printed output. indice turns a piece
 * of that text into the row index a later "select" needs, since row order is not fixed. cpf
 * produces document numbers that satisfy the check-digit rule, so external units can be registered
 * again on each run. Names from unico keep one run's rows apart from earlier ones.
 */
package br.gov.pa.sispat.seam;

import static org.junit.Assert.assertFalse;

import br.gov.pa.sispat.SispatTestCase;

import java.util.Random;

import org.junit.Test;

/** A2, A4-A8: operational support tables, through their Seam actions, as the operational user. */
public class TabelasOperacionaisSeamTest extends SispatTestCase {

	/** Index of the first listed item whose text holds the given piece (the lists print "[i] Item[...]"). */
	static int indice(String out, String trecho) {
		for (String line : out.split("\n")) {
			// Only lines that begin with two spaces and a bracket are list items, so messages that
			// happen to contain the text are skipped.
			if (line.startsWith("  [") && line.contains(trecho)) {
				// The index is the text between the bracket at position 2 and the first closing
				// bracket; for "  [12] Item[...]" this gives 12.
				return Integer.parseInt(line.substring(3, line.indexOf(']')));
			}
		}
		// Failing with the whole output shows which list lacked the text.
		throw new AssertionError("no item with <" + trecho + "> in:\n" + out);
	}

	@Test
	public void a2TiposDeConvenio() {
		login("operacional");
		String nome = unico("CONVENIO");
		// substring(9) drops the eight-letter prefix and its separator, leaving the varying part
		// as the code.
		String codigo = nome.substring(9);
		// In one conversation, A and B register; a third entry that reuses B's description is
		// refused; an empty description is refused; and D carries a 60-character complemento,
		// above the 50-character limit.
		String out = run("call tipoConvenioAction.formConversation", "set tipoConvenioDto.descricao \"" + nome + " A\"",
				"set tipoConvenioDto.codigo " + codigo + "A", "call tipoConvenioAction.cadastrar",
				"set tipoConvenioDto.descricao \"" + nome + " B\"", "set tipoConvenioDto.codigo " + codigo + "B",
				"call tipoConvenioAction.cadastrar", "set tipoConvenioDto.descricao \"" + nome + " B\"",
				"set tipoConvenioDto.codigo " + codigo + "C", "call tipoConvenioAction.cadastrar",
				"set tipoConvenioDto.descricao \"\"", "call tipoConvenioAction.cadastrar",
				"set tipoConvenioDto.descricao \"" + nome + " D\"", "set tipoConvenioDto.codigo " + codigo + "D",
				"set tipoConvenioDto.complemento COMPLEMENTO-COM-SESSENTA-CARACTERES-QUE-NAO-CABEM-NA-COLUNAS", "call tipoConvenioAction.cadastrar");
		assertContains(out, "[INFO] O Convênio foi cadastrado com Sucesso.");
		assertContains(out, "O complemento precisa ter entre 5 e 50 caracteres.");
		assertContains(out, "[WARN] Um tipo de convênio já foi cadastrado com essa descrição");
		assertContains(out, "[WARN] Informe a descrição.");

		out = run("set apoioBuscasDto.descricao \"" + nome + "\"", "set apoioBuscasDto.tipoConsultaDescricao CONTENDO",
				"call tipoConvenioAction.buscar", "get listaTipoConvenioDto");
		assertContains(out, "A pesquisa retornou 2 registros.");
		// The code is searched in lower case and must still find one row, so code matching ignores
		// case; the name search after it lists A and B.
		assertContains(run("set apoioBuscasDto.descricao null", "set apoioBuscasDto.codigo " + codigo.toLowerCase() + "a",
				"call tipoConvenioAction.buscar", "set apoioBuscasDto.codigo null", "set apoioBuscasDto.descricao \"" + nome + "\"",
				"call tipoConvenioAction.buscar"), "A pesquisa retornou 1 registro.");
		// This list comes from the name search, which indice reads next.
		out = run("get listaTipoConvenioDto");
		// Renaming A to C keeps its row, so later searches show C.
		out = run("select listaTipoConvenioDto " + indice(out, nome + " A"), "call tipoConvenioAction.selecionar",
				"set tipoConvenioDto.descricao \"" + nome + " C\"", "call tipoConvenioAction.alterar");
		assertContains(out, "O Convênio:" + nome + " C foi alterado com Sucesso.");
		out = run("call tipoConvenioAction.buscar", "get listaTipoConvenioDto");
		// After B is deleted, the same search returns only the renamed row.
		out = run("select listaTipoConvenioDto " + indice(out, nome + " B"), "call tipoConvenioAction.selecionar",
				"call tipoConvenioAction.excluir", "call tipoConvenioAction.buscar", "get listaTipoConvenioDto");
		assertContains(out, "O registro " + nome + " B foi excluido com sucesso.");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "descricao=" + nome + " C");
	}

	@Test
	public void a4a5UnidadesDeLocalizacaoEHistorico() {
		login("operacional");
		String nome = unico("SALA");
		String[] cadastro = new String[2];
		// Two units are registered, both with the user of id 3 as responsible, under siglas S0 and
		// S1.
		for (int i = 0; i < 2; i++) {
			String out = run("call unidadeLocalizacaoAction.formConversation",
					"call unidadeLocalizacaoAction.buscarUsuariosParaVinculos @apoioBuscasDto", "get usuarioSispatDtoLista");
			cadastro[i] = run("select usuarioSispatDtoLista " + indice(out, "id=3,"),
					"call unidadeLocalizacaoAction.selecionaUsuarioResponsavel @usuarioSispatDtoLista.rowData",
					"set unidadeLocalizacaoDto.descricao \"" + nome + (i == 0 ? " A" : " B") + "\"",
					"set unidadeLocalizacaoDto.sigla S" + i, "call unidadeLocalizacaoAction.cadastrar");
		}
		assertContains(cadastro[0], "Unidade Localização: S0 cadastrada com sucesso.");
		assertContains(cadastro[1], "Unidade Localização: S1 cadastrada com sucesso.");
		String out = run("call unidadeLocalizacaoAction.buscarUsuariosParaVinculos @apoioBuscasDto", "get usuarioSispatDtoLista");
		// Registering again with B's description must be refused as a duplicate.
		out = run("select usuarioSispatDtoLista " + indice(out, "id=3,"),
				"call unidadeLocalizacaoAction.selecionaUsuarioResponsavel @usuarioSispatDtoLista.rowData",
				"set unidadeLocalizacaoDto.descricao \"" + nome + " B\"", "call unidadeLocalizacaoAction.cadastrar");
		assertContains(out, "[WARN] Esta unidade de localização já foi cadastrada.");

		out = run("call unidadeLocalizacaoAction.startConversation", "set apoioBuscasDto.descricao \"" + nome + "\"",
				"set apoioBuscasDto.tipoConsultaDescricao CONTENDO", "call unidadeLocalizacaoAction.buscar",
				"get unidadeLocalizacaoLista");
		assertContains(out, "A pesquisa retornou 2 registros.");
		out = run("select unidadeLocalizacaoLista " + indice(out, nome + " A"), "call unidadeLocalizacaoAction.selecionar",
				"set unidadeLocalizacaoDto.descricao \"" + nome + " C\"", "call unidadeLocalizacaoAction.alterar");
		assertContains(out, "Unidade Localização alterada com sucesso.");

		// A5: the history tells who registered and who changed each unit.
		out = run("call unidadeLocalizacaoAction.reenicioHistorico", "set apoioBuscasDto.descricao \"" + nome + "\"",
				"set apoioBuscasDto.tipoConsultaDescricao CONTENDO", "call unidadeLocalizacaoAction.buscarHistorico",
				"get historicoUnidadeLocalizacaoLista");
		// Three history rows are expected: two registrations and the change from A to C.
		assertContains(out, "A pesquisa retornou 3 registros.");
		assertContains(out, "descricao=" + nome + " C, idAgenteResponsavel=3");
		assertContains(out, "tipoAlteracao=ALTERACAO");
		// The change must not be credited to the agent user.
		assertFalse(out, out.contains("nomeUsuarioAlteracao=Usuário Agente"));

		// Row 0 is reselected and deleted twice, and the final search must come back empty.
		out = run("call unidadeLocalizacaoAction.startConversation", "set apoioBuscasDto.descricao \"" + nome + "\"",
				"set apoioBuscasDto.tipoConsultaDescricao CONTENDO", "call unidadeLocalizacaoAction.buscar",
				"select unidadeLocalizacaoLista 0", "call unidadeLocalizacaoAction.selecionar",
				"call unidadeLocalizacaoAction.excluir", "select unidadeLocalizacaoLista 0",
				"call unidadeLocalizacaoAction.selecionar", "call unidadeLocalizacaoAction.excluir",
				"call unidadeLocalizacaoAction.buscar");
		assertContains(out, "Unidade Localização excluida com sucesso.");
		assertContains(out, "A busca não retornou resultados.");
	}

	/** A valid CPF, different on each call. */
	static String cpf() {
		// The first nine digits are random, and the two check digits follow the CPF rule.
		Random random = new Random();
		int[] d = new int[11];
		for (int i = 0; i < 9; i++) {
			d[i] = random.nextInt(10);
		}
		for (int j = 9; j < 11; j++) {
			int soma = 0;
			for (int i = 0; i < j; i++) {
				// The weights fall from j+1 down to 2: the tenth digit uses 10..2 over nine
				// digits, and the eleventh uses 11..2 over ten.
				soma += d[i] * (j + 1 - i);
			}
			// The sum times 10, modulo 11, with the final modulo 10 mapping 10 to 0. For 111444777
			// the sums are 162 and 204, which give 3 and 5, so the result is 11144477735.
			d[j] = soma * 10 % 11 % 10;
		}
		StringBuilder text = new StringBuilder();
		for (int digit : d) {
			text.append(digit);
		}
		return text.toString();
	}

	/**
	 * Returns the script that fills every field of an external unit as a natural person with the
	 * given name and CPF and then registers it; the form must already be open.
	 */
	private static String[] unidadeExterna(String nome, String cpf) {
		return new String[] { "set unidadeExternaDto.nome \"" + nome + "\"", "set unidadeExternaDto.responsavel FULANO",
				"set unidadeExternaDto.cargoResponsavel PRESIDENTE", "set unidadeExternaDto.cep 66000-000",
				"set unidadeExternaDto.endereco \"RUA A\"", "set unidadeExternaDto.bairro CENTRO",
				"set unidadeExternaDto.cidade BELEM", "set unidadeExternaDto.estado PA",
				"set unidadeExternaDto.telefone 9132000000", "set unidadeExternaDto.tipoUnidadeExterna ENTIDADE_FILANTROPICA",
				"set unidadeExternaDto.tipoPessoa PESSOA_FISICA", "set unidadeExternaDto.cpf " + cpf,
				"call unidadeExternaAction.cadastrar" };
	}

	/**
	 * Goes back to the list, searches for external units whose name contains the text, and prints
	 * the list.
	 */
	private static String buscarUnidadesExternas(String nome) {
		return run("call unidadeExternaAction.returnToList", "set unidadeExternaDto.tipoPessoaBusca NOME",
				"set unidadeExternaDto.descricaoBusca \"" + nome + "\"", "set unidadeExternaDto.tipoConsultaDescricao CONTENDO",
				"call unidadeExternaAction.buscar @unidadeExternaDto", "get unidadeExternaDtoLista");
	}

	@Test
	public void a6a7UnidadesExternasEVinculoDoOrgao() {
		login("operacional");
		String nome = unico("ASSOCIACAO");
		String cpf = cpf();
		run("call unidadeExternaAction.formConversation");
		// A and B get different CPFs, so neither warns; C reuses A's CPF and must be refused.
		String out = run(unidadeExterna(nome + " A", cpf)) + run(unidadeExterna(nome + " B", cpf()));
		assertContains(out, "Unidade Externa cadastrada com sucesso.");
		assertFalse(out, out.contains("[WARN]"));
		out = run(unidadeExterna(nome + " C", cpf));
		assertContains(out, "[WARN] O cpf já está cadastrado.");

		out = buscarUnidadesExternas(nome);
		assertContains(out, "A pesquisa retornou 2 registros.");
		// A unit registered by the órgão comes back already linked to it and active.
		assertContains(out, "isViculadoOrgao=EXISTENTE_ATIVO");
		int a = indice(out, nome + " A");
		// A7: the unit registered by the órgão is linked to it; unlinked and linked again.
		out = run("select unidadeExternaDtoLista " + a, "call unidadeExternaAction.buscarEntidadeExternaOrgaosLista",
				"call unidadeExternaAction.excluir");
		// A is linked, so its deletion is refused while it is in use.
		assertContains(out, "[WARN] Unidade está sendo usada. Não pode ser excluída.");
		// Deactivating and linking again both keep a single link entry; the two list prints show
		// its state going from INATIVO to ATIVO.
		out = run("call unidadeExternaAction.desativarVinculo", "get vinculos", "call unidadeExternaAction.vincular",
				"get vinculos");
		assertContains(out, "Vínculo do órgão SEAD - ADMINISTRAÇÃO Desativado com sucesso.\n(1 items)\n  [0] EntidadeExternaOrgaoDto[ativo=INATIVO]");
		assertContains(out, "órgão: SEAD - ADMINISTRAÇÃO vinculado com sucesso a Unidade Externa.\n(1 items)\n  [0] EntidadeExternaOrgaoDto[ativo=ATIVO]");

		// Only a user of the gestor órgão changes a unit.
		out = buscarUnidadesExternas(nome) + run("select unidadeExternaDtoLista " + a, "call unidadeExternaAction.selecionar",
				"call unidadeExternaAction.alterar");
		// The operational user's change is refused; the gestor then changes the phone of the same
		// unit.
		assertContains(out, "[WARN] O usuário não é do órgão gestor.");
		login("gestor");
		out = buscarUnidadesExternas(nome);
		out = run("select unidadeExternaDtoLista " + indice(out, nome + " A"), "call unidadeExternaAction.selecionar",
				"set unidadeExternaDto.telefone 9132009999", "set unidadeExternaDto.cep 66000-000",
				"call unidadeExternaAction.alterar");
		assertContains(out, "Unidade Externa alterada com sucesso.");

		login("operacional");
		out = buscarUnidadesExternas(nome);
		assertContains(out, "telefone=9132009999");
		// B's link is deactivated first, which lets its deletion go through, so only A remains.
		out = run("select unidadeExternaDtoLista " + indice(out, nome + " B"),
				"call unidadeExternaAction.buscarEntidadeExternaOrgaosLista", "call unidadeExternaAction.desativarVinculo",
				"call unidadeExternaAction.excluir");
		assertContains(out, "A Unidade Externa foi excluída com sucesso.");
		assertContains(buscarUnidadesExternas(nome), "A pesquisa retornou 1 registro.");
		// For this other user's órgão the remaining unit has no link, so deactivation warns.
		login("operacional1");
		out = buscarUnidadesExternas(nome) + run("select unidadeExternaDtoLista 0", "call unidadeExternaAction.desativarVinculo");
		assertContains(out, "[WARN] A unidade externa não está vinculada ao órgão.");
	}

	@Test
	public void a8UsuariosOperacionais() {
		login("operacional");
		String out = run("call usuarioSispatAction.formConversation 1", "set apoioBuscasDto.nome Novo",
				"call controleAcessoAction.buscarUsuarios @apoioBuscasDto");
		// The search output is kept apart because out grows with each registration, while indice
		// must read the original list.
		String usuarios = out;
		// novo2 appears twice, so the second attempt must meet the duplicate check.
		for (String login : new String[] { "novo1", "novo2", "novo2" }) {
			out += run("select listaUsuariosDto " + indice(usuarios, "login=" + login),
					"call usuarioSispatAction.selecionarUsuario @listaUsuariosDto.rowData",
					"set usuarioSispatDto.cargo ASSISTENTE", "set usuarioSispatDto.isOperacional VERDADEIRO",
					"call usuarioSispatAction.cadastrar");
		}
		assertContains(out, "O usuário Usuário Novo Um foi cadastrado com sucesso.");
		assertContains(out, "O usuário Usuário Novo Dois foi cadastrado com sucesso.");
		assertContains(out, "[WARN] Este usuário já está cadastrado");

		out = run("set apoioBuscasDto.nomeUsuario Novo", "set apoioBuscasDto.tcNomeUsuario CONTENDO",
				"call usuarioSispatAction.buscar", "get usuarioSispatDtoLista");
		assertContains(out, "A pesquisa retornou 2 registros.");
		// Row 0 is changed, and the search is rerun to show the new cargo.
		out = run("select usuarioSispatDtoLista 0", "call usuarioSispatAction.selecionar",
				"set usuarioSispatDto.cargo \"ASSISTENTE SENIOR\"", "call usuarioSispatAction.alterar",
				"call usuarioSispatAction.buscar", "get usuarioSispatDtoLista");
		assertContains(out, "foi alterado com sucesso.");
		assertContains(out, "cargo=ASSISTENTE SENIOR");
		// Row 0 is deleted, the search is rerun, and the new row 0 is deleted, so no match is
		// left.
		out = run("select usuarioSispatDtoLista 0", "call usuarioSispatAction.selecionar", "call usuarioSispatAction.excluir",
				"call usuarioSispatAction.buscar", "select usuarioSispatDtoLista 0", "call usuarioSispatAction.selecionar",
				"call usuarioSispatAction.excluir", "call usuarioSispatAction.buscar");
		assertContains(out, "foi excluido com sucesso.");
		assertContains(out, "A busca não retornou resultados.");
	}

	@Test
	public void a12SeletoresEListasComuns() {
		login("operacional");
		// A CPF search without a document must warn.
		String out = run("call fornecedorNPAAction.limpar", "set fornecedorNPADto.tipoDocumentoPessoa CPF",
				"call fornecedorNPAAction.buscarFornecedor");
		assertContains(out, "[WARN] Informe parâmetros de pesquisa.");
		// Documents are sent as bare digits and come back formatted with dots and a dash.
		out = run("set fornecedorNPADto.documentoPessoa 52998224725", "call fornecedorNPAAction.buscarFornecedor",
				"select fornecedorDtoLista 0", "call fornecedorNPAAction.selecionarFornecedor", "get fornecedorDto");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "documentoPessoa=529.982.247-25, id=1, nomePessoa=JOÃO DA SILVA");
		// A valid CPF with no matching supplier gives an empty list.
		out = run("set fornecedorNPADto.documentoPessoa 11144477735", "call fornecedorNPAAction.buscarFornecedor",
				"get fornecedorDtoLista");
		assertContains(out, "A busca não retornou resultados.\n(0 items)");
		// Switching to CNPJ finds the second supplier.
		out = run("set fornecedorNPADto.tipoDocumentoPessoa CNPJ", "set fornecedorNPADto.documentoPessoa 11222333000181",
				"call fornecedorNPAAction.buscarFornecedor", "get fornecedorDtoLista");
		assertContains(out, "(1 items)\n  [0] FornecedorDto[dataValidade=31/12/2030, documentoPessoa=11.222.333/0001-81, id=2");

		// The first buscarEntitys runs with no filter and warns. The second, filtered by text,
		// lists one material, and the non-vehicle search over the same text finds nothing.
		out = run("call materialAction.limpar", "call materialAction.buscarEntitys", "set apoioBuscasDto.descricao AUTOM",
				"set apoioBuscasDto.tipoConsultaDescricao CONTENDO", "call materialAction.buscarEntitys", "get materialLista",
				"call materialAction.buscarEntitysNaoVeiculos");
		assertContains(out, "[WARN] Informe parâmetros de pesquisa.");
		assertContains(out, "(1 items)\n  [0] Material[ativo=ATIVO, codigo=000004, dataCadastro=01/01/2026, descricao=AUTOMÓVEL");
		assertContains(out, "[INFO] A busca não retornou resultados.");
		// Calling buscarEntitys again while the filter is still set finds the one material.
		assertContains(run("call materialAction.buscarEntitys"), "A pesquisa retornou 1 registro.");

		// The combos of órgãos, municipalities and currencies are read directly with get.
		out = run("get orgaos", "get municipiosPara", "get moedaCombo");
		assertContains(out, "Orgao[id=1, sigla=SEAD");
		assertContains(out, "Municipio[id=172, nome=Belém]");
		assertContains(out, "Moeda[ativo=ATIVO, codigo=986, descricao=REAL");
	}
}
