/*
 * Lists evaluation commissions for the session user and prints a PDF from the incineration-term
 * report over goods from the registry facade. buscarComissao puts the session user and passport
 * into the injected search DTO and publishes the commissions as a data model. print assembles
 * parameters, loads goods with a fresh BemDto filter and calls ReportGenerator. startConversation
 * closes the conversation and returns the movement form view.
 */
package br.gov.pa.sispat.relatorios.termoMovimentacao;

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

@Name("termoMovimentacaoReportAction")
@Scope(ScopeType.CONVERSATION)
public class TermoMovimentacaoRelatorioSeam extends AbstractSeam {
	
	@In(create = true, required = false)
	@Out(required = false)
	TermoIncineracaoDto termoDeIncineracaoDto;

	/**
	 * Filled by buscarComissao and offered to the view as a data model named after this field.
	 */
	@DataModel
	List<ComissaoAvaliacaoDto> comissaoAvaliacaoLista;

	@DataModelSelection("comissaoAvaliacaoLista")
	ComissaoAvaliacaoDto comissaoavaliacaoDtoSelecionado;

	@In(create = true, required = false)
	ApoioBuscasDto apoioBuscasDto;

	private SeamTreatment seamTreatment = new SeamTreatment();

	/**
	 * Begins a long-running conversation, or joins an existing one, so the list outlives the
	 * request.
	 */
	@Begin(join = true)
	public void buscarComissao() {
		try {
			apoioBuscasDto.setUsuarioSispatDto(sessionInformations.getUsuarioSispatDto());
			// The passport travels with the search so the facade can check the caller.
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			comissaoAvaliacaoLista = getRelatoriosFacadeLocal().buscarComissaoParaRelatorio(apoioBuscasDto);
			if (comissaoAvaliacaoLista.size() == 0)
				seamTreatment.addInfoMessage("#{messages.txt_busca_vazia}");
			else
				seamTreatment.addInfoMessage("#{messages.txt_sucesso_busca}");
		} catch (Throwable e) {
			// Errors go to seamTreatment, which turns them into messages instead of rethrowing.
			seamTreatment.tratar(e);
		}
	}

	@Begin(join = true)
	public void selecionarComissao() {

	}

	/**
	 * Builds the parameter map first; a failure resolving the subreport folder happens outside the
	 * try and propagates.
	 */
	public void print() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		// Parâmetros do Relatorio
		Map<String, Object> parametros = new HashMap<String, Object>();

		// Header image file appended to ReportUtil's image path.
		parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");

		/** Aponta para um diretório auxiliar dos subRelatorios .jasper */
		parametros.put("SUBREPORT_DIR",
				FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/termo_de_incineracao/jasper/"));

		// The specific catches come first because Java disallows catching a subtype after
		// Exception. Every branch shows the message and prints the stack trace.
		try {
			// Source do relatorio
			List<BemDto> lista = getRegistroFacade().buscarBems(new BemDto());

			// Each BemDto becomes one report row, read through its bean properties.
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

	/**
	 * Closes the conversation before the redirect, so the returned form starts without the
	 * previous list.
	 */
	@End(beforeRedirect = true)
	public String startConversation() {
		return "/termos/movimentacao/termo_incineracao_form.xhtml";
	}
}
