/*
 * Loads ComissaoAvaliacao records through JPQL run on the inherited createQuery. findById and
 * findByUsuario run fixed queries. findByParameters builds its query text from the filled fields
 * of an ApoioBuscasDto and then binds values under the same conditions, so the two halves must
 * stay in step, because JPA rejects setParameter for a name the query does not contain.
 * findByParameters always restricts results to the DTO's administrative entity.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.ComissaoAvaliacao;
import br.gov.pa.sispat.util.negocio.StatusComissao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class ComissaoAvaliacaoDao extends AbstractEntityNonPaginatedDao<ComissaoAvaliacao, Integer> implements IComissaoAvaliacaoDao {

	public ComissaoAvaliacaoDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public ComissaoAvaliacaoDao(EntityManager em) {
		super(em);
	}

	/**
	 * getSingleResult throws NoResultException when no row has this id, and that case becomes a
	 * null return, so callers test for null instead of catching.
	 */
	@Override
	public ComissaoAvaliacao findById(Integer id) {
		try{
			return (ComissaoAvaliacao) this.createQuery("SELECT c FROM ComissaoAvaliacao c" +
														" WHERE c.id = :id")
													.setParameter("id", id)
													.getSingleResult();
		}catch(NoResultException e){
			return null;
		}
	}
	
	/**
	 * Matches commissions whose avaliadores collection holds a member with the user's id and the
	 * user's administrative entity; an empty list means the user evaluates in none.
	 */
	public List<ComissaoAvaliacao> findByUsuario(UsuarioSispatDto usuarioSispatDto)  {
		List<ComissaoAvaliacao> comissoes = this.createQuery("SELECT c FROM ComissaoAvaliacao c INNER JOIN c.avaliadores AS av" +
																" WHERE av.id = :idUsuario AND av.entidadeAdministrativa = :entidadeAdministrativa")
														.setParameter("idUsuario", usuarioSispatDto.getId())
														.setParameter("entidadeAdministrativa", usuarioSispatDto.getEntidadeAdministrativa())
														.getResultList();
		return comissoes;
	}
	
	public List<ComissaoAvaliacao> findByParameters(ApoioBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		/** Variaveis de Trabalho */
		StringBuffer srtQuery = new StringBuffer();
		/** Montagem da Query que ira buscar as comissoes */
		srtQuery.append("SELECT DISTINCT c FROM ComissaoAvaliacao c ");
		// Always-true seed so every following filter can begin with AND without tracking which
		// clause comes first.
		srtQuery.append(" WHERE 0 = 0 ");

		srtQuery.append(" AND c.entidadeAdministrativa = :entidadeAdministrativa");
		
		/** Caso o id seja informado utiliza-o isoladamente */
		if(parametros.getId() != null){
			// When an id is given, every other filter is skipped here and in the binding block
			// below, so the id plus the entity scope alone decide the result.
			srtQuery.append(" AND c.id = :id");
		} else {
			if(parametros.getDataFim() != null){
				srtQuery.append(" AND c.dataFim = :dataFim"); 
		}
			
		if(parametros.getDataInicio() != null){
			srtQuery.append(" AND c.dataInicio = :dataInicio"); 
		}
		
		if (SispatStringUtil.isNotEmpty(parametros.getPortaria())){
			srtQuery.append(" AND c.numeroPortaria = :numeroPortaria");
		}
		
		/** Verifica se o nome foi informado */
		if(SispatStringUtil.isNotEmpty(parametros.getNome())){
			srtQuery.append(" AND UPPER(c.avaliadores) LIKE :nomeAvaliador"); 
		}
			
		/** Verifica se a matricula foi informada */
		if(SispatStringUtil.isNotEmpty(parametros.getMatricula()) && StringUtils.isNumeric(parametros.getMatricula())){
			// The matricula is checked against the patrimony evaluator's user or inside the
			// avaliadores text; the isNumeric guard keeps non-digit input out of the Long
			// conversion below.
			srtQuery.append(" AND (c.avaliadorPatrimonio.usuario.matricula = :matriculaAvaliador"); 
			srtQuery.append(" OR c.avaliadores LIKE :matriculaAvaliadorSrt )");
		}
		
		if (parametros.getStatusComissao()!= null) {
			// No parameter is bound for this filter. VALIDO keeps commissions whose period covers
			// today, both ends included; any other non-null status keeps the rest. For example, a
			// commission running from day 1 to day 31 of a month is valid on day 31 and invalid on
			// the day after.
			if (parametros.getStatusComissao().equals(StatusComissao.VALIDO)) {
				srtQuery.append(" AND c.dataFim >= current_date() AND c.dataInicio <= current_date() ");
		}else{
				srtQuery.append(" AND (c.dataFim < current_date() OR c.dataInicio > current_date()) ");
			}
		}
			
	}

		srtQuery.append(" ORDER BY c.numeroPortaria ");
		
		Query query =  this.createQuery(srtQuery.toString(), 100);
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		/** Caso o id seja informado utiliza-o isoladamente */
		if(parametros.getId() != null){
			query.setParameter("id", parametros.getId()); 
		} else {
			if(parametros.getDataFim() != null){
				query.setParameter("dataFim", parametros.getDataFim()); 
		}

			if(parametros.getDataInicio() != null){
				query.setParameter("dataInicio", parametros.getDataInicio()); 
		}	
			
		/** Verifica se o numero da portaria foi informado */
		if (SispatStringUtil.isNotEmpty(parametros.getPortaria())){
					query.setParameter("numeroPortaria", parametros.getPortaria());
				}

		/** Verifica se o nome do avaliador foi informado */
		if(SispatStringUtil.isNotEmpty(parametros.getNome())){
					query.setParameter("nomeAvaliador", StrQuerySispat.filtra(parametros.getNome(), TipoConsulta.CONTENDO, StrQuerySispat.ALFA_E_NUMEROS));
				}
				
		/** Verifica se a matricula foi informada */
		if(SispatStringUtil.isNotEmpty(parametros.getMatricula()) && StringUtils.isNumeric(parametros.getMatricula())){
					try {
						// A digit string too long for Long, such as twenty nines, passes isNumeric
						// but throws here; the search then returns an empty list instead of
						// failing.
						query.setParameter("matriculaAvaliador", new Long(parametros.getMatricula()));
					} catch (NumberFormatException e) {
						return new ArrayList<ComissaoAvaliacao>();
					}
					// Wraps the digits in matricula tags with % on both sides, so "123" becomes
					// %<matricula>123</matricula>% and does not match 1234.
					query.setParameter("matriculaAvaliadorSrt", "%<matricula>" + parametros.getMatricula() + "</matricula>%");
				}
			}
		
		return query.getResultList();
	}
}
