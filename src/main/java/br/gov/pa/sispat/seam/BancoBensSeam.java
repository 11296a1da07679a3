/*
 * Backs the asset-bank pages in a Seam conversation: each action puts the session passport on a
 * DTO, calls the registry facade, and reports the outcome through seamTreatment, which also
 * receives any Throwable instead of letting it reach the page. Search actions fill
 * bancoBensDtoLista. The row the user clicks arrives in bancoBensDtoSelecionado, and the
 * selecionar* actions copy it into bancoBensDto and patrimonio for the form and request pages. An
 * asset is first located with localizarPatrimonio or selecionarPatrimonio and then attached by
 * cadastrar. selecionar and selecionarAlteracao keep a snapshot that cancelar restores after a
 * failed alterar, while returnToList and getRedirecionamento(4) write the edited object back into
 * the listed results.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.BancoBensDto;
import br.gov.pa.sispat.dto.buscas.BancoBensBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.RegistroView;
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

/**
 * Classe que representa a controladora da interface para os métodos do objeto de
 * negócio BancoBensDto
 * 
 */
@Scope(ScopeType.CONVERSATION)
@Name("bancoBensAction")
public class BancoBensSeam extends AbstractSeam {

	/**
	 * Form object shared with the pages through the Seam context; the selecionar* actions reassign
	 * it, and each facade call replaces it with the object it returns.
	 */
	@In(create = true, required = false) @Out(required = false)
	BancoBensDto bancoBensDto;

	/**
	 * Search results exposed to the view as a JSF data model; null until buscar or
	 * buscarParaRequisicao runs.
	 */
	@DataModel
	List<BancoBensDto> bancoBensDtoLista;

	/**
	 * Row the user clicked in bancoBensDtoLista, set by Seam before the action that reads it runs.
	 */
	@DataModelSelection(value = "bancoBensDtoLista")
	BancoBensDto bancoBensDtoSelecionado;

	/**
	 * Registration number typed for lookup; localizarPatrimonio clears it on success, and
	 * outjection pushes the cleared value back to the page.
	 */
	@In(create = true, required = false) @Out(required = false)
	String numeroRegistro;

	/**
	 * Asset found by the locate actions and attached to the DTO by cadastrar; set to null when a
	 * lookup fails.
	 */
	@In(create = true, required = false) @Out(required = false)
	Patrimonio patrimonio;

	/**
	 * Search filters for the asset-bank list; they also carry the registration number to the asset
	 * lookups.
	 */
	@In(create = true, required = false)
	BancoBensBuscasDto bancoBensBuscasDto;

	@In(create = true, required = false) @Out(required = false)
	RegistroViewBuscasDto registroViewBuscasDto;

	/**
	 * Registry rows found by buscarPatrimonio; selecionarPatrimonio receives one of them.
	 */
	@DataModel
	List<RegistroView> registroViewLista;

	/**
	 * Snapshot filled by selecionar and selecionarAlteracao; if neither ran it is null when
	 * cancelar reads it.
	 */
	BancoBensDto bancoBensDtoUnmodifield;

	/**
	 * Raised only by selecionarAlteracao(4); lowered by excluir, startConversation, returnToList,
	 * cancelar and several failure paths, and read by the page through getShowDeleteBanco.
	 */
	Boolean showDeleteBanco = false;


	/**
	 * Método padrão para cadastrar
	 * 
	 * @return
	 * @throws NegocioException
	 * @throws SistemaException
	 * @throws InternalException
	 */
	public String cadastrar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		// On success formConversation blanks the form for the next entry; on failure the null
		// outcome keeps the current page with the typed data.
		try {
			bancoBensDto.setPassaporte(sessionInformations.getPassaporte());
			// patrimonio is whatever the last lookup left, and null if that lookup failed.
			bancoBensDto.setPatrimonio(patrimonio);
			bancoBensDto = getRegistroFacade().cadastrarBancoBens(bancoBensDto);
			seamTreatment.addInfoMessage("O Banco de Bens foi cadastrado com sucesso.");
			formConversation();
			return FORM_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
		return null;
	}

