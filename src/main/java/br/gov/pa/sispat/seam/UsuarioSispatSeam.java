package br.gov.pa.sispat.seam;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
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
 * fachada e injeção de componentes para usuário sispat.
 * </p>
 * 
 */
@Name("usuarioSispatAction")
@Scope(ScopeType.CONVERSATION)
public class UsuarioSispatSeam extends AbstractSeam {
    
	/**
	 * Outjected to PAGE scope, unlike unidadeLocalizacaoDto, which stays in the conversation.
	 */
	@In(create=true, required=false)
	@Out(required=false, scope=ScopeType.PAGE)
	UsuarioSispatDto usuarioSispatDto;
	@DataModel
	List<UsuarioSispatDto> usuarioSispatDtoLista;
	@DataModelSelection("usuarioSispatDtoLista")
	UsuarioSispatDto usuarioSispatDtoSelecionado;
	
	/**
	 * Shares the conversation variable of the same name with unidadeLocalizacaoAction, so the unit
	 * being edited is visible here.
	 */
	@In(create=true, required=false)
	@Out(required=false, scope=ScopeType.CONVERSATION)
	UnidadeLocalizacaoDto unidadeLocalizacaoDto;
	
	@In(create=true, required=false)
	@Out(required=false, scope=ScopeType.PAGE)
	ApoioBuscasDto apoioBuscasDto;

