/*
 * Reads maintenance and repair terms (TermoManutencaoReparo) through JPQL built on the inherited
 * createQuery, without keeping any state of its own. findByParameters builds a filter query from
 * whichever DTO fields are filled, then binds those same parameters in a second pass. The two
 * passes must stay in step. findByMovimentacaoId finds the one term that holds a given
 * movimentação and returns null when there is none.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.relatorio.TermoManutencaoReparoDto;
import br.gov.pa.sispat.entity.TermoManutencaoReparo;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class TermoManutencaoReparoDao extends
		AbstractEntityNonPaginatedDao<TermoManutencaoReparo, Long> implements
		ITermoManutencaoReparoDao {

	public TermoManutencaoReparoDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public TermoManutencaoReparoDao(EntityManager em) {
		super(em);
	}

	public List<TermoManutencaoReparo> findByParameters(
			TermoManutencaoReparoDto parametros) throws SistemaException,
			InternalException {

		StringBuffer srtQuery = new StringBuffer();
		final int itensPerPage = 200;

		// The always-true 0 = 0 lets each optional filter below be appended with a leading AND,
		// whatever subset of filters is present.
		srtQuery.append("SELECT srtQuery FROM TermoManutencaoReparo srtQuery WHERE 0 = 0 ");

		// A filled id overrides everything else: only the id clause is added, and every other DTO
		// field is ignored even when it is filled.
		if (parametros.getId() != null) {

			srtQuery.append(" AND srtQuery.id = :id");

		} else {
			if (!StringUtils.isEmpty(parametros.getNumTermo())) {
				// The number is bound exactly as given, so it acts as a pattern only if the caller
				// puts wildcards in it; "0012" matches only 0012, while "0012%" matches every
				// number starting with 0012.
				srtQuery.append(" AND srtQuery.numTermo LIKE :numTermo");
			}

			if (parametros.getDtTermo() != null) {
				srtQuery.append(" AND srtQuery.dtTermo = :dtTermo");
			}

			if (parametros.getFornecedor() != null) {
				srtQuery.append(" AND srtQuery.fornecedor = :fornecedor");
			}

			if (parametros.getMovimentacoes() != null && !parametros.getMovimentacoes().isEmpty()) {
				// Keeps terms linked to at least one of the listed movimentações; a null or empty
				// list adds no restriction at all.
				srtQuery.append(" AND EXISTS (SELECT m FROM srtQuery.movimentacoes m WHERE m IN (:movimentacoes))");
			}

			if (parametros.getUsuarioCadastro() != null) {
				srtQuery.append(" AND srtQuery.usuarioCadastro = :usuarioCadastro");
			}

			if (parametros.getEntidadeAdministrativa() != null) {
				srtQuery.append(" AND srtQuery.entidadeAdministrativa = :entidadeAdministrativa");
			}

		}

		srtQuery.append(" ORDER BY srtQuery.id ");

		// Each condition below must mirror the one that appended its clause above. JPA rejects
		// binding a name the query lacks, and it fails at execution when a named parameter is left
		// unbound.
		Query query = createQuery(srtQuery.toString(), itensPerPage);

		if (parametros.getId() != null) {

			query.setParameter("id", parametros.getId());

		} else {
			if (!StringUtils.isEmpty(parametros.getNumTermo())) {
				query.setParameter("numTermo", parametros.getNumTermo());
			}

			if (parametros.getDtTermo() != null) {
				query.setParameter("dtTermo", parametros.getDtTermo());
			}

			if (parametros.getFornecedor() != null) {
				query.setParameter("fornecedor", parametros.getFornecedor());
			}

			if (parametros.getMovimentacoes() != null && !parametros.getMovimentacoes().isEmpty()) {
				query.setParameter("movimentacoes",
						parametros.getMovimentacoes());
			}

			if (parametros.getUsuarioCadastro() != null) {
				query.setParameter("usuarioCadastro",
						parametros.getUsuarioCadastro());
			}

			if (parametros.getEntidadeAdministrativa() != null) {
				query.setParameter("entidadeAdministrativa",
						parametros.getEntidadeAdministrativa());
			}

		}

		return query.getResultList();

	}

	public TermoManutencaoReparo findByMovimentacaoId(Long id)
			throws SistemaException, InternalException {
		
		try {
			// The WHERE on m.id keeps only terms holding that movimentação. No match raises
			// NoResultException, which is turned into null; more than one match makes
			// getSingleResult throw NonUniqueResultException, which is not caught here.
			return (TermoManutencaoReparo) createQuery(
					"SELECT tm FROM TermoManutencaoReparo tm LEFT JOIN tm.movimentacoes AS m WHERE m.id = :id")
					.setParameter("id", id).getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}
}
