/*
 * Seam conversation-scoped action behind the location-unit list, form and history pages. Each
 * action stamps the session passport on the unit DTO or search filter, calls the support-table
 * facade, and stores results in data-model lists that the pages render. The edited unit DTO is
 * injected and outjected, so the form and this component share one object; selecionar snapshots
 * it, and cancelar restores that snapshot after a failed alterar. Most actions join or begin a
 * long-running conversation, while startConversation and reenicioHistorico end it before
 * redirecting. Every action catches Throwable and passes it to seamTreatment, so errors become
 * page messages instead of propagating.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.HistoricoUnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.List;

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
 * 
 * <p>
 * <b>Description:</b> Classe action Seam responsável pelas chamadas à
 * fachada e injeção de componentes para unidade de localização.
 * </p>
 * 
 */
@Name("unidadeLocalizacaoAction")
@Scope(ScopeType.CONVERSATION)
public class UnidadeLocalizacaoSeam extends AbstractSeam {
	
	/**
	 * Created when absent from the context and outjected back after each call, so edits made on
	 * the form and changes made here stay on the same instance.
	 */
	@In(create=true, required=false)
	@Out(required=false)
	UnidadeLocalizacaoDto unidadeLocalizacaoDto;	
	/**
	 * Copy of the selected unit, filled only by selecionar and read only by cancelar when
	 * failValidation is set.
	 */
	UnidadeLocalizacaoDto unidadeLocalizacaoDtouUnmodified;
	@DataModel
	List<UnidadeLocalizacaoDto> unidadeLocalizacaoLista;
	/**
	 * Seam fills this with the row the user clicked in unidadeLocalizacaoLista before the action
	 * method runs.
	 */
	@DataModelSelection("unidadeLocalizacaoLista")
	UnidadeLocalizacaoDto unidadeLocalizacaoSelecionado;
		
	@DataModel
	List<HistoricoUnidadeLocalizacaoDto> historicoUnidadeLocalizacaoLista;
	@DataModelSelection("historicoUnidadeLocalizacaoLista")
	HistoricoUnidadeLocalizacaoDto historicoUnidadeLocalizacaoSelecionado;
	
	@In(create=true, required=false)
	@Out(required=false)
	UsuarioSispatDto usuarioSispatDto;
	
	/**
	 * Outjected to page scope, so the search filter lasts only while the same page is shown,
	 * unlike the conversation-scoped unit DTO.
	 */
	@In(create=true, required=false)
	@Out(required=false, scope=ScopeType.PAGE)
	ApoioBuscasDto apoioBuscasDto;
	@DataModel
	List<UsuarioSispatDto> usuarioSispatDtoLista;
	@DataModelSelection("usuarioSispatDtoLista")
	UsuarioSispatDto usuarioSispatDtoSelecionado;
	
    private SeamTreatment seamTreatment = new SeamTreatment();
	
    /** Página inicial **/
    private static final String START_PAGE = "/tabelas_operacionais/unidade_localizacao/unidade_localizacao_lista.seam";
    /** Página de histórico **/
    private static final String START_PAGE_HISTORICO = "/tabelas_operacionais/unidade_localizacao/historico_unidade_localizacao.seam";
    /** Página Formulário **/
    private static final String FORM_PAGE = "/tabelas_operacionais/unidade_localizacao/unidade_localizacao_form.seam";	
   
