/*
 * Searches currencies by id, or by active flag, description and numeric code. The current currency
 * (isCorrente) is listed first, then the rest by id. Clauses and bindings sit behind identical
 * tests, and a non-null id skips every other filter.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Moeda;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class MoedaDao extends AbstractEntityNonPaginatedDao<Moeda,Long> implements IMoedaDao {
	
    public MoedaDao(String persistenceUnit) {
        super(persistenceUnit);
    }

    public MoedaDao(EntityManager em) {
        super(em);
    }
    
    /**
     * Description is matched twice: the upper-cased column against filtra's output, and the
     * lower-cased column against the lower-cased raw text. A row qualifies through either.
     */
    @SuppressWarnings("unchecked")
	public List<Moeda> findByParameters(ApoioBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
    	StringBuffer srtQuery = new StringBuffer();
        srtQuery.append("SELECT m FROM Moeda m WHERE 0 = 0 ");
        
        if (parametros.getId() != null) {
			srtQuery.append(" AND m.id = :id");
		}else{
			if (parametros.getAtivo() != null){
	        	srtQuery.append(" AND m.ativo = :ativo");
	        }        
	        if (!StringUtils.isEmpty(parametros.getDescricao())){
	        	srtQuery.append(" AND (UPPER(m.descricao) LIKE :descricaoU OR LOWER(m.descricao) LIKE :descricao)");
	        }        
	        // A code is used only when it is all digits; other text is ignored, not rejected.
	        // Example: "12a" fails isNumeric, adds no clause, and the search runs as if no code
	        // were given.
	        if (!StringUtils.isEmpty(parametros.getCodigo()) && StringUtils.isNumeric(parametros.getCodigo())) {
	        	srtQuery.append(" AND m.codigo = :codigo");
	        }
		}
        srtQuery.append(" ORDER BY m.isCorrente DESC, m.id ASC");
        Query query = createQuery(srtQuery.toString());
        
        if (parametros.getId() != null){
    		query.setParameter("id", parametros.getId());
    	}else{
	        // The two description parameters are bound together, matching the single clause that
	        // names both.
	        if (!StringUtils.isEmpty(parametros.getDescricao())){
	        	query.setParameter("descricao", parametros.getDescricao().toLowerCase());
	        	query.setParameter("descricaoU", StrQuerySispat.filtra(parametros.getDescricao(), parametros.getTipoConsultaDescricao(),StrQuerySispat.ALFA_E_NUMEROS));
			}	        	
	        if (!StringUtils.isEmpty(parametros.getCodigo()) && StringUtils.isNumeric(parametros.getCodigo()) ){
	        	// A digit string beyond Integer range, such as 3000000000, passes isNumeric, but
	        	// cannot match any codigo, so the search returns no rows.
	        	try {
	        		query.setParameter("codigo", new Integer(parametros.getCodigo()));
	        	} catch (NumberFormatException e) {
	        		return new ArrayList<Moeda>();
	        	}
			}
	        // The ativo binding comes last here, though its clause was appended first. JPA binds
	        // by name, so only the same test guarding both sides matters.
	        if (parametros.getAtivo() != null){
	        	query.setParameter("ativo", parametros.getAtivo());
	        }
    	}
    	return query.getResultList();
    }
}
