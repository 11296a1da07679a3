/*
 * Reads the location-unit history (HistoricoUnidadeLocalizacao) through JPQL on the inherited
 * createQuery. One method fetches the latest change sequence of a unit, another lists all of its
 * history rows, and findHistoricos builds a filtered query scoped to one administrative entity.
 * findHistoricos appends each optional clause and later binds its parameter under identical
 * conditions, so the checks in both halves must match.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.HistoricoUnidadeLocalizacao;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class HistoricoUnidadeLocalizacaoDao extends AbstractEntityNonPaginatedDao<HistoricoUnidadeLocalizacao, Integer> implements
		IHistoricoUnidadeLocalizacaoDao {

	/**
	 * Construtor.
	 * @param pu
	 */
	public HistoricoUnidadeLocalizacaoDao(final String pu) {
		super(pu);
	}

	/**
	 * Construtor.
	 * @param em
	 */
	public HistoricoUnidadeLocalizacaoDao(final EntityManager em) {
		super(em);
	}

	/*
	 * (non-Javadoc)
	 * @see br.gov.pa.sispat.dao.IHistoricoUnidadeLocalizacaoDao#
	 * findUltimoSequenciaAlteracaoByUltimoSequenciaAlteracaoBy(java.lang.Long)
	 */
	public Long findUltimoSequenciaAlteracaoByUltimoSequenciaAlteracaoBy(Long idUnidadelocalizacao) {
		try {
			// Descending order puts the highest sequenciaAlteracao first. When the unit has no
			// history, getSingleResult throws NoResultException, which becomes null, so callers
			// must treat null as no previous sequence.
			String strQuery = "SELECT h.sequenciaAlteracao FROM HistoricoUnidadeLocalizacao h WHERE h.idUnidadeLocalizacao = :idUnidadelocalizacao "
					+ "ORDER BY  h.sequenciaAlteracao DESC ";
			return (Long) createQuery(strQuery, 1).setParameter("idUnidadelocalizacao", idUnidadelocalizacao).getSingleResult();
		}
		catch (NoResultException ex) {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * br.gov.pa.sispat.dao.IHistoricoUnidadeLocalizacaoDao#findHistoricosOfUnidadeLocalizacaoBy(java.lang.Long)
	 */
	@SuppressWarnings("unchecked")
	public List<HistoricoUnidadeLocalizacao> findHistoricosOfUnidadeLocalizacaoBy(Long idUnidadeLocalizacao) {
		try {
			String strQuery = "SELECT h FROM HistoricoUnidadeLocalizacao h WHERE h.idUnidadeLocalizacao = :idUnidadelocalizacao";
			// Matches on the unit id only, with no ordering, so rows come back in whatever order
			// the database returns.
			return createQuery(strQuery).setParameter("idUnidadelocalizacao", idUnidadeLocalizacao).getResultList();
		}
		catch (NoResultException ex) {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see br.gov.pa.sispat.dao.IHistoricoUnidadeLocalizacaoDao#findHistoricos(java.util.Date, java.util.Date, java.lang.String,
	 * br.gov.pa.sispat.util.query.TipoConsulta, java.lang.String, br.gov.pa.sispat.util.query.TipoConsulta,
	 * br.gov.prodepa.string.TipoBoleano, br.gov.pa.sispat.entity.EntidadeAdministrativa)
	 */
	@SuppressWarnings("unchecked")
	public List<HistoricoUnidadeLocalizacao> findHistoricos(Date dataAlteracaoInicio, Date dataAlteracaoFim, String descricao,
			TipoConsulta tipoConsultaDescricao, String nomeAgente, TipoConsulta tipoConsultaAgente, TipoBoleano isPatrimonio,
			EntidadeAdministrativa entidadeAdministrativa) throws NegocioException {
		try {
			StringBuffer srtQuery = new StringBuffer();
			srtQuery.append("SELECT h FROM HistoricoUnidadeLocalizacao h ");
			// The entity clause is always present, so every result belongs to the given
			// EntidadeAdministrativa.
			srtQuery.append(" WHERE h.entidadeAdministrativa = :entidadeAdministrativa ");
			// The date range applies only when both bounds are given; a single bound is ignored.
			// BETWEEN includes both ends.
			if (dataAlteracaoFim != null && dataAlteracaoInicio != null) {
				srtQuery.append(" AND DATE(h.dataAlteracao) BETWEEN :dataAlteracaoInicio AND :dataAlteracaoFim");
			}

			// Text filters need both the value and its TipoConsulta. The column is upper-cased and
			// matched with LIKE against the pattern StrQuerySispat.filtra builds, so descricao
			// "mesa" with a tipo adds one LIKE clause while an empty nomeAgente adds none.
			if (StringUtils.isNotEmpty(descricao) && tipoConsultaDescricao != null) {
				srtQuery.append(" AND UPPER(h.descricao) LIKE :descricao");
			}

			if (StringUtils.isNotEmpty(nomeAgente) && tipoConsultaAgente != null) {
				srtQuery.append(" AND UPPER(h.nomeAgenteResponsavel) LIKE :nomeAgente");
			}

			if (isPatrimonio != null) {
				srtQuery.append(" AND h.isUnidadePatrimonio = :isPatrimonio");
			}
			srtQuery.append(" ORDER BY h.dataAlteracao ASC");

			// Binding mirrors the clauses above: setting a parameter the string lacks, or leaving
			// one unset, makes the query fail, so change both halves together.
			Query query = createQuery(srtQuery.toString(), -1);
			query.setParameter("entidadeAdministrativa", entidadeAdministrativa);

			if (dataAlteracaoFim != null && dataAlteracaoInicio != null) {
				query.setParameter("dataAlteracaoInicio", dataAlteracaoInicio);
				query.setParameter("dataAlteracaoFim", dataAlteracaoFim);
			}

			if (StringUtils.isNotEmpty(descricao) && tipoConsultaDescricao != null) {
				query.setParameter("descricao", StrQuerySispat.filtra(descricao, tipoConsultaDescricao, StrQuerySispat.ALFA_E_NUMEROS));
			}

			if (StringUtils.isNotEmpty(nomeAgente) && tipoConsultaAgente != null) {
				query.setParameter("nomeAgente", StrQuerySispat.filtra(nomeAgente, tipoConsultaAgente, StrQuerySispat.ALFA_E_NUMEROS));
			}

			// isPatrimonio is bound as the TipoBoleano value itself, not as a Java boolean.
			if (isPatrimonio != null) {
				query.setParameter("isPatrimonio", isPatrimonio);
			}

			return query.getResultList();
		}
		catch (NoResultException ex) {
			return null;
		}
	}
}
