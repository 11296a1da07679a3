/*
 * Backs the own-production asset pages as a conversation-scoped Seam action. A search fills a data
 * model of registry view rows restricted to the PRODUCAO_PROPRIA origin. A clicked row is then
 * injected as the selection and drives view, edit, delete and report actions. Create and update
 * send the outjected ProducaoPropriaDto to the registry facade, stamped with the session passport.
 * Data-changing and lookup actions catch every Throwable and pass it to SeamTreatment, which keeps
 * the user on the page instead of navigating. The conversation starts on search or selection and
 * is ended by startConversation or formConversation before they redirect.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.ProducaoPropriaDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.dto.relatorio.FichaCadastralDto;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.ui.relatorio.ReportGenerator;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.TipoRelatorio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;

/**
 * Conversation scope keeps registroViewLista and its selection alive between the search request
 * and the later select, edit, delete or print requests on the same list.
 */
@Scope(ScopeType.CONVERSATION)
@Name("producaoPropriaAction")
public class ProducaoPropriaSeam extends AbstractSeam {

	@In(create = true, required = false)
	@Out(required = false)
	ProducaoPropriaDto producaoPropriaDto;
	
	@In(create = true, required = false)
	@Out(required = false)
	PatrimonioDto patrimonioDto;
	
	/**
	 * The parameter of selecionarFornecedor shadows this field, so that method does not read or
	 * change it.
	 */
	@In(create = true, required = false)
	@Out(required = false, scope = ScopeType.CONVERSATION)
	FornecedorDto fornecedorDto;

	/**
	 * Seam wraps this list in a JSF DataModel, and before a row action runs it injects the clicked
	 * row into registroViewSelecionado. Methods that read the selection therefore need to be
	 * invoked from a row of this table.
	 */
	@DataModel
    List<RegistroView> registroViewLista;
    @DataModelSelection("registroViewLista")
    RegistroView registroViewSelecionado;
    
	@In(create = true, required = false)
	@Out(required = false)
	RegistroViewBuscasDto registroViewBuscasDto;

	/**
	 * Each action instance has its own SeamTreatment, used both for success messages and for
	 * turning caught exceptions into page feedback.
	 */
	private SeamTreatment seamTreatment = new SeamTreatment();

	private static final String START_PAGE = "/cadastro_registro_patrimonio/producao_propria/producao_lista.xhtml";
	private static final String FORM_PAGE = "/cadastro_registro_patrimonio/producao_propria/producao_form.xhtml";
	private static final String UPDATE_PAGE = "/cadastro_registro_patrimonio/producao_propria/producao_alteracao.xhtml";
	private static final String VIEW_PAGE = "/cadastro_registro_patrimonio/producao_propria/producao_view.xhtml";
	/**
	 * Metodo de cadastro de Producao propria
	 */
	public String cadastrar() {
		try {
			// The passport is taken from the session on every call, so the facade always receives
			// the current user's credential rather than one left in the DTO.
			producaoPropriaDto.setPassaporte(sessionInformations.getPassaporte());
			getRegistroFacade().cadastrarProducaoPropria(producaoPropriaDto);
			seamTreatment
					.addInfoMessage("Produção Própria cadastrada com Sucesso.");
			// A fresh DTO replaces the saved one and is outjected, so FORM_PAGE reopens empty,
			// ready for the next entry.
			this.producaoPropriaDto = new ProducaoPropriaDto();
			return FORM_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			// On failure the old DTO is kept and "" is returned, so the user's input stays on the
			// form for correction.
			return "";
		}
	}
	
