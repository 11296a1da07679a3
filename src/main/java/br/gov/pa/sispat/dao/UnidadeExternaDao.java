/*
 * Data access for UnidadeExterna records. It offers a search by CPF, CNPJ, name, responsible
 * person or link to an administrative entity, a candidate list for donations, and the units
 * referenced by movement terms. JPQL goes through the inherited createQuery, while hasVinculos and
 * removeVinculosInativos run native SQL on the sispat schema through emDao, which is captured when
 * the object is constructed. Each search builds its query text first and binds parameters
 * afterwards under matching conditions, so both halves of a method must be changed together.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.TipoUnidadeExterna;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.pa.sispat.util.ui.combos.TipoPessoaBusca;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.NegocioException;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class UnidadeExternaDao extends AbstractEntityNonPaginatedDao<UnidadeExterna, Integer>
	implements IUnidadeExternaDao {
	/**
	 * The EntityManager of either constructor. hasVinculos and removeVinculosInativos use it.
	 */
	private EntityManager emDao;
	
    /**
     * Construtor
     * 
     * @param persistenceUnit
     */
    public UnidadeExternaDao(String persistenceUnit) {
        super(persistenceUnit);
        // Captured after super() so that the native queries run on the manager the superclass set
        // up from the persistence unit.
        emDao = getEntityManager();
    }
    
    public UnidadeExternaDao(EntityManager em) {
		super(em);
		emDao = em;
	}
    
    @Override
    public UnidadeExterna findById(Integer id) {
        try {
            return (UnidadeExterna) createQuery("SELECT e FROM UnidadeExterna e WHERE e.id = :id").setParameter("id", id).getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }
    
    @SuppressWarnings("unchecked")
	@Override
	public List<UnidadeExterna> findByParameters(UnidadeExternaDto unidadeExternaDto) throws NegocioException {
    	TipoPessoaBusca tipoPessoaBusca = unidadeExternaDto.getTipoPessoaBusca();
    	TipoConsulta tipoConsulta = unidadeExternaDto.getTipoConsultaDescricao();
        StringBuilder HQL = new StringBuilder();
        HQL.append("SELECT ue FROM UnidadeExterna ue ");
        
		// Only the DO_ORGAO search needs the vinculos join, because its clauses test
		// vinculos.entidadeAdministrativa.
		if (tipoPessoaBusca == TipoPessoaBusca.DO_ORGAO){
			HQL.append("INNER JOIN ue.vinculos AS vinculos ");
		}
        HQL.append("WHERE 0=0 ");
        
        // The else-if chain adds one clause at most, and the first match wins. With an empty
        // description, a type only requires its field to be present, for example any unit with a
        // CPF for PESSOA_FISICA. With text, PESSOA_FISICA and PESSOA_JURIDICA compare the document
        // exactly, while NOME, RESPONSAVEL and DO_ORGAO use LIKE. A null type with empty text
        // matches no branch, so no filter is added.
        if (SispatStringUtil.isEmpty(unidadeExternaDto.getDescricaoBusca()) && tipoPessoaBusca == TipoPessoaBusca.PESSOA_FISICA){
            HQL.append("AND ue.cpf IS NOT NULL ");
        } else if (SispatStringUtil.isEmpty(unidadeExternaDto.getDescricaoBusca()) && tipoPessoaBusca == TipoPessoaBusca.PESSOA_JURIDICA){
            HQL.append("AND ue.cnpj IS NOT NULL ");
        } else if (SispatStringUtil.isEmpty(unidadeExternaDto.getDescricaoBusca()) && tipoPessoaBusca == TipoPessoaBusca.NOME){
            HQL.append("AND ue.nome IS NOT NULL ");
        } else if (SispatStringUtil.isEmpty(unidadeExternaDto.getDescricaoBusca()) && tipoPessoaBusca == TipoPessoaBusca.DO_ORGAO){
			HQL.append("AND vinculos.entidadeAdministrativa = :entidadeAdministrativa ");
		} else if (SispatStringUtil.isNotEmpty(unidadeExternaDto.getDescricaoBusca()) && tipoPessoaBusca == TipoPessoaBusca.DO_ORGAO){
			HQL.append("AND UPPER(ue.nome) LIKE :nome AND vinculos.entidadeAdministrativa = :entidadeAdministrativa ");
        } else if (SispatStringUtil.isNotEmpty(unidadeExternaDto.getDescricaoBusca()) && tipoPessoaBusca == null){
            HQL.append("AND UPPER(ue.nome) LIKE :nome ");
		} else if (tipoPessoaBusca == TipoPessoaBusca.PESSOA_FISICA){
            HQL.append("AND ue.cpf = :cpf ");
        } else if (tipoPessoaBusca == TipoPessoaBusca.PESSOA_JURIDICA){
			HQL.append("AND ue.cnpj=:cnpj ");
        } else if (tipoPessoaBusca == TipoPessoaBusca.NOME){
            HQL.append("AND UPPER(ue.nome) LIKE :nome ");
        } else if (SispatStringUtil.isEmpty(unidadeExternaDto.getDescricaoBusca()) && tipoPessoaBusca == TipoPessoaBusca.RESPONSAVEL){
            HQL.append("AND ue.responsavel IS NOT NULL ");
        } else if (tipoPessoaBusca == TipoPessoaBusca.RESPONSAVEL){
            HQL.append("AND UPPER(ue.responsavel) LIKE :nome ");
        } 
        
        
        final int LIMIT_OF_QUERY = 100;
        Query query = createQuery(HQL.toString(), LIMIT_OF_QUERY);
        
		// Parameters are bound only when there is text, mirroring the chain, whose empty cases add
		// parameter-free IS NOT NULL tests. With a null type, the text is uppercased and followed
		// by %, so "ana" becomes "ANA%" and matches names starting with ANA.
		if(SispatStringUtil.isNotEmpty(unidadeExternaDto.getDescricaoBusca())) {
            if (tipoPessoaBusca == TipoPessoaBusca.PESSOA_FISICA)
                query.setParameter("cpf", SispatStringUtil.getDigitoSemSeparador(unidadeExternaDto.getDescricaoBusca()));
            else if (tipoPessoaBusca == TipoPessoaBusca.PESSOA_JURIDICA)
                query.setParameter("cnpj", SispatStringUtil.getDigitoSemSeparador(unidadeExternaDto.getDescricaoBusca()));
            else if (tipoPessoaBusca == TipoPessoaBusca.NOME || tipoPessoaBusca == TipoPessoaBusca.RESPONSAVEL
					|| tipoPessoaBusca == TipoPessoaBusca.DO_ORGAO)
				query.setParameter("nome",StrQuerySispat.filtra(unidadeExternaDto.getDescricaoBusca(), tipoConsulta, StrQuerySispat.ALFA_E_NUMEROS));
			else if (tipoPessoaBusca == null)
				query.setParameter("nome", unidadeExternaDto.getDescricaoBusca().toUpperCase() + "%");
		} 
		// DO_ORGAO always carries the entidade clause, with or without text, so this binding sits
		// outside the text check.
		if (tipoPessoaBusca == TipoPessoaBusca.DO_ORGAO){
			query.setParameter("entidadeAdministrativa", unidadeExternaDto.getEntidadeAdministrativa());
		}

		return query.getResultList();
    }
    
	@SuppressWarnings("unchecked")
	@Override
	public List<UnidadeExterna> findAllUnidadesForDoacao(ApoioBuscasDto parametros)
			throws NoResultException, NegocioException {
		
        StringBuilder HQL = new StringBuilder();
        // Only units of the listed types that are linked to the given entidade qualify; the tipos
        // list is filled further down from the gestor flag.
        HQL.append("SELECT ue FROM UnidadeExterna ue INNER JOIN ue.vinculos AS vinculos WHERE ue.tipoUnidadeExterna IN (:tipos) ");
        
		if (StringUtils.isNotEmpty(parametros.getNome())) {
			HQL.append(" AND UPPER(ue.nome) LIKE :nome ");
		}

		if (StringUtils.isNotEmpty(parametros.getResponsavel())) {
			HQL.append(" AND UPPER(ue.responsavel) LIKE :responsavel ");
		}

		// CPF takes precedence: when both CPF and CNPJ are given, only the CPF is filtered on and
		// bound.
		if (StringUtils.isNotEmpty(parametros.getCpf())) {
			HQL.append(" AND ue.cpf = :cpf ");
		} else if (StringUtils.isNotEmpty(parametros.getCnpj())) {
			HQL.append(" AND ue.cnpj = :cnpj ");
		}
		
		HQL.append(" AND vinculos.entidadeAdministrativa = :entidadeAdministrativa ");
        
		Query query = createQuery(HQL.toString(), 100);
		List<TipoUnidadeExterna> tipos = new ArrayList<TipoUnidadeExterna>();
		// Gestor true admits ORGAO_MUNICIPAL and ENTIDADE_FILANTROPICA; false admits ORGAO_FEDERAL
		// and ENTIDADE_FILANTROPICA. With the flag null, the list stays empty and is still bound
		// to IN (:tipos).
		if (parametros.isGestor() != null) {
			if (parametros.isGestor()) {
				tipos.add(TipoUnidadeExterna.ORGAO_MUNICIPAL);
				tipos.add(TipoUnidadeExterna.ENTIDADE_FILANTROPICA);
			} else {
				tipos.add(TipoUnidadeExterna.ORGAO_FEDERAL);
				tipos.add(TipoUnidadeExterna.ENTIDADE_FILANTROPICA);
			}
		}
		query.setParameter("tipos", tipos);
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());

		if (StringUtils.isNotEmpty(parametros.getCpf())) {
			query.setParameter("cpf", SispatStringUtil.unMaskStrinCpfCnpj(parametros.getCpf()));
		} else if (StringUtils.isNotEmpty(parametros.getCnpj())) {
			query.setParameter("cnpj", SispatStringUtil.unMaskStrinCpfCnpj(parametros.getCnpj()));
		}

		if (StringUtils.isNotEmpty(parametros.getNome())) {
			// Uppercased after filtra so that the value lines up with UPPER(ue.nome) in the
			// clause.
			query.setParameter("nome", StrQuerySispat.filtra(parametros.getNome(), parametros.getTipoConsultaNome(), StrQuerySispat.ALFA_E_NUMEROS).toUpperCase());
		}

		if (StringUtils.isNotEmpty(parametros.getResponsavel())) {
			query.setParameter("responsavel",StrQuerySispat.filtra(parametros.getResponsavel(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
		}

        return query.getResultList();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UnidadeExterna> findUnidadesExternaMovimentadaBy(EntidadeAdministrativa entidadeAdministrativa)
			throws NoResultException {
		
		  StringBuilder HQL = new StringBuilder();
		  // DISTINCT returns each external unit once even when many terms reference it, and only
		  // terms whose origin location belongs to the given entidade count.
		  HQL.append("SELECT DISTINCT t.unidadeExterna " +
		    			"FROM TermoMovimentacao t " +
		    				"WHERE t.unidadeLocalizacaoOrgem.entidadeAdministrativa = :entidadeAdministrativa");
		        
		  Query query = createQuery(HQL.toString(), 100);
		  query.setParameter("entidadeAdministrativa", entidadeAdministrativa);
		        
		  return query.getResultList();
		  
	}


	@SuppressWarnings("unchecked")
	@Override
	public Boolean hasVinculos(Integer idUnidade) {
		
		// The CASE branches are tested in order, and the first true one decides. An id with no
		// unidade_externa row gives false. An active link (status = 1), or any cessão, doação,
		// locação, donation term or movement term naming the unit, gives true. Otherwise the
		// result is false. The single :id is reused by every subquery and bound once below.
		Query query = emDao.createNativeQuery("select "+
				"case "+
				    "when (select COUNT(id) FROM sispat.unidade_externa WHERE id = :id) = 0 "+
				    "then false "+
				"when (select COUNT(id) FROM sispat.vinculo_ue_ua WHERE id_entidade = :id AND status = 1) > 0 "+
				    "then true "+
				"when (select COUNT(id_bem) FROM sispat.cessao WHERE id_entidade = :id) > 0 "+
				    "then true "+
				"when (select COUNT(id_bem) FROM sispat.doacao WHERE id_entidade = :id) > 0 "+
				    "then true "+
				"when (select COUNT(id_bem) FROM sispat.locacao WHERE id_entidade = :id) > 0 "+
				    "then true "+
				"when (select COUNT(id) FROM sispat.termo_doacao WHERE id_unidade_externa = :id) > 0 "+
				    "then true "+
				"when (select COUNT(id) FROM sispat.termo_movimentacao WHERE id_unidade_externa = :id) > 0 "+
				    "then true "+
				    "else false "+
				    "end as tipo");
		
		query.setParameter("id", idUnidade);
		
		return (Boolean) query.getSingleResult();
	}


	@SuppressWarnings("unchecked")
	@Override
	public Boolean removeVinculosInativos(Integer idUnidade) {
		
		// Removes only links with status 0, leaving the status 1 links that hasVinculos counts.
		// executeUpdate needs an active transaction, and the method returns true when at least one
		// row was deleted.
		Query query = emDao.createNativeQuery("delete from sispat.vinculo_ue_ua WHERE id_entidade = :id AND status = 0;");
		query.setParameter("id", idUnidade);
		
		// a DELETE returns no result set, so run it as an update
		return query.executeUpdate() > 0;
	}

				      

}
