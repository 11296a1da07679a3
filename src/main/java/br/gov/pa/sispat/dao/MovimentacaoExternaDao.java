/*
 * Creates and searches MovimentacaoExterna records, which carry origin and destination
 * administrative entities, through JPQL built on the inherited createQuery helper. Creation stamps
 * the EXTERNA inheritance type before handing off to the superclass. Each finder serves one flow:
 * general search, return from cession or loan, return from maintenance/repair, donation and reuse.
 * Each finder builds its query from optional ApoioBuscasDto filters and then binds parameters
 * under the same conditions, so the two halves of a method must be edited together. In four of the
 * five finders a term number, when given, overrides the date, number and code filters, and a
 * patrimonio number overrides a code.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.nucleopa.entity.TipoAdministracao;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.util.negocio.TipoHerancaMovimentacao;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.apache.commons.lang.StringUtils;

/**
  * Classe Data Access Object para consultas relacionadas à entidade MovimentacaoExterna
 **/
public class MovimentacaoExternaDao extends AbstractEntityNonPaginatedDao<MovimentacaoExterna, Long> implements IMovimentacaoExternaDao {

	public MovimentacaoExternaDao(final String persistenceUnit) {
		super(persistenceUnit);
	}
	

	public MovimentacaoExternaDao(EntityManager em) {
		super(em);
	}


	@Override
	public MovimentacaoExterna create(MovimentacaoExterna movimentacao) {
		// Sets the inheritance marker before persisting, so every external movement created
		// through this DAO is stored as EXTERNA whatever the caller had set.
		movimentacao.setTipoHerancaMovimentacao(TipoHerancaMovimentacao.EXTERNA);
		return super.create(movimentacao);
	}
	
	@SuppressWarnings("unchecked")
	public List<MovimentacaoExterna> findByParameters(ApoioBuscasDto parametros)
 			throws SistemaException, InternalException {
		
		StringBuffer srtQuery = new StringBuffer();
 		// LEFT JOIN FETCH loads each result's registro in the same query; the 0 = 0 placeholder
 		// lets every later clause start with AND.
 		srtQuery.append("SELECT m FROM MovimentacaoExterna m LEFT JOIN FETCH m.registro WHERE 0 = 0 ");
 		
 		// A term number short-circuits the other filters: when it is present, the date, patrimonio
 		// number and material code are ignored, and the number is compared in upper case.
 		if(StringUtils.isNotEmpty(parametros.getNumeroTermo())){
 			srtQuery.append(" AND UPPER(m.termoMovimentacao.numTermo) = :numTermo");
 		}
 		else{
 		
 			if (parametros.getData() != null) 
 				srtQuery.append(" AND m.dataMovimentacao = :data");
 			// The patrimonio number takes precedence over the material code, so when both are
 			// filled only the number is applied.
 			if(StringUtils.isNotEmpty(parametros.getNumero()))
				srtQuery.append(" AND m.registro.id IN (SELECT p.id FROM Patrimonio p WHERE  UPPER(p.numeroRegistro) = :patrimonio)");
 			else if(StringUtils.isNotEmpty(parametros.getCodigo()))
				srtQuery.append(" AND m.registro.bem.material.codigo = :codigo");
 		}
		
 		// Whatever else is chosen, results stay within the administrative entity that owns the
 		// registro, taken from the user's entidadeAdministrativa.
 		srtQuery.append(" AND m.registro.entidadeAdministrativa.id = :id_entidadeAdministrativa");
 		
 		
		if(parametros.getTipoMovimentacao() != null){
			srtQuery.append(" AND m.tipo = :tipo");
		}
		else{
			srtQuery.append(" AND m.tipo IN(:tiposMovimentacao )");
		}
		
		Query query = createQuery(srtQuery.toString(), 100);
		
 		if(StringUtils.isNotEmpty(parametros.getNumeroTermo())){
 			query.setParameter("numTermo", parametros.getNumeroTermo().toUpperCase());
 		}
 		else{
 			if (parametros.getData() != null) 
 				query.setParameter("data", parametros.getData(), TemporalType.DATE);
			if(StringUtils.isNotEmpty(parametros.getNumero()))
	 			query.setParameter("patrimonio", parametros.getNumero().toUpperCase());
	 		else if(StringUtils.isNotEmpty(parametros.getCodigo()))
				query.setParameter("codigo", parametros.getCodigo());
 		}
		// Bound outside the term branch because the entity clause is appended unconditionally.
		query.setParameter("id_entidadeAdministrativa", parametros.getUsuarioSispat().getEntidadeAdministrativa().getId());
		
		if(parametros.getTipoMovimentacao() != null){
			query.setParameter("tipo", parametros.getTipoMovimentacao());
		}
		else{
			// Without an explicit type, the search covers TransferenciaExterna, Cessao and
			// EmprestimoExterno.
			List<TipoMovimentacao> tiposMovimentacao = new ArrayList<TipoMovimentacao>();
			tiposMovimentacao.add(TipoMovimentacao.TransferenciaExterna );
			tiposMovimentacao.add(TipoMovimentacao.Cessao);
			tiposMovimentacao.add(TipoMovimentacao.EmprestimoExterno);
			query.setParameter("tiposMovimentacao", tiposMovimentacao);
		}
		
		return query.getResultList();
 	}
	
