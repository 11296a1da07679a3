/*
 * Backs the screen for returns from maintenance or repair as a conversation-scoped Seam component.
 * buscarManutencaoReparo puts the session passport and the user's administrative entity into
 * apoioBuscasDto, asks the movements facade for external movements and publishes them as the
 * movimentacaoDtoRetornoLista data model. selecionar then takes the row the user picked, makes it
 * the outjected movimentacaoExternaDto and copies the name and document of the origin and
 * destination suppliers into its flat fields. reenicio ends the conversation before redirecting to
 * the list page.
 */
package br.gov.pa.sispat.seam;

import br.gov.pa.nucleopa.entity.PessoaFisica;
import br.gov.pa.nucleopa.entity.PessoaJuridica;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.util.messages.SeamMessagesUtil;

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
@Name("movimentacaoRetornoAction")
public class MovimentacaoRetornoSeam extends AbstractSeam {

	/**
	 * Holds the selected movement after selecionar; it is created in the context if absent and
	 * outjected after each call.
	 */
	@In(create = true, required = false)
	@Out(required = false)
	MovimentacaoExternaDto movimentacaoExternaDto;

	@DataModel
	List<MovimentacaoExternaDto> movimentacaoDtoRetornoLista;

	/**
	 * Seam injects the row acted on in movimentacaoDtoRetornoLista.
	 */
	@DataModelSelection("movimentacaoDtoRetornoLista")
	MovimentacaoExternaDto movimentacaoDtoRetornoSelecionado;

	@In(create = true, required = false)
	@Out(required = false)
	ApoioBuscasDto apoioBuscasDto;

	/**
	 * Joins or starts a long-running conversation so the list and the selection survive between
	 * requests; failures go to seamTreatment.tratar.
	 */
	@Begin(join = true)
	public void buscarManutencaoReparo() {
		try {
			apoioBuscasDto.setPassaporte(sessionInformations.getPassaporte());
			apoioBuscasDto.setEntidadeAdministrativa(sessionInformations.getUsuarioSispatDto().getEntidadeAdministrativa());
			movimentacaoDtoRetornoLista = getMovimentacoesFacade().buscarMovimentacaoesExternasParaRetornoManutencaoReparo(apoioBuscasDto);
			seamTreatment.addInfoMessage(SeamMessagesUtil.getMessageForReturnList(movimentacaoDtoRetornoLista));
		} catch (Throwable e) {
			seamTreatment.tratar(e);
		}
	}

	public void selecionar() {
		// Assigns the selected row itself, not a copy, so the setters below also change that row
		// object.
		movimentacaoExternaDto = movimentacaoDtoRetornoSelecionado;
		try {
			// A PessoaFisica supplier supplies the name and CPF, and a PessoaJuridica supplies the
			// trade name and CNPJ. A null supplier or any other person type leaves these fields as
			// they were.
			if (movimentacaoExternaDto.getFornecedorDestino() != null) {
				if (movimentacaoExternaDto.getFornecedorDestino().getPessoa() instanceof PessoaFisica) {
					movimentacaoExternaDto.setNomeDestino(((PessoaFisica) movimentacaoExternaDto.getFornecedorDestino().getPessoa()).getNome());
					movimentacaoExternaDto.setCpfDestino(((PessoaFisica) movimentacaoExternaDto.getFornecedorDestino().getPessoa()).getCpf());
				} else if (movimentacaoExternaDto.getFornecedorDestino().getPessoa() instanceof PessoaJuridica) {
					movimentacaoExternaDto.setNomeDestino(((PessoaJuridica) movimentacaoExternaDto.getFornecedorDestino().getPessoa()).getNomeFantasia());
					movimentacaoExternaDto.setCnpjDestino(((PessoaJuridica) movimentacaoExternaDto.getFornecedorDestino().getPessoa()).getCnpj());
				}
			}
			// The origin follows the same rule as the destination.
			if (movimentacaoExternaDto.getFornecedorOrigem() != null) {
				if (movimentacaoExternaDto.getFornecedorOrigem().getPessoa() instanceof PessoaFisica) {
					movimentacaoExternaDto.setNomeOrigem(((PessoaFisica) movimentacaoExternaDto.getFornecedorOrigem().getPessoa()).getNome());
					movimentacaoExternaDto.setCpfOrigem(((PessoaFisica) movimentacaoExternaDto.getFornecedorOrigem().getPessoa()).getCpf());
				} else if (movimentacaoExternaDto.getFornecedorOrigem().getPessoa() instanceof PessoaJuridica) {
					movimentacaoExternaDto.setNomeOrigem(((PessoaJuridica) movimentacaoExternaDto.getFornecedorOrigem().getPessoa()).getNomeFantasia());
					movimentacaoExternaDto.setCnpjOrigem(((PessoaJuridica) movimentacaoExternaDto.getFornecedorOrigem().getPessoa()).getCnpj());
				}
			}
		} catch (Throwable e) {
			// If nothing was selected, the first getter throws; that failure is caught here with
			// any other and passed to seamTreatment.tratar.
			seamTreatment.tratar(e);
		}
	}

	/**
	 * Ends the conversation before the redirect, so this component's list and selection are
	 * dropped.
	 */
	@End(beforeRedirect = true)
	public String reenicio() {
		return "/movimentacao_bem/movimentacao_retorno/movimentacao_retorno_lista.seam";

	}

}
