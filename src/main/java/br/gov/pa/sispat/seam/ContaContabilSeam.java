/*
 * Looks up accounting accounts for a conversation-scoped screen. It stamps the session passaporte
 * on the injected apoioBuscasDto filters and calls the support-table facade. The results are
 * exposed as a data model with a selectable row, together with a message derived from the list.
 * Failures are logged and then passed to seamTreatment.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.annotations.datamodel.DataModelSelection;

@Name("contaContabilAction")
@Scope(ScopeType.CONVERSATION)
public class ContaContabilSeam extends AbstractSeam{

	@In(create = true, required=false) @Out(required=false)ContaContabilDto contaContabilDto;
	@DataModel List<ContaContabilDto> contaContabilLista;
	@DataModelSelection("contaContabilLista")ContaContabilDto contaContabilSelecionado;
	@In(create = true, required=false) ApoioBuscasDto apoioBuscasDto;

	private SeamTreatment seamTreatment = new SeamTreatment();
	
	  private static Logger log = LogManager.getLogger(ContaContabilSeam.class);

	/**
	 * O sistema retorna uma lista de contas contabeis que forao anteriormente
	 * cadastradas para o objeto ContaContabilDto
	 */
	public List<ContaContabilDto> buscar() throws NegocioException, SistemaException, InternalException {
		try {
			apoioBuscasDto.setPassaporte(this.sessionInformations.getPassaporte());
			this.contaContabilLista = this.getTabelaApoioFacade().buscarContasContabeis(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(this.contaContabilLista));
		} catch (Throwable e) {
			log.error("Pilha de exceçães: ");
			  seamTreatment.tratar(e);
		}
		// All exceptions from the try block are caught, so the checked exceptions declared are not
		// raised by it. After a failure the method returns the list from the previous search, or
		// null if none has run yet.
		return this.contaContabilLista;
	}
}
