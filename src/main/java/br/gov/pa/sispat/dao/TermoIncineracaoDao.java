/*
 * Searches TermoIncineracao records with a JPQL query built from the filled fields of a
 * RelatoriosBuscasDto, ordered by id. Clauses are appended first and parameters bound afterwards
 * under identical tests, so the two blocks must change together. A filled id overrides all the
 * other filters.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.entity.TermoIncineracao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class TermoIncineracaoDao extends AbstractEntityNonPaginatedDao<TermoIncineracao, Integer> implements
		ITermoIncineracaoDao {

	public TermoIncineracaoDao(String pu) {
		super(pu);
	}

	public TermoIncineracaoDao(EntityManager em) {
		super(em);
	}

	public List<TermoIncineracao> findByParameters(RelatoriosBuscasDto parametros) {
		StringBuffer srtQuery = new StringBuffer();

		// The always-true 0 = 0 lets each optional filter begin with AND.
		srtQuery.append("SELECT t FROM TermoIncineracao t WHERE 0 = 0 ");

		// With an id, none of the other fields are applied, and the binding block follows the same
		// split.
		if (parametros.getId() != null) {
			srtQuery.append(" AND t.id = :id");
		} else {
			if (!SispatStringUtil.isEmpty(parametros.getNumeroTermo())) {
				// LIKE uses the value unchanged, so partial matching depends on wildcards supplied
				// by the caller.
				srtQuery.append(" AND t.numeroTermo LIKE :numeroTermo");
			}
			if (!SispatStringUtil.isEmpty(parametros.getNumeroTermoBaixa())) {
				// Navigating t.termoBaixa in a path is an inner join, so this filter excludes
				// terms without a termoBaixa. The numeroLaudo filter likewise requires a
				// termoBaixa that has a laudoAvaliacao.
				srtQuery.append(" AND t.termoBaixa.numeroTermo LIKE :numeroTermoBaixa");
			}
			if (!SispatStringUtil.isEmpty(parametros.getNumeroLaudo())) {
				srtQuery.append(" AND t.termoBaixa.laudoAvaliacao.numeroLaudo LIKE :numeroLaudo");
			}
			// Date filters use equality rather than a range, so only exact matches are returned.
			if (parametros.getDataTermo() != null) {
				srtQuery.append(" AND t.dataTermo = :dataTermo");
			}
			if (parametros.getDataDecreto() != null) {
				srtQuery.append(" AND t.dataDecreto = :dataDecreto");
			}
			if (!SispatStringUtil.isEmpty(parametros.getNumeroDecreto())) {
				srtQuery.append(" AND t.numeroDecreto LIKE :numeroDecreto");
			}
			if (parametros.getDataPublicacao() != null) {
				srtQuery.append(" AND t.dataPublicacao = :dataPublicacao");
			}
			if (parametros.getDataReuniao() != null) {
				srtQuery.append(" AND t.dataReuniao = :dataReuniao");
			}
			
			if (parametros.getEntidadeAdministrativa() != null) {
				srtQuery.append(" AND t.entidadeAdministrativa = :entidadeAdministrativa");
			}
		}

		srtQuery.append(" ORDER BY t.id ");

		// Every clause above has a binding below under the same condition. JPA rejects a binding
		// for a parameter missing from the query and fails on one left unbound.
		Query query = createQuery(srtQuery.toString(), 100);

		if (parametros.getId() != null) {
			query.setParameter("id", parametros.getId());
		} else {
			if (!SispatStringUtil.isEmpty(parametros.getNumeroTermo())) {
				query.setParameter("numeroTermo", parametros.getNumeroTermo());
			}
			if (!SispatStringUtil.isEmpty(parametros.getNumeroTermoBaixa())) {
				query.setParameter("numeroTermoBaixa", parametros.getNumeroTermoBaixa());
			}
			if (!SispatStringUtil.isEmpty(parametros.getNumeroLaudo())) {
				query.setParameter("numeroLaudo", parametros.getNumeroLaudo());
			}
			if (parametros.getDataTermo() != null) {
				query.setParameter("dataTermo", parametros.getDataTermo());
			}
			if (parametros.getDataDecreto() != null) {
				query.setParameter("dataDecreto", parametros.getDataDecreto());
			}
			if (!SispatStringUtil.isEmpty(parametros.getNumeroDecreto())) {
				query.setParameter("numeroDecreto", parametros.getNumeroDecreto());
			}
			if (parametros.getDataPublicacao() != null) {
				query.setParameter("dataPublicacao", parametros.getDataPublicacao());
			}
			if (parametros.getDataReuniao() != null) {
				query.setParameter("dataReuniao", parametros.getDataReuniao());
			}
			if (parametros.getEntidadeAdministrativa() != null) {
				query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
			}
			
		}

		return query.getResultList();
	}

}
