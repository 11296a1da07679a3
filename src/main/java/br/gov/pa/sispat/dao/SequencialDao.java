package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.Sequencial;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;

/**
 * DAO for Sequencial records. Lookups return null rather than throwing when nothing matches.
 */
public class SequencialDao extends AbstractEntityNonPaginatedDao<Sequencial, Long> implements ISequencialDao {

	public SequencialDao(String pu) {
		super(pu);
	}

	public SequencialDao(EntityManager em) {
		super(em);
	}

	/**
	 * Loads one record together with its location unit, last occurrence, last movement and the
	 * movimentacoes collection. Returns null both when nothing matches and when more than one row
	 * comes back.
	 */
	public Sequencial findByIdEager(Long id) {
		try {
			return (Sequencial) createQuery("SELECT s " +
											"FROM Sequencial s " +
											"LEFT JOIN FETCH s.unidadeLocalizacao " +
											"LEFT JOIN FETCH s.ultimaOcorrencia " +
											"LEFT JOIN FETCH s.ultimaMovimentacao " +
											"LEFT JOIN FETCH s.movimentacoes " +
											"WHERE s.id = :id")
											.setParameter("id", id)
											.getSingleResult();
		} catch (NonUniqueResultException nue) {
			return null;
		} catch (NoResultException e) {
			return null;
		}
	}
}
