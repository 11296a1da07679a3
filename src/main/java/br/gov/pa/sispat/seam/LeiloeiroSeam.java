/*
 * Backs the leiloeiro list and form pages inside one Seam conversation. leiloeiroDto is the record
 * being edited and leiloeiroDtoLista the search result shown in the table. The search methods fill
 * the list, selecionar copies the clicked row into leiloeiroDto, and cadastrar, alterar and
 * excluir first put the session passport on leiloeiroDto, then call the leilao facade. Results and
 * failures become page messages. startConversation and formConversation end the conversation and
 * return the page to show next.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.LeiloeiroDto;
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

@Scope(ScopeType.CONVERSATION)
@Name("leiloeiroAction")
public class LeiloeiroSeam extends AbstractSeam {
	
	/**
	 * Injected by name from the Seam context and created if absent, then outjected again, so the
	 * form pages always see whichever instance the methods last assigned here.
	 */
	@In(create=true, required=false)
	@Out(required=false)
	LeiloeiroDto leiloeiroDto;
	
	/**
	 * Exposed to JSF as a DataModel. It stays null until buscar or buscarParaLeilao has run in
	 * this conversation.
	 */
	@DataModel
	List<LeiloeiroDto> leiloeiroDtoLista;
	
	/**
	 * Seam sets this to the table row the user clicked before the action runs; selecionar reads
	 * it.
	 */
	@DataModelSelection("leiloeiroDtoLista")
	LeiloeiroDto leiloeiroDtoSelecionado;
	
	@In(create=true, required=false)
	@Out(required=false)
	LeilaoBuscasDto leilaoBuscasDto;
	
	
	private static final String START_PAGE = "/leilao/leiloeiro/leiloeiro_lista.xhtml";
	private static final String FORM_PAGE = "/leilao/leiloeiro/leiloeiro_form.xhtml";
	
	
	
	/**
	 * Every Throwable from the body is passed to seamTreatment.tratar, so whether anything reaches
	 * the caller depends on tratar, not on the throws clause.
	 */
	public void cadastrar()throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		try{
			leiloeiroDto.setPassaporte(sessionInformations.getPassaporte());
			getLeilaoFacadeLocal().cadastrarLeiloeiro(leiloeiroDto);
			seamTreatment.addInfoMessage("O Leiloeiro foi cadastrado com sucesso.");			
		}catch (Throwable e) {
			log.info(this.getClass().getName()+": "+"Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * A START_PAGE outcome sends the user back to the list after a successful update. Null keeps
	 * the form open, with its typed data, after a failure.
	 */
	public String alterar()throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		try{
			leiloeiroDto.setPassaporte(sessionInformations.getPassaporte());
			getLeilaoFacadeLocal().alterarLeiloeiro(leiloeiroDto);
			seamTreatment.addInfoMessage("O Leiloeiro foi alterado com sucesso.");			
			return START_PAGE;
		}catch (Throwable e) {
			log.info(this.getClass().getName()+": "+"Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}
	
	/**
	 * join=true reuses a conversation that is already running instead of starting a nested one, so
	 * repeated searches keep the same state.
	 */
	@Begin(join=true)
	public  void buscar()throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		try{
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			leiloeiroDtoLista =  getLeilaoFacadeLocal().buscarLeiloeiros(leilaoBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(leiloeiroDtoLista));
		}catch (Throwable e) {
			log.info(this.getClass().getName()+": "+"Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Same body as buscar. It is kept under a second action name.
	 */
	@Begin(join=true)
	public  void buscarParaLeilao()throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		try{
			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			leiloeiroDtoLista =  getLeilaoFacadeLocal().buscarLeiloeiros(leilaoBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(leiloeiroDtoLista));
		}catch (Throwable e) {
			log.info(this.getClass().getName()+": "+"Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}
	
	public void excluir()throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{
		try{
			leiloeiroDto.setPassaporte(sessionInformations.getPassaporte());
			getLeilaoFacadeLocal().excluirLeiloeiro(leiloeiroDto);
			// This runs only after the facade delete has succeeded, so a failure here still leaves
			// the stored record deleted. The entry is found through LeiloeiroDto.equals.
			leiloeiroDtoLista.remove(leiloeiroDto);
			seamTreatment.addInfoMessage("O Leiloeiro foi excluído com sucesso.");			
		}catch (Throwable e) {
			log.info(this.getClass().getName()+": "+"Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}
	
	public void selecionar(){
		// Assigns the same object, not a copy, so edits made in the form also change the row
		// object held in leiloeiroDtoLista.
		leiloeiroDto = leiloeiroDtoSelecionado;
	}
	
	/**
	 * Ends the conversation before the redirect so the list page opens in a fresh one; the new
	 * empty DTO is outjected for it.
	 */
	@End(beforeRedirect=true)
	public String startConversation(){
		leiloeiroDto = new LeiloeiroDto();
		return START_PAGE;
	}
	
	@End
	public String formConversation(){
		leiloeiroDto = new LeiloeiroDto();
		return FORM_PAGE;
	}

}
