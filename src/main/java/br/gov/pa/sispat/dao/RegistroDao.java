/*
 * Builds and runs JPQL searches over Registro and its Patrimonio and Sequencial subtypes, one
 * method per stage of an asset's life. The stages are lookup by number or bem, advanced listing,
 * inservible evaluation and requisition, internal and external movement, repair, return, donation,
 * write-off and incorporation. Most searches take a RegistroBuscasDto and work in two passes: they
 * first append a WHERE fragment for each filled field, then bind a parameter for each fragment.
 * Each append test must therefore be mirrored by an identical binding test. Single-row lookups
 * turn ambiguous results into null, and list searches return the query's result list directly.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.negocio.TipoHerancaRegistro;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.pa.sispat.util.query.StringFiltroSispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.apache.commons.lang.StringUtils;

/**
 * DAO for Registro entities keyed by Long; every query goes through the inherited createQuery, and
 * methods that select from Patrimonio or Sequencial return lists of that subtype.
 */
public class RegistroDao extends AbstractEntityNonPaginatedDao<Registro, Long> implements IRegistroDao {

	/**
	 * Passes the persistence unit name to the inherited base, which owns the entity manager used
	 * by every query below.
	 */
	public RegistroDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	/**
	 * Passes an entity manager the caller already holds to the base instead of a persistence unit
	 * name.
	 */
	public RegistroDao(EntityManager em) {
		super(em);
	}
	
	@Override
	public Registro create(Registro registro)
	{
		// The inheritance tag is stamped before delegating to the base create, so the row is
		// written with it. A Patrimonio gets PATRIMONIO, a Sequencial gets SEQUENCIAL, and any
		// other Registro keeps whatever tag it already carries.
		if(registro instanceof Patrimonio)
			registro.setTipoHerancaRegistro(TipoHerancaRegistro.PATRIMONIO);
		else if(registro instanceof Sequencial)
			registro.setTipoHerancaRegistro(TipoHerancaRegistro.SEQUENCIAL);
		
		return super.create(registro);
	}
	
	@Override
	public Registro findById(Long id)
	{
		// Loads by id through a JPQL query. Only NonUniqueResultException is turned into null
		// here; any other exception thrown by getSingleResult goes on to the caller.
		try {
			return (Registro) this.createQuery("SELECT r FROM Registro r WHERE r.id = :id")
					.setParameter("id", id)
					.getSingleResult();
		} catch (NonUniqueResultException e) {
			return null;
		}
	}
	
	/**
	 * Finds one registro of the given entity whose numeroRegistro or sequencial equals rp, so one
	 * string can match either numbering; ativosOnly adds a Situacao.ATIVO filter. No match and
	 * several matches both return null, so a caller cannot tell them apart.
	 */
	public Registro findByRP(String rp, EntidadeAdministrativa entidadeAdministrativa, boolean ativosOnly)
			throws SistemaException, InternalException {
		try {
			StringBuffer strQuery = new StringBuffer("SELECT r FROM Registro r WHERE r.entidadeAdministrativa = :entidadeAdministrativa AND (r.numeroRegistro = :numeroRegistro OR r.sequencial = :numeroRegistro)");
			// The ativo fragment and its binding below are guarded by the same flag. Appending one
			// without the other makes the query fail on an unbound or unknown named parameter.
			if (ativosOnly) strQuery.append("AND r.ativo = :ativo");
			Query query = this.createQuery(strQuery.toString());
			query.setParameter("numeroRegistro", rp);
			query.setParameter("entidadeAdministrativa", entidadeAdministrativa);
			if (ativosOnly) query.setParameter("ativo", Situacao.ATIVO);
			return (Registro) query.getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			return null;
		}
		
	}
	
	/**
	 * Counts Patrimonio rows with this numeroRegistro in the entity; Sequencial rows are not
	 * counted. COUNT yields a Long: 0 means the number is unused, and 2 or more means it already
	 * occurs more than once.
	 */
	public Long existeNumeroRegistro(String patrimonio, EntidadeAdministrativa entidadeAdministrativa)
	{
		return (Long) this
		.createQuery("SELECT COUNT(p) FROM Patrimonio p WHERE p.numeroRegistro=:num AND p.entidadeAdministrativa = :entidadeAdministrativa ")
		.setParameter("num",patrimonio)
		.setParameter("entidadeAdministrativa",entidadeAdministrativa)
		.getSingleResult();
	}
	
