/*
 * Looks up the links (VinculoUnidadeExterna) that join an external unit to an administrative
 * entity, using JPQL run through the inherited createQuery. Two methods match on both ids: one
 * tests whether a link exists and one loads it. A third method lists every link of one external
 * unit. Lookup failures come back as false or null instead of being thrown.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.VinculoUnidadeExterna;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;

public class UnidadeExternaOrgaoDao extends AbstractEntityNonPaginatedDao<VinculoUnidadeExterna, Long > 
																																									implements IUnidadeExternaOrgaoDao {

	public UnidadeExternaOrgaoDao(EntityManager em) {
		super(em);
	}
	
	public UnidadeExternaOrgaoDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	/**
	 * The first argument is matched against the external unit id, and the second against the
	 * administrative entity id.
	 */
	public boolean existe(Integer idEntidadeExterna, Long idEntidadeAdministrativa) {
		try {
			Long count = (Long) createQuery("SELECT COUNT(vinculo) FROM VinculoUnidadeExterna vinculo WHERE vinculo.unidadeExterna.id = :id_entidade_externa AND vinculo.entidadeAdministrativa.id = :id_entidade_admin")
			.setParameter("id_entidade_externa", idEntidadeExterna)
			.setParameter("id_entidade_admin", idEntidadeAdministrativa)
			.getSingleResult();
			
			// COUNT yields a Long, and the comparison unboxes it, so a count of 2 returns true and
			// a count of 0 returns false.
			return count != null && count != 0;
		} catch (NoResultException e) {
			// Both the no-result and the non-unique outcome are reported as no link existing.
			return false;
		} catch (NonUniqueResultException e) {
			return false;
		}
	}

	/**
	 * Despite the method name, the first argument is the external unit id and the second is the
	 * administrative entity id. Null is returned both when no link matches and when more than one
	 * does, so callers cannot tell these cases apart.
	 */
	public VinculoUnidadeExterna findByEntidadeAdminAndOrgao(Integer idUnidadeExterna, Long idEntidadeAdmin) {
		try {
			return (VinculoUnidadeExterna) createQuery("SELECT vinculo FROM VinculoUnidadeExterna vinculo WHERE vinculo.unidadeExterna.id = :id_unidade_externa AND vinculo.entidadeAdministrativa.id = :id_entidadeAdmin")
			.setParameter("id_unidade_externa", idUnidadeExterna)
			.setParameter("id_entidadeAdmin", idEntidadeAdmin)
			.getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public List<VinculoUnidadeExterna> findByIdEntidadeExterna(Integer idUnidadeExterna) {
		return createQuery("SELECT vinculo FROM VinculoUnidadeExterna vinculo WHERE vinculo.unidadeExterna.id = :id_unidade_externa ")
		.setParameter("id_unidade_externa", idUnidadeExterna)
		.getResultList();
	}
}
