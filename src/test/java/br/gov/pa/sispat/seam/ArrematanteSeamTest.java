/*
 * Registers bidders through arrematanteAction, using the shared formulario commands plus the
 * documents. CPF and CNPJ numbers come from the Stella validators as valid random values, and
 * names are unique to the run, so reruns on the same database find only this run's records. The
 * first test searches by the shared name part and expects exactly the PF and PJ records, edits row
 * 0 and deletes row 1. The second checks the invalid-document and duplicate warnings.
 */
package br.gov.pa.sispat.seam;

import br.com.caelum.stella.validation.CNPJValidator;
import br.com.caelum.stella.validation.CPFValidator;
import br.gov.pa.sispat.SispatTestCase;

import org.junit.Test;

/** E4: auction bidders (arrematantes), natural and legal persons, through arrematanteAction. */
public class ArrematanteSeamTest extends SispatTestCase {

	/** Fills the form of a new bidder with its address; the documents are set by the caller. */
	static String[] formulario(String nome) {
		// formConversation opens an empty form before the fields are set. The name is quoted
		// because unico adds a space to it.
		return new String[] { "call arrematanteAction.formConversation", "set arrematanteDto.nome \"" + nome + "\"",
				"set arrematanteDto.endereco \"RUA A 1\"", "set arrematanteDto.municipio BELEM",
				"set arrematanteDto.estado PA", "set arrematanteDto.cep 66000000", "set arrematanteDto.bairro CENTRO" };
	}

	@Test
	public void cadastraBuscaAlteraExcluiArrematantes() {
		login("gestor");
		String nome = unico("ARREMATANTE");
		String out = run(formulario(nome + " PF")) + run("set arrematanteDto.cpf " + new CPFValidator().generateRandomValid(),
				"set arrematanteDto.rg \"" + unico("RG") + "\"", "call arrematanteAction.cadastrar");
		// The person type must be followed by switchTipoPessoa before the CNPJ is set, so that the
		// form is in legal-person mode.
		out += run(formulario(nome + " PJ")) + run("set arrematanteDto.tipoPessoa PESSOA_JURIDICA",
				"call arrematanteAction.switchTipoPessoa",
				"set arrematanteDto.cnpj " + new CNPJValidator().generateRandomValid(), "call arrematanteAction.cadastrar");
		assertContains(out, "O Arrematante foi cadastrado com sucesso.");

		out = run("call arrematanteAction.startConversation", "set leilaoBuscasDto.nome \"" + nome + "\"",
				"set leilaoBuscasDto.tipoConsultaNome CONTENDO", "call arrematanteAction.buscar",
				"get arrematanteDtoLista");
		assertContains(out, "A pesquisa retornou 2 registros.");
		assertContains(out, "tipoPessoa=PESSOA_JURIDICA");

		out = run("select arrematanteDtoLista 0", "call arrematanteAction.selecionar", "set arrematanteDto.bairro MARCO",
				"call arrematanteAction.alterar", "call arrematanteAction.buscar", "get arrematanteDtoLista");
		assertContains(out, "O Arrematante foi alterado com sucesso.");
		assertContains(out, "bairro=MARCO");

		out = run("select arrematanteDtoLista 1", "call arrematanteAction.selecionar", "call arrematanteAction.excluir",
				"call arrematanteAction.buscar");
		assertContains(out, "O Arrematante foi excluído com sucesso.");
		assertContains(out, "A pesquisa retornou 1 registro.");
	}

	@Test
	public void recusaDocumentoInvalidoEDuplicado() {
		login("gestor");
		String cpf = new CPFValidator().generateRandomValid();
		// A fixed CPF that the action must reject with the validity warning.
		String out = run(formulario(unico("ARREMATANTE"))) + run("set arrematanteDto.cpf 11111111112",
				"set arrematanteDto.rg \"" + unico("RG") + "\"", "call arrematanteAction.cadastrar");
		assertContains(out, "[WARN] Informe um CPF válido.");

		// The same open form is switched to a legal person and given a fixed CNPJ, which must also
		// be refused.
		out = run("set arrematanteDto.tipoPessoa PESSOA_JURIDICA", "call arrematanteAction.switchTipoPessoa",
				"set arrematanteDto.cnpj 11222333000180", "call arrematanteAction.cadastrar");
		assertContains(out, "[WARN] Informe um CNPJ válido.");

		// Calling cadastrar twice on the same filled form sends the same CPF again, so the second
		// call must warn that the bidder already exists.
		out = run(formulario(unico("ARREMATANTE"))) + run("set arrematanteDto.cpf " + cpf,
				"set arrematanteDto.rg \"" + unico("RG") + "\"", "call arrematanteAction.cadastrar",
				"call arrematanteAction.cadastrar");
		assertContains(out, "[WARN] O arrematante já está cadastrado.");
	}
}
