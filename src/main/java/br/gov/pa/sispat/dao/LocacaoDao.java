/*
 * Reads Locacao records through JPA: a lookup by id and the latest locacao of a bem, where latest
 * means the one with the highest id.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.Locacao;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

public class LocacaoDao extends AbstractEntityNonPaginatedDao<Locacao, Long> implements ILocacaoDao{

	public LocacaoDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public LocacaoDao(EntityManager em) {
		super(em);
	}
	
	/**
	 * Returns null when no row has the id. Only NoResultException is caught here.
	 */
	@Override
	public Locacao findById(Long id){
		try{
			 return (Locacao) createQuery("SELECT l FROM Locacao l WHERE l.id = :id")
					 .setParameter("id", id)
					 .getSingleResult();
		}catch(NoResultException e){
			return null;
		}
	}
	
	/**
	 * The subquery takes the highest locacao id for the bem, and the outer query loads that row.
	 * For locacoes with ids 4, 7 and 9 it returns id 9. A bem with no locacoes gives a null MAX,
	 * no row matches, and the method returns null.
	 */
	@Override
	public Locacao findUltimaLocacaoBySequencial(Long idBem) throws SistemaException, InternalException{
		try{
			return (Locacao) createQuery("SELECT l FROM Locacao l WHERE l.id = (SELECT MAX(l.id) FROM Locacao l WHERE l.bem.id = :id)")
					.setParameter("id", idBem )
					.getSingleResult();
		}catch(NoResultException e){
			return null;
		}
	}
}