	@SuppressWarnings("unchecked")
	public List<MovimentacaoExterna> findForRetornoCessaoAndEmprestimo(ApoioBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT m FROM MovimentacaoExterna m WHERE 0 = 0 ");
		
		if(parametros.getData() != null){
			srtQuery.append(" AND m.dataMovimentacao = :data");
		}
		
		if(StringUtils.isNotEmpty(parametros.getCodigo())){
			// The single search text is bound twice: as codigo, filtered with INICIANDO and
			// APENAS_MINUSCULAS, and as descricao, filtered with CONTENDO and ALFA_E_NUMEROS, so
			// one input can hit either the code or the description.
			srtQuery.append(" AND (m.registro.bem.material.codigo LIKE :codigo OR m.registro.bem.material.descricao LIKE :descricao )");
		}
		// The origin entity here is the one set directly on parametros, bound below from
		// getEntidadeAdministrativa, not the one reached through usuarioSispat.
		srtQuery.append(" AND m.entidadeAdministrativaOrigem.id = :id_entidadeAdministrativaDoUsuario ");
		if(parametros.getTipoMovimentacao()!=null)
			srtQuery.append(" AND m.tipo= :tipo ");
		else
			if(parametros.getUsuarioSispat().getEntidadeAdministrativa().getOrgao().getTipoAdministracao().equals(TipoAdministracao.INDIRETA))
				srtQuery.append(" AND m.tipo = br.gov.pa.sispat.entity.TipoMovimentacao.RetornoPorCessao ");
			else
				srtQuery.append(" AND m.tipo IN (br.gov.pa.sispat.entity.TipoMovimentacao.RetornoPorCessao,br.gov.pa.sispat.entity.TipoMovimentacao.RetornoEmprestimo) ");
		srtQuery.append(" ORDER BY m.id ");
		
		Query query = createQuery(srtQuery.toString(), -1);
		
		if(parametros.getData() != null){
			query.setParameter("data", parametros.getData());
		}
		
		if(StringUtils.isNotEmpty(parametros.getCodigo())){
			query.setParameter("codigo", StrQuerySispat.filtra(parametros.getCodigo(), TipoConsulta.INICIANDO, StrQuerySispat.APENAS_MINUSCULAS));
			query.setParameter("descricao", StrQuerySispat.filtra(parametros.getCodigo(), TipoConsulta.CONTENDO, StrQuerySispat.ALFA_E_NUMEROS));
		}
		query.setParameter("id_entidadeAdministrativaDoUsuario", parametros.getEntidadeAdministrativa().getId());
		if(parametros.getTipoMovimentacao()!=null)
			query.setParameter("tipo", parametros.getTipoMovimentacao());
		return query.getResultList();
	}	
	
