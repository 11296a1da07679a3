/*
 * Drives the evaluation of patrimonio items. startFormConversation and formConversation open a
 * conversation and seed avaliacaopatrimonioDto, formConversation also attaching the chosen
 * PatrimonioDto. selecionarComissao then puts a commission on its laudo, and cadastrar or alterar
 * send it to the registro facade. buscar fills the data model that selecionar reads back from.
 * Errors are caught as Throwable and passed to a private seamTreatment, so nothing is logged here
 * and none of the declared exceptions escape.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.AvaliacaoPatrimonioDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.ComissaoAvaliacao;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;

@Deprecated
public class AvaliacaoPatrimonioSeam extends AbstractSeam{

	@In(create = true, required = false) @Out(required = false)
	AvaliacaoPatrimonioDto avaliacaopatrimonioDto;


	@DataModel
	List<AvaliacaoPatrimonioDto> avaliacaopatrimonioDtoLista;

	@DataModelSelection("avaliacaopatrimonioDtoLista")
	AvaliacaoPatrimonioDto avaliacaopatrimonioDtoSelecionado;

	@In(create = true, required = false) @Out(required = false)
	ApoioBuscasDto apoioBuscasDto;

	/**
	 * Shadows the protected seamTreatment inherited from AbstractSeam; every message raised in
	 * this class goes through this separate instance.
	 */
	private SeamTreatment seamTreatment = new SeamTreatment();

	private static String START_PAGE = "/avaliacao_bem/avaliacao_bem_inservivel/inserviveis_avaliados_lista.xhtml";

	private static String START_FORM_PAGE = "/avaliacao_bem/avaliacao_bem_inservivel/inserviveis_avaliaveis_lista.xhtml";

	private static String FORM_PAGE = "/avaliacao_bem/avaliacao_bem_inservivel/avaliacao_form.xhtml";


	public void cadastrar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{

		try { 

			avaliacaopatrimonioDto.setPassaporte(sessionInformations.getPassaporte());

			// Unlike alterar, creation also stores the user's entidade administrativa, read from
			// the session's user DTO.
			avaliacaopatrimonioDto.setEntidadeAdministrativaUsuario(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			
			this.getRegistroFacade().cadastrarAvaliacaoPatrimonio(avaliacaopatrimonioDto);

			seamTreatment.addInfoMessage("Avaliação de patrimônio cadastrada com sucesso.");

		}  catch (Throwable e) {

			/**use o seamTreatment para tratar mensagens de erro do ambiente web JSF **/
			seamTreatment.tratar(e);

		}

	}

	public void alterar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{

		try {

			avaliacaopatrimonioDto.setPassaporte(sessionInformations.getPassaporte());

			this.getRegistroFacade().alterarAvaliacaoPatrimonio(avaliacaopatrimonioDto);

			seamTreatment.addInfoMessage("Avaliação de patrimônio alterada com sucesso.");

		}  catch (Throwable e) {

			/**use o seamTreatment para tratar mensagens de erro do ambiente web JSF **/
			seamTreatment.tratar(e);

		}

	}

	@Begin(join=true)
	public void buscar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException{

		try {
			// The search DTO carries both the passport and the user's entidade administrativa from
			// the session before the facade is queried.
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			
			apoioBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());

			// The result replaces the outjected data model, and a message built from that list is
			// added on the following line.
			avaliacaopatrimonioDtoLista = this.getRegistroFacade().buscarAvaliacaoPatrimonios(apoioBuscasDto);

			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(avaliacaopatrimonioDtoLista));

		} catch (Throwable e) {

			/**use o seamTreatment para tratar mensagens de erro do ambiente web JSF **/
			seamTreatment.tratar(e);

		}

	}

	public void selecionar(){

		avaliacaopatrimonioDto = avaliacaopatrimonioDtoSelecionado;

	}

	/**
	 * Joins the running conversation and writes the commission into the laudo of the DTO being
	 * edited, so formConversation or selecionar must have set avaliacaopatrimonioDto first.
	 */
	@Begin(join=true)
	public void selecionarComissao(ComissaoAvaliacao comissaoAvaliacao){

		avaliacaopatrimonioDto.getLaudoAvaliacaoDto().setComissaoAvaliacao(comissaoAvaliacao);

	}

	/**
	 * Ends the conversation before redirecting to START_PAGE and leaves an empty DTO for the next
	 * use.
	 */
	@End(beforeRedirect=true)
	public String startConversation() {

		avaliacaopatrimonioDto = new AvaliacaoPatrimonioDto();

		return START_PAGE;

	}

	@Begin(join = true)
	public String startFormConversation() {

		avaliacaopatrimonioDto = new AvaliacaoPatrimonioDto();

		return START_FORM_PAGE;

	}

	/**
	 * Seeds a fresh DTO with the given patrimonio; if that step throws, the error goes to
	 * seamTreatment and the outcome is an empty string instead of FORM_PAGE.
	 */
	@Begin(join = true)
	public String formConversation(PatrimonioDto patrimonioDto)  {
		try {
			
			avaliacaopatrimonioDto = new AvaliacaoPatrimonioDto();
			
			avaliacaopatrimonioDto.setPatrimonioDto(patrimonioDto);
	
			return FORM_PAGE;
		} catch (Throwable e) {

			/**use o seamTreatment para tratar mensagens de erro do ambiente web JSF **/
			seamTreatment.tratar(e);
			
			return "";

		}


	}

}