	/**
	 * Advanced search over registros located in units of the given entity. The WHERE text is built
	 * first and the values are bound in a second pass. Each optional fragment has a setParameter
	 * further down guarded by the same test, and adding a filter means touching both places.
	 */
	public List<Registro> findByParameters(RegistroBuscasDto parametros)
			throws SistemaException, InternalException, NegocioException
			 {
		
		// The locacoes join exists only when a lease contract number is given, because only the
		// lease branch of the contract condition refers to alias l. The donation number takes
		// precedence in both passes. Example: when both contract numbers are filled, the join is
		// still added, but :numeroContrato is compared with r.bem.doacao.numeroContrato and bound
		// to the donation number.
		StringBuffer srtQuery = new StringBuffer("SELECT r FROM Registro r ");
		if(SispatStringUtil.isNotEmpty(parametros.getNumeroContratoLocacao()))
			srtQuery.append("LEFT JOIN r.bem.locacoes AS l ");
		
		// Inservible mode needs the last movement as an inner-joined alias, which the
		// movimentacao.tipo condition uses later. In this mode, registros that have no last
		// movement drop out of the result.
		if(parametros.getInservivel() == TipoBoleano.VERDADEIRO)
		{
			srtQuery.append("INNER JOIN r.ultimaMovimentacao AS movimentacao ");
		}
		
		// :ativo is always present in the query. Its value is bound near the end and is
		// Situacao.ATIVO when the caller leaves ativo null, so by default only active registros
		// are listed.
		srtQuery.append("WHERE r.unidadeLocalizacao.entidadeAdministrativa = :entidadeAdministrativa AND r.ativo = :ativo ");
		
		// Sequencial takes precedence over numeroRegistro: when both are filled only the
		// sequencial is compared, and the binding pass uses the same else-if order.
		if (StringUtils.isNotEmpty(parametros.getSequencial())) {
			srtQuery.append(" AND r.sequencial = :sequencial");
		} else if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
			srtQuery.append(" AND r.numeroRegistro = :numeroRegistro");
		}
		// The column is upper-cased and compared with LIKE against the pattern that
		// StrQuerySispat.filtra builds from the description, the caller's consultation type and
		// ALFA_E_NUMEROS.
		if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
			srtQuery.append(" AND UPPER(r.bem.material.descricao) LIKE :descricao");
		}
		
		if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
			srtQuery.append(" AND r.bem.material.codigo = :cod");
		}
		
		//Unidade localizacao
		if(parametros.getUnidadeLocalizacao() != null)//verifica se a unidade foi selecionada
			srtQuery.append(" AND r.unidadeLocalizacao = :unidade ");		
		
			//Adiciona as condições na pesquisa de acordo com o campo do formulário para pesquisa avançada 

			if(SispatStringUtil.isNotEmpty(parametros.getNumeroLicitacao()))
				srtQuery.append(" AND r.bem.compra.numeroLicitacao = :numeroLicitacao ");
			
			// The purchase fields (bid, invoice and commitment numbers) each add an exact match on
			// r.bem.compra, and any combination of them may be present.
			if(SispatStringUtil.isNotEmpty(parametros.getNumeroNotaFiscal()))
				srtQuery.append(" AND r.bem.compra.numeroNotaFiscal = :numeroNotaFiscal ");
			
			if(SispatStringUtil.isNotEmpty(parametros.getNumeroEmpenho()))
				srtQuery.append(" AND r.bem.compra.numeroEmpenho = :numeroEmpenho ");
		
			//tipo origem patrimonio
			if(SispatStringUtil.isNotEmpty(parametros.getNumeroContratoDoacao()))
				srtQuery.append(" AND r.bem.doacao.numeroContrato = :numeroContrato ");
			else if(SispatStringUtil.isNotEmpty(parametros.getNumeroContratoLocacao()))
				srtQuery.append(" AND l.numeroContrato = :numeroContrato ");
		
			// The cessão document number, receipt date and return date each narrow the search
			// through the bem's cessão. The dates are bound with TemporalType.DATE further down.
			if(SispatStringUtil.isNotEmpty(parametros.getNumero()))
				srtQuery.append(" AND r.bem.cessao.documento.numero = :numeroDocumentoCessao ");
			
			if(parametros.getDataRecebimento() != null)
				srtQuery.append(" AND r.bem.cessao.dataRecebimento = :dataRecebimento ");
			
			if(parametros.getDataRetorno() != null)
				srtQuery.append(" AND r.bem.cessao.dataRetorno = :dataRetorno ");
			
			if(SispatStringUtil.isNotEmpty(parametros.getNumeroRecibo()))
				srtQuery.append(" AND r.bem.producaoPropria.numeroRecibo = :numeroRecibo ");
			
			// The origin type compares r.tipoOrigemOrgao directly and is bound only when it is
			// non-null, matching this guard.
			if (parametros.getTipoOrigemOrgao() != null)
				srtQuery.append(" AND r.tipoOrigemOrgao = :tipoOrigemOrgao");
			
			
			/**
			 * Pesquisa por status do registro
			 */
			if (parametros.getStatusRegistro()!=null)
				srtQuery.append(" AND r.statusRegistro = :statusRegistro ");
			
			/**
			 * Se a pesquisa realizada for para bens da modalidade de pesquisa de inservíveis não disponíveis para os usuários
			 * deve-se incluir uma condição adicional a todas as anteriories que se refere á realizar a validação se o bem atende
			 * aos critérios da modalidade de pesquisa;
			 * Ou seja, a condição abaixo é adicionada somente se for realizar a pesquisa de bens em situação de inservibilidade.
			 */
			if(parametros.getInservivel() == TipoBoleano.VERDADEIRO)
			{
				//verifica se o registro encontra-se em uma situação de inservibilidade
				srtQuery.append(" AND r.ultimaOcorrencia.tipo IN(:tipoOC_AE,:tipoOC_IRREC,:tipoOC_REC,:tipoOC_OC)");
				//verifica se o registro está em uma situação de bem recolhido
				srtQuery.append(" AND movimentacao.tipo = :tipoUltimaMovimentacao");
				//verifica se o registro ainda nao foi avaliaco
				srtQuery.append(" AND r.avaliacaoPatrimonio IS EMPTY");
			}
			
			// Ordered by numeroRegistro, with ties broken by sequencial.
			srtQuery.append(" ORDER BY r.numeroRegistro, r.sequencial ");

		// createQuery receives 100 as its second argument here. Other searches in this class pass
		// -1 or the value read from ConfiguracoesCDU in the same position.
		Query query = this.createQuery(srtQuery.toString(), 100);
		
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		
		// Binding mirrors the else-if above. Binding both numbers would raise an error, because
		// only one of the two names exists in the query text.
		if (StringUtils.isNotEmpty(parametros.getSequencial())) {
			query.setParameter("sequencial", parametros.getSequencial());
		} else if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
			query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
		}
		
		// This test is written as !isEmpty, which equals the isNotEmpty test used when the LIKE
		// fragment was appended, so the two passes stay in step.
		if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
			query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
		}
		
		if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
			query.setParameter("cod", parametros.getCodigoMaterial());
		}
		
		if(parametros.getUnidadeLocalizacao() != null) //verifica se a unidade foi selecionada
			query.setParameter("unidade", parametros.getUnidadeLocalizacao() );		
		
		//Adiciona os valores das condições da pesquisa avançada
		if(SispatStringUtil.isNotEmpty(parametros.getNumeroLicitacao()))
			query.setParameter("numeroLicitacao", parametros.getNumeroLicitacao());
		
		if(SispatStringUtil.isNotEmpty(parametros.getNumeroNotaFiscal()))
			query.setParameter("numeroNotaFiscal", parametros.getNumeroNotaFiscal());
		
		if(SispatStringUtil.isNotEmpty(parametros.getNumeroEmpenho()))
			query.setParameter("numeroEmpenho", parametros.getNumeroEmpenho());
		
		//tipo origem patrimonio
		if(parametros.getTipoOrigemOrgao() != null)
			query.setParameter("tipoOrigemOrgao", parametros.getTipoOrigemOrgao());
		
		/**
		 * Configura o Nº do contrato de acordo com o tipo de origem (locação ou doação)
		 */
		if(SispatStringUtil.isNotEmpty(parametros.getNumeroContratoDoacao()))
			query.setParameter("numeroContrato", parametros.getNumeroContratoDoacao());
		else if(SispatStringUtil.isNotEmpty(parametros.getNumeroContratoLocacao()))
			query.setParameter("numeroContrato", parametros.getNumeroContratoLocacao());
		
		if(SispatStringUtil.isNotEmpty(parametros.getNumero()))
			query.setParameter("numeroDocumentoCessao", parametros.getNumero());
		
		// TemporalType.DATE binds the value as a date, not a timestamp; the cessão dates are
		// compared as dates.
		if(parametros.getDataRecebimento() != null)
			query.setParameter("dataRecebimento", parametros.getDataRecebimento(), TemporalType.DATE);
		
		if(parametros.getDataRetorno() != null)
			query.setParameter("dataRetorno", parametros.getDataRetorno(), TemporalType.DATE);
		
		if(SispatStringUtil.isNotEmpty(parametros.getNumeroRecibo()))
			query.setParameter("numeroRecibo", parametros.getNumeroRecibo());
		
		//Pesquisa por situação do registro (Ativo/Inativo)
		if(parametros.getAtivo() != null)
			query.setParameter("ativo", parametros.getAtivo());
		else
			query.setParameter("ativo", Situacao.ATIVO);
		
		// Status is bound only when it was appended; both tests check getStatusRegistro for null.
		if (parametros.getStatusRegistro() != null) {
			query.setParameter("statusRegistro", parametros.getStatusRegistro());
		}
		/**
		 * Se a pesquisa realizada for para bens da modalidade de pesquisa de inservíveis não disponíveis para os usuários
		 * deve-se incluir uma condição adicional a todas as anteriories que se refere á realizar a validação se o bem atende
		 * aos critérios da modalidade de pesquisa;
		 * Ou seja, a condição abaixo é adicionada somente se for realizar a pesquisa de bens em situação de inservibilidade.
		 */
		if(parametros.getInservivel() == TipoBoleano.VERDADEIRO)
		{
			//configuração do(s) tipo(s) da última ocorrência
			query.setParameter("tipoOC_AE",TipoOcorrencia.INSERVIVEL_ANTIECONOMICO);
			// The four inservible kinds are bound one by one because the fragment lists four
			// separate names inside IN(...). findInserviveisForAvaliacao and
			// findDisponiveisInOrgao use the same four names and values.
			query.setParameter("tipoOC_IRREC",TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL);
			query.setParameter("tipoOC_REC",TipoOcorrencia.INSERVIVEL_RECUPERAVEL);
			query.setParameter("tipoOC_OC",TipoOcorrencia.INSERVIVEL_OCIOSO);
			
			//configuração do tipo da última movimentação
			query.setParameter("tipoUltimaMovimentacao", TipoMovimentacao.Recolhimento);
		}
		
		return query.getResultList();
	}
	
	/**
	 * Returns the active registro of a bem, looked up by the bem's id. No date ordering is
	 * applied: no active registro and several active registros both return null.
	 */
	public Registro findUltimoRegistroByBem(Long idBem)
			throws SistemaException, InternalException {
		
		try {
			Query query = this.createQuery("SELECT reg FROM Registro reg WHERE reg.bem.id = :id AND reg.ativo = :ativo");
			query.setParameter("id", idBem);
			query.setParameter("ativo", Situacao.ATIVO);
		
			return (Registro) query.getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (NonUniqueResultException e) {
			return null;
		}
	}
	
	/**
	 * Limits results to the units in getUnidadesDoUsuario by binding that whole collection to IN.
	 * Fetch joins load the unit, last occurrence and last movement in the same query; the last two
	 * are left joins, so registros without them remain.
	 */
	public List<Registro> findByParametersByAgente(RegistroBuscasDto parametros)
			throws SistemaException, InternalException, NegocioException {
		
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT p FROM Registro p LEFT JOIN FETCH p.unidadeLocalizacao LEFT JOIN FETCH p.ultimaOcorrencia LEFT JOIN FETCH p.ultimaMovimentacao");
		
		srtQuery.append(" WHERE p.unidadeLocalizacao IN ( :unidadesDoUsuario )");

		// When an id is given, number, code, description and entity filters are skipped in both
		// passes, and only the unit restriction still applies.
		if (parametros.getId() != null) {
			srtQuery.append(" AND p.id = :id");
		} else {
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND p.numeroRegistro = :numeroRegistro");
			}
	
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				srtQuery.append(" AND p.bem.material.codigo = :codigo");
			}
	
			if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
				// The description column is not upper-cased here, unlike most other searches in
				// this class. The LIKE result therefore depends on the case of the pattern that
				// filtra returns.
				srtQuery.append(" AND p.bem.material.descricao LIKE :descricao");
			}
			
			if (parametros.getEntidadeAdministrativa() != null) {
				srtQuery.append(" AND p.entidadeAdministrativa = :entidadeAdministrativa");
			}
		}
	
		srtQuery.append(" ORDER BY p.numeroRegistro ");

		Query query = this.createQuery(srtQuery.toString(), 100);
		
		query.setParameter("unidadesDoUsuario", parametros.getUnidadesDoUsuario());

		if (parametros.getId() != null) {
			query.setParameter("id", parametros.getId());
		} else {
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
			}
			
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				query.setParameter("codigo", parametros.getCodigoMaterial());
			}
			
			if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
			}
			
			if (parametros.getEntidadeAdministrativa() != null) {
				query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
			}
		}
		
		return query.getResultList();
	}
	
	/**
	 * Lists inservible patrimônios awaiting evaluation in units whose responsible user is the
	 * logged user. Each result has a last occurrence of one of the four inservible kinds, a last
	 * movement of Recolhimento, no avaliacaoPatrimonio yet, and the caller's entity.
	 */
	@SuppressWarnings("unchecked")
	public List<Patrimonio> findInserviveisForAvaliacao(RegistroBuscasDto parametros) throws SistemaException,
			InternalException {
		
		StringBuffer srtQuery = new StringBuffer("SELECT p FROM Patrimonio p INNER JOIN p.ultimaMovimentacao AS movimentacao ");
		//condição para validação do usuario responsavel pela unidade
		srtQuery.append(" WHERE p.unidadeLocalizacao.usuarioResponsavel.usuario.id = :idUsuario");
		//verificação do tipo da última ocorrência
		srtQuery.append(" AND p.ultimaOcorrencia.tipo IN(:tipoOC_AE,:tipoOC_IRREC,:tipoOC_REC,:tipoOC_OC)");
		//validação da última movimentação
		srtQuery.append(" AND movimentacao.tipo = :tipoUltimaMovimentacao");
		//valida se o registro ainda nao foi avaliado
		srtQuery.append(" AND p.avaliacaoPatrimonio IS EMPTY");
		//condição para entidade administrativa do patrimonio
		srtQuery.append(" AND p.entidadeAdministrativa = :entidadeAdministrativa");
		
		// An id overrides the number and unit filters. The binding section below uses the same
		// id-first branching.
		if (parametros.getId() != null) {
			srtQuery.append(" AND p.id = :id");
		} else {
			if (!StringUtils.isEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND p.numeroRegistro = :numeroRegistro");
			}
			if (parametros.getUnidadeLocalizacao() != null) {
				srtQuery.append(" AND p.unidadeLocalizacao = :unidadeLocalizacao");
			}
		}
		srtQuery.append(" ORDER BY p.numeroRegistro ");

		// The logged user's id is read through getUsuarioSispatDto().getUsuario() without null
		// checks, so both must be set before calling.
		Query query = this.createQuery(srtQuery.toString(), 100);
		//id do usuario logado
		query.setParameter("idUsuario", parametros.getUsuarioSispatDto().getUsuario().getId());
		//tipo da última ocorrência 
		query.setParameter("tipoOC_AE",TipoOcorrencia.INSERVIVEL_ANTIECONOMICO);
		query.setParameter("tipoOC_IRREC",TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL);
		query.setParameter("tipoOC_REC",TipoOcorrencia.INSERVIVEL_RECUPERAVEL);
		query.setParameter("tipoOC_OC",TipoOcorrencia.INSERVIVEL_OCIOSO);
		//tipo da última movimentação 
		query.setParameter("tipoUltimaMovimentacao", TipoMovimentacao.Recolhimento);
		
		if(parametros.getEntidadeAdministrativa() != null){
			query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		}else{
			query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		}
		
		if (parametros.getId() != null) {
			query.setParameter("id", parametros.getId());
		} else {
			if (!StringUtils.isEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
			}
			if (parametros.getUnidadeLocalizacao() != null) {
				query.setParameter("unidadeLocalizacao", parametros.getUnidadeLocalizacao());
			}
		}
		return query.getResultList();
	}
	
	/**
	 * Only irrecoverable and recoverable inservibles qualify here, not all four kinds. The
	 * patrimônio must also have a baixa whose motive is INSERVIBILIDADE and a last movement of
	 * Recolhimento. No entity or user condition is applied; only id, number or unit narrow the
	 * candidates.
	 */
	@SuppressWarnings("unchecked")
	public List<Patrimonio> findInserviveisForRequisicao(RegistroBuscasDto parametros) throws SistemaException,
			InternalException {
		
		StringBuffer srtQuery = new StringBuffer("SELECT p FROM Patrimonio p INNER JOIN p.ultimaMovimentacao AS movimentacao ");
		
		//verificação do tipo da última ocorrência
		srtQuery.append(" WHERE p.ultimaOcorrencia.tipo IN(:tipoOC_IRREC,:tipoOC_REC)");
		
		//validação da última movimentação
		srtQuery.append(" AND movimentacao.tipo = :tipoUltimaMovimentacao");
		
		//valida a baixa por inservibilidade
		srtQuery.append(" AND p.baixa.motivoBaixa = :motivoBaixa ");
		
		if (parametros.getId() != null) {
			srtQuery.append(" AND p.id = :id");
		} else {
			if (!StringUtils.isEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND p.numeroRegistro = :numeroRegistro");
			}
			if (parametros.getUnidadeLocalizacao() != null) {
				srtQuery.append(" AND p.unidadeLocalizacao = :unidadeLocalizacao");
			}
		}
		srtQuery.append(" ORDER BY p.numeroRegistro ");

		Query query = this.createQuery(srtQuery.toString(), 100);
		
		//tipo da última ocorrência 
		query.setParameter("tipoOC_IRREC",TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL);
		query.setParameter("tipoOC_REC",TipoOcorrencia.INSERVIVEL_RECUPERAVEL);
		
		//tipo da última movimentação 
		query.setParameter("tipoUltimaMovimentacao", TipoMovimentacao.Recolhimento);
		
		//motivo da baixa 
		query.setParameter("motivoBaixa", MotivoBaixaEnum.INSERVIBILIDADE);
		
		if (parametros.getId() != null) {
			query.setParameter("id", parametros.getId());
		} else {
			if (!StringUtils.isEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
			}
			if (parametros.getUnidadeLocalizacao() != null) {
				query.setParameter("unidadeLocalizacao", parametros.getUnidadeLocalizacao());
			}
		}
		
		return query.getResultList();
	}
	
	/**
	 * Returns every registro of the unit with that id, active or not, with no status filter and no
	 * ordering.
	 */
	public List<Registro> findByUnidadeLocalizacao(Long idUnidadeLocalizacao) throws SistemaException, InternalException {
		return (List<Registro>) this.createQuery("SELECT reg FROM Registro reg WHERE reg.unidadeLocalizacao.id = :id")
				.setParameter("id", idUnidadeLocalizacao)
				.getResultList();
	}
	
	/**
	 * Lists registros that can take part in an internal movement. The filters are applied in this
	 * order: either a number range or the number, description and code filters; then type-specific
	 * conditions when a movement type is given; then conditions common to every search. Results
	 * are ordered by number and material description.
	 */
	public List<Registro> findBensMovimentacaoInternaByParameters(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		
		// The fetch join is an inner join: the last movement is loaded eagerly, and registros that
		// have none are left out.
		StringBuffer srtQuery = new StringBuffer("SELECT r FROM Registro r INNER JOIN FETCH r.ultimaMovimentacao WHERE r.ativo = br.gov.pa.sispat.entity.Situacao.ATIVO");
		
		// Range mode is used when both start and end numbers are filled, and then only the
		// generated number list applies. Example: start "100" and end "105" go through
		// Long.parseLong to SispatStringUtil.getListaRpsForIntervalo, and the returned strings are
		// matched with IN. Non-numeric input throws NumberFormatException before the query runs.
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			srtQuery.append(" AND r.numeroRegistro IN (:listIds)");
		}
		else
		{
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				// A single number matches either a Patrimonio numeroRegistro or a Sequencial
				// sequencial inside the caller's entity, case-insensitively. The binding
				// upper-cases the input, so "ab12" finds "AB12". Each subquery is compared with =,
				// so it must return at most one id.
				srtQuery.append(" AND (");
				srtQuery.append("      r.id = (SELECT pat.id FROM Patrimonio pat WHERE UPPER(pat.numeroRegistro) = :numeroRegistro AND pat.entidadeAdministrativa = :entidade )");
				srtQuery.append("   OR r.id = (SELECT seq.id FROM Sequencial seq WHERE UPPER(seq.sequencial) = :numeroRegistro AND seq.entidadeAdministrativa = :entidade )");
				srtQuery.append(" )");
			}
			
			if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
				srtQuery.append(" AND UPPER(r.bem.material.descricao) LIKE :descricao");
			}
			
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				srtQuery.append(" AND r.bem.material.codigo = :cod");
			}
		}
		
		// At most one of the blocks below matches, because each compares the same enum value. With
		// a null type none applies and only the common conditions follow.
		if(parametros.getTipoMovimentacao() != null) {		
			//Realiza a pesquisa de bens para transferência interna
			if (parametros.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna)){
				
				// Internal transfer keeps one unit and admits two kinds of registro, both limited
				// to the entity by id. The first is a distributed registro whose last occurrence
				// is inservible; the second is one that is not distributed or is recolhido. The
				// binding pass reads the entity and the unit DTO without null checks, so this type
				// requires both.
				srtQuery.append(" AND r.unidadeLocalizacao.id = :unidadeId AND (" +
						"r.id IN (SELECT reg.id FROM Registro reg WHERE reg.ultimaOcorrencia.tipo IN (:tipoInserviveis) AND reg.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.DISTRIBUIDO AND reg.entidadeAdministrativa.id = :entidade_id) OR " +
						"r.id IN (SELECT reg.id FROM Registro reg WHERE reg.statusRegistro IN (br.gov.pa.sispat.entity.StatusRegistro.NAO_DISTRIBUIDO, br.gov.pa.sispat.entity.StatusRegistro.RECOLHIDO ) AND reg.entidadeAdministrativa.id = :entidade_id))");
			}
			
			// Realiza a pesquisa de bens para recolhimento
			if(parametros.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento)){
				// The unit takes precedence over the entity. With neither filled, no location
				// restriction is added, and the binding pass follows the same order.
				if(parametros.getUnidadeLocalizacaoDto() != null)
					srtQuery.append(" AND r.unidadeLocalizacao.id = :unidadeId");
				else if(parametros.getEntidadeAdministrativa() != null)
					srtQuery.append(" AND r.entidadeAdministrativa = :entidadeAdministrativa");
				
				// Recolhimento needs a last occurrence that exists and is not MANUTENCAO_REPARO,
				// on a registro that is currently distributed.
				srtQuery.append(" AND r.ultimaOcorrencia.tipo <> br.gov.pa.sispat.entity.TipoOcorrencia.MANUTENCAO_REPARO AND r.ultimaOcorrencia.tipo IS NOT NULL");
				
				srtQuery.append(" AND r.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.DISTRIBUIDO");
			}
			
			// Realiza a pesquisa de bens para empréstimo interno
			if(parametros.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno)){
				if(parametros.getUnidadeLocalizacaoDto() != null)
					srtQuery.append(" AND r.unidadeLocalizacao.id = :unidadeId");
				else if(parametros.getEntidadeAdministrativa() != null)
					srtQuery.append(" AND r.entidadeAdministrativa = :entidadeAdministrativa");
				
				srtQuery.append(" AND r.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.DISTRIBUIDO");
			}
						
			// Realiza a pesquisa de bens para manutenção/reparo interno
			if (parametros.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno)) {
				if(parametros.getUnidadeLocalizacaoDto() != null)
					srtQuery.append(" AND r.unidadeLocalizacao.id = :unidadeId");
				else if(parametros.getEntidadeAdministrativa() != null)
					srtQuery.append(" AND r.entidadeAdministrativa = :entidadeAdministrativa");
				
				// Internal repair takes distributed registros whose last occurrence is
				// MANUTENCAO_REPARO. The location choice is the same as for recolhimento and
				// internal loan.
				srtQuery.append(" AND r.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.DISTRIBUIDO " +
						" AND r.ultimaOcorrencia.tipo = br.gov.pa.sispat.entity.TipoOcorrencia.MANUTENCAO_REPARO");
			}
			
			// Retornar de manutencao/reparo
			if (parametros.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao)) {
				
				// Return from repair takes registros recolhidos for maintenance whose last
				// movement was a RetornoPorManutencaoReparo, placed in the destination unit bound
				// further down.
				srtQuery.append(" AND r.ultimaMovimentacao.tipo = br.gov.pa.sispat.entity.TipoMovimentacao.RetornoPorManutencaoReparo ");
				srtQuery.append(" AND r.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.RECOLHIDO_PARA_MANUTENCAO");
				srtQuery.append(" AND r.unidadeLocalizacao.id = :id_unidade_localizacao_destino");
			}
		}
		
		/* Validação comum a todos os tipos de pesquisa de movimentação interna de bens */
		//Valida se o item não foi baixado
		srtQuery.append(" AND r.baixa IS EMPTY");
		//Valida se o item está em uma situação de regularidade (desconsiderando o que está em transferência)
		srtQuery.append(" AND r.statusRegistro NOT IN (:statusException)");
		//Valida se não deverá ser considerado
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			srtQuery.append(" AND r.id NOT IN (:idsException)");
		
		// The common conditions are appended before this: no baixa, a status outside the
		// pending-receipt list, and an id outside the caller's exclusion list when that list is
		// non-empty.
		srtQuery.append(" ORDER BY r.numeroRegistro, r.bem.material.descricao");
		
		// The second createQuery argument comes from ConfiguracoesCDU here, instead of a fixed
		// number.
		Query query = this.createQuery(srtQuery.toString(), ConfiguracoesCDU.getInstance().getLimiteRetornoPesquisasPatrimonios());
		
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			List<String> listaRp = SispatStringUtil.getListaRpsForIntervalo(Long.parseLong(parametros.getNumeroRegistro()), Long.parseLong(parametros.getNumeroRegistroFinal()));
			query.setParameter("listIds", listaRp);
		}else{
		
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				// The number and the entity are bound together because both subqueries use
				// :entidade. In range mode neither name exists in the query, so neither is bound.
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro().toUpperCase());
				query.setParameter("entidade", parametros.getEntidadeAdministrativa());
			}
			if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
			}
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				query.setParameter("cod", parametros.getCodigoMaterial());
			}
		}
		
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			query.setParameter("idsException", parametros.getIdsParaExcluidos());

		// The excluded statuses are the four "not received" ones, so registros still awaiting
		// receipt after a distribution, cessão or loan are not offered again. The list is always
		// bound because its NOT IN fragment is unconditional.
		List<StatusRegistro> statusException = new ArrayList<StatusRegistro>();
		statusException.add(StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO);
		statusException.add(StatusRegistro.CEDIDO_NAO_RECEBIDO);
		statusException.add(StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO);
		statusException.add(StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO);
		query.setParameter("statusException", statusException);
		
		//Configuração específica por tipo de movimentação
		if(parametros.getTipoMovimentacao() != null){//verifica se foi carregada uma pesquisa por tipo de movimentação
			// Bound only for TranferenciaInterna, mirroring the fragment. The IN list holds the
			// same four inservible kinds used elsewhere.
			if (parametros.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna)){
				//Adiciona a restrição de bens somente em situação de inserviveis
				List<TipoOcorrencia> tiposOcorrencias = new ArrayList<TipoOcorrencia>();
				tiposOcorrencias.add(TipoOcorrencia.INSERVIVEL_ANTIECONOMICO);
				tiposOcorrencias.add(TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL);
				tiposOcorrencias.add(TipoOcorrencia.INSERVIVEL_OCIOSO);
				tiposOcorrencias.add(TipoOcorrencia.INSERVIVEL_RECUPERAVEL);
				query.setParameter("tipoInserviveis", tiposOcorrencias);
				query.setParameter("entidade_id", parametros.getEntidadeAdministrativa().getId());
				query.setParameter("unidadeId", parametros.getUnidadeLocalizacaoDto().getId());
			}
			
			//Configura a pesquisa por unidade ou entidade para recolhimento
			if(parametros.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento)){
				if(parametros.getUnidadeLocalizacaoDto() != null)
					query.setParameter("unidadeId", parametros.getUnidadeLocalizacaoDto().getId());
				else if(parametros.getEntidadeAdministrativa() != null)
					query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
			}
			
			//Configura a pesquisa por unidade ou entidade para empréstimo interno
			if(parametros.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno)){
				if(parametros.getUnidadeLocalizacaoDto() != null)
					query.setParameter("unidadeId", parametros.getUnidadeLocalizacaoDto().getId());
				else if(parametros.getEntidadeAdministrativa() != null)
					query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
			}
			
			//Configura a pesquisa por unidade ou entidade para manutenção/reparo interno
			if(parametros.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno)){
				if(parametros.getUnidadeLocalizacaoDto() != null)
					query.setParameter("unidadeId", parametros.getUnidadeLocalizacaoDto().getId());
				else if(parametros.getEntidadeAdministrativa() != null)
					query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
			}
			
			
			if (parametros.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao)) {
				
				// The destination unit DTO is read without a null check, so it must be set for
				// this movement type.
				query.setParameter("id_unidade_localizacao_destino", parametros.getUnidadeLocalizacaoDtoDestino().getId());
			}
		}
		
		return query.getResultList();

	}

	
	/**
	 * Lists active patrimônios of the entity, reached through their unit's entity, that are
	 * eligible for an external movement. The type is compared without a null check, so it is
	 * required. Cessao and EmprestimoExterno need RECOLHIDO, TransferenciaExterna needs BAIXADO
	 * with a TRANFERENCIA baixa, and any other type adds no status condition.
	 */
	public List<Registro> findBensMovimentacaoExternaByParameters(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT r FROM Patrimonio r");
		
		srtQuery.append(" WHERE r.ativo = br.gov.pa.sispat.entity.Situacao.ATIVO");
		
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			// Range mode replaces the number, description, code and unit filters; the exclusion
			// list and the entity still apply.
			srtQuery.append(" AND r.numeroRegistro IN (:listIds)");
		}
		else
		{
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND r.numeroRegistro = :numeroRegistro");
			}
			if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
				srtQuery.append(" AND UPPER(r.bem.material.descricao) LIKE :descricao");
			}
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				srtQuery.append(" AND r.bem.material.codigo = :cod");
			}
			//verifica se a unidade foi selecionada
			if(parametros.getUnidadeLocalizacao() != null)
				srtQuery.append(" AND r.unidadeLocalizacao = :unidade ");
		}
		
		//Descarta os bens que já foram selecionados na pesquisa anterior
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			srtQuery.append(" AND r.id NOT IN (:idsException)");
		
		//Registro deverá estar com status específico para o tipo de movimentação:
		if (parametros.getTipoMovimentacao().equals(TipoMovimentacao.Cessao)){
			srtQuery.append(" AND r.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.RECOLHIDO");
		}else if (parametros.getTipoMovimentacao().equals(TipoMovimentacao.TransferenciaExterna)){
			srtQuery.append(" AND r.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.BAIXADO");
			srtQuery.append(" AND r.baixa.motivoBaixa = br.gov.pa.sispat.entity.MotivoBaixaEnum.TRANFERENCIA");
		}else if (parametros.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoExterno)){
			srtQuery.append(" AND r.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.RECOLHIDO");
		}
		
		// The entity is always appended and always bound at the end, so getEntidadeAdministrativa
		// must be supplied.
		srtQuery.append(" AND r.unidadeLocalizacao.entidadeAdministrativa = :entidadeAdministrativa");
		
		//Ordena o resultado da pesquisa
		srtQuery.append(" ORDER BY r.bem.material.descricao");

		Query query = this.createQuery(srtQuery.toString(), -1);

		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			// Same range expansion as in the internal search; Long.valueOf only wraps the parsed
			// numbers.
			query.setParameter("listIds", SispatStringUtil.getListaRpsForIntervalo(Long.valueOf(Long.parseLong(parametros.getNumeroRegistro())), Long.valueOf(Long.parseLong(parametros.getNumeroRegistroFinal()))));
		}
		else
		{
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
			}
			if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
			}
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				query.setParameter("cod", parametros.getCodigoMaterial());
			}
			
			if(parametros.getUnidadeLocalizacao() != null)
				query.setParameter("unidade", parametros.getUnidadeLocalizacao());
		}
		
		//descarta os bens que já foram selecionados na pesquisa anterior
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			query.setParameter("idsException", parametros.getIdsParaExcluidos());
		
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		
		//Retorna o resultado da busca
		return query.getResultList();

	}
	
	/**
	 * Starts from RequisicaoBensAlienados and keeps only pending requisitions (autorizado FALSO)
	 * made by the destination entity. The patrimônios must be available for auction and owned by
	 * an entity whose isGestor is VERDADEIRO.
	 */
	public List<Patrimonio> findBensMovimentacaoExternaPorReaproveitamentoByParameters(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException
	{
		StringBuffer srtQuery = new StringBuffer("SELECT pat FROM RequisicaoBensAlienados req LEFT JOIN req.patrimonio AS pat WHERE " +
				"req.autorizado = br.gov.prodepa.string.TipoBoleano.FALSO AND pat.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.DISPONIVEL_LEILAO " +
				"AND req.entidadeAdministrativaRequisicao = :entidadeAdministrativa AND pat.entidadeAdministrativa.isGestor =  br.gov.prodepa.string.TipoBoleano.VERDADEIRO");
		
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			srtQuery.append(" AND pat.numeroRegistro IN (:listIds)");
		}else{
		
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				// The number column is upper-cased and compared with the upper-cased input bound
				// below.
				srtQuery.append(" AND UPPER(pat.numeroRegistro) = :numeroRegistro");
			}
			if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
				srtQuery.append(" AND UPPER(pat.bem.material.descricao) LIKE :descricao");
			}
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				srtQuery.append(" AND pat.bem.material.codigo = :cod");
			}
			//verifica se a unidade foi selecionada
			if(parametros.getUnidadeLocalizacao() != null)
				srtQuery.append(" AND pat.unidadeLocalizacao = :unidade ");
		}

		//Descarta os bens que já foram selecionados na pesquisa anterior
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			srtQuery.append(" AND pat.id NOT IN (:idsException)");

		srtQuery.append(" ORDER BY pat.numeroRegistro ");

		Query query = this.createQuery(srtQuery.toString(), -1);
		// :entidadeAdministrativa is bound from getEntidadeAdministrativaDestino, not from the
		// caller's own entity, because it selects the requesting side of the requisition.
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativaDestino());
		
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			query.setParameter("listIds", SispatStringUtil.getListaRpsForIntervalo(Long.valueOf(Long.parseLong(parametros.getNumeroRegistro())), Long.valueOf(Long.parseLong(parametros.getNumeroRegistroFinal()))));
		}
		else
		{
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro().toUpperCase());
			}
			if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
			}
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				query.setParameter("cod", parametros.getCodigoMaterial());
			}
			if(parametros.getUnidadeLocalizacao() != null)
				query.setParameter("unidade", parametros.getUnidadeLocalizacao());
		}
		
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			query.setParameter("idsException", parametros.getIdsParaExcluidos());
		
		return query.getResultList();
	}
	
	/**
	 * Lists active registros of the entity available for auction (DISPONIVEL_LEILAO) whose last
	 * movement was RBI_AUTOMATICA. Optional filters work as in the other searches; the entity is
	 * compared by id.
	 */
	public List<Registro> findBensDoacaoByParameters(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		
		StringBuffer srtQuery = new StringBuffer("SELECT r FROM Registro r WHERE r.ativo = :ativo");
		
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			srtQuery.append(" AND r.numeroRegistro IN (:listIds)");
		}
		else
		{
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND r.numeroRegistro = :numeroRegistro");
			}
			if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
				srtQuery.append(" AND UPPER(r.bem.material.descricao) LIKE :descricao");
			}
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				srtQuery.append(" AND r.bem.material.codigo = :cod");
			}
			//verifica se a unidade foi selecionada
			if(parametros.getUnidadeLocalizacao() != null)
				srtQuery.append(" AND r.unidadeLocalizacao = :unidade ");
		}
		
		//descarta os bens que já foram selecionados na pesquisa anterior
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			srtQuery.append(" AND r.id NOT IN (:idsException)");
		
		// These three conditions are always appended, and their values are bound at the end. The
		// order of setParameter calls does not matter, as long as every name is bound before
		// getResultList runs.
		srtQuery.append(" AND r.statusRegistro = :statusRegistro");
		srtQuery.append(" AND r.ultimaMovimentacao.tipo = :tipoMovimentacao"); 
		srtQuery.append(" AND r.entidadeAdministrativa.id = :entidadeAdministrativa");
		
		srtQuery.append(" ORDER BY r.id ");
		
		Query query = this.createQuery(srtQuery.toString(), -1);
		
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			query.setParameter("listIds", SispatStringUtil.getListaRpsForIntervalo(Long.valueOf(Long.parseLong(parametros.getNumeroRegistro())), Long.valueOf(Long.parseLong(parametros.getNumeroRegistroFinal()))));
		}
		else
		{
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
			}
			if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
			}
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				query.setParameter("cod", parametros.getCodigoMaterial());
			}
			if(parametros.getUnidadeLocalizacao() != null)
				query.setParameter("unidade", parametros.getUnidadeLocalizacao());
		}
		
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			query.setParameter("idsException", parametros.getIdsParaExcluidos());
		
		query.setParameter("ativo",Situacao.ATIVO);
		query.setParameter("statusRegistro", StatusRegistro.DISPONIVEL_LEILAO);
		query.setParameter("tipoMovimentacao", TipoMovimentacao.RBI_AUTOMATICA);
		// The entity is compared by id and read without a null check, so getEntidadeAdministrativa
		// must be set.
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa().getId());

		return query.getResultList();
	}
	
	/**
	 * Lists registros recolhidos for maintenance whose last movement is ManutencaoReparoInterno,
	 * ready to be sent out for external repair. Only the limit argument differs from the internal
	 * search, which also uses the ConfiguracoesCDU value.
	 */
	public List<Registro> findBensMovimentacaoExternaForManutencaoReparoByParameters(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		
		StringBuffer srtQuery = new StringBuffer("SELECT r FROM Registro r WHERE r.ativo = :ativo");
		
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			srtQuery.append(" AND r.numeroRegistro IN (:listIds)");
		}
		else
		{
			// :entidadeAdministrativa appears in both number subqueries and in the main filter.
			// The single binding near the end serves every occurrence of the name.
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND (");
				srtQuery.append("  r.id = (SELECT pat.id FROM Patrimonio pat WHERE UPPER(pat.numeroRegistro) = :numeroRegistro AND pat.entidadeAdministrativa = :entidadeAdministrativa )");
				srtQuery.append("  OR r.id = (SELECT seq.id FROM Sequencial seq WHERE UPPER(seq.sequencial) = :numeroRegistro AND seq.entidadeAdministrativa = :entidadeAdministrativa )");
				srtQuery.append(" )");
			}
			if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
				srtQuery.append(" AND UPPER(r.bem.material.descricao) LIKE :descricao");
			}
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				srtQuery.append(" AND r.bem.material.codigo = :cod");
			}
			if(parametros.getUnidadeLocalizacao() != null)
				srtQuery.append(" AND r.unidadeLocalizacao = :unidade ");
		}
		
		//Descarta os bens que já foram selecionados na pesquisa anterior
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			srtQuery.append(" AND r.id NOT IN (:idsException)");
		
		//Registro deverá estar com status específico:
		srtQuery.append(" AND r.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.RECOLHIDO_PARA_MANUTENCAO ");
		// The status and last movement type are written as enum constants in the text rather than
		// as parameters, so no binding is needed for them.
		srtQuery.append(" AND r.ultimaMovimentacao.tipo = br.gov.pa.sispat.entity.TipoMovimentacao.ManutencaoReparoInterno ");
		srtQuery.append(" AND r.entidadeAdministrativa = :entidadeAdministrativa");
		
		srtQuery.append(" ORDER BY r.numeroRegistro, r.bem.material.descricao");
		
		Query query = this.createQuery(srtQuery.toString(), ConfiguracoesCDU.getInstance().getLimiteRetornoPesquisasPatrimonios());
		
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			query.setParameter("listIds", SispatStringUtil.getListaRpsForIntervalo(Long.valueOf(Long.parseLong(parametros.getNumeroRegistro())), Long.valueOf(Long.parseLong(parametros.getNumeroRegistroFinal()))));
		}
		else
		{
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro().toUpperCase());
			}
			if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
			}
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				query.setParameter("cod", parametros.getCodigoMaterial());
			}
			if(parametros.getUnidadeLocalizacao() != null)
				query.setParameter("unidade", parametros.getUnidadeLocalizacao());
		}
		
		//descarta os bens que já foram selecionados na pesquisa anterior
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			query.setParameter("idsException", parametros.getIdsParaExcluidos());
		
		query.setParameter("ativo",Situacao.ATIVO);
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		
		return query.getResultList();
	}
	
	/**
	 * Lists registros in MANUTENCAO being returned from repair. The supplier filter applies on its
	 * own when a fornecedor DTO is given. After that, a term number takes precedence over a number
	 * range, which takes precedence over the single number, description, code and unit filters.
	 * Example: with term "T1" and both range numbers filled, only the term is used.
	 */
	public List<Registro> findBensForRetornoOfManutencaoReparoByParameters(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT r FROM Registro r JOIN r.ultimaMovimentacao AS um");
		srtQuery.append(" WHERE r.ativo = :ativo");
		
		if(parametros.getFornecedorDto() != null){
			srtQuery.append(" AND um.fornecedorDestino.id = :id_fornecedor");
		}
		// The term condition navigates r.ultimaMovimentacao, while the supplier condition uses the
		// joined alias um for the same last movement.
		if (StringUtils.isNotEmpty(parametros.getNumeroTermo())){
			srtQuery.append(" AND r.ultimaMovimentacao.termoManutencaoReparo.numTermo = :numero_termo");
		} else if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal())){
			srtQuery.append(" AND r.numeroRegistro IN (:listIds)");
		} else {
		
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND (");
				srtQuery.append("      r.id = (SELECT pat.id FROM Patrimonio pat WHERE UPPER(pat.numeroRegistro) = :numeroRegistro AND pat.entidadeAdministrativa = :entidadeAdministrativa )");
				srtQuery.append("   OR r.id = (SELECT seq.id FROM Sequencial seq WHERE UPPER(seq.sequencial) = :numeroRegistro AND seq.entidadeAdministrativa = :entidadeAdministrativa )");
				srtQuery.append(" )");
			}
			if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
				srtQuery.append(" AND UPPER(r.bem.material.descricao) LIKE :descricao");
			}
			
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				srtQuery.append(" AND r.bem.material.codigo = :cod");
			}
			if(parametros.getUnidadeLocalizacao() != null)
				srtQuery.append(" AND r.unidadeLocalizacao = :unidade ");
		}
		
		//Descarta os bens que já foram selecionados na pesquisa anterior
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			srtQuery.append(" AND r.id NOT IN (:idsException)");
		// Status, entity and ativo are always present in the query, and their values are bound
		// after the optional ones.
		srtQuery.append(" AND r.statusRegistro = :statusRegistro");
		srtQuery.append(" AND r.entidadeAdministrativa = :entidadeAdministrativa");
		srtQuery.append(" ORDER BY r.numeroRegistro, r.bem.material.descricao");
		
		Query query = this.createQuery(srtQuery.toString(), ConfiguracoesCDU.getInstance().getLimiteRetornoPesquisasPatrimonios());
		
		if (parametros.getFornecedorDto() != null){
			query.setParameter("id_fornecedor", parametros.getFornecedorDto().getId());
		}
		if (StringUtils.isNotEmpty(parametros.getNumeroTermo())){
			query.setParameter("numero_termo", parametros.getNumeroTermo());
		} else if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) && StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal())){
			query.setParameter("listIds", SispatStringUtil.getListaRpsForIntervalo(Long.valueOf(Long.parseLong(parametros.getNumeroRegistro())), Long.valueOf(Long.parseLong(parametros.getNumeroRegistroFinal()))));
		} else {
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro().toUpperCase());
			}
			if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
			}
			if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
				query.setParameter("cod", parametros.getCodigoMaterial());
			}
			if(parametros.getUnidadeLocalizacao() != null)
				query.setParameter("unidade", parametros.getUnidadeLocalizacao());
		}
		
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			query.setParameter("idsException", parametros.getIdsParaExcluidos());
		
		query.setParameter("ativo", Situacao.ATIVO);
		query.setParameter("statusRegistro", StatusRegistro.MANUTENCAO);
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		
		return query.getResultList();
	}
	
	/**
	 * Lists Sequencial registros that can be returned to a destination entity. Each must be
	 * active, recolhido, of the caller's origin type and in the caller's entity. Its bem must also
	 * appear in a MovimentacaoExterna from that destination entity whose registro is now inactive.
	 */
	public List<Sequencial> findBensMovimentacaoRetornoByParameters(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT r FROM Sequencial r");
		
		srtQuery.append(" WHERE r.ativo = br.gov.pa.sispat.entity.Situacao.ATIVO");
		
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
			srtQuery.append(" AND r.sequencial = :sequencial");
		}
		if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
			srtQuery.append(" AND UPPER(r.bem.material.descricao) LIKE :descricao");
		}
		if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
			srtQuery.append(" AND r.bem.material.codigo = :cod");
		}
		//verifica se a unidade foi selecionada
		if(parametros.getUnidadeLocalizacao() != null)
			srtQuery.append(" AND r.unidadeLocalizacao = :unidade");
		
		// The entity is reached through the unit's entity, as in findByParameters, not through the
		// registro's own entidadeAdministrativa.
		srtQuery.append(" AND r.unidadeLocalizacao.entidadeAdministrativa = :entidadeAdministrativa");
		srtQuery.append(" AND r.tipoOrigemOrgao = :tipoOrigem");
		srtQuery.append(" AND r.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.RECOLHIDO");
		
		// The subquery links this sequencial to the earlier external movement through the shared
		// bem. It does not compare registro ids, because the moved registro is a different,
		// inactive one.
		srtQuery.append(" AND r.bem.id IN (SELECT mov.registro.bem.id FROM MovimentacaoExterna mov WHERE mov.entidadeAdministrativaOrigem = :entidadeDestino " +
				"AND mov.registro.ativo = br.gov.pa.sispat.entity.Situacao.INATIVO)");
		
		//ordena o resultado da pesquisa
		srtQuery.append(" ORDER BY r.bem.material.descricao ");

		Query query = this.createQuery(srtQuery.toString(), -1);

		// The caller's number field is bound to :sequencial; in this search it is compared with
		// sequencial, not numeroRegistro.
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
			query.setParameter("sequencial", parametros.getNumeroRegistro());
		}

		if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
			query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
		}
		if (StringUtils.isNotEmpty(parametros.getCodigoMaterial())) {
			query.setParameter("cod", parametros.getCodigoMaterial());
		}

		if(parametros.getUnidadeLocalizacao() != null)
			query.setParameter("unidade", parametros.getUnidadeLocalizacao());
		
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		query.setParameter("tipoOrigem", parametros.getTipoOrigemOrgao());
		query.setParameter("entidadeDestino", parametros.getEntidadeAdministrativaDestino());

		return query.getResultList();
	}
	
	
	/**
	 * Lists patrimônios of the caller's entity awaiting receipt after coming back. With an origin
	 * entity, the bem needs a registro returned without receipt whose last movement ran from that
	 * origin to the caller's entity. With an external unit, the bem needs a ceded registro whose
	 * last cessão went to that unit from the caller's entity. With neither, only the entity and
	 * the optional filters apply.
	 */
	public List<Patrimonio> findBensParaRecebimentoDeRetorno(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException  {

		StringBuffer srtQuery = new StringBuffer();
		// 0=0 lets every later condition start with AND, whichever filters are present.
		srtQuery.append("SELECT patrimonio FROM Patrimonio patrimonio WHERE 0=0 ");
		
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			srtQuery.append(" AND patrimonio.numeroRegistro IN (:listIds)");
		}
		else
		{
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND patrimonio.id IN ( SELECT pat.id FROM Patrimonio pat WHERE UPPER(pat.numeroRegistro) = :numeroRegistro )");
			}
			if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
				srtQuery.append(" AND patrimonio.bem.id IN (SELECT DISTINCT b.id FROM Bem b WHERE (UPPER(b.material.descricao) LIKE :descricao OR b.material.codigo = :cod))");
			}
		}
		
		//descarta os registros selecionados na pesquisa anterior
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			srtQuery.append(" AND patrimonio.id NOT IN (:idsException)");
		
		//Validação do usuário logado de acordo com a entidade selecionada
		srtQuery.append(" AND patrimonio.entidadeAdministrativa.id = :id_entidade_usuario ");
		
		// The origin-entity branch takes precedence over the external-unit branch. The binding
		// section uses the same else-if, so each branch's names are bound only when its text was
		// appended.
		if(parametros.getEntidadeAdministrativaOrigem() != null) {
			//subconsulta para encontrar os bens pela última movimentação
			srtQuery.append(" AND patrimonio.bem.id IN ( SELECT sequencial.bem.id " +
					" FROM  Registro sequencial"+
					" LEFT JOIN sequencial.ultimaMovimentacao AS mov");

			// The movement type compared here is the caller's getTipoMovimentacao, bound as :tipo;
			// it is not a fixed value.
			srtQuery.append(" WHERE mov.tipo = :tipo ");
			srtQuery.append(" AND sequencial.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.DEVOLVIDO_SEM_RECEBIMENTO");
			srtQuery.append(" AND mov.entidadeAdministrativaOrigem.id = :id_entidade_origem" );
			srtQuery.append(" AND mov.entidadeAdministrativaDestino.id = :id_entidade_destino ");

			srtQuery.append(")");
			// Only in this branch must the patrimônio itself be inactive; the external-unit branch
			// does not filter by ativo.
			srtQuery.append(" AND patrimonio.ativo = br.gov.pa.sispat.entity.Situacao.INATIVO ");
		} else if (parametros.getUnidadeExternaDto() != null) {
			//subconsulta para encontrar os bens cedidos à unidade externa
			srtQuery.append(" AND patrimonio.bem.id IN ( SELECT sequencial.bem.id " +
					" FROM  Registro sequencial"+
					" LEFT JOIN sequencial.ultimaMovimentacao AS mov");
			srtQuery.append(" WHERE mov.tipo = br.gov.pa.sispat.entity.TipoMovimentacao.Cessao ");
			srtQuery.append(" AND sequencial.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.CEDIDO");
			srtQuery.append(" AND mov.termoMovimentacao.unidadeExterna.id = :id_unid_externa" );
			srtQuery.append(" AND mov.entidadeAdministrativaOrigem.id = :id_entidade_origem" );
			
			srtQuery.append(")");
		}

		Query query = this.createQuery(srtQuery.toString(), -1);

		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			List<String> listaRp = SispatStringUtil.getListaRpsForIntervalo(Long.parseLong(parametros.getNumeroRegistro()), Long.parseLong(parametros.getNumeroRegistroFinal()));
			query.setParameter("listIds", listaRp);
		}
		else
		{
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro().toUpperCase());
			}
			// The same text typed as the description is also bound to :cod. A single entry
			// therefore matches either the description pattern or an exact material code, as the
			// OR in the subquery requires.
			if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
				query.setParameter("cod", parametros.getDescricaoMaterial());
			} 
		}
		
		// The caller's entity id serves as the owning entity, and below also as the destination or
		// cessão origin, so getEntidadeAdministrativa must be set.
		query.setParameter("id_entidade_usuario", parametros.getEntidadeAdministrativa().getId());
		
		if(parametros.getEntidadeAdministrativaOrigem() != null){
			query.setParameter("tipo", parametros.getTipoMovimentacao());
			query.setParameter("id_entidade_origem", parametros.getEntidadeAdministrativaOrigem().getId());
			query.setParameter("id_entidade_destino", parametros.getEntidadeAdministrativa().getId());
		} else if (parametros.getUnidadeExternaDto() != null) {
			query.setParameter("id_unid_externa", parametros.getUnidadeExternaDto().getId());
			query.setParameter("id_entidade_origem", parametros.getEntidadeAdministrativa().getId());
		}
		
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			query.setParameter("idsException", parametros.getIdsParaExcluidos());

		return query.getResultList();
	}
	
	/**
	 * Lists active patrimônios of the entity that have no baixa and could be written off for the
	 * given motive. getMotivoBaixa is read without a null check, so a motive is required.
	 */
	public List<Patrimonio> findPatrimoniosForBaixa(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException  {

		StringBuffer srtQuery = new StringBuffer();
		// The last occurrence is loaded by an inner fetch join, so patrimônios that never had an
		// occurrence are excluded for every motive.
		srtQuery.append("SELECT p FROM Patrimonio p JOIN FETCH p.ultimaOcorrencia ");
		//valida o usuario de acordo com a entidade responsável pelo patrimônio
		srtQuery.append(" WHERE p.entidadeAdministrativa = :entidadeAdministrativa AND p.ativo = :situacao");
		srtQuery.append(" AND p.baixa IS EMPTY");
		// The last occurrence must be of a kind that the write-off motive accepts; a transfer asks
		// for no particular kind.
		List<TipoOcorrencia> ocorrencias = null;
		if(parametros.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)){
			ocorrencias = Arrays.asList(TipoOcorrencia.INSERVIVEL_OCIOSO, TipoOcorrencia.INSERVIVEL_RECUPERAVEL,
					TipoOcorrencia.INSERVIVEL_ANTIECONOMICO, TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL);
		}else if(!parametros.getMotivoBaixa().equals(MotivoBaixaEnum.TRANFERENCIA)){
			// Any other motive maps to the TipoOcorrencia constant with the same name; for
			// example, motive X becomes TipoOcorrencia.X. A motive with no such constant makes
			// valueOf throw IllegalArgumentException.
			ocorrencias = Arrays.asList(TipoOcorrencia.valueOf(parametros.getMotivoBaixa().name()));
		}
		if(ocorrencias != null){
			srtQuery.append(" AND p.ultimaOcorrencia.tipo IN (:ultimaOc)");
		}
		
		//Verifica se o item foi recolhido
		if(parametros.getMotivoBaixa().equals(MotivoBaixaEnum.TRANFERENCIA) || parametros.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)){
			// Transfer and inservibility also require the item to be recolhido, either normally or
			// for maintenance. Other motives accept any status.
			srtQuery.append(" AND (p.statusRegistro = :statusRegistroRecolhido OR p.statusRegistro = :statusRegistroRecolhidomanutencao)");
		}
		
		if(!StringUtils.isEmpty(parametros.getNumeroRegistro())){
			srtQuery.append(" AND p.numeroRegistro = :numeroRegistro");
		}
		
		if(!StringUtils.isEmpty(parametros.getCodigoMaterial())){
			srtQuery.append(" AND p.bem.material.codigo = :codigo");
		}
		if(!StringUtils.isEmpty(parametros.getDescricaoMaterial())){
			// The description column is compared without UPPER, as in findByParametersByAgente.
			srtQuery.append(" AND p.bem.material.descricao LIKE :descricaoMaterial");
		}
	
		//ordena o resultado da pesquisa
		srtQuery.append(" ORDER BY p.numeroRegistro ");

		// The entity and situacao are always present in the query; the occurrence list and the two
		// recolhido statuses are bound under the same tests that appended them.
		Query query = this.createQuery(srtQuery.toString(), 100);
		
		query.setParameter("situacao",Situacao.ATIVO);
		if(ocorrencias != null){
			query.setParameter("ultimaOc", ocorrencias);
		}
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		
		if(parametros.getMotivoBaixa().equals(MotivoBaixaEnum.TRANFERENCIA) || parametros.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)){
			query.setParameter("statusRegistroRecolhido", StatusRegistro.RECOLHIDO);
			query.setParameter("statusRegistroRecolhidomanutencao", StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
		}
		
		if(!StringUtils.isEmpty(parametros.getNumeroRegistro())){
			query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
		}
		
		if(!StringUtils.isEmpty(parametros.getCodigoMaterial())){
			query.setParameter("codigo", parametros.getCodigoMaterial());
		}
		if(!StringUtils.isEmpty(parametros.getDescricaoMaterial())){
			query.setParameter("descricaoMaterial", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
		}

		return query.getResultList();
	}
	
	/**
	 * Lists active patrimônios whose last movement targets the caller's entity and whose status is
	 * still one of three not-incorporated states. The search can be narrowed to a source entity, a
	 * description or a number.
	 */
	public List<Patrimonio> findBemForIncorporacao(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException
	{
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT pat FROM Patrimonio pat");
		srtQuery.append(" JOIN pat.ultimaMovimentacao AS um");
		srtQuery.append(" WHERE  pat.ativo = :ativo");

		if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
			srtQuery.append(" AND UPPER(pat.bem.material.descricao) LIKE :descricao");
		}
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
			srtQuery.append(" AND pat.numeroRegistro = :numeroRegistro");
		}
		if(parametros.getEntidadeAdministrativaOrigem() != null)
			srtQuery.append(" AND um.entidadeAdministrativaOrigem = :entidadeAdminOrigem");
		
		// The caller's entity is the destination of the last movement, so only items moved toward
		// it are offered for incorporation.
		srtQuery.append(" AND um.entidadeAdministrativaDestino = :entidadeAdminDestino");
		srtQuery.append(" AND pat.statusRegistro IN (:listaDeEstatus)");
		
		srtQuery.append(" ORDER BY pat.bem.material.descricao ");
		
		Query query = this.createQuery(srtQuery.toString(), -1);
		
		if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
			query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
		}
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
			query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
		}
		
		// These three statuses mark items delivered but not yet incorporated. Items leave this
		// search once their status changes to anything else.
		List<StatusRegistro> listaDeEstatus = new ArrayList<StatusRegistro>();
		listaDeEstatus.add(StatusRegistro.ALINENADO_POR_DOACAO_NAO_INCOPORADO);
		listaDeEstatus.add(StatusRegistro.REAPROVEITAMENTO_NAO_INCORPORADO);
		listaDeEstatus.add(StatusRegistro.BAIXADO_POR_TRANSFERENCIA_NAO_INCORPORADO);
		query.setParameter("listaDeEstatus", listaDeEstatus);
		query.setParameter("ativo", Situacao.ATIVO);
		if(parametros.getEntidadeAdministrativaOrigem() != null)
			query.setParameter("entidadeAdminOrigem",parametros.getEntidadeAdministrativaOrigem());

		query.setParameter("entidadeAdminDestino",parametros.getEntidadeAdministrativa());

		return query.getResultList();
	}
	
	/**
	 * Lists registros sent to the caller's entity by external loan or cessão whose receipt has not
	 * yet been recorded. The search can be narrowed by source entity, description, code or number.
	 */
	public List<Registro> findBemForRecerber(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException
	{
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT reg FROM Registro reg");
		srtQuery.append(" JOIN reg.ultimaMovimentacao AS um");
		srtQuery.append(" WHERE 0 = 0");
		
		if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
			// One entry, two matches: the description pattern, or a material code taken from
			// StringFiltroSispat.apenasAlfaENumero applied to the same text. A separately filled
			// code filter is ANDed on top.
			srtQuery.append(" AND (UPPER(reg.bem.material.descricao) LIKE :descricao OR reg.bem.material.codigo = :codigoMaterial)");
		}
		if(!StringUtils.isEmpty(parametros.getCodigoMaterial())){
			srtQuery.append(" AND reg.bem.material.codigo = :codigo");
		}
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
			srtQuery.append(" AND reg.numeroRegistro = :numeroRegistro");
		}
		if(parametros.getEntidadeAdministrativaOrigem() != null)
			srtQuery.append(" AND um.entidadeAdministrativaOrigem = :entidadeAdminOrigem");
		
		srtQuery.append(" AND um.entidadeAdministrativaDestino = :entidadeAdminUsuario");
		srtQuery.append(" AND reg.statusRegistro IN (:status)");
		srtQuery.append(" ORDER BY reg.bem.material.descricao ");
		
		Query query = this.createQuery(srtQuery.toString(), -1);
		
		if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
			query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
			query.setParameter("codigoMaterial", StringFiltroSispat.apenasAlfaENumero(parametros.getDescricaoMaterial()));
		}
		if(!StringUtils.isEmpty(parametros.getCodigoMaterial())){
			query.setParameter("codigo", parametros.getCodigoMaterial());
		}
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
			query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
		}
		
		// Only these two "not received" statuses qualify; the internal-loan receipt search below
		// covers EMPRESTIMO_INTERNO instead.
		List<StatusRegistro> status = new ArrayList<StatusRegistro>();
		status.add(StatusRegistro.EMPRESTADO_EXTERNAMENTE_NAO_RECEBIDO);
		status.add(StatusRegistro.CEDIDO_NAO_RECEBIDO);

		query.setParameter("status", status);
		if(parametros.getEntidadeAdministrativaOrigem() != null)
			query.setParameter("entidadeAdminOrigem",parametros.getEntidadeAdministrativaOrigem());
		
		query.setParameter("entidadeAdminUsuario",parametros.getEntidadeAdministrativa());
		return query.getResultList();
	}
	
	/**
	 * Lists registros on internal loan whose last movement ran from the origin unit DTO to the
	 * destination unit DTO; both DTOs are read without null checks. The entity used for number
	 * lookups comes from getUsuarioSispat().getEntidadeAdministrativa().
	 */
	public List<Registro> findBemForRecerberEmprestimoInterno(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException
	{
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT reg FROM Registro reg");
		srtQuery.append(" JOIN reg.ultimaMovimentacao AS um");
		srtQuery.append(" WHERE 0 = 0");

		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			// In range mode the entity restriction is appended next to the IN list. The binding
			// section sets it in the same branch.
			srtQuery.append(" AND reg.numeroRegistro IN (:listIds)");
			srtQuery.append(" AND reg.entidadeAdministrativa = :entidadeAdministrativa");
		}
		else
		{
			if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
				srtQuery.append(" AND UPPER(reg.bem.material.descricao) LIKE :descricao");
			}
			if(!StringUtils.isEmpty(parametros.getCodigoMaterial())){
				srtQuery.append(" AND reg.bem.material.codigo = :codigo");
			}
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND (");
				// Here the number is compared without UPPER on either side, unlike the internal
				// movement search.
				srtQuery.append("      reg.id = (SELECT pat.id FROM Patrimonio pat WHERE pat.numeroRegistro = :numeroRegistro AND pat.entidadeAdministrativa = :entidadeAdministrativa )");
				srtQuery.append("   OR reg.id = (SELECT seq.id FROM Sequencial seq WHERE seq.sequencial = :numeroRegistro AND seq.entidadeAdministrativa = :entidadeAdministrativa )");
				srtQuery.append(" )");
			}
		}

		//descarta os registros selecionados na pesquisa anterior
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			srtQuery.append(" AND reg.id NOT IN (:idsException)");
		
		//Entidades e unidades do registro
		srtQuery.append(" AND um.unidadeLocalizacaoDestino.id = :unidadeLocalizacaoDestino");
		srtQuery.append(" AND um.unidadeLocalizacaoOrigem.id = :unidadeLocalizacaoOrigem");
		
		//verifica se o registro está em empréstimo interno
		srtQuery.append(" AND reg.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.EMPRESTIMO_INTERNO");
		//verifica se não é um registro inativo
		srtQuery.append(" AND reg.ativo = br.gov.pa.sispat.entity.Situacao.ATIVO");

		srtQuery.append(" ORDER BY reg.bem.material.descricao ");

		Query query = this.createQuery(srtQuery.toString(), -1);

		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro()) 
				&& StringUtils.isNotEmpty(parametros.getNumeroRegistroFinal()))
		{
			query.setParameter("listIds", SispatStringUtil.getListaRpsForIntervalo(Long.valueOf(Long.parseLong(parametros.getNumeroRegistro())), Long.valueOf(Long.parseLong(parametros.getNumeroRegistroFinal()))));
			// The entity is bound only in the two branches whose text uses it: range mode and the
			// single-number lookup.
			query.setParameter("entidadeAdministrativa", parametros.getUsuarioSispat().getEntidadeAdministrativa());
		}
		else
		{
			if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
			}
			if(!StringUtils.isEmpty(parametros.getCodigoMaterial())){
				query.setParameter("codigo", parametros.getCodigoMaterial());
			}
			if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
				query.setParameter("entidadeAdministrativa", parametros.getUsuarioSispat().getEntidadeAdministrativa());
			}
		}
		
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			query.setParameter("idsException", parametros.getIdsParaExcluidos());
		
		// Both unit ids are always bound because the origin and destination conditions are
		// unconditional.
		query.setParameter("unidadeLocalizacaoDestino", parametros.getUnidadeLocalizacaoDtoDestino().getId());
		query.setParameter("unidadeLocalizacaoOrigem", parametros.getUnidadeLocalizacaoDto().getId());
		
		return query.getResultList();
	}
	
	/**
	 * Lists available-for-auction patrimônios of managing entities that have no pending (FALSO)
	 * requisition. findBensMovimentacaoExternaPorReaproveitamentoByParameters lists the ones that
	 * do have a pending requisition.
	 */
	public List<Patrimonio> findPatrimonioParaRequisicaoDeReaproveitamento(RegistroBuscasDto parametros) throws SistemaException, InternalException, NegocioException
	{
		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT r FROM Patrimonio r");
		srtQuery.append(" WHERE r.entidadeAdministrativa.isGestor = br.gov.prodepa.string.TipoBoleano.VERDADEIRO");
		srtQuery.append(" AND r.statusRegistro = br.gov.pa.sispat.entity.StatusRegistro.DISPONIVEL_LEILAO");
		srtQuery.append(" AND r.ativo = br.gov.pa.sispat.entity.Situacao.ATIVO");
		
		//descarta os patrimônios que possuem requisições não autorizadas
		srtQuery.append(" AND  r.id NOT IN (SELECT req.patrimonio.id FROM RequisicaoBensAlienados req WHERE req.autorizado = :FALSO) ");
		
		// The number column is upper-cased and compared with the upper-cased input.
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
			srtQuery.append(" AND UPPER(r.numeroRegistro) = :numeroRegistro");
		}
		
		if (StringUtils.isNotEmpty(parametros.getDescricaoMaterial())) {
			srtQuery.append(" AND UPPER(r.bem.material.descricao) LIKE :descricao");
		}
		
		//verifica se a unidade foi selecionada
		if(parametros.getUnidadeLocalizacao() != null)
			srtQuery.append(" AND r.unidadeLocalizacao.id = :id ");
		
		//Descarta os bens que já foram selecionados na pesquisa anterior
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			srtQuery.append(" AND r.id NOT IN (:listaDePatrimoniosExcuidasDaPesquisa)");
		
		srtQuery.append(" ORDER BY r.id ");

		Query query = this.createQuery(srtQuery.toString(), -1);
		
		if (StringUtils.isNotEmpty(parametros.getNumeroRegistro())) {
			query.setParameter("numeroRegistro", parametros.getNumeroRegistro().toUpperCase());
		}

		if (!StringUtils.isEmpty(parametros.getDescricaoMaterial())) {
			query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTipoConsultaDescricao(), StrQuerySispat.ALFA_E_NUMEROS));
		}
		
		// The unit is bound by its id here, where other searches bind the unit entity itself.
		if(parametros.getUnidadeLocalizacao() != null)
			query.setParameter("id", parametros.getUnidadeLocalizacao().getId());
		
		query.setParameter("FALSO", TipoBoleano.FALSO);
		
		//descarta os bens que já foram selecionados na pesquisa anterior
		if(parametros.getIdsParaExcluidos() != null && parametros.getIdsParaExcluidos().size() > 0)
			query.setParameter("listaDePatrimoniosExcuidasDaPesquisa", parametros.getIdsParaExcluidos());
		
		return query.getResultList();
	}
	
	/**
	 * Finds the registro of a bem in an entity with the given situacao, all matched by id or
	 * value. Several matches return null; only NonUniqueResultException is caught.
	 */
	public Registro findBy(Long id_Bem, Long id_EntidadeAdministrativa,
			Situacao situacao) throws SistemaException, InternalException {
		try {
			return (Registro) this
				.createQuery("SELECt r FROM Registro r WHERE r.bem.id = :id_bem AND r.entidadeAdministrativa.id = :id_EntidadeAdministrativa AND r.ativo = :ativo ")
				.setParameter("id_bem",id_Bem)
				.setParameter("id_EntidadeAdministrativa",id_EntidadeAdministrativa)
				.setParameter("ativo",situacao)
				.getSingleResult();
		} catch (NonUniqueResultException e) {
			return null;
		}
	}
	
	/**
	 * Lists patrimônios of the entity that are recolhidos or in the asset bank, have one of the
	 * four inservible kinds as last occurrence and have no evaluation yet. This is the same
	 * candidate rule as findInserviveisForAvaliacao, without the logged-user or last-movement
	 * conditions.
	 */
	public List<Patrimonio> findDisponiveisInOrgao(RegistroBuscasDto parametros) throws SistemaException, InternalException {

		StringBuffer srtQuery = new StringBuffer();
		srtQuery.append("SELECT p FROM Patrimonio p ");
		//O registro deve estar disponível para avaliação
		srtQuery.append(" WHERE (p.statusRegistro = :statusRegistroRec OR p.statusRegistro = :statusRegistroBanco) ");
				
		//condição para entidade administrativa do patrimonio
		srtQuery.append(" AND p.entidadeAdministrativa = :entidadeAdministrativa");
		
		//O registro deve estar em uma situação de inservibilidade
		srtQuery.append(" AND p.ultimaOcorrencia.tipo IN(:tipoOC_AE,:tipoOC_IRREC,:tipoOC_REC,:tipoOC_OC)");
				
		//O registro ainda não foi avaliado
		srtQuery.append(" AND p.avaliacaoPatrimonio IS EMPTY");
		
		// An id overrides the number and unit filters, and the binding pass uses the same
		// branching.
		if (parametros.getId() != null) {
			srtQuery.append(" AND p.id = :id");
		} else {
			if (!StringUtils.isEmpty(parametros.getNumeroRegistro())) {
				srtQuery.append(" AND p.numeroRegistro = :numeroRegistro");
			}
			if (parametros.getUnidadeLocalizacao() != null) {
				srtQuery.append(" AND p.unidadeLocalizacao = :unidadeLocalizacao");
			}
		}
		srtQuery.append(" ORDER BY p.numeroRegistro ");

		Query query = this.createQuery(srtQuery.toString(), 100);
		
		//situações do registro
		query.setParameter("statusRegistroRec", StatusRegistro.RECOLHIDO);
		// Both accepted statuses are bound as separate names because the fragment compares with
		// OR, not IN.
		query.setParameter("statusRegistroBanco", StatusRegistro.BANCO_DE_BENS);
		
		//tipo das ocorrência 
		query.setParameter("tipoOC_AE",TipoOcorrencia.INSERVIVEL_ANTIECONOMICO);
		query.setParameter("tipoOC_IRREC",TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL);
		query.setParameter("tipoOC_REC",TipoOcorrencia.INSERVIVEL_RECUPERAVEL);
		query.setParameter("tipoOC_OC",TipoOcorrencia.INSERVIVEL_OCIOSO);
		
		//entidade Administrativa
		query.setParameter("entidadeAdministrativa", parametros.getEntidadeAdministrativa());
		
		if (parametros.getId() != null) {
			query.setParameter("id", parametros.getId());
		} else {
			if (!StringUtils.isEmpty(parametros.getNumeroRegistro())) {
				query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
			}
			if (parametros.getUnidadeLocalizacao() != null) {
				query.setParameter("unidadeLocalizacao", parametros.getUnidadeLocalizacao());
			}
		}
		return query.getResultList();
	}
}