	public String alterar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		try {
			bancoBensDto.setPassaporte(sessionInformations.getPassaporte());
			// The returned object replaces the form object, so the page shows what the facade gave
			// back.
			bancoBensDto = getRegistroFacade().alterarBancoBens(bancoBensDto);
			seamTreatment.addInfoMessage("O BancoBens foi alterado com sucesso.");
			return START_PAGE;

		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			// Tells cancelar to restore the snapshot, because the failed edit may already have
			// changed the listed row in place.
			failValidation = true;
			return null;
		}

	}

	public void requisitar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		try {
			bancoBensDto.setPassaporte(sessionInformations.getPassaporte());
			bancoBensDto = getRegistroFacade().requisitarBancoBens(bancoBensDto);
			seamTreatment.addInfoMessage("Requisição incluíca com sucesso.");
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	public void removerRequisicao() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		try {
			bancoBensDto.setPassaporte(sessionInformations.getPassaporte());
			getRegistroFacade().removerRequisicao(bancoBensDto);
			seamTreatment.addInfoMessage("Requisição removida com sucesso.");
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	@Begin(join=true)
	public void autorizarRequisicao() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		try {
			bancoBensDto.setPassaporte(sessionInformations.getPassaporte());
			bancoBensDto = getRegistroFacade().autorizarBancoBens(bancoBensDto);
			seamTreatment.addInfoMessage("Requisição autorizada com Sucesso.");
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	@Begin(join=true)
	public void negarRequisicao() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		try {
			bancoBensDto.setPassaporte(sessionInformations.getPassaporte());
			bancoBensDto = getRegistroFacade().negarBancoBens(bancoBensDto);
			seamTreatment.addInfoMessage("Requisição negada com sucesso.");
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	@Begin(join=true)
	public void buscar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			bancoBensBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			bancoBensDtoLista = getRegistroFacade().buscarBancoBens(bancoBensBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(bancoBensDtoLista));
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	@Begin(join=true)
	public void buscarParaRequisicao() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			bancoBensBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// Runs a different facade query over the same filters; its rows land in the same list
			// that buscar fills.
			bancoBensDtoLista = getRegistroFacade().buscarBancoBensParaRequisicao(bancoBensBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(bancoBensDtoLista));
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	@Begin(join=true)
	public void localizarPatrimonio() {
		try {
			bancoBensBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// The lookup key comes from the typed field here, while selecionarPatrimonio takes it
			// from a registry row.
			bancoBensBuscasDto.setNumeroRegistro(numeroRegistro);
			patrimonio = getRegistroFacade().selecionarPatrimonioBancoBens(bancoBensBuscasDto);
			// Cleared only on success, so a number that failed stays in the field for correction.
			numeroRegistro = null;
		} catch (Throwable e) {
			// Drops any earlier asset so cadastrar does not attach a stale one.
			patrimonio = null;
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * @param registro
	 */
	@Begin(join=true)
	public void selecionarPatrimonio(RegistroView registro) {
		try {
			bancoBensBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// Overwrites any number the previous lookup left in the search filters.
			bancoBensBuscasDto.setNumeroRegistro(registro.getNumeroRegistro());
			patrimonio = getRegistroFacade().selecionarPatrimonioBancoBens(bancoBensBuscasDto);
			numeroRegistro = null;
		} catch (Throwable e) {
			patrimonio = null;
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	@Begin(join=true)
	public void buscarPatrimonio() {
		try {
			registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			registroViewLista = getRegistroFacade().buscarRegistrosView(registroViewBuscasDto);
		} catch (Throwable e) {
			patrimonio = null;
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * @return
	 * @throws NegocioException
	 * @throws SistemaException
	 * @throws InternalException
	 */
	public String excluir() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		try {
			bancoBensDto.setPassaporte(sessionInformations.getPassaporte());
			getRegistroFacade().excluirBancoBens(bancoBensDto);
			// Removal matches bancoBensDto against the listed rows with equals; after selecionar
			// the form object is the listed row itself.
			bancoBensDtoLista.remove(bancoBensDto);
			showDeleteBanco = false;
			seamTreatment.addInfoMessage("O BancoBens foi Excluído com Sucesso.");
			return START_PAGE;
		} catch (Throwable e) {
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
			return null;
		}
	}

	@Begin(join=true)
	public void selecionar() {
		try {
			// No copy is made: the form edits the listed row itself, which is why the snapshot
			// below is taken.
			bancoBensDto=bancoBensDtoSelecionado;
			patrimonio = bancoBensDtoSelecionado.getPatrimonio();
			bancoBensDtoUnmodifield = new BancoBensDto();
			bancoBensDtoUnmodifield.adapt(bancoBensDto);
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}

	}

	/**
	 * @param tipoRedirecionamento
	 * @return
	 */
	@Begin(join=true)
	public String selecionarAlteracao(int tipoRedirecionamento) {
		try {
			bancoBensDtoSelecionado.setPassaporte(sessionInformations.getPassaporte());
			// Reloads the row through the facade, so from here bancoBensDto is the reloaded object
			// rather than the listed row.
			bancoBensDto = getRegistroFacade().selecionarBancoBensParaAlteracao(bancoBensDtoSelecionado);
			// Read before the next line swaps the selection for the reloaded object.
			patrimonio = bancoBensDtoSelecionado.getPatrimonio();
			bancoBensDtoSelecionado = bancoBensDto;
			bancoBensDtoUnmodifield = new BancoBensDto();
			bancoBensDtoUnmodifield.adapt(bancoBensDto);
			String pagerReturn = "";
			
			// Picks the page for the caller: 1 edit, 2 authorization, 3 request form, and 4 stays
			// on the list with showDeleteBanco raised; any other value, such as 0, returns null
			// and keeps the current page.
			switch(tipoRedirecionamento){
				case 1: pagerReturn = "/banco_bens/banco_bens/banco_bens_alteracao.xhtml"; break;
				case 2: pagerReturn = "/banco_bens/banco_bens/banco_bens_autorizacao.xhtml"; break;
				case 3: pagerReturn = "/banco_bens/requisicao/requisicao_banco_form.xhtml"; break;
				case 4: showDeleteBanco = true; pagerReturn = START_PAGE; break;
				default: pagerReturn = null; break;
			}
			return pagerReturn;

		} catch (Throwable e) {
			// A failed load must not leave the delete flag raised by an earlier selection.
			showDeleteBanco = false;
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
		return null;
	}

	/**
	 * @return
	 */
	@Begin(join=true)
	public String selecionarAlteracaoRequisicao() {
		try {
			bancoBensDtoSelecionado.setPassaporte(sessionInformations.getPassaporte());
			// Uses the listed row as it is, without a facade reload.
			bancoBensDto = bancoBensDtoSelecionado;
			patrimonio = bancoBensDtoSelecionado.getPatrimonio();
			return "/banco_bens/requisicao/requisicao_banco_form.xhtml";

		} catch (Throwable e) {
			showDeleteBanco = false;
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
		return null;
	}

	@Begin(join=true)
	public void selecionarRemoverRequisicao() {
		try {
			bancoBensDtoSelecionado.setPassaporte(sessionInformations.getPassaporte());
			// The reloaded object becomes bancoBensDto, which is the object removerRequisicao
			// sends to the facade.
			bancoBensDto = getRegistroFacade().selecionarBancoBensParaAlteracaoRequisicao(bancoBensDtoSelecionado);
			patrimonio = bancoBensDtoSelecionado.getPatrimonio();

		} catch (Throwable e) {
			showDeleteBanco = false;
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * 
	 * @return
	 */
	 @End(beforeRedirect=true)
	public String startConversation(int tipoRedirecionamento) {
		// Resets the form state, and the conversation ends before the redirect, so the next
		// request starts a fresh one; the page comes from getRedirecionamento.
		numeroRegistro = null;
		bancoBensDto = new BancoBensDto();
		patrimonio = new Patrimonio();
		showDeleteBanco = false;
		return getRedirecionamento(tipoRedirecionamento);
	}
	 @Begin(join=true)
		public String returnToList() {
			numeroRegistro = null;
			patrimonio = new Patrimonio();
			showDeleteBanco = false;
			
			// substitui na lista o item editado pela versão atual
			if (bancoBensDtoLista!=null){
				for (BancoBensDto banco: bancoBensDtoLista){
					// Rows are matched by id, so a reloaded object from selecionarAlteracao still
					// replaces its row; the list itself stays the same and only that element is
					// set.
					if (banco.getId().equals(bancoBensDto.getId())){
		                bancoBensDtoLista.set(bancoBensDtoLista.indexOf(banco), bancoBensDto);
					}
				}
			}
			return START_PAGE;
		}

	 @End
	public String formConversation() {
		// Called by cadastrar after a save so the next entry starts blank.
		bancoBensDto = new BancoBensDto();
		numeroRegistro = null;
		patrimonio = new Patrimonio();
		return FORM_PAGE;
	}

	@Begin(join=true)
	public String cancelar(int tipoRedirecionamento) {
		try {
			numeroRegistro = null;
			patrimonio = new Patrimonio();
			showDeleteBanco = false;
			// failValidation is set only by a failed alterar; then the selected row, which the
			// form changed in place, gets back the snapshot taken when the row was selected.
			if(failValidation){
				bancoBensDto.adapt(bancoBensDtoUnmodifield);
				// Reset so that a later cancel without a failed edit does not restore the snapshot
				// again.
				failValidation=false;
			}
			return getRedirecionamento(tipoRedirecionamento);
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}

	private String getRedirecionamento(int tipoRedirecionamento) {
		String pagerReturn = "";
		switch(tipoRedirecionamento){
			// Example: 1 returns the asset-bank list, 2 and 3 return the request list, and 4 also
			// writes bancoBensDto back into the search results by id before going to the request
			// list; other values give null.
			case 1: pagerReturn = START_PAGE; break;
			case 2: pagerReturn = "/banco_bens/requisicao/requisicao_banco_lista.xhtml"; break;
			case 3: pagerReturn = "/banco_bens/requisicao/requisicao_banco_lista.xhtml"; break;
			case 4: 
				if (bancoBensDtoLista!=null){
					for (BancoBensDto banco: bancoBensDtoLista){
						if (banco.getId().equals(bancoBensDto.getId())){
			                bancoBensDtoLista.set(bancoBensDtoLista.indexOf(banco), bancoBensDto);
						}
					}
				}
				pagerReturn = "/banco_bens/requisicao/requisicao_banco_lista.xhtml"; break;
			default: pagerReturn = null; break;
		}
		return pagerReturn;
	}

	private final static String START_PAGE = "/banco_bens/banco_bens/banco_bens_lista.xhtml";
	private final static String FORM_PAGE = "/banco_bens/banco_bens/banco_bens_form.xhtml";
	
	public Boolean getShowDeleteBanco() {
		return showDeleteBanco;
	}

	public void setShowDeleteBanco(Boolean showDeleteBanco) {
		this.showDeleteBanco = showDeleteBanco;
	}
}
