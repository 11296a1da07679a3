/*
 * Reads movement terms (TermoMovimentacao) with JPQL. Two direct lookups, by term id and by the id
 * of a contained movimentação, each return null when nothing matches. A filtered search is driven
 * by a DTO and builds its query text first, then binds parameters in a second pass guarded by
 * identical conditions. Adding a filter therefore means touching both passes, with the same test
 * and the same parameter name.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class TermoMovimentacaoDao extends
		AbstractEntityNonPaginatedDao<TermoMovimentacao, Long> implements
		ITermoMovimentacaoDao {

	/**
	 * Construtor
	 * 
	 * @param persistenceUnit
	 */
	public TermoMovimentacaoDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public TermoMovimentacaoDao(EntityManager em) {
		super(em);
	}

	/**
	 * Overrides the inherited lookup with an explicit query so that a missing id gives null
	 * instead of an exception.
	 */
	@Override
	public TermoMovimentacao findById(Long id) {
		try {
			return (TermoMovimentacao) createQuery(
					"SELECT tm FROM TermoMovimentacao tm WHERE tm.id = :id")
					.setParameter("id", id).getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	public TermoMovimentacao findByMovimentacaoId(Long id) {
		try {
			// Matches terms whose movimentacoes contain the given id. If several terms share that
			// movimentação, getSingleResult throws NonUniqueResultException, and only
			// NoResultException is caught.
			return (TermoMovimentacao) createQuery(
					"SELECT tm FROM TermoMovimentacao tm LEFT JOIN tm.movimentacoes AS m WHERE m.id = :id")
					.setParameter("id", id).getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}
	
	public List<TermoMovimentacao> findByParameters(
			TermoMovimentacaoDto parametros) throws SistemaException,
			InternalException {

		StringBuffer srtQuery = new StringBuffer();
		final int itensPerPage = 200;

		// 0 = 0 keeps the WHERE valid when no filter applies; in that case the query returns every
		// term, ordered by id.
		srtQuery.append("SELECT srtQuery FROM TermoMovimentacao srtQuery WHERE 0 = 0 ");

		// A filled id overrides all the other fields of the DTO, in both this pass and the binding
		// pass.
		if (parametros.getId() != null) {

			srtQuery.append(" AND srtQuery.id = :id");

		} else {
			if (StringUtils.isNotEmpty(parametros.getNumTermo())) {
				srtQuery.append(" AND srtQuery.numTermo LIKE :numTermo");
			}

			if (parametros.getDtTermo() != null) {
				srtQuery.append(" AND srtQuery.dtTermo = :dtTermo");
			}

			if (parametros.getTipoMovimentacao() != null) {
				srtQuery.append(" AND srtQuery.tipoMovimentacao = :tipoMovimentacao");
			}

			if (parametros.getMovimentacoes() != null && !parametros.getMovimentacoes().isEmpty()) {
				// EXISTS over the collection yields a term once, even when several of its
				// movimentações appear in the list.
				srtQuery.append(" AND EXISTS (SELECT m FROM srtQuery.movimentacoes m WHERE m IN (:movimentacoes))");
			}

			if (parametros.getUnidadeLocalizacaoOrigem() != null) {
				// The JPQL path and the parameter name both use the entity's field spelling as it
				// stands, and the binding further down must use exactly the same parameter name.
				srtQuery.append(" AND srtQuery.unidadeLocalizacaoOrgem = :unidadeLocalizacaoOrgem");
			}

			if (parametros.getUnidadeLocalizacaoDestino() != null) {
				srtQuery.append(" AND srtQuery.unidadeLocalizacaodestino = :unidadeLocalizacaodestino");
			}

			if (StringUtils.isNotEmpty(parametros.getObservacao())) {
				// As with numTermo, the observation text is bound unchanged, so any wildcards must
				// come from the caller.
				srtQuery.append(" AND srtQuery.observacao LIKE :observacao");
			}

			if (parametros.getUsuarioCadastro() != null) {
				srtQuery.append(" AND srtQuery.usuarioCadastro = :usuarioCadastro");
			}
		}

		srtQuery.append(" ORDER BY srtQuery.id ");

		Query query = createQuery(srtQuery.toString(), itensPerPage);

		if (parametros.getId() != null) {

			query.setParameter("id", parametros.getId());

		} else {
			// The negated isEmpty here is the same test as isNotEmpty above, so each clause and
			// its binding stay paired.
			if (!StringUtils.isEmpty(parametros.getNumTermo())) {
				query.setParameter("numTermo", parametros.getNumTermo());
			}

			if (parametros.getDtTermo() != null) {
				query.setParameter("dtTermo", parametros.getDtTermo());
			}

			if (parametros.getTipoMovimentacao() != null) {
				query.setParameter("tipoMovimentacao",
						parametros.getTipoMovimentacao());
			}

			if (parametros.getMovimentacoes() != null && !parametros.getMovimentacoes().isEmpty()) {
				query.setParameter("movimentacoes", parametros.getMovimentacoes());
			}

			if (parametros.getUnidadeLocalizacaoOrigem() != null) {
				query.setParameter("unidadeLocalizacaoOrgem",
						parametros.getUnidadeLocalizacaoOrigem());
			}

			if (parametros.getUnidadeLocalizacaoDestino() != null) {
				query.setParameter("unidadeLocalizacaodestino",
						parametros.getUnidadeLocalizacaoDestino());
			}
			if (!StringUtils.isEmpty(parametros.getObservacao())) {
				query.setParameter("observacao", parametros.getObservacao());
			}
			if (parametros.getUsuarioCadastro() != null) {
				query.setParameter("usuarioCadastro",
						parametros.getUsuarioCadastro());
			}

		}

		return query.getResultList();

	}
}
