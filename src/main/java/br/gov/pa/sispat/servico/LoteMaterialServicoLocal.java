/*
 * Local EJB contract for the auction-lot service, implemented by LoteMaterialServicoBean and
 * called from within the same application. It covers creating and editing lots, awarding and
 * un-awarding them, deleting one lot or every lot of an auction, and reading one lot or searching
 * for several.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.LoteMaterialDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface LoteMaterialServicoLocal {
	
	/**
	 * Items are located by the ids in the DTO's patrimony views, and the DTO returned is built
	 * from the persisted lot.
	 */
	public LoteMaterialDto cadastrar(LoteMaterialDto loteMaterialDto)
	throws PassaportInvalidoException, NegocioException, SistemaException,
		InternalException;
	
	public LoteMaterialDto alterar(LoteMaterialDto loteMaterialDto)
	throws PassaportInvalidoException, NegocioException, SistemaException,
		InternalException;
	
	public LoteMaterialDto arrematar(LoteMaterialDto loteMaterialDto)
	throws PassaportInvalidoException, NegocioException, SistemaException,
	InternalException;
	
	public LoteMaterialDto alterarArremate(LoteMaterialDto loteMaterialDto)
	throws PassaportInvalidoException, NegocioException, SistemaException,
	InternalException;
	
	public LoteMaterialDto removerArremate(LoteMaterialDto loteMaterialDto)
	throws PassaportInvalidoException, NegocioException, SistemaException,
	InternalException;
		
	public LoteMaterialDto selecionar(Long id)
	throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public List<LoteMaterialDto> buscar(LeilaoBuscasDto leilaoBuscasDto) 
	throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Takes the auction, not a lot; every lot of that auction is deleted.
	 */
	public void excluirLista(LeilaoDto leilaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public void excluir(LoteMaterialDto loteMaterialDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
}
