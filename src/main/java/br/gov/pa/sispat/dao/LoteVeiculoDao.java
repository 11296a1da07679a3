/*
 * Builds JPQL searches for LoteVeiculo lots, either by lot attributes plus vehicle data or by the
 * auction they belong to. Both methods append one clause per filled field of LeilaoBuscasDto, then
 * bind parameters behind identical tests. A new filter therefore needs matching edits in both
 * blocks. A non-null id overrides every other filter. Vehicle data is reached through the
 * single-valued l.veiculo path, so no join or DISTINCT is used.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.LoteVeiculo;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class LoteVeiculoDao extends AbstractEntityNonPaginatedDao<LoteVeiculo,Long> implements ILoteVeiculoDao{

    public LoteVeiculoDao(String persistenceUnit) {
        super(persistenceUnit);
    }

    public LoteVeiculoDao(EntityManager em) {
        super(em);
    }
    
	/**
	 * Besides number, location, values, buyer and auction, filters by DETRAN status, the vehicle's
	 * administrative entity, plate and chassis. Plate and chassis use exact equality. localizacao
	 * goes through LIKE with the value bound unchanged.
	 */
	@SuppressWarnings("unchecked")
	public List<LoteVeiculo> findByParameters(LeilaoBuscasDto parametros) throws SistemaException, InternalException {
        StringBuffer srtQuery = new StringBuffer();
        // WHERE 0 = 0 is always true and lets each later filter begin with AND.
        srtQuery.append("SELECT l FROM LoteVeiculo l WHERE 0 = 0 ");
        
        if (parametros.getId() != null) {
			srtQuery.append(" AND l.id = :id");
		}else{
	        if (parametros.getNumeroLote() != null) {
				srtQuery.append(" AND l.numeroLote = :numeroLote");
			}
	        if (!StringUtils.isEmpty(parametros.getLocalizacao())) {
				srtQuery.append(" AND l.localizacao LIKE :localizacao");
			}
	        if (parametros.getStatusDetran() != null) {
				srtQuery.append(" AND l.statusDetran = :statusDetran");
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
				// Each parameter name only has to agree with its own setParameter call below;
				// idLeilao here and idleilao in the material lot search are independent.
				srtQuery.append(" AND l.leilao.id = :idLeilao");
			}
			if(parametros.getEntidadeAdministrativa() != null){
				srtQuery.append(" AND l.veiculo.entidadeAdministrativa.id = :idEntidadeVeiculo");
			}
			// Plate and chassis are tested with SispatStringUtil.isNotEmpty both here and when
			// binding. Using one check on both sides keeps a value from adding a clause but
			// skipping its parameter.
			if(SispatStringUtil.isNotEmpty(parametros.getPlaca())){
				srtQuery.append(" AND l.veiculo.bem.placa = :placa");
			}
			if(SispatStringUtil.isNotEmpty(parametros.getChassi())){
				srtQuery.append(" AND l.veiculo.bem.numeroChassi = :chassi");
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
	        if (parametros.getStatusDetran() != null) {
	        	query.setParameter("statusDetran", parametros.getStatusDetran());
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
				query.setParameter("idLeilao", parametros.getLeilaoDto().getId());
			}
			if(parametros.getEntidadeAdministrativa() != null){
				query.setParameter("idEntidadeVeiculo", parametros.getEntidadeAdministrativa().getId());
			}
			if(SispatStringUtil.isNotEmpty(parametros.getPlaca())){
				query.setParameter("placa", parametros.getPlaca());
			}
			if(SispatStringUtil.isNotEmpty(parametros.getChassi())){
				query.setParameter("chassi", parametros.getChassi());
			}
		}
        return query.getResultList();
    }

	/**
	 * Follows the same flow as the material lot version, but reads entidadeAdministrativaAnterior
	 * from the lot's vehicle directly. getId() selects the auction, and when it is set the number,
	 * FISP, origin and arrematado filters are all dropped.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<LoteVeiculo> findByLeilao(LeilaoBuscasDto buscasDto) throws SistemaException, InternalException {
		
        StringBuffer srtQuery = new StringBuffer();
        srtQuery.append("SELECT l FROM LoteVeiculo l WHERE 0=0 ");
        
        if(buscasDto.getId() != null){
            srtQuery.append("AND l.leilao.id = :idLeilao ");
		}else {
			if(SispatStringUtil.isNotEmpty(buscasDto.getNumeroLeilao())){
				srtQuery.append("AND l.leilao.numeroLeilao = :numeroLeilao ");
			}
			// FISP wins over an origin entity; the IN list comes from ConfiguracoesCDU when the
			// parameter is bound.
			if(buscasDto.isFisp()){
				srtQuery.append("AND l.veiculo.entidadeAdministrativaAnterior.id IN(:entidadesAdminFISP) ");
			}else if(buscasDto.getEntidadeAdministrativaOrigem() != null){
				srtQuery.append("AND l.veiculo.entidadeAdministrativaAnterior = :entidadeAdmin ");
			}
			if(buscasDto.getArrematado() != null){
				srtQuery.append("AND l.arrematado = :arremateLote ");
			}
		}
		
		Query query = createQuery(srtQuery.toString());
        
        // The binding tests repeat the clause tests in the same branches, so every name placed in
        // the string gets exactly one value.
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
}
