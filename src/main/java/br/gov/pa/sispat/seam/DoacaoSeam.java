/*
 * Backs the donation list, form and view pages as one Seam conversation component. buscar fills
 * the outjected registroViewLista with registry rows of DOACAO origin. The row the user clicks is
 * injected into registroViewSelecionado, and excluir, selecionar, visualisar and
 * printFichaCadastral work from that row. cadastrar and alterar send doacaoDto, stamped with the
 * session passport, to the registry facade, and alterar then reloads the list. Every action
 * catches any Throwable and hands it to seamTreatment.tratar, so failures show as messages instead
 * of propagating.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.BemDto;
import br.gov.pa.sispat.dto.DoacaoDto;
import br.gov.pa.sispat.dto.MaterialDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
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
 * Conversation scope keeps the result list and the selection alive between the search request and
 * later row actions.
 */
@Scope(ScopeType.CONVERSATION)
@Name("doacaoAction")
public class DoacaoSeam extends AbstractSeam
{   
    /**
     * create=true lets Seam build an instance when none is in context; the outjection publishes
     * replacements such as the one limpar makes back to the pages.
     */
    @In(create=true, required=false) @Out(required=false)
    DoacaoDto doacaoDto;
    @In(create=true, required=false) @Out(required=false)
    PatrimonioDto patrimonioDto;
    /**
     * Reassigning this field is what republishes the table contents after an action, since Seam
     * outjects the current reference.
     */
    @DataModel List<RegistroView> registroViewLista;
    /**
     * Seam fills this with the row the user acted on in the registroViewLista table, so the row
     * actions must be triggered from that table.
     */
    @DataModelSelection("registroViewLista") RegistroView registroViewSelecionado;
    @In(create=true, required=false) @Out(required=false)
    RegistroViewBuscasDto registroViewBuscasDto;
    @In(create=true, required=false)
    BemDto bemDto;
    @In(create=true, required=false)
    MaterialDto materialDto;

    private SeamTreatment seamTreatment = new SeamTreatment();

    private static String START_PAGE = "/cadastro_registro_patrimonio/doacao/doacao_lista.xhtml";
    private static String FORM_PAGE = "/cadastro_registro_patrimonio/doacao/doacao_form.xhtml";
    private static String VIEW_PAGE = "/cadastro_registro_patrimonio/doacao/doacao_view.xhtml";

    /**
     * On success the DTO is replaced with a blank one and the form is shown again for the next
     * entry; on failure an empty outcome is returned and the entered data stays in place.
     */
    public String cadastrar()
    {
        try
        {
            doacaoDto.setPassaporte(sessionInformations.getPassaporte());
            getRegistroFacade().cadastrarDoacao(doacaoDto);
            seamTreatment.addInfoMessage("A Doação foi cadastrada com sucesso.");
            // Runs only after the facade call returns, so a rejected donation keeps the user's
            // input in the form.
            this.limpar();
            return FORM_PAGE;
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
        }
        return "";
    }

    @SuppressWarnings("unchecked")
	public String alterar()
    {
        try
        {
            doacaoDto.setPassaporte(sessionInformations.getPassaporte());
            getRegistroFacade().alterarDoacao(doacaoDto);
            // Reloading before returning START_PAGE makes the list show the altered data.
            // recarregarLista catches its own errors, so the success message is still added when
            // the reload fails.
            this.recarregarLista();
            seamTreatment.addInfoMessage("A Doação foi alterada com sucesso.");
            return START_PAGE;
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
            return null;
        }
    }

