/*
 * Conversation-scoped Seam component for the incineration-term report of movable goods.
 * buscarComissao loads the evaluation committees visible to the logged user into a data model and
 * reports whether any were found. print stamps the user's administrative entity on the
 * TermoIncineracaoDto that the form edits and passes it to a Jasper template as a parameter,
 * producing a PDF. buscarComissao reports failures through SeamTreatment, while print writes them
 * to FacesMessages directly.
 */
package br.gov.pa.sispat.relatorios.termodeincineracao;

import br.gov.pa.controleacesso.entity.Usuario;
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

@Name("termoIncineracaoAction11111")
@Scope(ScopeType.CONVERSATION)
public class TermoDeIncineracaoRelatorioSeam extends AbstractSeam {

	@In(value = "termoIncineracaoDto", create = true, required = false)
	@Out(required = false)
	TermoIncineracaoDto termoDeIncineracaoDto;

	@DataModel
	List<ComissaoAvaliacaoDto> comissaoAvaliacaoLista;
	
	@DataModelSelection("comissaoAvaliacaoLista")
	ComissaoAvaliacaoDto comissaoavaliacaoDtoSelecionado;

	@In(create = true, required = false)
	ApoioBuscasDto apoioBuscasDto;
	
	private SeamTreatment seamTreatment = new SeamTreatment();
	
	 /** Caminho do arquivo .jrxml */
	public static final String PATH_JASPER = "/termos/incineracao/jasper/";
	
	/** Nome do arquivo .jrxml */
	public static final String JASPER_NAME = "termo_incineracao_bens_moveis";
	
	
	@Begin(join = true)
	public void buscarComissao(){
		try {
		
			// The user DTO and passport both come from the session, so the committee search is
			// limited to the logged user regardless of what the page sent.
			apoioBuscasDto.setUsuarioSispatDto(sessionInformations.getUsuarioSispatDto());
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			comissaoAvaliacaoLista = getRelatoriosFacadeLocal().buscarComissaoParaRelatorio(apoioBuscasDto);
			// Picks the message key by size: zero committees gives txt_busca_vazia, one or more
			// gives txt_sucesso_busca; both are EL expressions resolved against the messages
			// bundle.
			if(comissaoAvaliacaoLista.size()==0){
				
				seamTreatment.addInfoMessage("#{messages.txt_busca_vazia}");
			}
			else{
				
				seamTreatment.addInfoMessage("#{messages.txt_sucesso_busca}");
			
			}
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	@Begin(join = true)
	public void selecionarComissao(){
		
		
	}
	/**
	 * Ends the conversation before redirecting to the form, so the next visit starts in a fresh
	 * conversation.
	 */
	@End(beforeRedirect = true)
	public String startConversation() {
		
		return "/termos/incineracao/termo_incineracao_form.xhtml";
	}
	
	@Begin(join = true)
	public void print() 
			throws PassaportInvalidoException,  
            NegocioException, SistemaException, InternalException {		
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		// TOPO_DIR is a full path to the header image file, while SUBREPORT_DIR and REPORT_IMAGES
		// are directories resolved on the servlet context.
		parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
		parametros.put("SUBREPORT_DIR",	FacesUtils.getServletContextFromFaces().getRealPath(PATH_JASPER));
		parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));
		
		// Runs outside the try block, so a missing session user or entity propagates to the
		// caller; it must come before the DTO is handed to the report.
		termoDeIncineracaoDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
	
		try {		
			List<Usuario> list = null;
			// The whole term DTO goes in as a single parameter, from which the template can read
			// its fields.
			parametros.put("TERMO_INCINERACAO_DTO", termoDeIncineracaoDto);
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(list);
			ReportGenerator.print(dataSource, PATH_JASPER, JASPER_NAME,parametros, TipoRelatorio.PDF);

			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO,
					"Relatório gerado com sucesso.");
		
		} catch (IOException e) {
			// Each failure is shown to the user as the exception's own message, and its stack
			// trace is printed.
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
}
