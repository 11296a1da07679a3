package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.BancoBensBuscasDto;
import br.gov.pa.sispat.entity.BancoBens;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

/**
 * The DAO for BancoBens is keyed by Integer, while its lookups take Long patrimônio ids. Both list
 * lookups accept a list of ids. findByParameters also takes an ocultarExpirados flag beside the
 * DTO, so expiry hiding is chosen per call.
 */
public interface IBancoBensDao extends IDao<BancoBens, Integer> {

	/**
	 * busca o Banco de bens por id patrimonio
	 * 
	 * @param idPatrimonio
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	public BancoBens findByIdPatrimonio(Long idPatrimonio) throws SistemaException, InternalException;

	/**
	 * Verifica se existem requisições não encerradas, canceladas ou removidas, com bens que serão baixados
	 * 
	 * @param idsPatrimonio
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	public Long countForIdPatrimonioListForBaixa(List<Long> idsPatrimonio) throws SistemaException, InternalException;

	/**
	 * Busca requisições não encerradas, canceladas ou removidas, com bens que serão baixados
	 * 
	 * @param idsPatrimonio
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	public List<BancoBens> findNaoRequisitadosForIdPatrimonioListForBaixa(List<Long> idsPatrimonio) throws SistemaException, InternalException;

	/**
	 * Busca baixas de itens que estão no banco de bens
	 * 
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	public List<BancoBens> findExpirados() throws SistemaException, InternalException;

	/**
	 * @param buscaDto
	 * @param ocultarExpirados
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 * @throws NegocioException
	 */
	List<BancoBens> findByParameters(BancoBensBuscasDto buscaDto, Boolean ocultarExpirados) throws SistemaException, InternalException, NegocioException;

}
