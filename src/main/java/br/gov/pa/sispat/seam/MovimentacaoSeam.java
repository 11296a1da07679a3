/*
 * Backs the pages that list maintenance and repair movements, and lets the user view, print or
 * delete the term tied to one movement. The list is handed to a JSF table through @DataModel, and
 * Seam injects the clicked row into movimentacaoDtoSelecionado. selecionarTermo copies that row
 * into movimentacaoDto and loads the matching term DTO. The two print methods reload the term by
 * the row id and render a Jasper PDF. excluirTermo reuses selecionarTermo, deletes the term
 * through the registry facade, removes the row from the list and ends the conversation, choosing a
 * listing view by movement type.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.MovimentacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoDoacaoDto;
import br.gov.pa.sispat.dto.relatorio.TermoManutencaoReparoDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoTermo;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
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

@Name("movimentacaoAction")
@Scope(ScopeType.CONVERSATION)
public class MovimentacaoSeam extends AbstractSeam {

	/**
	 * Outcomes returned by excluirTermo; several movement types map to the same listing view.
	 */
	private static final String RESULT_MOVIMENTACAO_MANUTENCAO_REPARO_LISTA = "/movimentacao_bem/pesquisa_manutencao_reparo/pesquisa_manutencao_reparo_lista.seam";
	private static final String RESULT_MOVIMENTACAO_MANUTENCAO_INTERNA_REPARO_LISTA = "/movimentacao_bem/movimentacao_interna/movimentacao_interna_lista.seam";
	private static final String RESULT_MOVIMENTACAO_MANUTENCAO_EXTERNA_LISTA = "/movimentacao_bem/movimentacao_externa/movimentacao_externa_lista.seam";
	private static final String RESULT_MOVIMENTACAO_MANUTENCAO_RETORNO_LISTA = "/movimentacao_bem/movimentacao_retorno/movimentacao_retorno_lista.seam";
	private static final String RESULT_MOVIMENTACAO_MANUTENCAO_REAPROVEITAMENTO_LISTA = "/movimentacao_bem/movimentacao_reaproveitamento/movimentacao_reaproveitamento_lista.seam";

	/**
	 * Injected from the conversation and outjected back after each call, so pages see the current
	 * selection; create = true makes Seam build an instance when none is in scope.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	MovimentacaoDto movimentacaoDto;
	
	/**
	 * Seam wraps this list for the table; assigning a new list changes what the table shows.
	 */
	@DataModel
	List<MovimentacaoDto> movimentacaoDtoLista;

	/**
	 * Filled by Seam with the table row the user acted on; every method below that needs an id or
	 * term type reads it from here.
	 */
	@DataModelSelection("movimentacaoDtoLista")
	MovimentacaoDto movimentacaoDtoSelecionado;

	/**
	 * Holds the cause of the last failed selecionarTermo, or null after a success; excluirTermo
	 * reads it to stop a delete.
	 */
	private Exception erroSelecaoTermo;
	
	@In(create = true, required = false)
	@Out(required = false)
	ApoioBuscasDto apoioBuscasDto;
	
	@In(create = true, required = false)
	@Out(required = false)
	TermoMovimentacaoDto termoMovimentacaoDto;
	
	@In(create = true, required = false)
	@Out(required = false)
	TermoManutencaoReparoDto termoManutencaoReparoDto;
	
	@In(create = true, required = false)
	@Out(required = false)
	TermoDoacaoDto termoDoacaoDto;
	
	/**
	 * join = true reuses a long-running conversation that is already active instead of starting a
	 * new one.
	 */
	@Begin(join = true)
	public void buscarTodasAsMovimentacaoesManutencaoReparo() {
		try {
			// The session passport travels inside the search criteria, so the facade gets it
			// together with the filters.
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			movimentacaoDtoLista = getMovimentacoesFacade().buscarMovimentacaoManutencaoReparoAll(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(movimentacaoDtoLista));
			return;
		} catch (Throwable e) {
			// Any Throwable, Errors included, is passed to seamTreatment, and the list keeps its
			// previous contents.
			seamTreatment.tratar(e);
		}
	}
	@Begin(join = true)
	public void selecionarTermo() {
		try {
			// Cleared first so an error from an earlier selection cannot block a later
			// excluirTermo.
			erroSelecaoTermo = null;
			movimentacaoDto = movimentacaoDtoSelecionado;
			// The three checks are independent: the matching one loads its term and replaces the
			// other two with empty DTOs, so pages bound to them show nothing left over from a
			// previous row; if no type matches, all three keep their old values.
			if (movimentacaoDtoSelecionado.getTipoTermo().equals(TipoTermo.TERMO_MOVIMENTACAO)) {
				termoMovimentacaoDto = getRegistroFacade().buscarTermoMovimentacaoPorMovimentacaoId(movimentacaoDtoSelecionado.getId());
				termoDoacaoDto = new TermoDoacaoDto();
				termoManutencaoReparoDto = new TermoManutencaoReparoDto();
			}
			if (movimentacaoDtoSelecionado.getTipoTermo().equals(TipoTermo.TERMO_DOACAO)) {
				termoDoacaoDto = getRegistroFacade().buscarTermoDoacaoPorMovimentacaoId(movimentacaoDtoSelecionado.getId());
				termoManutencaoReparoDto = new TermoManutencaoReparoDto();
				termoMovimentacaoDto = new TermoMovimentacaoDto();
			}
			if (movimentacaoDtoSelecionado.getTipoTermo().equals(TipoTermo.TERMO_MANUTENCAO_REPARO)) {
				// Unlike the other two lookups, the maintenance and repair term also takes the
				// logged-in user DTO.
				termoManutencaoReparoDto= getRegistroFacade().buscarTermoManutencaoReparoPorMovimentacaoId(movimentacaoDtoSelecionado.getId(), sessionInformations.getUsuarioSispatDto());
				termoDoacaoDto = new TermoDoacaoDto();
				termoMovimentacaoDto = new TermoMovimentacaoDto();

			}
		} catch (Exception e) {
			// A null term type or a failing lookup ends up here. A generic message is shown and
			// the cause is kept for excluirTermo.
			erroSelecaoTermo = e;
			seamTreatment.addErrorMessage("Problema na seleção do termo");
		}
	}

	@Begin(join = true)
	public void printTermoMovimentacao() throws PassaportInvalidoException, NegocioException, SistemaException,
			InternalException {

		Map<String, Object> parametros = new HashMap<String, Object>();

		// Parameters the template reads: header image file, sub-report folder and images folder,
		// each resolved to a real filesystem path.
		parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
		parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces()
				.getRealPath("/movimentacao_bem/movimentacao_interna/jasper/"));
		parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/images/"));
		
		// The lookup sits outside the try, so its checked exceptions go to the caller as declared,
		// not into a faces message.
		termoMovimentacaoDto = getRegistroFacade().buscarTermoMovimentacaoPorMovimentacaoId(movimentacaoDtoSelecionado.getId());
		try {
			
			parametros.put("TERMO_MOVIMENTACAO", termoMovimentacaoDto);
			List<Movimentacao> lista = termoMovimentacaoDto.getMovimentacoes();
			// Each Movimentacao in the term becomes one detail record of the report.
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);
			
			ReportGenerator.print(dataSource, "/movimentacao_bem/movimentacao_interna/jasper/",
					"termo_de_movimentacao_interna", parametros,	TipoRelatorio.PDF);

			// Reached only after print returns without throwing.
			FacesMessages.instance()
					.add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.",
							new Object[0]);
		} catch (IOException e) {
			// All three catches act the same: the exception message goes to the page and the stack
			// trace to standard error.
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

	@Begin(join = true)
	public void  printTermoManutencaoReparo() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		// Loaded before anything else and outside the try, so facade failures propagate to the
		// caller.
		termoManutencaoReparoDto = getRegistroFacade().buscarTermoManutencaoReparoPorMovimentacaoId(movimentacaoDtoSelecionado.getId(), sessionInformations.getUsuarioSispatDto());
		
		Map<String, Object> parametros = new HashMap<String, Object>();

		parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
		parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces()
				.getRealPath("/movimentacao_bem/movimentacao_externa/jasper/"));
		parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/images/"));
		
		try {
			parametros.put("TERMO_MANUTENCAO_REPARO_DTO", termoManutencaoReparoDto);

			// A null movement list becomes an empty one, so the report still renders with no
			// detail rows.
			List<Movimentacao> lista = termoManutencaoReparoDto.getMovimentacoes() != null ? termoManutencaoReparoDto.getMovimentacoes() : new ArrayList<Movimentacao>();

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);

			// Template choice: ManutencaoReparo uses termo_de_manutencao_reparo; any other type,
			// e.g. RetornoPorManutencaoReparo, uses termo_de_retorno_manutencao_reparo.
			ReportGenerator.print(dataSource, "/movimentacao_bem/movimentacao_externa/jasper/",
					termoManutencaoReparoDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparo) ? "termo_de_manutencao_reparo"
							: "termo_de_retorno_manutencao_reparo",
							parametros,	TipoRelatorio.PDF);

			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.", new Object[0]);
		} catch (IOException e) {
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
	 * Ends the conversation before the redirect and empties the table so the search page opens
	 * without old results.
	 */
	@End(beforeRedirect = true)
	public String reenicio() {
		movimentacaoDtoLista = new ArrayList<MovimentacaoDto>();
		return "/movimentacao_bem/pesquisa_manutencao_reparo/pesquisa_manutencao_reparo_lista.xhtml";
	}
	
	@End(beforeRedirect = true)
	public String excluirTermo() {
		try {
			// Reloads the term DTOs from the selected row so the delete acts on fresh data.
			// selecionarTermo handles its own errors and keeps the cause of a failed reload, which
			// stops the delete here.
			selecionarTermo();
			// Rethrowing sends the failure to the catch below, which reports it and returns an
			// empty outcome, so no delete is attempted.
			if (erroSelecaoTermo != null) {
				throw erroSelecaoTermo;
			}
			// Each branch sets the session passport on the loaded term DTO before calling the
			// matching facade delete.
			if(movimentacaoDto.getTipoTermo().equals(TipoTermo.TERMO_MOVIMENTACAO) ) {
					termoMovimentacaoDto.setPassaporte(sessionInformations.getPassaporte());
					getRegistroFacade().excluirTermoMovimentacao(termoMovimentacaoDto);
			}else if(movimentacaoDto.getTipoTermo().equals(TipoTermo.TERMO_MANUTENCAO_REPARO) ) {
				termoManutencaoReparoDto.setPassaporte(sessionInformations.getPassaporte());
				getRegistroFacade().excluirTermoManutencaoReparo(termoManutencaoReparoDto);

			}else if(movimentacaoDto.getTipoTermo().equals(TipoTermo.TERMO_DOACAO) ) {
				termoDoacaoDto.setPassaporte(sessionInformations.getPassaporte());
				getRegistroFacade().excluirTermoDoacao(termoDoacaoDto);

			}
			
			// movimentacaoDto is the same object as the selected row, assigned in selecionarTermo,
			// so removing it updates the table without running the search again.
			removerItemDaLista();
			seamTreatment.addInfoMessage("O TermoMovimentacao foi Excluído com Sucesso.");
			
			// return to the listing page that matches the movement type
			switch (movimentacaoDto.getTipoMovimentacao()) {
			// Example: a Cessao movement goes to the external listing; RetornoPorManutencaoReparo
			// goes to the maintenance and repair listing. A type missing from this switch falls
			// through to the empty outcome below.
			case TranferenciaInterna:
				return RESULT_MOVIMENTACAO_MANUTENCAO_INTERNA_REPARO_LISTA;
			case Recolhimento:
				return RESULT_MOVIMENTACAO_MANUTENCAO_INTERNA_REPARO_LISTA;
			case EmprestimoInterno:
				return RESULT_MOVIMENTACAO_MANUTENCAO_INTERNA_REPARO_LISTA;
			case ManutencaoReparoInterno:
				return RESULT_MOVIMENTACAO_MANUTENCAO_REPARO_LISTA;
			case Cessao:
				return RESULT_MOVIMENTACAO_MANUTENCAO_EXTERNA_LISTA;
			case TransferenciaExterna:
				return RESULT_MOVIMENTACAO_MANUTENCAO_EXTERNA_LISTA;
			case ManutencaoReparo:
				return RESULT_MOVIMENTACAO_MANUTENCAO_REPARO_LISTA;
			case RetornoEmprestimo:
				return RESULT_MOVIMENTACAO_MANUTENCAO_RETORNO_LISTA;
			case RetornoPorCessao:
				return RESULT_MOVIMENTACAO_MANUTENCAO_RETORNO_LISTA;
			case RetornoPorManutencaoReparo:
				return RESULT_MOVIMENTACAO_MANUTENCAO_REPARO_LISTA;
			case RetornoPorManutencaoReparoParaUnidadeLocalizacao:
				return RESULT_MOVIMENTACAO_MANUTENCAO_REPARO_LISTA;
			case Reaproveitamento:
				return RESULT_MOVIMENTACAO_MANUTENCAO_REAPROVEITAMENTO_LISTA;
			case EmprestimoExterno:
				return RESULT_MOVIMENTACAO_MANUTENCAO_EXTERNA_LISTA;
			case RetornoEmprestimoInterno:
				return RESULT_MOVIMENTACAO_MANUTENCAO_INTERNA_REPARO_LISTA;
			}

		} catch (Throwable e) {

			// The generic message comes first, then seamTreatment adds its own handling of the
			// cause.
			seamTreatment.addInfoMessage("Não foi possivel excluir o termo .");

			seamTreatment.tratar(e);

			log.info(getClass().getName() + ": Throwable: pilha:");
		}
			
		// Reached after a caught error or a movement type with no case above.
		return "";

	}
	
	/**
	 * Empties the table without touching the conversation, unlike reenicio.
	 */
	public void limparLista() {
		movimentacaoDtoLista = new ArrayList<MovimentacaoDto>();
	}
	/**
	 * Relies on List.remove, which drops the first element equal to movimentacaoDto.
	 */
	private void removerItemDaLista() {
		movimentacaoDtoLista.remove(movimentacaoDto);
	}

}
