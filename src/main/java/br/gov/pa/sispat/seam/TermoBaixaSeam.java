/*
 * Drives the screens for registering, changing, searching, deleting and printing asset write-off
 * terms within one Seam conversation, and hands persistence and validation to the registry facade.
 * The term on the form (termoBaixaDto) and the list of assets attached to it are held as
 * conversation state. Several methods make patrimoniosAdicionadosLista and the term's own asset
 * list the same object, so an item added or removed through one is seen through the other. The
 * add, remove and check actions also record changes in the term's add and remove lists, which go
 * to the facade with the term. After a save or a print, formConversation2 swaps in a blank form,
 * while termoBaixaDtoReport keeps the saved term for printing.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.BaixaPatrimonioDto;
import br.gov.pa.sispat.dto.LaudoAvaliacaoDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.relatorio.BensBaixadosDto;
import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.list.SispatListUtil;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.ReportGenerator;
import br.gov.prodepa.report.ReportUtil;
import br.gov.prodepa.report.TipoRelatorio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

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
import org.jboss.seam.faces.FacesMessages;

@Scope(ScopeType.CONVERSATION)
@Name("termoBaixaAction")
public class TermoBaixaSeam extends AbstractSeam {

    /**
     * Term being filled in on the form. It is injected from the context (created if absent) before
     * each call and outjected after, so reassigning it here replaces the form's bean.
     */
    @In(create = true, required = false)
    @Out(required = false)
    TermoBaixaDto termoBaixaDto;
    /**
     * Term used by imprimirTermo. It is kept apart from termoBaixaDto so the form can be reset
     * after saving while the saved term stays printable.
     */
    @In(create = true, required = false)
    @Out(required = false)
    TermoBaixaDto termoBaixaDtoReport;
    /**
     * Search results shown as a JSF data model; the row the user clicks arrives in
     * termoBaixaDtoSelecionado.
     */
    @DataModel
    List<TermoBaixaDto> termoBaixaDtoLista;
    @DataModelSelection("termoBaixaDtoLista")
    TermoBaixaDto termoBaixaDtoSelecionado;
    @In(create = true, required = false)
    @Out(required = false)
    PatrimonioDto patrimonioDto;
    /**
     * Assets attached to the term on screen. Several methods point it at termoBaixaDto's own asset
     * list, after which both names refer to one list object.
     */
    @DataModel
    List<PatrimonioDto> patrimoniosAdicionadosLista = new ArrayList<PatrimonioDto>();
    @DataModelSelection("patrimoniosAdicionadosLista")
    PatrimonioDto patrimonioAdicionadoSelecionado;
    /**
     * Assets found by buscarPatrimoniosParaBaixa, offered for adding to the term.
     */
    @DataModel
    List<PatrimonioDto> patrimoniosLista;
    @DataModelSelection("patrimoniosLista")
    PatrimonioDto patrimonioSelecionado;
    @In(create = true, required = false)
    @Out(required = false)
    ApoioBuscasDto apoioBuscasDto;
    /**
     * Search input whose numeroRegistro is read by adicionarPatrimonioRp. It is replaced with a
     * fresh instance after an add attempt so the typed number clears.
     */
    @In(create = true, required = false)
    @Out(required = false)
    RegistroBuscasDto registroBuscasDto;
    /**
     * Controls the print option. It is set true only after a save or change succeeds, and set
     * false by the form resets, by a print failure and by cancelarImpressao.
     */
    Boolean showImprimirTermo = false;
    private SeamTreatment seamTreatment = new SeamTreatment();
    private static Logger log = LogManager.getLogger(TermoBaixaSeam.class);
    /**
     * View ids returned as JSF outcomes; a null return instead keeps the current view.
     */
    private static final String START_PAGE = "/avaliacao_bem/termo_baixa/termo_baixa_lista.xhtml";
    private static final String FORM_PAGE = "/avaliacao_bem/termo_baixa/termo_baixa_form.xhtml";
    private static final String FORM_PAGE_INSEVIVEL = "/avaliacao_bem/termo_baixa/termo_baixa_form_inservivel.xhtml";
    private static final String UPDATE_PAGE = "/avaliacao_bem/termo_baixa/termo_baixa_alteracao.xhtml";
    private static final String UPDATE_PAGE_INSERVIVEL = "/avaliacao_bem/termo_baixa/termo_baixa_alteracao_inservivel.xhtml";

    /**
     * Saves the new term with the session passport, the user's administrative entity and the
     * attached assets, then keeps the returned term in termoBaixaDtoReport for printing.
     * formConversation2 must run before showImprimirTermo is set, because it resets the flag to
     * false. The blank form then gets the saved term's motive, so the user stays on a form of that
     * kind: INSERVIBILIDADE goes to the inservível form, and every other motive goes to FORM_PAGE.
     * On failure the button and the print flag are turned off, and null keeps the current view.
     */
    @Begin(join = true)
    public String cadastrar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            termoBaixaDto.setPassaporte(sessionInformations.getPassaporte());
            termoBaixaDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
            termoBaixaDto.setPatrimonioDtoLista(patrimoniosAdicionadosLista);
            termoBaixaDto = getRegistroFacade().cadastrarTermoBaixa(termoBaixaDto);
            termoBaixaDtoReport = termoBaixaDto;
            termoBaixaDtoReport.setEnableButton(true);
            this.formConversation2();
            showImprimirTermo = true;
            seamTreatment.addInfoMessage("O Termo de Baixa foi cadastrado com Sucesso.");
            termoBaixaDto.setMotivoBaixa(termoBaixaDtoReport.getMotivoBaixa());
            if (!termoBaixaDtoReport.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)) {
                return FORM_PAGE;
            } else {
                return FORM_PAGE_INSEVIVEL;
            }
        } catch (Throwable e) {
            termoBaixaDto.setEnableButton(false);
            showImprimirTermo = false;
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
        return null;
    }

    /**
     * Follows the same save path as cadastrar, but through alterarTermoBaixa, and the term carries
     * the add and remove lists built by the list actions. On success it returns to the list page
     * rather than to the form, and the print flag is set only after formConversation2 has reset
     * it.
     */
    @Begin(join = true)
    public String alterar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            termoBaixaDto.setPassaporte(sessionInformations.getPassaporte());
            termoBaixaDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
            termoBaixaDto.setPatrimonioDtoLista(patrimoniosAdicionadosLista);
            termoBaixaDto = getRegistroFacade().alterarTermoBaixa(termoBaixaDto);
            termoBaixaDtoReport = termoBaixaDto;
            formConversation2();
            showImprimirTermo = true;
            seamTreatment.addInfoMessage("O Termo de Baixa foi alterado com Sucesso.");
            return START_PAGE;
        } catch (Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
        return null;
    }

    /**
     * Searches terms using the form term as the filter, then adds the message SeamMessagesUtil
     * builds from the result list.
     */
    @Begin(join = true)
    public String buscar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            termoBaixaDto.setPassaporte(sessionInformations.getPassaporte());
            termoBaixaDtoLista = getRegistroFacade().buscarTermoBaixas(termoBaixaDto);
            seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(termoBaixaDtoLista));
            return START_PAGE;
        } catch (Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
        return null;
    }

    /**
     * Searches with the term passed in rather than with termoBaixaDto. Only the result list and
     * its message change, and no outcome is returned, so the view stays.
     */
    @Begin(join = true)
    public void buscarParaRbi(TermoBaixaDto termoBaixaDtoBusca) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            termoBaixaDto.setPassaporte(sessionInformations.getPassaporte());
            termoBaixaDtoLista = getRegistroFacade().buscarTermoBaixasParaRbi(termoBaixaDtoBusca);
            seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(termoBaixaDtoLista));
        } catch (Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }

    /**
     * Fills the result list with terms matching the form term through the incineration-term
     * search.
     */
    @Begin(join = true)
    public void buscarParaTermoIncineracao() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            termoBaixaDto.setPassaporte(sessionInformations.getPassaporte());
            termoBaixaDtoLista = getRegistroFacade().buscarTermoBaixasParaTermoIncineracao(termoBaixaDto);
            seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(termoBaixaDtoLista));
        } catch (Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }

    /**
     * Finds assets that can be written off, passing both the current term and the search criteria,
     * and shows the result message.
     */
    @Begin(join = true)
    public void buscarPatrimoniosParaBaixa() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
            patrimoniosLista = getRegistroFacade().buscarPatrimoniosParaBaixa(termoBaixaDto, registroBuscasDto);
            seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(patrimoniosLista));
        } catch (Throwable e) {
            seamTreatment.tratar(e);
        }
    }

    /**
     * Deletes the current term, then drops it from the result list; List.remove matches the entry
     * through TermoBaixaDto.equals. It then resets the form state through startConversation, whose
     * outcome is not used here.
     */
    public void excluir() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            termoBaixaDto.setPassaporte(sessionInformations.getPassaporte());
            getRegistroFacade().excluirTermoBaixa(termoBaixaDto);
            termoBaixaDtoLista.remove(termoBaixaDto);
            seamTreatment.addInfoMessage("O Termo de Baixa foi Excluído com Sucesso.");
            this.startConversation();
        } catch (Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }

    /**
     * Adds an asset by its registry number. operacao 1 means a new term and 2 means a change; any
     * other value only clears the search input. In both modes the number is first checked against
     * the assets already attached, and a non-null text from the helper is shown instead of adding.
     * When changing, the number is also checked against the term's remove list. On success the
     * facade returns the updated term, and the view list is pointed at its asset list.
     */
    @Begin(join = true)
    public void adicionarPatrimonioRp(Integer operacao) {
        try {
            if (operacao == 1) {//->CADASTRANDO
                termoBaixaDto.setPassaporte(sessionInformations.getPassaporte());
                String msg = SispatListUtil.checkAdicaoPatrimonioListAdicionados(registroBuscasDto.getNumeroRegistro(), termoBaixaDto.getPatrimonioDtoLista());
                if (msg == null) {
                    termoBaixaDto.setValidarBaixas(true);
                    termoBaixaDto.setTipoOperacao(TipoOperacao.CADASTRO);
                    termoBaixaDto = getRegistroFacade().adicionarPatrimonioAoTermoBaixaPorRp(termoBaixaDto, registroBuscasDto);
                    patrimoniosAdicionadosLista = termoBaixaDto.getPatrimonioDtoLista();
                } else {
                    seamTreatment.addInfoMessage(msg);
                }
            } else if (operacao == 2) {//->ALTERANDO
                termoBaixaDto.setPassaporte(sessionInformations.getPassaporte());
                termoBaixaDto.setTipoOperacao(TipoOperacao.ALTERACAO);
                String msg = SispatListUtil.checkAdicaoPatrimonioListAdicionados(registroBuscasDto.getNumeroRegistro(), termoBaixaDto.getPatrimonioDtoLista());
                if (msg == null) {
                    /*pode add*/
                    String msgRemove = SispatListUtil.checkAdicaoPatrimonioListRemovidos(registroBuscasDto.getNumeroRegistro(), termoBaixaDto.getPatrimonioDtoLista(), termoBaixaDto.getPatrimonioDtoListaRemove());
                    if (msgRemove == null) {
                        termoBaixaDto.setValidarBaixas(true);
                        termoBaixaDto = getRegistroFacade().adicionarPatrimonioAoTermoBaixaPorRp(termoBaixaDto, registroBuscasDto);
                        patrimoniosAdicionadosLista = termoBaixaDto.getPatrimonioDtoLista();
                    } else {
                        /*bem localizado ou indisponível pra baixa*/
                        if (msgRemove.equals("LOCALIZADO")) {
                            // A "LOCALIZADO" result shows no message and calls no facade method;
                            // it only points the view list back at the term's list.
                            patrimoniosAdicionadosLista = termoBaixaDto.getPatrimonioDtoLista();
                        } else {
                            seamTreatment.addInfoMessage(msgRemove);
                        }
                    }
                } else {
                    seamTreatment.addInfoMessage(msg);
                }
            }
            // Runs whether the asset was added or a message was shown, so the typed number is
            // cleared either way.
            registroBuscasDto = new RegistroBuscasDto();
        } catch (Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }

    /**
     * Adds an asset picked from the search results. The facade validates it first, and any
     * exception it throws skips the add and becomes a message. If the number is already attached,
     * the helper's message is shown instead.
     */
    @Begin(join = true)
    public void adicionarPatrimonioSelecionado(PatrimonioDto patrimonioDtoAdicionado) {
        try {
            termoBaixaDto.setPassaporte(sessionInformations.getPassaporte());
            getRegistroFacade().validarPatrimonioSelecionadoTermoBaixa(termoBaixaDto, patrimonioDtoAdicionado);
            termoBaixaDto.setValidarBaixas(true);
            String msg = SispatListUtil.checkAdicaoPatrimonioListAdicionados(patrimonioDtoAdicionado.getNumeroRegistro(), termoBaixaDto.getPatrimonioDtoLista());
            if (msg == null) {
                patrimonioDtoAdicionado.setCheck(true);
                patrimoniosAdicionadosLista.add(patrimonioDtoAdicionado);
                System.out.println(patrimoniosAdicionadosLista.size());
                // Also recorded in the term's add list, which adicionarRemoverPatrimonioLista
                // keeps in step with the check mark.
                termoBaixaDto.getPatrimonioDtoListaAdd().add(patrimonioDtoAdicionado);//checando pra adicionar
                System.out.println(patrimoniosAdicionadosLista.size());
                // When the view list and the term's list are the same object, as after selecionar
                // or adicionarPatrimonioRp, the add above already put the asset in the term, so
                // only a separate list gets it here. For example, with both names sharing a
                // two-item list, the earlier add makes three items and this step is skipped, which
                // avoids listing the asset twice.
                if (termoBaixaDto.getPatrimonioDtoLista() != patrimoniosAdicionadosLista) {
                    termoBaixaDto.getPatrimonioDtoLista().add(patrimonioDtoAdicionado);
                }
                registroBuscasDto = new RegistroBuscasDto();
            } else {
                seamTreatment.addInfoMessage(msg);
            }
        } catch (Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }

    /**
     * Removes the selected asset from the attached list and records it in the term's remove list.
     * With exactly one item, both lists are cleared outright, whichever row is selected. Otherwise
     * the selected item is removed from the view list, and the term is pointed at that same list,
     * so the two share one object afterwards. Example: with three items, removing one leaves two
     * in a list that both names now use.
     */
    @Begin(join = true)
    public void removerPatrimonioLista() {
        try {
            if (patrimoniosAdicionadosLista.size() == 1) {
                termoBaixaDto.getPatrimonioDtoLista().clear();
                patrimoniosAdicionadosLista.clear();
            } else {
                patrimoniosAdicionadosLista.remove(patrimonioAdicionadoSelecionado);
                termoBaixaDto.setPatrimonioDtoLista(patrimoniosAdicionadosLista);
            }
            termoBaixaDto.setValidarBaixas(true);
            termoBaixaDto.getPatrimonioDtoListaRemove().add(patrimonioAdicionadoSelecionado);

        } catch (Throwable e) {
            seamTreatment.tratar(e);
        }
    }

    /**
     * Toggles the check mark of the selected attached asset without taking it out of the list.
     * Unchecking puts the asset in the remove list and takes it out of the add list; checking does
     * the reverse. contains and remove compare entries with PatrimonioDto.equals. The loops after
     * the toggle write the list, the remove list and the add list to standard output.
     */
    @Begin(join = true)
    public void adicionarRemoverPatrimonioLista() {
        try {
            termoBaixaDto.setValidarBaixas(true);
            if (patrimonioAdicionadoSelecionado.getCheck()) {
                patrimonioAdicionadoSelecionado.setCheck(false);
                termoBaixaDto.getPatrimonioDtoListaRemove().add(patrimonioAdicionadoSelecionado);
                if (termoBaixaDto.getPatrimonioDtoListaAdd().contains(patrimonioAdicionadoSelecionado)) {
                    termoBaixaDto.getPatrimonioDtoListaAdd().remove(patrimonioAdicionadoSelecionado);
                }
            } else {
                patrimonioAdicionadoSelecionado.setCheck(true);
                if (termoBaixaDto.getPatrimonioDtoListaRemove().contains(patrimonioAdicionadoSelecionado)) {
                    termoBaixaDto.getPatrimonioDtoListaRemove().remove(patrimonioAdicionadoSelecionado);
                }
                termoBaixaDto.getPatrimonioDtoListaAdd().add(patrimonioAdicionadoSelecionado);
            }

            System.out.println("Lista");
            for (PatrimonioDto d : patrimoniosAdicionadosLista) {
                System.out.println(d.getNumeroRegistro() + " " + d.getCheck());
            }
            System.out.println("pra rmover");
            for (PatrimonioDto d : termoBaixaDto.getPatrimonioDtoListaRemove()) {
                System.out.println(d.getNumeroRegistro() + " " + d.getCheck());
            }
            System.out.println("pra adicionar");
            for (PatrimonioDto d : termoBaixaDto.getPatrimonioDtoListaAdd()) {
                System.out.println(d.getNumeroRegistro() + " " + d.getCheck());
            }

        } catch (Throwable e) {
            seamTreatment.tratar(e);
        }
    }

    /**
     * Loads the clicked term into the form and makes the view list share its asset list. There is
     * no facade call, and no conversation is begun here.
     */
    public void selecionar() {
        termoBaixaDto = termoBaixaDtoSelecionado;
        patrimoniosAdicionadosLista = termoBaixaDto.getPatrimonioDtoLista();
    }

    /**
     * Loads the clicked term for changing. For INSERVIBILIDADE, the assets come through the
     * facade's evaluation-report method with operation ALTERACAO, and the inservível change page
     * is returned. Any other motive reloads the assets through selecionarPatrimoniosTermoBaixa and
     * goes to UPDATE_PAGE. In both cases the view list then shares the term's list.
     */
    @Begin(join = true)
    public String selecionarParaAlteracao() {
        try {
            termoBaixaDto = termoBaixaDtoSelecionado;
            if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)) {
                termoBaixaDto.setPassaporte(sessionInformations.getPassaporte());
                termoBaixaDto.setTipoOperacao(TipoOperacao.ALTERACAO);
                termoBaixaDto = getRegistroFacade().selecinarPatrimoniosLaudoAvaliacao(termoBaixaDto);
                patrimoniosAdicionadosLista = termoBaixaDto.getPatrimonioDtoLista();
                return UPDATE_PAGE_INSERVIVEL;
            } else {
                termoBaixaDto.setPassaporte(sessionInformations.getPassaporte());
                termoBaixaDto = getRegistroFacade().selecionarPatrimoniosTermoBaixa(termoBaixaDto);
                patrimoniosAdicionadosLista = termoBaixaDto.getPatrimonioDtoLista();
                return UPDATE_PAGE;
            }
        } catch (Throwable e) {
            seamTreatment.tratar(e);
        }
        return null;
    }

    /**
     * Chooses the term that imprimirTermo will print and shows its assets, leaving the form term
     * untouched.
     */
    @Begin(join = true)
    public void selecionarParaRelatorio() {
        termoBaixaDtoReport = termoBaixaDtoSelecionado;
        patrimoniosAdicionadosLista = termoBaixaDtoReport.getPatrimonioDtoLista();
    }

    /**
     * Outjects the selected attached asset as patrimonioDto so it can be displayed.
     */
    @Begin(join = true)
    public void selecionarPatrimonio() {
        patrimonioDto = patrimonioAdicionadoSelecionado;
    }

    /**
     * Attaches an evaluation report to a new term and loads its assets through the same facade
     * method used for changes, here with operation CADASTRO. An empty result still replaces the
     * list, and a warning is added.
     */
    @Begin(join = true)
    public void selecionarLaudoAvaliacao(LaudoAvaliacaoDto laudoAvaliacaoDto) {
        try {
            termoBaixaDto.setPassaporte(sessionInformations.getPassaporte());
            termoBaixaDto.setLaudoAvaliacaoDto(laudoAvaliacaoDto);
            termoBaixaDto.setTipoOperacao(TipoOperacao.CADASTRO);
            termoBaixaDto = getRegistroFacade().selecinarPatrimoniosLaudoAvaliacao(termoBaixaDto);
            patrimoniosAdicionadosLista = termoBaixaDto.getPatrimonioDtoLista();
            if (patrimoniosAdicionadosLista.size() == 0) {
                seamTreatment.addWarningMessage("O laudo de avaliação não possui patrimônios disponíveis para baixa.");
            }
        } catch (Throwable e) {
            seamTreatment.tratar(e);
        }
    }

    /**
     * Prints termoBaixaDtoReport as a PDF. The header image and the subreport and image
     * directories are resolved before the try block, so a failure there is not caught by it.
     * Inside the block, the asset unit of the user's entity and that unit's responsible user
     * supply the unit parameters, and the write-offs the facade finds for the term form the data
     * source. Success and failure both return START_PAGE, but only success resets the form.
     */
    @Begin(join = true)
    public String imprimirTermo() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        Map<String, Object> parametros = new HashMap<String, Object>();
        parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
        parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath("/avaliacao_bem/termo_baixa/jasper/"));//diretorio dos subreports
        parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));
        try {
            UnidadeLocalizacaoDto unidade = getTabelaApoioFacade().buscarUnidadePatrimonioDaEntidadeAdmin(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
            UsuarioSispat usuarioPatrimonio = getTabelaApoioFacade().buscarUsuarioPorId(unidade.getUsuarioResponsavel().getId());
            parametros.put("TERMO_BAIXA_BENS_MOVEIS", termoBaixaDtoReport);
            parametros.put("UNIDADE_PATRIMONIO", unidade);
            parametros.put("AGENTE_UNIDADE_PATRIMONIO", usuarioPatrimonio.getUsuario().getNome());
            // This local search object is separate from the registroBuscasDto field, so the
            // conversation's search input is left as it was.
            RegistroBuscasDto registroBuscasDto = new RegistroBuscasDto();
            registroBuscasDto.setTermoBaixaDto(termoBaixaDtoReport);
            registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
            List<BaixaPatrimonioDto> lista = getRegistroFacade().buscarBaixaPatrimonios(registroBuscasDto);
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(lista);
            ReportGenerator.print(dataSource, "/avaliacao_bem/termo_baixa/jasper/", "termo_baixa_de_bens_moveis", parametros, TipoRelatorio.PDF);
            FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.", new Object[0]);
            formConversation2();
            return START_PAGE;
        } catch (Throwable e) {
            showImprimirTermo = false;
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
            return START_PAGE;
        }
    }

    /**
     * Hides the print option and returns to the list page without printing.
     */
    @Begin(join = true)
    public String cancelarImpressao() {
        showImprimirTermo = false;
        return START_PAGE;
    }

    /**
     * Prints the report of written-off assets as a PDF for the date range in apoioBuscasDto, and
     * also passes the dates as report parameters. It returns nothing, so the view stays.
     */
    @Begin(join = true)
    public void printRelatorioBensBaixados() {
        try {
            apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
            Map<String, Object> parametros = new HashMap<String, Object>();
            parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
            parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/relatorio_bens_baixados/jasper/"));//diretorio dos subreports
            parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/images/"));
            parametros.put("DATA_INICIO", apoioBuscasDto.getDataInicio());
            parametros.put("DATA_FIM", apoioBuscasDto.getDataFim());
            List<BensBaixadosDto> bensBaixados = getRelatoriosFacadeLocal().buscaBensBaixados(apoioBuscasDto);
            // Writes each item's term number and motive description to standard output before the
            // report is built.
            for (BensBaixadosDto b : bensBaixados) {
                System.out.println(b.getTermoBaixa().getNumeroTermo() + " " + b.getMotivoBaixa().getDescricao());
            }
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(bensBaixados);
            ReportGenerator.print(dataSource, "/relatorio/relatorio_bens_baixados/jasper/", "relatorio_bens_baixados", parametros, TipoRelatorio.PDF);
            seamTreatment.addInfoMessage("Relatório gerado com sucesso.");
        } catch (Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }

    }

    @End(beforeRedirect = true)
    public String startConversation() {
        termoBaixaDto = new TermoBaixaDto();
        registroBuscasDto = new RegistroBuscasDto();
        patrimonioAdicionadoSelecionado = new PatrimonioDto();
        patrimoniosAdicionadosLista = new ArrayList<PatrimonioDto>();
        return START_PAGE;
    }

    /**
     * Clears the form but keeps its motive, so the user stays on a form of the same kind with no
     * attached assets and an empty search input.
     */
    @Begin(join = true)
    public void cleanConversation() {
        MotivoBaixaEnum motivo = termoBaixaDto.getMotivoBaixa();
        termoBaixaDto = new TermoBaixaDto();
        patrimoniosAdicionadosLista = new ArrayList<PatrimonioDto>();
        termoBaixaDto.setMotivoBaixa(motivo);

        registroBuscasDto = new RegistroBuscasDto();
    }

    /**
     * Replaces only the form term. The attached list and the search input are kept, and the view
     * list no longer shares the new term's list.
     */
    @Begin(join = true)
    public void cleanConversation2() {
        termoBaixaDto = new TermoBaixaDto();
    }

    /**
     * Opens a blank form for the chosen motive: 1 is INSERVIBILIDADE (inservível form), and 2
     * EXTRAVIO, 3 ACIDENTE, 4 SINISTRO and 5 TRANFERENCIA use the standard form. Any other number
     * leaves the motive unset and returns null, keeping the current view, though the fields are
     * still reset. Example: tipo 3 yields a fresh term with motive ACIDENTE and the FORM_PAGE
     * outcome.
     */
    @Begin(join = true)
    public String formConversation(Integer tipo) {
        termoBaixaDto = new TermoBaixaDto();
        patrimonioAdicionadoSelecionado = new PatrimonioDto();
        registroBuscasDto = new RegistroBuscasDto();
        patrimoniosAdicionadosLista = new ArrayList<PatrimonioDto>();
        showImprimirTermo = false;
        switch (tipo) {
            case 1:
                termoBaixaDto.setMotivoBaixa(MotivoBaixaEnum.INSERVIBILIDADE);
                return FORM_PAGE_INSEVIVEL;
            case 2:
                termoBaixaDto.setMotivoBaixa(MotivoBaixaEnum.EXTRAVIO);
                return FORM_PAGE;
            case 3:
                termoBaixaDto.setMotivoBaixa(MotivoBaixaEnum.ACIDENTE);
                return FORM_PAGE;
            case 4:
                termoBaixaDto.setMotivoBaixa(MotivoBaixaEnum.SINISTRO);
                return FORM_PAGE;
            case 5:
                termoBaixaDto.setMotivoBaixa(MotivoBaixaEnum.TRANFERENCIA);
                return FORM_PAGE;
        }
        return null;
    }

    /**
     * Empties the term results without touching the form.
     */
    public void limparListaTermos() {
        termoBaixaDtoLista = new ArrayList<TermoBaixaDto>();
    }

    /**
     * Empties the asset results and the search input, so the next search starts blank.
     */
    public void limparListaBens() {
        patrimoniosLista = new ArrayList<PatrimonioDto>();
        registroBuscasDto = new RegistroBuscasDto();
    }

    /**
     * Resets the form state after a save or a print. The callers ignore the FORM_PAGE it returns
     * and choose their own outcome.
     */
    private String formConversation2() {
        termoBaixaDto = new TermoBaixaDto();
        patrimonioAdicionadoSelecionado = new PatrimonioDto();
        // A new list is assigned, as in cleanConversation(), so a DTO that shared the old list
        // object keeps its items.
        patrimoniosAdicionadosLista = new ArrayList<PatrimonioDto>();
        showImprimirTermo = false;
        return FORM_PAGE;
    }

    public Boolean getShowImprimirTermo() {
        return showImprimirTermo;
    }

    public void setShowImprimirTermo(Boolean showImprimirTermo) {
        this.showImprimirTermo = showImprimirTermo;
    }
}
