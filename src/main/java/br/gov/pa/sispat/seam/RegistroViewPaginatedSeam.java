/*
 * Seam conversation component that runs paged searches over RegistroView records for four access
 * profiles and opens the detail page of a chosen row. startConversation stores the profile (1
 * operacional, 2 gestor, 3 agente, 4 alienados), clears earlier state and picks the profile's list
 * page. A buscar* method then stamps the session passaporte and a query type on the shared search
 * DTO and wraps it in a DataModelPaginator, whose provider asks the registro facade for counts and
 * pages. selecionarItemView reads the selected row, loads a patrimonio or sequencial DTO and
 * builds a page path from perfilAcesso. Failures go to seamTreatment.tratar, and the method
 * returns null so JSF stays on the current view.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.business.error.RegistroViewError;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.SequencialDto;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.negocio.TipoHerancaRegistro;
import br.gov.pa.sispat.util.query.TipoConsultaView;
import br.gov.pa.sispat.util.seam.pagiation.DataModelPaginator;
import br.gov.pa.sispat.util.seam.pagiation.PaginatorProvider;
import br.gov.pa.sispat.util.ui.dataGrid.DataGridColumns;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("registroViewPaginatedAction")
public class RegistroViewPaginatedSeam extends AbstractSeam {

  /**
   * Injected from the conversation, created when absent, and outjected back so pages see the row
   * picked in selecionarItemView.
   */
  @In(create = true, required = false)
  @Out(required = false)
  RegistroView registroView;

  @In(create = true, required = false)
  @Out(required = false)
  PatrimonioDto patrimonioDto;

  @In(create = true, required = false)
  @Out(required = false)
  SequencialDto sequencialDto;

  /**
   * Named context variable read by the list pages; reset to null after a failed search or a new
   * conversation so stale results are not shown.
   */
  @In(value = "registrosListaPaginated", required = false)
  @Out(value = "registrosListaPaginated", required = false)
  DataModelPaginator<RegistroView> registrosListaPaginated;

  @In(create = true, required = false)
  @Out(required = false)
  RegistroViewBuscasDto registroViewBuscasDto;

  @In(create = true, required = false)
  @Out(required = false)
  DataGridColumns dataGridColumns;

  @Out
  List<UnidadeLocalizacao> unidadeLocalizacaoComboByEntidade = new ArrayList<UnidadeLocalizacao>();

  /**
   * Classes of the group chosen in the search form, refreshed by buscarClassesPorGrupo.
   */
  private List<Classe> classes;

  /**
   * Profile code 1 to 4 that picks the page folder for every navigation result; null until
   * startConversation or buscarAlienados sets it, which returnToStart checks.
   */
  private Integer perfilAcesso;

  /**
   * Folder prefixes per profile; list pages and detail pages are both resolved by appending a file
   * name to one of these.
   */
  private static String PAGE_OPERACIONAL = "/consultas/buscas_registro_operacional/";
  private static String START_PAGE_OPERACIONAL = PAGE_OPERACIONAL + "registro_lista.xhtml";

  private static String PAGE_GESTOR = "/consultas/buscas_registro_gestor/";
  private static String START_PAGE_GESTOR = PAGE_GESTOR + "registro_lista.xhtml";

  private static String PAGE_AGENTE = "/consultas/buscas_registro_agente/";
  private static String START_PAGE_AGENTE = PAGE_AGENTE + "registro_lista.xhtml";

  private static String PAGE_ALIENADOS = "/consultas/buscas_registro_alienados/";
  private static String START_PAGE_ALIENADOS = PAGE_ALIENADOS + "registro_lista.xhtml";

  /**
   * Public report location and template names for the PDF and XLS versions of the dynamic
   * inventory.
   */
  public static final String PATH_JASPER = "/relatorio/inventario_dinamico/jasper/";
  public static final String JASPER_NAME_PDF = "inventario_dinamico";
  public static final String JASPER_NAME_XLS = "inventario_dinamico_xls";

  /**
   * Sets the inherited rowCount to -1, a value no real count can take, so the state before any
   * search differs from a search with zero results.
   */
  public RegistroViewPaginatedSeam(){
    rowCount = -1;
  }

  /**
   * join = true makes Seam reuse an already active long-running conversation instead of raising an
   * error for a nested begin.
   */
  @Begin(join = true)
  public String buscarOperacional() {
    try {
      // Back to page 1 so new criteria are not shown starting at the page offset of an earlier
      // search.
      setPageNumber(new Integer(1));
      registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
      registroViewBuscasDto.setTipoConsultaView(TipoConsultaView.BUSCA_OPERACIOANAL);

      // The paginator keeps a reference to registroViewBuscasDto, so later page requests run with
      // these same criteria.
      registrosListaPaginated = this.getDataModel(registroViewBuscasDto);
      setRowCount(registrosListaPaginated.getRowCount());
      // The info message is built from the count just stored, e.g. zero rows produces the
      // no-results text.
      seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturn(this.getRowCount()));
      return START_PAGE_OPERACIONAL;
    } catch (Throwable e) {
      // The error is reported and null is returned, which keeps the user on the search page.
      seamTreatment.tratar(e);
      // Dropping the paginator keeps the page from listing results of an earlier search.
      registrosListaPaginated = null;
      return null;
    }
  }

  @Begin(join = true)
  public String buscarGestor() {
    try {
      setPageNumber(new Integer(1));
      registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
      registroViewBuscasDto.setTipoConsultaView(TipoConsultaView.BUSCA_GESTOR);

      registrosListaPaginated = this.getDataModel(registroViewBuscasDto);
      setRowCount(registrosListaPaginated.getRowCount());
      seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturn(this.getRowCount()));
      return START_PAGE_GESTOR;
    } catch (Throwable e) {
      seamTreatment.tratar(e);
      registrosListaPaginated = null;
      return null;
    }
  }

  @Begin(join = true)
  public String buscarAgente() {
    try {
      setPageNumber(new Integer(1));
      registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
      registroViewBuscasDto.setTipoConsultaView(TipoConsultaView.BUSCA_AGENTE);

      registrosListaPaginated = this.getDataModel(registroViewBuscasDto);
      setRowCount(registrosListaPaginated.getRowCount());
      seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturn(this.getRowCount()));
      return START_PAGE_AGENTE;
    } catch (Throwable e) {
      seamTreatment.tratar(e);
      registrosListaPaginated = null;
      return null;
    }
  }

  @Begin(join = true)
  public String buscarAlienados() {
    try {
      // Forces profile 4 so that later navigation from selecionarItemView and returnToStart uses
      // the alienados folder, whatever profile started the conversation.
      perfilAcesso = 4;
      setPageNumber(new Integer(1));
      registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
      registroViewBuscasDto.setTipoConsultaView(TipoConsultaView.BUSCA_ALIENADOS);

      registrosListaPaginated = this.getDataModel(registroViewBuscasDto);
      setRowCount(registrosListaPaginated.getRowCount());
      seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturn(this.getRowCount()));
      return START_PAGE_ALIENADOS;
    } catch (Throwable e) {
      seamTreatment.tratar(e);
      registrosListaPaginated = null;
      return null;
    }
  }

  /**
   * Wraps the criteria in a provider whose callbacks call the registro facade; each page fetch
   * writes firstResult and maxResult into that same DTO before querying.
   */
  private DataModelPaginator<RegistroView> getDataModel(RegistroViewBuscasDto buscas) {

    // @formatter:off
    PaginatorProvider<RegistroView> pdp =
        new PaginatorProvider<RegistroView>(buscas) {

          @Override
          public int count() {
            try {
              // Counts with the criteria as they stand; a failure is reported and 0 is returned,
              // so the grid shows an empty result.
              return getRegistroFacade().countBuscarRegistrosPaginadosView((RegistroViewBuscasDto) this.getBuscas());
            } catch (Throwable e) {
              seamTreatment.tratar(e);
              return 0;
            }
          }


          @Override
          public List<RegistroView> find(Integer inicio, Integer qtd) {
            try {

              // The page window is stored in the criteria before the query, e.g. find(20, 10) sets
              // firstResult 20 and maxResult 10.
              this.getBuscas().setFirstResult(inicio);
              this.getBuscas().setMaxResult(qtd);
              return getRegistroFacade().buscarRegistrosPaginadosView((RegistroViewBuscasDto) this.getBuscas());

            } catch (Throwable e) {
              seamTreatment.tratar(e);
              // Returns null after reporting, leaving the paginator to handle a missing page.
              return null;
            }
          }

          @Override
          public List<RegistroView> getItemsByRange(int inicio, int fim) {
            try {

              // fim goes straight into maxResult, so the range (20, 30) queries with firstResult
              // 20 and maxResult 30.
              this.getBuscas().setFirstResult(inicio);
              this.getBuscas().setMaxResult(fim);
              return getRegistroFacade().buscarRegistrosPaginadosView((RegistroViewBuscasDto) this.getBuscas());

            } catch (Throwable e) {
              seamTreatment.tratar(e);
              return null;
            }
          }

        };
    // @formatter:on
    return new DataModelPaginator<RegistroView>(pdp);

  }

  @Begin(join = true)
  public String startConversation(int tipoPerfil) {
    try {
      registroView = null;
      registrosListaPaginated = null;
      registroViewBuscasDto = new RegistroViewBuscasDto();
      unidadeLocalizacaoComboByEntidade = new ArrayList<UnidadeLocalizacao>();
      perfilAcesso = tipoPerfil;
      // Column visibility defaults are applied only once per DataGridColumns instance.
      resetColumnsDisposition();

      switch (perfilAcesso) {
        case 1:
          return START_PAGE_OPERACIONAL;
        case 2:
          return START_PAGE_GESTOR;
        case 3:
          return START_PAGE_AGENTE;
        case 4:
          return START_PAGE_ALIENADOS;
        default:
          return null;
      }
    } catch (Throwable e) {
      seamTreatment.tratar(e);
      registrosListaPaginated = null;
      return null;
    }
  }

  @Begin(join = true)
  public String selecionarItemView(int opcaoView) {
    try {
      registroViewBuscasDto = new RegistroViewBuscasDto();
      // Needs a paginator from an earlier search; when it is null the NullPointerException is
      // caught below and reported.
      registroView = (RegistroView) registrosListaPaginated.getRowData();
        String compl = "";
        // Any type other than PATRIMONIO, including a different enum value, takes the sequencial
        // branch; a null type throws and is reported.
        if (registroView.getTipoHerancaRegistro().equals(TipoHerancaRegistro.PATRIMONIO)) {
          switch (opcaoView) {
            case 1:
              patrimonioDto = this.getRegistroFacade().buscarPatrimonioPorIdForView(registroView.getIdRegistro(), false, false);
              compl = "patrimonio_view.xhtml";
              // perfilAcesso is unboxed here, so a null profile throws and is reported instead of
              // reaching the warning below.
              switch (perfilAcesso) {
                case 1:
                  return PAGE_OPERACIONAL + compl;
                case 2:
                  return PAGE_GESTOR + compl;
                case 3:
                  return PAGE_AGENTE + compl;
                case 4:
                  return PAGE_ALIENADOS + compl;
                default:
                  seamTreatment.addWarningMessage("O tipo de usuario n\u00e3o pode ser identificado");
                  return null;
              }
              
            case 2:
              patrimonioDto = this.getRegistroFacade().buscarPatrimonioPorIdForView(registroView.getIdRegistro(), true, false);
              compl = "patrimonio_ocorrencias_view.xhtml";
              switch (perfilAcesso) {
                case 1:
                  return PAGE_OPERACIONAL + compl;
                case 2:
                  return PAGE_GESTOR + compl;
                case 3:
                  return PAGE_AGENTE + compl;
                case 4:
                  return PAGE_ALIENADOS + compl;
                default:
                  seamTreatment.addWarningMessage("O tipo de usuario n\u00e3o pode ser identificado");
                  return null;
              }
            case 3:
              patrimonioDto = this.getRegistroFacade().buscarPatrimonioPorIdForView(registroView.getIdRegistro(), false, true);
              compl = "patrimonio_movimentacoes_view.xhtml";
              switch (perfilAcesso) {
                case 1:
                  return PAGE_OPERACIONAL + compl;
                case 2:
                  return PAGE_GESTOR + compl;
                case 3:
                  return PAGE_AGENTE + compl;
                case 4:
                  return PAGE_ALIENADOS + compl;
                default:
                  seamTreatment.addWarningMessage("O tipo de usuario n\u00e3o pode ser identificado");
                  return null;
              }
            // An unknown opcaoView returns null without any facade call or message.
            default:
              return null;
          }
        } else {
          // Mirrors the patrimonio branch, loading a SequencialDto and using the sequencial page
          // names.
          switch (opcaoView) {
            case 1:
              sequencialDto = this.getRegistroFacade().buscarRegistroSequencialPorIdForView(registroView.getIdRegistro(), false, false);
              compl = "sequencial_view.xhtml";
              switch (perfilAcesso) {
                case 1:
                  return PAGE_OPERACIONAL + compl;
                case 2:
                  return PAGE_GESTOR + compl;
                case 3:
                  return PAGE_AGENTE + compl;
                case 4:
                  return PAGE_ALIENADOS + compl;
                default:
                  seamTreatment.addWarningMessage("O tipo de usuario n\u00e3o pode ser identificado");
                  return null;
              }
            case 2:
             sequencialDto = this.getRegistroFacade().buscarRegistroSequencialPorIdForView(registroView.getIdRegistro(), true, false);
              compl = "sequencial_ocorrencias_view.xhtml";
              switch (perfilAcesso) {
                case 1:
                  return PAGE_OPERACIONAL + compl;
                case 2:
                  return PAGE_GESTOR + compl;
                case 3:
                  return PAGE_AGENTE + compl;
                case 4:
                  return PAGE_ALIENADOS + compl;
                default:
                  seamTreatment.addWarningMessage("O tipo de usuario n\u00e3o pode ser identificado");
                  return null;
              }
            case 3:
             sequencialDto = this.getRegistroFacade().buscarRegistroSequencialPorIdForView(registroView.getIdRegistro(), false, true);
              compl = "sequencial_movimentacoes_view.xhtml";
              switch (perfilAcesso) {
                case 1:
                  return PAGE_OPERACIONAL + compl;
                case 2:
                  return PAGE_GESTOR + compl;
                case 3:
                  return PAGE_AGENTE + compl;
                case 4:
                  return PAGE_ALIENADOS + compl;
                default:
                  seamTreatment.addWarningMessage("O tipo de usuario n\u00e3o pode ser identificado");
                  return null;
              }
            default:
              return null;
          }
        }
    } catch (Throwable e) {
      seamTreatment.tratar(e);
      return null;
    }
  }

  public String returnToStart() {
    try {
      // A missing profile becomes the business error PERFIL_NULL, which the catch below reports
      // like any other failure.
      if (perfilAcesso == null) {
        ThrowMachine tm = new ThrowMachine();
        throw tm.levantarErrosNegocio(RegistroViewError.PERFIL_NULL);
      }
      switch (perfilAcesso) {
        case 1:
          return START_PAGE_OPERACIONAL;
        case 2:
          return START_PAGE_GESTOR;
        case 3:
          return START_PAGE_AGENTE;
        case 4:
          return START_PAGE_ALIENADOS;
        default:
          return null;
      }
    } catch (Throwable e) {
      seamTreatment.tratar(e);
      return null;
    }
  }

  /**
   * A null C1 marks a column set never initialized; only C1, C2, C3 and C6 are switched on and the
   * others keep their values. A null dataGridColumns throws into startConversation's catch.
   */
  private void resetColumnsDisposition() throws NegocioException {
    if (dataGridColumns.getC1() == null     ) {
      dataGridColumns.setC1(true);
      dataGridColumns.setC2(true);
      dataGridColumns.setC3(true);
      dataGridColumns.setC6(true);
    }
  }


  @Begin(join = true)
  public void buscarClassesPorGrupo()
      throws NegocioException, SistemaException, InternalException {
    try {
      if (registroViewBuscasDto.getGrupo() != null) {
        classes =
            getTabelaApoioFacade().buscarClassesPorGrupo(registroViewBuscasDto.getGrupo().getId());
      } else {
        // With no group selected the class list is emptied rather than left from a previous group.
        classes = new ArrayList<Classe>();
      }
    } catch (Throwable e) {
      log.error("Pilha de exce\u00e7\u00e3es: ");
      seamTreatment.tratar(e);
    }
  }

  @Begin(join = true)
  public void buscarUndadeLocalizacaoForCombo() {
    try {
      unidadeLocalizacaoComboByEntidade =
          getTabelaApoioFacade().buscarUnidadesLocalizacaoPorEntidadeAdmin(
              registroViewBuscasDto.getEntidadeAdministrativa());
    } catch (Throwable e) {
      seamTreatment.tratar(e);
    }
  }


  public Integer getPerfilAcesso() {
    return perfilAcesso;
  }

  public void setPerfilAcesso(Integer perfilAcesso) {
    this.perfilAcesso = perfilAcesso;
  }

  public List<Classe> getClasses() {
    return classes;
  }

  public void setClasses(List<Classe> classes) {
    this.classes = classes;
  }

}
