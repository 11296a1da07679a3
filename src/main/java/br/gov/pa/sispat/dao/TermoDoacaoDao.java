/*
 * Reads TermoDoacao records by id, by the id of one of its movimentacoes, and through a dynamic
 * JPQL search driven by a TermoDoacaoDto. The search appends one AND clause per filled field, then
 * binds the matching parameters under the same tests, ordered by id. A filled id makes the other
 * fields irrelevant. Lookups that find nothing return null.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.relatorio.TermoDoacaoDto;
import br.gov.pa.sispat.entity.TermoDoacao;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class TermoDoacaoDao extends AbstractEntityNonPaginatedDao<TermoDoacao, Long> implements ITermoDoacaoDao {

	public TermoDoacaoDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public TermoDoacaoDao(EntityManager em) {
		super(em);
	}

	@Override
	public TermoDoacao findById(Long id) {
		// Only NoResultException is mapped to null; other errors from getSingleResult propagate to
		// the caller.
		try {

			return (TermoDoacao) createQuery("SELECT tm FROM TermoDoacao tm WHERE tm.id = :id").setParameter("id", id)
					.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	public TermoDoacao findByMovimentacaoId(Long id) {
		try {
			// The term is found through whichever of its movimentacoes has the given id. The WHERE
			// on m rules out terms with no movimentacoes despite the LEFT JOIN, and a
			// NonUniqueResultException is not caught here.
			return (TermoDoacao) createQuery("SELECT tm FROM TermoDoacao tm LEFT JOIN tm.movimentacoes AS m WHERE m.id = :id")
					.setParameter("id", id).getSingleResult();
		} catch (NoResultException e) {
			return null;
		}

	}

	public List<TermoDoacao> findByParameters(TermoDoacaoDto parametros) throws SistemaException, InternalException {
		// The alias is named srtQuery like the buffer. The always-true 0 = 0 lets every optional
		// filter start with AND.
		StringBuffer srtQuery = new StringBuffer("SELECT srtQuery FROM TermoDoacao srtQuery WHERE 0 = 0 ");

		if (parametros.getId() != null) {
			srtQuery.append(" AND srtQuery.id = :id");
		} else {

			// numProcesso and the dates are filtered by equality after a null check only. The
			// titular fields below use LIKE after StringUtils.isEmpty, which skips null and "" but
			// not spaces.
			if (parametros.getNumProcesso() != null) {
				srtQuery.append(" AND srtQuery.numProcesso = :numProcesso");
			}

			if (parametros.getDtProcesso() != null) {
				srtQuery.append(" AND srtQuery.dtProcesso = :dtProcesso");
			}

			if (parametros.getDtTermo() != null) {
				srtQuery.append(" AND srtQuery.dtTermo = :dtTermo");
			}

			if (!StringUtils.isEmpty(parametros.getTitularOrgaoOrigem())) {
				// LIKE uses the value unchanged with no % added, so without caller-supplied
				// wildcards it behaves like equality.
				srtQuery.append(" AND srtQuery.titularOrgaoOrigem LIKE :titularOrgaoOrigem");
			}
			if (!StringUtils.isEmpty(parametros.getTitularOrgaoDestino())) {
				srtQuery.append(" AND srtQuery.titularOrgaoDestino LIKE :titularOrgaoDestino");
			}

			if (parametros.getUnidadeExterna() != null) {
				srtQuery.append(" AND srtQuery.unidadeExterna = :unidadeExterna");
			}

			if (parametros.getMovimentacoes() != null && !parametros.getMovimentacoes().isEmpty()) {
				// Matches when any of the term's movimentacoes is in the supplied collection. An
				// empty collection is skipped because a JPQL IN list needs at least one element.
				srtQuery.append(" AND EXISTS (SELECT m FROM srtQuery.movimentacoes m WHERE m IN (:movimentacoes))");
			}

			if (parametros.getEntidadeAdministrativaOrigem() != null) {
				// Parameter names are case-sensitive, so the name here and the one in its binding
				// below must be identical.
				srtQuery.append(" AND srtQuery.EntidadeAdministrativaOrigem = :EntidadeAdministrativaOrigem");
			}

			if (parametros.getEntidadeAdministrativaDestino() != null) {
				srtQuery.append(" AND srtQuery.entidadeAdministrativaDestino = :entidadeAdministrativaDestino");
			}

			if (parametros.getUsuarioCadastro() != null) {
				srtQuery.append(" AND srtQuery.usuarioCadastro = :usuarioCadastro");
			}
		}

		srtQuery.append(" ORDER BY srtQuery.id ");

		// Each binding below mirrors a clause above. Binding a parameter absent from the query, or
		// leaving one unbound, makes JPA throw.
		Query query = createQuery(srtQuery.toString(), 200);

		if (parametros.getId() != null) {
			query.setParameter("id", parametros.getId());
		} else {
			if (parametros.getNumProcesso() != null) {
				query.setParameter("numProcesso", parametros.getNumProcesso());
			}

			if (parametros.getDtProcesso() != null) {
				query.setParameter("dtProcesso", parametros.getDtProcesso());
			}

			if (parametros.getDtTermo() != null) {
				query.setParameter("dtTermo", parametros.getDtTermo());
			}

			if (!StringUtils.isEmpty(parametros.getTitularOrgaoOrigem())) {
				query.setParameter("titularOrgaoOrigem", parametros.getTitularOrgaoOrigem());
			}
			if (!StringUtils.isEmpty(parametros.getTitularOrgaoDestino())) {
				query.setParameter("titularOrgaoDestino", parametros.getTitularOrgaoDestino());
			}

			if (parametros.getUnidadeExterna() != null) {
				query.setParameter("unidadeExterna", parametros.getUnidadeExterna());
			}

			if (parametros.getMovimentacoes() != null && !parametros.getMovimentacoes().isEmpty()) {
				query.setParameter("movimentacoes", parametros.getMovimentacoes());
			}

			if (parametros.getEntidadeAdministrativaOrigem() != null) {
				query.setParameter("EntidadeAdministrativaOrigem", parametros.getEntidadeAdministrativaOrigem());
			}

			if (parametros.getEntidadeAdministrativaDestino() != null) {
				query.setParameter("entidadeAdministrativaDestino", parametros.getEntidadeAdministrativaDestino());
			}

			if (parametros.getUsuarioCadastro() != null) {
				query.setParameter("usuarioCadastro", parametros.getUsuarioCadastro());
			}

		}
		return query.getResultList();
	}

}
