/*
 * Conversation-scoped Seam component behind the donation-term report screens. buscarComissao loads
 * evaluation committees for the logged-in user into a data model the page lists, and adds a
 * message saying whether any were found. print fills a Jasper template with bens and sends it as a
 * PDF. startConversation ends the conversation before redirecting to the donation form. The
 * template and the sub-report folder both point at the incineration-term Jasper files.
 */
package br.gov.pa.sispat.relatorios.doacao;

import br.gov.pa.sispat.dto.BemDto;
import br.gov.pa.sispat.dto.ComissaoAvaliacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoIncineracaoDto;
import br.gov.pa.sispat.seam.AbstractSeam;
import br.gov.pa.sispat.seam.SeamTreatment;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.ReportGenerator;
import br.gov.prodepa.report.ReportUtil;
import br.gov.prodepa.report.TipoRelatorio;

import java.io.IOException;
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

@Name("termoDoacaoReportAction")
@Scope(ScopeType.CONVERSATION)
public class TermoDoacaoRelatorioSeam extends AbstractSeam {

	/**
	 * Injected and outjected in the conversation and created on first use; no method here reads
	 * it.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	TermoIncineracaoDto termoDeIncineracaoDto;
	

	@DataModel
	List<ComissaoAvaliacaoDto> comissaoAvaliacaoLista;
	
	/**
	 * Seam sets this to the committee row the user clicked in comissaoAvaliacaoLista.
	 */
	@DataModelSelection("comissaoAvaliacaoLista")
	ComissaoAvaliacaoDto comissaoavaliacaoDtoSelecionado;
	
	@In(create = true, required = false)
	ApoioBuscasDto apoioBuscasDto;

	/**
	 * Hides the seamTreatment inherited from AbstractSeam, so messages from buscarComissao go
	 * through this separate instance.
	 */
	private SeamTreatment seamTreatment = new SeamTreatment();
	
	@Begin(join = true)
	public void buscarComissao() {
		try {
			// User and passport are copied from the session on every search, so a DTO reused
			// across the conversation always carries the current login.
			apoioBuscasDto.setUsuarioSispatDto(sessionInformations.getUsuarioSispatDto());
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			comissaoAvaliacaoLista = getRelatoriosFacadeLocal().buscarComissaoParaRelatorio(apoioBuscasDto);

			// An empty result picks the empty-search message key and any other size picks the
			// success key; both are EL expressions resolved from the message bundle.
			if (comissaoAvaliacaoLista.size() == 0) {
				seamTreatment.addInfoMessage("#{messages.txt_busca_vazia}");
			} else {
				seamTreatment.addInfoMessage("#{messages.txt_sucesso_busca}");
			}
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	@SuppressWarnings("unchecked")
	public void print() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		Map<String, Object> parametros = new HashMap<String, Object>();

		// The two parameter lookups sit outside the try, so any exception they raise reaches the
		// caller instead of becoming a page message.
		parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");

		// getRealPath turns the web-relative Jasper folder into a file-system path, which lets the
		// main report load its sub-reports.
		parametros.put("SUBREPORT_DIR",
				FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/termo_de_incineracao/jasper/"));

		try {
			// A new, empty BemDto is passed as the search criteria.
			List<BemDto> lista = this.getRegistroFacade().buscarBems(new BemDto());

			// Wraps the list so each Jasper field reads the matching bean property of a BemDto.
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);

			ReportGenerator.print(dataSource, "/relatorio/termo_de_incineracao/jasper/", "termo_de_incineracao",
					parametros, TipoRelatorio.PDF);

			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");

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

	@Begin(join = true)
	public void selecionarComissao() {
	}
	
	/**
	 * beforeRedirect=true ends the conversation before the redirect to the donation form, so the
	 * form opens without this conversation's state.
	 */
	@End(beforeRedirect = true)
	public String startConversation() {
		return "/termos/doacao/doacao_form.xhtml";
	}

}
