/*
 * Seam conversation component behind the occurrence pages, in two variants: the agent profile and
 * the operational profile. Start methods end the current conversation and reset the form DTO.
 * Search methods fill the DataModel lists, and selecting a registro loads it into registroDto and
 * chooses the form page. The save methods send ocorrenciaDto to the registro facade and return the
 * next view path. Every action catches Throwable, passes it to seamTreatment.tratar and returns
 * null, so the user stays on the current view. Shared state between requests: the outjected DTOs,
 * the lists, failValidation and the snapshot used by cancelar.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.OcorrenciaDto;
import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.negocio.PerfilExecucao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;

@Scope(ScopeType.CONVERSATION)
@Name("ocorrenciaAction")
public class OcorrenciaSeam extends AbstractSeam {

	//ocorrencia
	@In(create = true, required = false)
	@Out(required = false)
	OcorrenciaDto ocorrenciaDto;
	/**
	 * Rows shown on the occurrence list pages; ocorrenciaSelecionada receives the row the user
	 * clicked.
	 */
	@DataModel
	List<OcorrenciaDto> ocorrenciasLista;
	@DataModelSelection("ocorrenciasLista")
	OcorrenciaDto ocorrenciaSelecionada;

	//registro
	@DataModel
	List<RegistroView> registroViewLista;
	/**
	 * Registro rows from the registro search; selecionarRegistro reads the clicked row from here.
	 */
	@DataModelSelection("registroViewLista")
	RegistroView registroViewSelecionado;
	@In(create = true, required = false)
	@Out(required = false)
	RegistroViewBuscasDto registroViewBuscasDto;
	@In(create = true, required = false)
	@Out(required = false)
	RegistroDto registroDto;
	@In(create = true, required = false)
	@Out(required = false)
	ApoioBuscasDto apoioBuscasDto;

	//apoio
	OcorrenciaDto ocorrenciaDtoUnmodifield;
	
	boolean atendida;
	
	

	PerfilExecucao perfilExecucao;
	/**
	 * View paths for the agent profile; the operational paths follow.
	 */
	private static String START_PAGE_AGENTE = "/avaliacao_bem/ocorrencia_agente/ocorrencia_lista.xhtml";
	private static String START_FORM_PAGE_AGENTE = "/avaliacao_bem/ocorrencia_agente/registro_form_lista.xhtml";
	private static String FORM_PAGE = "/avaliacao_bem/ocorrencia_agente/ocorrencia_form.xhtml";
	private static String FIND_BENS_PAGE = "/avaliacao_bem/ocorrencia_agente/registro_inservivel_lista.xhtml";
	
	
	private static String START_PAGE_OPERACIONAL = "/avaliacao_bem/ocorrencia_operacional/ocorrencia_lista.xhtml";
	private static String START_FORM_PAGE_OPERACIONAL = "/avaliacao_bem/ocorrencia_operacional/registro_form_lista.xhtml";
	private static String FORM_PAGE_OPERACIONAL = "/avaliacao_bem/ocorrencia_operacional/ocorrencia_form.xhtml";

	
	
	
	
	/**
	 * Agent registration: stamps the session passport, the chosen registro and the AGENTE profile
	 * onto the form DTO before the facade call.
	 */
	@Begin(join = true)
	public String cadastrarAgente() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			ocorrenciaDto.setPassaporte(sessionInformations.getPassaporte());
			ocorrenciaDto.setRegistroDto(registroDto);
			ocorrenciaDto.setPerfilExecucao(PerfilExecucao.AGENTE);
			this.ocorrenciaDto = this.getRegistroFacade().cadastrarOcorrencia(ocorrenciaDto);
			// The id is read from the DTO returned by the facade, and this happens before limpar
			// replaces ocorrenciaDto.
			seamTreatment.addInfoMessage("Ocorrência "+ocorrenciaDto.getId()+" cadastrada com sucesso");
			limpar();
			return START_PAGE_AGENTE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}
	
	@Begin(join = true)
	public String cadastrarOperacional() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			ocorrenciaDto.setPassaporte(sessionInformations.getPassaporte());
			ocorrenciaDto.setRegistroDto(registroDto);
			ocorrenciaDto.setPerfilExecucao(PerfilExecucao.OPERACAIONAL);
			// The facade's return value is not kept, so the success message has no id.
			this.getRegistroFacade().cadastrarOcorrencia(ocorrenciaDto);
			seamTreatment.addInfoMessage("Ocorrência cadastrada com sucesso");
			limpar();
			return START_PAGE_OPERACIONAL;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
		
	}
	
	
	
	/**
	 * On failure failValidation is set, so cancelar restores the selected row from the snapshot
	 * taken in selecionar.
	 */
	@Begin(join = true)
	public String alterarAgente() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			ocorrenciaDto.setPassaporte(sessionInformations.getPassaporte());
			ocorrenciaDto.setPerfilExecucao(PerfilExecucao.AGENTE);
			this.getRegistroFacade().alterarOcorrencia(ocorrenciaDto);
			seamTreatment.addInfoMessage("Ocorrência alterada com sucesso");
			return START_PAGE_AGENTE;
		} catch (Throwable e) {
			this.failValidation=true;
			seamTreatment.tratar(e);
		}
		return null;
	}
	
	@Begin(join = true)
	public String alterarOperacional() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {

			ocorrenciaDto.setPassaporte(sessionInformations.getPassaporte());
			ocorrenciaDto.setPerfilExecucao(PerfilExecucao.OPERACAIONAL);
			// The returned DTO replaces the edited one, so replaceInList can put the persisted
			// state into the visible list.
			this.ocorrenciaDto = this.getRegistroFacade().alterarOcorrencia(
					ocorrenciaDto);
			replaceInList(this.ocorrenciaDto);
			seamTreatment.addInfoMessage("Ocorrência alterada com sucesso");
			return START_PAGE_OPERACIONAL;
		} catch (Throwable e) {
			this.failValidation=true;
			seamTreatment.tratar(e);
		
		}
		return null;
	}
	
	/**
	 * Records the attendance, then reloads the operational list with the search criteria narrowed
	 * to this occurrence's id.
	 */
	@Begin(join = true)
	public String alterarAtendimento() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			ocorrenciaDto.setPassaporte(sessionInformations.getPassaporte());
			this.getRegistroFacade().alterarOcorrenciaAtendimento(
					ocorrenciaDto);
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			apoioBuscasDto.setId(ocorrenciaDto.getId());
			this.ocorrenciasLista = this.getRegistroFacade()
					.buscarOcorrenciasParaOperacional(apoioBuscasDto);

			seamTreatment.addInfoMessage("Ocorrência alterada com sucesso");
			return START_PAGE_OPERACIONAL;
		} catch (Throwable e) {
			this.failValidation=true;
			seamTreatment.tratar(e);
		}
		return null;
	}
	
	/**
	 * Same flow as alterarAtendimento but calls the removal operation; failValidation is not set
	 * here.
	 */
	@Begin(join = true)
	public String removerAtendimento() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			ocorrenciaDto.setPassaporte(sessionInformations.getPassaporte());
			this.getRegistroFacade()
					.alterarOcorrenciaRemoverAtendimento(ocorrenciaDto);
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			apoioBuscasDto.setId(ocorrenciaDto.getId());
			this.ocorrenciasLista = this.getRegistroFacade()
					.buscarOcorrenciasParaOperacional(apoioBuscasDto);
			seamTreatment.addInfoMessage("Ocorrência alterada com sucesso");
			return START_PAGE_OPERACIONAL;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return null;
	}
	
	/**
	 * The message is built from the returned list by SeamMessagesUtil.
	 */
	@Begin(join = true)
	public String buscarParaAgente() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			ocorrenciasLista = getRegistroFacade().buscarOcorrenciasParaAgente(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(ocorrenciasLista));
			return START_PAGE_AGENTE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return null;
	}
	@Begin(join = true)
	public String buscarParaOperacional() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			ocorrenciasLista = getRegistroFacade()
					.buscarOcorrenciasParaOperacional(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(ocorrenciasLista));
			return START_PAGE_OPERACIONAL;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return null;
	}
	
	/**
	 * Agents search only registros with status DISTRIBUIDO, whatever the status field of the
	 * criteria held before.
	 */
	@Begin(join = true)
	public String buscarRegistrosAgente() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			registroViewBuscasDto
					.setPassaporte(sessionInformations.getPassaporte());
			registroViewBuscasDto.setPerfilExecucao(PerfilExecucao.AGENTE);
			registroViewBuscasDto.setStatusRegistro(StatusRegistro.DISTRIBUIDO);
			registroViewLista = getRegistroFacade()
					.buscarRegistrosViewParaOcorrencias(registroViewBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registroViewLista));
			return START_FORM_PAGE_AGENTE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return null;
	}
	/**
	 * The operational search keeps whatever status the criteria already hold.
	 */
	@Begin(join = true)
	public String buscarRegistrosOperacional() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			registroViewBuscasDto
					.setPassaporte(sessionInformations.getPassaporte());
			registroViewBuscasDto.setPerfilExecucao(PerfilExecucao.OPERACAIONAL);
			
			registroViewLista = getRegistroFacade().buscarRegistrosViewParaOcorrencias(registroViewBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registroViewLista));
			return START_FORM_PAGE_OPERACIONAL;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return null;
	}
	
	/**
	 * List.remove(Object) matches by OcorrenciaDto.equals, so the row disappears only if
	 * ocorrenciaDto is that row or equal to it.
	 */
	public void excluir() throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		try {
			ocorrenciaDto.setPassaporte(sessionInformations.getPassaporte());
			this.getRegistroFacade().excluirOcorrencia(ocorrenciaDto);
			this.ocorrenciasLista.remove(ocorrenciaDto);
			seamTreatment.addInfoMessage("Ocorrência excluída com sucesso");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Reloads the clicked row by id and makes it both the selection and the form DTO. A copy of it
	 * goes into ocorrenciaDtoUnmodifield, because edits in the form also change the shared object.
	 */
	@Begin(join = true)
	public void selecionar() {
		try {
			this.ocorrenciaDto = this.getRegistroFacade()
					.buscarOcorrenciasPorId(this.ocorrenciaSelecionada.getId());
			ocorrenciaSelecionada = ocorrenciaDto;
			ocorrenciaDtoUnmodifield = new OcorrenciaDto();
			ocorrenciaDtoUnmodifield.adapt(this.ocorrenciaSelecionada);
			this.ocorrenciaSelecionada.adapt(this.ocorrenciaDto);
			 
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Takes the same snapshot as selecionar, then chooses the attend page when dataAtendimento is
	 * null and the remove-attendance page otherwise.
	 */
	@Begin(join = true)
	public String selecionarAtendimento() {
		try {
			this.ocorrenciaDto = this.getRegistroFacade()
					.buscarOcorrenciasPorId(this.ocorrenciaSelecionada.getId());
			ocorrenciaSelecionada = ocorrenciaDto;
			ocorrenciaDtoUnmodifield = new OcorrenciaDto();
			ocorrenciaDtoUnmodifield.adapt(this.ocorrenciaSelecionada);
			if(this.ocorrenciaDto.getDataAtendimento()==null){
				return "/avaliacao_bem/ocorrencia_operacional/atender_ocorrencia.xhtml";
			}else{
				return "/avaliacao_bem/ocorrencia_operacional/remover_atender_ocorrencia.xhtml";
				
			}
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return null;
	}
	
	@Begin(join = true)
	public void selecionarRegistro() {
		try {
			// Does nothing when no row is selected.
			if (this.registroViewSelecionado != null) {
				this.registroDto = this.getRegistroFacade()
						.buscarRegistroPorId(
								registroViewSelecionado.getIdRegistro());
			}
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	/**
	 * tipo 1 is the agent form and tipo 2 is the operational form; any other value returns null.
	 * The registro is attached to ocorrenciaDto even when it is rejected below.
	 */
	@Begin(join = true)
	public String selecionarRegistro(int tipo) {
		try {
				this.registroDto = this.getRegistroFacade().buscarRegistroPorId(
						registroViewSelecionado.getIdRegistro());
				ocorrenciaDto.setRegistroDto(registroDto);
				// Rejects registros whose movement is still pending, checked against eight "not
				// received" statuses.
				if(registroDto.getStatusRegistro().equals(StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO)||
						registroDto.getStatusRegistro().equals(StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO)||
						registroDto.getStatusRegistro().equals(StatusRegistro.ALINENADO_POR_DOACAO_NAO_INCOPORADO)||
						registroDto.getStatusRegistro().equals(StatusRegistro.CEDIDO_NAO_RECEBIDO)||
						registroDto.getStatusRegistro().equals(StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO)||
						registroDto.getStatusRegistro().equals(StatusRegistro.BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO)||
						registroDto.getStatusRegistro().equals(StatusRegistro.REAPROVEITAMENTO_NAO_INCORPORADO)||
						registroDto.getStatusRegistro().equals(StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO)){
					seamTreatment.addErrorMessage("O patrimônio não pode receber uma ocorrência enquanto sua movimentação não for recebida ou desfeita.");
					return null;
				}
			
			// Example: with tipo 1 and status RECOLHIDO, an error is shown and null is returned;
			// with tipo 2 the same registro opens the operational form.
			if(tipo==1){
				if(!registroDto.getStatusRegistro().equals(StatusRegistro.RECOLHIDO)&&
						!registroDto.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO)){
					return FORM_PAGE;
				}else{
					seamTreatment.addErrorMessage("O patrimônio não pode receber uma ocorrência de agente responsável enquanto estiver recolhido.");
					return null;
				}
			
			}else if(tipo==2){
				return FORM_PAGE_OPERACIONAL;
			}
			
			return null;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return null;
	}



	@End(beforeRedirect = true)
	public String startConversation() {
		ocorrenciaDto = new OcorrenciaDto();
		return START_PAGE_AGENTE;
	}
	
	@End(beforeRedirect = true)
	public String startConversationOperacional() {
		ocorrenciaDto = new OcorrenciaDto();
		return START_PAGE_OPERACIONAL;
	}
	
	@End(beforeRedirect = true)
	public String startConversationInserviveis() {
		registroViewBuscasDto =new RegistroViewBuscasDto();
		return FIND_BENS_PAGE;
	}

	/**
	 * tipo selects the agent (1) or operational (2) registro search page; any other value returns
	 * null.
	 */
	@End(beforeRedirect = true)
	public String formConversation(int tipo) {
		ocorrenciaDto = new OcorrenciaDto();
		if(tipo == 1){
			return START_FORM_PAGE_AGENTE;
		}else if(tipo == 2){
			return START_FORM_PAGE_OPERACIONAL;
		}
		return null;	
	}
	
	/**
	 * Offers the occurrence types for the agent form. The status comes from registroDto when it
	 * has an id, otherwise from the registro inside ocorrenciaDto. Loans return three types,
	 * RECOLHIDO statuses return null, other statuses return all values, and a null status returns
	 * null.
	 */
	@Factory("tipoOcorrenciasPorTipoPrivilegio")
	public TipoOcorrencia[] getTiposOcorrenciaPorTipoBem() {
		StatusRegistro status=null;
		if(this.registroDto.getId()!=null){
			status=this.registroDto.getStatusRegistro();
		}else{
			status=ocorrenciaDto.getRegistro().getStatusRegistro();			
		}
		
		if(status!=null){
			if(status.equals(StatusRegistro.EMPRESTIMO_INTERNO)||status.equals(StatusRegistro.EMPRESTIMO_EXTERNO)){
				return new TipoOcorrencia[] {TipoOcorrencia.SINISTRO,TipoOcorrencia.ACIDENTE,TipoOcorrencia.EXTRAVIO};		
			}else if(status.equals(StatusRegistro.RECOLHIDO)||status.equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO)){
				return null;
			}		
			return  TipoOcorrencia.values();
		}
		
		return null;
	}
	
	
	/**
	 * For the operational form, NAO_DISTRIBUIDO allows three types; any other non-null status adds
	 * the four INSERVIVEL types.
	 */
	@Factory("tipoOcorrenciasOperacional")
	public TipoOcorrencia[] getTipoOcorrenciaOperacionais() {
		StatusRegistro status = null;
		if(this.registroDto.getId()!=null){
			status=this.registroDto.getStatusRegistro();
		}else if(this.ocorrenciaDto.getRegistro()!=null){
			status=this.ocorrenciaDto.getRegistro().getStatusRegistro();			
		}	
		if(status!=null){
			if(status.equals(StatusRegistro.NAO_DISTRIBUIDO)){
				 return new TipoOcorrencia[]{TipoOcorrencia.SINISTRO,TipoOcorrencia.ACIDENTE,TipoOcorrencia.EXTRAVIO};	
			}else{
				return new TipoOcorrencia[]{TipoOcorrencia.SINISTRO,TipoOcorrencia.ACIDENTE,TipoOcorrencia.EXTRAVIO,TipoOcorrencia.INSERVIVEL_ANTIECONOMICO,TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL,TipoOcorrencia.INSERVIVEL_OCIOSO,TipoOcorrencia.INSERVIVEL_RECUPERAVEL};	
			}	
		}
		return null;
	}


	/**
	 * If the last edit failed, the selected row is reset from the snapshot and the flag is
	 * cleared. Then tipo 1 goes to the agent list, tipo 2 or 3 goes to the operational list, and
	 * anything else returns null.
	 */
	@Begin(join = true)
	public String cancelar(int tipo) {
		try {
			if (this.failValidation) {
				ocorrenciaSelecionada.adapt(this.ocorrenciaDtoUnmodifield);
				failValidation = false;
			}
			switch (tipo) {
			case 1:
				return START_PAGE_AGENTE;
			case 2:				
				return START_PAGE_OPERACIONAL;
			case 3:			
				return START_PAGE_OPERACIONAL;
			default:
				break;
			}
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		return null;
	}

	/**
	 * Resets the form, the registro criteria and the registro list; it runs only after a
	 * successful registration.
	 */
	private void limpar(){
		this.ocorrenciaDto=new OcorrenciaDto();
		this.registroViewBuscasDto =new RegistroViewBuscasDto();
		this.registroViewLista = new ArrayList<RegistroView>();
	}
	
	
	/**
	 * Replaces the first row whose id equals dto's id. It stores the field ocorrenciaDto, which
	 * the only caller passes as dto. If no row matches, the list is unchanged, and a row with a
	 * null id throws, which the caller catches.
	 */
	private void replaceInList(OcorrenciaDto dto){
		for (int i = 0; i < ocorrenciasLista.size(); i++) {
			if(ocorrenciasLista.get(i).getId().equals(dto.getId())){
				this.ocorrenciasLista.set(i, ocorrenciaDto);
				break;
			}
		}
	}
	
	public boolean isAtendida() {
		return atendida;
	}

	public void setAtendida(boolean atendida) {
		this.atendida = atendida;
	}
	
	
	
}
