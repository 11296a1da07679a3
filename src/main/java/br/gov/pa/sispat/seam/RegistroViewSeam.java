/*
 * Backs the record search and detail pages of the patrimony system as a conversation-scoped Seam
 * component. Each search action puts the session passport into the search DTO and calls the
 * registro facade. It stores the result in registroViewLista, which is exposed as a JSF DataModel,
 * and returns the list page of the current access profile. That profile, perfilAcesso (1
 * operacional, 2 gestor, 3 agente, 4 alienados), is set by startConversation or derived from the
 * session menu in discoveryUserType, and it chooses the page folder for later navigation.
 * Selecting a row loads a PatrimonioDto or SequencialDto for the detail pages, and the report
 * action feeds the current list to Jasper.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.business.error.RegistroViewError;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.SequencialDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.negocio.TipoHerancaRegistro;
import br.gov.pa.sispat.util.query.TipoConsultaView;
import br.gov.pa.sispat.util.ui.dataGrid.DataGridColumns;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.ReportGenerator;
import br.gov.prodepa.report.TipoRelatorio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;
import org.jboss.seam.faces.FacesMessages;

@Scope(ScopeType.CONVERSATION)
@Name("registroViewAction")
public class RegistroViewSeam extends AbstractSeam {

	// ================================================
	// Atributos/Dto e Models
	// ================================================

	@In(create = true, required = false)
	@Out(required = false)
	RegistroView registroView;

	@DataModel
	List<RegistroView> registroViewLista;

	@DataModelSelection("registroViewLista")
	RegistroView registroViewSelecionado;

	/**
	 * Holds the search filters bound to the list page; startConversation and selecionarItemView
	 * replace it with an empty instance, which clears the filters.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	RegistroViewBuscasDto registroViewBuscasDto;

	@In(create = true, required = false)
	@Out(required = false)
	PatrimonioDto patrimonioDto;

	@In(create = true, required = false)
	@Out(required = false)
	SequencialDto sequencialDto;

	@Out
	List<UnidadeLocalizacao> unidadeLocalizacaoComboByEntidade = new ArrayList<UnidadeLocalizacao>();

	// Variáveis aux
	// ================================================
	private Integer perfilAcesso;

	/**
	 * Column visibility flags for the result grid; discoveryUserType fills in defaults the first
	 * time it sees them unset.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	DataGridColumns dataGridColumns;

	/**
	 * Options for the class combo, reloaded by buscarClassesPorGrupo whenever the selected group
	 * changes.
	 */
	List<Classe> classes;

	// Start page
	// ================================================
	private static String PAGE_OPERACIONAL = "/consultas/buscas_registro_operacional/";
	/**
	 * Each START_PAGE is the profile folder plus registro_lista.xhtml; selecionarItemView reuses
	 * the same folder constants to build the detail page paths.
	 */
	private static String START_PAGE_OPERACIONAL = PAGE_OPERACIONAL + "registro_lista.xhtml";

	private static String PAGE_GESTOR = "/consultas/buscas_registro_gestor/";
	private static String START_PAGE_GESTOR = PAGE_GESTOR + "registro_lista.xhtml";

	private static String PAGE_AGENTE = "/consultas/buscas_registro_agente/";
	private static String START_PAGE_AGENTE = PAGE_AGENTE + "registro_lista.xhtml";

	private static String PAGE_ALIENADOS = "/consultas/buscas_registro_alienados/";
	private static String START_PAGE_ALIENADOS = PAGE_ALIENADOS + "registro_lista.xhtml";

	// Relatórios
	// ================================================

	public static final String PATH_JASPER = "/relatorio/inventario_dinamico/jasper/";
	/**
	 * Base name of the Jasper report used for PDF output; the XLS variant below is the same report
	 * laid out for spreadsheets.
	 */
	public static final String JASPER_NAME_PDF = "inventario_dinamico";
	public static final String JASPER_NAME_XLS = "inventario_dinamico_xls";

	// Confs e limites de listas
	// ================================================

	private static Long LIMIT_RETURN_VIEW = 300L;

	// Actions/Seams
	// ================================================

	/**
	 * Método para realizar a busca dos registros disponíveis
	 */
	@Begin(join = true)
	public String buscarOperacional() throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {

		try {

			// Runs first so perfilAcesso and the grid columns are ready before searching; if the
			// menu grants no profile it throws, and the catch below handles it.
			discoveryUserType();

			// The passport is set on every search because the DTO may have just been replaced by a
			// new, empty instance.
			registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroViewLista = getRegistroFacade().buscarRegistrosView(registroViewBuscasDto);
			// Builds the info message from the returned list and the limit of 300 rows, for
			// display to the user.
			seamTreatment.addInfoMessage(SeamMessagesUtil
					.getMessageForReturnList(registroViewLista, LIMIT_RETURN_VIEW));
			return START_PAGE_OPERACIONAL;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			// On failure the list is emptied so the grid shows no stale results, and null keeps
			// JSF on the current page.
			registroViewLista = new ArrayList<RegistroView>();
			return null;
		}
	}

	/**
	 * Método para realizar a busca dos registros disponíveis
	 */
	@Begin(join = true)
	public String buscarGestor() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		try {

			discoveryUserType();

			registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroViewLista = getRegistroFacade().buscarRegistrosView(registroViewBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil
					.getMessageForReturnList(registroViewLista, LIMIT_RETURN_VIEW));
			// Same flow as buscarOperacional; only the page returned differs.
			return START_PAGE_GESTOR;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			registroViewLista = new ArrayList<RegistroView>();
			return null;
		}
	}

	/**
	 * Método para realizar a busca dos registros alienados da entidade do
	 * usuário
	 */
	@Begin(join = true)
	public String buscarAlienados() throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {

		try {

			discoveryUserType();

			registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// Replaces any user-chosen filters with the logged user's own entity and the alienados
			// query type, so this search only covers that entity's disposed records.
			registroViewBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto()
					.getEntidadeAdministrativa());
			registroViewBuscasDto.setTipoConsultaView(TipoConsultaView.BUSCA_ALIENADOS);
			registroViewLista = getRegistroFacade().buscarRegistrosView(registroViewBuscasDto);
			// The message for this search uses a limit of 100 instead of LIMIT_RETURN_VIEW.
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registroViewLista, 100L));
			return START_PAGE_ALIENADOS;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			registroViewLista = new ArrayList<RegistroView>();
			return null;
		}
	}

	/**
	 * Método para realizar a busca dos registros disponíveis
	 */
	@Begin(join = true)
	public String buscarAgente() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		try {

			discoveryUserType();

			registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroViewLista = getRegistroFacade().buscarRegistrosView(registroViewBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil
					.getMessageForReturnList(registroViewLista, LIMIT_RETURN_VIEW));
			// Same flow as the other searches, returning the agente list page.
			return START_PAGE_AGENTE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			registroViewLista = new ArrayList<RegistroView>();
			return null;
		}
	}

	/**
	 * Método utilizado para inicializar a lista de registros. 1 = operacional 2
	 * = gestor 3 = agente 4 = alienados
	 */
	@Begin(join = true)
	public String startConversation(int tipoPerfil) {

		try {

			// Setar novos objs
			registroViewBuscasDto = new RegistroViewBuscasDto();
			// Starts with an empty result list and combo, so a new conversation does not show data
			// from a previous one.
			registroViewLista = new ArrayList<RegistroView>();
			unidadeLocalizacaoComboByEntidade = new ArrayList<UnidadeLocalizacao>();

			// Setar o tipo do perfil setado
			perfilAcesso = tipoPerfil;

			// Verificar tipo de usuário
			discoveryUserType();

			// De acordo com o tipo acessar as páginas
			switch (perfilAcesso) {
			// Example: startConversation(3) returns START_PAGE_AGENTE; a value outside 1 to 4
			// leaves the switch and reaches the final return null.
			case 1:
				return START_PAGE_OPERACIONAL;

			case 2:
				return START_PAGE_GESTOR;

			case 3:
				return START_PAGE_AGENTE;

			case 4:
				return START_PAGE_ALIENADOS;
			}

		} catch (Throwable e) {
			seamTreatment.tratar(e);
			registroViewLista = new ArrayList<RegistroView>();
			return null;
		}

		return null;

	}

	/**
	 * Método utilizado para exibir o registro selecionado. 1 = operacional 2 =
	 * gestor 3 = agente 1 == view 2 == view ocorrências 3 == movimentacoes
	 * view
	 */
	@Begin(join = true)
	public String selecionarItemView(int opcaoView) {

		// Only the search DTO is reset; the result list is kept so the user can go back to it.
		try {

			// Setar novos objs
			registroViewBuscasDto = new RegistroViewBuscasDto();

			// Verificar o tipo de perfil
			discoveryUserType();

			// registroViewSelecionado is the row injected from the DataModel; PATRIMONIO rows load
			// a PatrimonioDto, and rows of any other type load a SequencialDto.
			if (registroViewSelecionado.getTipoHerancaRegistro().equals(TipoHerancaRegistro.PATRIMONIO)) {

				// Patrimônio
				switch (opcaoView) {

				// Patrimônio
				case 1:
					// The two booleans pick what is loaded with the record: (false, false) for the
					// plain view, (true, false) for ocorrências in case 2, and (false, true) for
					// movimentações in case 3.
					patrimonioDto = getRegistroFacade().buscarPatrimonioPorIdForView(
							registroViewSelecionado.getIdRegistro(), false, false);

					switch (perfilAcesso) {
					case 1:
						return PAGE_OPERACIONAL + "patrimonio_view.xhtml";
					case 2:
						return PAGE_GESTOR + "patrimonio_view.xhtml";
					case 3:
						return PAGE_AGENTE + "patrimonio_view.xhtml";
					case 4:
						return PAGE_ALIENADOS + "patrimonio_view.xhtml";
					}
					// Reached only when perfilAcesso is outside 1 to 4; the break leads to the
					// final return null.
					break;
				// Ocorrências
				case 2:
					patrimonioDto = getRegistroFacade().buscarPatrimonioPorIdForView(
							registroViewSelecionado.getIdRegistro(), true, false);

					switch (perfilAcesso) {
					case 1:
						return PAGE_OPERACIONAL + "patrimonio_ocorrencias_view.xhtml";
					case 2:
						return PAGE_GESTOR + "patrimonio_ocorrencias_view.xhtml";
					case 3:
						return PAGE_AGENTE + "patrimonio_ocorrencias_view.xhtml";
					case 4:
						return PAGE_ALIENADOS + "patrimonio_ocorrencias_view.xhtml";
					}
					break;
				// Movimentações
				case 3:
					patrimonioDto = getRegistroFacade().buscarPatrimonioPorIdForView(
							registroViewSelecionado.getIdRegistro(), false, true);

					switch (perfilAcesso) {
					case 1:
						return PAGE_OPERACIONAL + "patrimonio_movimentacoes_view.xhtml";
					case 2:
						return PAGE_GESTOR + "patrimonio_movimentacoes_view.xhtml";
					case 3:
						return PAGE_AGENTE + "patrimonio_movimentacoes_view.xhtml";
					case 4:
						return PAGE_ALIENADOS + "patrimonio_movimentacoes_view.xhtml";
					}
				}

			} else {

				// Sequencial
				switch (opcaoView) {

				// Sequencial
				case 1:
					// Uses the same flag pattern as the patrimonio branch, this time through the
					// sequential lookup.
					sequencialDto = getRegistroFacade().buscarRegistroSequencialPorIdForView(
							registroViewSelecionado.getIdRegistro(), false, false);

					switch (perfilAcesso) {
					case 1:
						return PAGE_OPERACIONAL + "sequencial_view.xhtml";
					case 2:
						return PAGE_GESTOR + "sequencial_view.xhtml";
					case 3:
						return PAGE_AGENTE + "sequencial_view.xhtml";
					case 4:
						return PAGE_ALIENADOS + "sequencial_view.xhtml";
					}
					break;
				// Ocorrências
				case 2:
					sequencialDto = getRegistroFacade().buscarRegistroSequencialPorIdForView(
							registroViewSelecionado.getIdRegistro(), true, false);

					switch (perfilAcesso) {
					case 1:
						return PAGE_OPERACIONAL + "sequencial_ocorrencias_view.xhtml";
					case 2:
						return PAGE_GESTOR + "sequencial_ocorrencias_view.xhtml";
					case 3:
						return PAGE_AGENTE + "sequencial_ocorrencias_view.xhtml";
					case 4:
						return PAGE_ALIENADOS + "sequencial_ocorrencias_view.xhtml";
					}
					break;
				// Movimentações
				case 3:
					sequencialDto = getRegistroFacade().buscarRegistroSequencialPorIdForView(
							registroViewSelecionado.getIdRegistro(), false, true);

					switch (perfilAcesso) {
					case 1:
						return PAGE_OPERACIONAL + "sequencial_movimentacoes_view.xhtml";
					case 2:
						return PAGE_GESTOR + "sequencial_movimentacoes_view.xhtml";
					case 3:
						return PAGE_AGENTE + "sequencial_movimentacoes_view.xhtml";
					case 4:
						return PAGE_ALIENADOS + "sequencial_movimentacoes_view.xhtml";
					}
				}
			}

		} catch (Throwable e) {
			// Unlike the searches, a failure here leaves registroViewLista untouched.
			seamTreatment.tratar(e);
			return null;
		}

		// Reached when opcaoView is not 1 to 3, or when the profile does not match one of the four
		// folders.
		return null;

	}

	/**
	 * Método utilizado para retornar à página inicial da consulta. 1 =
	 * operacional 2 = gestor 3 = agente 4 = alienados
	 */
	@Begin(join = true)
	public String returnToStart() {

		// Uses the profile already stored in the conversation and does not call discoveryUserType
		// to derive it again.
		switch (perfilAcesso) {
		case 1:
			return START_PAGE_OPERACIONAL;

		case 2:
			return START_PAGE_GESTOR;

		case 3:
			return START_PAGE_AGENTE;

		case 4:
			return START_PAGE_ALIENADOS;
		}

		return null;

	}

	/**
	 * Sets the profile from the session menu only when none is stored yet. The checks run in a
	 * fixed order, so a user with both the gestor and agente menus gets 2 (gestor). If none of the
	 * three menus is present, it raises PERFIL_NULL.
	 */
	private void discoveryUserType() throws NegocioException {

		// Para garantir que o perfil de acesso irá explodir o menos possível...
		if (perfilAcesso == null) {
			if (sessionInformations.getMenu().isMenuGestor()) {
				perfilAcesso = 2;
			} else if (sessionInformations.getMenu().isMenuAgente()) {
				perfilAcesso = 3;
			} else if (sessionInformations.getMenu().isMenuOperacional()) {
				perfilAcesso = 1;
			} else {
				new ThrowMachine();
				throw ThrowMachine.levantarErrosNegocio(RegistroViewError.PERFIL_NULL);
			}
		}

		// Marca as colunas visíveis do grid caso ainda não setadas
		if (dataGridColumns.getC1() == null) {
			dataGridColumns.setC1(true);
			dataGridColumns.setC2(true);
			dataGridColumns.setC3(true);
			dataGridColumns.setC6(true);
		}

	}

	/**
	 * Permite carrgar as classes do combo do grupo informado na buscas
	 */
	@Begin(join = true)
	public void buscarClassesPorGrupo() throws NegocioException, SistemaException, InternalException {

		try {

			// With no group selected, the combo gets an empty list instead of classes from an
			// earlier group.
			if (registroViewBuscasDto.getGrupo() != null) {
				classes = getTabelaApoioFacade().buscarClassesPorGrupo(registroViewBuscasDto.getGrupo().getId());
			} else {
				classes = new ArrayList<Classe>();
			}

		} catch (Throwable e) {
			// Logs first, then hands the exception to seamTreatment; the classes field keeps its
			// previous value.
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Permite carregar o combo de UnidadeLocalizacao de acordo com a entidade
	 * selecionada
	 */
	@Begin(join = true)
	public void buscarUndadeLocalizacaoForCombo() {

		try {
			// Uses the entity currently chosen in the search DTO; if the call fails, the combo
			// keeps its previous options.
			unidadeLocalizacaoComboByEntidade = getTabelaApoioFacade().buscarUnidadesLocalizacaoPorEntidadeAdmin(
					registroViewBuscasDto.getEntidadeAdministrativa());
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}

	}

	// Método para gerar os Relatórios
	// ================================================

	/**
	 * Permite imprimir o inventário dinâmico (1 = PDF, 2 = XLS)
	 */
	@Begin(join = true)
	public void printInventarioDinamico(int tipo) {

		try {

			Map<String, Object> parametros = new HashMap<String, Object>();
			// REPORT_IMAGES gets the real filesystem path of the images folder, so the report can
			// load images from disk.
			parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath(
					"/relatorio/imagens/"));
			// The data source wraps the current result list, so the report shows whatever the last
			// search returned.
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(registroViewLista);

			// tipo 1 prints the PDF report and tipo 2 the XLS report; any other value prints
			// nothing.
			if (tipo == 1) {

				// SUBREPORT_DIR is the filesystem path of the Jasper folder, where the main report
				// looks for its subreports.
				parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath(PATH_JASPER));
				ReportGenerator.print(dataSource, PATH_JASPER, JASPER_NAME_PDF, parametros, TipoRelatorio.PDF);

			} else if (tipo == 2) {

				parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath(PATH_JASPER));

				ReportGenerator.print(dataSource, PATH_JASPER, JASPER_NAME_XLS, parametros, TipoRelatorio.XLS);

			}

			// Two info messages are queued: one directly through FacesMessages and one through
			// seamTreatment.
			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
			seamTreatment.addInfoMessage("Inventário sendo gerado.");

		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}

	}

	// Getters/Setters + Métodos auxiliares
	// ================================================

	public Integer getPerfilAcesso() {
		return perfilAcesso;
	}

	/**
	 * Changing the profile changes which folder returnToStart and selecionarItemView navigate to.
	 */
	public void setPerfilAcesso(Integer perfilAcesso) {
		this.perfilAcesso = perfilAcesso;
	}

	/**
	 * Read by the class combo on the search page.
	 */
	public List<Classe> getClasses() {
		return classes;
	}

	public void fillDynamicInventario() {

	}

	public void setClasses(List<Classe> classes) {
		this.classes = classes;
	}
}
