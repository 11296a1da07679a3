/*
 * Looks up SequenciaTermos rows by id or by EntidadeAdministrativa through JPQL queries built on
 * the inherited createQuery, and counts how many rows belong to an entity. Each lookup turns a
 * missing row into null instead of letting the exception reach the caller, so callers must test
 * for null.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.SequenciaTermos;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;

public class SequenciaTermosDao extends AbstractEntityNonPaginatedDao<SequenciaTermos, Integer> implements
		ISequenciaTermosDao {

	public SequenciaTermosDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public SequenciaTermosDao(EntityManager em) {
		super(em);
	}

	@Override
	public SequenciaTermos findById(Integer id) {
		// Only NoResultException is mapped to null; any other persistence error from
		// getSingleResult reaches the caller.
		try {
			return (SequenciaTermos) createQuery("SELECT st FROM SequenciaTermos st WHERE st.id = :id").setParameter("id",
					id).getSingleResult();

		} catch (NoResultException e) {
			return null;
		}
	}

	public SequenciaTermos obterSequenciaTermos(EntidadeAdministrativa entidadeAdministrativa) throws NegocioException,
			SistemaException, InternalException {

		try {

			StringBuffer query = new StringBuffer();
			query.append("SELECT st FROM SequenciaTermos st WHERE st.entidadeAdministrativa = :entidadeAdministrativa");

			// No match and more than one match both give null, so a caller cannot tell an entity
			// with no sequence from one with several.
			return (SequenciaTermos) createQuery(query.toString()).setParameter("entidadeAdministrativa",
					entidadeAdministrativa).getSingleResult();

		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			return null;
		}
	}

	public Long exiteSequenciaTermoParaOrgao(EntidadeAdministrativa entidadeAdministrativa) throws NegocioException,
			SistemaException, InternalException {

		try {

			StringBuffer query = new StringBuffer();
			query.append("SELECT COUNT(st) FROM SequenciaTermos st WHERE st.entidadeAdministrativa = :entidadeAdministrativa");

			// COUNT without GROUP BY yields exactly one row, so the result is 0 or more: an entity
			// with one sequence gives 1, one with none gives 0.
			return (Long) createQuery(query.toString()).setParameter("entidadeAdministrativa", entidadeAdministrativa)
					.getSingleResult();

		} catch (NoResultException e) {
			return new Long(0);
		} catch (NonUniqueResultException e) {
			return null;
		}

	}

}
