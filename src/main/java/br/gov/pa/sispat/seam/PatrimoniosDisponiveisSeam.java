/*
 * Seam conversation component for the query of available patrimonies. buscarRegistros stamps the
 * session passport onto the injected criteria and loads the matches into the list DataModel.
 * selecionar exposes the clicked row as patrimonioDto for the form. startConversation ends the
 * current conversation and resets patrimonioDto before showing the list page.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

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
@Name("patrimoniosDisponiveisAction")
public class PatrimoniosDisponiveisSeam extends AbstractSeam {

	@In(create = true, required = false)
	@Out(required = false)
	PatrimonioDto patrimonioDto;

	@DataModel
	List<PatrimonioDto> patrimonioDtoLista;

	@DataModelSelection("patrimonioDtoLista")
	PatrimonioDto patrimonioDtoSelecionado;

	/**
	 * Injected only and never outjected, so the criteria are whatever the page bound into the
	 * context.
	 */
	@In(create = true, required = false)
	RegistroBuscasDto registroBuscasDto;

	private static String START_PAGE = "/consultas/busca_registro_disponiveis/disponivel_lista.xhtml";

	private static String FORM_PAGE = "/consultas/busca_registro_disponiveis/disponivel_form.xhtml";

	/**
	 * Returns void, so the current view is rendered again with the new list; failures go to
	 * seamTreatment.tratar.
	 */
	@Begin(join = true)
	public void buscarRegistros() throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		try {
			registroBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			patrimonioDtoLista = getRegistroFacade().buscarPatrimoniosDisponiveis(registroBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(patrimonioDtoLista));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	
	/**
	 * Assigns the selected row itself rather than a copy, so edits made on the form change that
	 * list entry.
	 */
	public void selecionar() {
		this.patrimonioDto = patrimonioDtoSelecionado;
	}

	
	
	/*
	 * ============================================ NAVIGATION
	 * ============================================
	 */
	@End(beforeRedirect = true)
	public String startConversation() {
		this.patrimonioDto = new PatrimonioDto();
		return START_PAGE;
	}

	
		
}
