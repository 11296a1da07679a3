package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.ContaContabil;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.NegocioException;

import java.util.List;

/**
 * Interface para a classe {@link br.gov.pa.sispat.entity.ContaContabil}
 * 
 */
public interface IContaContabilDao extends IDao<ContaContabil, String> {
	
	/**
	 * Verifica se existe conta contábil cadastrada.
	 * 
	 * @param contaContabil
	 * @return
	 */
	boolean existeContaContabil(ContaContabilDto contaContabil);

	/**
	 * Devolve a lista de contas contábeis de acordo com parâmetros.
	 * 
	 * @param buscaDto
	 * @return
	 * @throws NegocioException
	 */
	List<ContaContabil> findByParameters(ApoioBuscasDto buscaDto) throws NegocioException;

}
