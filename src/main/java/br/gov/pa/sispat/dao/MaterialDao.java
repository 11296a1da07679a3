/*
 * Searches the Material catalog through two overloads: one driven by a MaterialDto form, the other
 * by the generic ApoioBuscasDto lookup. Both start from an always-true WHERE 0 = 0, add a clause
 * per filled field, and then bind values behind identical tests. Description searches compare
 * UPPER(m.descricao) with the value StrQuerySispat.filtra builds from the typed text and the
 * chosen consultation type.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.MaterialDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Material;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class MaterialDao extends AbstractEntityNonPaginatedDao<Material,Long> implements IMaterialDao{	
    public MaterialDao(String persistenceUnit) {
        super(persistenceUnit);
    }

    public MaterialDao(EntityManager em) {
        super(em);
    }
    
    /**
     * A non-empty codigo matches by code alone and disables every other filter, ativo included.
     * Otherwise the filters combine with AND, and results are ordered by description.
     */
    @SuppressWarnings("unchecked")
	public List<Material> findByParameters(MaterialDto parametros) throws SistemaException, InternalException, NegocioException {
        StringBuffer srtQuery = new StringBuffer();
        srtQuery.append("SELECT m FROM Material m WHERE 0 = 0 ");
        
        if (StringUtils.isNotEmpty(parametros.getCodigo())) {
			srtQuery.append(" AND m.codigo = :codigo");
		}else{
	        if (parametros.getDataCadastro() != null) {
				srtQuery.append(" AND m.dataCadastro = :dataCadastro");
			}
	        // The column is upper-cased, but the pattern comes from filtra. Matching ignores case
	        // only if filtra returns upper-case text.
	        if (StringUtils.isNotEmpty(parametros.getDescricao())) {
				srtQuery.append(" AND UPPER(m.descricao) LIKE :descricao");
			}
	        if(parametros.getId() != null){
	            srtQuery.append(" AND m.id = :id");
	        }
	        if (parametros.getPrecoMedio() != null) {
				srtQuery.append(" AND m.precoMedio = :precoMedio");
			}
	        if (StringUtils.isNotEmpty(parametros.getUnidade())) {
				srtQuery.append(" AND m.unidade = :unidade");
			}
			if(StringUtils.isNotEmpty(parametros.getCodigoClasse())){
				srtQuery.append(" AND m.classe.codigo = :codClasse");
			}
			if(parametros.getAtivo() != null){
				srtQuery.append(" AND m.ativo = :ativo");
			}
		}
        
        srtQuery.append(" ORDER BY m.descricao ");
        Query query = createQuery(srtQuery.toString(),100);
        
        if (StringUtils.isNotEmpty(parametros.getCodigo())) {
            query.setParameter("codigo", parametros.getCodigo());
		}else{
	        if (parametros.getDataCadastro() != null) {
	            query.setParameter("dataCadastro", parametros.getDataCadastro());
	        }
	        if (StringUtils.isNotEmpty(parametros.getDescricao())) {
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricao(),parametros.getTipoConsultadescricao(),StrQuerySispat.ALFA_E_NUMEROS));
			}
	        if(parametros.getId() != null){
	            query.setParameter("id", parametros.getId());
	        }
	        if (parametros.getPrecoMedio() != null) {
	            query.setParameter("precoMedio", parametros.getPrecoMedio());
	        }
	        if (StringUtils.isNotEmpty(parametros.getUnidade())) {
	            query.setParameter("unidade", parametros.getUnidade());
	        }
			if(StringUtils.isNotEmpty(parametros.getCodigoClasse())){
				query.setParameter("codClasse", parametros.getCodigoClasse());
			}
			if(parametros.getAtivo() != null){
				query.setParameter("ativo", parametros.getAtivo());
			}
		}
        return query.getResultList();
    }

	/**
	 * Code and description are alternatives, with code winning when both are given. tipoMaterial
	 * sits outside that if/else, so it combines with either. Results are sorted by ativo
	 * descending, then by description.
	 */
	@SuppressWarnings("unchecked")
	public List<Material> findByParameters(ApoioBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
        StringBuffer srtQuery = new StringBuffer();
        srtQuery.append("SELECT m FROM Material m WHERE 0 = 0 ");
        
         if (StringUtils.isNotEmpty(parametros.getCodigo())) {
			srtQuery.append(" AND m.codigo = :codigo");
		}else if (StringUtils.isNotEmpty(parametros.getDescricao())) {
			srtQuery.append(" AND UPPER(m.descricao) LIKE :descricao");
		}
        // Example: codigo "A1" with tipoMaterial set gives "m.codigo = :codigo AND m.tipoMaterial
        // = :tipo", and any description is ignored.
        if(parametros.getTipoMaterial() != null){
            srtQuery.append(" AND m.tipoMaterial = :tipo");
		}
        srtQuery.append(" ORDER BY m.ativo desc, m.descricao ");
        Query query = createQuery(srtQuery.toString(),100);
        if (StringUtils.isNotEmpty(parametros.getCodigo())) {
            query.setParameter("codigo", parametros.getCodigo());
        } else if (StringUtils.isNotEmpty(parametros.getDescricao())) {
            query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricao(),parametros.getTipoConsultaDescricao(),StrQuerySispat.ALFA_E_NUMEROS));
        }
        if(parametros.getTipoMaterial() != null){
            query.setParameter("tipo", parametros.getTipoMaterial());
		}
        
        return query.getResultList();
    }
}
