/*
 * Backs the internal-movement screens as a conversation-scoped Seam component. The search methods
 * put the session passport and other session data into apoioBuscasDto, pass it to the movements
 * facade and publish the result as the movimentacaoInternaDtoLista data model. The row the user
 * picks in that list is injected into movimentacaoInternaDtoSelecionado, and its id drives the
 * term lookup for printing or selection. termoMovimentacaoDto is shared with the page through
 * injection and outjection and carries the term being received. Most actions join an existing
 * long-running conversation or start one, and reenicio ends it before redirecting to the list
 * page.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.negocio.PerfilExecucao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.ReportGenerator;
import br.gov.prodepa.report.ReportUtil;
import br.gov.prodepa.report.TipoRelatorio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;
import org.jboss.seam.faces.FacesMessages;

@Scope(ScopeType.CONVERSATION)
@Name("movimentacaoInternaAction")
public class MovimentacaoInternaSeam extends AbstractSeam {

	/**
	 * Published to the page as a JSF data model. Each search replaces it, and the clearing methods
	 * reset it to an empty list, not null.
	 */
	@DataModel
	List<MovimentacaoInternaDto> movimentacaoInternaDtoLista;

	/**
	 * Seam sets this to the row the user acted on in movimentacaoInternaDtoLista;
	 * printTermoMovimentacao and selecionarTermoPorMovimentacaoId read its id.
	 */
	@DataModelSelection("movimentacaoInternaDtoLista")
	MovimentacaoInternaDto movimentacaoInternaDtoSelecionado;

	/**
	 * Search criteria shared with the page: created in the context if absent, injected before each
	 * call and outjected after it.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	ApoioBuscasDto apoioBuscasDto;

	/**
	 * The term being received or shown; receberTermo sets its temError flag on failure and
	 * fecharWarning clears it.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	TermoMovimentacaoDto termoMovimentacaoDto;

	/**
	 * Busca Movimentações internas.
	 */
	@Begin(join = true)
	public String buscar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		try {
			// The session passport is copied into the criteria before every facade call,
			// overwriting any earlier value.
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			movimentacaoInternaDtoLista = getMovimentacoesFacade().buscarMovimentacaoInternas(apoioBuscasDto);
			// SeamMessagesUtil builds the message text from the returned list.
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(movimentacaoInternaDtoLista));

			return "/movimentacao_bem/movimentacao_interna/movimentacao_interna_lista.seam";

		} catch (Throwable e) {
			// Any failure, errors included, goes to seamTreatment.tratar, and the null outcome
			// keeps the user on the current view.
			seamTreatment.tratar(e);
			return null;
		}

	}

	/**
	 * Busca Movimentações Empréstimo e Transferência para Recebimento de termo.
	 * @param perfilAcesso 1 para agente, 2 para operacional
	 */
	@Begin(join = true)
	public void buscarRecebimentoTermo(int perfilAcesso) {

		try {
			// Profile 1 maps to AGENTE and 2 to OPERACAIONAL; any other value leaves the profile
			// already held in apoioBuscasDto unchanged.
			if (perfilAcesso == 1) {
				apoioBuscasDto.setPerfilExecucao(PerfilExecucao.AGENTE);
			} else if (perfilAcesso == 2) {
				apoioBuscasDto.setPerfilExecucao(PerfilExecucao.OPERACAIONAL);
			}
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// Unlike buscar, this search also passes the session menu along with the passport.
			apoioBuscasDto.setMenu(sessionInformations.getMenu());
			movimentacaoInternaDtoLista = getMovimentacoesFacade().buscarParaRecebimentoDeTermoEmprestimoETransferencia(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(movimentacaoInternaDtoLista));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}

	}
	
	/**
	 * Busca Movimentações Internas de recebimento de retorno de bens da
	 * entidade administrativa do usuário.
	 */
	@Begin(join = true)
	public void buscarMovimentacoesDeRecebimentoDeRetornoDeBens() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		try {
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// The administrative entity of the session user is added to the criteria before the
			// search.
			apoioBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			movimentacaoInternaDtoLista = getMovimentacoesFacade().buscarMovimentacaoInternasDeRecebimentoDeretornoDeBens(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(movimentacaoInternaDtoLista));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}

	}
	
	/**
	 * Registers receipt of the term held in termoMovimentacaoDto, then returns the agent list page
	 * for profile 1 or the operational list page for any other value. On failure it sets temError,
	 * hands the cause to seamTreatment.tratar and returns null to stay on the current view.
	 */
	@Begin(join = true)
	public String receberTermo(int perfilAcesso) {
		try {
			termoMovimentacaoDto.setPassaporte(sessionInformations.getPassaporte());
			getRegistroFacade().receberTermoDeMovimentacao(termoMovimentacaoDto);
			seamTreatment.addInfoMessage("Termo " + termoMovimentacaoDto.getNumTermo() + " recebido com sucesso.");
			// After a successful receipt the list is emptied rather than searched again.
			movimentacaoInternaDtoLista = new ArrayList<MovimentacaoInternaDto>();
			termoMovimentacaoDto.setTemError(false);
			if (perfilAcesso == 1) {
				return "/movimentacao_bem/recebimento_termo_bem_interno/recebimento_termo_bem_interno_agente_lista.xhtml";
			} else {
				return "/movimentacao_bem/recebimento_termo_bem_interno/recebimento_termo_bem_interno_operacional_lista.xhtml";
			}

		} catch (Throwable e) {
			termoMovimentacaoDto.setTemError(true);
			seamTreatment.tratar(e);
			log.info(this.getClass().getName() + ": Throwable: pilha:");
			return null;
		}

	}

	/**
	 * Imprime o termo de movimentação interna.
	 * 
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws InternalException
	 * @throws SistemaException
	 */
	@Begin(join = true)
	public void printTermoMovimentacao() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		// The report parameters are the header image path, the subreport and image directories
		// resolved to real paths, and the term itself as TERMO_MOVIMENTACAO.
		Map<String, Object> parametros = new HashMap<String, Object>();

		// Imagem do Cabeçalho do report
		parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");

		// Passagem dos diretórios dos subreports relacionados ao report
		parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath("/movimentacao_bem/movimentacao_interna/jasper/"));

		// Localização do diretório das imagens do report
		parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/images/"));

		// This lookup runs outside the try block, so its exceptions reach the caller through the
		// throws clause instead of becoming page messages. It also replaces the outjected
		// termoMovimentacaoDto.
		termoMovimentacaoDto = getRegistroFacade().buscarTermoMovimentacaoPorMovimentacaoId(movimentacaoInternaDtoSelecionado.getId());

		try {

			parametros.put("TERMO_MOVIMENTACAO", termoMovimentacaoDto);

			List<Movimentacao> lista = termoMovimentacaoDto.getMovimentacoes();
			// The term's movement list becomes the report's data source, one record per
			// Movimentacao.
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);

			// Generates the termo_de_movimentacao_interna report as a PDF from the jasper
			// directory. The success message is added only if this call returns without throwing.
			ReportGenerator.print(dataSource, "/movimentacao_bem/movimentacao_interna/jasper/", "termo_de_movimentacao_interna", parametros, TipoRelatorio.PDF);
			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");

		} catch (IOException e) {
			// IOException, JRException and any other exception are handled the same way: the
			// exception message becomes a page message and the stack trace is printed.
			FacesMessages.instance().add(e.getMessage());
			e.printStackTrace();
		} catch (JRException e) {
			FacesMessages.instance().add(e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			FacesMessages.instance().add(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Loads the term of the selected row into termoMovimentacaoDto for display.
	 */
	@Begin(join = true)
	public void selecionarTermoPorMovimentacaoId() {
		try {
			// Pending messages are cleared first, so only the result of this selection is shown.
			// On failure termoMovimentacaoDto is emptied and the cause handled.
			FacesMessages.instance().clear();
			termoMovimentacaoDto = getRegistroFacade().buscarTermoMovimentacaoPorMovimentacaoId(movimentacaoInternaDtoSelecionado.getId());
		} catch (Exception e) {
			seamTreatment.addErrorMessage("Problema na seleção do termo");
			termoMovimentacaoDto = new TermoMovimentacaoDto();
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Replaces the criteria with a new object, which is outjected after the call, so the search
	 * form starts empty.
	 */
	public void limpar() {
		apoioBuscasDto = new ApoioBuscasDto();

	}

	public void limparLista() {
		this.movimentacaoInternaDtoLista = new ArrayList<MovimentacaoInternaDto>();
	}

	/**
	 * Ends the conversation before redirecting, which discards its state; the list is emptied
	 * first anyway.
	 */
	@End(beforeRedirect = true)
	public String reenicio() {
		this.movimentacaoInternaDtoLista = new ArrayList<MovimentacaoInternaDto>();
		return "/movimentacao_bem/movimentacao_interna/movimentacao_interna_lista.seam";

	}

	/**
	 * Clears the error flag set by a failed receberTermo.
	 */
	public void fecharWarning() {
		this.termoMovimentacaoDto.setTemError(false);
	}

	

	
}
