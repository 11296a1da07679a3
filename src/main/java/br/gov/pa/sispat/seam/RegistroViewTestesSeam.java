/*
 * Runs a paged search of RegistroView records for the logged-in user and routes the browser to
 * profile-specific list and detail pages. startConversation resets the search DTO, the result list
 * and the location combo. buscarOperacional then builds a PaginatorProvider over that same DTO and
 * wraps it in the DataModelPaginator that pages read as registrosLista. selecionarItemView reads
 * the row the user picked from that paginator, loads its detail DTO through the registro facade
 * and returns the page path. Failures go to seamTreatment.tratar instead of propagating.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.SequencialDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.negocio.TipoHerancaRegistro;
import br.gov.pa.sispat.util.seam.pagiation.DataModelPaginator;
import br.gov.pa.sispat.util.seam.pagiation.PaginatorProvider;
import br.gov.pa.sispat.util.ui.dataGrid.DataGridColumns;
import br.gov.prodepa.exception.NegocioException;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation scope keeps the filter DTO and registrosLista alive across requests, so paging and
 * row selection work on the same search.
 */
@Scope(ScopeType.CONVERSATION)
@Name("registroViewPaginatedAction_______")
public class RegistroViewTestesSeam extends AbstractSeam {


	@In(create = true, required = false)
	@Out(required = false)
	RegistroView registroView;

	@In(create = true, required = false)
	@Out(required = false)
	PatrimonioDto patrimonioDto;

	@In(create = true, required = false)
	@Out(required = false)
	SequencialDto sequencialDto;

	/**
	 * Shared under the explicit name registrosLista with the pages; it stays null until
	 * buscarOperacional builds it, and startConversation sets it back to null.
	 */
	@In(value = "registrosLista", required = false)
	@Out(value = "registrosLista", required = false)
	DataModelPaginator<RegistroView> registrosLista;

	@In(create = true, required = false)
	@Out(required = false)
	RegistroViewBuscasDto registroViewBuscasDto;

	@In(create = true, required = false)
	@Out(required = false)
	DataGridColumns dataGridColumns;

	@Out
	List<UnidadeLocalizacao> unidadeLocalizacaoComboByEntidade = new ArrayList<UnidadeLocalizacao>();

	/**
	 * Start pages per profile; startConversation maps redirect codes 1 to 4 onto these.
	 */
	private static String START_PAGE_OPERACIONAL = "/consultas/buscas_registro_operacional/registro_lista.xhtml";
	private static String VIEW_PAGE_OPERACIONAL = "/consultas/buscas_registro_operacional/registro_view.xhtml";
	private static String START_PAGE_GESTOR = "/consultas/buscas_registro_gestor/registro_lista.xhtml";
	private static String VIEW_PAGE_GESTOR = "/consultas/buscas_registro_gestor/registro_view.xhtml";
	private static String START_PAGE_ALIENADOS = "/consultas/buscas_registro_alienados/registro_lista.xhtml";
	private static String VIEW_PAGE_ALIENADOS = "/consultas/buscas_registro_alienados/registro_view.xhtml";
	private static String START_PAGE_AGENTE = "/consultas/buscas_registro_agente/registro_lista.xhtml";
	private static String VIEW_PAGE_AGENTE = "/consultas/buscas_registro_agente/registro_view.xhtml";


	public RegistroViewTestesSeam() {
		super();
		// Starts at -1 so it differs from any count a search sets, including the 0 a failed count
		// yields.
		rowCount = -1;
	}

