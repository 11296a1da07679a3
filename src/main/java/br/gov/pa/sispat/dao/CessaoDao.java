/*
 * Gives Cessao entities the inherited base DAO operations, built from a persistence unit name or
 * an EntityManager, with no queries of its own.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.Cessao;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;

import javax.persistence.EntityManager;

public class CessaoDao extends AbstractEntityNonPaginatedDao<Cessao, Long> implements ICessaoDao {

    public CessaoDao(String persistenceUnit) {
        super(persistenceUnit);
    }

    public CessaoDao(EntityManager em) {
        super(em);
    }
}
