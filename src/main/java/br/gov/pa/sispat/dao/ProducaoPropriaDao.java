/*
 * Searches ProducaoPropria records with a JPQL query assembled from whichever fields of a
 * ProducaoPropriaDto are filled in. Every appended clause has a binding guarded by the same
 * condition, and the result comes from the inherited createQuery helper.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.ProducaoPropriaDto;
import br.gov.pa.sispat.entity.ProducaoPropria;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class ProducaoPropriaDao extends AbstractEntityNonPaginatedDao<ProducaoPropria, Long> implements IProducaoPropriaDao {

	public ProducaoPropriaDao(String persistenceUnit) {
		super(persistenceUnit);
	}
	
	public ProducaoPropriaDao(EntityManager em) {
		super(em);
	}
	
	@SuppressWarnings("unchecked")
	public List<ProducaoPropria> findByParameters(ProducaoPropriaDto parametros)
			throws SistemaException, InternalException, NegocioException {
		
		StringBuffer srtQuery = new StringBuffer();
		// The always-true "0 = 0" lets every optional filter begin with AND, so an empty DTO
		// yields a query over all records.
		srtQuery.append("SELECT p FROM ProducaoPropria p WHERE 0 = 0 ");

		if(parametros.getBem() != null){
			srtQuery.append(" AND p.bem = :bem");
		}
		if(parametros.getDataRecibo() != null){
			srtQuery.append(" AND p.dataRecibo = :dataRecibo");
		}
		if(parametros.getId() != null){
			srtQuery.append(" AND p.id = :id");
		}
		// Only the receipt number is compared with LIKE; its value is prepared by
		// StrQuerySispat.filtra using the DTO's query-type setting, and both this check and its
		// binding use StringUtils.isEmpty so they agree.
		if(!StringUtils.isEmpty(parametros.getNumeroRecibo())){
			srtQuery.append(" AND p.numeroRecibo LIKE :numeroRecibo");
		}
		
		srtQuery.append(" ORDER BY p.CAMPO_ORDER ");		
		Query query = createQuery(srtQuery.toString(), -1);
		
		if(parametros.getBem() != null){
			query.setParameter("bem", parametros.getBem());
		}
		if(parametros.getDataRecibo() != null){
			query.setParameter("dataRecibo", parametros.getDataRecibo());
		}
		if(parametros.getId() != null){
			query.setParameter("id", parametros.getId());
		}
		if(!StringUtils.isEmpty(parametros.getNumeroRecibo())){
			query.setParameter("numeroRecibo", StrQuerySispat.filtra(parametros.getNumeroRecibo(),
					parametros.getTipoConsultanumeroRecibo(), StrQuerySispat.ALFA_E_NUMEROS));
		}

		return query.getResultList();
	}

	
}
