/*
 * Searches TermoBaixa records. It offers single lookups by id, with or without fetching
 * baixasPatrimonio, and three dynamic JPQL searches driven by a TermoBaixaDto. Each search first
 * appends one AND clause per filled field, then binds a parameter under the same test, so the
 * clause text and the bindings must stay in step. A filled id overrides every other filter. The
 * Rbi and incineration searches add fixed conditions: no relacaoBensInserviveis, motivo
 * INSERVIBILIDADE and a patrimonio with status BAIXADO. All three searches sort by numeroTermo.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class TermoBaixaDao extends AbstractEntityNonPaginatedDao<TermoBaixa, Long> implements ITermoBaixaDao {

	public TermoBaixaDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public TermoBaixaDao(EntityManager em) {
		super(em);
	}

	@Override
	public TermoBaixa findById(Long id) {
		// No row and several rows are both turned into null, so null does not say which case
		// occurred.
		try {
			return (TermoBaixa) createQuery("SELECT t FROM TermoBaixa t WHERE t.id = :id ").setParameter("id", id)
					.getSingleResult();

		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			return null;
		}

	}

	public TermoBaixa findByIdEager(Long id) {
		try {

			// The fetch join loads baixasPatrimonio in the same query as the term, so the
			// collection can be read without another query; a missing or non-unique result gives
			// null.
			return (TermoBaixa) createQuery(
					"SELECT t FROM TermoBaixa t LEFT JOIN FETCH t.baixasPatrimonio WHERE t.id = :id ").setParameter(
					"id", id).getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			return null;
		}

	}

	public List<TermoBaixa> findByParameters(TermoBaixaDto parametros) throws SistemaException, InternalException {
		// DISTINCT keeps each term once even when the optional join to baixasPatrimonio produces
		// one row per baixa.
		StringBuffer srtQuery = new StringBuffer("SELECT DISTINCT termo FROM TermoBaixa termo ");

		// The join is added only when numeroRegistro is filled, because the baixa alias is used
		// only by that filter. It is added even when id is set, and DISTINCT then absorbs the
		// extra rows.
		if (SispatStringUtil.isNotEmpty(parametros.getNumeroRegistro())) {
			srtQuery.append("LEFT JOIN termo.baixasPatrimonio AS baixa ");
		}

		// The always-true 0 = 0 lets every filter below start with AND, whatever subset of filters
		// is present.
		srtQuery.append("WHERE 0 = 0 ");

		// When id is set, all other fields of the DTO are ignored, both here and in the binding
		// block.
		if (parametros.getId() != null) {
			srtQuery.append(" AND termo.id = :id ");
		} else {

			// LIKE receives the value as given, with no wildcards added, so "12%" matches 12 and
			// 120 while "12" matches only 12. StringUtils.isNotEmpty skips null and "" but not a
			// string of spaces.
			if (StringUtils.isNotEmpty(parametros.getNumeroTermo())) {
				srtQuery.append(" AND termo.numeroTermo LIKE :numTermo ");
			}

			if (parametros.getDataTermo() != null) {
				srtQuery.append(" AND termo.dtTermo = :dtTermo ");
			}

			if (StringUtils.isNotEmpty(parametros.getTitularOrgao())) {
				srtQuery.append(" AND termo.titularOrgao LIKE :titularOrgao ");
			}

			if (parametros.getBaixasPatrimonio() != null && !parametros.getBaixasPatrimonio().isEmpty()) {
				// A term matches if any of its baixas is in the given list. The empty-list check
				// is needed because a JPQL IN list must have at least one element.
				srtQuery.append(" AND EXISTS (SELECT b FROM termo.baixasPatrimonio b WHERE b IN (:baixasPatrimonio)) ");
			}

			if (parametros.getTermoIncineracao() != null) {
				srtQuery.append(" AND termo.termoIncineracao = :termoIncineracao ");
			}

			if (parametros.getUsuarioCadastro() != null) {
				srtQuery.append(" AND termo.usuarioCadastro = :usuarioCadastro ");
			}

			if (parametros.getEntidadeAdministrativa() != null) {
				srtQuery.append(" AND termo.entidadeAdministrativa = :entidadeAdministrativa ");
			}

			// numeroRegistro
			if (SispatStringUtil.isNotEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND baixa.patrimonio.numeroRegistro = :numeroRegistro ");
			}
		
			if (parametros.getMotivoBaixa() != null) {
				srtQuery.append(" AND termo.motivoBaixa = :motivoBaixa ");
			}

		}

		srtQuery.append(" ORDER BY termo.numeroTermo ");

		// Every clause appended above needs a binding below under the same condition, and none may
		// be bound for a clause left out, since JPA rejects unknown parameter names and fails on
		// unbound ones.
		Query query = createQuery(srtQuery.toString(), 100);

		if (parametros.getId() != null) {
			query.setParameter("id", parametros.getId());
		} else {

			if (StringUtils.isNotEmpty(parametros.getNumeroTermo())) {
				query.setParameter("numTermo", parametros.getNumeroTermo());
			}

			if (parametros.getDataTermo() != null) {
				query.setParameter("dtTermo", parametros.getDataTermo());
			}

			if (StringUtils.isNotEmpty(parametros.getTitularOrgao())) {
				query.setParameter("titularOrgao", parametros.getTitularOrgao());
			}

			if (parametros.getBaixasPatrimonio() != null && !parametros.getBaixasPatrimonio().isEmpty()) {
				query.setParameter("baixasPatrimonio", parametros.getBaixasPatrimonio());
			}

			if (parametros.getTermoIncineracao() != null) {
				query.setParameter("termoIncineracao", parametros.getTermoIncineracao());
			}

			if (parametros.getUsuarioCadastro() != null) {
				query.setParameter("usuarioCadastro", parametros.getUsuarioCadastro());
			}

			if (parametros.getEntidadeAdministrativa() != null) {
				query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
			}

			// Parametros do Numero do Registro
			if (SispatStringUtil.isNotEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
			}

			if (parametros.getMotivoBaixa() != null) {
				query.setParameter("motivoBaixa", parametros.getMotivoBaixa());
			}

		}
		return query.getResultList();
	}

	public List<TermoBaixa> findByParametersForRbi(TermoBaixaDto parametros) throws SistemaException, InternalException {

		StringBuffer srtQuery = new StringBuffer();
		// Only terms not yet in a relacaoBensInserviveis and with motivo INSERVIBILIDADE are
		// candidates. These conditions apply even when id is set.
		srtQuery.append("SELECT DISTINCT termo FROM TermoBaixa termo ");
		srtQuery.append("LEFT JOIN termo.baixasPatrimonio AS baixa ");
		srtQuery.append("WHERE termo.relacaoBensInserviveis IS NULL ");
		srtQuery.append("AND termo.motivoBaixa = :motivo ");
		// Although baixasPatrimonio is left-joined, this condition on the joined row drops terms
		// with no baixa. A term is returned only when at least one of its baixas points to a
		// BAIXADO patrimonio.
		srtQuery.append("AND baixa.patrimonio.statusRegistro = :statusBaixado ");
		if (parametros.getId() != null) {
			srtQuery.append(" AND termo.id = :id ");
		} else {
			if (!StringUtils.isEmpty(parametros.getNumeroTermo())) {

				srtQuery.append(" AND termo.numeroTermo LIKE :numTermo ");

			}
			if (parametros.getDataTermo() != null) {

				srtQuery.append(" AND termo.dtTermo = :dtTermo ");

			}
			if (!StringUtils.isEmpty(parametros.getTitularOrgao())) {

				srtQuery.append(" AND termo.titularOrgao LIKE :titularOrgao ");

			}
			if (parametros.getEntidadeAdministrativa() != null) {

				srtQuery.append(" AND termo.entidadeAdministrativa = :entidadeAdministrativa ");

			}

			// Aqui inclui a consulta para numeroRegistro
			if (!SispatStringUtil.isEmpty(parametros.getNumeroRegistro())) {
				// This filter and the status condition test the same baixa row, so both must hold
				// for a single baixa of the term.
				srtQuery.append(" AND baixa.patrimonio.numeroRegistro = :numeroRegistro ");
			}
		}

		srtQuery.append(" ORDER BY termo.numeroTermo ");

		Query query = createQuery(srtQuery.toString(), 100);
		// The fixed parameters are bound unconditionally because their clauses are always part of
		// the query.
		query.setParameter("statusBaixado", StatusRegistro.BAIXADO);
		query.setParameter("motivo", MotivoBaixaEnum.INSERVIBILIDADE);

		if (parametros.getId() != null) {

			query.setParameter("id", parametros.getId());

		} else {

			if (!StringUtils.isEmpty(parametros.getNumeroTermo())) {

				query.setParameter("numTermo", parametros.getNumeroTermo());

			}

			if (parametros.getDataTermo() != null) {

				query.setParameter("dtTermo", parametros.getDataTermo());

			}

			if (!StringUtils.isEmpty(parametros.getTitularOrgao())) {

				query.setParameter("titularOrgao", parametros.getTitularOrgao());

			}

			if (parametros.getEntidadeAdministrativa() != null) {

				query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());

			}

			// Aqui injeta o numero de registro para pesquisa
			if (!SispatStringUtil.isEmpty(parametros.getNumeroRegistro())) {

				query.setParameter("numeroRegistro", parametros.getNumeroRegistro()
        		);
			}

		}
		
		return query.getResultList();
	}

	public List<TermoBaixa> findByParametersForIncineracao(TermoBaixaDto parametros) throws SistemaException,
			InternalException {

		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT DISTINCT termo FROM TermoBaixa termo ");
		// Same fixed conditions as the Rbi search, plus isIncineracao equal to
		// TipoBoleano.VERDADEIRO. The parameter is spelled isInicineracao both in the text and in
		// its binding below, and the two must match.
		srtQuery
				.append("LEFT JOIN termo.baixasPatrimonio AS baixa WHERE termo.relacaoBensInserviveis IS NULL AND termo.motivoBaixa = :motivo AND termo.isIncineracao = :isInicineracao AND baixa.patrimonio.statusRegistro = :statusBaixado ");
		if (parametros.getId() != null) {
			srtQuery.append(" AND termo.id = :id ");
		} else {
			if (!StringUtils.isEmpty(parametros.getNumeroTermo())) {

				srtQuery.append(" AND termo.numeroTermo LIKE :numTermo ");

			}
			if (parametros.getDataTermo() != null) {

				srtQuery.append(" AND termo.dtTermo = :dtTermo ");

			}
			if (!StringUtils.isEmpty(parametros.getTitularOrgao())) {

				srtQuery.append(" AND termo.titularOrgao LIKE :titularOrgao ");

			}
			if (parametros.getEntidadeAdministrativa() != null) {

				srtQuery.append(" AND termo.entidadeAdministrativa = :entidadeAdministrativa ");

			}
			
			// Aqui inclui a consulta para numeroRegistro
			if (!SispatStringUtil.isEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND baixa.patrimonio.numeroRegistro = :numeroRegistro ");
			}
		}

		srtQuery.append(" ORDER BY termo.numeroTermo ");

		Query query = createQuery(srtQuery.toString(), 100);
		query.setParameter("statusBaixado", StatusRegistro.BAIXADO);
		query.setParameter("motivo", MotivoBaixaEnum.INSERVIBILIDADE);
		// Bound alongside the other fixed parameters because its clause is always present.
		query.setParameter("isInicineracao", TipoBoleano.VERDADEIRO);

		if (parametros.getId() != null) {

			query.setParameter("id", parametros.getId());

		} else {

			if (!StringUtils.isEmpty(parametros.getNumeroTermo())) {

				query.setParameter("numTermo", parametros.getNumeroTermo());

			}

			if (parametros.getDataTermo() != null) {

				query.setParameter("dtTermo", parametros.getDataTermo());

			}

			if (!StringUtils.isEmpty(parametros.getTitularOrgao())) {

				query.setParameter("titularOrgao", parametros.getTitularOrgao());

			}

			if (parametros.getEntidadeAdministrativa() != null) {

				query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());

			}
			
			// Aqui injeta o numero de registro para pesquisa
			if (!SispatStringUtil.isEmpty(parametros.getNumeroRegistro())) {

				query.setParameter("numeroRegistro", parametros.getNumeroRegistro()
        		);
			}
			

		}

		return query.getResultList();
	}

}
