/*
 * Builds JPQL searches for LoteMaterial lots from a LeilaoBuscasDto, and reads the patrimonio ids
 * linked to one lot through native SQL. Each search method first appends a WHERE clause for each
 * filled field, then binds parameters behind exactly the same tests. Any clause added without its
 * matching binding, or the reverse, makes the query fail on an unbound or unknown parameter. A
 * non-null id overrides every other filter. The patrimonios join is added only when a filter may
 * need the pat alias, and DISTINCT collapses the repeated lot rows that join produces.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.LoteMaterial;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class LoteMaterialDao extends AbstractEntityNonPaginatedDao<LoteMaterial,Long> implements ILoteMaterialDao{
	
    /**
     * Holds the EntityManager taken in either constructor; findIDResgistrosLoteById runs its
     * native query on it.
     */
    @SuppressWarnings("unused")
	private EntityManager emDao;

	public LoteMaterialDao(String persistenceUnit) {
        super(persistenceUnit);
        this.emDao = getEntityManager();
    }

    public LoteMaterialDao(EntityManager em) {
        super(em);
        this.emDao = em;
    }
    
	/**
	 * Filters by lot number, location, appraisal and sale values, buyer, auction, and material
	 * group or class; when id is set, only that lot is matched. localizacao is bound as given, so
	 * LIKE behaves as equality unless the caller includes % or _ wildcards.
	 */
	@SuppressWarnings("unchecked")
	public List<LoteMaterial> findByParameters(LeilaoBuscasDto parametros) throws SistemaException, InternalException {
        StringBuffer srtQuery = new StringBuffer();
        srtQuery.append("SELECT DISTINCT l FROM LoteMaterial l ");
		// The join is decided before the id check, so it is also added when id wins below. Being a
		// LEFT JOIN with no condition of its own, it then only widens rows that DISTINCT merges
		// back.
		if(parametros.getClasse() != null || parametros.getGrupo() != null){
			srtQuery.append(" LEFT JOIN l.patrimonios AS pat ");
		}

        // The always-true 0 = 0 lets every optional filter start with AND, whichever ones are
        // present.
        srtQuery.append("WHERE 0 = 0 ");
        
        if (parametros.getId() != null) {
			srtQuery.append(" AND l.id = :id");
		}else{
	        if (parametros.getNumeroLote() != null) {
				srtQuery.append(" AND l.numeroLote = :numeroLote");
			}
	        if (!StringUtils.isEmpty(parametros.getLocalizacao())) {
				srtQuery.append(" AND l.localizacao LIKE :localizacao");
			}
	        if (parametros.getValorAvaliacao() != null) {
				srtQuery.append(" AND l.valorAvaliacao = :valorAvaliacao");
			}
	        if (parametros.getValorArrematacao() != null) {
				srtQuery.append(" AND l.valorArrematacao = :valorArrematacao");
			}
	        if(parametros.getArrematante() != null){
	            srtQuery.append(" AND l.arrematante = :arrematante");
	        }
			if(parametros.getLeilaoDto() != null){
				srtQuery.append(" AND l.leilao.id = :idleilao");
			}
			// Group and class both walk pat.bem.material.classe. A lot qualifies if any of its
			// patrimonios matches, and appears once thanks to DISTINCT.
			if(parametros.getGrupo() != null){
				srtQuery.append(" AND pat.bem.material.classe.grupo.id = :idGrupo");
			}
			if(parametros.getClasse() != null){
				srtQuery.append(" AND pat.bem.material.classe.id = :idClasse");
			}
		}
        
        srtQuery.append(" ORDER BY l.id ");
        Query query = createQuery(srtQuery.toString(),100);
        
        if (parametros.getId() != null) {
            query.setParameter("id", parametros.getId());
		}else{
	        if (parametros.getNumeroLote() != null) {
	            query.setParameter("numeroLote", parametros.getNumeroLote());
	        }
	        if (!StringUtils.isEmpty(parametros.getLocalizacao())) {
	            query.setParameter("localizacao", parametros.getLocalizacao());
	        }
	        if (parametros.getValorAvaliacao() != null) {
	            query.setParameter("valorAvaliacao", parametros.getValorAvaliacao());
	        }
	        if (parametros.getValorArrematacao() != null) {
	            query.setParameter("valorArrematacao", parametros.getValorArrematacao());
	        }
	        if(parametros.getArrematante() != null){
	            query.setParameter("arrematante", parametros.getArrematante());
	        }
			if(parametros.getLeilaoDto() != null){
				// Only the auction's id is bound, so getLeilaoDto() must carry an id for the
				// comparison to match anything.
				query.setParameter("idleilao", parametros.getLeilaoDto().getId());
			}
			if(parametros.getClasse() != null){
				query.setParameter("idClasse", parametros.getClasse().getId());
			}
			if(parametros.getGrupo() != null){
				query.setParameter("idGrupo", parametros.getGrupo().getId());
			}
		}
        return query.getResultList();
    }

	/**
	 * Lists the lots of an auction chosen by its id or by its number. The list can be narrowed by
	 * the previous administrative entity of the lot's goods and by sold status. Here getId() names
	 * the auction, not a lot, and when it is set all other filters are skipped.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<LoteMaterial> findByLeilao(LeilaoBuscasDto buscasDto)
			throws SistemaException, InternalException {
		
        StringBuffer srtQuery = new StringBuffer();
        srtQuery.append("SELECT DISTINCT l FROM LoteMaterial l ");
		// The join is needed exactly when one of the two entity filters below can use pat.
		if(buscasDto.isFisp() || buscasDto.getEntidadeAdministrativaOrigem() != null){
            srtQuery.append("LEFT JOIN l.patrimonios AS pat ");
		}
        srtQuery.append("WHERE 0=0 ");
        
        if(buscasDto.getId() != null){
            srtQuery.append("AND l.leilao.id = :idLeilao ");
		}else {
			if(SispatStringUtil.isNotEmpty(buscasDto.getNumeroLeilao())){
				srtQuery.append("AND l.leilao.numeroLeilao = :numeroLeilao ");
			}
			// FISP takes precedence: when isFisp() is true, any origin entity in the DTO is
			// ignored. The IN list is read from ConfiguracoesCDU at bind time.
			if(buscasDto.isFisp()){
				srtQuery.append("AND pat.entidadeAdministrativaAnterior.id IN(:entidadesAdminFISP) ");
			}else if(buscasDto.getEntidadeAdministrativaOrigem() != null){
				srtQuery.append("AND pat.entidadeAdministrativaAnterior = :entidadeAdmin ");
			}
			if(buscasDto.getArrematado() != null){
				srtQuery.append("AND l.arrematado = :arremateLote ");
			}
		}
		
		Query query = createQuery(srtQuery.toString());
        
        if(buscasDto.getId() != null){
            query.setParameter("idLeilao", buscasDto.getId());
		}else{
			if(SispatStringUtil.isNotEmpty(buscasDto.getNumeroLeilao())){
				query.setParameter("numeroLeilao", buscasDto.getNumeroLeilao());
			}
			if(buscasDto.isFisp()){
				query.setParameter("entidadesAdminFISP", ConfiguracoesCDU.getInstance().getEntidadesAdminsFISP());
			}else if(buscasDto.getEntidadeAdministrativaOrigem() != null){
				query.setParameter("entidadeAdmin", buscasDto.getEntidadeAdministrativaOrigem());
			}
			if(buscasDto.getArrematado() != null){
				query.setParameter("arremateLote", buscasDto.getArrematado());
			}
		}
        return query.getResultList();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Long> findIDResgistrosLoteById(Long idLote)	throws SistemaException, InternalException {
		// The native query returns the id_patrimonio column; the loop below expects each value as
		// a BigInteger and converts it to Long. A lot with no linked patrimonios yields an empty
		// list.
		List<BigInteger> listaBig = emDao.createNativeQuery("SELECT id_patrimonio FROM sispat.lote_material_patrimonio WHERE id_lote = :idLote")
		.setParameter("idLote", idLote)
		.getResultList();
		
		List<Long> listLong = new ArrayList<Long>();
		for (BigInteger bigInteger : listaBig) {
			listLong.add(bigInteger.longValue());
		}
		return listLong;
	} 
	
	
}