	/**
	 * join = true reuses an already running long conversation instead of starting another.
	 */
	@Begin(join = true)
	public void buscarOperacional() {
		try {
			configMenu();
			// Resets paging so a new search does not reopen the page number of the previous one.
			setPageNumber(new Integer(1));
			// Set before the provider is built because the provider queries through this same DTO
			// instance via getBuscas.
			registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			PaginatorProvider<RegistroView> pdp = new PaginatorProvider<RegistroView>(registroViewBuscasDto) {

				public int count() {
					try {
						return getRegistroFacade().countBuscarRegistrosPaginadosView((RegistroViewBuscasDto) getBuscas());
					} catch (Throwable e) {
						// A failed count is reported and read as zero rows, so the grid shows an
						// empty result.
						seamTreatment.tratar(e);
						return 0;
					}
				}

				public List<RegistroView> find(Integer inicio, Integer qtd) {
					try {
						// Offset and page size are written into the shared DTO before each query;
						// for inicio 20 and qtd 10 the facade is asked for up to 10 rows starting
						// at offset 20.
						getBuscas().setFirstResult(inicio);
						getBuscas().setMaxResult(qtd);
						return getRegistroFacade().buscarRegistrosPaginadosView((RegistroViewBuscasDto) getBuscas());
					} catch (Throwable e) {
						seamTreatment.tratar(e);
						return null;
					}
				}

				@Override
				public List<RegistroView> getItemsByRange(int inicio, int fim) {
					try {
						getBuscas().setFirstResult(inicio);
						getBuscas().setMaxResult(fim);
						return getRegistroFacade().buscarRegistrosPaginadosView((RegistroViewBuscasDto) getBuscas());
					} catch (Throwable e) {
						seamTreatment.tratar(e);
						return null;
					}
				}
			};
			registrosLista = new DataModelPaginator<RegistroView>(pdp);
			// Reading the row count here drives the count query once, and the info message reports
			// that total.
			setRowCount(registrosLista.getRowCount());
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturn(getRowCount()));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			// Cleared on failure so pages do not render a stale result list.
			registrosLista = null;
		}
	}

	public String startConversation(int redirect) {
		registroViewBuscasDto = new RegistroViewBuscasDto();
		registrosLista = null;
		unidadeLocalizacaoComboByEntidade = new ArrayList<UnidadeLocalizacao>();

		switch (redirect) {
		case 1:
			return START_PAGE_OPERACIONAL;
		case 2:
			return START_PAGE_GESTOR;
		case 3:
			return START_PAGE_AGENTE;
		case 4:
			return START_PAGE_ALIENADOS;
		default:
			// A null outcome makes JSF redisplay the current page.
			return null;
		}

	}

	@Begin(join = true)
	public String selecionarItemView(int redirect, int tipoPerfil) {
		try {
			// The filter is replaced on selection, so a return to the list starts from a fresh
			// filter.
			registroViewBuscasDto = new RegistroViewBuscasDto();
			// Needs a prior buscarOperacional; getRowData gives the row the user clicked in the
			// data model.
			registroView = (RegistroView) registrosLista.getRowData();
			// PATRIMONIO rows load a PatrimonioDto, and every other type loads a SequencialDto
			// with the same redirect scheme.
			if (registroView.getTipoHerancaRegistro().equals(TipoHerancaRegistro.PATRIMONIO)) {
				switch (redirect) {
				case 1:
					// redirect selects the facade flags and page: 1 passes (false, false), 2
					// passes (true, false) for ocorrencias, 3 passes (false, true) for
					// movimentacoes. For redirect 2 and tipoPerfil 3, this branch loads with
					// (true, false) and returns the agente patrimonio_ocorrencias page.
					patrimonioDto = getRegistroFacade().buscarPatrimonioPorIdForView(registroView.getIdRegistro(), false, false);
					switch (tipoPerfil) {
					case 1:
						return "/consultas/buscas_registro_operacional/patrimonio_view.xhtml";
					case 2:
						return "/consultas/buscas_registro_gestor/patrimonio_view.xhtml";
					case 3:
						return "/consultas/buscas_registro_agente/patrimonio_view.xhtml";
					}
				case 2:
					patrimonioDto = getRegistroFacade().buscarPatrimonioPorIdForView(registroView.getIdRegistro(), true, false);
					switch (tipoPerfil) {
					case 1:
						return "/consultas/buscas_registro_operacional/patrimonio_ocorrencias_view.xhtml";
					case 2:
						return "/consultas/buscas_registro_gestor/patrimonio_ocorrencias_view.xhtml";
					case 3:
						return "/consultas/buscas_registro_agente/patrimonio_ocorrencias_view.xhtml";
					}
				case 3:
					patrimonioDto = getRegistroFacade().buscarPatrimonioPorIdForView(registroView.getIdRegistro(), false, true);
					switch (tipoPerfil) {
					case 1:
						return "/consultas/buscas_registro_operacional/patrimonio_movimentacoes_view.xhtml";
					case 2:
						return "/consultas/buscas_registro_gestor/patrimonio_movimentacoes_view.xhtml";
					case 3:
						return "/consultas/buscas_registro_agente/patrimonio_movimentacoes_view.xhtml";
					}
				default:
					return null;
				}
			} else {
				switch (redirect) {
				case 1:
					// Same flag scheme as the patrimonio branch, but it fills sequencialDto and
					// returns sequencial pages.
					sequencialDto = getRegistroFacade().buscarRegistroSequencialPorIdForView(registroView.getIdRegistro(), false, false);
					switch (tipoPerfil) {
					case 1:
						return "/consultas/buscas_registro_operacional/sequencial_view.xhtml";
					case 2:
						return "/consultas/buscas_registro_gestor/sequencial_view.xhtml";
					case 3:
						return "/consultas/buscas_registro_agente/sequencial_view.xhtml";
					}
				case 2:
					sequencialDto = getRegistroFacade().buscarRegistroSequencialPorIdForView(registroView.getIdRegistro(), true, false);
					switch (tipoPerfil) {
					case 1:
						return "/consultas/buscas_registro_operacional/sequencial_ocorrencias_view.xhtml";
					case 2:
						return "/consultas/buscas_registro_gestor/sequencial_ocorrencias_view.xhtml";
					case 3:
						return "/consultas/buscas_registro_agente/sequencial_ocorrencias_view.xhtml";
					}
				case 3:
					sequencialDto = getRegistroFacade().buscarRegistroSequencialPorIdForView(registroView.getIdRegistro(), false, true);
					switch (tipoPerfil) {
					case 1:
						return "/consultas/buscas_registro_operacional/sequencial_movimentacoes_view.xhtml";
					case 2:
						return "/consultas/buscas_registro_gestor/sequencial_movimentacoes_view.xhtml";
					case 3:
						return "/consultas/buscas_registro_agente/sequencial_movimentacoes_view.xhtml";
					}
				default:
					return null;
				}
			}
		} catch (Throwable e) {
			// Any error during selection or lookup is reported and yields a null outcome.
			seamTreatment.tratar(e);
			return null;
		}
	}

	private void configMenu() throws NegocioException {

		// A null C1 means the grid columns were never configured, so defaults are applied only
		// once and later column choices survive new searches.
		if (dataGridColumns.getC1() == null) {
			dataGridColumns.setC1(true);
			dataGridColumns.setC2(true);
			dataGridColumns.setC3(true);
			dataGridColumns.setC6(true);
		}

	}

	@Begin(join = true)
	public void buscarUndadeLocalizacaoForCombo() {
		try {
			// Uses the entity currently chosen in the filter DTO; on failure the previous combo
			// contents are left in place.
			unidadeLocalizacaoComboByEntidade = getTabelaApoioFacade().buscarUnidadesLocalizacaoPorEntidadeAdmin(registroViewBuscasDto.getEntidadeAdministrativa());
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
}
