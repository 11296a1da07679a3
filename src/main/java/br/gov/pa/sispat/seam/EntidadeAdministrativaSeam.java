/*
 * Backs the list and form pages for administrative entities (órgãos) as a Seam conversation
 * component. buscar fills the outjected entidadeAdministrativaDtoLista, and selecionar makes the
 * clicked row the edited DTO while keeping a separate snapshot copy. If alterar fails it sets
 * failValidation, and cancelar then restores the edited object from the snapshot, so selecionar
 * must run before alterar and cancelar. cadastrar and implantar both create an entity; implantar
 * also attaches unidadeLocalizacaoDto as the patrimony unit. After a successful creation the form
 * gets a blank DTO with isGestor FALSO.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.EntidadeAdministrativaDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.EntidadeAdministrativaBuscasDto;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.string.TipoBoleano;

import java.util.List;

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
@Name("entidadeAdministrativaAction")
public class EntidadeAdministrativaSeam extends AbstractSeam
{

    @In(create = true, required = false) @Out(required = false)
    EntidadeAdministrativaDto entidadeAdministrativaDto;
    
    @DataModel List<EntidadeAdministrativaDto> entidadeAdministrativaDtoLista;
    @DataModelSelection("entidadeAdministrativaDtoLista") 
    EntidadeAdministrativaDto entidadeAdministrativaDtoSelecionado;

    @In(create=true, required=false) @Out(required=false)
    UnidadeLocalizacao unidadePatrimonio;
    @In(create=true, required=false) @Out(required=false)
    EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto;
    @In(create=true, required=false) @Out(required=false)
    UnidadeLocalizacaoDto unidadeLocalizacaoDto;
    
    
    /**
     * Set only by selecionar; cancelar copies it back into the edited object after a failed
     * alteration.
     */
    EntidadeAdministrativaDto entidadeAdministrativaDtoUnmodifiel;
    
    private static final String START_PAGE = "/tabelas_gerenciais/entidade_administrativa/entidade_administrativa_lista.xhtml";
    private static final String FORM_PAGE = "/tabelas_gerenciais/entidade_administrativa/entidade_administrativa_form.xhtml";

    /**
     * After a successful creation the form DTO is replaced by a blank one with isGestor FALSO, the
     * same default formConversation sets.
     */
    @SuppressWarnings("unchecked")
	public String cadastrar()
    {
        try
        {
        	entidadeAdministrativaDto.setPassaporte(sessionInformations.getPassaporte());
            getTabelaApoioFacade().cadastrarEntidadeAdministrativa(entidadeAdministrativaDto);
            entidadeAdministrativaDto = new EntidadeAdministrativaDto();
            seamTreatment.addInfoMessage("O órgão foi cadastrado com sucesso.");
            entidadeAdministrativaDto = new EntidadeAdministrativaDto();
            entidadeAdministrativaDto.setIsGestor(TipoBoleano.FALSO);
            return FORM_PAGE;

        }
        catch (Throwable e)
        {
            log.info(this.getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
            return null;
        }
    }
    
    /**
     * Differs from cadastrar only by attaching unidadeLocalizacaoDto, which
     * selecionaUsuarioResponsavel may have filled, as the patrimony unit before the facade call.
     */
    public String implantar()
    {
        try
        {
        	entidadeAdministrativaDto.setPassaporte(sessionInformations.getPassaporte());
            entidadeAdministrativaDto.setUnidadePatrimonioDto(unidadeLocalizacaoDto);
            getTabelaApoioFacade().implantarEntidadeAdministrativa(entidadeAdministrativaDto);
            entidadeAdministrativaDto = new EntidadeAdministrativaDto();
            seamTreatment.addInfoMessage("O órgão foi cadastrado com sucesso.");
            entidadeAdministrativaDto = new EntidadeAdministrativaDto();
            entidadeAdministrativaDto.setIsGestor(TipoBoleano.FALSO);
            return FORM_PAGE;

        }
        catch (Throwable e)
        {
            log.info(this.getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
            return null;
        }
    }

    /**
     * Returns null on failure so the form stays open with the user's edits.
     */
    public String alterar()
    {
        try
        {
        	entidadeAdministrativaDto.setPassaporte(sessionInformations.getPassaporte());
            getTabelaApoioFacade().alterarEntidadeAdministrativa(entidadeAdministrativaDto);
            seamTreatment.addInfoMessage("O órgão foi alterado com sucesso.");
            return START_PAGE;
        }
        catch (Throwable e)
        {
            log.info(this.getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
            // Marks the failure so that cancelar knows to undo the in-memory edits.
            failValidation = true;
            return null;
        }
    }

    @SuppressWarnings("unchecked")
	@Begin(join = true)
    public void buscar()
    {
        try
        {
        	entidadeAdministrativaBuscasDto.setPassaporte(sessionInformations.getPassaporte());
            // The facade result replaces the whole table each search.
            entidadeAdministrativaDtoLista = getTabelaApoioFacade().buscarEntidadeAdministrativas(entidadeAdministrativaBuscasDto);
            seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(entidadeAdministrativaDtoLista));
        }
        catch (Throwable e)
        {
            log.info(this.getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }

    public void excluir()
    {
        try
        {
        	entidadeAdministrativaDto.setPassaporte(sessionInformations.getPassaporte());
            // Local removal runs only after the facade call returns, so a failed deletion keeps
            // the row listed.
            getTabelaApoioFacade().excluirEntidadeAdministrativa(entidadeAdministrativaDto);
            entidadeAdministrativaDtoLista.remove(entidadeAdministrativaDto);
            seamTreatment.addInfoMessage("O órgão foi Excluído com Sucesso.");
        }
        catch (Throwable e)
        {
            log.info(this.getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }

    public void selecionar()
    {
        try
        {
            // The edited DTO is the same object as the table row, so edits show in the list right
            // away. That is why adapt fills a separate snapshot instance.
            entidadeAdministrativaDto = entidadeAdministrativaDtoSelecionado;
            entidadeAdministrativaDtoUnmodifiel = new EntidadeAdministrativaDto();
            entidadeAdministrativaDtoUnmodifiel.adapt(entidadeAdministrativaDto);
        }
        catch (Throwable e)
        {
            log.info(this.getClass().getName() + ": Throwable: pilha:");
            seamTreatment.tratar(e);
        }
    }
    
    @Begin(join = true)
    public void selecionaUsuarioResponsavel(UsuarioSispatDto usuarioResponsavelDto)
    {
        try
        {
        	// Works on the conversation's unidadeLocalizacaoDto, which implantar later attaches to
        	// the entity.
        	unidadeLocalizacaoDto.setUsuarioResponsavelDto(usuarioResponsavelDto);
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
        }
    }
   

    /**
     * Ends the conversation before the redirect and blanks the DTO, so the list page starts clean.
     */
    @End(beforeRedirect=true)
    public String startConversation()
    {
    	entidadeAdministrativaDto = new EntidadeAdministrativaDto();
        return START_PAGE;
    }

    /**
     * Ends the conversation and opens the form with a blank DTO whose isGestor is FALSO.
     */
    @SuppressWarnings("unchecked")
	@End
    public String formConversation()
    { 	
    	entidadeAdministrativaDto = new EntidadeAdministrativaDto();
    	entidadeAdministrativaDto.setIsGestor(TipoBoleano.FALSO);
        return FORM_PAGE;
    }

    /**
     * Example: a row named "A" is edited to "B" and alterar fails. failValidation is then true, so
     * this copies "A" back into the shared row object before returning to the list.
     */
    @Begin(join = true)
    public String cancelar()
    {

        try
        {
            if (failValidation)
            {
                entidadeAdministrativaDto.adapt(entidadeAdministrativaDtoUnmodifiel);
                // Clearing the flag stops a later cancel from restoring again over a successful
                // save.
                failValidation = false;
            }
            return START_PAGE;
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
            return null;
        }
    }

}
