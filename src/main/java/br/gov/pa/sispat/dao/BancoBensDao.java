/*
 * Queries BancoBens entries with JPQL through the inherited createQuery. The lookups work from
 * asset ids: one entry per asset, and for a set of assets either a count of entries whose
 * avaliacaoRequisicao differs from NAO_REQUISITADA or the list of those equal to it. findExpirados
 * picks entries inserted more than three months ago and never requisitioned. findByParameters
 * builds a search whose shape depends on the DTO fields and a requisicao flag, writing the query
 * text and binding its parameters in two passes that test the same conditions.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.BancoBensBuscasDto;
import br.gov.pa.sispat.entity.BancoBens;
import br.gov.pa.sispat.util.negocio.StatusRequisicao;
import br.gov.pa.sispat.util.negocio.TipoBuscaBancoBens;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

public class BancoBensDao extends AbstractEntityNonPaginatedDao<BancoBens, Integer> implements IBancoBensDao {
	
	public BancoBensDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public BancoBensDao(EntityManager em) {
		super(em);
	}

	/**
	 * No entry and several entries for the asset both map to null.
	 */
	public BancoBens findByIdPatrimonio(Long idPatrimonio) throws SistemaException, InternalException {
		try {
			return (BancoBens) createQuery(
				"SELECT b " +
				"FROM BancoBens b " +
				"WHERE b.patrimonio.id = :idPatrimonio " )
				.setParameter("idPatrimonio", idPatrimonio)
				.getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			return null;
		}
	}
	
	/**
	 * Counts entries for the listed assets whose status is not NAO_REQUISITADA; because a
	 * comparison with null is never true, entries with a null status are counted neither here nor
	 * listed by the next method.
	 */
	public Long countForIdPatrimonioListForBaixa(List<Long> listaIdPatrimonio) throws SistemaException, InternalException {
		return (Long) createQuery(
			"SELECT COUNT(b.id) " +
			"FROM BancoBens b " +
			"WHERE b.patrimonio.id IN(:listaIdPatrimonio)" +
			"AND b.avaliacaoRequisicao <> :status " )
			.setParameter("listaIdPatrimonio", listaIdPatrimonio)
			.setParameter("status", StatusRequisicao.NAO_REQUISITADA)
			.getSingleResult();
	
	}

	/**
	 * The complement of the count above: the entries for the listed assets still marked
	 * NAO_REQUISITADA.
	 */
	public List<BancoBens> findNaoRequisitadosForIdPatrimonioListForBaixa(List<Long> listaIdPatrimonio) throws SistemaException, InternalException {
		return (List<BancoBens>) createQuery(
			"SELECT b " +
			"FROM BancoBens b " +
			"WHERE b.patrimonio.id IN(:listaIdPatrimonio)" +
			"AND b.avaliacaoRequisicao = :status " )
			.setParameter("listaIdPatrimonio", listaIdPatrimonio)
			.setParameter("status", StatusRequisicao.NAO_REQUISITADA)
			.getResultList();
	}

	/**
	 * Método que retorna os bens com a data de inserção a mais de 3 meses
	 * 
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	@SuppressWarnings("unchecked")
	public List<BancoBens> findExpirados() throws SistemaException, InternalException {

		//***********************************************************//
		//Adiciona os parametros de busca na Query
		//**********************************************************//
		Calendar dia = Calendar.getInstance();
		// Moving back three months keeps the time of day and clamps the day to the target month,
		// so a run on 31 May yields the same time on 28 or 29 February; the strict < then keeps
		// only entries inserted before that instant and still without a requisition date.
		dia.add(Calendar.MONTH, -3);
		return createQuery(
				"SELECT b " +
				"FROM BancoBens b " +
				"WHERE b.dataInsercao < :data and b.dataRequisicao IS NULL")
				.setParameter("data", dia.getTime())
				.getResultList();		

	}
	
	
	@SuppressWarnings("unchecked")
	public List<BancoBens> findByParameters(BancoBensBuscasDto parametros, Boolean requisicao) throws SistemaException, InternalException, NegocioException {

		//Cria a string para criar a Query
		StringBuffer srtQuery = new StringBuffer();

		// The always-true 0 = 0 lets each optional filter begin with AND.
		srtQuery.append(
			"SELECT b " +
			"FROM BancoBens b " +
			"WHERE 0 = 0 ");

		//***********************************************************//
		//Adiciona os parametros de busca na Query
		//**********************************************************//	
		if(parametros.getId() != null){
			// A given id overrides everything else: none of the other filters is added, not even
			// the requisicao mode, and the binding pass follows the same branch.
			srtQuery.append(" AND b = :id" );
		}else {
			if(parametros.getData() != null){
				srtQuery.append(" AND b.dataInsercao = :dataInsercao" );
			}
			if(parametros.getDataAutorizacao() != null){
				srtQuery.append(" AND b.dataAutorizacao = :dataAutorizacao" );
			}
			if(parametros.getDataRequisicao() != null){
				srtQuery.append(" AND b.dataRequisicao = :dataRequisicao" );
			}
			
			// The owner filter is used only when no search type is set; the same two-part test is
			// repeated when binding, so a change to one must be copied to the other.
			if(parametros.getEntidadeAdministrativa() != null && parametros.getTipoBuscaBancoBens() == null){
				srtQuery.append(" AND b.entidadeAdministrativa = :entidadeAdministrativa" );
			}
			if(parametros.getEntidadeAdministrativaRequisitante() != null){
				srtQuery.append(" AND b.entidadeAdministrativaRequisitante = :entidadeAdministrativaRequisitante" );
			}
			
			if(!SispatStringUtil.isEmpty(parametros.getNumeroRegistro())){
				srtQuery.append(" AND b.patrimonio.numeroRegistro = :numeroRegistro" );
			}
			
			if(!SispatStringUtil.isEmpty(parametros.getDescricao())){
				// The column is upper-cased before LIKE, and the pattern comes from
				// StrQuerySispat.filtra in the binding pass.
				srtQuery.append(" AND UPPER(b.patrimonio.bem.material.descricao) LIKE :descricao" );
			}

			// Search types map to statuses when binding: REQUISITADO to
			// StatusRequisicao.NAO_AVALIADA, NAO_REQUISITADO to NAO_REQUISITADA and AUTORIZADO to
			// AUTORIZADA.
			if(parametros.getTipoBuscaBancoBens() != null) {
				//Armazena o tipo de busca
				srtQuery.append(" AND b.avaliacaoRequisicao =  :tipoBusca" );
			}					
			
			// requisicao is unboxed here, so a null Boolean throws NullPointerException. When
			// true, the search shows other entities' entries that are either not yet requisitioned
			// or requisitioned by the user's entity; when false, it is limited to the user's own
			// entity.
			if(requisicao){
				//Na busca para o Banco de Bens exclui os bens da Entidade Administrativa do usuario
				srtQuery.append(" AND b.entidadeAdministrativa <> :entidadeAdministrativaUsuario" );
				
				//Na busca para o Banco de Bens Avaliados somente terá a inclusão dos itens N/R ou o itens q serão requisitado pela Entidade Administrativa do Usuairo				
				srtQuery.append(" AND (b.dataRequisicao IS NULL OR b.entidadeAdministrativaRequisitante = :entidadeAdministrativaUsuario )" );
			}else{
				srtQuery.append(" AND b.entidadeAdministrativa = :entidadeAdministrativaUsuario" );
			}
			
		}
		
		//***********************************************************//
		//Adiciona a ordenação dos dados
		//**********************************************************//		
		srtQuery.append(
			" ORDER BY b.dataInsercao, b.patrimonio.numeroRegistro ");

		//***********************************************************//
		//Cria a Query
		//**********************************************************//		
		Query query = createQuery(srtQuery.toString(), 100);
		
		//***********************************************************//
		//Seta os valores dos parametros da Query
		//**********************************************************//		
		
		if(parametros.getId() != null){
			query.setParameter("id", parametros.getId());
		}else{
			
			if(parametros.getData() != null){
				query.setParameter("dataInsercao", parametros.getData());
			}
			
			if(parametros.getDataAutorizacao() != null){
				query.setParameter("dataAutorizacao", parametros.getDataAutorizacao());
			}
			
			if(parametros.getDataRequisicao() != null){
				query.setParameter("dataRequisicao", parametros.getDataRequisicao());
			}
			
			if(parametros.getEntidadeAdministrativa() != null && parametros.getTipoBuscaBancoBens() == null){
				query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
			}
			
			if(parametros.getEntidadeAdministrativaRequisitante() != null){
				query.setParameter("entidadeAdministrativaRequisitante", parametros.getEntidadeAdministrativaRequisitante() );
			}
		
			if(!SispatStringUtil.isEmpty(parametros.getNumeroRegistro())){
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
			}
			
			if(!SispatStringUtil.isEmpty(parametros.getDescricao())){
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricao(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
			}
			
			//Ajustando para a Consulta de Banco de Bens Avaliados/Baixados
			//**************************************************************************************************************************************************
			//Requisitado: Traz uma lista dos bens que foram requisitados por uma outra Entidade.			
			//NAO_REQUISITADO: Traz a lista de bens que não foram requisitados para entrar para a baixa do patrimônio.
			//**************************************************************************************************************************************************
			if(parametros.getTipoBuscaBancoBens() != null){
				if(parametros.getTipoBuscaBancoBens().equals(TipoBuscaBancoBens.REQUISITADO)) {
					query.setParameter("tipoBusca", StatusRequisicao.NAO_AVALIADA );
				} 
				if(parametros.getTipoBuscaBancoBens().equals(TipoBuscaBancoBens.NAO_REQUISITADO)){
					query.setParameter("tipoBusca", StatusRequisicao.NAO_REQUISITADA );
				} 
				if(parametros.getTipoBuscaBancoBens().equals(TipoBuscaBancoBens.AUTORIZADO)) {
					query.setParameter("tipoBusca", StatusRequisicao.AUTORIZADA );
				}				
			}
			
			// Both modes put :entidadeAdministrativaUsuario in the query, so the same value is
			// bound on either branch.
			if(requisicao){
				query.setParameter("entidadeAdministrativaUsuario", parametros.getEntidadeAdministrativaUsuario() );
			}else{
				query.setParameter("entidadeAdministrativaUsuario", parametros.getEntidadeAdministrativaUsuario());
			}
			
		}
		
		//***********************************************************//
		//Retorna o resultado da Query
		//**********************************************************//		
		return query.getResultList();
	}	
	
}
