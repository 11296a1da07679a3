package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.LaudosBuscasDto;
import br.gov.pa.sispat.entity.LaudoAvaliacao;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

/**
 * Interface de acesso a dados da classe
 * {@link br.gov.pa.sispat.entity.LaudoAvaliacao}.
 * 
 */
public interface ILaudoAvaliacaoDao extends IDao<LaudoAvaliacao, Long> {
	
	/**
	 * This declares no checked exceptions, unlike findByParameters below, and takes the same Long
	 * id type as the rest of this DAO.
	 */
	public LaudoAvaliacao findByIdEager(Long id);

	/**
	 * Busca laudo por parâmetros
	 * 
	 * @param buscaDto
	 * @return
	 * @throws NegocioException
	 * @throws InternalException
	 * @throws SistemaException
	 */
	List<LaudoAvaliacao> findByParameters(LaudosBuscasDto buscaDto) throws SistemaException, InternalException, NegocioException;

	/**
	 * Verifica se uma comissão de avaliação está vinculada a algum laudo
	 * @param idComissao
	 * @return
	 */
	Boolean hasVinculosWithComissao(Integer idComissao);

	
}
