/*
 * Reads Movimentacao records through JPQL built on the inherited createQuery helper, with the DAO
 * built from either a persistence unit name or an existing EntityManager. The search methods build
 * the query text from optional criteria and then bind a parameter for each clause they added, so
 * the append and bind blocks in each method must test the same conditions. The lookups by registro
 * return null when nothing fits. findByTermoANDStatusRegistro counts the movements tied to one
 * term, optionally narrowed by the registro's status.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.MovimentacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

/**
  * Classe Data Access Object para consultas relacionadas à entidade Movimentacao
 **/
public class MovimentacaoDao extends AbstractEntityNonPaginatedDao<Movimentacao, Long> implements IMovimentacaoDao {

	public MovimentacaoDao(final String persistenceUnit) {
		super(persistenceUnit);
	}
	
	public MovimentacaoDao(EntityManager em){
		super(em);
	}
	
	@Override
	public Movimentacao findById(final Long id) {
		// Uses getSingleResult with no catch, so an unknown id raises NoResultException instead of
		// returning null, unlike the registro lookups below.
		final String qry = "SELECT m FROM Movimentacao m WHERE m.id = :id";
		return (Movimentacao) this.createQuery(qry).setParameter("id", id).getSingleResult();
	}
	
	@SuppressWarnings("unchecked")
	public List<Movimentacao> findByParameters(MovimentacaoDto parametros)
 			throws SistemaException, InternalException {
		
		StringBuffer srtQuery = new StringBuffer();
		// The always-true 0 = 0 lets every optional criterion be appended with a leading AND; with
		// all criteria null the query returns every movement ordered by id.
		srtQuery.append("SELECT m FROM Movimentacao m WHERE 0 = 0 ");
		
		if (parametros.getDataMovimentacao() != null) 
			srtQuery.append(" AND m.dataMovimentacao = :data");
		if(parametros.getDataAtualizacao()!=null)
			srtQuery.append(" AND m.dataAtualizacao = :dataAtualizacao");
		if(parametros.getDataRetorno()!=null)
			srtQuery.append(" AND m.dataRetono = :dataRetono");
		if(parametros.getId()!=null)
			srtQuery.append(" AND m.id = :id");
		if(parametros.getRegistro()!=null)
			srtQuery.append(" AND m.registro = :registro");
		if(parametros.getTipoMovimentacao()!=null)
			srtQuery.append(" AND m.tipo = :tipo");
		
		srtQuery.append(" ORDER BY m.id ");
		// Each parameter is bound under the same null test that added its clause; binding a name
		// absent from the query, or leaving one unbound, makes JPA fail, so both blocks must
		// change together.
		Query query = createQuery(srtQuery.toString(), -1);
		
		if (parametros.getDataMovimentacao() != null) 
			query.setParameter("data", parametros.getDataMovimentacao());
		if(parametros.getDataAtualizacao()!=null)
			query.setParameter("dataAtualizacao", parametros.getDataAtualizacao());
		if(parametros.getDataRetorno()!=null)
			query.setParameter("dataRetono", parametros.getDataRetorno());
		if(parametros.getId()!=null)
			query.setParameter("id", parametros.getId());
		if(parametros.getRegistro()!=null)
			query.setParameter("registro", parametros.getRegistro());
		if(parametros.getTipoMovimentacao()!=null)
			query.setParameter("tipo", parametros.getTipoMovimentacao());
		
		return query.getResultList();
	}
	
	public Movimentacao findBySequenciaAndRegistro(Long sequencia, Long id_registro)
			throws SistemaException, InternalException {
		try{
			// Matches on the registro id and the sequence number; both no row and more than one
			// row come back as null, so callers cannot tell those cases apart.
			return (Movimentacao) createQuery("SELECT m FROM Movimentacao m WHERE m.registro.id = :id_registro AND m.sequencia = :sequencia",1)
			.setParameter("id_registro", id_registro)
			.setParameter("sequencia", sequencia)
			.getSingleResult();
		}catch(NonUniqueResultException e){
			return null;
		}catch(NoResultException e){
			return null;
		}
		
	}
	
