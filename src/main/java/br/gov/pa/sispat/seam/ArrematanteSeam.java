/*
 * Backs the arrematante list and form pages inside a Seam conversation. buscar fills
 * arrematanteDtoLista through the leilao facade, selecionar copies the chosen row into
 * arrematanteDto, and cadastrar, alterar and excluir send that DTO to the same facade after
 * stamping it with the session passport. Every facade call is wrapped so that any Throwable is
 * logged and handed to seamTreatment, so none of the declared exceptions ever leave these methods.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.ArrematanteDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.ui.combos.TipoPessoa;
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

@Scope(ScopeType.CONVERSATION) @Name("arrematanteAction")
public class ArrematanteSeam extends AbstractSeam{

	/**
	 * Injected on demand and outjected back, so the form page and this component share one
	 * instance during the conversation.
	 */
	@In(create = true, required = false) @Out(required = false)
	ArrematanteDto arrematanteDto;


	/**
	 * Outjected as a JSF data model; the row the user picks arrives in arrematanteDtoSelecionado.
	 */
	@DataModel
	List<ArrematanteDto> arrematanteDtoLista;

	@DataModelSelection("arrematanteDtoLista")
	ArrematanteDto arrematanteDtoSelecionado;

	@In(create = true, required = false) @Out(required = false)
	LeilaoBuscasDto leilaoBuscasDto;

	private static final String START_PAGE = "/leilao/arrematante/arrematante_lista.xhtml";

	private static final String FORM_PAGE = "/leilao/arrematante/arrematante_form.xhtml";


	public void cadastrar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{

		try {

			// The session passport goes on the DTO before each facade call; every facade-calling
			// method here starts this way.
			arrematanteDto.setPassaporte(sessionInformations.getPassaporte());

			this.getLeilaoFacadeLocal().cadastrarArrematante(arrematanteDto);

			seamTreatment.addInfoMessage("O Arrematante foi cadastrado com sucesso.");

		}  catch (Throwable e) {

			log.info(this.getClass().getName() + ": Throwable: pilha:");

			seamTreatment.tratar(e);



		} 

	}

	public String alterar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{

		try {

			arrematanteDto.setPassaporte(sessionInformations.getPassaporte());

			this.getLeilaoFacadeLocal().alterarArrematante(arrematanteDto);

			seamTreatment.addInfoMessage("O Arrematante foi alterado com sucesso.");

			// On success the list page is the outcome; the catch path falls through to null, which
			// in JSF keeps the current view with its messages.
			return START_PAGE;

		}  catch (Throwable e) {

			log.info(this.getClass().getName() + ": Throwable: pilha:");

			seamTreatment.tratar(e);

		}

		return null;

	}

	/**
	 * With join=true a running long conversation is reused, so repeated searches keep the same
	 * list.
	 */
	@Begin(join=true)
	public void buscar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{

		try {

			leilaoBuscasDto.setPassaporte(sessionInformations.getPassaporte());

			arrematanteDtoLista = this.getLeilaoFacadeLocal().buscarArrematantes(leilaoBuscasDto);

			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(arrematanteDtoLista));  

		}  catch (Throwable e) {

			log.info(this.getClass().getName() + ": Throwable: pilha:");

			seamTreatment.tratar(e);



		} 

	}

	public void excluir() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{

		try {

			arrematanteDto.setPassaporte(sessionInformations.getPassaporte());

			this.getLeilaoFacadeLocal().excluirArrematante(arrematanteDto);

			// The row is dropped from the list only after the facade call returns, and List.remove
			// matches it by equals.
			arrematanteDtoLista.remove(arrematanteDto);

			seamTreatment.addInfoMessage("O Arrematante foi excluído com sucesso.");

		}  catch (Throwable e) {

			log.info(this.getClass().getName() + ": Throwable: pilha:");

			seamTreatment.tratar(e);

		}

	}

	public void selecionar(){

		arrematanteDto = arrematanteDtoSelecionado;

	}

	/**
	 * Clears every document field when the person type changes, so values typed for one type are
	 * not sent with the other.
	 */
	public void switchTipoPessoa() {

		arrematanteDto.setCpf(null);

		arrematanteDto.setRg(null);

		arrematanteDto.setCnpj(null);

	}

	/**
	 * Ends the conversation before redirecting to the list page, leaving a fresh DTO defaulted to
	 * PESSOA_FISICA.
	 */
	@End(beforeRedirect=true)
	public String startConversation() {

		arrematanteDto = new ArrematanteDto();

		arrematanteDto.setTipoPessoa(TipoPessoa.PESSOA_FISICA);

		return START_PAGE;

	}

	/**
	 * Starts or joins a conversation so the blank form's DTO outlives the navigation to FORM_PAGE.
	 */
	@Begin(join = true)
	public String formConversation()  {

		arrematanteDto = new ArrematanteDto();

		arrematanteDto.setTipoPessoa(TipoPessoa.PESSOA_FISICA);

		return FORM_PAGE;

	}


}
