/*
 * Local business view of the movement facade, listing every search, creation, change and exclusion
 * the bean offers to callers in the same application. Searches return lists of general, internal
 * or external movement DTOs, and writes take a single DTO of the matching kind. Under EJB
 * local-call rules, arguments and results pass by reference rather than by copy as in remote
 * calls. destroy and selecionarLocal carry no business logic.
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.sispat.dto.MovimentacaoDto;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface MovimentacoesFacadeLocal {

	/**
	 * Among the list searches, the only one filtered by a MovimentacaoDto rather than an
	 * ApoioBuscasDto.
	 */
	List<MovimentacaoDto> buscarMovimentacaos(
			MovimentacaoDto movimentacaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;

	List<MovimentacaoDto> buscarMovimentacaoManutencaoReparoAll(ApoioBuscasDto apoioBuscasDto)
	throws PassaportInvalidoException,NegocioException, SistemaException, InternalException;

	List<MovimentacaoInternaDto> buscarMovimentacaoInternas(ApoioBuscasDto apoioBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	List<MovimentacaoInternaDto> buscarParaRecebimentoDeTermoEmprestimoETransferencia(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	List<MovimentacaoInternaDto> buscarMovimentacaoInternasDeRecebimentoDeretornoDeBens(ApoioBuscasDto dto)
	throws PassaportInvalidoException, NegocioException, SistemaException, InternalException ;

	/**
	 * Exclusions return nothing, so a failure reaches the caller only as one of the declared
	 * exceptions.
	 */
	void excluirMovimentacaoInterna(MovimentacaoInternaDto movimentacaoInternaDto) 
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Takes one DTO but returns a list, so the number of results need not match the single input.
	 */
	List<MovimentacaoExternaDto> cadastrarMovimentacaoExternaVarios(
			MovimentacaoExternaDto movimentacaoExternaDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	MovimentacaoExternaDto alterarMovimentacaoExterna(
			MovimentacaoExternaDto movimentacaoExternaDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	List<MovimentacaoExternaDto> buscarMovimentacaoExternas(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;
	
	List<MovimentacaoExternaDto> buscarMovimentacaoPorDoacao(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;
	
	List<MovimentacaoExternaDto> buscarMovimentacaoPorReaproveitamento(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;
	
	List<MovimentacaoExternaDto> buscarMovimentacaoesExternasParaRetorno(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;
	
	List<MovimentacaoExternaDto> buscarMovimentacaoesExternasParaRetornoManutencaoReparo(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException;
	
	void excluirMovimentacaoExterna(MovimentacaoExternaDto movimentacaoExternaDto) 
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;
	
    /**
     * Takes a bare Long id, not a DTO, and is the only business method here that does not declare
     * PassaportInvalidoException.
     */
    FornecedorDto buscarFornecedorDaMovimentacaoReparoPorIdDaMovimentacao(Long idMovimentacaoExterna) throws InternalException, NegocioException, SistemaException;

	/**
	 * Also declared on the remote view, so it can be called through either view.
	 */
	void destroy();

	/**
	 * Counterpart of selecionarRemote on the remote view; in the bean it only logs.
	 */
	void selecionarLocal();
}
