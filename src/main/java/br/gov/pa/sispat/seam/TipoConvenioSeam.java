/*
 * Seam conversation-scoped action bean for maintaining convênio types. buscar fills a DataModel
 * list, and a selected row becomes the edit target. Before editing, a snapshot of that row is
 * taken so cancelar can undo changes. Insert, update and delete stamp the session passport and
 * call the support-table facade, then reset tipoConvenioDto to a new DTO.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.TipoConvenioDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;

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

@Name("tipoConvenioAction")
@Scope(ScopeType.CONVERSATION)
public class TipoConvenioSeam extends AbstractSeam {

	@In(create = true, required = false) 
	@Out(required = false) 
	TipoConvenioDto tipoConvenioDto;
	
	@DataModel
	List<TipoConvenioDto> listaTipoConvenioDto;
	
	@DataModelSelection("listaTipoConvenioDto")
	TipoConvenioDto tipoConvenioDtoSelecionado;
	
	/**
	 * Outjected to PAGE scope, so the search filters stay in place while the list page is
	 * redisplayed.
	 */
	@In(create = true, required = false)
	@Out(required = false, scope=ScopeType.PAGE) 
	ApoioBuscasDto apoioBuscasDto;
	
	/**
	 * Snapshot taken in selecionar; needed because tipoConvenioDto becomes the same object as the
	 * table row, so bound edits change the row directly.
	 */
	TipoConvenioDto tipoConvenioDtoUnmodified;
	
	
	private static final String PAGE_TIPO_CONVENIO_LISTA = "/tabelas_operacionais/tipo_convenio/tipo_convenio_lista.xhtml";
	private static final String PAGE_TIPO_CONVENIO_FORM =   "/tabelas_operacionais/tipo_convenio/tipo_convenio_form.xhtml";
	
	   @End
	    public String formConversation() {
		   // Ends the conversation and starts the form with a blank DTO.
		   tipoConvenioDto = new TipoConvenioDto();
	        return PAGE_TIPO_CONVENIO_FORM;
	    }

	public String cadastrar() {
		try {
			tipoConvenioDto.setPassaporte(sessionInformations.getPassaporte());
			tipoConvenioDto =  getTabelaApoioFacade().cadastrarTipoConvenio(tipoConvenioDto);
			seamTreatment.addInfoMessage("O Convênio foi cadastrado com Sucesso.");
			// The form is cleared but stays on the form page, so another record can be entered
			// straight away.
			tipoConvenioDto =  new TipoConvenioDto();
			return PAGE_TIPO_CONVENIO_FORM;
		}
		catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
			return null;
		}
	}

	@Begin(join = true)
	public String alterar() {
		try {
			tipoConvenioDto.setPassaporte(sessionInformations.getPassaporte());
			tipoConvenioDto =  getTabelaApoioFacade().alterarTipoConvenio(tipoConvenioDto);
			seamTreatment.addInfoMessage("O Convênio:" + tipoConvenioDto.getDescricao()
					+ " foi alterado com Sucesso.");
			tipoConvenioDto =  new TipoConvenioDto();
			return PAGE_TIPO_CONVENIO_LISTA;
		}
		catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
			// Set only when an update fails, alongside the null outcome that keeps the user on the
			// form.
			failValidation = true;
			return null;		
		}
	}

	@Begin(join = true)
	public void buscar() {
	try {
		apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
		listaTipoConvenioDto =  getTabelaApoioFacade().buscarTipoConvenio(apoioBuscasDto);
		seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(listaTipoConvenioDto));
	}
	catch (Throwable e) {
		log.error("Pilha de exceções: ");
		seamTreatment.tratar(e);
	}
	}

	@Begin(join = true)
	public String excluir() {
		 try {
			 tipoConvenioDto.setPassaporte(sessionInformations.getPassaporte());
			 getTabelaApoioFacade().excluirTipoConvenio(tipoConvenioDto);
			 seamTreatment.addInfoMessage("O registro " + tipoConvenioDtoSelecionado.getDescricao() + "" + " foi excluido com sucesso.");
			 listaTipoConvenioDto.remove(tipoConvenioDtoSelecionado); 
			 tipoConvenioDto = new TipoConvenioDto();
			 return PAGE_TIPO_CONVENIO_LISTA;
		 }
		 catch (Throwable e) {
			 log.error("Pilha de exceções: ");
			 seamTreatment.tratar(e);
			 // The list page is returned on success and on failure alike, unlike cadastrar and
			 // alterar, which return null on error.
			 return PAGE_TIPO_CONVENIO_LISTA;
		 }
	}
	

	@Begin(join = true)
	public void selecionar() {
		try{
			// The selected row is shared by reference, not copied; the separate copy is the
			// snapshot below.
			tipoConvenioDto  = tipoConvenioDtoSelecionado; 
			tipoConvenioDtoUnmodified =  new TipoConvenioDto();
			tipoConvenioDtoUnmodified.adapt(tipoConvenioDtoSelecionado);
			}
		catch (Throwable e)
		{
			seamTreatment.tratar(e);
		}
		
		
	}
	
	
	@Begin(join = true)
	public String cancelar(){
		try{
			// Requires selecionar to have run first to fill the snapshot; adapt is given the
			// snapshot so the shared row object takes back its original values.
			tipoConvenioDto.adapt(tipoConvenioDtoUnmodified);
			return PAGE_TIPO_CONVENIO_LISTA;
		}
		catch (Throwable e)
		{
			seamTreatment.tratar(e);
			return null;
		}
	}
}
