/*
 * Drives two asset flows inside one Seam conversation. Receiving assets from another organ goes
 * through buscarBensParaRecebimento, a row selection, inicializarFormRecebimentoExterno and then
 * receber. Incorporating assets destined to the organ goes through buscarBensParaIncorporacao,
 * inicializarFormTombamento and then tombarPatrimonio. Each flow keeps its own data model and
 * selection, and each facade call carries the session passport. The Boolean flags drive page
 * panels: showPanel toggles the search panel, and a successful receipt shows a confirmation panel.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.BemDto;
import br.gov.pa.sispat.dto.OcorrenciaDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.SequencialDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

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

@Scope(ScopeType.CONVERSATION)
@Name("registroAction")
public class RegistroSeam extends AbstractSeam {

	@In(create = true, required = false)
	@Out(required = false)
	RegistroDto registroDto;
	
	/**
	 * Three separate data models (registros, patrimonios, sequenciais) each have their own
	 * injected selection, so a row clicked in one table sets only its matching field.
	 */
	@DataModel
	List<RegistroDto> registrosLista;
	@DataModelSelection ("registrosLista")
	RegistroDto registroSelecionado;
	
    @In(create = true, required = false)
    @Out(required = false)
    PatrimonioDto patrimonioDto;
    
    @DataModel
    List<PatrimonioDto> patrimoniosLista;
    @DataModelSelection("patrimoniosLista")
    PatrimonioDto patrimonioSelecionado;
    
    @In(create = true, required = false)
    @Out(required = false)
    SequencialDto sequencialDto;

	@DataModel
	List<SequencialDto> sequenciaisLista;
	@DataModelSelection("sequenciaisLista")
	SequencialDto sequencialSelecionado;
	
	@In(create = true, required = false)
    @Out(required = false)
    RegistroView  registroView;
    
    @DataModel
    List<RegistroView> registroViewLista;
    @DataModelSelection("registroViewLista")
    RegistroView registroViewSelecionado;
	
	@In(create = true, required = false)
	@Out(required = false)
	RegistroBuscasDto registroBuscasDto;

	@In(create = true, required = false)
	@Out(required = false)
	RegistroViewBuscasDto registroViewBuscasDto;
	
	@In(create = true, required = false)
    @Out(required = false)
	OcorrenciaDto ocorrenciaDto;
	
	@In(create = true, required = false)
	BemDto bemDto;
	
	/**
	 * Injection may set this to null; showPanel treats null the same as false.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	Boolean openPanelGrid = false;
	
	/**
	 * Set true after a successful receipt so the confirmation panel appears with the returned
	 * sequencialDto. closeConfirmacaoReceberBem sets it back to false.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	Boolean showPanelGrid = false;

	private SeamTreatment seamTreatment = new SeamTreatment();

	@Begin(join=true)
	public String  receber() throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		// Every Throwable is caught inside, so the declared checked exceptions are never actually
		// thrown to the caller.
		try {
			registroDto.setPassaporte(sessionInformations.getPassaporte());
			// The facade returns the generated sequence data, which is outjected for the
			// confirmation panel.
			sequencialDto = getRegistroFacade().cadastrarRecebimento(registroDto);
			showPanelGrid = true;
			seamTreatment.addInfoMessage(" Bem recebido no órgão com sucesso.");
			// limpar resets registroDto and the result list, but sequencialDto and showPanelGrid
			// stay set so the confirmation can still show. The "" outcome keeps the user on the
			// page.
			this.limpar();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return "";
	}

	@Begin(join=true)
    public String tombarPatrimonio() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            patrimonioDto.setPassaporte(sessionInformations.getPassaporte());
            getRegistroFacade().tombarPatrimonio(patrimonioDto);
            seamTreatment.addInfoMessage(" Bem foi incorporado ao órgão com sucesso.");
            // The results are cleared only after a successful incorporation, so the incorporated
            // asset no longer appears in the list.
            this.patrimoniosLista = new ArrayList<PatrimonioDto>();
            this.limparPatrimonio();
        } catch (Throwable e) {
            seamTreatment.tratar(e);
        }
        // The list page is returned even when the incorporation failed, and the error message
        // travels with it.
        return  "/cadastro_registro_patrimonio/incorporar_bem_destinado_ao_orgao/incorporar_bem_destinado_ao_orgao_lista.seam";   
    }
	
	@Begin(join=true)
	public void buscarBensInserviveisParaAvaliacao() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			patrimoniosLista = getRegistroFacade().buscarPatrimoniosInserviveisParaAvaliacao(registroBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(patrimoniosLista));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	@Begin(join = true)
	public void buscarBensParaIncorporacao() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			patrimoniosLista = getRegistroFacade().buscarBensParaIncorporacao(registroBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(patrimoniosLista));
			// The filters are reset only after a successful search; on failure the user's criteria
			// stay in the form.
			this.registroBuscasDto = new RegistroBuscasDto();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	@Begin(join = true)
	public void buscarBensParaRecebimento() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registrosLista = getRegistroFacade().buscarRegistroReceber(registroBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registrosLista));
			this.registroBuscasDto = new RegistroBuscasDto();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	public void selecionar() {
		// Reference copy: the form then edits the very object held in registrosLista.
		this.registroDto = this.registroSelecionado;
	}
	
	public void selecionarPatrimonio() {
		this.patrimonioDto = this.patrimonioSelecionado;
	}
	
	@Begin(join = true)
	public String inicializarFormTombamento() {
		try {
			// The selected row object is reused, so setting the unit below also changes that row
			// in patrimoniosLista.
			this.patrimonioDto = this.patrimonioSelecionado;
			// The location defaults to the patrimony unit of the logged user's administrative
			// entity, looked up by that entity's id.
			final UnidadeLocalizacaoDto unidadePatrimonio = getTabelaApoioFacade().buscarUnidadePatrimonioDaEntidadeAdmin(this.sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getId());
			this.patrimonioDto.setUnidadeLocalizacaoDto(unidadePatrimonio);
			// Delegating to redirectInconrporarBemForm also blanks the registry number before the
			// form opens.
			return this.redirectInconrporarBemForm();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		// Reached only after a failure, so the user stays on the list.
		return "";		
	}
	
	@Begin(join = true)
	public String inicializarFormRecebimentoExterno() {
		try {
			this.registroDto = this.registroSelecionado;
			// The default unit lookup matches the incorporation flow, but here it is applied to
			// the receipt DTO.
			final UnidadeLocalizacaoDto unidadePatrimonio = getTabelaApoioFacade().buscarUnidadePatrimonioDaEntidadeAdmin(this.sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getId());
			this.registroDto.setUnidadeLocalizacaoDto(unidadePatrimonio);
			return "/cadastro_registro_patrimonio/receber_bens_nao_pertence_orgao/receber_bens_form.seam";
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return "";		
	}
	
	public void limpar() {
		registroDto = new RegistroDto();
		registrosLista = new ArrayList<RegistroDto>();
	}
	
	/**
	 * Resets the incorporation flow's state only; receipt state in registroDto and registrosLista
	 * is left untouched.
	 */
	public void limparPatrimonio(){
	    patrimonioDto = new PatrimonioDto();
	    patrimoniosLista = new ArrayList<PatrimonioDto>();
	}
	
	@Begin(join = true)
	public String redirectInconrporarBemForm() {
		this.patrimonioDto.setNumeroRegistro("");
		return "/cadastro_registro_patrimonio/incorporar_bem_destinado_ao_orgao/incorporar_bem_destinado_ao_orgao_form.xhtml";
	}
	
	/**
	 * Both start methods end the conversation before redirecting, so each flow begins again with
	 * empty DTOs, lists and selections.
	 */
	@End(beforeRedirect = true)
	public String startIncorporarBem() {
		return  "/cadastro_registro_patrimonio/incorporar_bem_destinado_ao_orgao/incorporar_bem_destinado_ao_orgao_lista.seam"; 
	}
	
	@End(beforeRedirect = true)
	public String startReceberBem() {
		return  "/cadastro_registro_patrimonio/receber_bens_nao_pertence_orgao/receber_bens_lista.seam"; 
	}
	
	/**
	 * Distinguishes Patrimonio records from other Registro subtypes. A null argument yields false.
	 */
	public Boolean instaceOfPatrimonio(Registro registro){
		return registro instanceof Patrimonio;
	}
	
	/**
	 * Returns to the receipt list without ending the conversation, so the other conversation state
	 * stays available.
	 */
	public String closeConfirmacaoReceberBem(){
		this.showPanelGrid = false;
		return  "/cadastro_registro_patrimonio/receber_bens_nao_pertence_orgao/receber_bens_lista.xhtml";
	}
	
	@Begin(join = true)
	public Boolean showPanel(){
		   // The toggle works as follows: null or false becomes true and true becomes false. For
		   // example, false → true resets the filters, and the next call turns it back to false
		   // and leaves them as they are. Each opening starts with empty search criteria.
		   if(openPanelGrid == null){
			   openPanelGrid = true;
			   this.registroBuscasDto = new RegistroBuscasDto();
		   } else if(openPanelGrid.equals(true)){
			   openPanelGrid = false;
		   } else {
			   openPanelGrid = true;
			   this.registroBuscasDto = new RegistroBuscasDto();
		   }		  
		   System.out.println(openPanelGrid);
		   return openPanelGrid;
	}
	
}
