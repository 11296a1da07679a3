/*
 * Reads suppliers (Fornecedor, keyed by Integer) by id, and as the origin supplier recorded on an
 * external movement (MovimentacaoExterna).
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

public class FornecedorDao extends AbstractEntityNonPaginatedDao<Fornecedor, Integer> implements IFornecedorDao {

	public FornecedorDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public FornecedorDao(EntityManager em) {
		super(em);
	}
	
	/**
	 * A missing id is not caught here, unlike the other lookup in this class: getSingleResult
	 * throws NoResultException to the caller.
	 */
	@Override
	public Fornecedor findById(Integer id) {
		return (Fornecedor) this.createQuery("SELECT f FROM Fornecedor f" +
														" WHERE f.id = :id")
												.setParameter("id", id)
												.getSingleResult();
	}
	
	public Fornecedor findUnidadeExterdaDaMovimentacaoPorManutencaoReparoByMovimentacaoId(Long id) {
		try{
			StringBuilder HQL = new StringBuilder();

			// Selects through the movement's fornecedorOrigem association; both no movement with
			// the id and more than one row yield null.
			HQL.append("SELECT m.fornecedorOrigem FROM MovimentacaoExterna m WHERE m.id = :id ");

			Query query = this.createQuery(HQL.toString());
			query.setParameter("id", id);
			return (Fornecedor) query.getSingleResult();
		}catch(NonUniqueResultException e){
			return null;
		}catch(NoResultException e){
			return null;
		}
	}
}
