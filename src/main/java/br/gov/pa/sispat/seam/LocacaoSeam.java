/*
 * Drives the locação pages: a list of RegistroView rows limited to LOCACAO origin, create, add,
 * edit and view forms, and a PDF ficha cadastral. Row actions (excluir, selecionar,
 * selecionarAdicao, selecionarPorSequencial, visualisar, printFichaCadastral) read
 * registroViewSelecionado and fetch or delete by its id or number through the registro facade.
 * Writes put the session passport on locacaoDto first and, on success, reset it through limpar.
 * Every failure goes to this class's seamTreatment, which turns it into page messages.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.BemDto;
import br.gov.pa.sispat.dto.LocacaoDto;
import br.gov.pa.sispat.dto.SequencialDto;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.dto.relatorio.FichaCadastralDto;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.ui.relatorio.ReportGenerator;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.TipoRelatorio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

@Scope(ScopeType.CONVERSATION)
@Name("locacaoAction")
public class LocacaoSeam extends AbstractSeam {

	@In(create = true, required = false)
	@Out(required = false)
	LocacaoDto locacaoDto;

	/**
	 * Filled only by selecionar, from the selected row's id, and reset by formConversation.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	SequencialDto sequencialDto;

	/**
	 * Holds view rows, not LocacaoDto objects; full data is fetched by id when a row is opened.
	 */
	@DataModel
	List<RegistroView> registroViewLista;

	@DataModelSelection("registroViewLista")
	RegistroView registroViewSelecionado;

	@In(create = true, required = false)
	@Out(required = false)
	RegistroViewBuscasDto registroViewBuscasDto;

	/**
	 * Injected but not outjected, so assigning a new object here would not be published back to
	 * the context.
	 */
	@In(create = true, required = false)
	BemDto bemDto;

	/**
	 * Created directly with new instead of being supplied by Seam; every message and failure in
	 * this class goes through this instance.
	 */
	private SeamTreatment seamTreatment = new SeamTreatment();

	private static String START_PAGE = "/cadastro_registro_patrimonio/locacao/locacao_lista.xhtml";
	private static String FORM_PAGE = "/cadastro_registro_patrimonio/locacao/locacao_form.xhtml";
	private static String VIEW_PAGE = "/cadastro_registro_patrimonio/locacao/locacao_view.xhtml";
	private static String ADD_PAGE = "/cadastro_registro_patrimonio/locacao/locacao_add.xhtml";

	@Begin(join=true)
	public String cadastrar() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {

		try {
			locacaoDto.setPassaporte(sessionInformations.getPassaporte());

			// Keeps the object the facade returns, so the success message reads
			// getNumeroSequencial from the stored result, not from the submitted form.
			locacaoDto = getRegistroFacade()
					.cadastrarLocacao(locacaoDto);

			seamTreatment.addInfoMessage(" Locação "
					+ locacaoDto.getNumeroSequencial() + " cadastrado com sucesso.");
			// limpar runs only on success, so the form reopens empty for another entry. On failure
			// the typed data stays and the outcome is an empty string.
			limpar();
			return FORM_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return "";
		}
	}
	
	@Begin(join=true)
	public String adicionar() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {

		try {
			locacaoDto.setPassaporte(sessionInformations.getPassaporte());

			// Unlike cadastrar, this returns START_PAGE whether or not the call failed.
			locacaoDto = getRegistroFacade()
					.adicionarLocacao(locacaoDto);

			seamTreatment.addInfoMessage(" Locação cadastrada com sucesso.");		
			limpar();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
		
		return START_PAGE;		
	}
	
	@Begin(join=true)
	public String alterar()
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		
		try {
			locacaoDto.setPassaporte(sessionInformations.getPassaporte());
			getRegistroFacade().alterarLocacao(locacaoDto);
			seamTreatment.addInfoMessage(" Locação alterada com sucesso.");
			limpar();
			return START_PAGE;			
		} catch (Throwable e) {
			seamTreatment.tratar(e);		
			return null;
		}
	}

	@Begin(join=true)
	public void buscar() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {

		try {
			try {
				// Forces the origin filter to LOCACAO, overriding any value set on the search
				// form, so only locação registrations are listed.
				registroViewBuscasDto.setTipoOrigemOrgao(TipoOrigemOrgao.LOCACAO);
				registroViewBuscasDto.setPassaporte(sessionInformations
						.getPassaporte());
				registroViewLista = getRegistroFacade()
						.buscarRegistrosViewPorTipoOrigem(registroViewBuscasDto);
				seamTreatment.addInfoMessage(SeamMessagesUtil
						.getMessageForReturnList(registroViewLista));
			} catch (Throwable e) {
				seamTreatment.tratar(e);
			}
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	@Begin(join=true)
	public void excluir() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {

		try {
			// Deletes by the selected row's id and the session passport, not through locacaoDto.
			// The row is removed from the table only after the facade call succeeds.
			getRegistroFacade().excluirLocacao(
							registroViewSelecionado.getIdRegistro(),
							sessionInformations.getPassaporte());
			registroViewLista.remove(registroViewSelecionado);
			seamTreatment
					.addInfoMessage("A Locação foi excluída com sucesso.");
			limpar();
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	@Begin(join=true)
	public void selecionaMaterial(Material material)	{
		try {
			// Requires locacaoDto.getBem() to be non-null; otherwise the NullPointerException goes
			// to tratar and the material is not set.
			locacaoDto.getBem().setMaterial(material);
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}	
	
	@Begin(join=true)
	public void selecionaEntidadeExterna(UnidadeExternaDto unidadeExternaDto) {
		try {
			locacaoDto.setUnidadeExternaDto(unidadeExternaDto);
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	/**
	 * Loads the full locação for the selected row and opens the add page. On failure it falls back
	 * to the list.
	 */
	public String selecionarAdicao() {
		try {
			locacaoDto = getRegistroFacade().buscarLocacaoPorId(
					registroViewSelecionado.getIdRegistro(),
					sessionInformations.getPassaporte());
			
			return ADD_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return START_PAGE;
		}
	}

	/**
	 * Looks the record up by id alone, without a passport, and sets no conversation boundary.
	 */
	public void selecionar() {
		try {
			sequencialDto = getRegistroFacade().buscarSequencialPorId(
					registroViewSelecionado.getIdRegistro());
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}
	
	@Begin(join=true)
	public void selecionarPorSequencial() {
		try {
			locacaoDto = getRegistroFacade().buscarLocacaoPorId(
					registroViewSelecionado.getIdRegistro(),
					sessionInformations.getPassaporte());
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Replaces locacaoDto with the stored record, so any unsaved form data in the conversation is
	 * lost.
	 */
	@Begin(join=true)
	public String visualisar() {
		try {
			locacaoDto = getRegistroFacade().buscarLocacaoPorId(
					registroViewSelecionado.getIdRegistro(),
					sessionInformations.getPassaporte());
			return VIEW_PAGE;
		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return null;
		}
	}

	public void limpar() {
		locacaoDto = new LocacaoDto();
	}

	/**
	 * Does not reset locacaoDto itself; ending the conversation discards its conversation-scoped
	 * state.
	 */
	@End(beforeRedirect=true)
	public String startConversation() {
		return START_PAGE;
	}

	/**
	 * Returns no outcome, so the current view is kept while both DTOs are reset and the
	 * conversation ends.
	 */
	@End(beforeRedirect=true)
	public void formConversation() {
		locacaoDto = new LocacaoDto();
		sequencialDto = new SequencialDto();
	}

	@Begin(join = true)
	public void printFichaCadastral() {

		try {
			Map<String, Object> parametros = new HashMap<String, Object>();

			// Real filesystem paths are passed so the report can load its subreports and images
			// from the web application directory.
			parametros.put("SUBREPORT_DIR", FacesUtils
					.getServletContextFromFaces().getRealPath(
							"/relatorio/ficha_cadastral/jasper/"));

			parametros.put("REPORT_IMAGES", FacesUtils
					.getServletContextFromFaces().getRealPath(
							"/relatorio/imagens/"));

			// The ficha is located by the selected row's sequential registration number, the
			// logged-in user's entidade administrativa and LOCACAO origin.
			RegistroBuscasDto registroBuscas = new RegistroBuscasDto();
			registroBuscas.setPassaporte(sessionInformations.getPassaporte());
			registroBuscas.setNumeroRegistro(registroViewSelecionado.getNumeroRegistroSequencial());
			registroBuscas.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			registroBuscas.setTipoOrigemSistema(TipoOrigemSistema.LOCACAO);
			
			FichaCadastralDto fichaCadDto = getRelatoriosFacadeLocal()
					.buscarFichaCadastralPatrimonioPorRP(registroBuscas);
			
			parametros.put("fichaCadastralDto", fichaCadDto);

			// A list holding one empty string gives the data source exactly one record, so the
			// report body renders once; all real data comes from the fichaCadastralDto parameter.
			List<String> listaGaMbi = new ArrayList<String>();
			listaGaMbi.add("");			
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(listaGaMbi);

			ReportGenerator.print(dataSource,
				"/relatorio/ficha_cadastral/jasper/", "ficha_cadastral",
				parametros, TipoRelatorio.PDF);

			seamTreatment.addInfoMessage("Relatório gerado com sucesso.");
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

}
