/*
 * Backs the pages that register, edit, receive, search, delete and print relations of
 * unserviceable assets, each tied to a write-off term (TermoBaixa). Every action stamps the
 * session passport on its DTO, delegates to the reports facade and catches any Throwable, which
 * SeamTreatment turns into a page message instead of propagating. Within the conversation, pages
 * and actions share the edited DTO, the term, the search filter and the result list through
 * injection and outjection. A successful save moves the saved DTO into a separate print slot and
 * resets the form, which enables printing. Printing reloads the term, renders a PDF from its asset
 * write-offs and ends the conversation.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.dto.relatorio.RelacaoBensInserviveisDto;
import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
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
@Name("relacaoBensInserviveisAction")
public class RelacaoBensInserviveisSeam extends AbstractSeam {

    @In(create = true, required = false)
    @Out(required = false)
    RelacaoBensInserviveisDto relacaoBensInserviveisDto;
    
    /**
     * Kept apart from the edited DTO so that resetting the form after a save still leaves the
     * saved relation available to imprimirTermo.
     */
    @In(create = true, required = false)
    @Out(required = false)
    RelacaoBensInserviveisDto relacaoBensInserviveisDtoPrint;
    
    /**
     * Exposed as a JSF data model; clicking a row fills relacaoBensInserviveisDtoSelecionado with
     * that element.
     */
    @DataModel
    List<RelacaoBensInserviveisDto> relacaoBensInserviveisDtoLista;
    
    @DataModelSelection("relacaoBensInserviveisDtoLista")
    RelacaoBensInserviveisDto relacaoBensInserviveisDtoSelecionado;
    
    /**
     * Cleared only by startConversation; no other method here reads or writes it.
     */
    @In(create = true, required = false)
    @Out(required = false)
    String numeroTermoBaixa;
    
    @In(create = true, required = false)
    @Out(required = false)
    TermoBaixa termoBaixa;
    
    @In(create = true, required = false)
    @Out(required = false)
    RelatoriosBuscasDto relatoriosBuscasDto;
    
    /**
     * Assets of the selected relation's write-off term, rebuilt by selecionar.
     */
    @DataModel
    List<Patrimonio> patrimoniosTermoLista;

    /**
     * Read by the pages through the getter; true only after cadastrar, alterar or alterarGestor
     * succeed, false after they fail.
     */
    Boolean showImprimirTermo = false;
    private SeamTreatment seamTreatment = new SeamTreatment();
    private static Logger log = LogManager.getLogger(RelacaoBensInserviveisSeam.class);
    
    private static final String START_PAGE = "/movimentacao_bem/alienar_bens_leilao/bens_inserviveis_lista.xhtml";
    private static final String FORM_PAGE = "/movimentacao_bem/alienar_bens_leilao/bens_inserviveis_form.xhtml";
    private static final String BANCO_BENS_PAGE = "/banco_bens/requisicao/requisicao_banco_lista.xhtml";
    private static final String RECEBIMENTO_GESTOR_START_PAGE = "/movimentacao_bem/recebimento_bens_leilao/bens_inserviveis_lista.xhtml";
    
    /**
     * join = true reuses a running conversation instead of failing when one is already active.
     */
    @Begin(join = true)
    public void cadastrar() 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        
        try {
            
            relacaoBensInserviveisDto.setPassaporte(sessionInformations.getPassaporte());
            relacaoBensInserviveisDto.setTermoBaixa(termoBaixa);
            getRelatoriosFacadeLocal().cadastrarRelacaoBensInserviveis(relacaoBensInserviveisDto);
            this.relacaoBensInserviveisDtoPrint = this.relacaoBensInserviveisDto;
            this.relacaoBensInserviveisDtoPrint.setTermoBaixa(this.termoBaixa);
            
            relacaoBensInserviveisDto = new RelacaoBensInserviveisDto();
            termoBaixa = new TermoBaixa();
            seamTreatment.addInfoMessage("A Relação de Bens Inservíveis foi cadastrada com Sucesso.");
            
            // Reached only when the facade call did not throw, so printing is offered only for a
            // stored relation.
            showImprimirTermo = true;
        } catch(Throwable e) {
            showImprimirTermo = false;
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }
    
    public String alterar() 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            relacaoBensInserviveisDto.setPassaporte(sessionInformations.getPassaporte());
            relacaoBensInserviveisDto.setTermoBaixa(termoBaixa);
            // Unlike cadastrar, the facade's returned DTO replaces the local one, so the print
            // slot and the list receive the server's version.
            relacaoBensInserviveisDto = getRelatoriosFacadeLocal().alterarRelacaoBensInserviveis(relacaoBensInserviveisDto);
            this.relacaoBensInserviveisDtoPrint = this.relacaoBensInserviveisDto;
            relacaoBensInserviveisDto = new RelacaoBensInserviveisDto();
            termoBaixa = new TermoBaixa();
            seamTreatment.addInfoMessage("A Relação de Bens Inservíveis foi alterado com Sucesso.");
            
            showImprimirTermo = true;
            // Uses the print slot because the edited field was already reset; it relies on the
            // list having been loaded by a search.
            replaceInList(relacaoBensInserviveisDtoPrint);
            // On failure the method returns null, which in JSF navigation keeps the current view.
            return START_PAGE;
        } catch(Throwable e) {
            showImprimirTermo = false;
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
        
        return null;
    }
    
    public String alterarGestor() 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            relacaoBensInserviveisDto.setPassaporte(sessionInformations.getPassaporte());
            relacaoBensInserviveisDto.setTermoBaixa(termoBaixa);
            // Same flow as alterar, but through the manager-side facade call, and it returns to
            // the receiving list.
            this.relacaoBensInserviveisDto = getRelatoriosFacadeLocal().alterarRelacaoBensInserviveisGestor(relacaoBensInserviveisDto);
            this.relacaoBensInserviveisDtoPrint = this.relacaoBensInserviveisDto;
            relacaoBensInserviveisDto = new RelacaoBensInserviveisDto();
            termoBaixa = new TermoBaixa();
            seamTreatment.addInfoMessage("A Relação de Bens Inservíveis foi alterado com Sucesso.");
            
            showImprimirTermo = true;
            replaceInList(relacaoBensInserviveisDtoPrint);
            return RECEBIMENTO_GESTOR_START_PAGE;
        } catch(Throwable e) {
            showImprimirTermo = false;
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
        
        return null;
    }
    
    public String receber() 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            relacaoBensInserviveisDto.setPassaporte(sessionInformations.getPassaporte());
            // Neither resets the form nor touches showImprimirTermo, unlike the edit actions.
            getRelatoriosFacadeLocal().receberRelacaoBensInserviveis(relacaoBensInserviveisDto);
            seamTreatment.addInfoMessage("A Relação de Bens Inservíveis foi recebida com Sucesso.");
            return RECEBIMENTO_GESTOR_START_PAGE;
        } catch(Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
        
        return null;
    }

    @Begin(join = true)
    public void buscar() 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            relatoriosBuscasDto.setPassaporte(sessionInformations.getPassaporte());
            // Replaces the list outright; the info message is derived from the returned list.
            relacaoBensInserviveisDtoLista = getRelatoriosFacadeLocal().buscarRelacaoBensInserviveis(relatoriosBuscasDto);
            seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(relacaoBensInserviveisDtoLista));
        } catch(Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }
    
    @Begin(join = true)
    public void buscarParaRecebimento()
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            relatoriosBuscasDto.setPassaporte(sessionInformations.getPassaporte());
            // Same as buscar with the receiving-side query feeding the same list.
            relacaoBensInserviveisDtoLista = getRelatoriosFacadeLocal().buscarRelacaoBensInserviveisParaRecebimento(relatoriosBuscasDto);
            seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(relacaoBensInserviveisDtoLista));
        } catch(Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }

    public void excluir() 
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            relacaoBensInserviveisDto.setPassaporte(sessionInformations.getPassaporte());
            getRelatoriosFacadeLocal().excluirRelacaoBensInserviveis(relacaoBensInserviveisDto);
            // List.remove matches by equals, so the row disappears only when the edited DTO equals
            // a list element, as it does after selecionar copies the selection.
            relacaoBensInserviveisDtoLista.remove(relacaoBensInserviveisDto);
            seamTreatment.addInfoMessage("A Relação de Bens Inservíveis foi Excluída com Sucesso.");
        } catch(Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }
    
    @Begin(join = true)
    public void imprimirTermo()
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        
        Map<String, Object> parametros = new HashMap<>();
        // These path lookups sit outside the try, so an exception from them propagates instead of
        // becoming a message.
        parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath("/movimentacao_bem/alienar_bens_leilao/jasper/"));
        parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));
        try {
            relacaoBensInserviveisDtoPrint.setPassaporte(sessionInformations.getPassaporte());
            // Without a term there is nothing to print; the method returns early and leaves the
            // conversation running.
            if(relacaoBensInserviveisDtoPrint.getTermoBaixa() != null) {
                // Reloads the term rather than using the one on the DTO, so the report reflects
                // the stored write-offs.
                termoBaixa = getRelatoriosFacadeLocal().selecionarTermoBaixa(
                        relacaoBensInserviveisDtoPrint.getTermoBaixa().getId(),
                        sessionInformations.getUsuarioSispatDto(),
                        false
                );
            } else {
                seamTreatment.addErrorMessage("O termo de baixa não foi localizado.");
                return;
            }
            
            parametros.put("RBI", relacaoBensInserviveisDtoPrint);
            parametros.put("TERMO_BAIXA", termoBaixa);
            // Each BaixaPatrimonio of the term becomes one detail row of the report.
            JRBeanCollectionDataSource dataSource = 
                    new JRBeanCollectionDataSource(termoBaixa.getBaixasPatrimonio());
            ReportGenerator.print(
                    dataSource, 
                    "/movimentacao_bem/alienar_bens_leilao/jasper/", 
                    "relacao_bens_inserviveis", 
                    parametros, 
                    TipoRelatorio.PDF
            );
            // The message is queued before the conversation ends; startConversation(1) resets the
            // form and its returned page is discarded because this method returns void.
            FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.", new Object[0]);
            startConversation(1);
        } catch(Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }

    /**
     * Carrega a relação selecionada na lista e os patrimônios do termo de
     * baixa vinculado a ela.
     */
    public void selecionar() {
        try {
            // The edited DTO becomes the very object held in the list, which is what lets excluir
            // and replaceInList find it later.
            this.relacaoBensInserviveisDto = relacaoBensInserviveisDtoSelecionado;
            relacaoBensInserviveisDto.setPassaporte(sessionInformations.getPassaporte());
            if(relacaoBensInserviveisDto.getTermoBaixa() != null) {
                termoBaixa = getRelatoriosFacadeLocal().selecionarTermoBaixa(
                        relacaoBensInserviveisDto.getTermoBaixa().getId(), 
                        sessionInformations.getUsuarioSispatDto(), 
                        false
                );
                
                // Flattens the write-offs into their assets; for a term with three write-offs the
                // table shows three assets in the same order.
                List<Patrimonio> patrimonios = new ArrayList<Patrimonio>();
                for(BaixaPatrimonio baixa: termoBaixa.getBaixasPatrimonio()) {
                    patrimonios.add(baixa.getPatrimonio());
                }
                patrimoniosTermoLista = patrimonios;
            } else {
                // patrimoniosTermoLista keeps whatever the previous selection left there.
                seamTreatment.addErrorMessage("O termo de baixa não foi localizado.");
            }
        } catch(Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }
    
    @Begin(join = true)
    public void selecionarTermoBaixa(TermoBaixaDto termoBaixaSelecionado) {
        try {
            termoBaixa = getRelatoriosFacadeLocal().selecionarTermoBaixa(
                    termoBaixaSelecionado.getId(), 
                    sessionInformations.getUsuarioSispatDto(), 
                    true
            );
        } catch(Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }
    
    public void selecionarParaRelatorio() {
        try {
            // Fills the print slot, not the edit slot, so selecting for a report leaves any form
            // being edited untouched.
            this.relacaoBensInserviveisDtoPrint = relacaoBensInserviveisDtoSelecionado;
            relacaoBensInserviveisDtoPrint.setPassaporte(sessionInformations.getPassaporte());
            if(relacaoBensInserviveisDtoPrint.getTermoBaixa() != null) {
                termoBaixa = getRelatoriosFacadeLocal().selecionarTermoBaixa(
                        relacaoBensInserviveisDtoPrint.getTermoBaixa().getId(),
                        sessionInformations.getUsuarioSispatDto(),
                        false
                );
            } else {
                seamTreatment.addErrorMessage("O termo de baixa não foi localizado.");
            }
        } catch(Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }
    
    /**
     * Encerra a conversação e redireciona conforme o tipo: lista (1),
     * formulário (2), lista de recebimento (3) ou banco de bens (4).
     *
     * @return a página de destino, ou null para um tipo desconhecido.
     */
    @End(beforeRedirect = true)
    public String startConversation(int tipoRedirecionamento) {
        // The reset runs before the switch, so even an unknown type clears the form; for example,
        // type 5 clears everything and returns null.
        relacaoBensInserviveisDto = new RelacaoBensInserviveisDto();
        termoBaixa = new TermoBaixa();
        numeroTermoBaixa = null;
        String pagerReturn = "";
 
        switch (tipoRedirecionamento) {
            case 1:
                pagerReturn = START_PAGE;
                break;
            case 2:
                pagerReturn = FORM_PAGE;
                break;
            case 3:
                pagerReturn = RECEBIMENTO_GESTOR_START_PAGE;
                break;
            case 4:
                pagerReturn = BANCO_BENS_PAGE;
                break;
            default:
                pagerReturn = null;
                break;
        }
        return pagerReturn;
    }

    /**
     * Limpa os dados da conversação e redireciona para o formulário.
     *
     * @return retorna a página de formulário.
     */
    @Begin(join = true)
    public String cleanConversation() {
        // join = true keeps the current conversation, so the search list and print slot survive
        // while only the form and term are emptied.
        relacaoBensInserviveisDto = new RelacaoBensInserviveisDto();
        termoBaixa = new TermoBaixa();
        return FORM_PAGE;
    }

    /**
     * Finaliza a conversação e redireciona para o formulário.
     *
     * @return retorna a página de formulário.
     */
    @End
    public String formConversation() {
        // Like cleanConversation, but @End also closes the conversation; the list and print slot
        // are not cleared by this method.
        relacaoBensInserviveisDto = new RelacaoBensInserviveisDto();
        termoBaixa = new TermoBaixa();
        return FORM_PAGE;
    }
    
    /**
     * Substitui na lista o item que tem o mesmo id do dto informado.
     */
    private void replaceInList(RelacaoBensInserviveisDto dto) {
        // Compares ids with equals and stops at the first match; when no id matches, the list is
        // left unchanged.
        for(int i=0; i < relacaoBensInserviveisDtoLista.size(); i++) {
            if(relacaoBensInserviveisDtoLista.get(i).getId().equals(dto.getId())) {
                relacaoBensInserviveisDtoLista.set(i, dto);
                break;
            }
        }
    }

    /**
     * Returns the flag as set by the last save attempt; it starts false.
     */
    public Boolean getShowImprimirTermo() {
        return showImprimirTermo;
    }

    public void setShowImprimirTermo(Boolean showImprimirTermo) {
        this.showImprimirTermo = showImprimirTermo;
    }

}