    /* Página inicial padrão de usuário operacional **/
    private static final String START_PAGE = "/tabelas_operacionais/usuario/usuario_lista.seam";   
    /* Página de formulário de usuário operacional **/
    private static final String FORM_PAGE = "/tabelas_operacionais/usuario/usuario_form.seam";
    /* Página inicial padrão de usuário gestor **/
    private static final String START_PAGE_GESTOR = "/tabelas_gerenciais/usuario_gestor/usuario_lista.seam";
    /* Página de formulário de usuário gestor **/
    private static final String FORM_PAGE_GESTOR = "/tabelas_gerenciais/usuario_gestor/usuario_form.seam";
        
    
    /** 
	* Método responsável por fazer o cadastramento do usuário de agente responsável.
	 * @return 
   * @throws InternalException 
   * @throws SistemaException 
   * @throws NegocioException 
	*/
	@Begin  (join=true)
	public String cadastrar() throws NegocioException, SistemaException, InternalException {
		try {
			usuarioSispatDto.setPassaporte(sessionInformations.getPassaporte());
			// Reassigned from the facade result before the message reads the user's name.
			usuarioSispatDto = getTabelaApoioFacade().cadastrarUsuarioSispat(usuarioSispatDto);
			seamTreatment.addInfoMessage(" O usuário "+usuarioSispatDto.getUsuario().getNome()+" foi cadastrado com sucesso.");
			// Runs after the message because it replaces usuarioSispatDto and empties the list.
			// The form then reopens blank for the next user.
			limpar();
			return FORM_PAGE;	
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		// limpar is skipped on failure, so the entered data stays on the form for correction.
		return "";
	}
    
	
    /** 
	* Método responsável por fazer o cadastramento do usuário gestor.
	 * @return 
   * @throws InternalException 
   * @throws SistemaException 
   * @throws NegocioException 
	*/	
	@Begin (join=true)
    public String cadastrarGestor () throws NegocioException, SistemaException, InternalException {
		try {
			usuarioSispatDto.setPassaporte(sessionInformations.getPassaporte());
			usuarioSispatDto = getTabelaApoioFacade().cadastrarUsuarioSispatGestor(usuarioSispatDto);
			seamTreatment.addInfoMessage(" O usuário "+usuarioSispatDto.getUsuario().getNome()+" foi cadastrado com sucesso.");
			// Same order as cadastrar: the message is built first, then the form and list are
			// cleared.
			limpar();
			return FORM_PAGE_GESTOR;		
		}catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return "";
    }
    
	/** 
	* Método responsável por fazer a alteração do usuário de agente responsável.
    * @throws InternalException 
    * @throws SistemaException 
    * @throws NegocioException 
	 * @return 
	*/	
	@Begin  (join=true)
    public String alterar () throws NegocioException, SistemaException, InternalException {
		try {
			usuarioSispatDto.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().alterarUsuarioSispat(usuarioSispatDto);			
			seamTreatment.addInfoMessage("O usuário "+usuarioSispatDto.getUsuario().getNome()+" foi alterado com sucesso.");
			// Clearing happens only after the facade update returned without throwing.
			limpar();
			return START_PAGE;		
		}catch (Throwable e) {
			seamTreatment.tratar(e);
		} 
		return "";
    } 	
	
	/** 
	* Método responsável por fazer a alteração do usuário gestor.
    * @throws InternalException 
    * @throws SistemaException 
    * @throws NegocioException 
	 * @return 
	*/	
	@Begin  (join=true)
    public String alterarGestor () throws NegocioException, SistemaException, InternalException {
		try {
			usuarioSispatDto.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().alterarUsuarioSispatGestor(usuarioSispatDto);			
			seamTreatment.addInfoMessage("O usuário "+usuarioSispatDto.getUsuario().getNome()+" foi alterado com sucesso.");
			limpar();
			return START_PAGE_GESTOR;		
		}catch (Throwable e) {
			seamTreatment.tratar(e);
		} 
		return "";
    } 	 

	/** 
	* Método responsável por desabilitar o primeiro acesso do usuário logado.
    * @throws InternalException 
    * @throws SistemaException 
    * @throws NegocioException 
	*/
	@Begin (join=true)
	public void desabilitarPrimeiroAcesso() throws NegocioException, SistemaException, InternalException{
		try {
			// Acts on the logged-in user from the session, not on usuarioSispatDto.
			getTabelaApoioFacade().desabilitarPrimeiroAcessoUsuario(sessionInformations.getUsuarioSispatDto());
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
    }
    
    /** 
	* Método responsável por fazer a busca do usuário de agente responsável.
    * @throws InternalException 
    * @throws SistemaException 
    * @throws NegocioException 
	*/
	@Begin (join=true)
	public void buscar() throws NegocioException, SistemaException, InternalException{
		try {
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			usuarioSispatDtoLista = getTabelaApoioFacade().buscarUsuariosSispat(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(usuarioSispatDtoLista));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
    }
    
    /** 
	* Método responsável por fazer a busca dos usuários gestores.
    * @throws InternalException 
    * @throws SistemaException 
    * @throws NegocioException 
	 * @return 
	*/
	@Begin (join=true)
	public String buscarGestor() throws NegocioException, SistemaException, InternalException{
		try {
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			usuarioSispatDtoLista = getTabelaApoioFacade().buscarUsuariosSispatGestor(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(usuarioSispatDtoLista));
			return START_PAGE_GESTOR;		
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		// A null outcome on failure keeps the current page with its error messages.
		return null;
    }
		
	/** 
	* Método responsável por fazer a busca dos usuários operacionais de agente responsável.
    * @throws InternalException 
    * @throws SistemaException 
    * @throws NegocioException 
	*/
	@Begin (join=true)
	public void buscarOperacionais() throws NegocioException, SistemaException, InternalException{
		try {
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// Sets the operational filter on the page-scoped search object. It stays set for later
			// searches until the filter is replaced.
			apoioBuscasDto.setIsOperacional(TipoBoleano.VERDADEIRO);
			usuarioSispatDtoLista = getTabelaApoioFacade().buscarUsuariosSispat(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(usuarioSispatDtoLista));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
    }
	
	/** 
	* Método responsável por fazer a busca dos usuários operacionais para a comissão.
    * @throws InternalException 
    * @throws SistemaException 
    * @throws NegocioException 
	*/
	@Begin (join=true)
	public void buscarComissao() throws NegocioException, SistemaException, InternalException{
		try {
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// Applies the same filter and facade call as buscarOperacionais.
			apoioBuscasDto.setIsOperacional(TipoBoleano.VERDADEIRO);
			usuarioSispatDtoLista = getTabelaApoioFacade().buscarUsuariosSispat(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(usuarioSispatDtoLista));				
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
    }	
    
    /** 
	* Método responsável por fazer a exclusão do usuário de agente responsável.
    * @throws InternalException 
    * @throws SistemaException 
    * @throws NegocioException 
	 */
	@Begin (join=true)
	public void excluir() throws NegocioException, SistemaException, InternalException{
		try {
			usuarioSispatDto.setPassaporte(sessionInformations.getPassaporte());
			
			getTabelaApoioFacade().excluirUsuarioSispat(usuarioSispatDto);
			// Runs only after the delete succeeded. limpar below then replaces the whole list with
			// an empty one.
			usuarioSispatDtoLista.remove(usuarioSispatDto);
			// The name is read before limpar discards this DTO.
			seamTreatment.addInfoMessage("O usuário "+usuarioSispatDto.getUsuario().getNome()+" foi excluido com sucesso.");
			limpar();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
    }
    
    /** 
	* Método responsável por selecionar o usuário de um agente responsável.
	 */
    public void selecionar(){
		try {
			// Reloads the user by id through the facade instead of using the row object. A missing
			// selection fails on getId and goes to seamTreatment.tratar like any other error.
			usuarioSispatDto = getTabelaApoioFacade().selecionarUsuarioParaVisualizacao(usuarioSispatDtoSelecionado.getId());
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
    }	
    
	/** 
	* Método responsável por selecionar a usuário já cadastrado.
	* 
	* @param usuarioAgente
	*/
	@Begin (join=true)
    public void selecionarUsuario(UsuarioDto usuarioAgente){
    	// Links the chosen access-control user to the user being edited, so usuarioSispatDto must
    	// already exist.
    	usuarioSispatDto.setUsuarioDto(usuarioAgente);
    }
	
    /** 
	* Método responsável por preenche o filtro da busca do CA.
	*/
	@Begin (join=true)
    public void selecionarOrgaoBuscarUsuarioCA(){
    	// Copies the entity of the user being edited into the search filter used for the
    	// access-control lookup.
    	apoioBuscasDto.setEntidadeAdministrativa(usuarioSispatDto.getEntidadeAdministrativa()); 
    }
	   
    /** 
	* Método responsável por limpar a página.
	*/
    public void limpar(){
		// Uses an empty list rather than null, so a later remove in excluir still has a list.
		usuarioSispatDto = new UsuarioSispatDto();	
		usuarioSispatDtoLista= new ArrayList<UsuarioSispatDto>();
    }
        
    /** 
	* Método responsável por redirecionar para a página de inicial.
	* 
	* @param tipoRedirecionamento
	 * @return 
	*/
	@End (beforeRedirect=true)
    public String startConversation (int tipoRedirecionamento){
		String pagerReturn = "";
		// A value of 1 selects the operational list and 2 the manager list. Any other value
		// returns null, and the conversation still ends.
		switch (tipoRedirecionamento) {
		case 1:
			pagerReturn = START_PAGE;
			break;
		case 2:
			pagerReturn = START_PAGE_GESTOR;
			break;
		default:
			pagerReturn=null;
			break;
		}
		return pagerReturn;	
    }
    
    /** 
	* Método responsável por redirecionar para a página de formulário.
	* 
	* @param tipoRedirecionamento
	 * @return 
	*/
	@End  (beforeRedirect=true)
    public String formConversation (int tipoRedirecionamento){
		// The new form starts with isOperacional set to FALSO. This is set before the page is
		// chosen, so even an unknown type resets it.
		usuarioSispatDto = new UsuarioSispatDto();	
		usuarioSispatDto.setIsOperacional(TipoBoleano.FALSO);
		
		String pagerReturn = "";
		switch (tipoRedirecionamento) {
		case 1:
			pagerReturn = FORM_PAGE;
			break;
		case 2:
			pagerReturn = FORM_PAGE_GESTOR;
			break;
		default:
			pagerReturn=null;
			break;
		}
		return pagerReturn;	
    }   
}
