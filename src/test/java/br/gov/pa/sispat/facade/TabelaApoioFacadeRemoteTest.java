/*
 * Calls the support-table lookups of the remote facade by command on its JNDI name. A Seam login
 * comes first because the entity and passport arguments are taken from sessionInformations. The
 * expected texts come from seed data: the units of the operational user's entity, materials 1 and
 * 2, and unit 3 (GAB).
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.sispat.SispatTestCase;

import org.junit.Test;

/** J2: the remote support-table lookups, called through their JNDI name as a remote client does. */
public class TabelaApoioFacadeRemoteTest extends SispatTestCase {

	private static final String FACADE = "call sispat-ear-1.0-SNAPSHOT/TabelaApoioFacadeBean/remote.";
	private static final String ENTIDADE = " @sessionInformations.usuarioSispatDto.entidadeAdministrativa";

	@Test
	public void consultasRemotas() {
		login("operacional");
		String out = run(FACADE + "buscarUnidadesLocalizacaoPorEntidadeAdmin" + ENTIDADE);
		assertContains(out, "descricao=GABINETE");
		assertContains(out, "descricao=DIRETORIA ADMINISTRATIVA");
		assertContains(run(FACADE + "buscarUnidadePatrimonioDaEntidadeAdmin" + ENTIDADE), "isUnidadePatrimonio=Sim, sigla=PAT]");
		assertContains(run(FACADE + "selecionarMaterial 1"), "descricao=MESA DE ESCRITÓRIO");
		assertContains(run(FACADE + "selecionarMaterial 2"), "descricao=CADEIRA GIRATÓRIA");
		assertContains(run(FACADE + "selecionarUnidadeLocalizacaoEntityPorId 3 @sessionInformations.passaporte"), "sigla=GAB]");
		// An empty quoted passport must be refused with a message instead of returning the unit.
		assertContains(run(FACADE + "selecionarUnidadeLocalizacaoEntityPorId 3 \"\""), "O passaporte não foi informado");
		// After destroy, a further call to selecionarRemote must answer null.
		assertContains(run(FACADE + "destroy", FACADE + "selecionarRemote"), "outcome: null");
	}
}
