/*
 * Searches suppliers in NucleoPA using the criteria in fornecedorNPADto, which is outjected to
 * page scope. buscarFornecedor checks that at least one criterion is filled and masks the document
 * by its type. It then converts the criteria, queries the facade and fills the fornecedorDtoLista
 * table. selecionarFornecedor puts the clicked row into the conversation-scoped fornecedorDto, and
 * limpar resets all three.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.nucleopa.entity.TipoDocumento;
import br.gov.pa.sispat.business.error.NucleoPAError;
import br.gov.pa.sispat.converter.NucleoPaConverter;
import br.gov.pa.sispat.dto.FornecedorNPADto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.ThrowMachine;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;

@Scope(ScopeType.CONVERSATION)
@Name("fornecedorNPAAction")
public class FornecedorNucleoPASeam extends AbstractSeam
{

    @In(create=true, required=false) @Out(required=false, scope=ScopeType.PAGE)
    FornecedorNPADto fornecedorNPADto;
	@In(create=true, required=false) @Out(required=false, scope=ScopeType.CONVERSATION)
	FornecedorDto fornecedorDto;
    @DataModel List<FornecedorDto> fornecedorDtoLista;
    @DataModelSelection("fornecedorDtoLista") FornecedorDto fornecedorDtoSelecionado;

    private SeamTreatment seamTreatment = new SeamTreatment();

    @Begin(join=true)
    public void buscarFornecedor()
    {
        try
        {
            // With no certificate, document or name there is nothing to search by. A business
            // error is raised instead, which tratar turns into a message, and the facade is not
            // called.
            if ((SispatStringUtil.isEmpty(fornecedorNPADto.getNumeroCertificado())) &&
        	    (SispatStringUtil.isEmpty(fornecedorNPADto.getDocumentoPessoa())) &&
        	    (SispatStringUtil.isEmpty(fornecedorNPADto.getNomePessoa())))
            {
        	new ThrowMachine();
        	throw ThrowMachine.levantarErrosNegocio(NucleoPAError.PARAMETROS_EMPTY);
            }
            
            // The document is masked to the CPF or CNPJ format matching its type; any other type
            // leaves it as typed.
            if (fornecedorNPADto.getTipoDocumentoPessoa().equals(TipoDocumento.CPF))
            {        	
        	fornecedorNPADto.setDocumentoPessoa(
        		SispatStringUtil.maskAnyStrinCpf(fornecedorNPADto.getDocumentoPessoa()));
            }
            else if(fornecedorNPADto.getTipoDocumentoPessoa().equals(TipoDocumento.CNPJ))
            {
        	fornecedorNPADto.setDocumentoPessoa(
        		SispatStringUtil.maskAnyStrinCnpj(fornecedorNPADto.getDocumentoPessoa()));
            }
            
            // The converter maps the page criteria onto the NucleoPA supplier DTO that the facade
            // expects.
            fornecedorDtoLista = getNucleoPAFacade().buscarFornecedores(NucleoPaConverter.getFornecedorDto(fornecedorNPADto));
            
            seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(fornecedorDtoLista));
        }
        catch (Throwable e)
        {
            seamTreatment.tratar(e);
        }
    }

	@Begin(join=true)
    public void selecionarFornecedor()
    {
	    // Outjection to conversation scope makes the chosen supplier available to the pages that
	    // opened this search.
	    fornecedorDto = fornecedorDtoSelecionado;
    }
	
	/**
	 * The list is reset to an empty list rather than null, so the table renders with no rows.
	 */
	@Begin(join=true)
	public void limpar() {
		
		fornecedorDto = new FornecedorDto();
		fornecedorNPADto = new FornecedorNPADto();
		fornecedorDtoLista = new ArrayList<FornecedorDto>();
		
		System.out.println("DEPOIS : FONORNECEDORDTOLISTA SIZE: " + fornecedorDtoLista.size());
		
	}

}
