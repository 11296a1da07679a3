/*
 * Backs the evaluation-report page. buscarComissao reports whether the commission list is empty,
 * selecionarComissao joins the conversation so that a clicked row is injected, and print renders
 * the laudo_avaliacao Jasper template to PDF. startConversation ends the current conversation
 * before redirecting to the form.
 */
package br.gov.pa.sispat.relatorios.laudoAvaliacao;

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

@Name("laudoAvaliacaoReportAction")
@Scope(ScopeType.CONVERSATION)
public class LaudoAvaliacaoRelatorioSeam extends AbstractSeam {

	@In(create = true, required = false)
	@Out(required = false)
	TermoIncineracaoDto termoDeIncineracaoDto;

	/**
	 * Exposed to the view as a JSF DataModel under its field name, which is the name the selection
	 * annotation below refers to.
	 */
	@DataModel
	List<ComissaoAvaliacaoDto> comissaoAvaliacaoLista;

	@DataModelSelection("comissaoAvaliacaoLista")
	ComissaoAvaliacaoDto comissaoavaliacaoDtoSelecionado;

	@In(create = true, required = false)
	ApoioBuscasDto apoioBuscasDto;

	private SeamTreatment seamTreatment = new SeamTreatment();

	public static final String PATH_JASPER = "/relatorio/laudo_avaliacao/jasper/";
	public static final String JASPER_NAME = "laudo_avaliacao";

	@Begin(join = true)
	public void buscarComissao() {

		try {
			// This method only picks a message, and the list is not loaded here; the keys are EL
			// expressions resolved against the messages bundle, and a null list throws inside the
			// try and goes to tratar.
			if (comissaoAvaliacaoLista.size() == 0)
				seamTreatment.addInfoMessage("#{messages.txt_busca_vazia}");
			else
				seamTreatment.addInfoMessage("#{messages.txt_sucesso_busca}");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	// Only joins the conversation; the selection is injected by @DataModelSelection.
	@Begin(join = true)
	public void selecionarComissao() {
	}

	public void print() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		Map<String, Object> parametros = new HashMap<>();
		// The parameter map holds only the subreport and image directories, and the single empty
		// record below makes the template print its detail section once.
		parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath(PATH_JASPER));
		parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));
		try {
			List<String> lista = new ArrayList<>();
			lista.add("");

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);

			ReportGenerator.print(dataSource, PATH_JASPER, JASPER_NAME, parametros, TipoRelatorio.PDF);

			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Ends the long-running conversation rather than starting one, and beforeRedirect=true
	 * discards it before the redirect, so the form opens without the earlier list or selection.
	 */
	@End(beforeRedirect = true)
	public String startConversation() {
		return "/relatorio/laudo_avaliacao/laudo_avaliacao_form.xhtml";
	}

}
