package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

/**
 * The DAO for AvaliacaoPatrimonio is keyed by Long. Both lookups declare SistemaException and
 * InternalException for callers to handle.
 */
public interface IAvaliacaoPatrimonioDao extends IDao<AvaliacaoPatrimonio, Long> {

	/**
	 * Busca avaliações patrimônio por parâmetros
	 * @param buscaDto
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	List<AvaliacaoPatrimonio> findByParameters(ApoioBuscasDto buscaDto) throws SistemaException, InternalException;

	/**
	 *
	 * @param idPatrimonio
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	AvaliacaoPatrimonio findLastAvaliacaoPatrimonioByPatrimonio(Long idPatrimonio) throws SistemaException, InternalException;
}
