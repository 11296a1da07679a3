/*
 * Backs the appraisal-report pages: it searches reports, loads one for editing, keeps a working
 * list of asset appraisals, saves, changes or deletes the report, and prints it as a PDF through
 * JasperReports. avaliacoesPatrimonioDtoLista is the editable list of appraisals. Removed entries
 * are marked DELETE and kept in the report's removed list, so adding the same registration number
 * again restores the old entry. cadastrar attaches the working list to the report before saving
 * it. laudoAvaliacaoDtoPrint holds the report that print will load; it is set after a successful
 * save or by selecionarParaRelatorio. Failures are logged and passed to seamTreatment.tratar.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.AvaliacaoPatrimonioDto;
import br.gov.pa.sispat.dto.AvaliadorLaudoDto;
import br.gov.pa.sispat.dto.ComissaoAvaliacaoDto;
import br.gov.pa.sispat.dto.LaudoAvaliacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.LaudosBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.util.list.TipoItemLista;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.query.TipoConsulta;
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

@Scope(ScopeType.CONVERSATION)
@Name("laudoAvaliacaoAction")
public class LaudoAvaliacaoSeam extends AbstractSeam {

  /**
   * Report currently in the form.
   */
  @In(create = true, required = false)
  @Out(required = false)
  LaudoAvaliacaoDto laudoAvaliacaoDto;

  @DataModel
  List<LaudoAvaliacaoDto> laudoAvaliacaoDtoLista;

  @DataModelSelection("laudoAvaliacaoDtoLista")
  LaudoAvaliacaoDto laudoAvaliacaoDtoSelecionado;

  @DataModel
  List<ComissaoAvaliacaoDto> comissaoAvaliacaoDtoLista;

  @DataModelSelection("comissaoAvaliacaoDtoLista")
  ComissaoAvaliacaoDto comissaoAvaliacaoDtoSelecionado;

  @In(create = true, required = false)
  @Out(required = false)
  AvaliacaoPatrimonioDto avaliacaoPatrimonioDto;

  /**
   * Appraisal row the user picked; removerAvaliacao acts on it.
   */
  @DataModelSelection("avaliacoesPatrimonioDtoLista")
  AvaliacaoPatrimonioDto avaliacaoPatrimonioSelecionado;

  @DataModel
  List<AvaliacaoPatrimonioDto> avaliacoesPatrimonioDtoLista;

  @In(create = true, required = false)
  @Out(required = false)
  LaudosBuscasDto laudosBuscasDto;

  @In(create = true, required = false)
  @Out(required = false)
  RegistroBuscasDto registroBuscasDto;

  @In(create = true, required = false)
  @Out(required = false)
  ApoioBuscasDto apoioBuscasDto;

  /**
   * Report that print reloads and renders.
   */
  @In(create = true, required = false)
  @Out(required = false)
  LaudoAvaliacaoDto laudoAvaliacaoDtoPrint;

  /**
   * Outjected so the view can show the print-term button; it is true only after cadastrar
   * succeeds.
   */
  @Out(required = false)
  Boolean enableImprimirTermo = false;

  private SeamTreatment seamTreatments = new SeamTreatment();

  private static final String START_PAGE = "/avaliacao_bem/laudo_avaliacao/laudo_lista.seam";
  private static final String FORM_PAGE = "/avaliacao_bem/laudo_avaliacao/laudo_form.seam";

  @Begin(join = true)
  public void cadastrar() {
    try {
      laudoAvaliacaoDto.setPassaporte(sessionInformations.getPassaporte());
      // The working list goes into the report so the facade saves the appraisals with it.
      laudoAvaliacaoDto.setAvaliacoesPatrimonioDto(avaliacoesPatrimonioDtoLista);
      laudoAvaliacaoDto = getRegistroFacade().cadastrarLaudoAvaliacao(
          laudoAvaliacaoDto);
      laudoAvaliacaoDto.setEnableButton(true);
      // Keeps the saved report for printing before startFormConversation replaces
      // laudoAvaliacaoDto with an empty one.
      laudoAvaliacaoDtoPrint = laudoAvaliacaoDto;
      enableImprimirTermo = true;
      seamTreatment
          .addInfoMessage("O LaudoAvaliacao foi cadastrado com Sucesso.");
      startFormConversation();
    } catch (Throwable e) {
      // Any failure, including one after the save, turns off both print flags.
      laudoAvaliacaoDto.setEnableButton(false);
      enableImprimirTermo = false;
      log.info(getClass().getName() + ": Throwable: pilha:");
      seamTreatment.tratar(e);
    }
  }

  @Begin(join = true)
  public void alterar() throws PassaportInvalidoException, NegocioException,
      SistemaException, InternalException {
    try {
      laudoAvaliacaoDto.setPassaporte(sessionInformations.getPassaporte());
      getRegistroFacade().alterarLaudoAvaliacao(laudoAvaliacaoDto);
      seamTreatment
          .addInfoMessage("O LaudoAvaliacao foi alterado com Sucesso.");
    } catch (Throwable e) {
      log.info(getClass().getName() + ": Throwable: pilha:");
      seamTreatment.tratar(e);
    }
  }

  @Begin(join = true)
  public void buscar() throws PassaportInvalidoException, NegocioException,
      SistemaException, InternalException {
    try {
      laudosBuscasDto.setPassaporte(sessionInformations.getPassaporte());
      // The only difference from buscarParaTermo is this flag, false here and true there.
      laudosBuscasDto.setSemParam(false);
      laudoAvaliacaoDtoLista = getRegistroFacade().buscarLaudosAvaliacao(
          laudosBuscasDto);
      seamTreatments.addInfoMessage(SeamMessagesUtil
          .getMessageForReturnList(laudoAvaliacaoDtoLista));
    } catch (Throwable e) {
      log.info(getClass().getName() + ": Throwable: pilha:");
      seamTreatment.tratar(e);
    }
  }

  @Begin(join = true)
  public void buscarParaTermo() throws PassaportInvalidoException,
      NegocioException, SistemaException, InternalException {
    try {
      laudosBuscasDto.setPassaporte(sessionInformations.getPassaporte());
      laudosBuscasDto.setSemParam(true);
      laudoAvaliacaoDtoLista = getRegistroFacade().buscarLaudosAvaliacao(
          laudosBuscasDto);
      seamTreatments.addInfoMessage(SeamMessagesUtil
          .getMessageForReturnList(laudoAvaliacaoDtoLista));
    } catch (Throwable e) {
      log.info(getClass().getName() + ": Throwable: pilha:");
      seamTreatment.tratar(e);
    }
  }

  @Begin(join = true)
  public void buscarComissao() {
    try {
      apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
      // Commission search uses a contains match on the name and the logged-in user.
      apoioBuscasDto.setTipoConsultaNome(TipoConsulta.CONTENDO);
      apoioBuscasDto.setUsuarioSispatDto(sessionInformations
          .getUsuarioSispatDto());
      comissaoAvaliacaoDtoLista = getRelatoriosFacadeLocal()
          .buscarComissaoParaRelatorio(apoioBuscasDto);
      seamTreatment.addInfoMessage(SeamMessagesUtil
          .getMessageForReturnList(comissaoAvaliacaoDtoLista));
    } catch (Throwable e) {
      log.info(getClass().getName() + ": Throwable: pilha:");
      seamTreatment.tratar(e);
    }
  }

  public void excluir() throws PassaportInvalidoException, NegocioException,
      SistemaException, InternalException {
    try {
      laudoAvaliacaoDto.setPassaporte(sessionInformations.getPassaporte());
      getRegistroFacade().excluirLaudoAvaliacao(laudoAvaliacaoDto);
      // Drops the deleted report from the table the user sees.
      laudoAvaliacaoDtoLista.remove(laudoAvaliacaoDto);
      seamTreatment
          .addInfoMessage("O LaudoAvaliacao foi Excluído com Sucesso.");
    } catch (Throwable e) {
      log.info(getClass().getName() + ": Throwable: pilha:");
      seamTreatment.tratar(e);
    }
  }

  @Begin(join = true)
  public void addAvaliacao() {
    try {
      if (avaliacoesPatrimonioDtoLista == null) {
        avaliacoesPatrimonioDtoLista = new ArrayList<AvaliacaoPatrimonioDto>();
      }
      // Looks for an earlier removal with the same registration number; if found, the new entry
      // gets that removal's id and asset and goes straight into the list without a facade call.
      boolean inRemovidas = false;
      List<AvaliacaoPatrimonioDto> remover = new ArrayList<AvaliacaoPatrimonioDto>();
      for (AvaliacaoPatrimonioDto av : laudoAvaliacaoDto
          .getAvaliacoesPatrimonioDtoRemovidas()) {
        if (av.getNumeroRegistro().equals(
            avaliacaoPatrimonioDto.getNumeroRegistro())) {
          avaliacaoPatrimonioDto.setId(av.getId());
          avaliacaoPatrimonioDto.setPatrimonio(av.getPatrimonio());
          avaliacoesPatrimonioDtoLista.add(avaliacaoPatrimonioDto);
          inRemovidas = true;
          remover.add(av);
        }
      }
      // Matches are removed after the loop because removing from the list while looping over it
      // would throw ConcurrentModificationException.
      for (AvaliacaoPatrimonioDto avaliacaoRemover : remover) {
        laudoAvaliacaoDto.getAvaliacoesPatrimonioDtoRemovidas().remove(
            avaliacaoRemover);
      }
      if (!inRemovidas) {
        avaliacaoPatrimonioDto.setPassaporte(sessionInformations
            .getPassaporte());
        // New registration numbers go through the facade, which returns the list that replaces the
        // working one.
        avaliacoesPatrimonioDtoLista = getRegistroFacade()
            .addAvaliacaoPatrimonioLista(avaliacoesPatrimonioDtoLista,
                avaliacaoPatrimonioDto);
      }
      // Fresh DTO so the next entry starts blank.
      avaliacaoPatrimonioDto = new AvaliacaoPatrimonioDto();
    } catch (Throwable e) {
      log.info(getClass().getName() + ": Throwable: pilha:");
      seamTreatment.tratar(e);
    }
  }

  @Begin(join = true)
  public void removerAvaliacao() {
    try {
      // With one item the list is cleared; otherwise only the selected item is removed.
      if (avaliacoesPatrimonioDtoLista.size() == 1) {
        avaliacoesPatrimonioDtoLista.clear();
      } else {
        avaliacoesPatrimonioDtoLista.remove(avaliacaoPatrimonioSelecionado);
      }
      // The removed item is marked DELETE and kept in the report's removed list, so addAvaliacao
      // can restore it.
      avaliacaoPatrimonioSelecionado.setTipoItemLista(TipoItemLista.DELETE);
      laudoAvaliacaoDto.getAvaliacoesPatrimonioDtoRemovidas().add(
          avaliacaoPatrimonioSelecionado);
    } catch (Throwable e) {
      log.info(getClass().getName() + ": Throwable: pilha:");
      seamTreatment.tratar(e);
    }
  }

  public void selecionarParaRelatorio() {
    laudoAvaliacaoDtoPrint = laudoAvaliacaoDtoSelecionado;
  }

  public void selecionar() {
    try {
      laudoAvaliacaoDtoSelecionado.setPassaporte(sessionInformations.getPassaporte());
      // Loads the full report for editing and makes its appraisals the working list.
      this.laudoAvaliacaoDto = getRegistroFacade().selecionarLaudoAvaliacaoParaAlterecao(laudoAvaliacaoDtoSelecionado);
      avaliacoesPatrimonioDtoLista = laudoAvaliacaoDto.getAvaliacoesPatrimonioDto();
    } catch (Throwable e) {
      log.info(getClass().getName() + ": Throwable: pilha:");
      seamTreatment.tratar(e);
    }
  }

  public void selecionarComissao() {
    // Assigns the commission row the user picked to the report.
    laudoAvaliacaoDto.setComissaoAvaliacaoDto(comissaoAvaliacaoDtoSelecionado);
  }

  @SuppressWarnings("unchecked")
  @Begin(join = true)
  public String print() throws PassaportInvalidoException, NegocioException,
      SistemaException, InternalException {
    try {
      // The subreport and image folders are turned into file-system paths through the servlet
      // context.
      Map<String, Object> parametros = new HashMap<String, Object>();
      parametros
          .put(
              "SUBREPORT_DIR",
              FacesUtils.getServletContextFromFaces().getRealPath(
                  "/avaliacao_bem/laudo_avaliacao/jasper/"));
      parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces()
          .getRealPath("/relatorio/imagens/"));
      laudoAvaliacaoDtoPrint.setPassaporte(sessionInformations.getPassaporte());
      // This local variable hides the field; the report is reloaded from the facade for printing.
      LaudoAvaliacaoDto laudoAvaliacaoDto = getRegistroFacade().selecionarLaudoAvaliacaoParaRelatorio(laudoAvaliacaoDtoPrint);
      // Adds the commission's asset appraiser, by name and by registration number as text, to the
      // list of appraisers.
      laudoAvaliacaoDto.getComissaoAvaliacaoDto()
          .getAvaliadoresLista()
          .add(
              new AvaliadorLaudoDto((laudoAvaliacaoDto.getComissaoAvaliacao()
                  .getAvaliadorPatrimonio().getUsuario().getNome()),
                  (laudoAvaliacaoDto.getComissaoAvaliacao()
                      .getAvaliadorPatrimonio().getUsuario().getMatricula()
                      .toString())));

      parametros.put("LAUDO_AVALIACAO", laudoAvaliacaoDto);
      // Each row of the report comes from one of the report's appraisals.
      JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(
          laudoAvaliacaoDto.getAvaliacoes());

      ReportGenerator.print(dataSource,
          "/avaliacao_bem/laudo_avaliacao/jasper/", "laudo_avaliacao",
          parametros, TipoRelatorio.PDF);
      FacesMessages.instance().add(FacesMessage.SEVERITY_INFO,
          "Relatório gerado com sucesso.", new Object[0]);
      // After printing, the form is reset and the form page returned; a failure returns null, so
      // JSF stays on the current view.
      startFormConversation();
      return FORM_PAGE;
    } catch (Throwable e) {
      log.info(getClass().getName() + ": Throwable: pilha:");
      seamTreatment.tratar(e);
    }
    return null;
  }

  /**
   * Ends the conversation before redirecting and empties the form.
   */
  @End(beforeRedirect = true)
  public String startConversation() {
    laudoAvaliacaoDto = new LaudoAvaliacaoDto();
    return START_PAGE;
  }

  /**
   * Ends the conversation, empties the report and the working list, and returns to the form.
   */
  @End(beforeRedirect = true)
  public String startFormConversation() {
    laudoAvaliacaoDto = new LaudoAvaliacaoDto();
    if (avaliacoesPatrimonioDtoLista != null) {
      avaliacoesPatrimonioDtoLista.clear();
    }
    return FORM_PAGE;
  }

  /**
   * Resets the form and the lists without ending the conversation.
   */
  public void limpar() {
    laudoAvaliacaoDto = new LaudoAvaliacaoDto();
    avaliacaoPatrimonioDto = new AvaliacaoPatrimonioDto();
    avaliacoesPatrimonioDtoLista = new ArrayList<AvaliacaoPatrimonioDto>();
  }
}