	@SuppressWarnings("unchecked")
	public List<MovimentacaoExterna> findForRetornoManutencaoReparo(ApoioBuscasDto parametros) throws SistemaException, InternalException {
		
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT m FROM MovimentacaoExterna m LEFT JOIN FETCH m.registro WHERE 0 = 0 ");
		
		if(StringUtils.isNotEmpty(parametros.getNumeroTermo())){
			// The term number and the patrimonio number are bound as passed, without UPPER, unlike
			// the other finders in this class.
			srtQuery.append(" AND m.termoManutencaoReparo.numTermo = :numTermo");
		}
		else{
			if(parametros.getData() != null){
				srtQuery.append(" AND m.dataMovimentacao = :data");
			}
			if(StringUtils.isNotEmpty(parametros.getNumero())){
				srtQuery.append(" AND m.registro = (SELECT p FROM Patrimonio p WHERE  p.numeroRegistro = :patrimonio)");
			}
			else if(StringUtils.isNotEmpty(parametros.getCodigo())){
				srtQuery.append(" AND m.registro.bem.material.codigo = :codigo");
			}
		}
		srtQuery.append(" AND m.entidadeAdministrativaOrigem.id = :id_entidadeAdministrativaDoUsuario ");
		// The type is fixed to RetornoPorManutencaoReparo and bound as a parameter below rather
		// than written into the query; the origin is the user's entity.
		srtQuery.append(" AND m.tipo = :retornoPorManutencaoReparo ");
		srtQuery.append(" ORDER BY m.id ");
		
		Query query = createQuery(srtQuery.toString(), -1);
		
		if(StringUtils.isNotEmpty(parametros.getNumeroTermo())){
			query.setParameter("numTermo", parametros.getNumeroTermo());
		}
		else{
			if(parametros.getData() != null){
				query.setParameter("data", parametros.getData());
			}
			if(StringUtils.isNotEmpty(parametros.getNumero())){
				query.setParameter("patrimonio", parametros.getNumero());
			}
			else if(StringUtils.isNotEmpty(parametros.getCodigo())){
				query.setParameter("codigo", parametros.getCodigo());
			}
		}
		query.setParameter("id_entidadeAdministrativaDoUsuario", parametros.getUsuarioSispat().getEntidadeAdministrativa().getId());
		query.setParameter("retornoPorManutencaoReparo", TipoMovimentacao.RetornoPorManutencaoReparo);
		return query.getResultList();
	}
	


