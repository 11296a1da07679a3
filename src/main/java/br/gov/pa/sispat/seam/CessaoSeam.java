/*
 * Drives the cession screens in a Seam conversation: cadastrar and alterar send cessaoDto with the
 * session passport to the registry facade, and buscar lists registry rows limited to the cession
 * origin. The row the user picks in registroViewLista feeds excluir, the detail loads and the
 * registration-card report. Failures are caught as Throwable and handed to this class's own
 * seamTreatment instance. limpar resets the form and also empties the material search list held by
 * the injected materialAction.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.BemDto;
import br.gov.pa.sispat.dto.CessaoDto;
import br.gov.pa.sispat.dto.MaterialDto;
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

/**
 * Classe que representa a controladora da interface Cadastrar-Atualizar-Excluir
 * CESSAO
 */
@Scope(ScopeType.CONVERSATION)
@Name("cessaoAction")
public class CessaoSeam extends AbstractSeam {

	/**
	 * Form object shared with the pages; replaced by the facade result on save and by the loaded
	 * cession on selection.
	 */
	@In(create = true, required = false) @Out(required = false)
	CessaoDto cessaoDto;

	/**
	 * Sequence data that selecionar loads for the picked row.
	 */
	@In(create = true, required = false) @Out(required = false)
	SequencialDto sequencialDto;

	@DataModel
	List<RegistroView> registroViewLista;

	/**
	 * Row picked in registroViewLista; excluir, selecionar, the loads and the report read it.
	 */
	@DataModelSelection(value = "registroViewLista")
	RegistroView registroViewSelecionado;

	@In(create = true, required = false) @Out(required = false)
	RegistroViewBuscasDto registroViewBuscasDto;

	/**
	 * Injected here so that limpar can empty its material list.
	 */
	@In(create = true, required = false)
	MaterialSeam materialAction;

	@In(create = true, required = false)
	BemDto bemDto;

	@In(create = true, required = false)
	MaterialDto materialDto;

	/**
	 * Instance created with the component and used for every message and error in this class.
	 */
	private SeamTreatment seamTreatment = new SeamTreatment();

	private static String START_PAGE = "/cadastro_registro_patrimonio/cessao/cessao_lista.xhtml";

	private static String FORM_PAGE = "/cadastro_registro_patrimonio/cessao/cessao_form.xhtml";

	private static String VIEW_PAGE = "/cadastro_registro_patrimonio/cessao/cessao_view.xhtml";
	

	/**
	 * Método padrão para cadastrar
	 * 
	 * @return
	 * @throws NegocioException
	 * @throws SistemaException
	 * @throws InternalException
	 */