    /**
     * join=true starts a long-running conversation or joins the current one, so the list survives
     * for later row actions.
     */
    @Begin(join=true)
    public void buscar()
    {
        try
        {
            // The origin filter is forced on every call, so only donation records come back
            // whatever else the search DTO holds.
            registroViewBuscasDto.setTipoOrigemOrgao(TipoOrigemOrgao.DOACAO);
            registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
            registroViewLista = getRegistroFacade().buscarRegistrosViewPorTipoOrigem(registroViewBuscasDto);
            seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(registroViewLista));
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
        }
    }

    public void excluir()
    {
        try
        {
            // The row is dropped from the local list only after the facade call returns, so a
            // failed deletion leaves it visible without needing a new query.
            getRegistroFacade().excluirDoacao(registroViewSelecionado.getIdRegistro(), sessionInformations.getPassaporte());
            registroViewLista.remove(registroViewSelecionado);
            seamTreatment.addInfoMessage("A Doação foi excluída com sucesso.");
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
        }
    }

    @Begin(join=true)
    public void selecionaMaterial(Material material)
    {
        try
        {
            // A donation whose bem is null throws here, and the exception goes to tratar rather
            // than reaching the page.
            doacaoDto.getBem().setMaterial(material);
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
        }
    }

    @Begin(join=true)
    public void selecionaEntidadeExterna(UnidadeExternaDto unidadeExternaDto)
    {
        try
        {
            doacaoDto.setUnidadeExternaDto(unidadeExternaDto);
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
        }
    }

    public void selecionar()
    {
        try
        {
            // Replaces the outjected doacaoDto with the full donation loaded by the selected row's
            // id, ready for editing.
            doacaoDto = getRegistroFacade().buscarDoacaoPorId(registroViewSelecionado.getIdRegistro(), sessionInformations.getPassaporte());
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
        }
    }

    /**
     * Loads the same data as selecionar but also joins the conversation and navigates to the
     * read-only page.
     */
    @Begin(join=true)
    public String visualisar()
    {
        try
        {
            doacaoDto = getRegistroFacade().buscarDoacaoPorId(registroViewSelecionado.getIdRegistro(), sessionInformations.getPassaporte());
            return VIEW_PAGE;
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
        }
        return null;
    }

    public void limpar()
    {
        doacaoDto = new DoacaoDto();
    }

    /**
     * Ends the conversation before the redirect, so the list page opens with a fresh search state
     * and no stale selection.
     */
    @End(beforeRedirect=true)
    public String startConversation()
    {
        return START_PAGE;
    }

    /**
     * Ends the conversation and blanks both outjected DTOs so the form opens empty.
     */
    @End(beforeRedirect=true)
    public void formConversation()
    {
        doacaoDto = new DoacaoDto();
        patrimonioDto = new PatrimonioDto();
    }

    /**
     * The report takes all its data from the fichaCadastralDto parameter, which is looked up by
     * the selected row's number, the user's administrative entity and DOACAO origin.
     */
    @Begin(join=true)
    public void printFichaCadastral()
    {
        try
        {
            Map<String, Object> parametros = new HashMap<String, Object>();
            // getRealPath turns the web paths into filesystem paths, which is the form the report
            // engine needs to load sub-reports and images.
            parametros.put("SUBREPORT_DIR", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/ficha_cadastral/jasper/"));
            parametros.put("REPORT_IMAGES", FacesUtils.getServletContextFromFaces().getRealPath("/relatorio/imagens/"));
            RegistroBuscasDto registroBuscas = new RegistroBuscasDto();
            registroBuscas.setPassaporte(sessionInformations.getPassaporte());
            registroBuscas.setNumeroRegistro(registroViewSelecionado.getNumeroRegistro());
            registroBuscas.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
            registroBuscas.setTipoOrigemSistema(TipoOrigemSistema.DOACAO);
            FichaCadastralDto fichaCadDto = getRelatoriosFacadeLocal().buscarFichaCadastralPatrimonioPorRP(registroBuscas);
            parametros.put("fichaCadastralDto", fichaCadDto);
            List<String> listaGaMbi = new ArrayList<String>();
            // A one-element data source yields exactly one record, so the detail band prints once;
            // the element's value is never read.
            listaGaMbi.add("");
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(listaGaMbi);
            ReportGenerator.print(dataSource,  "/relatorio/ficha_cadastral/jasper/", "ficha_cadastral", parametros, TipoRelatorio.PDF);
            seamTreatment.addInfoMessage("Relatório gerado com sucesso.");
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
        }
    }

    /**
     * Repeats buscar's query without adding a message; alterar calls it to refresh the table.
     */
    @SuppressWarnings("unchecked")
	private void recarregarLista()
    {
        try
        {
            registroViewBuscasDto.setTipoOrigemOrgao(TipoOrigemOrgao.DOACAO);
            registroViewBuscasDto.setPassaporte(sessionInformations.getPassaporte());
            registroViewLista = getRegistroFacade().buscarRegistrosViewPorTipoOrigem(registroViewBuscasDto);
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
        }
    }
}
