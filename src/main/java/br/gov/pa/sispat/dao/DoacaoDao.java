/*
 * Reads donations (Doacao) in three ways: by id, by any combination of filled DoacaoDto fields, or
 * by the donated asset of a PatrimonioDto. The search methods append a clause per non-null field
 * to a query seeded with WHERE 0 = 0 or a join. They then bind the same fields under identical
 * checks.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.DoacaoDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.entity.Doacao;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class DoacaoDao extends AbstractEntityNonPaginatedDao<Doacao, Long> implements IDoacaoDao {

	public DoacaoDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public DoacaoDao(EntityManager em) {
		super(em);
	}

	/**
	 * A missing id yields null rather than NoResultException.
	 */
	@Override
	public Doacao findById(Long id) {
		try{
			return (Doacao) this.createQuery("SELECT d FROM Doacao d" +
												" WHERE d.id = :id")
													.setParameter("id", id)
													.getSingleResult();
		}catch(NoResultException e){
			return null;
		}
	}

	/**
	 * A given id does not switch off the other filters here; every non-null field narrows the
	 * result with AND, and with no field set all donations come back ordered by id.
	 */
	@SuppressWarnings("unchecked")
	public List<Doacao> findByParameters(DoacaoDto parametros) throws SistemaException, InternalException {
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT d FROM Doacao d ");
		srtQuery.append(" WHERE 0 = 0 ");

		if(null != parametros.getBem()){
			srtQuery.append(" AND d.bem = :bem");
		}
		if(null != parametros.getDataRecebimento()){
			srtQuery.append(" AND d.dataRecebimento = :dataRecebimento");
		}
		if(parametros.getDocumento() != null){
			srtQuery.append(" AND d.documento = :documento");
		}
		if(parametros.getUnidadeExterna() != null){
			srtQuery.append(" AND d.unidadeExterna = :unidadeExterna");
		}
		if(null != parametros.getId()){
			srtQuery.append(" AND d.id = :id");
		}

		srtQuery.append(" ORDER BY d.id ");

		Query query =  this.createQuery(srtQuery.toString(), -1);

		if(null != parametros.getBem()){
			query.setParameter("bem", parametros.getBem());
		}
		if(null != parametros.getDataRecebimento()){
			query.setParameter("dataRecebimento", parametros.getDataRecebimento());
		}
		if(parametros.getDocumento() != null){
			query.setParameter("documento", parametros.getDocumento());
		}
		if(parametros.getUnidadeExterna() != null){
			query.setParameter("unidadeExterna", parametros.getUnidadeExterna());
		}
		if(null != parametros.getId()){
			query.setParameter("id", parametros.getId());
		}
		return query.getResultList();
	}

	/**
	 * Expects at most one donation per asset: NoResultException becomes null, but several rows
	 * raise NonUniqueResultException, which propagates.
	 */
	public Doacao findByPatrimonio(PatrimonioDto parametros) throws SistemaException, InternalException {
		try {
			StringBuffer srtQuery = new StringBuffer();
			srtQuery.append("SELECT d FROM Doacao d JOIN d.bem AS b");

			// With no bem the query has no WHERE at all, so it returns a donation only when
			// exactly one exists in the table.
			if(null != parametros.getBem()){
				srtQuery.append(" WHERE b.id = :id_bem");
			}

			Query query =  this.createQuery(srtQuery.toString(), -1);


			if(null != parametros.getBem()){
				query.setParameter("id_bem", parametros.getBem().getId());
			}

			return (Doacao) query.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}
}