	public String cadastrar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		// FORM_PAGE is returned whether or not the save worked; limpar clears the form only on
		// success.
		try {
			cessaoDto.setPassaporte(this.sessionInformations.getPassaporte());
			cessaoDto = getRegistroFacade().cadastrarCessao(cessaoDto);
			this.seamTreatment.addInfoMessage("Cessão " + cessaoDto.getNumeoSequencial() + " cadastrado com sucesso.");
			this.limpar();
		} catch (Throwable e) {
			this.seamTreatment.tratar(e);
		}
		return FORM_PAGE;
	}

	/**
	 * Método padrão para alterar
	 * 
	 * @return
	 * @throws NegocioException
	 * @throws SistemaException
	 * @throws InternalException
	 */
	public String alterar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			cessaoDto.setPassaporte(this.sessionInformations.getPassaporte());
			cessaoDto = getRegistroFacade().alterarCessao(cessaoDto);
			this.seamTreatment.addInfoMessage("Cessão alterada com sucesso.");
			// Refreshes the list before clearing the form so the list page shows the edited
			// cession; buscar reports its own failures and does not undo the save.
			buscar();
			limpar();
			return START_PAGE;
		} catch (Throwable e) {
			this.seamTreatment.tratar(e);
			return null;
		}
	}

	@Begin(join=true)
	public void buscar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		try {
			// Any origin the page left in the filters is overwritten, so the search always returns
			// only cession rows.
			registroViewBuscasDto.setTipoOrigemOrgao(TipoOrigemOrgao.CESSAO);
			registroViewBuscasDto.setPassaporte(this.sessionInformations.getPassaporte());
			this.registroViewLista = getRegistroFacade().buscarRegistrosViewPorTipoOrigem(registroViewBuscasDto);
			this.seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registroViewLista));

		} catch (Throwable e) {
			this.seamTreatment.tratar(e);
		}
	}

	public void excluir() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

		try {
			// Deletes by registry id, then drops the same row from the displayed list without
			// searching again.
			getRegistroFacade().excluirCessao(registroViewSelecionado.getIdRegistro(), this.sessionInformations.getPassaporte());
			this.registroViewLista.remove(this.registroViewSelecionado);
			this.seamTreatment.addInfoMessage("A cessão foi excluída com sucesso.");
		} catch (Throwable e) {
			this.seamTreatment.tratar(e);
		}
	}

	@Begin(join=true)
	public void selecionaMaterial(Material material) {
		try {
			// Sets the material on the cession's asset; if getBem returns null, the exception goes
			// to seamTreatment.
			cessaoDto.getBem().setMaterial(material);
		} catch (Throwable e) {

			this.seamTreatment.tratar(e);
		}

	}

	@Begin(join=true)
	public void selecionaEntidadeExterna(UnidadeExternaDto unidadeExternaDto) {
		try {
			cessaoDto.setUnidadeExternaDto(unidadeExternaDto);
		} catch (Throwable e) {

			this.seamTreatment.tratar(e);
		}

	}

	public void selecionar() {
		try {
			// Loads the sequence data by the picked row's registry id; the cession itself is not
			// loaded here.
			sequencialDto = getRegistroFacade().buscarSequencialPorId(registroViewSelecionado.getIdRegistro());
		} catch (Throwable e) {
			this.seamTreatment.tratar(e);
		}
	}

	@Begin(join=true)
	public void selecionarAlteracao() {
		try {
			// Loads the full cession for editing; on failure cessaoDto keeps its previous value.
			cessaoDto = getRegistroFacade().buscarCessaoPorId(registroViewSelecionado.getIdRegistro(),
					this.sessionInformations.getPassaporte());
		} catch (Throwable e) {
			this.seamTreatment.tratar(e);
		}
	}

	@Begin(join=true)
	public String visualisar() {
		try {
			// Same load as selecionarAlteracao, then navigates to the view page; on failure the
			// null outcome keeps the current page.
			cessaoDto = getRegistroFacade().buscarCessaoPorId(registroViewSelecionado.getIdRegistro(),
					this.sessionInformations.getPassaporte());
			return VIEW_PAGE;
		} catch (Throwable e) {
			this.seamTreatment.tratar(e);
		}
		return null;
	}

	public void limpar() {
		this.cessaoDto = new CessaoDto();
		// Empties the material search results kept by materialAction by writing its field
		// directly.
		this.materialAction.materialDtoLista = new ArrayList<>();
	}

	@End(beforeRedirect=true)
	public String startConversation() {
		return START_PAGE;
	}

	@End(beforeRedirect=true)
	public void formConversation() {
		cessaoDto = new CessaoDto();
		sequencialDto = new SequencialDto();
	}
	
  @Begin(join=true)
  public void printFichaCadastral() {

    try {

      Map<String, Object> parametros = new HashMap<String, Object>();
      // Report directories are resolved to paths on disk inside the deployed web application.
      parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/ficha_cadastral/jasper/"));
      parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));

      RegistroBuscasDto registroBuscas = new RegistroBuscasDto();
      registroBuscas.setPassaporte(sessionInformations.getPassaporte());
      // The card is looked up by the picked row's sequential registration number, limited to the
      // logged user's administrative entity and the cession origin.
      registroBuscas.setNumeroRegistro(registroViewSelecionado.getNumeroRegistroSequencial());
      registroBuscas.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
      registroBuscas.setTipoOrigemSistema(TipoOrigemSistema.CESSAO);
      FichaCadastralDto fichaCadDto = getRelatoriosFacadeLocal().buscarFichaCadastralPatrimonioPorRP(registroBuscas);
      // The report takes its content from this parameter, not from the data source.
      parametros.put("fichaCadastralDto", fichaCadDto);

      // fonte de dados com um único item; os dados vêm dos parâmetros
      List<String> listaGaMbi = new ArrayList<String>();
      listaGaMbi.add("");

      // JasperReports fills the detail band once per record, so one record prints the card once.
      JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(listaGaMbi);

      // Metodo para gerar o arquivo em determinado formato
      ReportGenerator.print(dataSource, "/relatorio/ficha_cadastral/jasper/", "ficha_cadastral", parametros, TipoRelatorio.PDF);

      seamTreatment.addInfoMessage("Relatório gerado com sucesso.");

    } catch (Throwable e) {
      seamTreatment.tratar(e);
    }
  }
}
