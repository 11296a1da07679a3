package br.gov.pa.sispat.seam;

import org.junit.Test;

/** B10 available assets: only collected assets declared unserviceable and not yet valued are offered. */
public class PatrimoniosDisponiveisSeamTest extends BensDeTeste {

	@Test
	public void bemRecemCompradoNaoEstaDisponivel() {
		int rp = cadastrar(MESA);
		String out = run("call patrimoniosDisponiveisAction.startConversation", "set registroBuscasDto.numeroRegistro " + rp,
				"call patrimoniosDisponiveisAction.buscarRegistros", "get patrimonioDtoLista");
		assertContains(out, "/consultas/busca_registro_disponiveis/disponivel_lista.xhtml");
		assertContains(out, "A busca não retornou resultados.");
		assertContains(out, "(0 items)");
	}
}
