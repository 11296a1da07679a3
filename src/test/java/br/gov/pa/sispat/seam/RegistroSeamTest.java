package br.gov.pa.sispat.seam;

import static br.gov.pa.sispat.seam.AquisicoesDeTeste.data;
import static br.gov.pa.sispat.seam.AquisicoesDeTeste.numero;
import static org.junit.Assert.assertTrue;

import br.gov.pa.sispat.SispatTestCase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * B7 incorporating goods destined to the órgão and B8 receiving goods that are not the órgão's, through
 * registroAction, as operacional1 (entidade 400) after operacional (entidade 2) moved them there.
 */
public class RegistroSeamTest extends SispatTestCase {

	private static final String HOJE = data(0);

	/** As operacional: two chairs bought, distributed to unit 3, damaged and collected back to unit 2. */
	private static int recolher() {
		int rp = numero();
		login("operacional");
		String out = run("call compraAction.startConversation 4", "new mat br.gov.pa.sispat.entity.Material", "set mat.id 2",
				"call compraAction.selecionarMaterial @mat", "new moe br.gov.pa.sispat.entity.Moeda", "set moe.id 1",
				"set compraDto.bem.moeda @moe", "set compraDto.bem.valorOrigem 300",
				"set compraDto.bem.dataGarantia " + data(-1000), "set compraDto.dataAquisicao " + data(5),
				"set compraDto.tipoIdentificacao PLAQUETA", "set compraDto.numeroPatrimonioInicial " + rp,
				"set compraDto.numeroPatrimonioFinal " + (rp + 1), "call compraAction.cadastrarSemRecebimento");
		assertContains(out, "Compra cadastrada com Sucesso.");
		String termo = mover("formConversationTransferenciaInterna", 2, 3, rp);
		login("agente");
		out = run("call movimentacaoInternaAction.reenicio", "call movimentacaoInternaAction.buscarRecebimentoTermo 1",
				"get movimentacaoInternaDtoLista");
		out = run("select movimentacaoInternaDtoLista " + linha(out, "numeroTermo=" + termo),
				"call movimentacaoInternaAction.selecionarTermoPorMovimentacaoId",
				"set termoMovimentacaoDto.dataRecebimento " + HOJE, "call movimentacaoInternaAction.receberTermo 1");
		assertContains(out, "recebido com sucesso.");
		for (int i = 0; i < 2; i++) {
			out = run("call ocorrenciaAction.formConversation 1", "set registroViewBuscasDto.numeroRegistro " + (rp + i),
					"call ocorrenciaAction.buscarRegistrosAgente", "select registroViewLista 0",
					"call ocorrenciaAction.selecionarRegistro 1", "set ocorrenciaDto.tipoOcorrencia ACIDENTE",
					"set ocorrenciaDto.dataOcorrencia " + HOJE, "call ocorrenciaAction.cadastrarAgente");
			assertContains(out, "cadastrada com sucesso");
		}
		mover("formConversationRecolhimento", 3, 2, rp);
		return rp;
	}

	/** As operacional: an internal term of rp and rp + 1; its number. */
	private static String mover(String form, int origem, int destino, int rp) {
		login("operacional");
		String out = run("call movimentacaoInternaAction.reenicio", "call termoMovimentacaoAction." + form,
				"set termoMovimentacaoDto.dtTermo " + HOJE, "new uo br.gov.pa.sispat.dto.UnidadeLocalizacaoDto",
				"set uo.id " + origem, "new ud br.gov.pa.sispat.dto.UnidadeLocalizacaoDto", "set ud.id " + destino,
				"set termoMovimentacaoDto.unidadeLocalizacaDtoOrigem @uo",
				"set termoMovimentacaoDto.unidadeLocalizacaoDtoDestino @ud", "set registroBuscasDto.numeroRegistro " + rp,
				"set registroBuscasDto.numeroRegistroFinal " + (rp + 1),
				"call termoMovimentacaoAction.buscarBensMovimentacaoInternaPorIntervalo",
				"call termoMovimentacaoAction.cadastrar", "get termoMovimentacaoDto_temp");
		assertContains(out, "O Termo de Movimentação foi cadastrado com Sucesso.");
		Matcher m = Pattern.compile("numTermo=([^,\\]]+)").matcher(out);
		assertTrue(out, m.find());
		return m.group(1);
	}

	/** As operacional: an external term (form) of rp and rp + 1 to entidade 400. */
	private static void moverParaOutraEntidade(String form, int rp, String... extra) {
		String out = run("call movimentacaoInternaAction.reenicio", "call termoMovimentacaoAction." + form,
				"set termoMovimentacaoDto.dtTermo " + HOJE, "get entidadeAdministrativasMovimentacoesCombo");
		out = run("set termoMovimentacaoDto.entidadeAdminDestino @entidadeAdministrativasMovimentacoesCombo."
				+ linha(out, "id=400"), "call termoMovimentacaoAction.selecionarUnidadePatrimonio")
				+ run(extra) + run("set registroBuscasDto.numeroRegistro " + rp,
						"set registroBuscasDto.numeroRegistroFinal " + (rp + 1),
						"call termoMovimentacaoAction.buscarBensMovimentacaoExternaPorIntervalo",
						"call termoMovimentacaoAction.cadastrar");
		assertContains(out, "O Termo de Movimentação foi cadastrado com Sucesso.");
	}

