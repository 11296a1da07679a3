/*
 * Lists the location units of the session user's administrative entity and prints a PDF conference
 * report of the records held by one chosen unit. buscar loads the units into a data model through
 * a lazily looked-up support-table facade. selecionar copies the clicked row into the outjected
 * unit DTO. imprimirTermo queries one unit's records and passes them to Jasper. The list, the
 * selection and the unit DTO live in conversation-scoped fields that buscar's conversation keeps
 * across requests.
 */
package br.gov.pa.sispat.relatorios.registroConferencia;

import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.facade.TabelaApoioFacadeLocal;
import br.gov.pa.sispat.seam.AbstractSeam;
import br.gov.pa.sispat.seam.SeamTreatment;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.locator.BusinessFactory;
import br.gov.prodepa.report.ReportGenerator;
import br.gov.prodepa.report.TipoRelatorio;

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

@Name("registroConferenciaReportAction")
@Scope(ScopeType.CONVERSATION)
public class RegistroConferenciaBensUnidRelatorioSeam extends AbstractSeam{
	
	/**
	 * Web-relative folder of the compiled report. It is resolved to a real path for SUBREPORT_DIR
	 * and also passed with JASPER_NAME to ReportGenerator.
	 */
	public static final String PATH_JASPER = "/relatorio/registro_conferencia/jasper/";
	public static final String JASPER_NAME = "registro_conferencia";
	
	/**
	 * Injected by field name and created when absent, then outjected again so the view sees the
	 * unit set by selecionar.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	UnidadeLocalizacaoDto unidadeLocalizacaoDto;
	
	@DataModel
	List<UnidadeLocalizacaoDto> unidadeLocalizacaoLista;
	
	/**
	 * Seam fills this with the row of unidadeLocalizacaoLista the user clicked, before the action
	 * method runs.
	 */
	@DataModelSelection ("unidadeLocalizacaoLista")
	UnidadeLocalizacaoDto unidadeLocalizacaoSelecionado;
	
	/**
	 * Form search criteria; buscar overwrites its entity with the session's, so the search stays
	 * within the user's own entity.
	 */
	@In(create = true, required = false)
	ApoioBuscasDto apoioBuscasDto;
	
	private SeamTreatment seamTreatment = new SeamTreatment();
	private TabelaApoioFacadeLocal tabelaApoioServico;

		
	/**
	 * Starts a long-running conversation, or joins the current one, so the list and its selection
	 * survive later requests.
	 */
	@Begin(join = true)
	public void buscar() throws NegocioException, SistemaException, InternalException {
		try {
			// seta no dto a entidadeAdministrativa da sessão 
			apoioBuscasDto.setEntidadeAdministrativa( 
					sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa() );
			
			unidadeLocalizacaoLista = getTabelaApoioServico().
					buscarUnidadeLocalizacao( apoioBuscasDto );
			if(unidadeLocalizacaoLista.size()==0)
				seamTreatment.addInfoMessage("#{messages.txt_busca_vazia}");
			else
				seamTreatment.addInfoMessage("#{messages.txt_sucesso_busca}");
		} catch (Throwable e) {
			// Every failure, including a null facade, is reported through seamTreatment and not
			// rethrown.
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Looks the facade up once by its registry name and caches it. On failure it reports the error
	 * and returns null, and since the field stays null the next call tries again.
	 */
	private TabelaApoioFacadeLocal getTabelaApoioServico() throws SistemaException {
		if (tabelaApoioServico == null) {
			try {
				tabelaApoioServico = ( TabelaApoioFacadeLocal ) BusinessFactory.getProxy( "sispat-ear-1.0-SNAPSHOT/TabelaApoioFacadeBean/local" );
			} catch (Throwable e) {
				seamTreatment.tratar(e);
				return null;
			}
		}
		return tabelaApoioServico;
	}
	
	/**
	 * The parameter shadows the outjected field, so the report uses the unit passed by the view,
	 * not the one set by selecionar.
	 */
	public void imprimirTermo( UnidadeLocalizacaoDto unidadeLocalizacaoDto ) 
			throws PassaportInvalidoException, NegocioException, 
			SistemaException, InternalException {
		// Parâmetros do Relatorio
		Map<String, Object> parametros 		= new HashMap<String, Object>();

		/** Aponta para um diretório auxiliar dos subRelatorios .jasper */
		parametros.put( "SUBREPORT_DIR",
				FacesUtils.getServletContextFromFaces().getRealPath( PATH_JASPER ) );

		/** Caminho para as imagens **/
		parametros.put("REPORT_IMAGES", 
				FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/") );

		// DADOS DOS PARÂMETROS
		parametros.put("ORGAO",
				sessionInformations
				.getUsuarioSispatDto().getEntidadeAdministrativa()
				.getDescricao());
	
		// A null argument fails here, outside the try, so that exception reaches the caller
		// instead of seamTreatment.
		parametros.put("UNIDADE_LOCALIZACAO",
				unidadeLocalizacaoDto.getDescricao());

		try {
			RegistroBuscasDto registroBuscasDto = new RegistroBuscasDto();
			registroBuscasDto.setPassaporte( sessionInformations.getPassaporte() );
			registroBuscasDto.setId( unidadeLocalizacaoDto.getId() );
			List<RegistroDto> lista = getRelatoriosFacadeLocal()
					.buscarRegistrosPorUnidadeLocalizacao(registroBuscasDto);
			
			// Returning early means no PDF is generated for an empty result; the user only gets an
			// info message.
			if (lista == null || lista.isEmpty()) {
				seamTreatment.addInfoMessage("Não há dados para a geração do relatório.");
				return;
			}

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource( lista );

			ReportGenerator.print(dataSource, 
					PATH_JASPER, JASPER_NAME, parametros, 
					TipoRelatorio.PDF);
			
			FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, 
					"Relatório gerado com sucesso.");

		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	
	public void selecionar(){
		try {
			unidadeLocalizacaoDto = unidadeLocalizacaoSelecionado;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Ending the conversation before the redirect drops its state, so the returned list page opens
	 * without earlier results or selection.
	 */
	@End(beforeRedirect = true)
	public String startConversation() {
		return "/relatorio/registro_conferencia/unidade_localizacao_lista.xhtml";
	}

	

}
