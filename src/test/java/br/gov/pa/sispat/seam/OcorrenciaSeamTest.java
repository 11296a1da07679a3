/*
 * Runs the occurrence flows on assets made by the BensDeTeste helpers. G1 records an agent
 * occurrence on a distributed asset, collects it, and finds it as unserviceable under the
 * patrimonio profile. G2 records, changes and deletes one as operational staff on an undistributed
 * asset. G3 attends an occurrence and then withdraws the attendance.
 */
package br.gov.pa.sispat.seam;

import org.junit.Test;

/** G1-G3: occurrences on assets, through ocorrenciaAction. */
public class OcorrenciaSeamTest extends BensDeTeste {

	/** G1: the agent records an unserviceable occurrence; once collected, the asset is found as unserviceable. */
	@Test
	public void agenteRegistraOcorrenciaEBemInservivelEhEncontrado() {
		// distribuir returns the registration number, which every later search uses.
		int rp = distribuir(MESA);
		String out = ocorrenciaAgente(rp, "INSERVIVEL_IRRECUPERAVEL");
		assertContains(out, "cadastrada com sucesso");
		// The first occurrence is still unattended, so a second one on the same asset is refused.
		assertContains(ocorrenciaAgente(rp, "SINISTRO"), "O patrimônio já possui uma ocorrência não atendida.");

		out = run("call ocorrenciaAction.startConversation", "set apoioBuscasDto.numero " + rp,
				"call ocorrenciaAction.buscarParaAgente", "select ocorrenciasLista 0", "call ocorrenciaAction.selecionar",
				"set ocorrenciaDto.tipoOcorrencia INSERVIVEL_OCIOSO", "call ocorrenciaAction.alterarAgente",
				"call ocorrenciaAction.buscarParaAgente", "get ocorrenciasLista");
		assertContains(out, "Ocorrência alterada com sucesso");
		// Changing the type must leave the occurrence unattended.
		assertContains(out, "numeroRegistro=" + rp + ", statusAtendimento=false, tipoOcorrencia=INSERVIVEL_OCIOSO");

		recolher("formConversationRecolhimento", rp, rp);
		assertContains(run("call compraAction.startConversation 1", "set registroViewBuscasDto.numeroRegistro " + rp,
				"call compraAction.buscar", "select registroViewLista 0", "call compraAction.selecionarAlteracao 1",
				"set compraDto.bem.marca ETNA", "call compraAction.alterar"), "Compra alterada com Sucesso.");
		// The patrimonio profile searches unserviceable assets using its own session user and
		// administrative entity.
		login("patrimonio");
		out = run("call ocorrenciaAction.startConversationInserviveis", "set registroBuscasDto.numeroRegistro " + rp,
				"set registroBuscasDto.usuarioSispatDto @sessionInformations.usuarioSispatDto",
				"set registroBuscasDto.entidadeAdministrativa @sessionInformations.usuarioSispatDto.entidadeAdministrativa",
				"call registroAction.buscarBensInserviveisParaAvaliacao", "get patrimoniosLista");
		assertContains(out, "A pesquisa retornou 1 registro.");
		// The asset shows up as collected with sequence 1.
		assertContains(out, "numeroRegistro=" + rp + ", sequencia=1, statusRegistro=Recolhido");
	}

	/** G2: operational staff record, change and delete an occurrence on an asset not distributed. */
	@Test
	public void operacionalRegistraAlteraExcluiOcorrencia() {
		int rp = cadastrar(MESA);
		// The literal null leaves the type empty, which the tipo-da-ocorrência warning reports.
		assertContains(ocorrenciaOperacional(rp, "null"), "[WARN] Informe o Tipo da Ocorrência.");
		// An unserviceability type is refused because this asset was never distributed, while
		// SINISTRO below is accepted.
		assertContains(ocorrenciaOperacional(rp, "INSERVIVEL_OCIOSO"),
				"Patrimônios não distribuídos não podem receber ocorrências de inservibilidade.");
		assertContains(ocorrenciaOperacional(rp, "SINISTRO"), "Ocorrência cadastrada com sucesso");

		String out = run("set apoioBuscasDto.numero " + rp, "call ocorrenciaAction.buscarParaOperacional",
				"select ocorrenciasLista 0", "call ocorrenciaAction.selecionar", "set ocorrenciaDto.tipoOcorrencia ACIDENTE",
				"call ocorrenciaAction.alterarOperacional", "get ocorrenciasLista");
		assertContains(out, "Ocorrência alterada com sucesso");
		// Occurrences recorded by operational staff are listed with isOperacional=Sim.
		assertContains(out, "isOperacional=Sim, numeroRegistro=" + rp + ", statusAtendimento=false, tipoOcorrencia=ACIDENTE");

		out = run("select ocorrenciasLista 0", "call ocorrenciaAction.selecionar", "call ocorrenciaAction.excluir",
				"call ocorrenciaAction.buscarParaOperacional");
		assertContains(out, "Ocorrência excluída com sucesso");
		assertContains(out, "A busca não retornou resultados.");
	}

	/** G3: an occurrence attended, then its attendance withdrawn. */
	@Test
	public void atendeERemoveAtendimento() {
		int rp = cadastrar(MESA);
		assertContains(ocorrenciaOperacional(rp, "EXTRAVIO"), "Ocorrência cadastrada com sucesso");
		String out = run("set apoioBuscasDto.numero " + rp, "call ocorrenciaAction.buscarParaOperacional",
				"select ocorrenciasLista 0", "call ocorrenciaAction.selecionarAtendimento",
				"set ocorrenciaDto.dataAtendimento " + data(3), "call ocorrenciaAction.alterarAtendimento");
		// A rejected attendance date leaves the flow on the attend page.
		assertContains(out, "/avaliacao_bem/ocorrencia_operacional/atender_ocorrencia.xhtml");
		assertContains(out, "Informe uma data de atendimento após a ocorrência.");

		// ocorrenciaDto still holds the selected occurrence, so only the date is set again before
		// the retry.
		out = run("set ocorrenciaDto.dataAtendimento " + data(1), "call ocorrenciaAction.alterarAtendimento",
				"get ocorrenciasLista");
		assertContains(out, "Ocorrência alterada com sucesso");
		assertContains(out, "dataAtendimento=" + data(1));
		assertContains(out, "statusAtendimento=true");

		out = run("select ocorrenciasLista 0", "call ocorrenciaAction.selecionarAtendimento",
				"call ocorrenciaAction.removerAtendimento", "get ocorrenciasLista");
		// Withdrawing goes through its own page and turns statusAtendimento back to false.
		assertContains(out, "/avaliacao_bem/ocorrencia_operacional/remover_atender_ocorrencia.xhtml");
		assertContains(out, "statusAtendimento=false");
	}
}