    /** 
	* Método responsável por realizar o cadastro de Unidade de Localização.
	*/   
    public void cadastrar (){
		try {
			// The passport must be set before the facade call, which receives the whole DTO.
			unidadeLocalizacaoDto.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().cadastrarUnidadeLocalizacao(unidadeLocalizacaoDto);
			seamTreatment.addInfoMessage("Unidade Localização: "+unidadeLocalizacaoDto.getSigla()+" cadastrada com sucesso.");
			// Called after the message because it replaces unidadeLocalizacaoDto, and the message
			// must read the sigla of the saved unit; the form is then reset for the next entry.
			formConversation();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
    }
    
    /** 
	* Método responsável por realizar a alteração da Unidade de Localização.
	 * @return 
	*/    
    @Begin (join=true)
    public String alterar (){
		try {
			unidadeLocalizacaoDto.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().alterarUnidadeLocalizacao(unidadeLocalizacaoDto);
			seamTreatment.addInfoMessage("Unidade Localização alterada com sucesso.");
			return START_PAGE;
			
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			// The failed edit leaves its changes in the shared DTO, so this flag makes cancelar
			// copy the snapshot back.
			failValidation = true;
		}
		// A null outcome keeps the user on the current view with the error message.
		return null;
    }    
    
    /** 
	* Método responsável por realizar a busca de Unidades de Localização.
	 * @return 
	*/
	@Begin (join=true)
    public String buscar (){
		try {
			unidadeLocalizacaoDto.setPassaporte(sessionInformations.getPassaporte());
			// Searches are limited to the administrative entity of the logged-in user, taken from
			// the session.
			apoioBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			unidadeLocalizacaoLista = getTabelaApoioFacade().buscarUnidadeLocalizacao(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(unidadeLocalizacaoLista));
			return START_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return null;
    }
    
    /**
	 * Método responsável por buscar as Unidades de Localização ativas
	 * para movimentação.
	 * 
	 * @return
	 */
	@Begin (join=true)
	public String buscarParaMovimentacao(){
		try {
			unidadeLocalizacaoDto.setPassaporte(sessionInformations.getPassaporte());
			apoioBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			// This sets the flag on the shared filter, so it stays set for later searches until
			// limpar or limparParametrosDeBusca replaces the filter.
			apoioBuscasDto.setAtivo(Situacao.ATIVO);
			unidadeLocalizacaoLista = getTabelaApoioFacade().buscarUnidadeLocalizacao(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(unidadeLocalizacaoLista));

		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		
		// Returns an empty outcome on both success and failure instead of a page path.
		return "";
	}
    
    /** 
	* Método responsável por realizar a busca dos agentes responsáveis.
	* 
	* @param apoioBuscasDto
     * @throws NegocioException 
     * @throws InternalException 
     * @throws SistemaException 
	*/
	@Begin (join=true)
	public void buscarUsuariosParaVinculos(ApoioBuscasDto apoioBuscasDto) throws NegocioException, SistemaException, InternalException{
		try {
			// Works on the parameter, which shadows the outjected filter field, so the page filter
			// is left unchanged.
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			apoioBuscasDto.setAtivo(Situacao.ATIVO);
			usuarioSispatDtoLista = getTabelaApoioFacade().buscarUsuariosSispat(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(usuarioSispatDtoLista));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
    }
	
	/** 
	* Método responsável por realizar a busca do histórico de Unidades de Localização.
	*/
	@Begin (join=true)	
    public void buscarHistorico (){
		try {
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			apoioBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			historicoUnidadeLocalizacaoLista = getTabelaApoioFacade().buscarHistoricosDeUnidadesLocaliazacao(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(historicoUnidadeLocalizacaoLista));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
    }
    
    /** 
	* Método responsável por realizar o cadastro do agente responsável.
	*/
	 @Begin (join=true)
    public String cadastrarUsuarioResponsavel (){
		try {
			usuarioSispatDto.setPassaporte(sessionInformations.getPassaporte());
			// The facade result replaces the DTO and is then linked as the responsible user of the
			// unit being edited, so it appears when FORM_PAGE is shown again.
			usuarioSispatDto = getTabelaApoioFacade().cadastrarUsuarioSispat(usuarioSispatDto);
			unidadeLocalizacaoDto.setUsuarioResponsavelDto(this.usuarioSispatDto);
			seamTreatment.addInfoMessage(" Agente Responsável: "+usuarioSispatDto.getUsuario().getNome()+" foi cadastrado com sucesso.");
			return FORM_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return "";
    }      
    
    /** 
	* Método responsável por realizar a exclusão da Unidade de Localização.
	*/    
    @Begin (join=true)
    public void excluir (){
		try {			
			unidadeLocalizacaoDto.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().excluirUnidadeLocalizacao(unidadeLocalizacaoDto);
			// Removes the unit from the displayed list only after the facade call succeeds;
			// matching relies on the DTO's equals.
			unidadeLocalizacaoLista.remove(unidadeLocalizacaoDto);
			seamTreatment.addInfoMessage("Unidade Localização excluida com sucesso.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
    } 
    
    /** 
	* Método responsável por selecionar uma unidade de localização.
	*/
	@Begin (join=true)
    public void selecionar (){
		try {
			// The form now edits the same object that sits in the list row, so unsaved changes
			// also show in the list; the adapt copy keeps the original values.
			unidadeLocalizacaoDto = unidadeLocalizacaoSelecionado;
			unidadeLocalizacaoDtouUnmodified = new UnidadeLocalizacaoDto();
			unidadeLocalizacaoDtouUnmodified.adapt(unidadeLocalizacaoDto);
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		} 
    }	
	
	@Begin (join=true)
    public void limparListaDeUnidadeLocalizacao(){
		// An empty list rather than null, so the page renders an empty table.
		unidadeLocalizacaoLista = new ArrayList<UnidadeLocalizacaoDto>();
	}
	
	@Begin (join=true)
	public void selecionaUsuarioResponsavel(UsuarioSispatDto usuarioResponsavelDto) {
		
		try {
			unidadeLocalizacaoDto.setUsuarioResponsavelDto(usuarioResponsavelDto);
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	@Begin (join=true)
	public void selecionaUsuario(UsuarioSispatDto usuarioSispatDto) {
		this.usuarioSispatDto = usuarioSispatDto;
	}
	
	/** 
	* Método responsável por limpar as informações da página.
	*/
	@Begin (join=true)
    public void limpar (){
		unidadeLocalizacaoDto = new UnidadeLocalizacaoDto();
		// A new unit defaults to not being an asset unit.
		unidadeLocalizacaoDto.setIsUnidadePatrimonio(TipoBoleano.FALSO);
		apoioBuscasDto = new ApoioBuscasDto();
		// Clears the responsible-user search results from the previous form.
		usuarioSispatDtoLista = null;
    }
    
    /** 
	* Método responsável por limpar informações de consulta.
	*/    
	@Begin (join=true)
    public void limparParametrosDeBusca (){
		apoioBuscasDto = new ApoioBuscasDto();
    }
	
	/** 
	* Método responsável por redirecionar para a página inicial.
	 * @return 
	*/
	@End  (beforeRedirect=true)
    public String startConversation (){
		// Resets the same state as limpar; @End with beforeRedirect closes the conversation before
		// the browser reaches START_PAGE.
		unidadeLocalizacaoDto = new UnidadeLocalizacaoDto();
		unidadeLocalizacaoDto.setIsUnidadePatrimonio(TipoBoleano.FALSO);
		usuarioSispatDtoLista = null;
		apoioBuscasDto = new ApoioBuscasDto();
		return START_PAGE;		
    }
    
    /** 
	* Método responsável por redirecionar para a página de cadastro.
	 * @return 
	*/
	@Begin (join=true)
    public String formConversation () {
		try {
			unidadeLocalizacaoDto = new UnidadeLocalizacaoDto();
			unidadeLocalizacaoDto.setIsUnidadePatrimonio(TipoBoleano.FALSO);
			// The default municipality id comes from configuration and is looked up through the
			// core facade; if the lookup throws, the method returns null and the form page is not
			// opened.
			unidadeLocalizacaoDto.setMunicipio(getNucleoPAFacade().buscarMunicipioPorId(ConfiguracoesCDU.getInstance().getMunicipioBelem()));
			usuarioSispatDtoLista = null;
			apoioBuscasDto = new ApoioBuscasDto();
			return FORM_PAGE;	
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return null;
    }
    /** 
	* Método responsável por redirecionar para a página inicial.
	 * @return 
   * @throws InternalException 
	*/
	@Begin (join=true)
    public String cancelar () throws InternalException{
		// The snapshot is restored only after a failed alterar, and the flag is cleared so a later
		// cancel does not restore it again.
		if (failValidation) {	
			 unidadeLocalizacaoDto.adapt(unidadeLocalizacaoDtouUnmodified);
			 failValidation = false;
		}		
		return START_PAGE;
    }
    
    /** 
	* Método responsável por redirecionar para o histórico de unidades de localização.
	 * @return 
	*/
	@End  (beforeRedirect=true)
    public String reenicioHistorico (){
		// Ends the conversation before redirecting to the history page.
		return START_PAGE_HISTORICO;		
    }
   

}
