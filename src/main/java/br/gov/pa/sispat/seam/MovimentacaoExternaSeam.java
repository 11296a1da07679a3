/*
 * Serves the external-movement screens. Several search actions fill movimentacaoExternaDtoLista
 * from the movements facade, using the shared apoioBuscasDto plus the session passport. A row
 * picked in the table then drives loading of a movement or donation term and printing it as a PDF
 * through JasperReports. The results, the terms and the showPanelGrid flag live in the
 * conversation and are outjected to the page, and failures are handed to seamTreatment. The
 * list-reset methods either keep the conversation or end it before redirecting.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoDoacaoDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.ReportGenerator;
import br.gov.prodepa.report.ReportUtil;
import br.gov.prodepa.report.TipoRelatorio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;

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
@Name("movimentacaoExternaAction")
public class MovimentacaoExternaSeam extends AbstractSeam {

	@In(create = true, required = false)
	@Out(required = false)
	MovimentacaoExternaDto movimentacaoExternaDto;

	// MovimentacaoExterna Lista
	@DataModel
	List<MovimentacaoExternaDto> movimentacaoExternaDtoLista;
	@DataModelSelection("movimentacaoExternaDtoLista")
	MovimentacaoExternaDto movimentacaoexternaDtoSelecionado;

	@In(create = true, required = false)
	@Out(required = false)
	ApoioBuscasDto apoioBuscasDto;

	@In(create = true, required = false)
	@Out(required = false)
	TermoMovimentacaoDto termoMovimentacaoDto;

	@In(create = true, required = false)
	@Out(required = false)
	TermoDoacaoDto termoDoacaoDto;
	
	/**
	 * Starts false; buscar, buscarDoacoes and buscarReaproveitamento set it false again before
	 * each new query.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	Boolean showPanelGrid = false;

	@Begin(join = true)
	public void buscar() {
		try {
			showPanelGrid = false;
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// Only the facade query differs between this and the next two searches: generic, by
			// donation and by reuse.
			movimentacaoExternaDtoLista = getMovimentacoesFacade().buscarMovimentacaoExternas(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(movimentacaoExternaDtoLista));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	/*
	 * METODO PARA BUSCAR DOACOES
	 */
	@Begin(join = true)
	public void buscarDoacoes() {
		try {
			showPanelGrid = false;
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			movimentacaoExternaDtoLista = getMovimentacoesFacade().buscarMovimentacaoPorDoacao(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(movimentacaoExternaDtoLista));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/*
	 * METODO PARA BUSCAR MOVIMENTACOES POR REAPROVEITAMENTO
	 */
	@Begin(join = true)
	public void buscarReaproveitamento() {
		try{
			showPanelGrid = false;
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			movimentacaoExternaDtoLista = getMovimentacoesFacade().buscarMovimentacaoPorReaproveitamento(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(movimentacaoExternaDtoLista));
		}catch(Throwable e){
			seamTreatment.tratar(e);
		}
	}

	/*
	 * METODO PARA BUSCAR BENS RETORNADOS DE OUTRO ORGAO
	 */
	
	@Begin(join = true)
	public void buscarBensRetornadosDeOutroOrgao() {
		try{
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// Besides the passport, this search is narrowed to the logged-in user's administrative
			// entity, and unlike the other searches it leaves showPanelGrid unchanged.
			apoioBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			movimentacaoExternaDtoLista = getMovimentacoesFacade().buscarMovimentacaoesExternasParaRetorno(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(movimentacaoExternaDtoLista));
		}catch(Throwable e){
			seamTreatment.tratar(e);
		}
		
	}

	
	@Begin(join = true)
	public void printTermoMovimentacao() {
		try {
			// The term is looked up by the id of the row last selected in the table, so a row must
			// be selected before printing.
			termoMovimentacaoDto = getRegistroFacade().buscarTermoMovimentacaoPorMovimentacaoId(movimentacaoexternaDtoSelecionado.getId());
			Map<String, Object> parametros = new HashMap<String, Object>();
			// TOPO_DIR is the header image file, SUBREPORT_DIR the real disk path of this report's
			// folder and REPORT_IMAGES the images folder, and the whole term goes in as
			// TERMO_MOVIMENTACAO.
			parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
			parametros.put("SUBREPORT_DIR",FacesUtils.getServletContextFromFaces().getRealPath("/movimentacao_bem/movimentacao_externa/jasper/"));
			parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/images/"));
			parametros.put("TERMO_MOVIMENTACAO", termoMovimentacaoDto);
			List<Movimentacao> lista = termoMovimentacaoDto.getMovimentacoes();
			// The report's detail rows come from the term's movements, while the term's other data
			// reach the report through the parameter above.
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);
			// This folder is the same one given as SUBREPORT_DIR, so the main report and its
			// subreports come from one place.
			ReportGenerator.print(dataSource, "/movimentacao_bem/movimentacao_externa/jasper/", "termo_de_movimentacao_externa", parametros, TipoRelatorio.PDF);
			// The success message is added only when print returned without throwing.
			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	@Begin(join = true)
	public void printTermoDoacao() {
		try {
			// Same flow as printTermoMovimentacao, with the donation term, its own report folder
			// and the TERMO_DOACAO parameter.
			termoDoacaoDto = getRegistroFacade().buscarTermoDoacaoPorMovimentacaoId(movimentacaoexternaDtoSelecionado.getId());
			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
			parametros.put("SUBREPORT_DIR",FacesUtils.getServletContextFromFaces().getRealPath("/movimentacao_bem/alienar_bens_doacao/jasper/"));
			parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/images/"));
			parametros.put("TERMO_DOACAO", termoDoacaoDto);
			List<Movimentacao> lista = termoDoacaoDto.getMovimentacoes();
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);
			ReportGenerator.print(dataSource, "/movimentacao_bem/alienar_bens_doacao/jasper/", "termo_doacao", parametros, TipoRelatorio.PDF);
			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Limpa a lista de movimentações externas e volta para a página de listagem.
	 */
	@End(beforeRedirect = true)
	public String reenicio() {
		// A new empty list empties the table; the conversation then ends before the redirect to
		// the list page.
		movimentacaoExternaDtoLista = new ArrayList<MovimentacaoExternaDto>();
		return "/movimentacao_bem/movimentacao_externa/movimentacao_externa_lista.seam";
	}

	@Begin(join = true)
	public void selecionarTermoPorMovimentacaoId() {
		try {
			// Keeps the selected row in movimentacaoExternaDto so removerItemDaLista can later
			// take that same object out of the list.
			movimentacaoExternaDto = movimentacaoexternaDtoSelecionado;
			termoMovimentacaoDto = getRegistroFacade().buscarTermoMovimentacaoPorMovimentacaoId(movimentacaoexternaDtoSelecionado.getId());
			
		} catch (Exception e) {
			seamTreatment.addErrorMessage("Problema na seleção do termo");
			termoMovimentacaoDto = new TermoMovimentacaoDto();
			seamTreatment.tratar(e);
		}
	}

	@Begin(join = true)
	public void selecionarTermoDoacaoPorMovimentacaoId() {
		try {
			movimentacaoExternaDto = movimentacaoexternaDtoSelecionado;
			termoDoacaoDto = getRegistroFacade().buscarTermoDoacaoPorMovimentacaoId(movimentacaoexternaDtoSelecionado.getId());

		} catch (Exception e) {
			termoDoacaoDto = new TermoDoacaoDto();
			seamTreatment.addErrorMessage("Problema na seleção do termo");
			seamTreatment.tratar(e);
		}
	}

	@End(beforeRedirect = true)
	public String startConversationReaproveitamento() {
		return "/movimentacao_bem/movimentacao_reaproveitamento/movimentacao_reaproveitamento_lista.seam";
	}
	
	@Begin(join = true)
	public void limparLista(){
		movimentacaoExternaDtoLista = new ArrayList<MovimentacaoExternaDto>();
	}
	
	@Begin(join = true)
	public void limparTudo(){
		// Replaces both terms and the result list, while the search form in apoioBuscasDto and
		// movimentacaoExternaDto are kept.
		termoDoacaoDto = new TermoDoacaoDto();
		termoMovimentacaoDto = new TermoMovimentacaoDto();
		movimentacaoExternaDtoLista = new ArrayList<MovimentacaoExternaDto>();
	}
	
	@Begin(join = true)
	public void removerItemDaLista(){
		// After a select call this is the same object as a list row, so that row is found and
		// removed.
		movimentacaoExternaDtoLista.remove(movimentacaoExternaDto);
	}
	
	@Begin(join = true)
	public String restart(){
		// Same reset and page as reenicio, but it joins the conversation instead of ending it, so
		// the search form and the selection survive.
		movimentacaoExternaDtoLista = new ArrayList<MovimentacaoExternaDto>();
		return "/movimentacao_bem/movimentacao_externa/movimentacao_externa_lista.seam";
	}
}
