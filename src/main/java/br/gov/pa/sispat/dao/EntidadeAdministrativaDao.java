/*
 * Reads administrative entities in five ways: by id, as the single entity flagged as gestor, as
 * the entity of a SISPAT user, through a multi-field search, and through a duplicate check on name
 * or acronym. Lookups expected to yield one row turn NoResultException into null; findGestor and
 * findByUsuarioSispat do the same with NonUniqueResultException. findByParameters assembles its
 * JPQL from the filled fields of an EntidadeAdministrativaBuscasDto and binds values under the
 * same conditions, which must stay aligned.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.EntidadeAdministrativaBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;
import javax.persistence.NonUniqueResultException;

public class EntidadeAdministrativaDao extends AbstractEntityNonPaginatedDao<EntidadeAdministrativa, Long> implements IEntidadeAdministrativaDao {
	

	public EntidadeAdministrativaDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public EntidadeAdministrativaDao(EntityManager em) {
		super(em);
	}
	/**
	 * A missing id yields null instead of an exception.
	 */
	@Override
	public EntidadeAdministrativa findById(Long id) {
		try{
		return (EntidadeAdministrativa) this.createQuery("SELECT e FROM EntidadeAdministrativa e" +
															" WHERE e.id = :id")
												.setParameter("id", id)
												.getSingleResult();
		}catch(NoResultException e){
			return null;
		}
	}
	
	/**
	 * Returns null both when no entity is marked gestor and when more than one is, so a null here
	 * does not tell the caller which case happened.
	 */
	public EntidadeAdministrativa findGestor() {
		try {
			return (EntidadeAdministrativa) this.createQuery("SELECT e FROM EntidadeAdministrativa e" +
																" WHERE e.isGestor = :gestor")
													.setParameter("gestor", TipoBoleano.VERDADEIRO)
													.getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			return null;
		}
	}
	

	@SuppressWarnings("unchecked")
	public List<EntidadeAdministrativa> findByParameters(EntidadeAdministrativaBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT e FROM EntidadeAdministrativa e WHERE 0 = 0 ");

		if(null != parametros.getId()){
			// A given id overrides every other field, here and in the binding block, so only the
			// id decides the result.
			srtQuery.append("AND e.id = :id ");
		} else {
			if(!StringUtils.isEmpty(parametros.getDescricao())){
				// One parameter serves both columns, so a search text finds entities by name or by
				// acronym.
				srtQuery.append("AND (UPPER(e.descricao) LIKE :descricao OR UPPER(e.sigla) LIKE :descricao) ");
			}
			if(!StringUtils.isEmpty(parametros.getSigla())){
				srtQuery.append("AND UPPER(e.sigla) = :sigla ");
			}
			if(!StringUtils.isEmpty(parametros.getEndereco())){
				// Endereco and cnpj are bound exactly as supplied, with no added wildcards, so
				// LIKE behaves as equality unless the caller's value holds % or _.
				srtQuery.append("AND e.endereco LIKE :endereco ");
			}
			if(parametros.getIsGestor() != null){
				srtQuery.append("AND e.isGestor = :isGestor ");
			}
			if(!StringUtils.isEmpty(parametros.getCnpj())){
				srtQuery.append("AND e.cnpj LIKE :cnpj ");
			}
			if(parametros.getUnidadePatrimonio() != null){
				srtQuery.append("AND e.unidadePatrimonio = :unidadePatrimonio ");
			}
			if (parametros.getOrgao() != null) {
				srtQuery.append("AND e.orgao = :orgao ");
			}
			if(parametros.getTipoAdministracaoDoOrgao() != null){
				// Navigating e.orgao in a path makes an inner join, so entities without an orgao
				// drop out whenever this filter or the ativo filter is used.
				srtQuery.append(" AND e.orgao.tipoAdministracao = :tipoAdministracao");
			}
			if(parametros.getSituacaoDoOrgao() != null){
				srtQuery.append(" AND e.orgao.ativo = :ativo");
			}
		}
		srtQuery.append(" ORDER BY e.descricao ");

		Query query =  this.createQuery(srtQuery.toString(), 100);

		if(null != parametros.getId()){
			query.setParameter("id", parametros.getId());
		} else {
			if(!StringUtils.isEmpty(parametros.getDescricao())){
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricao(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
			}
			if(!StringUtils.isEmpty(parametros.getSigla())){
				query.setParameter("sigla", parametros.getSigla());
			}
			if(!StringUtils.isEmpty(parametros.getEndereco())){
				query.setParameter("endereco", parametros.getEndereco());
			}
			if(parametros.getIsGestor() != null){
				query.setParameter("isGestor", parametros.getIsGestor());
			}
			if(!StringUtils.isEmpty(parametros.getCnpj())){
				query.setParameter("cnpj", parametros.getCnpj());
			}
			if(parametros.getUnidadePatrimonio() != null){
				query.setParameter("unidadePatrimonio", parametros.getUnidadePatrimonio());
			}
			if (parametros.getOrgao() != null) {
				query.setParameter("orgao", parametros.getOrgao());
			}
			if(parametros.getTipoAdministracaoDoOrgao() != null){
				query.setParameter("tipoAdministracao", parametros.getTipoAdministracaoDoOrgao());
			}
			if (parametros.getSituacaoDoOrgao() != null) {
				query.setParameter("ativo", parametros.getSituacaoDoOrgao());
			}
		}
		
		return query.getResultList();
	}

	/**
	 * Requires both descricao and sigla; if either is empty the method returns null, not an empty
	 * list, so callers must test for null.
	 */
	@SuppressWarnings("unchecked")
	public List<EntidadeAdministrativa> findForDuplicates(EntidadeAdministrativaBuscasDto parametros) throws SistemaException, InternalException {
		
		StringBuffer srtQuery = new StringBuffer();
		
		if(!StringUtils.isEmpty(parametros.getDescricao()) && !StringUtils.isEmpty(parametros.getSigla())){
			// An entity matches when either its name or its acronym equals the input ignoring
			// case. For example, sigla "sx" is upper-cased to "SX" before it is compared with the
			// upper-cased column.
			srtQuery.append("SELECT DISTINCT e FROM EntidadeAdministrativa e WHERE UPPER(e.descricao) = :descricao OR UPPER(e.sigla) = :sigla");
			
			Query query =  this.createQuery(srtQuery.toString(), 100);
			
			query.setParameter("descricao", parametros.getDescricao().toUpperCase());
			query.setParameter("sigla", parametros.getSigla().toUpperCase());
			
			return query.getResultList();
		}
		
		return null;
		
	}

	/**
	 * Reads the entity through the user's association; an unknown user id yields null.
	 */
	public EntidadeAdministrativa findByUsuarioSispat(Long id_usuarioSispat) {
		try {
			return (EntidadeAdministrativa) this.createQuery("SELECT user.entidadeAdministrativa" +
																" FROM UsuarioSispat user" +
																" WHERE user.id = :id_usuarioSispat")
													.setParameter("id_usuarioSispat", id_usuarioSispat)
													.getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException  e) {
			return null;
		}
	}
}
