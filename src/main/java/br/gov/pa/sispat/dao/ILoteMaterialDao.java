package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.LoteMaterial;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

/**
 * Interface de acesso a dados da classe
 * {@link br.gov.pa.sispat.entity.LoteMaterial}.
 * 
 */
public interface ILoteMaterialDao extends IDao<LoteMaterial, Long> {

	/**
	 * Busca lotes por parâmetros de Leilão
	 * @param leilaoBuscasDto
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	List<LoteMaterial> findByParameters(LeilaoBuscasDto leilaoBuscasDto) throws SistemaException, InternalException;

	/**
	 * Retorna a lista de lotes de material por leilão.
	 * 
	 * @param leilaoBuscasDto
	 * @return
	 */
	public List<LoteMaterial> findByLeilao(LeilaoBuscasDto leilaoBuscasDto) throws SistemaException, InternalException;

	/**
	 * Retorna a lista de IDs resgistros de "bens", indepedente de "lote".
	 * 
	 * @param idLeilao
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	public List<Long> findIDResgistrosLoteById(Long idLeilao) throws SistemaException, InternalException;

}
