/*
 * Queries Leilao records through JPA. It counts leiloes not yet concluded, finds candidates that
 * clash with a new leilao's numbers, runs a filtered search driven by a LeilaoBuscasDto, and
 * fetches a single leilao by id or by number. Each query string is assembled in a StringBuffer and
 * then passed to the inherited createQuery. The filtered search binds its parameters in a second
 * pass that must mirror the first.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.Leilao;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilao;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilaoView;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class LeilaoDao extends
		AbstractEntityNonPaginatedDao<Leilao, Long> implements ILeilaoDao {

	/**
	 * The base class builds its EntityManager from the named persistence unit.
	 */
	public LeilaoDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	/**
	 * Every query from this instance runs on the EntityManager the caller supplies.
	 */
	public LeilaoDao(EntityManager em) {
		super(em);
	}

	/**
	 * Counts leiloes whose statusArrematacao differs from CONCLUIDO. Under SQL comparison rules a
	 * row whose status is null fails the <> test and is not counted.
	 */
	@Override
	public Long findNaoArrematados() throws SistemaException, InternalException {

		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT COUNT(l.id) FROM Leilao l WHERE l.statusArrematacao <> :status ");

		Query query = this.createQuery(srtQuery.toString(), 100);

		query.setParameter("status", StatusArrematacaoLeilao.CONCLUIDO);

		return (Long) query.getSingleResult();

	}

	/**
	 * Matches on either field. A leilao sharing only its numeroProcesso with the search values is
	 * returned just like one sharing its numeroLeilao, and the method does not report which field
	 * matched.
	 */
	@Override
	public List<Leilao> findForDuplicados(LeilaoBuscasDto parametros)
			throws SistemaException {

		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT l FROM Leilao l WHERE l.numeroLeilao = :numero OR l.numeroProcesso = :numeroProcesso ");

		Query query = this.createQuery(srtQuery.toString(), 100);

		query.setParameter("numero", parametros.getNumeroLeilao());
		query.setParameter("numeroProcesso", parametros.getNumeroProcesso());

		return query.getResultList();
	}

	/**
	 * Builds the JPQL in one pass and binds its parameters in a second pass that repeats the same
	 * tests. If a condition is added to one pass but not the other, JPA fails either on an unbound
	 * parameter or on an unknown name. When id is set, every other filter is ignored.
	 */
	@Override
	public List<Leilao> findByParameters(LeilaoBuscasDto parametros)
			throws SistemaException, InternalException {

		StringBuffer srtQuery = new StringBuffer();
		// "0 = 0" is always true, so each optional filter below can begin with AND whether or not
		// another filter comes before it.
		srtQuery.append("SELECT l FROM Leilao l WHERE 0 = 0 ");
		if (parametros.getId() != null) {
			srtQuery.append(" AND l.id = :id");
		} else {

			if (!StringUtils.isEmpty(parametros.getHorario())) {
				// Text filters use LIKE with the caller's value as given, so partial matching
				// depends on the caller supplying the wildcards.
				srtQuery.append(" AND l.horario LIKE :horario");
			}

			if (!StringUtils.isEmpty(parametros.getLocal())) {
				srtQuery.append(" AND l.local LIKE :local");
			}

			if (!StringUtils.isEmpty(parametros.getNumeroPortaria())) {
				srtQuery.append(" AND l.numeroPortaria LIKE :numeroPortaria");
			}

			if (!StringUtils.isEmpty(parametros.getNumeroLeilao())) {
				srtQuery.append(" AND l.numeroLeilao LIKE :numeroLeilao");
			}

			if (!StringUtils.isEmpty(parametros.getNumeroProcesso())) {
				srtQuery.append(" AND l.numeroProcesso LIKE :numeroProcesso");
			}

			if (!StringUtils.isEmpty(parametros.getNumeroDiarioLeilao())) {
				srtQuery.append(" AND l.numeroDiarioLeilao LIKE :numeroDiarioLeilao");
			}

			if (!StringUtils.isEmpty(parametros.getNumeroDiarioComissao())) {
				srtQuery.append(" AND l.numeroDiarioComissao LIKE :numeroDiarioComissao");
			}

			if (!StringUtils.isEmpty(parametros.getNumeroDiarioListaMaterial())) {
				srtQuery.append(" AND l.numeroDiarioListaMaterial LIKE :numeroDiarioListaMaterial");
			}

			if (!StringUtils.isEmpty(parametros.getNumeroDiarioListaVeiculo())) {
				srtQuery.append(" AND l.numeroDiarioListaVeiculo LIKE :numeroDiarioListaVeiculo");
			}

			if (parametros.getDataDiarioLeilao() != null) {
				srtQuery.append(" AND l.dataDiarioLeilao = :dataDiarioLeilao");
			}

			if (parametros.getDataDiarioComissao() != null) {
				srtQuery.append(" AND l.dataDiarioComissao = :dataDiarioComissao");
			}

			if (parametros.getDataDiarioListaMaterial() != null) {
				srtQuery.append(" AND l.dataDiarioListaMaterial = :dataDiarioListaMaterial");
			}

			if (parametros.getDataDiarioListaVeiculo() != null) {
				srtQuery.append(" AND l.dataDiarioListaVeiculo = :dataDiarioListaVeiculo");
			}

			if (parametros.getDataLeilao() != null) {
				srtQuery.append(" AND l.dataLeilao = :dataLeilao");
			}

			if (parametros.getDataPortaria() != null) {
				srtQuery.append(" AND l.dataPortaria = :dataPortaria");
			}

			if (parametros.getDataProcesso() != null) {
				srtQuery.append(" AND l.dataProcesso = :dataProcesso");
			}
			
			// Both leiloeiro filters test the same column under different parameter names. If the
			// DTO and idLeiloeiro are both set, the results must match both ids, so two different
			// ids return nothing.
			if(parametros.getLeiloeiroDto() != null){
				srtQuery.append(" AND l.leiloeiro.id = :leiloeiro");
			}
			
			if(parametros.getIdLeiloeiro() != null){
				srtQuery.append(" AND l.leiloeiro.id = :idLeiloeiro");
			}
			
			// ABERTO selects status not equal to CONCLUIDO and FECHADO selects status equal to
			// CONCLUIDO. Any other view value adds no status filter.
			if(parametros.getStatusArrematacaoBusca() != null){
				if(parametros.getStatusArrematacaoBusca().equals(StatusArrematacaoLeilaoView.ABERTO)){
					srtQuery.append(" AND l.statusArrematacao <> :status");
				}
				if(parametros.getStatusArrematacaoBusca().equals(StatusArrematacaoLeilaoView.FECHADO)){
					srtQuery.append(" AND l.statusArrematacao = :status");
				}
			}
		}

		// Results are sorted by numeroLeilao, whatever filters apply.
		srtQuery.append(" ORDER BY l.numeroLeilao ");
		Query query = this.createQuery(srtQuery.toString(), 100);
		if (parametros.getId() != null) {
			query.setParameter("id", parametros.getId());
		} else {

			if (!StringUtils.isEmpty(parametros.getHorario())) {
				query.setParameter("horario", parametros.getHorario());
			}

			if (!StringUtils.isEmpty(parametros.getLocal())) {
				query.setParameter("local", parametros.getLocal());
			}

			if (!StringUtils.isEmpty(parametros.getNumeroPortaria())) {
				query.setParameter("numeroPortaria",
						parametros.getNumeroPortaria());
			}

			if (!StringUtils.isEmpty(parametros.getNumeroLeilao())) {
				query.setParameter("numeroLeilao", parametros.getNumeroLeilao());
			}

			if (!StringUtils.isEmpty(parametros.getNumeroProcesso())) {
				query.setParameter("numeroProcesso",
						parametros.getNumeroProcesso());
			}

			if (!StringUtils.isEmpty(parametros.getNumeroDiarioLeilao())) {
				query.setParameter("numeroDiarioLeilao",
						parametros.getNumeroDiarioLeilao());
			}

			if (!StringUtils.isEmpty(parametros.getNumeroDiarioComissao())) {
				query.setParameter("numeroDiarioComissao",
						parametros.getNumeroDiarioComissao());
			}

			if (!StringUtils.isEmpty(parametros.getNumeroDiarioListaMaterial())) {
				query.setParameter("numeroDiarioListaMaterial",
						parametros.getNumeroDiarioListaMaterial());
			}

			if (!StringUtils.isEmpty(parametros.getNumeroDiarioListaVeiculo())) {
				query.setParameter("numeroDiarioListaVeiculo",
						parametros.getNumeroDiarioListaVeiculo());
			}

			if (parametros.getDataDiarioLeilao() != null) {
				query.setParameter("dataDiarioLeilao",
						parametros.getDataDiarioLeilao());
			}

			if (parametros.getDataDiarioComissao() != null) {
				query.setParameter("dataDiarioComissao",
						parametros.getDataDiarioComissao());
			}

			if (parametros.getDataDiarioListaMaterial() != null) {
				query.setParameter("dataDiarioListaMaterial",
						parametros.getDataDiarioListaMaterial());
			}

			if (parametros.getDataDiarioListaVeiculo() != null) {
				query.setParameter("dataDiarioListaVeiculo",
						parametros.getDataDiarioListaVeiculo());
			}

			if (parametros.getDataLeilao() != null) {
				query.setParameter("dataLeilao", parametros.getDataLeilao());
			}

			if (parametros.getDataPortaria() != null) {
				query.setParameter("dataPortaria", parametros.getDataPortaria());
			}

			if (parametros.getDataProcesso() != null) {
				query.setParameter("dataProcesso", parametros.getDataProcesso());
			}
			
			if (parametros.getLeiloeiroDto() != null) {
				query.setParameter("leiloeiro",
						parametros.getLeiloeiroDto().getId());
			}
			
			if (parametros.getUsuarioSispat() != null
					&& srtQuery.indexOf(":usuarioSispat") >= 0) {
				query.setParameter("usuarioSispat",
						parametros.getUsuarioSispat());
			}
			
			if (parametros.getIdLeiloeiro() != null) {
				query.setParameter("idLeiloeiro",
						parametros.getIdLeiloeiro());
			}
			
			// Both branches bind CONCLUIDO because the operator written in the first pass, <> or
			// =, already encodes whether the search is for open or closed leiloes.
			if(parametros.getStatusArrematacaoBusca() != null){
				if(parametros.getStatusArrematacaoBusca().equals(StatusArrematacaoLeilaoView.ABERTO)){
					query.setParameter("status", StatusArrematacaoLeilao.CONCLUIDO);
				}
				if(parametros.getStatusArrematacaoBusca().equals(StatusArrematacaoLeilaoView.FECHADO)){
					query.setParameter("status", StatusArrematacaoLeilao.CONCLUIDO);
				}
			}
		}
		return query.getResultList();
	}

	/**
	 * Consulta um Leilao pelo id ou, na falta dele, pelo numero do leilao.
	 */
	@Override
	public Leilao findByLeilao(LeilaoBuscasDto buscasDto)
			throws SistemaException, InternalException {
		// Searches by id when it is present and by numeroLeilao otherwise. If getSingleResult
		// reports no match or more than one, for example two leiloes sharing a number, the method
		// returns null.
		try {
			StringBuffer srtQuery = new StringBuffer();
			srtQuery.append("SELECT l FROM Leilao l WHERE 0=0 ");
			if (buscasDto.getId() != null) {
				srtQuery.append("AND l.id = :id ");
			} else {
				srtQuery.append("AND l.numeroLeilao = :numeroLeilao ");
			}

			Query query = this.createQuery(srtQuery.toString(), 1);

			if (buscasDto.getId() != null) {
				query.setParameter("id", buscasDto.getId());
			} else {
				query.setParameter("numeroLeilao", buscasDto.getNumeroLeilao());
			}

			return (Leilao) query.getSingleResult();

		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			return null;
		}
	}

}
