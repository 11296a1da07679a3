/*
 * Searches Documento records by the filled fields of a DocumentoDto. It appends one AND clause per
 * field and then binds the same fields under the same checks; an empty DTO returns every document.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.DocumentoDto;
import br.gov.pa.sispat.entity.Documento;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class DocumentoDao extends AbstractEntityNonPaginatedDao<Documento, Long> implements IDocumentoDao {

	public DocumentoDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public DocumentoDao(EntityManager em) {
		super(em);
	}


	@SuppressWarnings("unchecked")
	public List<Documento> findByParameters(DocumentoDto parametros) throws SistemaException, InternalException, NegocioException {
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT d FROM Documento d ");
		srtQuery.append(" WHERE 0 = 0 ");

		if(parametros.getData() != null){
			srtQuery.append(" AND d.data = :data");
		}
		if(parametros.getId() != null){
			srtQuery.append(" AND d.id = :id");
		}
		if(!StringUtils.isEmpty(parametros.getNumero())){
			// The pattern for numero is built by StrQuerySispat.filtra from the caller's
			// tipoConsultanumero in APENAS_MINUSCULAS mode. The column itself is compared without
			// case conversion.
			srtQuery.append(" AND d.numero LIKE :numero");
		}
		if(parametros.getTipoDocumentoDoacaoExterna() != null){
			srtQuery.append( " AND d.tipoDocumentoDoacaoExterna = :tipo");
		}

		srtQuery.append(" ORDER BY d.CAMPO_ORDER ");

		Query query =  this.createQuery(srtQuery.toString(), -1);

		if(parametros.getData() != null){
			query.setParameter("data", parametros.getData());
		}
		if(parametros.getId() != null){
			query.setParameter("id", parametros.getId());
		}
		if(!StringUtils.isEmpty(parametros.getNumero())){
			query.setParameter("numero", StrQuerySispat.filtra(parametros.getNumero(), parametros.getTipoConsultanumero(), StrQuerySispat.APENAS_MINUSCULAS));
		}
		if(parametros.getTipoDocumentoDoacaoExterna() != null){
			query.setParameter("tipo", parametros.getTipoDocumentoDoacaoExterna());
		}

		// Every filter combines with AND, so a given id still returns nothing if the date, number
		// or type disagree.
		return query.getResultList();
	}
}
