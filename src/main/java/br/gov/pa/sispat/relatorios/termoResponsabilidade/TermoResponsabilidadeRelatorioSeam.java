/*
 * Backs the responsibility-term report pages as a conversation-scoped Seam component. buscar lists
 * the location units of the logged user's administrative entity, the page picks a row, selecionar
 * loads that unit, and imprimirTermo or print turn a unit into a PDF. The search filters, the list
 * and the loaded unit are shared with the pages through Seam injection, outjection and data models
 * for the length of the conversation. Every action hands failures to SeamTreatment.tratar, except
 * the parameter building at the start of imprimirTermo.
 */
package br.gov.pa.sispat.relatorios.termoResponsabilidade;

import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.seam.AbstractSeam;
import br.gov.pa.sispat.seam.SeamTreatment;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.ui.relatorio.ReportGenerator;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.TipoRelatorio;
import br.gov.prodepa.string.TipoBoleano;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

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

@Name("termoResponsabilidadeAction")
@Scope(ScopeType.CONVERSATION)
public class TermoResponsabilidadeRelatorioSeam extends AbstractSeam {

	/**
	 * Seam injects this by field name and writes it back after each action, so the view page shows
	 * whatever selecionar or startConversation last stored here; create=true makes Seam build one
	 * when none exists.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	UnidadeLocalizacaoDto unidadeLocalizacaoDto;
	
	/**
	 * Outjected as a JSF DataModel so the list page can render the rows and know which one was
	 * clicked.
	 */
	@DataModel
	List<UnidadeLocalizacaoDto> unidadeLocalizacaoLista;
	
	/**
	 * Seam fills this with the row of unidadeLocalizacaoLista the user acted on, before selecionar
	 * runs.
	 */
	@DataModelSelection("unidadeLocalizacaoLista")
	UnidadeLocalizacaoDto unidadeLocalizacaoSelecionado;

	@In(create = true, required = false)
	ApoioBuscasDto apoioBuscasDto;
	
	private SeamTreatment seamTreatment = new SeamTreatment();
	
	public static final String START_PAGE = "/termos/termo_responsabilidade/unidade_localizacao_lista.seam";
	
	public static final String FORM_PAGE = "/termos/termo_responsabilidade/unidade_localizacao_view.seam";
	
	 /** Caminho do arquivo .jrxml */
	public static final String PATH_JASPER = "/termos/termo_responsabilidade/jasper/";

	
	/** Nome do arquivo .jrxml */
	public static final String JASPER_NAME = "termo_responsabilidade";
	
	
	/**
	 * Starts a long-running conversation, or joins the current one, so the list and filters
	 * survive across requests.
	 */
	@Begin(join = true)
	public String buscar() {
		try {
			// Passport and entity are overwritten from the session on every search, so the facade
			// only sees the user's own entity, whatever the form held.
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			apoioBuscasDto.setEntidadeAdministrativa(
					sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			unidadeLocalizacaoLista = getTabelaApoioFacade().buscarUnidadeLocalizacao(apoioBuscasDto);
			
			seamTreatment.addInfoMessage(
					SeamMessagesUtil.getMessageForReturnList(unidadeLocalizacaoLista));
			
			return START_PAGE;
		}
		catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		// Reached only after a failure; a null outcome keeps JSF on the current page, where the
		// message from tratar is shown.
		return null;
	}
	
	
	@Begin(join = true)
	public void selecionar() {
		try {
			// Reloads the unit by id from the facade rather than keeping the object held in the
			// list, and @Out then exposes it to the view page.
			unidadeLocalizacaoDto = getTabelaApoioFacade().
					selecionarUnidadeLocalizacaoDtoPorId(unidadeLocalizacaoSelecionado.getId());
		}
		catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Ends the conversation before the redirect and resets the unit and filters, so START_PAGE
	 * opens with an empty search and isUnidadePatrimonio set to FALSO.
	 */
	@End(beforeRedirect = true)
	public String startConversation() {
		unidadeLocalizacaoDto = new UnidadeLocalizacaoDto();
		unidadeLocalizacaoDto.setIsUnidadePatrimonio(TipoBoleano.FALSO);
		apoioBuscasDto = new ApoioBuscasDto();
		return START_PAGE;
	}
	
	public void imprimirTermo(UnidadeLocalizacaoDto unidadeLocalizacaoDto) 
			throws PassaportInvalidoException,  
            NegocioException, SistemaException, InternalException {	
		
		// The parameters are built outside the try block, so a failure here, such as a missing
		// session user or entity, propagates to the caller instead of going through tratar.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("SUBREPORT_DIR", 
				FacesUtils.getServletContextFromFaces().getRealPath(PATH_JASPER));
		parametros.put("REPORT_IMAGES",
				FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));
		
		parametros.put("ORGAO", 
				sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa().getDescricao());
		parametros.put("UNIDADE_LOCALIZACAO", unidadeLocalizacaoDto.getDescricao());
		
		try {
			
			RegistroViewBuscasDto registroBuscasDto = new RegistroViewBuscasDto();
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// This path filters registers by last location id, while print filters by unit id
			// through a different facade.
			registroBuscasDto.setIdUltimaLocalizacao(unidadeLocalizacaoDto.getId());
			
			List<RegistroView> lista = getRegistroFacade().buscarRegistrosViewPorUltimaLocalizacao(registroBuscasDto);
			
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);
			// JRBeanCollectionDataSource feeds the template one detail row per RegistroView in the
			// list, and the result is produced as PDF.
			ReportGenerator.print(dataSource, PATH_JASPER, JASPER_NAME,parametros, TipoRelatorio.PDF);

			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO,
					"Relatório gerado com sucesso.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Imprime o termo de responsabilidade tendo como base a unidade de localização informada.
	 * 
	 * @param unidadeLocalizacaoDto
	 */
	@Begin(join = true)
	public void print(UnidadeLocalizacaoDto unidadeLocalizacaoDto) {
		
		try {
			RegistroViewBuscasDto registroBuscasDto = new RegistroViewBuscasDto();
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			// Unlike imprimirTermo, the PDF bytes come ready from the reports facade and are only
			// streamed here under the name JASPER_NAME.
			registroBuscasDto.setIdUnidadeLocalizacao(unidadeLocalizacaoDto.getId());
	
			byte[] bytes = getRelatoriosFacadeLocal().gerarTermoDeResposabilidade(registroBuscasDto);
			ReportGenerator.print(FacesContext.getCurrentInstance(), JASPER_NAME, bytes, TipoRelatorio.PDF);		
			
			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO,
					"Termo de responsabilidade gerado com sucesso.");
		
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
}
