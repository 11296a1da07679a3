/*
 * Reads LaudoAvaliacao records through JPA. It offers lookups by id, with or without the
 * avaliacoes collection fetched, a filtered search scoped to one administrative entity, and a
 * count-based check of whether any laudo references a comissao. The JPQL queries go through the
 * inherited createQuery, while the comissao check runs native SQL on the EntityManager held in
 * emDao, so both constructors must set that field. The id lookups return null rather than passing
 * on JPA's no-result and non-unique exceptions.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.business.error.LaudoAvaliacaoError;
import br.gov.pa.sispat.dto.buscas.LaudosBuscasDto;
import br.gov.pa.sispat.entity.LaudoAvaliacao;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;

import java.math.BigInteger;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

/**
 * Classe responsavel por manipular informações relacionadas a Laudo de Avaliação no banco de dados.
 * 
 */
public class LaudoAvaliacaoDao extends AbstractEntityNonPaginatedDao<LaudoAvaliacao, Long> implements ILaudoAvaliacaoDao {

	/**
	 * The EntityManager of either constructor. hasVinculosWithComissao runs its native query on it.
	 */
	private EntityManager emDao;

	/**
	 * Lets the base class build its EntityManager from the persistence unit name, then copies that
	 * manager into emDao for the native query.
	 */
	public LaudoAvaliacaoDao(String persistenceUnit) {
		super(persistenceUnit);
		emDao = getEntityManager();
	}

	/**
	 * Uses the caller's EntityManager both for the base class and for emDao, so the native and
	 * JPQL queries share one persistence context.
	 */
	public LaudoAvaliacaoDao(EntityManager em) {
		super(em);
		emDao = em;

	}

	/**
	 * Returns null both when no row matches and when getSingleResult reports more than one, so
	 * callers only need a null check.
	 */
	@Override
	public LaudoAvaliacao findById(Long id) {
		try {
			LaudoAvaliacao laudoAvaliacao = (LaudoAvaliacao) createQuery("SELECT l FROM LaudoAvaliacao l WHERE l.id = :id ").setParameter(
					"id", id).getSingleResult();
			return laudoAvaliacao;

		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			return null;
		}

	}
	
	/**
	 * JOIN FETCH is an inner join, so a laudo that has no avaliacoes produces no row and this
	 * method returns null even though findById would find it.
	 */
	public LaudoAvaliacao findByIdEager(Long id) {
		try {
			LaudoAvaliacao laudoAvaliacao = (LaudoAvaliacao) createQuery(
			                "SELECT l FROM LaudoAvaliacao l JOIN FETCH l.avaliacoes WHERE l.id = :id ").setParameter(
					"id", id).getSingleResult();
			return laudoAvaliacao;

		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			return null;
		}

	}
	
	/**
	 * The query text and the parameter binding are built in two passes with the same conditions.
	 * Each test in the binding pass must match its test in the building pass, because JPA rejects
	 * a setParameter for a name that is absent from the query. A non-null id overrides every other
	 * filter except the administrative entity.
	 */
	public List<LaudoAvaliacao> findByParameters(LaudosBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		// The administrative entity is mandatory. Without it the method raises a business error
		// before any query is built.
		if(parametros.getEntidadeAdministrativa() == null){
			throw ThrowMachine.levantarErrosNegocio(LaudoAvaliacaoError.ENTIDADE_ADMIN_NULL);
		}
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT laudo FROM LaudoAvaliacao laudo ");
		// The avaliacoes join is added whenever numeroRegistro is filled in, even when id is also
		// set. In that case the join is still an inner join, so a laudo that has no avaliacoes is
		// left out.
		if (!StringUtils.isEmpty(parametros.getNumeroRegistro())) {
			srtQuery.append(" JOIN FETCh laudo.avaliacoes AS avaliacoes ");
		}
		srtQuery.append(" WHERE laudo.entidadeAdministrativa = :entidadeAdministrativa ");
		if (parametros.getId() != null) {
			srtQuery.append(" AND laudo.id = :id");
		} else {
			if (parametros.getAtivo() != null) {
				srtQuery.append(" AND laudo.ativo = :ativo");
			}
			if (parametros.getComissaoAvaliacao() != null) {
				srtQuery.append(" AND laudo.comissaoAvaliacao = :comissaoAvaliacao");
			}
			if (!StringUtils.isEmpty(parametros.getNumeroLaudo())) {
				srtQuery.append(" AND laudo.numeroLaudo = :numero");
			}
			
			if (!StringUtils.isEmpty(parametros.getNumeroProcesso())) {
				// LIKE receives the caller's value unchanged. Wildcards therefore come only from
				// the caller: "123%" matches any numeroProcesso starting with 123, while "123"
				// matches only an exact value.
				srtQuery.append(" AND laudo.numeroProcesso LIKE :numeroProcesso");
			}
			if (!StringUtils.isEmpty(parametros.getParecer())) {
				srtQuery.append(" AND laudo.parecer LIKE :parecer");
			}
			if (parametros.getUnidadeLocalizacao() != null) {
				srtQuery.append(" AND laudo.unidadeLocalizacao = :unidadeLocalizacao");
			}
			
			if (!StringUtils.isEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND avaliacoes.patrimonio.numeroRegistro = :numeroRegistro");
			}
			
		}
		// Ordering by id gives a stable order, so repeated searches list laudos in the same
		// sequence.
		srtQuery.append(" ORDER BY laudo.id ");
		Query query = this.createQuery(srtQuery.toString(), 100);
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		if (parametros.getId() != null) {
			query.setParameter("id", parametros.getId());
		} else {
			if (parametros.getAtivo() != null) {
				query.setParameter("ativo", parametros.getAtivo());
			}
			if (parametros.getComissaoAvaliacao() != null) {
				query.setParameter("comissaoAvaliacao", parametros.getComissaoAvaliacao());
			}
			if (!StringUtils.isEmpty(parametros.getNumeroLaudo())) {
				query.setParameter("numero", parametros.getNumeroLaudo());
			}
			
			if (!StringUtils.isEmpty(parametros.getNumeroProcesso())) {
				query.setParameter("numeroProcesso", parametros.getNumeroProcesso());
			}
			if (!StringUtils.isEmpty(parametros.getParecer())) {
				query.setParameter("parecer", parametros.getParecer());
			}
			
			if (parametros.getUnidadeLocalizacao() != null) {
				query.setParameter("unidadeLocalizacao", parametros.getUnidadeLocalizacao());
			}
			if (!StringUtils.isEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
			}
			
		}

		return query.getResultList();
	}
    
	/**
	 * Counts laudo_avaliacao rows in the sispat schema with native SQL that uses the column
	 * id_comissao, not the entity mapping.
	 */
	public Boolean hasVinculosWithComissao(Integer idComissao) {
		Query query = 
				emDao.createNativeQuery("select COUNT(id) FROM sispat.laudo_avaliacao l WHERE l.id_comissao = :idComissao ");
		 query.setParameter("idComissao",idComissao);
    	 // The cast assumes the driver returns COUNT as a BigInteger. Any other numeric type would
    	 // raise ClassCastException at this point.
    	 BigInteger c = (BigInteger) query.getSingleResult();
    	 // A count of 3 yields true and a count of 0 yields false.
    	 return (c.longValue() > 0);
    }
}
