/*
 * Reads AvaliacaoPatrimonio records with JPQL built on the inherited createQuery: a lookup by id,
 * a search filtered by the administrative entity plus optional asset number and ordinance number,
 * and the most recent evaluation of one asset. Each constructor only hands a persistence unit name
 * or an existing EntityManager to the base class, so no state is kept in this class.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class AvaliacaoPatrimonioDao extends AbstractEntityNonPaginatedDao<AvaliacaoPatrimonio, Long> implements IAvaliacaoPatrimonioDao {
	
	public AvaliacaoPatrimonioDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public AvaliacaoPatrimonioDao(EntityManager em) {
		super(em);
	}
	
	/**
	 * Método para buscar a Avaliação do Patrimônio pelo id.
	 */
	@Override
	public AvaliacaoPatrimonio findById(Long id) {
		// getSingleResult is not wrapped here, so an unknown id ends in NoResultException rather
		// than the null that findLastAvaliacaoPatrimonioByPatrimonio returns.
		return (AvaliacaoPatrimonio) createQuery(
			"SELECT a " +
			"FROM AvaliacaoPatrimonio a " +
			"WHERE a.id = :id")			
			.setParameter("id", id)
			.getSingleResult();
	}

	@SuppressWarnings("unchecked")
	public List<AvaliacaoPatrimonio> findByParameters(ApoioBuscasDto parametros)
			throws SistemaException, InternalException {
		
		StringBuffer srtQuery = new StringBuffer();
		
		srtQuery.append("SELECT a ");
		srtQuery.append("FROM AvaliacaoPatrimonio a ");
		// The always-true condition lets every later filter start with AND.
		srtQuery.append("WHERE 0 = 0 ");
		srtQuery.append(" AND a.patrimonio.entidadeAdministrativa = :entidadeAdministrativa");
		
		// StringUtils.isNotEmpty skips only null and "", so a string of spaces still adds the
		// filter; the same test is repeated when binding, and the two must stay in step or a named
		// parameter is left unbound or unknown.
		if( StringUtils.isNotEmpty( parametros.getNumero() ) ) {
			srtQuery.append(" AND a.patrimonio.numeroRegistro = :numeroRegistro");
		}
		
		if( StringUtils.isNotEmpty( parametros.getPortaria() ) ) {
			srtQuery.append(" AND a.laudoAvaliacao.comissaoAvaliacao.numeroPortaria = :numeroPortaria");
		}
		
		srtQuery.append(" ORDER BY a.data ");
		
		Query query = createQuery(srtQuery.toString());
		
		//******************************************************************//
		//Seta os parametros da query
		//******************************************************************//
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		
		if( StringUtils.isNotEmpty( parametros.getNumero() ) ) {
			query.setParameter("numeroRegistro", parametros.getNumero());
		}
		
		if( StringUtils.isNotEmpty( parametros.getPortaria() ) ) {
			query.setParameter("numeroPortaria", parametros.getPortaria());
		}
		
		return query.getResultList();
	}
	
	/**
	 * Metodo para buscar a última avaliação do patrimônio
	 * @param patrimonio id do patrimônio
	 * @return a última avaliação ou null se não houver
	 */

	public AvaliacaoPatrimonio findLastAvaliacaoPatrimonioByPatrimonio(Long patrimonio) throws SistemaException, InternalException {
		try {
			// Descending id with setMaxResults(1) keeps the highest id: with evaluations 3, 7 and
			// 12 for the asset, 12 is returned.
			return (AvaliacaoPatrimonio) createQuery(
				"SELECT a " +
				"FROM AvaliacaoPatrimonio a " +
				"WHERE a.patrimonio.id = :patrimonio " +
				"ORDER BY a.id DESC " )
				.setParameter("patrimonio", patrimonio)
				.setMaxResults(1)
				.getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			// A non-unique result is also turned into null, the same as no result.
			return null;
		}
	}

}
