/*
 * Gives Compra entities, keyed by Long, only the inherited data access, built from a persistence
 * unit name or an existing EntityManager.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.Compra;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;

import javax.persistence.EntityManager;

public class CompraDao extends AbstractEntityNonPaginatedDao<Compra, Long> implements ICompraDao {

	public CompraDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public CompraDao(EntityManager entityManager) {
		super(entityManager);
	}

}
