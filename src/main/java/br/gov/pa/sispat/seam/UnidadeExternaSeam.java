/*
 * Backs the external unit screens in a conversation: registering, editing, deleting and searching
 * units, and linking or unlinking the logged-in user's organ to a unit. Each action puts the
 * session passport on a DTO, delegates to getTabelaApoioFacade(), then refills the outjected lists
 * or the DTO. Every action that calls the facade catches Throwable and hands it to
 * seamTreatment.tratar, so errors become messages instead of propagating. unidadeExternaDto is the
 * shared editing state. selecionar and buscarEntidadeExternaOrgaosLista replace it with the row
 * chosen in the list, and selecionar also keeps a copy that cancelar restores after a failed
 * alterar.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.EntidadeExternaOrgaoDto;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.util.data.DataUtil;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.ui.combos.TipoPessoa;
import br.gov.pa.sispat.util.ui.combos.TipoPessoaBusca;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.ArrayList;
import java.util.Date;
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

@Name("unidadeExternaAction")
@Scope(ScopeType.CONVERSATION)
public class UnidadeExternaSeam extends AbstractSeam {

	/**
	 * Created when absent and outjected back to the conversation, so the form and every action in
	 * this conversation work on the same instance.
	 */
	@In(create = true, required = false)
	@Out(required = false, scope = ScopeType.CONVERSATION)
	UnidadeExternaDto unidadeExternaDto;

	/**
	 * Snapshot taken by selecionar; cancelar copies it back into unidadeExternaDto only when the
	 * last alterar failed.
	 */
	UnidadeExternaDto unidadeExternaDtoUnmodifeld;

	/**
	 * Exposed to the view as a JSF DataModel; the row the user acts on is injected into
	 * unidadeExternaDtoSelecionado.
	 */
	@DataModel
	List<UnidadeExternaDto> unidadeExternaDtoLista;

	@DataModelSelection("unidadeExternaDtoLista")
	UnidadeExternaDto unidadeExternaDtoSelecionado;

	/**
	 * Links between the current unit and organs, reloaded after vincular, desativarVinculo and
	 * buscarEntidadeExternaOrgaosLista.
	 */
	@DataModel
	List<EntidadeExternaOrgaoDto> vinculos;

	@DataModelSelection("vinculos")
	EntidadeExternaOrgaoDto vinculoSelecionado;

	/**
	 * Page scope means the search filters held here last only for the current page.
	 */
	@In(create = true, required = false)
	@Out(required = false, scope = ScopeType.PAGE)
	ApoioBuscasDto apoioBuscasDto;

	private static final String PAGE_UNIDADE_EXTERNA_LISTA_OPERACIONAL = "/tabelas_operacionais/unidade_externa/unidade_externa_lista.xhtml";
	private static final String PAGE_UNIDADE_EXTERNA_FORM = "/tabelas_operacionais/unidade_externa/unidade_externa_form.xhtml";
	private static final String PAGE_UNIDADE_EXTERNA_ORGAO_VINCULO = "/tabelas_operacionais/unidade_externa/unidade_externa_vincular_orgao.xhtml";
	private static final String TEXT_BOTAO_VINCULAR = "Vincular Órgão do usuário à Unidade";
	private static final String TEXT_BOTAO_ATIVACAO_VINCULO = "Ativar Vínculo com Unidade";
	private static final String TEXT_TITLE_VINCULO = "Víncular o Órgão do usuário a esta Unidade";
	private static final String TEXT_TITLE_ATIVACAO_VINCULO = "Ativar o vínculo com esta Unidade";

	public String cadastrar() {
		try {

			unidadeExternaDto
					.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().cadastrarUnidadeExterna(unidadeExternaDto);

			seamTreatment
					.addInfoMessage("Unidade Externa cadastrada com sucesso.");

			cleanDto();

			return PAGE_UNIDADE_EXTERNA_FORM;

		} catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
		}

		// Reached only after an exception; the empty outcome replaces the form path.
		return new StringBuilder().toString();
	}

	/**
	 * Edição de uma Unidade Externa.
	 */
	@Begin(join = true)
	public String alterar() {
		try {

			unidadeExternaDto
					.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().alterar(unidadeExternaDto);

			// The DTO is replaced only after the facade call succeeds, so a failure leaves the
			// user's edits in place.
			cleanDto();

			seamTreatment
					.addInfoMessage("Unidade Externa alterada com sucesso.");

			return PAGE_UNIDADE_EXTERNA_LISTA_OPERACIONAL;

		} catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
			// Lets cancelar restore the snapshot from selecionar. cadastrar never sets this flag.
			failValidation = true;
			return new StringBuilder().toString();
		}
	}

	/**
	 * Efetua o vínculo do órgão do usuário logado com uma Unidade Externa.
	 */
	@Begin(join = true)
	public String vincular() {
		try {

			unidadeExternaDto
					.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().vincular(unidadeExternaDto);

			// Reloads the links so the table shows the new record.
			// verificarBotaoVinculacaoAtivacao then switches the buttons to the active-link state.
			vinculos = getTabelaApoioFacade()
					.buscarEntidadeExternaOrgaoLista(unidadeExternaDto);

			verificarBotaoVinculacaoAtivacao();

			seamTreatment.addInfoMessage("órgão: "
					+ sessionInformations.getUsuarioSispatDto()
							.getEntidadeAdministrativa().getDescricao()
					+ " vinculado com sucesso a Unidade Externa.");

		} catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
		}

		// The link page is returned on both success and failure, so an error is shown on the same
		// screen.
		return PAGE_UNIDADE_EXTERNA_ORGAO_VINCULO;
	}

	/**
	 * Desativa o vínculo do órgão do usuário logado com uma Unidade Externa.
	 */
	@Begin(join = true)
	public String desativarVinculo() {
		try {

			unidadeExternaDto
					.setPassaporte(sessionInformations.getPassaporte());
			getTabelaApoioFacade().desativarVinculo(unidadeExternaDto);

			verificarBotaoVinculacaoAtivacao();

			// Refreshes the table after deactivation, so the row's situation reflects the facade's
			// change.
			vinculos = getTabelaApoioFacade()
					.buscarEntidadeExternaOrgaoLista(unidadeExternaDto);

			verificarBotaoVinculacaoAtivacao();

			seamTreatment.addInfoMessage("Vínculo do órgão "
					+ sessionInformations.getUsuarioSispatDto()
							.getEntidadeAdministrativa().getDescricao()
					+ " Desativado com sucesso.");

		} catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
		}

		return PAGE_UNIDADE_EXTERNA_ORGAO_VINCULO;
	}

	/**
	 * Realiza a busca por uma lista de Unidades Externas.
	 */
	@Begin(join = true)
	public List<UnidadeExternaDto> buscar(UnidadeExternaDto unidadeExternaDto) {

		// The parameter shadows the field. The passport goes on the field, while the search runs
		// with the parameter; they are the same object only when the view passes the field.
		try {

			this.unidadeExternaDto.setPassaporte(sessionInformations
					.getPassaporte());

			unidadeExternaDtoLista = getTabelaApoioFacade()
					.buscarEntidadesExternas(unidadeExternaDto);

			// A null search type in the parameter falls back to NOME, so the page filter always
			// has a value.
			apoioBuscasDto
					.setTipoPessoaBusca(unidadeExternaDto.getTipoPessoaBusca() != null ? unidadeExternaDto
							.getTipoPessoaBusca() : TipoPessoaBusca.NOME);

			seamTreatment.addInfoMessage(SeamMessagesUtil
					.getMessageForReturnList(unidadeExternaDtoLista));

		} catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
		}

		// After an exception this returns whatever list the previous search left, possibly null.
		return unidadeExternaDtoLista;
	}

	/**
	 * Realiza a busca por uma lista de Unidades Externas Vinculadas.
	 */
	@Begin(join = true)
	public List<UnidadeExternaDto> buscarVinculadas(
			UnidadeExternaDto unidadeExternaDto) {

		try {

			this.unidadeExternaDto.setPassaporte(sessionInformations
					.getPassaporte());

			// Overwrites the caller's search type, so this search is always limited to the user's
			// organ.
			unidadeExternaDto.setTipoPessoaBusca(TipoPessoaBusca.DO_ORGAO);

			unidadeExternaDtoLista = getTabelaApoioFacade()
					.buscarEntidadesExternas(unidadeExternaDto);

			seamTreatment.addInfoMessage(SeamMessagesUtil
					.getMessageForReturnList(unidadeExternaDtoLista));

		} catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
		}

		return unidadeExternaDtoLista;
	}

	/**
	 * Realiza a busca pelos vínculos de órgãos da Unidade Externa
	 * selecionada.
	 */
	@Begin(join = true)
	public void buscarEntidadeExternaOrgaosLista() {

		try {

			unidadeExternaDto
					.setPassaporte(sessionInformations.getPassaporte());

			// The passport set above went on the previous DTO. The selected row gets its own
			// passport inside verificarBotaoVinculacaoAtivacao before any facade call.
			unidadeExternaDto = unidadeExternaDtoSelecionado;

			verificarBotaoVinculacaoAtivacao();

			vinculos = getTabelaApoioFacade()
					.buscarEntidadeExternaOrgaoLista(unidadeExternaDto);

			apoioBuscasDto.setTipoPessoaBusca(unidadeExternaDto
					.getTipoPessoaBusca());

			seamTreatment.addInfoMessage(SeamMessagesUtil
					.getMessageForReturnList(vinculos));

		} catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Realiza a busca por uma lista de Unidades Externas para doação.
	 */
	public void buscarUnidadesParaDoacao() {

		try {

			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());

			// Copies the gestor flag of the user's administrative entity into the search DTO. A
			// null anywhere in that chain ends in the catch block.
			if (sessionInformations.getUsuarioSispatDto()
					.getEntidadeAdministrativa().getIsGestor().asBoolean()) {
				apoioBuscasDto.setGestor(true);
			} else {
				apoioBuscasDto.setGestor(false);
			}

			unidadeExternaDtoLista = getTabelaApoioFacade()
					.buscarUnidadesExternaParaDoacao(apoioBuscasDto);

			seamTreatment.addInfoMessage(SeamMessagesUtil
					.getMessageForReturnList(unidadeExternaDtoLista));

		} catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Realiza a busca por uma lista de Unidades Externas.
	 */
	public void buscarUnidadesExterna() {

		try {

			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			unidadeExternaDtoLista = getTabelaApoioFacade()
					.buscarUnidadesExternaByParameter(apoioBuscasDto);

			seamTreatment.addInfoMessage(SeamMessagesUtil
					.getMessageForReturnList(unidadeExternaDtoLista));

		} catch (Throwable e) {
			log.error("Pilha de exceções: ");
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Exclui uma Unidade Externa.
	 */
	public void excluir() {

		try {

			unidadeExternaDto
					.setPassaporte(sessionInformations.getPassaporte());

			getTabelaApoioFacade().excluirUnidadeExterna(unidadeExternaDto);

			// Removal depends on UnidadeExternaDto.equals. When selecionar ran first, this is the
			// very row object taken from the list.
			unidadeExternaDtoLista.remove(unidadeExternaDto);

			seamTreatment
					.addInfoMessage("A Unidade Externa foi excluída com sucesso.");

		} catch (Throwable e) {
			// Unlike the other handlers, this one does not log before delegating the error.
			seamTreatment.tratar(e);
		}
	}

	public void selecionar() {

		try {

			// Edits now go straight to the list row object. The copy below is the only unmodified
			// state kept.
			unidadeExternaDto = unidadeExternaDtoSelecionado;

			unidadeExternaDtoUnmodifeld = new UnidadeExternaDto();
			unidadeExternaDtoUnmodifeld.adapt(unidadeExternaDtoSelecionado);

		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Derives the link buttons from the current link record. With no record, the "Vincular" texts
	 * are set, the link button is shown and the deactivate button hidden. With ATIVO, only
	 * visibility flips: link hidden, deactivate shown, texts unchanged. With INATIVO, the
	 * activation texts are set, link shown and deactivate hidden. A null or any other situation
	 * leaves the DTO untouched. Checked exceptions propagate to the callers, which catch them.
	 */
	private void verificarBotaoVinculacaoAtivacao() throws InternalException,
			NegocioException, SistemaException {

		unidadeExternaDto.setPassaporte(sessionInformations.getPassaporte());

		EntidadeExternaOrgaoDto entidadeExternaOrgaoDto = getTabelaApoioFacade()
				.buscarEntidadeExternaOrgao(unidadeExternaDto);

		if (entidadeExternaOrgaoDto == null) {

			unidadeExternaDto.setTextBotaoVincular(TEXT_BOTAO_VINCULAR);
			unidadeExternaDto.setTextTitleVincular(TEXT_TITLE_VINCULO);
			unidadeExternaDto.setVisivelBotaoVincularOrgao(Boolean.TRUE);
			unidadeExternaDto.setVisivelBotaoDesativarOrgaoVinculo(Boolean.FALSE);

			return;
		}

		if (entidadeExternaOrgaoDto.getAtivo() != null) {
			if (entidadeExternaOrgaoDto.getAtivo().equals(Situacao.ATIVO)) {
				unidadeExternaDto
						.setVisivelBotaoVincularOrgao(Boolean.FALSE);
				unidadeExternaDto
						.setVisivelBotaoDesativarOrgaoVinculo(Boolean.TRUE);
			} else if (entidadeExternaOrgaoDto.getAtivo().equals(
					Situacao.INATIVO)) {
				unidadeExternaDto.setTextBotaoVincular(TEXT_BOTAO_ATIVACAO_VINCULO);
				unidadeExternaDto.setTextTitleVincular(TEXT_TITLE_ATIVACAO_VINCULO);
				unidadeExternaDto
						.setVisivelBotaoVincularOrgao(Boolean.TRUE);
				unidadeExternaDto
						.setVisivelBotaoDesativarOrgaoVinculo(Boolean.FALSE);
			}
		}
	}

	@Begin(join = true)
	public void alterarVisibilidadeFiltroBusca(TipoPessoaBusca tipoPessoaBusca) {

		// Uses non-short-circuit |; all three comparisons run, with the same result as ||. Any
		// other type, including null, hides the text filter.
		if (tipoPessoaBusca == TipoPessoaBusca.NOME
				| tipoPessoaBusca == TipoPessoaBusca.RESPONSAVEL
				| tipoPessoaBusca == TipoPessoaBusca.DO_ORGAO) {

			unidadeExternaDto.setVisivelFiltroBusca(true);
		} else {
			unidadeExternaDto.setVisivelFiltroBusca(false);
		}
	}

	/**
	 * Same defaults as formConversation: name search, individual person, CPF shown, CNPJ hidden,
	 * filter visible, situation ATIVO.
	 */
	public void cleanDto() {

		unidadeExternaDto = new UnidadeExternaDto();
		unidadeExternaDto.setTipoPessoaBusca(TipoPessoaBusca.NOME);
		unidadeExternaDto.setTipoPessoa(TipoPessoa.PESSOA_FISICA);
		unidadeExternaDto.setVisivelCpf(Boolean.TRUE);
		unidadeExternaDto.setVisivelCnpj(Boolean.FALSE);
		unidadeExternaDto.setVisivelFiltroBusca(true);
		unidadeExternaDto.setAtivo(Situacao.ATIVO);
	}

	/**
	 * Ends the current conversation before redirecting to the list, so the list page starts a
	 * fresh conversation state.
	 */
	@End(beforeRedirect = true)
	public String startConversation() {
		unidadeExternaDto = new UnidadeExternaDto();
		return PAGE_UNIDADE_EXTERNA_LISTA_OPERACIONAL;
	}

	@Begin(join = true)
	public String returnToList() {
		unidadeExternaDto = new UnidadeExternaDto();
		return PAGE_UNIDADE_EXTERNA_LISTA_OPERACIONAL;
	}

	@Begin(join = true)
	public String formConversation() {
		unidadeExternaDto = new UnidadeExternaDto();
		unidadeExternaDto.setTipoPessoaBusca(TipoPessoaBusca.NOME);
		unidadeExternaDto.setTipoPessoa(TipoPessoa.PESSOA_FISICA);
		unidadeExternaDto.setVisivelCpf(Boolean.TRUE);
		unidadeExternaDto.setVisivelCnpj(Boolean.FALSE);
		unidadeExternaDto.setVisivelFiltroBusca(true);
		unidadeExternaDto.setAtivo(Situacao.ATIVO);
		return PAGE_UNIDADE_EXTERNA_FORM;
	}

	@Begin(join = true)
	public String cancelar() throws InternalException {

		// Without a failed alterar, edits already made to the shared row object are not rolled
		// back.
		if (failValidation) {

			unidadeExternaDto.adapt(unidadeExternaDtoUnmodifeld);

			failValidation = false;
		}

		return "/tabelas_operacionais/unidade_externa/unidade_externa_lista.xhtml";

	}

	/**
	 * Formats a date with time for the view through DataUtil.
	 */
	public String converteData(Date date) {

		return DataUtil.converterDataParaFormatoCurtoComHora(date);
	}

	/**
	 * Resets both the edited DTO and the results list but keeps the search filters. limparBusca
	 * does the opposite: it resets filters and results but keeps the DTO.
	 */
	public void clean() {
		this.cleanDto();
		unidadeExternaDtoLista = new ArrayList<UnidadeExternaDto>();
	}

	public void limparBusca() {

		apoioBuscasDto = new ApoioBuscasDto();
		unidadeExternaDtoLista = new ArrayList<UnidadeExternaDto>();
	}

}
