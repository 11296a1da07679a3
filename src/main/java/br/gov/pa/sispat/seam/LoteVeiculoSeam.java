/*
 * Manages the LoteVeiculo lots of the auction held in leilaoDto and keeps that auction's lot list
 * in step with each facade write. cadastrar appends the stored lot, alterar replaces the entry
 * with the same id, and excluir removes it by id from both the auction's list and the search
 * result. buscar fills loteVeiculoDtoLista and opens the auction edit page. It is marked
 * @Deprecated.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.BemDto;
import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.LoteVeiculoDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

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

@Deprecated
@Scope(ScopeType.CONVERSATION)
@Name("loteVeiculoAction")
public class LoteVeiculoSeam extends AbstractSeam {
	
	/**
	 * The auction whose getLotesVeiculoDto list is edited in place. cadastrar and alterar need
	 * that list to be non-null, or the failure goes to tratar.
	 */
	@In(create=true, required=false)
	@Out(required=false)
	LeilaoDto leilaoDto;

	@In(create=true, required=false)
	@Out(required=false)
	LoteVeiculoDto loteVeiculoDto;
		
	@DataModel
	List<LoteVeiculoDto> loteVeiculoDtoLista;
		
	@DataModelSelection("loteVeiculoDtoLista")
	LoteVeiculoDto loteVeiculoDtoSelecionado;
	
	@In(create=true, required=false)
	@Out(required=false)
	BemDto bemDto;
	
	@In (create=true,required=false)@Out(required=false)
	LeilaoBuscasDto leilaoBuscasDto;	

	private static final String START_PAGE = "/leilao/lote_veiculo/lote_lista.xhtml";
	private static final String FORM_PAGE = "/leilao/lote_veiculo/lote_form.xhtml";
	private static final String LEILAO_UPDATE_PAGE = "/leilao/leilao/leilao_alteracao.xhtml";

	@Begin(join=true)
	public void cadastrar()throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		try{
						
			loteVeiculoDto.setPassaporte(sessionInformations.getPassaporte());
			// Links the lot to the current auction before it is persisted.
			loteVeiculoDto.setLeilaoDto(leilaoDto);
			loteVeiculoDto = getLeilaoFacadeLocal().cadastrarLoteVeiculo(loteVeiculoDto);
			// Appends the object the facade returned, and only after the facade call succeeded.
			leilaoDto.getLotesVeiculoDto().add(loteVeiculoDto);			
			seamTreatment.addInfoMessage("O LoteVeiculo foi cadastrado com Sucesso.");
		}catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(this.getClass().getName()+": "+"Throwable: pilha:");
		}
	}
	
	@Begin(join=true)
	public void alterar()throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		try{
			loteVeiculoDto.setPassaporte(sessionInformations.getPassaporte());
			loteVeiculoDto =  getLeilaoFacadeLocal().alterarLoteVeiculo(loteVeiculoDto);
			
			// replace the previous version of the lot in the auction's list
			for (int i = 0; i < leilaoDto.getLotesVeiculoDto().size(); i++) {
				// Each listed lot and the updated lot need non-null ids, since matching uses
				// getId().equals.
				if(leilaoDto.getLotesVeiculoDto().get(i).getId().equals(loteVeiculoDto.getId())){
					leilaoDto.getLotesVeiculoDto().remove(i);
					break;
				}
			}
			// The updated lot is appended at the end. For example, lots with ids [1,2,3], after
			// updating id 2, become [1,3,2]. If no id matched, nothing is removed and the list
			// grows by one.
			leilaoDto.getLotesVeiculoDto().add(loteVeiculoDto);
			seamTreatment.addInfoMessage("O LoteVeiculo foi alterado com Sucesso.");			
		}catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(this.getClass().getName()+": "+"Throwable: pilha:");
		}
	}

	@Begin(join=true)
	public String buscar()throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		try{
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			loteVeiculoDtoLista =  getLeilaoFacadeLocal().buscarLoteVeiculos(leilaoBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(loteVeiculoDtoLista));
			// Results are shown on the auction edit page rather than the lot list.
			return LEILAO_UPDATE_PAGE;
		}catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(this.getClass().getName()+": "+"Throwable: pilha:");
			return null;
		}
	}

	public void excluir()throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		try{
			loteVeiculoDto.setPassaporte(sessionInformations.getPassaporte());
			// Deletes the stored lot, then drops it from leilaoDto's lot list and loteVeiculoDtoLista.
			getLeilaoFacadeLocal().excluirLoteVeiculo(loteVeiculoDto);
			removerLote(leilaoDto.getLotesVeiculoDto(), loteVeiculoDto);
			removerLote(loteVeiculoDtoLista, loteVeiculoDto);
			seamTreatment.addInfoMessage("O LoteVeiculo foi Excluído com Sucesso.");			
		}catch (Throwable e) {
			seamTreatment.tratar(e);
			log.info(this.getClass().getName()+": "+"Throwable: pilha:");
		}
	}

	/**
	 * A null list is a no-op, which lets excluir run before any search. Only the first entry with
	 * a matching id is removed: for ids [4,7,7], removing 7 leaves [4,7].
	 */
	private void removerLote(List<LoteVeiculoDto> lotes, LoteVeiculoDto lote){
		if (lotes == null) {
			return;
		}
		for (int i = 0; i < lotes.size(); i++) {
			if (lotes.get(i).getId().equals(lote.getId())) {
				lotes.remove(i);
				break;
			}
		}
	}

	/**
	 * Shares the selected row object, so form edits also change the row in loteVeiculoDtoLista.
	 */
	public void selecionar(){
		loteVeiculoDto = loteVeiculoDtoSelecionado;
	}
	
	
	/**
	 * Ends the conversation before the redirect so the lot list starts fresh, with an empty lot
	 * outjected.
	 */
	@End(beforeRedirect=true)
	public String startConversation(){
		loteVeiculoDto = new LoteVeiculoDto();
		return START_PAGE;
	}
	
	@End
	public String formConversation(){
		loteVeiculoDto = new LoteVeiculoDto();
		return FORM_PAGE;
	}	

	/**
	 * Ends the conversation and clears the lot without choosing a page to show.
	 */
	@End
	public void cleanConversation(){
		loteVeiculoDto = new LoteVeiculoDto();
	}

}
