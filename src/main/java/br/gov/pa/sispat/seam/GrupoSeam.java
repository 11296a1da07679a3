/*
 * Backs the pages for asset groups: it searches groups into a table, loads a chosen group's
 * classes, links or unlinks an accounting account for the group, and updates the group's
 * depreciation rate. Each action first puts the session passport on the DTO it sends to the
 * tabela-apoio facade. Errors are logged and passed to seamTreatment.tratar rather than thrown.
 * The usual order is search, then a row selection that copies grupoDtoSelecionado into grupoDto,
 * then selecionarConta to store the account in grupoClasseBuscasDto, then vincularContaContabil or
 * desvincularContaContabil, which read grupoDto and that stored account.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.ContaContabilClasseDto;
import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.GrupoDto;
import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;

@Name("grupoAction")
@Scope(ScopeType.CONVERSATION)
public class GrupoSeam extends AbstractSeam {

  /**
   * Group being edited; the facade calls replace it with the object they return, and it is
   * outjected so it lasts for the conversation.
   */
  @In(create = true, required = false)
  @Out(required = false, scope = ScopeType.CONVERSATION)
  GrupoDto grupoDto;

  /**
   * Account-to-class links for the classes in classeDtoList, rebuilt by
   * populatedContaContabilClasse.
   */
  @In(create = true, required = false)
  @Out(required = false, scope = ScopeType.CONVERSATION)
  List<ContaContabilClasseDto> contaContabilClasseDtoList;

  @In(create = true, required = false)
  @Out(required = false, scope = ScopeType.CONVERSATION)
  ContaContabilDto contaContabilDto;

  @DataModel
  List<GrupoDto> grupoList;

  /**
   * Seam sets this to the grupoList row the user clicked.
   */
  @DataModelSelection("grupoList")
  GrupoDto grupoDtoSelecionado;

  @In(create = true, required = false)
  @Out(required = false)
  GrupoClasseBuscasDto grupoClasseBuscasDto;

  /**
   * Set only by selecionarGrupoComClasses; vincularContaContabil refreshes the links only when
   * this holds at least one class.
   */
  private List<ClasseDto> classeDtoList;

  private SeamTreatment seamTreatment = new SeamTreatment();
  private static Logger log = LogManager.getLogger(GrupoSeam.class);

  @Begin(join = true)
  public void buscarGruposVinculo() throws NegocioException,
          SistemaException, InternalException {
    try {
      grupoClasseBuscasDto.setPassaporte(sessionInformations.getPassaporte());
      grupoList = getTabelaApoioFacade().buscarGrupos(grupoClasseBuscasDto);
      seamTreatment.addInfoMessage(SeamMessagesUtil
              .getMessageForReturnList(grupoList));
    } catch (Throwable e) {
      log.error("Pilha de exceções: ");
      seamTreatment.tratar(e);
    }
  }

  @Begin(join = true)
  public String buscarGruposTaxa() throws NegocioException,
          SistemaException, InternalException {
    try {

      // With no group-name filter, the search falls back to the class-name filter and its match
      // type; for example, a null group name with class name "MOVEIS" searches groups by "MOVEIS".
      if (grupoClasseBuscasDto.getNomeGrupo() == null) {
        grupoClasseBuscasDto
                .setNomeGrupo(grupoClasseBuscasDto.getNomeClasse());
        grupoClasseBuscasDto.setTipoConsultaNomeGrupo(grupoClasseBuscasDto
                .getTipoConsultaNomeClasse());
      }
      grupoClasseBuscasDto.setPassaporte(sessionInformations.getPassaporte());
      grupoList = getTabelaApoioFacade().buscarGrupos(grupoClasseBuscasDto);
      seamTreatment.addInfoMessage(SeamMessagesUtil
              .getMessageForReturnList(grupoList));
    } catch (Throwable e) {
      log.error("Pilha de exceções: ");
      seamTreatment.tratar(e);
    }
    // The list page is returned even when the search fails, so the user sees the messages there.
    return "/tabelas_gerenciais/taxa_depreciacao/taxa_depreciacao_grupo_lista.seam";
  }

  public void vincularContaContabil() {
    try {

      grupoDto.setPassaporte(sessionInformations.getPassaporte());
      // The returned group replaces grupoDto, so the message shows the saved name.
      grupoDto = getTabelaApoioFacade().vincularContaContabil(grupoDto,
              grupoClasseBuscasDto.getContaContabilDto());
      seamTreatment.addInfoMessage("Conta Contabil vinculada ao grupo de classes:["
              + grupoDto.getNome() + "] com sucesso.");
      // Rebuilds the links so the table shows the account that was just linked.
      if ((classeDtoList != null) && (!classeDtoList.isEmpty())) {
        populatedContaContabilClasse(classeDtoList);
      }

    } catch (Throwable e) {
      log.error("Pilha de exceções: ");
      seamTreatment.tratar(e);
    }
  }

  public void desvincularContaContabil() {
    try {

      grupoDto.setPassaporte(sessionInformations.getPassaporte());
      grupoDto = getTabelaApoioFacade().desvincularTodasContaContabeis(
              grupoDto, grupoClasseBuscasDto.getContaContabilDto());
      seamTreatment.addInfoMessage("Desvinculação do grupo:["
              + grupoDto.getNome() + "] realizado com sucesso.");

    } catch (Throwable e) {
      log.error("Pilha de exceções: ");
      seamTreatment.tratar(e);
    }
  }

  @Begin(join = true)
  public void atualizarTaxaDepreciacao(GrupoDto grupoDto)
          throws NegocioException, SistemaException, InternalException {
    try {
      grupoDto.setPassaporte(sessionInformations.getPassaporte());
      this.grupoDto = getTabelaApoioFacade().atualizarTaxaDepreciacao(
              grupoDto.getTaxaDepreciacao(), grupoDto);

      seamTreatment.addInfoMessage("Grupo : [" + grupoDto.getNome()
              + "] atualizado com sucesso.");

    } catch (Throwable e) {
      log.error("Pilha de exceções: ");
      seamTreatment.tratar(e);
    }
  }

  @Begin(join = true)
  public void selecionarGrupoAlteracao() {
    try {
      // grupoDto now points to the same object as the selected row, so setting the passport and
      // classes also changes that row in grupoList.
      grupoDto = grupoDtoSelecionado;

      grupoDto.setPassaporte(sessionInformations.getPassaporte());
      List<ClasseDto> li = getTabelaApoioFacade().buscarClassesPorGrupo(
              grupoDto);
      grupoDto.setClassesDto(li);
      // Drops any account left from a previous group.
      contaContabilDto = null;
    } catch (Throwable e) {
      log.error("Pilha de exceções: ");
      seamTreatment.tratar(e);
    }
  }

  @Begin(join = true)
  public void selecionarGrupoComClasses() {
    try {
      grupoDto = grupoDtoSelecionado;
      grupoDto.setPassaporte(sessionInformations.getPassaporte());
      classeDtoList = getTabelaApoioFacade().buscarClassesPorGrupo(
              grupoDto);
      // Runs before setClassesDto, so if a lookup fails the group keeps its old classes, but
      // classeDtoList already holds the new ones.
      populatedContaContabilClasse(classeDtoList);
      grupoDto.setClassesDto(classeDtoList);

      // Clears the chosen account so it is not linked to the newly selected group.
      grupoClasseBuscasDto.setContaContabilDto(null);

    } catch (Throwable e) {
      log.error("Pilha de exceções: ");
      seamTreatment.tratar(e);
    }
  }

  public void exibirClassesPorGrupo() {
    try {
      grupoDto.setPassaporte(sessionInformations.getPassaporte());
      List<ClasseDto> li = getTabelaApoioFacade().buscarClassesPorGrupo(
              grupoDto);
      grupoDto.setClassesDto(li);

    } catch (Throwable e) {
      log.error("Pilha de exceções: ");
      seamTreatment.tratar(e);
    }
  }

  /**
   * Reuses the list if it exists, emptying it in place, and fills it with every link the facade
   * returns for each class in turn; for example, class A with 2 links and class B with none give a
   * list of 2.
   */
  private void populatedContaContabilClasse(List<ClasseDto> classeDtoList)
          throws SistemaException {
    if (contaContabilClasseDtoList == null) {
      contaContabilClasseDtoList = new ArrayList<ContaContabilClasseDto>();
    } else {
      contaContabilClasseDtoList.clear();
    }
    List<ContaContabilClasseDto> contaContabilClasseDtoListTmp = null;

    for (ClasseDto classeDto : classeDtoList) {
      contaContabilClasseDtoListTmp = getTabelaApoioFacade()
              .buscarClassesPorContaContabilClasse(classeDto);
      if (!contaContabilClasseDtoListTmp.isEmpty()) {
        for (ContaContabilClasseDto contaContabilClasseDto : contaContabilClasseDtoListTmp) {
          contaContabilClasseDtoList.add(contaContabilClasseDto);
        }

      }
    }
  }

  /**
   * Ends the conversation before redirecting to the page that links accounts by group.
   */
  @End(beforeRedirect = true)
  public String reenicio() {
    return "/tabelas_gerenciais/vincular_contas/vincular_contas_por_grupo_lista.xhtml";
  }

  /**
   * vincularContaContabil and desvincularContaContabil read the account from the search DTO.
   */
  public void selecionarConta(ContaContabilDto contaContabilDto) {
    grupoClasseBuscasDto.setContaContabilDto(contaContabilDto);
  }

  public void limparTaxaETempo() {
    grupoDto.setTaxaDepreciacao(null);
    grupoDto.setTempoVidaUtil(null);
  }

  /**
   * Resets the selection and the edited group without ending the conversation.
   */
  public void limparGrupoPesquisa() {
    grupoDtoSelecionado = new GrupoDto();
    grupoDto = new GrupoDto();
  }

  @End(beforeRedirect = true)
  public String startConversation() {
    return "/tabelas_gerenciais/taxa_depreciacao/taxa_depreciacao_grupo_lista.xhtml";
  }

}
