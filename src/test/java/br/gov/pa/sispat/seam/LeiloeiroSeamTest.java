/*
 * Drives the auctioneer screens as a command script: cadastro builds the registration commands,
 * and the tests run them through run, checking the messages returned. The action's DTOs keep their
 * values between run calls, so later commands work on what earlier ones set or selected.
 */
package br.gov.pa.sispat.seam;

import br.com.caelum.stella.validation.CPFValidator;
import br.gov.pa.sispat.SispatTestCase;

import org.junit.Test;

/** E5: auctioneers (leiloeiros), through leiloeiroAction. */
public class LeiloeiroSeamTest extends SispatTestCase {

	/** Commands that register an auctioneer with fresh documents. */
	static String[] cadastro(String nome) {
		// Order matters: index 9 is the state registration, which a test replaces. For a
		// non-negative nanoTime the registration is 100000000 plus the remainder mod 800000000,
		// e.g. 1234567890123 gives 167890123 + 100000000 = 267890123.
		return new String[] { "call leiloeiroAction.formConversation", "set leiloeiroDto.nome \"" + nome + "\"",
				"set leiloeiroDto.endereco \"RUA C 3\"", "set leiloeiroDto.municipio BELEM",
				"set leiloeiroDto.estado PA", "set leiloeiroDto.cep 66000000", "set leiloeiroDto.bairro CENTRO",
				"set leiloeiroDto.cpf " + new CPFValidator().generateRandomValid(),
				"set leiloeiroDto.rg \"" + unico("RG") + "\"",
				"set leiloeiroDto.inscricaoEstadual " + (100000000L + System.nanoTime() % 800000000L),
				"call leiloeiroAction.cadastrar" };
	}

	@Test
	public void cadastraBuscaAlteraExcluiLeiloeiro() {
		login("gestor");
		String nome = unico("LEILOEIRO");
		String out = run(cadastro(nome));
		assertContains(out, "O Leiloeiro foi cadastrado com sucesso.");
		// leiloeiroDto still holds the data just saved, so a second cadastrar must be refused as a
		// duplicate.
		out = run("call leiloeiroAction.cadastrar");
		assertContains(out, "[WARN] O leiloeiro já está cadastrado.");

		out = run("call leiloeiroAction.startConversation", "set leilaoBuscasDto.nome \"" + nome + "\"",
				"set leilaoBuscasDto.tipoConsultaNome CONTENDO", "call leiloeiroAction.buscar",
				"select leiloeiroDtoLista 0", "call leiloeiroAction.selecionar", "set leiloeiroDto.bairro MARCO",
				"call leiloeiroAction.alterar", "call leiloeiroAction.buscar", "get leiloeiroDtoLista");
		// The name came from unico, so exactly one row should match.
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "O Leiloeiro foi alterado com sucesso.");
		assertContains(out, "bairro=MARCO");

		// Row 0 is read from the list the previous buscar left behind.
		out = run("select leiloeiroDtoLista 0", "call leiloeiroAction.selecionar", "call leiloeiroAction.excluir",
				"call leiloeiroAction.buscar");
		assertContains(out, "O Leiloeiro foi excluído com sucesso.");
		// The same search criteria are still set, so after the deletion they find nothing.
		assertContains(out, "A busca não retornou resultados.");
	}

	@Test
	public void recusaInscricaoEstadualInvalida() {
		login("gestor");
		String[] comandos = cadastro(unico("LEILOEIRO"));
		// Swaps out only the state registration command and keeps the rest of the valid
		// registration.
		comandos[9] = "set leiloeiroDto.inscricaoEstadual IE-ABC";
		assertContains(run(comandos), "[WARN]  Informe uma inscrição estadual válida.");
	}
}