	private static void trocar(String usuario) {
		run("call seguranca.logout");
		login(usuario);
	}

	@Test
	public void recebeBensCedidosPorOutraEntidade() {
		int rp = recolher();
		moverParaOutraEntidade("formConversationCessao", rp, "set termoMovimentacaoDto.dataRetorno " + data(-365));
		trocar("operacional1");
		String out = run("call registroAction.startReceberBem", "call registroAction.showPanel",
				"set registroBuscasDto.numeroRegistro " + rp, "call registroAction.buscarBensParaRecebimento",
				"get registrosLista");
		assertContains(out, "receber_bens_lista.seam");
		assertContains(out, "A pesquisa retornou 1 registro.");
		out = run("select registrosLista 0", "call registroAction.inicializarFormRecebimentoExterno",
				"set registroDto.dataRecebimento " + HOJE, "call registroAction.receber", "get sequencialDto",
				"get showPanelGrid", "call registroAction.closeConfirmacaoReceberBem");
		assertContains(out, "receber_bens_form.seam");
		assertContains(out, "Bem recebido no órgão com sucesso.");
		assertContains(out, "tipoOrigemOrgao=[Tipo Origem:Cessão]");
		assertContains(out, "statusRegistro=Não Distribuido");
		assertContains(out, "receber_bens_lista.xhtml");
		Matcher seq = Pattern.compile("sequencial=(CES\\d+)").matcher(out);
		assertTrue(out, seq.find());

		out = run("set registroBuscasDto.numeroRegistro " + rp, "call registroAction.buscarBensParaRecebimento");
		assertContains(out, "A busca não retornou resultados.");
		out = run("call registroViewAction.startConversation 1",
				"set registroViewBuscasDto.numeroRegistroSequencial " + seq.group(1),
				"call registroViewAction.buscarOperacional", "get registroViewLista");
		assertContains(out, "descricaoEntidadeAdministrativa=SEAD - ALMOXARIFADO");
		assertContains(out, "descricaoMaterial=CADEIRA GIRATÓRIA");
	}

	@Test
	public void incorporaBensTransferidosPorOutraEntidade() {
		int rp = recolher();
		String out = run("set termoBaixaDto.motivoBaixa TRANFERENCIA", "set termoBaixaDto.dataBaixa " + HOJE,
				"set termoBaixaDto.dataTermo " + HOJE, "set termoBaixaDto.titularOrgao \"FULANO DE TAL\"",
				"set registroBuscasDto.numeroRegistro " + rp, "call termoBaixaAction.adicionarPatrimonioRp 1",
				"set registroBuscasDto.numeroRegistro " + (rp + 1), "call termoBaixaAction.adicionarPatrimonioRp 1",
				"call termoBaixaAction.cadastrar");
		assertContains(out, "O Termo de Baixa foi cadastrado com Sucesso.");
		moverParaOutraEntidade("formConversationTransferenciaExterna", rp);

		trocar("operacional1");
		out = run("call registroAction.startIncorporarBem", "set registroBuscasDto.numeroRegistro " + rp,
				"call registroAction.buscarBensParaIncorporacao", "get patrimoniosLista");
		assertContains(out, "incorporar_bem_destinado_ao_orgao_lista.seam");
		assertContains(out, "A pesquisa retornou 1 registro.");
		out = run("select patrimoniosLista 0", "call registroAction.selecionarPatrimonio",
				"call registroAction.inicializarFormTombamento", "call registroAction.tombarPatrimonio");
		assertContains(out, "incorporar_bem_destinado_ao_orgao_form.xhtml");
		assertContains(out, "[WARN] Informe o Número de Registro.");
		int novo = numero();
		out = run("set patrimonioDto.numeroRegistro " + novo, "call registroAction.tombarPatrimonio");
		assertContains(out, "Bem foi incorporado ao órgão com sucesso.");

		out = run("call registroViewAction.startConversation 1", "set registroViewBuscasDto.numeroRegistro " + novo,
				"call registroViewAction.buscarOperacional", "get registroViewLista");
		assertContains(out, "A pesquisa retornou 1 registro.");
		assertContains(out, "descricaoEntidadeAdministrativa=SEAD - ALMOXARIFADO");
		assertContains(out, "statusRegistro=Não Distribuido");
		out = run("set registroBuscasDto.numeroRegistro " + (rp + 1), "call registroAction.buscarBensParaIncorporacao");
		assertContains(out, "A pesquisa retornou 1 registro.");
	}

	/** Index of the first listed row holding the text. */
	private static int linha(String out, String texto) {
		Matcher m = Pattern.compile("\\[(\\d+)\\] [^\\n]*" + Pattern.quote(texto) + "[,\\]]").matcher(out + "]");
		assertTrue("no row with " + texto + " in:\n" + out, m.find());
		return Integer.parseInt(m.group(1));
	}
}
