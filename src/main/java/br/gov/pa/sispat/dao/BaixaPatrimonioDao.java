/*
 * Queries BaixaPatrimonio records with JPQL through the inherited createQuery: the disposal of one
 * asset, a search filtered by administrative entity with optional registration number, material
 * code, material description and disposal term, and a report list of disposed goods in a date
 * range built as BensBaixadosDto rows. The search method assembles the query text and binds the
 * parameters in two passes that test the same conditions.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.relatorio.BensBaixadosDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class BaixaPatrimonioDao extends AbstractEntityNonPaginatedDao<BaixaPatrimonio, Long> implements IBaixaPatrimonioDao {
	
	public BaixaPatrimonioDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public BaixaPatrimonioDao(EntityManager em) {
		super(em);
	}
	
	//******************************************************************//
			//Métodos de BUSCA
	//******************************************************************//
	
	/**
	 * Método para buscar a baixa do patrimônio pelo id do patrimônio
	 * @param idPatrimonio
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	public BaixaPatrimonio findByPatrimonioId(Long idPatrimonio) throws SistemaException, InternalException {
		// Both no row and several rows for the asset give null, so a caller cannot tell a missing
		// disposal from duplicate ones.
		try {
			return (BaixaPatrimonio) (createQuery(
				"SELECT bp " +
				"FROM BaixaPatrimonio bp " +
				"WHERE bp.patrimonio.id = :idPatrimonio")
				.setParameter("idPatrimonio", idPatrimonio)
				.getSingleResult());
		} catch (NonUniqueResultException e) {
			return null;
		} catch (NoResultException e) {
			return null;
		}
	}

	public List<BaixaPatrimonio> findByParameters(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		
		StringBuffer srtQuery = new StringBuffer();
		
		srtQuery.append("SELECT bp " );
		srtQuery.append("FROM BaixaPatrimonio bp" );
		
		// The entity filter is always present and always bound below, unlike the optional filters
		// that follow.
		srtQuery.append(" WHERE bp.entidadeAdministrativa = :entidadeAdministrativa");

		// StringUtils.isEmpty treats only null and "" as absent, so a string of spaces still adds
		// the filter; each condition here must match its binding further down or a named parameter
		// is left unbound or unknown.
		if( ! StringUtils.isEmpty(parametros.getNumeroRegistro()) ) {
			srtQuery.append(" AND bp.patrimonio.numeroRegistro = :numeroRegistro");
		}

		if( !StringUtils.isEmpty( parametros.getCodigoMaterial() )) {
			srtQuery.append(" AND bp.patrimonio.bem.material.codigo = :codigo");
		}
		if( !StringUtils.isEmpty( parametros.getDescricaoMaterial() )) {
			// The LIKE pattern is not the raw text: it is the description passed through
			// StrQuerySispat.filtra with the chosen search type and ALFA_E_NUMEROS, bound below.
			srtQuery.append(" AND bp.patrimonio.bem.material.descricao LIKE :descricaoMaterial");
		}
		
		// Only a non-null term DTO adds this filter, and it is matched on the DTO's id.
		if( parametros.getTermoBaixaDto() != null) {
			srtQuery.append(" AND bp.termoBaixa.id = :termoBaixa");
		}
		
		srtQuery.append(" ORDER BY bp.id ");
		
		Query query = createQuery(srtQuery.toString(), 50);		
				
		//******************************************************************//
		//Seta os parametros da query
		//******************************************************************//
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		
		if( !StringUtils.isEmpty( parametros.getNumeroRegistro() ) ) {
			query.setParameter("numeroRegistro", parametros.getNumeroRegistro());				
		}
		
		if( !StringUtils.isEmpty( parametros.getCodigoMaterial() ) ) {
			query.setParameter("codigo", parametros.getCodigoMaterial());				
		}
		
		if( !StringUtils.isEmpty( parametros.getDescricaoMaterial() ) ) {
			query.setParameter("descricaoMaterial", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));				
		}
		
		if( parametros.getTermoBaixaDto() != null ) {
			query.setParameter("termoBaixa", parametros.getTermoBaixaDto().getId());				
		}
		
		return query.getResultList();
	}

	/**
	 * Retorna lista de bens baixados em um determinado periodo.
	 * 
	 * @param entidadeAdministrativa {@link EntidadeAdministrativa}
	 * @param datInicio
	 * @param dataFim
	 * @return lista de {@link BensBaixadosDto}
	 * @throws SistemaException
	 * @throws InternalException
	 */
	@SuppressWarnings("unchecked")
	public List<BensBaixadosDto> findBensBaixadoBy(EntidadeAdministrativa entidadeAdministrativa, Date datInicio, Date dataFim) throws SistemaException, InternalException {
		StringBuffer srtQuery = new StringBuffer();

		// A constructor expression builds one BensBaixadosDto per matching row inside the query,
		// so no entities are returned; the inner JOIN b.termoBaixa drops disposals without a term,
		// and BETWEEN includes both bounds, so disposals on datInicio or dataFim are kept.
		srtQuery.append( 
				"SELECT new br.gov.pa.sispat.dto.relatorio.BensBaixadosDto( p , p.bem.material , b.motivoBaixa , b.termoBaixa , " +
						"b.termoBaixa.dtTermo , b.data, b.entidadeAdministrativa.orgao )  " +
				"FROM BaixaPatrimonio b, Patrimonio p JOIN b.termoBaixa " +
				"WHERE b.entidadeAdministrativa.id = :id "	 + 
				" AND DATE(b.data) BETWEEN :datInicio AND :dataFim " + 				
				" AND p.id = b.id");
				
		
		Query query = this.createQuery(srtQuery.toString(), -1);
	
		query.setParameter("datInicio", datInicio ).setParameter("dataFim", dataFim);
		// getId() is called on the argument, so a null entidadeAdministrativa throws
		// NullPointerException before the query runs.
		query.setParameter("id", entidadeAdministrativa.getId());

		return query.getResultList();	
		
	}

}