	/**
	 * Metodo de alteracao de Producao propria
	 */
	public String alterar() {
		try {
			producaoPropriaDto.setPassaporte(sessionInformations.getPassaporte());
			getRegistroFacade().alterarProducaoPropria(producaoPropriaDto);
			seamTreatment
					.addInfoMessage("Produção Própria alterada com Sucesso.");
			// The search list is not reloaded here, so rows on START_PAGE keep their old values
			// until buscar runs again.
			return START_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}

	
	/**
	 * Metodo de busca de Producao propria
	 */
	@Begin(join = true)
	public void buscar() {
		try {
			// The inner block already catches every Throwable, so the outer handler runs only if
			// tratar itself throws.
			try {
				// The origin is forced to PRODUCAO_PROPRIA on each search, overriding any value
				// the page put in the search DTO.
				registroViewBuscasDto.setTipoOrigemOrgao(TipoOrigemOrgao.PRODUCAO_PROPRIA);
				registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
				registroViewLista = getRegistroFacade().buscarRegistrosViewPorTipoOrigem(registroViewBuscasDto);
				seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registroViewLista));
			} catch (Throwable e) {
				seamTreatment.tratar(e);
			}
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Metodo de excluisao de Producao propria
	 */
	public String excluir() {
		try {
			// The row is removed from the in-memory list only after the facade call returns, so
			// the table matches the database without a new search. On failure the list stays
			// unchanged.
			getRegistroFacade().excluirProducaoPropria(registroViewSelecionado.getIdRegistro(), sessionInformations.getPassaporte());
			registroViewLista.remove(registroViewSelecionado);
			seamTreatment.addInfoMessage("A Produção Própria foi excluída com Sucesso.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		// START_PAGE is returned whether or not the deletion succeeded, and the error message
		// travels with it.
		return START_PAGE;
	}

	
	

	/**
	 * Metodo de selecao de Producao propria
	 */
	public void selecionar() {
		try {
			// The patrimonio is loaded by id alone, without the session passport that the other
			// lookups pass.
			patrimonioDto = getRegistroFacade().buscarPatrimonioPorId(registroViewSelecionado.getIdRegistro());
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Abre o formulario de Producao propria
	 */
	@Begin(join = true)
	public String selecionarAlteracao() {
		try {
			// The full DTO is fetched again by id instead of reusing the view row, because the row
			// lacks the editable fields the update page binds to.
			producaoPropriaDto = getRegistroFacade().buscarProducaoPropriaPorId(registroViewSelecionado.getIdRegistro(), sessionInformations.getPassaporte());
			return UPDATE_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return "";
		}
	}
	
	/**
	 * Abre o formulario de Producao propria
	 */
	@Begin(join = true)
	public String visualisar() {
		try {
			producaoPropriaDto = getRegistroFacade().buscarProducaoPropriaPorId(registroViewSelecionado.getIdRegistro(), sessionInformations.getPassaporte());
			return VIEW_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}

	/**
	 * Set do material selecionado em producaoPropriaDto
	 * @param material
	 */
	public void selecionarMaterial(Material material) {
		try {
			// If the DTO has no bem, the resulting NullPointerException is caught and reported
			// through tratar like any other error.
			producaoPropriaDto.getBem().setMaterial(material);
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Set do fornecedor selecionado em producaoPropriaDto
	 * @param fornecedorDto
	 */
	public void selecionarFornecedor(FornecedorDto fornecedorDto){
		try {
			producaoPropriaDto.setFornecedorDto(fornecedorDto);
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}

	}
	
	/**
	 * Limpa a busca
	 */
	public void limpar() {
		// Only the two DTOs are reset; the search filters and the result list keep their state.
		this.producaoPropriaDto = new ProducaoPropriaDto();
		this.patrimonioDto = new PatrimonioDto();
	}

	/**
	 * beforeRedirect=true ends the long-running conversation before navigating, so the list page
	 * starts with new conversation state and an empty selection.
	 */
	@End(beforeRedirect = true)
	public String startConversation() {
		return  START_PAGE; 
	}
	
	@End(beforeRedirect = true)
	public String formConversation() {
		// The DTOs are replaced before the conversation ends so the form opens blank.
		this.producaoPropriaDto = new ProducaoPropriaDto();
		this.patrimonioDto = new PatrimonioDto();
		return  FORM_PAGE; 
	}
	
	///////////////////////// GERAR FICHA CADASTRAL ///////////////////////////////
	
		@Begin(join = true)
		public void printFichaCadastral() {
			try {
				// The report resolves subreports and images from real filesystem paths of the web
				// application, passed in as parameters.
				final Map<String, Object> parametros = new HashMap<String, Object>();
				parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/ficha_cadastral/jasper/"));
				parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));
				
				// The record is identified by its number, the logged user's administrative entity
				// and the PRODUCAO_PROPRIA system origin.
				final RegistroBuscasDto registroBuscas = new RegistroBuscasDto();
				registroBuscas.setPassaporte(sessionInformations.getPassaporte());
				registroBuscas.setNumeroRegistro(registroViewSelecionado.getNumeroRegistro());
				registroBuscas.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
				registroBuscas.setTipoOrigemSistema(TipoOrigemSistema.PRODUCAO_PROPRIA);
				
				final FichaCadastralDto fichaCadDto = getRelatoriosFacadeLocal().buscarFichaCadastralPatrimonioPorRP(registroBuscas);
				
				parametros.put("fichaCadastralDto",fichaCadDto);
								
				// o relatorio precisa de uma fonte de dados com um unico item
				final List<String> listaGaMbi = new ArrayList<String>();
				listaGaMbi.add("");
				
				// The record content reaches the report only through the fichaCadastralDto
				// parameter; the data source just drives a single pass.
				final JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(listaGaMbi);
				
				ReportGenerator.print(dataSource, "/relatorio/ficha_cadastral/jasper/", "ficha_cadastral", parametros,
						TipoRelatorio.PDF);
				
				// The success message is added after print returns, so it appears only when
				// generation did not throw.
				seamTreatment.addInfoMessage("Relatório gerado com sucesso.");
									
			} catch (Throwable e) {
				seamTreatment.tratar(e);
			}
		}
		
}
