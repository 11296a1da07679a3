/*
 * Declares the local EJB contract that LoteVeiculoServicoBean implements for auction vehicle lots.
 * Write methods read the passport from the DTO they receive, and every method declares the same
 * four checked exceptions.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.LoteVeiculoDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

/**
 * Interface <code>LoteVeiculoServicoLocal</code> representa a declaração 
 * dos métodos de serviços de negócios para a entidade LoteVeiculo do sistema
 */
@Local
public interface LoteVeiculoServicoLocal {

	public LoteVeiculoDto cadastrar(LoteVeiculoDto loteVeiculoDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	public LoteVeiculoDto alterar(LoteVeiculoDto loteVeiculoDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;	
	
	/**
	 * Records a winning bid. The DTO supplies the lot id and value, and optionally the buyer and
	 * the vehicle view.
	 */
	public LoteVeiculoDto arrematar(LoteVeiculoDto loteVeiculoDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	public LoteVeiculoDto alterarArremate(LoteVeiculoDto loteVeiculoDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	/**
	 * Reverses arrematar for the lot identified by the DTO's id.
	 */
	public LoteVeiculoDto removerArremate(LoteVeiculoDto loteVeiculoDto) throws PassaportInvalidoException, NegocioException,
		SistemaException, InternalException;

	/**
	 * Looks the lot up by id alone; no passport is taken.
	 */
	public LoteVeiculoDto selecionar(Long idLoteVeiculo) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	public List<LoteVeiculoDto> buscar(LeilaoBuscasDto leilaoBuscasDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
	
	/**
	 * Takes an auction DTO rather than a lot and deletes every lot of that auction.
	 */
	public void excluirLista(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	public void excluir(LoteVeiculoDto loteVeiculoDto) throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;		
}
