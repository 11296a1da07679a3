/*
 * Looks up auction committee members by id, or by registration number, name, president flag and
 * auction. Clauses are appended to a JPQL string, then bound behind the same tests, so both blocks
 * must change together.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.MembroComissaoLeilaoDto;
import br.gov.pa.sispat.entity.MembroComissaoLeilao;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class MembroComissaoLeilaoDao extends AbstractEntityNonPaginatedDao<MembroComissaoLeilao,Long> implements IMembroComissaoLeilaoDao{
    public MembroComissaoLeilaoDao(String persistenceUnit) {
        super(persistenceUnit);
    }

    public MembroComissaoLeilaoDao(EntityManager em) {
        super(em);
    }
    
	/**
	 * With an id, only that member is matched. Otherwise matricula and nome use LIKE with the raw
	 * value, acting as exact matches unless the caller adds wildcards.
	 */
	@SuppressWarnings("unchecked")
	public List<MembroComissaoLeilao> findByParameters(MembroComissaoLeilaoDto parametros) throws SistemaException, InternalException {
        StringBuffer srtQuery = new StringBuffer();
        srtQuery.append("SELECT m FROM MembroComissaoLeilao m WHERE 0 = 0 ");
        
        if (parametros.getId() != null) {
			srtQuery.append(" AND m.id = :id");
		}else{
	        if (!StringUtils.isEmpty(parametros.getMatricula())) {
				srtQuery.append(" AND m.matricula LIKE :matricula");
			}
	        if (!StringUtils.isEmpty(parametros.getNome())) {
				srtQuery.append(" AND m.nome LIKE :nome");
			}
	        if (parametros.getIsPresidente() != null) {
				srtQuery.append(" AND m.isPresidente = :isPresidente");
			}
			// The auction is compared as an entity, so the bound object must be a Leilao the
			// persistence context can match by identity.
			if(parametros.getLeilao() != null){
				srtQuery.append(" AND m.leilao = :leilao");
			}
		}
        
        srtQuery.append(" ORDER BY m.id ");
        // Unlike the sibling searches, which pass 100, this passes -1 to createQuery.
        Query query = createQuery(srtQuery.toString(),-1);
        
        if (parametros.getId() != null) {
            query.setParameter("id", parametros.getId());
		}else{
	        if (!StringUtils.isEmpty(parametros.getMatricula())) {
	            query.setParameter("matricula", parametros.getMatricula());
	        }
	        if (!StringUtils.isEmpty(parametros.getNome())) {
	            query.setParameter("nome", parametros.getNome());
	        }
	        if (parametros.getIsPresidente() != null) {
	            query.setParameter("isPresidente", parametros.getIsPresidente());
	        }
			if(parametros.getLeilao() != null){
				query.setParameter("leilao", parametros.getLeilao());
			}
		}
        return query.getResultList();
    }
}
