/*
 * Searches receipt records through the table-support facade and exposes the results as a Seam data
 * model within a conversation. buscar stamps the session passport on the page-scoped search DTO,
 * fetches the list and reports how many rows came back. selecionar copies the clicked row into the
 * outjected recebimentoDto, and limparLista empties the results.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.RecebimentoDto;
import br.gov.pa.sispat.dto.buscas.RecebimentoApoioBuscasDto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;

@Name("recebimentoAction")
@Scope(ScopeType.CONVERSATION)
public class RecebimentoSeam extends AbstractSeam {

	@In(create = true, required = false)
	@Out(required = false)
	RecebimentoDto recebimentoDto;

	@DataModel
	List<RecebimentoDto> recebimentosDtoLista;
	@DataModelSelection("recebimentosDtoLista")
	RecebimentoDto recebimentoDtoSelecionado;
	
	/**
	 * The search DTO is outjected to PAGE scope, so filter values live with the current page
	 * instead of the whole conversation.
	 */
	@In(create = true, required = false)
	@Out(required = false, scope = ScopeType.PAGE)
	RecebimentoApoioBuscasDto recebimentoApoioBuscasDto;

	private SeamTreatment seamTreatment = new SeamTreatment();

	private static Logger log = LogManager.getLogger(RecebimentoSeam.class);
	
	@Begin(join=true)
	public void buscar() {
		try {
			recebimentoApoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			recebimentosDtoLista = getTabelaApoioFacade().buscarRecebimentos(recebimentoApoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(recebimentosDtoLista));
		} catch (Throwable e) {
				// The full stack trace is logged before tratar turns the error into a user
				// message.
				log.error("Pilha de exceções: ", e);
				seamTreatment.tratar(e);
		}
	}

	public void selecionar() {
		// This assigns the same object, so later edits to recebimentoDto also change that row in
		// the list.
		this.recebimentoDto = this.recebimentoDtoSelecionado;
	}
	
	@Begin(join = true)
	public void limparLista() {
		// An empty list rather than null keeps the data model valid, so the table renders with no
		// rows.
		recebimentosDtoLista = new ArrayList<RecebimentoDto>();
	}
}