	@SuppressWarnings("unchecked")
	public List<MovimentacaoExterna> findForDoacao(ApoioBuscasDto parametros)
			throws SistemaException, InternalException, NegocioException {
		StringBuffer srtQuery = new StringBuffer();
 		srtQuery.append("SELECT m FROM MovimentacaoExterna m LEFT JOIN FETCH m.registro WHERE 0 = 0 ");
 		
 		if(StringUtils.isNotEmpty(parametros.getNumeroTermo())){
 			// Donation searches match the term through termoDoacao.numeroTermo, while the other
 			// finders use numTermo of the movement or maintenance term.
 			srtQuery.append(" AND UPPER(m.termoDoacao.numeroTermo) = :numTermo");
 		}
 		else{
 		
 			if (parametros.getData() != null) 
 				srtQuery.append(" AND m.dataMovimentacao = :data");
 			if(StringUtils.isNotEmpty(parametros.getNumero())){
 				srtQuery.append(" AND m.registro IN (SELECT p FROM Patrimonio p WHERE  UPPER(p.numeroRegistro) = :patrimonio)");
 			}			else if(StringUtils.isNotEmpty(parametros.getCodigo()))
				srtQuery.append(" AND (m.registro.bem.material.codigo = :codigo OR m.registro.bem.material.descricao LIKE :descricao )");
 		}
		
 		srtQuery.append(" AND m.entidadeAdministrativaOrigem.id = :id_entidadeAdministrativaDoUsuario ");
 		srtQuery.append(" AND m.tipo = br.gov.pa.sispat.entity.TipoMovimentacao.Doacao");
 		// Ordering by termoDoacao.numeroTermo groups the results by donation term, with the newest
 		// movement first within each term.
 		srtQuery.append(" ORDER BY m.termoDoacao.numeroTermo , m.dataMovimentacao DESC ");
 		
		Query query = createQuery(srtQuery.toString(), -1);
		
 		if(StringUtils.isNotEmpty(parametros.getNumeroTermo())){
 			query.setParameter("numTermo", parametros.getNumeroTermo().toUpperCase());
 		}
 		else{
 			if (parametros.getData() != null) 
 				query.setParameter("data", parametros.getData());
			if(StringUtils.isNotEmpty(parametros.getNumero())){
	 			query.setParameter("patrimonio", parametros.getNumero().toUpperCase());
			}
	 		else if(StringUtils.isNotEmpty(parametros.getCodigo())){
				query.setParameter("codigo", parametros.getCodigo());
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getCodigo(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
	 		}
 		}
		query.setParameter("id_entidadeAdministrativaDoUsuario", parametros.getUsuarioSispat().getEntidadeAdministrativa().getId());
 		
        return query.getResultList();
	}
	
	@SuppressWarnings("unchecked")
	public List<MovimentacaoExterna> findForReaproveitamento(ApoioBuscasDto parametros)throws SistemaException, InternalException, NegocioException {
		
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT m FROM MovimentacaoExterna m WHERE 0 = 0 ");
		
 		if(StringUtils.isNotEmpty(parametros.getNumeroTermo())){
 			srtQuery.append(" AND UPPER(m.termoMovimentacao.numTermo) = :numTermo");
 		}
 		else{
 		
 			if (parametros.getData() != null) 
 				srtQuery.append(" AND m.dataMovimentacao = :data");
 			if(StringUtils.isNotEmpty(parametros.getNumero()))
				srtQuery.append(" AND m.registro.id IN (SELECT p.id FROM Patrimonio p WHERE  UPPER(p.numeroRegistro) = :patrimonio)");
 			else if(StringUtils.isNotEmpty(parametros.getDescricao())){
				srtQuery.append(" AND (m.registro.bem.material.codigo LIKE :codigo OR m.registro.bem.material.descricao LIKE :descricao )");
 			}
 		}
		
		// The destination filter is optional and bound only when a destination entity is supplied,
		// while the origin is always the user's entity.
		if(parametros.getEntidadeAdministrativaDestino()!=null)
			srtQuery.append(" AND m.entidadeAdministrativaDestino.id = :id_entidadeAdministrativaDestino ");
		srtQuery.append(" AND m.entidadeAdministrativaOrigem.id = :id_entidadeAdministrativaDoUsuario ");
		
		// Only Reaproveitamento movements are returned, selected by an enum literal in the JPQL.
		srtQuery.append(" AND m.tipo = br.gov.pa.sispat.entity.TipoMovimentacao.Reaproveitamento");
		
		srtQuery.append(" ORDER BY m.id ");
		
		Query query = createQuery(srtQuery.toString(), -1);
		
 		if(StringUtils.isNotEmpty(parametros.getNumeroTermo())){
 			query.setParameter("numTermo", parametros.getNumeroTermo().toUpperCase());
 		}else{ 	
 			if (parametros.getData() != null) 
 				query.setParameter("data", parametros.getData());
 			if(StringUtils.isNotEmpty(parametros.getNumero())){
	 			query.setParameter("patrimonio", parametros.getNumero().toUpperCase());
 			}
	 		else if(StringUtils.isNotEmpty(parametros.getDescricao())){
				query.setParameter("codigo", StrQuerySispat.filtra(parametros.getDescricao(), parametros.getTipoConsultaDescricao(), StrQuerySispat.APENAS_MINUSCULAS));
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricao(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
		 	}
		}
		if(parametros.getEntidadeAdministrativaDestino()!=null)
			query.setParameter("id_entidadeAdministrativaDestino", parametros.getEntidadeAdministrativaDestino().getId());
		query.setParameter("id_entidadeAdministrativaDoUsuario", parametros.getUsuarioSispat().getEntidadeAdministrativa().getId());
		
		return query.getResultList();
	}
	
}
