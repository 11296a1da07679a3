package br.gov.pa.sispat.seam;

import static br.gov.pa.sispat.seam.AquisicoesDeTeste.data;
import static br.gov.pa.sispat.seam.AquisicoesDeTeste.numero;

import br.gov.pa.sispat.SispatTestCase;

import org.junit.Test;

/** B10 available assets: only collected assets declared unserviceable and not yet valued are offered. */
public class PatrimoniosDisponiveisSeamTest extends SispatTestCase {

	@Test
	public void bemRecemCompradoNaoEstaDisponivel() {
		login("operacional");
		int rp = numero();
		String out = run("call compraAction.startConversation 4", "new mat br.gov.pa.sispat.entity.Material", "set mat.id 1",
				"call compraAction.selecionarMaterial @mat", "new moe br.gov.pa.sispat.entity.Moeda", "set moe.id 1",
				"set compraDto.bem.moeda @moe", "set compraDto.bem.valorOrigem 300",
				"set compraDto.bem.dataGarantia " + data(-1000), "set compraDto.dataAquisicao " + data(5),
				"set compraDto.tipoIdentificacao PLAQUETA", "set compraDto.numeroPatrimonioInicial " + rp,
				"call compraAction.cadastrarSemRecebimento");
		assertContains(out, "Compra cadastrada com Sucesso.");
		out = run("call patrimoniosDisponiveisAction.startConversation", "set registroBuscasDto.numeroRegistro " + rp,
				"call patrimoniosDisponiveisAction.buscarRegistros", "get patrimonioDtoLista");
		assertContains(out, "/consultas/busca_registro_disponiveis/disponivel_lista.xhtml");
		assertContains(out, "A busca não retornou resultados.");
		assertContains(out, "(0 items)");
	}
}
