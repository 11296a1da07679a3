/*
 * Handles creation, update, deletion and search of currency records through the support-table
 * facade, keeping the edited moedaDto and the result list in the conversation. Each write stamps
 * the session passport on the DTO before calling the facade, then reports the outcome as a page
 * message. selecionar must run before an edit so that moedaDtoUnmodified holds a snapshot.
 * failValidation links a failed alterar to the restore done by cancelar, while desfazer restores
 * from that snapshot without checking the flag.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.MoedaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.exception.InternalException;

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
import org.jboss.seam.annotations.web.RequestParameter;

@Scope(ScopeType.CONVERSATION)
@Name("moedaAction")
public class MoedaSeam extends AbstractSeam {
	@In(create = true, required = false)
	@Out(required = false)
	MoedaDto moedaDto;
	@DataModel
	List<MoedaDto> moedaDtoLista;
	@DataModelSelection("moedaDtoLista")
	MoedaDto moedaDtoSelecionado;
	@In(create = true, required = false)
	@Out(required = false)
	ApoioBuscasDto apoioBuscasDto;
	@RequestParameter
	Long userId;
	/**
	 * Snapshot filled in selecionar; moedaDto points at the list row itself, so without this there
	 * would be nothing to restore.
	 */
	MoedaDto moedaDtoUnmodified;
	
	private static final String START_PAGE = "/tabelas_gerenciais/moeda/moeda_lista.seam";
	private static final String FORM_PAGE = "/tabelas_gerenciais/moeda/moeda_form.seam";
	
	public void cadastrar() {
		try {
			moedaDto.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().cadastrarMoeda(moedaDto);
			// The message reads the description before moedaDto is replaced by an empty DTO for
			// the next entry.
			seamTreatment.addInfoMessage(" Moeda: "+moedaDto.getDescricao()+" foi cadastrado com sucesso.");
			moedaDto = new MoedaDto();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	@Begin(join = true)
	public String alterar() {
		try {
			moedaDto.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().alterarMoeda(moedaDto);
			seamTreatment.addInfoMessage(" Moeda: "+moedaDto.getDescricao()+" foi alterado com sucesso.");
			moedaDto = new MoedaDto();
			return START_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			// Marks the failed edit for cancelar, and returning null keeps the user on the form
			// page.
			failValidation = true;
			return null;
		}
	}
	
	
	@Begin(join = true)
	public String buscar() {
		try {
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			moedaDtoLista = getTabelaApoioFacade().buscarMoedas(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(moedaDtoLista));
			return START_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			// Both outcomes go to the list page; a failure only adds the treatment's message.
			return START_PAGE;
		}
	}
	
	@Begin(join = true)
	public void excluir() {
		try {
			moedaDto.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().excluirMoeda(moedaDto);
			// Runs only after the facade call returned, so the row leaves the table only when the
			// delete went through.
			moedaDtoLista.remove(moedaDto);
			seamTreatment.addInfoMessage(" Moeda: "+moedaDto.getDescricao()+" foi excluido com sucesso.");
			moedaDto = new MoedaDto();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	@Begin(join = true)
	public void selecionar() {
		try {
			moedaDto = moedaDtoSelecionado;
			moedaDtoUnmodified = new MoedaDto();
			// Filled from the selected row through adapt, so later edits to moedaDto do not change
			// this object's reference.
			moedaDtoUnmodified.adapt(moedaDtoSelecionado);
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	@End(beforeRedirect=true)
	public String startConversation(){
		return START_PAGE;
	}
	
	@End(beforeRedirect=true)
	public void formConversation(){
		moedaDto = new MoedaDto();
	}
	
	@Begin(join = true)
	public String cancelar(){
		try{
			// Restores only after a failed alterar; a plain cancel just returns to the list.
			if(failValidation){
				moedaDto.adapt(moedaDtoUnmodified);
				failValidation = false;
			}
		}catch(Throwable e){
			seamTreatment.tratar(e);
		}
		return START_PAGE;
	}
	
	@Begin(join = true)
	public void desfazer() throws InternalException {
		// Unlike cancelar, restores whether or not an alteration failed, and stays on the current
		// page.
		moedaDto.adapt(moedaDtoUnmodified);
		failValidation = false;
	}
}
