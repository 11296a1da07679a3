/*
 * Stateless session bean that answers movement (movimentação) requests by forwarding each call,
 * with its argument and result unchanged, to one of three container-injected services: general,
 * internal or external movements. It keeps no per-call state, only the logger and the service
 * references, so the container may hand any pooled instance to any caller. Every search takes an
 * ApoioBuscasDto filter except buscarMovimentacaos, which takes a MovimentacaoDto, and
 * buscarFornecedorDaMovimentacaoReparoPorIdDaMovimentacao, which takes a bare id. No method
 * catches anything, so service exceptions pass through untouched. The remote view declares only
 * destroy and selecionarRemote, so the business methods are reachable through the local view.
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.sispat.dto.MovimentacaoDto;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.servico.MovimentacaoExternaServicoLocal;
import br.gov.pa.sispat.servico.MovimentacaoInternaServicoLocal;
import br.gov.pa.sispat.servico.MovimentacaoServicoLocal;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Remove;
import javax.ejb.Stateless;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

@Stateless
public class MovimentacoesFacadeBean implements MovimentacoesFacadeLocal,
		MovimentacoesFacadeRemote {
	/**
	 * Shared by all instances of the bean and used only by the three bookkeeping methods at the
	 * end.
	 */
	private static Logger log = LogManager.getLogger(MovimentacoesFacadeBean.class);

	@EJB
	private MovimentacaoServicoLocal movimentacaoServico;
	/**
	 * Backs every MovimentacaoInternaDto operation: three searches and the exclusion.
	 */
	@EJB
	private MovimentacaoInternaServicoLocal movimentacaoInternaServico;
	/**
	 * Backs every external operation, including creation, change, exclusion and the supplier
	 * lookup.
	 */
	@EJB
	private MovimentacaoExternaServicoLocal movimentacaoExternaServico;

	@Override
	public List<MovimentacaoDto> buscarMovimentacaos(
			MovimentacaoDto movimentacaoDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		
		return movimentacaoServico.buscar(movimentacaoDto);
	}
	
	@Override
	public List<MovimentacaoDto> buscarMovimentacaoManutencaoReparoAll(ApoioBuscasDto apoioBuscasDto) 
	throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		return movimentacaoServico.buscarMovimentacaoManutencaoReparoAll(apoioBuscasDto);
	}	

	@Override
	public List<MovimentacaoInternaDto> buscarMovimentacaoInternas(ApoioBuscasDto apoioBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		
		return movimentacaoInternaServico.buscar(apoioBuscasDto);
	}
	
	@Override
	public List<MovimentacaoInternaDto> buscarParaRecebimentoDeTermoEmprestimoETransferencia(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		return movimentacaoInternaServico.buscarParaRecebimentoDeTermoEmprestimoETransferencia(apoioBuscasDto);
	}

	@Override
	public List<MovimentacaoInternaDto> buscarMovimentacaoInternasDeRecebimentoDeretornoDeBens(ApoioBuscasDto dto)
	throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		return movimentacaoInternaServico.buscarMovimentacoesDeRecebimentoDeRetornoDeBens(dto);
	}	
	
	@Override
	public void excluirMovimentacaoInterna(MovimentacaoInternaDto movimentacaoInternaDto) 
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

		movimentacaoInternaServico.excluir(movimentacaoInternaDto);
	}

	/**
	 * One DTO goes in and a list comes out; any expansion into several external movements happens
	 * inside cadastrarVarios, not in the facade.
	 */
	@Override
	public List<MovimentacaoExternaDto> cadastrarMovimentacaoExternaVarios(
			MovimentacaoExternaDto movimentacaoExternaDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException, NegocioUncheckedException {
		
		return movimentacaoExternaServico.cadastrarVarios(movimentacaoExternaDto);
	}

	@Override
	public MovimentacaoExternaDto alterarMovimentacaoExterna(
			MovimentacaoExternaDto movimentacaoExternaDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException {
		
		return movimentacaoExternaServico.alterar(movimentacaoExternaDto);
	}

	@Override
	public List<MovimentacaoExternaDto> buscarMovimentacaoExternas(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		
		return movimentacaoExternaServico.buscar(apoioBuscasDto);
	}
	
	@Override
	public List<MovimentacaoExternaDto> buscarMovimentacaoesExternasParaRetorno(
			ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException,
			NegocioException, SistemaException, InternalException {
		return movimentacaoExternaServico.buscarParaRetorno(apoioBuscasDto);
	}
	
	public List<MovimentacaoExternaDto> buscarMovimentacaoesExternasParaRetornoManutencaoReparo(
			ApoioBuscasDto apoioBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {
		return movimentacaoExternaServico.buscarManutencaoReparo(apoioBuscasDto);
	}
	
	@Override
	public List<MovimentacaoExternaDto> buscarMovimentacaoPorDoacao(ApoioBuscasDto apoioBuscasDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		return movimentacaoExternaServico.buscarMovimentacaoPorDoacao(apoioBuscasDto);
	}
	
	@Override
	public List<MovimentacaoExternaDto> buscarMovimentacaoPorReaproveitamento(ApoioBuscasDto apoioBuscasDto)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		return movimentacaoExternaServico.buscarMovimentacaoPorReaproveitamento(apoioBuscasDto);
	}

	@Override
	public void excluirMovimentacaoExterna(MovimentacaoExternaDto movimentacaoExternaDto) 
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException {

		movimentacaoExternaServico.excluir(movimentacaoExternaDto);
	}

	/**
	 * Unlike the other operations it takes a bare Long id rather than a DTO and declares no
	 * PassaportInvalidoException; the id, null included, goes to the service as is.
	 */
	@Override
	public FornecedorDto buscarFornecedorDaMovimentacaoReparoPorIdDaMovimentacao(
			Long idMovimentacaoExterna) throws InternalException,
			NegocioException, SistemaException {
	    return movimentacaoExternaServico.buscarFornecedorDaMovimentacaoReparoPorIdDaMovimentacao
	    ( idMovimentacaoExterna );
    }	

	@Remove
	public void destroy() {
		log.info("Bean CadastroFacadeBean destruido.");
	}

	/**
	 * The local and remote views each declare their own selection method, and both only log, so
	 * the log shows which view a caller used.
	 */
	@Override
	public void selecionarLocal() {
		log.info( "--------> Facade TabelaApoioLocal selecionada" );
	}

	@Override
	public void selecionarRemote() {
		log.info( "--------> Facade TabelaApoioRemote selecionada" );
	}
}
