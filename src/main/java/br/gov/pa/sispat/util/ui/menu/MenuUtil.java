/*
 * Turns a user's list of operation codes into enabled flags on a Menu. The operations are first
 * reduced to distinct functionality codes, which are their first eight characters. Each
 * functionality is then checked against the item rules of each menu type the Menu is marked as:
 * operational, manager or agent. Some items also need a specific full operation code, or an organ
 * with DIRETA administration type. After its item checks, each section sets its group flag when
 * any of its items is on; flags are only ever set to true, so the Menu keeps any flags it arrived
 * with and is changed in place.
 */
package br.gov.pa.sispat.util.ui.menu;

import br.gov.pa.nucleopa.entity.TipoAdministracao;
import br.gov.pa.sispat.seam.sessao.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static helpers; no state is kept between calls.
 */
public class MenuUtil {

	/**
	 * Verifica na lista de operaçoes as piclulas necessárias para habilitar os
	 * itens de menu
	 * 
	 * @param menu menu a ser habilitado
	 * @param operacoes operações do usuário
	 * @return o próprio menu com os itens habilitados
	 */
	public static Menu verificarPermicoesUsuario(Menu menu,
			List<String> operacoes) {

		// For example, operations 0021001400003 and 0021001400006 both reduce to 00210014, which
		// is processed once. An empty operations list yields no functionalities, and the Menu
		// comes back unchanged.
		List<String> funcionalidades = getFuncionalidadesFormOperacoes(operacoes);

		// The three menu type checks are separate ifs, not an else chain, so a Menu marked with
		// several types receives every matching section on each pass.
		for (String func : funcionalidades) {

			if (menu.isMenuOperacional()) { // Menu operacional

				if (func.equals("00210057")) {
					menu.setUcPesquisarRegistrosOperacional(true);
				} else if (func.equals("00210009")) {
					menu.setUcHistoricoUnidadeLocalizacao(true);
				}

				// Group checks run after the item checks on every pass and read the accumulated
				// flags. Since flags never go back to false, the order of functionalities does not
				// change the final menu.
				if (menu.isUcPesquisarRegistrosOperacional()
						|| menu.isUcHistoricoUnidadeLocalizacao()) {
					menu.setgConsultasOperacional(true);
				}

				if (func.equals("00210007")) {
					menu.setUcUsuario(true);
				} else if (func.equals("00210002")) {
					menu.setUcTipoConvenio(true);
				} else if (func.equals("00210010")) {
					menu.setUcUnidadeLocalizacao(true);
				} else if (func.equals("00210009")) {
					menu.setUcHistoricoUnidadeLocalizacao(true);
				} else if (func.equals("00210011")) {
					menu.setUcUnidadeExterna(true);
				}

				if (menu.isUcUsuario() || menu.isUcTipoConvenio()
						|| menu.isUcUnidadeLocalizacao() || menu.isUcHistoricoUnidadeLocalizacao() || menu.isUcUnidadeExterna()) {
					menu.setgTabelasOperacionais(true);
				}

				// This functionality sets its item and its group directly. The interval items
				// depend on full operation codes looked up in the original operations list, not in
				// the reduced functionalities.
				if (func.equals("00210014")) {
					menu.setUcManterCompra(true);
					menu.setgCompra(true);
					// Each operation enables its own item, so a user holding both gets both
					// items.
					if (operacoes.contains("0021001400003")) {
						menu.setUcAlterarIntervaloCompra(true);
					}
					if (operacoes.contains("0021001400006")) {
						menu.setUcExcluirIntervaloCompra(true);
					}
				}

				if (func.equals("00210015")) {
					menu.setUcProducaoPropria(true);
				} else if (func.equals("00210016")) {
					menu.setUcLocacao(true);
				} else if (func.equals("00210061")) {
					menu.setUcDoacao(true);
				} else if (func.equals("00210062")) {
					menu.setUcCessao(true);
				} else if (func.equals("00210017")) {
					menu.setUcIncorporarBens(true);
				} else if (func.equals("00210018")) {
					menu.setUcReceberBens(true);
				}

				// gCompra is itself a group flag set above, so purchase access also opens the
				// asset registration group.
				if (menu.isgCompra() || menu.isUcLocacao()
						|| menu.isUcProducaoPropria() || menu.isUcCessao()
						|| menu.isUcDoacao() || menu.isUcIncorporarBens()
						|| menu.isUcReceberBens()) {
					menu.setgCadastroPatrimonio(true);
				}

				// Sub-items here need both the functionality and the full operation code, and loan
				// return also needs DIRETA administration. The group flag is set from the
				// functionality alone, even when no sub-item qualifies.
				// getTipoAdministracaoOrgaoUsuario must be non-null whenever that operation is
				// present, since equals is called on its result.
				if (func.equals("00210047")) {
					menu.setgDevolucaoBens(true);

					if (operacoes.contains("0021004700001")) {
						menu.setUcDevolverPesquisa(true);
					}

					if (operacoes.contains("0021004700001")) {
						menu.setUcDevolverCessao(true);
					}

					if (operacoes.contains("0021004700001")
							&& menu.getTipoAdministracaoOrgaoUsuario().equals(
									TipoAdministracao.DIRETA)) {
						menu.setUcDevolverEmprestimo(true);
					}
				}

				// Same pattern: the group follows the functionality, and each item follows its own
				// operation code.
				if (func.equals("00210049")) {
					menu.setgMovInternas(true);

					if (operacoes.contains("0021004900004")) {
						menu.setUcMIPesquisar(true);
					}

					if (operacoes.contains("0021004900001")) {
						menu.setUcMIEmprestimo(true);
					}

					if (operacoes.contains("0021004900008")) {
						menu.setUcMIRecolimento(true);
					}

					if (operacoes.contains("0021004900006")) {
						menu.setUcMITransferencia(true);
					}

					if (operacoes.contains("0021004900009")) {
						menu.setUcMIReceberEmprestimoTransferencia(true);
					}

					if (operacoes.contains("0021004900007")) {
						menu.setUcMIRetornarEmprestimoTransferencia(true);
					}

				}

				if (func.equals("00210048")) {
					menu.setgMovExternas(true);
					
					if (operacoes.contains("0021004800004")) {
						menu.setUcMEPesquisar(true);
					}

					// Loans and transfers out are offered only to organs with DIRETA
					// administration; cession has no such rule.
					if (operacoes.contains("0021004800005")
							&& menu.getTipoAdministracaoOrgaoUsuario().equals(
									TipoAdministracao.DIRETA)) {
						menu.setUcMEEmprestimo(true);
					}

					if (operacoes.contains("0021004800001")) {
						menu.setUcMECessao(true);
					}

					if (operacoes.contains("0021004800006")
							&& menu.getTipoAdministracaoOrgaoUsuario().equals(
									TipoAdministracao.DIRETA)) {
						menu.setUcMETransferencia(true);
					}

				}

				if (func.equals("00210066")) {
					menu.setgManutencaoReparo(true);
					
					if (operacoes.contains("0021006600007")) {
						menu.setUcMRPesquisar(true);
					}

					if (operacoes.contains("0021006600001")) {
						menu.setUcMRRecolher(true);
					}

					if (operacoes.contains("0021006600002")) {
						menu.setUcMREncaminharFornecedor(true);
					}

					if (operacoes.contains("0021006600003")) {
						menu.setUcMRReceberFornecedor(true);
					}

					if (operacoes.contains("0021006600004")) {
						menu.setUcMRRetornarUnidade(true);
					}

				}

				// The functionality of the return block above also opens the receive-return group,
				// with the same operation code and DIRETA rule for its items.
				if (func.equals("00210047")) {
					menu.setgReceberRetornoBens(true);

					if (operacoes.contains("0021004700001")) {
						menu.setUcReceberRetornoPesquisar(true);
					}
					if (operacoes.contains("0021004700001")) {
						menu.setUcReceberRetornoCedidos(true);
					}
					if (operacoes.contains("0021004700001")
							&& menu.getTipoAdministracaoOrgaoUsuario().equals(
									TipoAdministracao.DIRETA)) {
						menu.setUcReceberRetornoEmprestados(true);
					}
				}

				// The movements parent group opens when any of its five subgroups is on.
				if (menu.isgDevolucaoBens() || menu.isgMovInternas() || menu.isgMovExternas() || menu.isgManutencaoReparo() ||
					menu.isgReceberRetornoBens()) {
					menu.setgMovimentacoes(true);
				}

				if (func.equals("00210043")) {
					menu.setUcAtenderOcorrencias(true);
				} else if (func.equals("00210042")) {
					menu.setUcComissaoAvaliacao(true);
				} else if (func.equals("00210039")) {
					menu.setUcLaudoAvaliacao(true);
				}

				if (menu.isUcAtenderOcorrencias() || menu.isUcComissaoAvaliacao()
						|| menu.isUcLaudoAvaliacao()) {
					menu.setgAvaliacaoBens(true);
				}

				if (func.equals("00210041")) {
					menu.setUcTermoBaixa(true);
				}

				if (menu.isUcTermoBaixa()) {
					menu.setgBaixaBens(true);
				}

				if (func.equals("00210051")) {
					menu.setUcEncaminharLeilaoOperacional(true);
				}

				if (func.equals("00210050")) {
					menu.setUcTermoDoacaoOperacional(true);
				}

				if (menu.isUcEncaminharLeilaoOperacional()
						|| menu.isUcTermoDoacaoOperacional()) {
					menu.setgAlienacaoOperacional(true);
				}

				if (func.equals("00210055")) {
					menu.setUcReaproveitamentoOperacional(true);
				}

				if (menu.isUcReaproveitamentoOperacional()) {
					menu.setgReaproveitamentoOperacional(true);
				}

				// One functionality opens both asset bank items at once.
				if (func.equals("00210054")) {
					menu.setUcManterBancoBens(true);
					menu.setUcRequisitarBancoBens(true);
				}

				if (menu.isUcManterBancoBens() || menu.isUcRequisitarBancoBens()) {
					menu.setgBancoBens(true);
				}

				// Report items are matched one per functionality, and the report group opens if
				// any of them is on.
				if (func.equals("00210033")) {
					menu.setUcRelatoriosOperacionaisTermoIncineracao(true);
				} else if (func.equals("00210030")) {
					menu.setUcRelatoriosOperacionaisTermoResponsabilidade(true);
				} else if (func.equals("00210068")) {
					menu.setUcRelatoriosOperacionaisTermoConferencia(true);
				} else if (func.equals("00210029")) {
					menu.setUcRelatoriosOperacionaisRelacaoBaixas(true);
				} else if (func.equals("00210031")) {
					menu.setUcRelatoriosOperacionaisRelacaoAdiquiridos(true);
				} else if (func.equals("00210028")) {
					menu.setUcRelatoriosOperacionaisInventarioAnalitico(true);
				}

				if (menu.isUcRelatoriosOperacionaisTermoIncineracao()
						|| menu.isUcRelatoriosOperacionaisTermoResponsabilidade() || menu.isUcRelatoriosOperacionaisTermoConferencia() 
						|| menu.isUcRelatoriosOperacionaisRelacaoBaixas()
						|| menu.isUcRelatoriosOperacionaisRelacaoAdiquiridos()
						|| menu.isUcRelatoriosOperacionaisInventarioAnalitico()) {
					menu.setgRelatoriosOperacionais(true);
				}
			}

			// Manager block. It sets some of the same flags as the operational block, such as
			// ucUsuario, ucUnidadeExterna and three report items, so a Menu of both types gets
			// them from either.
			if (menu.isMenuGestor()) { // Menu gestor
				
				if (func.equals("00210059")) {
					menu.setUcPesquisarRegistrosGestor(true);
				}

				if (menu.isUcPesquisarRegistrosGestor()) {
					menu.setgConsultasGestor(true);
				}

				if (func.equals("00210007")) {
					menu.setUcUsuario(true);
				} else if (func.equals("00210008")) {
					menu.setUcEntidadeAdministrativa(true);
				} else if (func.equals("00210001")) {
					menu.setUcMoeda(true);
				} else if (func.equals("00210004")) {
					menu.setUcLeiloeiro(true);
				} else if (func.equals("00210003")) {
					menu.setUcArrematante(true);
				} else if (func.equals("00210064")) {
					menu.setUcUpdateTaxaGrupo(true);
					menu.setUcUpdateTaxaClasse(true);
				} else if (func.equals("00210011")) {
					menu.setUcUnidadeExterna(true);
				}

				// ucContaContabil is read but never set here, so it counts only when already true
				// on the incoming Menu.
				if (menu.isUcEntidadeAdministrativa() || menu.isUcMoeda()
						|| menu.isUcLeiloeiro() || menu.isUcArrematante()
						|| menu.isUcContaContabil() || menu.isUcUpdateTaxaClasse() || menu.isUcUpdateTaxaGrupo()
						|| menu.isUcArrematante()) {
					menu.setgTabelasGerenciais(true);
				}

				if (func.equals("00210019")) {
					menu.setUcReceberRelacaoBensInserviveis(true);
				}

				if (menu.isUcReceberRelacaoBensInserviveis()) {
					menu.setgRecebimentoAlienados(true);
				}

				if (func.equals("00210020")) {
					menu.setUcMovExternaReaproveitamento(true);
				}

				if (menu.isUcMovExternaReaproveitamento()) {
					menu.setgReaproveitamento(true);
				}

				if (func.equals("00210021")) {
					menu.setUcTermoDoacaoGestor(true);
				} else if (func.equals("00210022")) {
					menu.setUcLeilao(true);
				}

				if (menu.isUcTermoDoacaoGestor() || menu.isUcLeilao()) {
					menu.setgAlienacaoGestor(true);
				}

				// A funcionalidade 00210034 não habilita nenhum item
				if (!func.equals("00210034")) {
					if (func.equals("00210035")) {
						menu.setUcDemonstartivoVendaVeiculoLeilao(true);
					} else if (func.equals("00210036")) {
						menu.setUcDecleracaoVendaVeiculoLeilao(true);
					} else if (func.equals("00210037")) {
						menu.setgListaOfertasLeilao(true);
					} else if (func.equals("00210038")) {
						menu.setgRelacaArrematadosLeilao(true);
					} else if (func.equals("00210029")) {
						menu.setUcRelatoriosOperacionaisRelacaoBaixas(true);
					} else if (func.equals("00210031")) {
						menu.setUcRelatoriosOperacionaisRelacaoAdiquiridos(true);
					} else if (func.equals("00210028")) {
						menu.setUcRelatoriosOperacionaisInventarioAnalitico(true);
					}
				}

				// ucEditalLeilao is likewise only read, so it depends on the incoming Menu. Report
				// items shared with the operational block also open this manager report group.
				if (menu.isUcEditalLeilao() || menu.isUcDemonstartivoVendaVeiculoLeilao()
						|| menu.isUcDecleracaoVendaVeiculoLeilao() 
						|| menu.isgListaOfertasLeilao() || menu.isgRelacaArrematadosLeilao()
						|| menu.isUcRelatoriosOperacionaisRelacaoBaixas()
						|| menu.isUcRelatoriosOperacionaisRelacaoAdiquiridos()
						|| menu.isUcRelatoriosOperacionaisInventarioAnalitico()) {
					menu.setgRelatoriosGestor(true);
				}
			}

			// Agent block. The term receiving item needs both the movement functionality and its
			// specific full operation code.
			if (menu.isMenuAgente()) { // Menu agente
				if (func.equals("00210043")) {
					menu.setUcManterOcorrencias(true);
				} else if (func.equals("00210058")) {
					menu.setUcPesquisarRegistrosAgente(true);
					menu.setUcPesquisarInserviveisAgente(true);
				} else if (func.equals("00210049") && operacoes.contains("0021004900009")) {
					menu.setUcReceberTermoEmprestimoTransferencia(true);
				}
			}

		}

		// Returns the same instance that was passed in, now with the added flags.
		return menu;
	}

	/**
	 * A partir da lista de operações é retirado as 8 primeiras caracteres para
	 * buscar as funcionalidades às quais o usuário está acesso
	 * 
	 * @param operacoes operações do usuário
	 * @return funcionalidades distintas
	 */
	public static List<String> getFuncionalidadesFormOperacoes(
			List<String> operacoes) {
		// Keeps first-seen order without duplicates. contains is a linear scan, so cost grows with
		// the number of operations times the number of distinct functionalities.
		List<String> funcionalidadesSrt = new ArrayList<String>();

		for (String op : operacoes) {

			// Every operation must be at least eight characters long, or substring throws
			// StringIndexOutOfBoundsException; a null entry throws NullPointerException. For
			// example, 0021004900001 gives 00210049.
			if (!funcionalidadesSrt.contains(op.substring(0, 8))) {
				funcionalidadesSrt.add(op.substring(0, 8));
			}
		}
		return funcionalidadesSrt;
	}

}
