/*
 * Queries agreement types (TipoConvenio), always scoped to one administrative entity, with JPQL
 * built in a StringBuilder and passed with a numeric limit to the inherited createQuery.
 * findByDuplicates checks, ignoring case, whether a description already exists. findByParameters
 * combines optional filters on description, code and active flag, ordered by code.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.TipoConvenio;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.NegocioException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class TipoConvenioDao extends AbstractEntityNonPaginatedDao<TipoConvenio, Integer>
	implements ITipoConvenioDao {


public TipoConvenioDao(String pu) {
	super(pu);
}

public TipoConvenioDao(EntityManager em) {
	super(em);
}

@SuppressWarnings("unchecked")
@Override
public List<TipoConvenio> findByDuplicates(ApoioBuscasDto apoioBuscasDto) {
	
	StringBuilder HQL = new StringBuilder();
	HQL.append("SELECT tipo FROM TipoConvenio tipo ");
	// UPPER on both sides makes "Obras" and "OBRAS" the same description, but only within the same
	// entidade.
	HQL.append("WHERE UPPER(tipo.descricao) = UPPER(:descricao) AND tipo.entidadeAdministrativa = :entidadeAdmin ");

    final int LIMIT_OF_QUERY = 5;
    Query query = createQuery(HQL.toString(), LIMIT_OF_QUERY);

    query.setParameter("descricao", apoioBuscasDto.getDescricao());
    query.setParameter("entidadeAdmin", apoioBuscasDto.getEntidadeAdministrativa());

    return query.getResultList();

}

@SuppressWarnings("unchecked")
@Override
public List<TipoConvenio> findByParameters(ApoioBuscasDto apoioBuscasDto) throws NegocioException {
	
	StringBuilder HQL = new StringBuilder();
	
	HQL.append("SELECT tipo FROM TipoConvenio tipo ");
	 HQL.append("WHERE tipo.entidadeAdministrativa = :entidadeAdministrativa");
	 
	 // With a consultation type, the description is compared by LIKE against a value shaped by
	 // StrQuerySispat.filtra. Without one, the next condition applies instead and matches exactly;
	 // the two conditions exclude each other.
	 if (!StringUtils.isEmpty(apoioBuscasDto.getDescricao()) & apoioBuscasDto.getTipoConsultaDescricao() != null){
			 HQL.append(" AND UPPER(tipo.descricao) LIKE :descricao ");
	 }
	 if (!StringUtils.isEmpty(apoioBuscasDto.getDescricao()) & apoioBuscasDto.getTipoConsultaDescricao() == null){
			 HQL.append(" AND UPPER(tipo.descricao) = :descricao ");
	 }
	 // The code is uppercased before binding but gets no wildcards here, so LIKE acts as a pattern
	 // only when the caller supplies them.
	 if (!StringUtils.isEmpty(apoioBuscasDto.getCodigo())){
			 HQL.append(" AND UPPER(tipo.codigo) LIKE :codigo ");
	}
	 if (apoioBuscasDto.getAtivo() != null){
			 HQL.append(" AND tipo.ativo=:ativo ");
	 }

	 HQL.append(" ORDER BY tipo.codigo ");
	 
    final int LIMIT_OF_QUERY = 30;
    Query query = createQuery(HQL.toString(), LIMIT_OF_QUERY);
    
    // Bound unconditionally because the entidade clause is always part of the query.
    query.setParameter("entidadeAdministrativa", apoioBuscasDto.getEntidadeAdministrativa());
    
    if (!StringUtils.isEmpty(apoioBuscasDto.getDescricao()) & apoioBuscasDto.getTipoConsultaDescricao() != null){
    	query.setParameter("descricao", StrQuerySispat.filtra(apoioBuscasDto.getDescricao(), apoioBuscasDto.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
	}
    if (!StringUtils.isEmpty(apoioBuscasDto.getDescricao()) & apoioBuscasDto.getTipoConsultaDescricao() == null){
    	// UPPER on the column plus toUpperCase on the input makes this exact match
    	// case-insensitive, so "obra" finds "Obra".
    	query.setParameter("descricao", apoioBuscasDto.getDescricao().toUpperCase());
    }   
    if (!StringUtils.isEmpty(apoioBuscasDto.getCodigo())){
		query.setParameter("codigo", apoioBuscasDto.getCodigo().toUpperCase());
    }
  if (apoioBuscasDto.getAtivo() != null){
		query.setParameter("ativo", apoioBuscasDto.getAtivo());
  }
   
    return query.getResultList();
    
}

}
