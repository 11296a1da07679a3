package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.entity.Classe;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.NegocioException;

import java.util.List;

public interface IClasseDao extends IDao<Classe, Integer> {

	/**
	 * Devolve a lista de classes do grupo.
	 * 
	 * @param idGrupo
	 * @return
	 */
	List<Classe> findClassesByGrupo(Integer idGrupo);
	
	/**
	 * Devolve lista de classes de acordo com os parâmetros recebidos.
	 * 
	 * @param buscaDto
	 * @return
	 * @throws NegocioException
	 */
	List<Classe> findByParameters(GrupoClasseBuscasDto buscaDto) throws NegocioException;
	
	/**
	 * This pages through the same search as findByParameters.
	 */
	List<Classe> findByParametersPaginated(GrupoClasseBuscasDto buscaDto) throws NegocioException ;
	
	/**
	 * This counts the rows of the paginated search. It must apply the same filters as
	 * findByParametersPaginated, or page totals disagree.
	 */
	Long countFindByParametersPaginated(GrupoClasseBuscasDto buscaDto) throws NegocioException ;

	/**
	 * Unlike the IGrupoDao versions, these are limited to one group's id.
	 */
	List<Classe> findAllNonVeiculos(Integer idGrupo);
	
	List<Classe> findAllVeiculos(Integer idGrupo);
	
}