	public Movimentacao findUltimaMovimentacaoForRegistro(Long id)
 			throws SistemaException, InternalException {
		try{
			// Sorts the registro's movements by sequencia descending and keeps one row, so for
			// sequences 1, 2 and 3 the movement with 3 is returned; a registro with no movements
			// gives null.
			return (Movimentacao) createQuery("SELECT mov FROM Movimentacao mov WHERE mov.registro.id = :id ORDER BY mov.sequencia DESC ",-1)
			.setParameter("id", id)
			.setMaxResults(1)
			.getSingleResult();
		}catch(NoResultException e){
			return null;
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public List<Movimentacao> findByAllForManutencaoReparoParameters(ApoioBuscasDto parametros)
			throws SistemaException, InternalException {
		
		StringBuffer srtQuery = new StringBuffer();
		// Results are always limited to the searching user's administrative entity, so parametros
		// must carry a usuarioSispat with an entidadeAdministrativa.
		srtQuery.append("SELECT m FROM Movimentacao m WHERE m.registro.entidadeAdministrativa.id = :id_entidadeAdministrativa ");
		
		if(StringUtils.isNotEmpty(parametros.getNumeroTermo())){
			// The uppercased term number may match either a movement term or a maintenance/repair
			// term, so one criterion covers both kinds of document.
			srtQuery.append(" AND (m.termoMovimentacao IN (SELECT tm FROM TermoMovimentacao tm WHERE UPPER(tm.numTermo) =  :numTermo)" );
			srtQuery.append(" OR m.termoManutencaoReparo IN (SELECT tm FROM TermoManutencaoReparo tm WHERE UPPER (tm.numTermo) = :numTermo))");
		}
		if(parametros.getData() != null){
			srtQuery.append(" AND m.dataMovimentacao = :data");
		}
		
		if(StringUtils.isNotEmpty(parametros.getNumero())){
			// The uppercased number is looked up both as a patrimonio registration number and as a
			// sequencial, each within the same administrative entity.
			srtQuery.append(" AND (m.registro IN (SELECT p FROM Patrimonio p WHERE  UPPER(p.numeroRegistro) = :patrimonio AND p.entidadeAdministrativa.id = :id_entidadeAdministrativa)");

			srtQuery.append(" OR m.registro IN (SELECT s FROM Sequencial s WHERE  UPPER(s.sequencial) = :patrimonio AND s.entidadeAdministrativa.id = :id_entidadeAdministrativa))");
		}
			
		if(StringUtils.isNotEmpty(parametros.getCodigo())){
			// One value serves as an exact material code and as a LIKE pattern on the description;
			// it is bound unchanged, so the LIKE side matches partially only if the caller
			// includes wildcards.
			srtQuery.append(" AND (m.registro.bem.material.codigo = :codigo OR m.registro.bem.material.descricao LIKE :codigo)");
		}
			
		if(parametros.getTipoMovimentacao() != null){
			srtQuery.append(" AND m.tipo = :tipo");
		}
		else{
			// Without an explicit type, results are limited to the four maintenance/repair
			// movement types, which are bound as a list below.
			srtQuery.append(" AND m.tipo IN(:tiposMovimentacao )");
		}
		srtQuery.append(" ORDER BY m.dataMovimentacao DESC");
		
		Query query = this.createQuery(srtQuery.toString(), -1);
		query.setParameter("id_entidadeAdministrativa", parametros.getUsuarioSispat().getEntidadeAdministrativa().getId());
		if(StringUtils.isNotEmpty(parametros.getNumeroTermo())){
			query.setParameter("numTermo", parametros.getNumeroTermo().toUpperCase());
		}
		
		if(parametros.getData() != null){
			query.setParameter("data", parametros.getData());
		}
		if(StringUtils.isNotEmpty(parametros.getNumero())){
			query.setParameter("patrimonio", parametros.getNumero().toUpperCase());
		}
		
		if(StringUtils.isNotEmpty(parametros.getCodigo())){
			query.setParameter("codigo", parametros.getCodigo());
		}
		
		if(parametros.getTipoMovimentacao() != null){
			query.setParameter("tipo", parametros.getTipoMovimentacao());
		}
		else{
			List<TipoMovimentacao> tiposMovimentacao = new ArrayList<TipoMovimentacao>();
			tiposMovimentacao.add(TipoMovimentacao.ManutencaoReparoInterno);
			tiposMovimentacao.add(TipoMovimentacao.ManutencaoReparo);
			tiposMovimentacao.add(TipoMovimentacao.RetornoPorManutencaoReparo);
			tiposMovimentacao.add(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao);
			query.setParameter("tiposMovimentacao", tiposMovimentacao);
		}
		
		
		return query.getResultList();
	}
	
	/**
	 * Counts the movements linked to a single term, optionally only those whose registro has the
	 * given status.
	 */
	@SuppressWarnings("unchecked")
	public Long findByTermoANDStatusRegistro(Long id_termo_doacao, Long id_termo_movimentacao, Long id_termo_manutencao, StatusRegistro statusRegistro){
		try{
			StringBuffer srtQuery = new StringBuffer();        
			srtQuery.append("SELECT count(m) FROM Movimentacao m WHERE 0=0");
		
			// Only one term id is used, chosen by priority: movement term, then maintenance term,
			// then donation term. For example, movimentacao 5 with manutencao 7 filters on
			// termoMovimentacao.id = 5, and the ternary below binds the same choice.
			if(id_termo_movimentacao!=null)
				srtQuery.append(" AND m.termoMovimentacao.id = :id");
			else if(id_termo_manutencao!=null)
				srtQuery.append(" AND m.termoManutencaoReparo.id = :id");
			else 
				srtQuery.append(" AND m.termoDoacao.id = :id");
			
			if(statusRegistro!=null){
				srtQuery.append(" AND m.registro.statusRegistro = :status");
				
				// For RECOLHIDO_PARA_MANUTENCAO, the movement must also be its registro's latest
				// one, so only registros whose last movement is this one are counted.
				if(statusRegistro.equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO))
					srtQuery.append(" AND m.registro.ultimaMovimentacao.id = m.id");
			}
			
			Query query = this.createQuery(srtQuery.toString(), -1);
			
			query.setParameter("id", id_termo_movimentacao!=null
			                          ?id_termo_movimentacao
			                          :id_termo_manutencao!=null
			                          ?id_termo_manutencao
			                          :id_termo_doacao);
			
			if(statusRegistro!=null)
				query.setParameter("status", statusRegistro);
			
			return (Long) query.getSingleResult();  
		}catch(NoResultException e){
			return null;
		}
	}
		
}
