/*
 * Seam conversation-scoped action bean for registering, editing, searching, deleting and printing
 * incineration terms. Each form action stamps the session passport on a DTO and hands it to the
 * registry facade. Before limpar replaces the form objects, the action points the print field at
 * the saved DTO, so the print button still refers to the stored term. Search fills a DataModel
 * list, and its row selection drives deleting, loading and printing. Two Boolean flags switch the
 * screen between editing and printing, and every exception is passed to seamTreatment.tratar.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.AvaliadorLaudoDto;
import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.dto.relatorio.TermoIncineracaoDto;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.faces.FacesUtils;
import br.gov.prodepa.report.ReportGenerator;
import br.gov.prodepa.report.ReportUtil;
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

@Name("termoIncineracaoAction")
@Scope(ScopeType.CONVERSATION)
public class TermoIncineracaoSeam extends AbstractSeam {

    @In(create=true, required=false)
    @Out(required=false)
    TermoIncineracaoDto termoIncineracaoDto;

    @In(create=true, required=false)
    @Out(required=false)
    TermoIncineracaoDto termoIncineracaoDtoPrint;

    /**
     * Filled by buscar; the table's selected row is injected into termoIncineracaoDtoSelecionado
     * on each request.
     */
    @DataModel
    List<TermoIncineracaoDto> termoIncineracaoDtoLista;

    @DataModelSelection(value = "termoIncineracaoDtoLista")
    TermoIncineracaoDto termoIncineracaoDtoSelecionado;

    @In(create=true, required=false)
    @Out(required=false)
    TermoBaixa termoBaixa;

    @In(create=true, required=false)
    @Out(required=false)
    String numeroTermo;

    @In(create=true, required=false)
    private RelatoriosBuscasDto relatoriosBuscasDto;

    /**
     * Shows the print button. The actions here always set it as the opposite of enableButtonForm,
     * so the screen is either in edit state or in print state.
     */
    Boolean showImprimirTermo = false;
    Boolean enableButtonForm  = true;

    private SeamTreatment seamTreatment = new SeamTreatment();

    private static final String START_PAGE = "/termos/incineracao/termo_incineracao_lista.xhtml";
    private static final String FORM_PAGE = "/termos/incineracao/termo_incineracao_form.xhtml";

    /**
     * Used both as the template location for ReportGenerator and, resolved to a real path, as the
     * subreport directory.
     */
    public static final String PATH_JASPER  = "/termos/incineracao/jasper/";
    public static final String JASPER_NAME  = "termo_incineracao_bens_moveis";

    @Begin(join = true)
    public String cadastrar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            termoIncineracaoDto.setPassaporte(sessionInformations.getPassaporte());
            termoIncineracaoDto.setTermoBaixa(termoBaixa);
            getRegistroFacade().cadastrarTermoIncineracao(termoIncineracaoDto);
            
            // limpar assigns a new DTO rather than clearing this one, so the print field keeps the
            // saved data after the form is reset.
            termoIncineracaoDtoPrint = termoIncineracaoDto;

            seamTreatment.addInfoMessage(" O termo de incineração foi cadastrado com sucesso.");
            limpar();
            // Must come after limpar, which resets the flags to false/true; swapping the order
            // would hide the print button after saving.
            showImprimirTermo = true;
            enableButtonForm =  false;
            return FORM_PAGE;
        } catch (Throwable e) {
            seamTreatment.tratar(e);
            // On failure an empty outcome is returned, so no navigation rule for FORM_PAGE is
            // followed.
            return "";
        }
    }

    @Begin(join = true)
    public String alterar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            termoIncineracaoDto.setPassaporte(sessionInformations.getPassaporte());
            termoIncineracaoDto.setTermoBaixa(termoBaixa);
            getRegistroFacade().alterarTermoIncineracao(termoIncineracaoDto);
            
            // Same hand-off as in cadastrar: the reference survives limpar's replacement of
            // termoIncineracaoDto.
            termoIncineracaoDtoPrint = termoIncineracaoDto;
            
            seamTreatment.addInfoMessage("O termo de incineração foi alterado com sucesso.");
            limpar();
            showImprimirTermo = true;
            enableButtonForm = false;
            return FORM_PAGE;
        } catch (Throwable e) {
            seamTreatment.tratar(e);
            // A null outcome redisplays the current view, leaving the form with the user's input
            // and the error messages.
            return null;
        }
    }

    @Begin(join = true)
    public void buscar() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            relatoriosBuscasDto.setPassaporte(sessionInformations.getPassaporte());
            // The result is outjected as a DataModel, so the list page binds to it directly.
            termoIncineracaoDtoLista = getRegistroFacade().buscarTermosIncineracao(relatoriosBuscasDto);
            seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(termoIncineracaoDtoLista));
        } catch (Throwable e) {
            seamTreatment.tratar(e);
        }
    }

    @Begin(join = true)
    public void excluir() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        try {
            termoIncineracaoDtoSelecionado.setPassaporte(sessionInformations.getPassaporte());
            getRegistroFacade().excluirTermoIncineracao(termoIncineracaoDtoSelecionado);
            // The row is removed from the in-memory list only after the facade call succeeds, so
            // the table updates without a new search, and a failed delete leaves the row in place.
            termoIncineracaoDtoLista.remove(termoIncineracaoDtoSelecionado);
            seamTreatment.addInfoMessage(" O termo foi excluido com sucesso.");
        } catch (Throwable e) {
            seamTreatment.tratar(e);
        }
    }

    public void selecionar() {
        try {
            termoIncineracaoDtoSelecionado.setPassaporte(sessionInformations.getPassaporte());
            termoIncineracaoDto = getRegistroFacade().selecionarTermosIncineracao(
                    termoIncineracaoDtoSelecionado);
            // termoBaixa is kept in step with the loaded term because alterar writes this field
            // back into the DTO before saving.
            termoBaixa = termoIncineracaoDto.getTermoBaixa();

        } catch (Throwable e) {
            seamTreatment.tratar(e);

        }
    }

    @Begin(join = true)
    public void selecionarParaRelatorio() {
        // Only the row reference is copied; imprimirTermo reloads the full record through the
        // facade before printing.
        termoIncineracaoDtoPrint = termoIncineracaoDtoSelecionado;
    }

    @Begin(join = true)
    public void selecionarTermoBaixa(TermoBaixaDto termoBaixaSelecionado) {
        try {
            termoBaixa = getRelatoriosFacadeLocal().selecionarTermoBaixa(
                    termoBaixaSelecionado.getId(),
                    sessionInformations.getUsuarioSispatDto(), true);

        } catch (Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);

        }
    }

    @Begin(join = true)
    public String imprimirTermo(int tipoOperacao) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {

        // Parameters for the Jasper template: the header image path, the subreport folder and the
        // image folder.
        Map<String, Object> parametros = new HashMap<String, Object>();
        parametros.put("TOPO_DIR", ReportUtil.getPathImages() + "topo_rel.jpg");
        parametros.put("SUBREPORT_DIR",
        FacesUtils.getServletContextFromFaces().getRealPath(
                PATH_JASPER));
        parametros.put("REPORT_IMAGES",
        FacesUtils.getServletContextFromFaces().getRealPath(
        "/relatorio/imagens/"));

        // This runs before the try block, so any exception here is not routed to seamTreatment.
        termoIncineracaoDtoPrint.setEntidadeAdministrativa(
                sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
        try {
            termoIncineracaoDtoPrint.setPassaporte(sessionInformations.getPassaporte());
            // The reload replaces termoIncineracaoDto, overwriting anything currently in the form
            // with the stored term.
            termoIncineracaoDto = getRegistroFacade().selecionarTermosIncineracao(
                    termoIncineracaoDtoPrint);
            parametros.put("TERMO_INCINERACAO_DTO",termoIncineracaoDto);

            // The report rows are the evaluation committee members; the term itself reaches the
            // template as the TERMO_INCINERACAO_DTO parameter.
            List<AvaliadorLaudoDto> list = termoIncineracaoDto.getComissaoAvaliacao();
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(list);

            ReportGenerator.print(dataSource, PATH_JASPER, JASPER_NAME, parametros, TipoRelatorio.PDF);
            FacesMessages.instance().add(FacesMessage.SEVERITY_INFO, "Relatório gerado com sucesso.");
            // A value of 1 returns to the form page, as when printing right after saving; any
            // other value, for example 2, returns to the list.
            if (tipoOperacao!=1) {
                return START_PAGE;
            }
            else{
                return FORM_PAGE;
            }
        } catch (Throwable e) {
            log.info(getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
            return null;
        }
    }

    @Begin(join = true)
    public String cancelarImpressao() {
        // Puts the screen back into edit state, the same flag values that limpar sets.
        showImprimirTermo = false;
        enableButtonForm =  true;
        return START_PAGE;
    }

    /**
     * limpar todos os atributos utilizados na tela
     */
    private void limpar() {
        termoIncineracaoDto = new TermoIncineracaoDto();
        termoBaixa = new TermoBaixa();
        relatoriosBuscasDto = new RelatoriosBuscasDto();
        showImprimirTermo = false;
        enableButtonForm  = true;
    }

    /**
     * The conversation ends before the redirect to the form page, so the form starts with fresh
     * conversation state.
     */
    @End(beforeRedirect = true)
    public String formConversation() {
        return FORM_PAGE;
    }

    @End(beforeRedirect = true)
    public String startConversation() {
        // New objects are assigned, and numeroTermo is nulled, just before the conversation ends,
        // so the list page does not show the previous term.
        termoIncineracaoDto = new TermoIncineracaoDto();
        termoBaixa = new TermoBaixa();
        numeroTermo = null;
        return START_PAGE;
    }

    public Boolean getShowImprimirTermo() {
        return showImprimirTermo;
    }

    public void setShowImprimirTermo(Boolean showImprimirTermo) {
        this.showImprimirTermo = showImprimirTermo;
    }


    public Boolean getEnableButtonForm() {
        return enableButtonForm;
    }


    public void setEnableButtonForm(Boolean enableButtonForm) {
        this.enableButtonForm = enableButtonForm;
    }
}
