/*
 * Seam action kept for one conversation, serving a list page and a form for requisitions of assets
 * that have been alienated. Asset searches fill patrimoniosLista. The check toggle in select()
 * moves each asset into or out of requisicaoBensAlienadosDto's list and records its id in
 * idExcluidosDaPesquisa, which the next buscarPatrimonio hands to the search as exclusions.
 * cadastrar sends the whole selection in one facade call, and formConversation then resets the
 * shared state. Every action catches Throwable and passes it to SeamTreatment, so failures become
 * page messages instead of propagating.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.converter.PatrimonioConverter;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.RequisicaoBensAlienadosDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;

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
@Name("requisicaoBensAlienadosAction")
public class RequisicaoBensAlienadosSeam extends AbstractSeam{

	/**
	 * Injected from the Seam context (created when absent) and outjected after each call, so
	 * reassigning these fields replaces the values the pages read.
	 */
	@In(create=true, required=false)
	@Out(required=false)
	private PatrimonioDto patrimonioDto;
	@DataModel
	private List<PatrimonioDto> patrimoniosLista = new ArrayList<PatrimonioDto>();
	@DataModelSelection("patrimoniosLista")
	private PatrimonioDto patrimonioSelecionado;
	
	@In(create=true, required=false)
	@Out(required=false)
	private RequisicaoBensAlienadosDto requisicaoBensAlienadosDto;
	@DataModel
	private List<RequisicaoBensAlienadosDto> requisicoesLista;
	@DataModelSelection("requisicoesLista")
	private RequisicaoBensAlienadosDto requisisaoSelecionado;
	
	@In(create=true, required=false)
	@Out(required=false) 
	RegistroBuscasDto registroBuscasDto;
	
	@In(create=true, required=false)
	@Out(required=false) 
	ApoioBuscasDto apoioBuscasDto;
	
	@In(create=true, required=false)
	@Out(required=false)
	List<Long> idExcluidosDaPesquisa;
	
	/**
	 * Created with new rather than looked up as a component, so its facesMessages is taken from
	 * FacesMessages.instance() when this action is built.
	 */
	private SeamTreatment seamTreatment = new SeamTreatment();

	private static String START_PAGE="/cadastro_registro_patrimonio/requisitar_para_reaproveitamento/requisitar_para_reaproveitamento_lista.xhtml";
	private static String START_FORM_PAGE="/cadastro_registro_patrimonio/requisitar_para_reaproveitamento/requisitar_para_reaproveitamento_form.xhtml";
	/**
	 * Holds the same view id as START_FORM_PAGE; only START_PAGE and START_FORM_PAGE are returned
	 * by the methods here.
	 */
	private static String FORM_PAGE="/cadastro_registro_patrimonio/requisitar_para_reaproveitamento/requisitar_para_reaproveitamento_form.xhtml";
	
	@Begin(join=true)
	public String cadastrar(){
		try{
			requisicaoBensAlienadosDto.setPassaporte(sessionInformations.getPassaporte());
			getRegistroFacade().cadastrarRequisicaoBensAlienadoParaVariosPatrimonios(requisicaoBensAlienadosDto);
			// A selection of exactly 1 asset gives the singular message; 0, 2 or more give the
			// plural one.
			seamTreatment.addInfoMessage(requisicaoBensAlienadosDto.getPatrimoniosDtoLista().size() != 1 ? "Os bens foram requisitados com sucesso." : "O bem foi requisitado com sucesso.");
			return formConversation();
		}catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		// Reached only after a failure, so the empty outcome replaces the form reset and the
		// entered data is kept.
		return "";
	}
	
	public void select(){
		try{				
			// getCheck already holds the checkbox value bound from the page: true adds the row to
			// the selection, false takes it out.
			if(patrimonioSelecionado.getCheck()){
				if(requisicaoBensAlienadosDto.getPatrimoniosDtoLista() == null){
					requisicaoBensAlienadosDto.setPatrimoniosDtoLista(new ArrayList<PatrimonioDto>());
				}
				requisicaoBensAlienadosDto.getPatrimoniosDtoLista().add(patrimonioSelecionado);
				patrimonioSelecionado.setCheck(Boolean.TRUE);
				if(idExcluidosDaPesquisa == null){
					idExcluidosDaPesquisa = new ArrayList<Long>();
				}
				idExcluidosDaPesquisa.add(patrimonioSelecionado.getId());
			}else{
				requisicaoBensAlienadosDto.getPatrimoniosDtoLista().remove(patrimonioSelecionado);
				patrimonioSelecionado.setCheck(Boolean.FALSE);
				// The id is removed by value, not by index, because the list holds Long objects.
				idExcluidosDaPesquisa.remove(patrimonioSelecionado.getId());
			}		
		}catch(Throwable e){
			seamTreatment.tratar(e);
		}
	}
	
	@Begin(join=true)
	public void buscarRequisicoes(){
		try{
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			apoioBuscasDto.setUsuarioSispatDto(sessionInformations.getUsuarioSispatDto());
			apoioBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			// Replaces the whole list with the facade result for the session user and entity set
			// just above.
			requisicoesLista = getRegistroFacade().buscarRequisicaoBensAlienado(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(requisicoesLista));	
		}catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	@Begin(join=true)
	public void buscarPatrimonio(){
		try{
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// Ids already chosen go into the search as exclusions, and chosen assets are listed
			// first, ahead of the new results, keeping their check marks.
			registroBuscasDto.setIdsParaExcluidos(idExcluidosDaPesquisa);
			patrimoniosLista = new ArrayList<PatrimonioDto>();

			if(requisicaoBensAlienadosDto.getPatrimoniosDtoLista() != null){
				patrimoniosLista.addAll(requisicaoBensAlienadosDto.getPatrimoniosDtoLista());
			}
			
			patrimoniosLista.addAll(getRegistroFacade().buscarPatrimoniosParaReaproveitamento(registroBuscasDto));
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(patrimoniosLista));	
		}catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	public void excluir(){
		try{
			requisicaoBensAlienadosDto.setPassaporte(sessionInformations.getPassaporte());
			getRegistroFacade().excluirRequisicaoBensAlienado(requisicaoBensAlienadosDto);
			// The working requisition is dropped from the displayed list, then replaced by an
			// empty one.
			requisicoesLista.remove(requisicaoBensAlienadosDto);
			requisicaoBensAlienadosDto = new RequisicaoBensAlienadosDto();
		}catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	public void selecionar(){
		// Makes the selected row itself the working requisition, so edits to one show in the
		// other.
		requisicaoBensAlienadosDto = requisisaoSelecionado;
	}
	
	@Begin(join=true)
	public void selecionarRegistro(){
		try{
			patrimonioDto = patrimonioSelecionado;
		}catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	@Begin(join=true)
	public void selecionarRegistroDaRequisicao(){
		try{
			// Converts the asset held by the chosen requisition into the DTO that the detail view
			// reads.
			patrimonioDto = PatrimonioConverter.getPatrimonioDto(requisisaoSelecionado.getPatrimonio());
		}catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	public void limparFormulario(){
		// Limpa os check das tabelas.
		List<PatrimonioDto> patrimoniosSelecionados = requisicaoBensAlienadosDto.getPatrimoniosDtoLista();
		// size counts selected assets not yet found in patrimoniosLista; the scan stops once it
		// reaches 0. Example: 2 selected assets at positions 0 and 3 end the scan after position
		// 3.
		int size = patrimoniosSelecionados != null ? patrimoniosSelecionados.size() : 0;
		
		if(patrimoniosSelecionados != null && patrimoniosSelecionados.size() != 0){
			for(PatrimonioDto patrimonioDto_temp:patrimoniosLista){
				for(PatrimonioDto patrimonio_selecionado : patrimoniosSelecionados){
					if(patrimonioDto_temp.equals(patrimonio_selecionado)){
						patrimonioDto_temp.setCheck(Boolean.FALSE);
						size -= 1;
						break;
					}
				}
				
				if(size == 0){
					break;
				}
			}
		}
		// After the check marks are cleared, the selection, the search exclusions and the search
		// filters are all reset, so the next search starts from nothing.
		requisicaoBensAlienadosDto.setPatrimoniosDtoLista(new ArrayList<PatrimonioDto>());
		idExcluidosDaPesquisa = new ArrayList<Long>();
		registroBuscasDto = new RegistroBuscasDto();
	}
	
	/**
	 * Ends the conversation before the redirect to the list view, discarding its state.
	 */
	@End(beforeRedirect=true)
	public String startConversation(){
		return START_PAGE;
	}
	
	@End(beforeRedirect=true)
	public void clearConversation(){
		patrimonioDto = new PatrimonioDto();
		requisicaoBensAlienadosDto = new RequisicaoBensAlienadosDto();
	}
	
	/**
	 * Joins or starts a conversation and empties every piece of form state before showing the
	 * form.
	 */
	@Begin(join=true)
	public String formConversation(){
		patrimonioDto = new PatrimonioDto();
		requisicaoBensAlienadosDto = new RequisicaoBensAlienadosDto();
		patrimoniosLista = new ArrayList<PatrimonioDto>();
		idExcluidosDaPesquisa = new ArrayList<Long>();
		return START_FORM_PAGE;
	}
}
