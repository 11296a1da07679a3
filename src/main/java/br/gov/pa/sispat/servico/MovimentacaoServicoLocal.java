package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.MovimentacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

/**
 * The Interface MovimentacaoServicoLocal.
 */
@Local
public interface MovimentacaoServicoLocal
{

	/**
	 * Buscar movimentação pelos parâmetros passados.
	 *
	 * @param movimentacaoDto the movimentacao dto
	 * @return the list
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws SistemaException the sistema exception
	 * @throws InternalException the internal exception
	 */
	List<MovimentacaoDto> buscar( MovimentacaoDto movimentacaoDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;


	
	/**
	 * Lists manutenção and reparo movements, one DTO per termo, each flagged for excluir and
	 * alterar only when its termo's counts agree. Throws PassaportInvalidoException when the
	 * passaporte in apoioBuscasDto does not resolve a session user.
	 */
	public List<MovimentacaoDto> buscarMovimentacaoManutencaoReparoAll(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

}
