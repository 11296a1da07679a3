/*
 * Reads RegistroView entities through JPQL queries created by the inherited createQuery helpers.
 * The central builder first assembles the query text from whichever DTO filters are set. It then
 * binds parameters in a second pass guarded by the same conditions. The count, full-list and
 * paginated finders all delegate to this builder, and a non-null idRegistro in the DTO overrides
 * every other filter in both passes. A separate finder lists records in DISPONIVEL_LEILAO status
 * for one administrative entity, with a few optional narrowing filters, and builds its own query.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.negocio.PerfilExecucao;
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
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

/**
 * Bound to RegistroView with Long as the id type; every query here is JPQL over the RegistroView
 * entity, not native SQL, and no fields are declared in this class.
 */
public class RegistroViewDao extends AbstractEntityNonPaginatedDao<RegistroView, Long> implements IRegistroViewDao {

	/**
	 * Takes a persistence unit name and passes it unchanged to the superclass; the other
	 * constructor passes an existing EntityManager instead.
	 */
	public RegistroViewDao(String persistenceUnit) {
		super(persistenceUnit);
	}

	public RegistroViewDao(EntityManager em) {
		super(em);
	}

	/**
	 * Looks up by the entity's id property, not idRegistro; both a missing row and more than one
	 * match return null instead of an exception, so callers cannot tell the two cases apart.
	 */
	@Override
	public RegistroView findById(Long id) {
		try{
			return (RegistroView)createQuery("SELECT r FROM RegistroView r WHERE r.id = :id").setParameter("id", id).getSingleResult();		
		} catch(NonUniqueResultException e){
			return null;
		} catch(NoResultException e){
			return null;
		}
	}

	/**
	 * Returns every row whose idRegistro equals any element of ids, in no defined order because
	 * there is no ORDER BY; the whole list is bound as one collection parameter for the IN clause.
	 */
	public List<RegistroView> findByInterval(List<Long> ids) throws SistemaException, InternalException {
		return createQuery("SELECT r FROM RegistroView r WHERE r.idRegistro IN(:id)").setParameter("id", ids).getResultList();
	}

	/**
	 * Runs the shared builder in count mode, so the same filters apply as in findByParameters, but
	 * no ORDER BY and no first-result offset are added.
	 */
	public Integer countByParameters(RegistroViewBuscasDto parametros) throws SistemaException, InternalException, NegocioException {		
		
		Query query = fillQueryfindByParameters(parametros, true, null, null);
    			
		// JPQL COUNT yields a Long; it is narrowed to int here, so a count above Integer.MAX_VALUE
		// would wrap.
		Integer count = ((Long) query.getSingleResult()).intValue();
				
		return count;
	}
	
	/**
	 * Returns every match up to the builder's limit, which is the DTO's maxResult or 301 when that
	 * is null; a firstResult set on the DTO is still applied.
	 */
	public List<RegistroView> findByParameters(RegistroViewBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		Query query = fillQueryfindByParameters(parametros, false, null, null);		
		return query.getResultList();
	}

	/**
	 * Paging comes from the DTO's own firstResult and maxResult, which the builder also reads
	 * directly from the DTO.
	 */
	public List<RegistroView> findByParametersPaginated(RegistroViewBuscasDto parametros) throws SistemaException, InternalException, NegocioException {
		Query query = fillQueryfindByParameters(parametros, false, parametros.getFirstResult(), parametros.getMaxResult());
		return query.getResultList();
	}
	
	/**
	 * Builds the JPQL text first and binds parameters second, and both passes test each DTO field
	 * with the same condition. Any change to one pass must be mirrored in the other: JPA rejects
	 * setParameter for a name absent from the query, and a query with a declared parameter left
	 * unbound fails when it runs.
	 */
	private Query fillQueryfindByParameters(RegistroViewBuscasDto parametros, boolean isCount, Integer firstResult, Integer pageSize) throws SistemaException, InternalException, NegocioException {
				
		StringBuffer srtQuery = new StringBuffer();
		
		// Each optional filter is appended with a leading AND onto the always-true 0 = 0, so no
		// clause needs to know whether it comes first.
		if(isCount)
			srtQuery.append("SELECT COUNT(r.idRegistro) FROM RegistroView r WHERE 0 = 0 ");
		else
			srtQuery.append("SELECT r FROM RegistroView r WHERE 0 = 0 ");
		// An idRegistro pins the query to one record, and every other filter, including
		// filtrarTipo, is skipped here and again in the binding pass.
		if(parametros.getIdRegistro() != null)
			srtQuery.append(" AND r.idRegistro = :idRegistro");
		else{
	    	// Case-insensitive exact match against either the registration number or its
	    	// sequential form; the binding pass upper-cases the value to match the UPPER applied
	    	// to both columns.
	    	if(!SispatStringUtil.isEmpty(parametros.getNumeroRegistro()))
	    		srtQuery.append(" AND (UPPER(r.numeroRegistro) = :numeroRegistro OR UPPER(r.numeroRegistroSequencial) = :numeroRegistro)");
				    	

	    	if(parametros.getTipoOrigemOrgao() != null)
	    		srtQuery.append(" AND r.tipoOrigemOrgao = :tipoOrigemOrgao");
	    	if(parametros.getSituacaoRegistro() != null)
	    		srtQuery.append(" AND r.situacaoRegistro = :situacaoRegistro");
	    	// A single status takes precedence over a status list, which is used only when
	    	// statusRegistro is null; the binding pass uses the same else-if.
	    	if(parametros.getStatusRegistro() != null)
	    		srtQuery.append(" AND r.statusRegistro = :statusRegistro");
	    	else if(parametros.getStatusRegistroLista()!=null)
	    		srtQuery.append(" AND r.statusRegistro IN(:statusRegistroLista)");
	    	if(parametros.getTipoHerancaRegistro() != null)
	    		srtQuery.append(" AND r.tipoHerancaRegistro = :tipoHerancaRegistro");
	    	if(parametros.getIdBem() != null)
	    		srtQuery.append(" AND r.idBem = :idBem");
	    	if(parametros.getAnoFabricacao() != null)
	    		srtQuery.append(" AND r.anoFabricacao = :anoFabricacao");
	    	// Vehicle text filters (chassis, cor, marca, modelo, placa, renavam) are equality
	    	// tests on the text as given, with no upper-casing or wildcards.
	    	if(!SispatStringUtil.isEmpty(parametros.getNumeroChassi()))
	    		srtQuery.append(" AND r.numeroChassi = :numeroChassi");
	    	if(!SispatStringUtil.isEmpty(parametros.getCor()))
	    		srtQuery.append(" AND r.cor = :cor");
	    	if(!SispatStringUtil.isEmpty(parametros.getMarca()))
	    		srtQuery.append(" AND r.marca = :marca");
	    	if(!SispatStringUtil.isEmpty(parametros.getModelo()))
	    		srtQuery.append(" AND r.modelo = :modelo");
	    	if(!SispatStringUtil.isEmpty(parametros.getPlaca()))
	    		srtQuery.append(" AND r.placa = :placa");
	    	if(!SispatStringUtil.isEmpty(parametros.getRenavam()))
	    		srtQuery.append(" AND r.renavam = :renavam");
	    	if(parametros.getTipoOrigemSistema() != null)
	    		srtQuery.append(" AND r.tipoOrigemSistema = :tipoOrigemSistema");
	    	if(parametros.getIdMaterial() != null)
	    		srtQuery.append(" AND r.idMaterial = :idMaterial");
	    	// One search text feeds two alternatives: a LIKE on the description, using the text
	    	// passed through StrQuerySispat.filtra with the DTO's match type, or an exact match of
	    	// the raw text against the material code.
	    	if(!SispatStringUtil.isEmpty(parametros.getDescricaoMaterial()))
	    		srtQuery.append(" AND (r.descricaoMaterial LIKE :descricaoMaterial OR r.codigoMaterial = :codigoMaterial )");
	    	if(parametros.getTipoMaterial() != null)
	    		srtQuery.append(" AND r.tipoMaterial = :tipoMaterial");
	    	if(parametros.getIdClasseMaterial() != null)
	    		srtQuery.append(" AND r.idClasseMaterial = :idClasseMaterial");
	    	// Classe and Grupo test the same columns as idClasseMaterial and idGrupoMaterial, but
	    	// under their own parameter names, so setting both forms adds two independent
	    	// conditions that must both hold.
	    	if(parametros.getClasse() != null)
	    		srtQuery.append(" AND r.idClasseMaterial = :idClasse");
	    	if(!SispatStringUtil.isEmpty(parametros.getNomeClasseMaterial()))
	    		srtQuery.append(" AND r.nomeClasseMaterial LIKE :nomeClasseMaterial");
	    	if(parametros.getIdGrupoMaterial() != null)
	    		srtQuery.append(" AND r.idGrupoMaterial = :idGrupoMaterial");
	    	if(parametros.getGrupo() != null)
	    		srtQuery.append(" AND r.idGrupoMaterial = :idGrupo");	    	
	    	if(!SispatStringUtil.isEmpty(parametros.getNomeGrupoMaterial()))
	    		srtQuery.append(" AND r.nomeGrupoMaterial LIKE :nomeGrupoMaterial");
	    	if(parametros.getIdBancoBens() != null)
	    		srtQuery.append(" AND r.idBancoBens = :idBancoBens");
	    	// The entity object and the bare id both filter idEntidadeAdministrativa under one
	    	// parameter name. If both are set, the clause appears twice and the single bound value
	    	// comes from whichever setParameter runs last, which is the bare id. The origin entity
	    	// below follows the same pattern.
	    	if(parametros.getEntidadeAdministrativa() != null)
	    		srtQuery.append(" AND r.idEntidadeAdministrativa = :idEntidadeAdministrativa");
	    	if(parametros.getIdEntidadeAdministrativa() != null)
	    		srtQuery.append(" AND r.idEntidadeAdministrativa = :idEntidadeAdministrativa");
	    	if(!SispatStringUtil.isEmpty(parametros.getDescricaoEntidadeAdministrativa()))
	    		srtQuery.append(" AND UPPER(r.descricaoEntidadeAdministrativa) LIKE :descricaoEntidadeAdministrativa");
	    	if(parametros.getEntidadeAdministrativaOrigem() != null)
	    		srtQuery.append(" AND r.idEntidadeAdministrativaAnterior = :idEntidadeAdministrativaAnterior");
	    	if(parametros.getIdEntidadeAdministrativaOrigem() != null)
	    		srtQuery.append(" AND r.idEntidadeAdministrativaAnterior = :idEntidadeAdministrativaAnterior");
	    	if(!SispatStringUtil.isEmpty(parametros.getDescricaoEntidadeAdministrativaOrigem()))
	    		srtQuery.append(" AND UPPER(r.descricaoEntidadeAdministrativaAnterior) LIKE :descricaoEntidadeAdministrativaAnterior");
	    	if(parametros.getIsGestorEntidadeAdministrativa() != null)
	    		srtQuery.append(" AND r.isGestorEntidadeAdministrativa = :isGestorEntidadeAdministrativa");
	    	
	    	// The bare id and UnidadeLocalizacaoPatrimonio share the idUnidadeLocalizacao
	    	// parameter; when both are present, the bare id's value is the one left bound.
	    	if(parametros.getIdUnidadeLocalizacao() != null)
	    		srtQuery.append(" AND r.idUnidadeLocalizacao = :idUnidadeLocalizacao");
	    	if(parametros.getUnidadeLocalizacaoPatrimonio() != null)
	    		srtQuery.append(" AND r.idUnidadeLocalizacao = :idUnidadeLocalizacao");
	    	if(parametros.getIdUltimaLocalizacao() != null)
	    		srtQuery.append(" AND r.idUltimaLocalizacao = :idUltimaLocalizacao");
	    	// Restricts the last location to the user's units; the binding pass converts the
	    	// UnidadeLocalizacao list into a list of ids for this IN clause.
	    	if(parametros.getUnidadesLocalizacaoUsuario() != null)
	    		srtQuery.append(" AND r.idUltimaLocalizacao IN( :idsUnidadesLocalizacaoUsuario )");
	    	if(!SispatStringUtil.isEmpty(parametros.getDescricaoUnidadeLocalizacao()))
	    		srtQuery.append(" AND r.descricaoUnidadeLocalizacao LIKE :descricaoUnidadeLocalizacao");
	    	if(!SispatStringUtil.isEmpty(parametros.getSiglaUnidadeLocalizacao()))
	    		srtQuery.append(" AND r.siglaUnidadeLocalizacao LIKE :siglaUnidadeLocalizacao");
	    	if(parametros.getIsUnidadePatrimonio() != null)
	    		srtQuery.append(" AND r.isUnidadePatrimonio = :isUnidadePatrimonio");
	    	
	    	if(parametros.getIdOcorrencia() != null)
	    		srtQuery.append(" AND r.idOcorrencia = :idOcorrencia");
	    	if(parametros.getTipoOcorrencia() != null)
	    		srtQuery.append(" AND r.tipoOcorrencia = :tipoOcorrencia");
	    	// Date filters in this and the following groups test equality only; no range search is
	    	// built anywhere in this builder.
	    	if(parametros.getDataOcorrencia() != null)
	    		srtQuery.append(" AND r.dataOcorrencia = :dataOcorrencia");
	    	if(parametros.getDataAtendimentoOcorrencia() != null)
	    		srtQuery.append(" AND r.dataAtendimentoOcorrencia = :dataAtendimentoOcorrencia");
	    	
	    	if(parametros.getIdMovimentacao() != null)
	    		srtQuery.append(" AND r.idMovimentacao = :idMovimentacao");
	    	if(parametros.getSequenciaMovimentacao() != null)
	    		srtQuery.append(" AND r.sequenciaMovimentacao = :sequenciaMovimentacao");
	    	// Case-insensitive equality on the last movement's term number: UPPER wraps both the
	    	// column and the parameter, and the parameter is first passed through
	    	// StrQuerySispat.filtra in IGUAL mode.
	    	if(SispatStringUtil.isNotEmpty(parametros.getNumeroTermo()))
	    		srtQuery.append(" AND UPPER(r.numeroTermoUltimaMovimentacao) = UPPER(:numeroTermoUltimaMovimentacao)");
	    	if(parametros.getTipoMovimentacao() != null)
	    		srtQuery.append(" AND r.tipoMovimentacao = :tipoMovimentacao");
	    	if(parametros.getDataMovimentacao() != null)
	    		srtQuery.append(" AND r.dataMovimentacao = :dataMovimentacao");
	    	if(parametros.getDataRecebimentoMovimentacao() != null)
	    		srtQuery.append(" AND r.dataRecebimentoMovimentacao = :dataRecebimentoMovimentacao");
	    	if(parametros.getDataRetornoMovimentacao() != null)
	    		srtQuery.append(" AND r.dataRetornoMovimentacao = :dataRetornoMovimentacao");

	    	if(parametros.getTermoMovimentacao() != null)
	    		srtQuery.append(" AND r.termoMovimentacao = :termoMovimentacao");
	    	if(parametros.getTermoManutencaoReparo() != null)
	    		srtQuery.append(" AND r.termoManutencaoReparo = :termoManutencaoReparo");
	    	if(parametros.getTermoDoacao() != null)
	    		srtQuery.append(" AND r.termoDoacao = :termoDoacao");

	    	
	    	if(parametros.getTipoHerancaMovimentacao() != null)
	    		srtQuery.append(" AND r.tipoHerancaMovimentacao = :tipoHerancaMovimentacao");
	    	if(parametros.getUnidadeLocalizacaoOrigemMI() != null)
	    		srtQuery.append(" AND r.unidadeLocalizacaoOrigemMI = :unidadeLocalizacaoOrigemMI");
	    	if(parametros.getUnidadeLocalizacaoDestinoMI() != null)
	    		srtQuery.append(" AND r.unidadeLocalizacaoDestinoMI = :unidadeLocalizacaoDestinoMI");
	    	if(parametros.getDataRetornoMI() != null)
	    		srtQuery.append(" AND r.dataRetornoMI = :dataRetornoMI");
	    	
	    	if(parametros.getEntidadeAdministrativaOrigemME() != null)
	    		srtQuery.append(" AND r.entidadeAdministrativaOrigemME = :entidadeAdministrativaOrigemME");
	    	if(parametros.getEntidadeAdministrativaDestinoME() != null)
	    		srtQuery.append(" AND r.entidadeAdministrativaDestinoME = :entidadeAdministrativaDestinoME");
	    	if(parametros.getFornecedorOrigemME() != null)
	    		srtQuery.append(" AND r.fornecedorOrigemME = :fornecedorOrigemME");
	    	if(parametros.getFornecedorDestinoME() != null)
	    		srtQuery.append(" AND r.fornecedorDestinoME = :fornecedorDestinoME");
	    	if(!SispatStringUtil.isEmpty(parametros.getNumeroLicitacao()))
	    		srtQuery.append(" AND r.numeroLicitacao = :numeroLicitacao");
	    	// The invoice and commitment numbers become filters only when the text is all digits
	    	// according to StringUtils.isNumeric; input such as 12-A is silently dropped, and the
	    	// binding pass converts accepted digits to Long.
	    	if(!SispatStringUtil.isEmpty(parametros.getNumeroNotaFiscal()) && 
	    		StringUtils.isNumeric(parametros.getNumeroNotaFiscal()))
	    		srtQuery.append(" AND r.numeroNotaFiscal = :numeroNotaFiscal");
	    	if(!SispatStringUtil.isEmpty(parametros.getNumeroEmpenho()) && 
	    		StringUtils.isNumeric(parametros.getNumeroEmpenho()))
	    		srtQuery.append(" AND r.numeroEmpenho = :numeroEmpenho");
	    	if(!SispatStringUtil.isEmpty(parametros.getNumeroContratoLocacao()))
	    		srtQuery.append(" AND r.numeroContratoLocacao = :numeroContratoLocacao");
	    	if(parametros.getDataInicioContratoLocacao() != null)
	    		srtQuery.append(" AND r.dataInicioContratoLocacao = :dataInicioContratoLocacao");	    	
	    	if(parametros.getDataFimContratoLocacao() != null)
	    		srtQuery.append(" AND r.dataFimContratoLocacao = :dataFimContratoLocacao");
	    	if(parametros.getDataRecebimentoCessao() != null)
	    		srtQuery.append(" AND r.dataRecebimentoCessao = :dataRecebimentoCessao");
	    	if(parametros.getDataRetornoCessao() != null)
	    		srtQuery.append(" AND r.dataRetornoCessao = :dataRetornoCessao");
	    	if(!SispatStringUtil.isEmpty(parametros.getNumeroDocumento()))
	    		srtQuery.append(" AND r.numeroDocumento = :numeroDocumento");
	    	if(parametros.getDataDocumento() != null)
	    		srtQuery.append(" AND r.dataDocumento = :dataDocumento");
	    	
	    	// filtrarTipo acts only as a switch: its value is tested for null and never read, and
	    	// the execution profile then picks the allowed statuses. getPerfilExecucao must be
	    	// non-null whenever filtrarTipo is set, because equals is called on it.
	    	if( parametros.getFiltrarTipo() != null){    		
	    		// An AGENTE sees only DISTRIBUIDO records, and every other profile sees
	    		// NAO_DISTRIBUIDO, RECOLHIDO or RECOLHIDO_PARA_MANUTENCAO. These conditions are
	    		// ANDed with any statusRegistro filter above, so choosing statusRegistro
	    		// NAO_DISTRIBUIDO for an AGENTE returns nothing.
	    		if(parametros.getPerfilExecucao().equals(PerfilExecucao.AGENTE))
					srtQuery.append(" AND r.statusRegistro = :statusDistribuido"); 
				else{		
	    			srtQuery.append(" AND (r.statusRegistro = :statusNaoDistribuido OR r.statusRegistro = :statusRecolhido OR r.statusRegistro = :statusRecolhidoManutencao)");
				}
	    	}
		}
		    			
		// Ordering is left out of the count query; list results sort by status, with idRegistro as
		// the tiebreaker.
		if(!isCount)
		srtQuery.append(" ORDER BY r.statusRegistro, r.idRegistro ");
		Query query = null;
		// The second createQuery argument is 1 for the count, the DTO's maxResult for lists, or
		// 301 when maxResult is null.
		if(isCount)
			query = createQuery(srtQuery.toString(), 1);			
		else{
			if(parametros.getMaxResult()==null)
				query = createQuery(srtQuery.toString(), 301);
			else
				query = createQuery(srtQuery.toString(), parametros.getMaxResult());
			
			// firstResult is applied only to list queries, so a count always covers the whole
			// filtered set.
			if(parametros.getFirstResult()!= null)
				query.setFirstResult(parametros.getFirstResult());
		}
			
		
		// Binding mirrors the text pass. The order of setParameter calls does not matter, except
		// where two DTO fields share one parameter name; then the later call overwrites the
		// earlier one.
		if(parametros.getIdRegistro() != null)
			query.setParameter("idRegistro", parametros.getIdRegistro());
		else{
			if(parametros.getTipoOrigemOrgao() != null)
				query.setParameter("tipoOrigemOrgao", parametros.getTipoOrigemOrgao());
			if(parametros.getSituacaoRegistro() != null)
				query.setParameter("situacaoRegistro",parametros.getSituacaoRegistro());
			if(parametros.getStatusRegistro() != null)
				query.setParameter("statusRegistro",parametros.getStatusRegistro());
			else if(parametros.getStatusRegistroLista()!=null)
				query.setParameter("statusRegistroLista",parametros.getStatusRegistroLista());
				
			if(parametros.getTipoHerancaRegistro() != null)
				query.setParameter("tipoHerancaRegistro",parametros.getTipoHerancaRegistro());
			if(parametros.getIdBem() != null)
				query.setParameter("idBem",parametros.getIdBem());
			if(parametros.getAnoFabricacao() != null)
				query.setParameter("anoFabricacao", parametros.getAnoFabricacao());
			if(!SispatStringUtil.isEmpty(parametros.getNumeroChassi()))
				query.setParameter("numeroChassi", parametros.getNumeroChassi());
			if(!SispatStringUtil.isEmpty(parametros.getCor()))
				query.setParameter("cor",parametros.getCor());
			if(!SispatStringUtil.isEmpty(parametros.getMarca()))
				query.setParameter("marca",parametros.getMarca());
			if(!SispatStringUtil.isEmpty(parametros.getModelo()))
				query.setParameter("modelo",parametros.getModelo());
			if(!SispatStringUtil.isEmpty(parametros.getPlaca()))
				query.setParameter("placa",parametros.getPlaca());
			if(!SispatStringUtil.isEmpty(parametros.getRenavam()))
				query.setParameter("renavam",parametros.getRenavam());		
				
			if(parametros.getTipoOrigemSistema() != null)    		
				query.setParameter("tipoOrigemSistema",parametros.getTipoOrigemSistema());
		    if(parametros.getIdMaterial() != null)
		    	query.setParameter( "idMaterial", parametros.getIdMaterial());
			// Two parameters back the one clause: the filtered pattern for the LIKE and the
			// unfiltered text for the code equality.
			if(!SispatStringUtil.isEmpty(parametros.getDescricaoMaterial())){
				query.setParameter( "descricaoMaterial", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTcDescricaoMaterial(), StrQuerySispat.ALFA_E_NUMEROS));
				query.setParameter("codigoMaterial",parametros.getDescricaoMaterial());
			}			
			if(parametros.getTipoMaterial() != null)
				query.setParameter("tipoMaterial", parametros.getTipoMaterial());    	
			if(parametros.getIdClasseMaterial() != null)
				query.setParameter("idClasseMaterial", parametros.getIdClasseMaterial());
			// Classe and Grupo are objects, and only their ids are bound.
			if(parametros.getClasse() != null)
				query.setParameter("idClasse", parametros.getClasse().getId());
			if(!SispatStringUtil.isEmpty(parametros.getNomeClasseMaterial()))
				query.setParameter("nomeClasseMaterial",parametros.getNomeClasseMaterial());    	
			if(parametros.getIdGrupoMaterial() != null)
				query.setParameter("idGrupoMaterial", parametros.getIdGrupoMaterial());
			if(parametros.getGrupo() != null)
				query.setParameter("idGrupo", parametros.getGrupo().getId());
		    if(!SispatStringUtil.isEmpty(parametros.getNomeGrupoMaterial()))
		    	query.setParameter("nomeGrupoMaterial", parametros.getNomeGrupoMaterial());
		    // Upper-cased because the clause compares against UPPER of both number columns; for
		    // example, input ab-12 is bound as AB-12.
		    if(!SispatStringUtil.isEmpty(parametros.getNumeroRegistro()))
		    	query.setParameter("numeroRegistro", parametros.getNumeroRegistro().toUpperCase());
		    if(parametros.getIdBancoBens()!=null)
		    	query.setParameter("idBancoBens", parametros.getIdBancoBens());
			if(parametros.getEntidadeAdministrativa() != null)
				query.setParameter("idEntidadeAdministrativa",parametros.getEntidadeAdministrativa().getId());
			if(parametros.getIdEntidadeAdministrativa() != null)
				query.setParameter("idEntidadeAdministrativa",parametros.getIdEntidadeAdministrativa());
			// Only the case is changed; no wildcards are added, so the LIKE matches only what the
			// caller's own text allows.
			if(!SispatStringUtil.isEmpty(parametros.getDescricaoEntidadeAdministrativa()))
				query.setParameter("descricaoEntidadeAdministrativa",parametros.getDescricaoEntidadeAdministrativa().toUpperCase());	    	
			if(parametros.getEntidadeAdministrativaOrigem() != null)
				query.setParameter("idEntidadeAdministrativaAnterior",parametros.getEntidadeAdministrativaOrigem().getId());
			if(parametros.getIdEntidadeAdministrativaOrigem() != null)
				query.setParameter("idEntidadeAdministrativaAnterior",parametros.getIdEntidadeAdministrativaOrigem());
			if(!SispatStringUtil.isEmpty(parametros.getDescricaoEntidadeAdministrativaOrigem()))
				query.setParameter("descricaoEntidadeAdministrativaAnterior",parametros.getDescricaoEntidadeAdministrativaOrigem().toUpperCase());
			if(parametros.getIsGestorEntidadeAdministrativa() != null)
				query.setParameter("isGestorEntidadeAdministrativa", parametros.getIsGestorEntidadeAdministrativa());
			if(parametros.getUnidadeLocalizacaoPatrimonio() != null)
				query.setParameter("idUnidadeLocalizacao", parametros.getUnidadeLocalizacaoPatrimonio().getId());
			if(parametros.getIdUnidadeLocalizacao() != null)
				query.setParameter("idUnidadeLocalizacao", parametros.getIdUnidadeLocalizacao());
			if(parametros.getIdUltimaLocalizacao() != null)
				query.setParameter("idUltimaLocalizacao", parametros.getIdUltimaLocalizacao());	    	
			if(!SispatStringUtil.isEmpty(parametros.getDescricaoUnidadeLocalizacao()))
				query.setParameter("descricaoUnidadeLocalizacao",parametros.getDescricaoUnidadeLocalizacao());
			if(!SispatStringUtil.isEmpty(parametros.getSiglaUnidadeLocalizacao()))
				query.setParameter("siglaUnidadeLocalizacao",parametros.getSiglaUnidadeLocalizacao());
			if(parametros.getIsUnidadePatrimonio() != null)
				query.setParameter("isUnidadePatrimonio", parametros.getIsUnidadePatrimonio());
			// Builds the id list in the order of the user's units; duplicates pass through
			// unchanged and do not change an IN result.
			if(parametros.getUnidadesLocalizacaoUsuario() != null){	    	
				List<Long> ids = new ArrayList<Long>();
				for (UnidadeLocalizacao unidade : parametros.getUnidadesLocalizacaoUsuario()) {
					ids.add(unidade.getId());
				}
				query.setParameter("idsUnidadesLocalizacaoUsuario", ids);
			}    	
			if(parametros.getIdOcorrencia() != null)
				query.setParameter("idOcorrencia",parametros.getIdOcorrencia());
			if(parametros.getTipoOcorrencia() != null)
				query.setParameter("tipoOcorrencia", parametros.getTipoOcorrencia());    	
			if(parametros.getDataOcorrencia() != null)
				query.setParameter("dataOcorrencia",parametros.getDataOcorrencia());
			if(parametros.getDataAtendimentoOcorrencia() != null)
				query.setParameter("dataAtendimentoOcorrencia",parametros.getDataAtendimentoOcorrencia());
			if(parametros.getIdMovimentacao() != null)
				query.setParameter("idMovimentacao", parametros.getIdMovimentacao());
			if(parametros.getSequenciaMovimentacao() != null)
				query.setParameter("sequenciaMovimentacao", parametros.getSequenciaMovimentacao());
			if(SispatStringUtil.isNotEmpty(parametros.getNumeroTermo()))
				query.setParameter("numeroTermoUltimaMovimentacao", StrQuerySispat.filtra(parametros.getNumeroTermo(), TipoConsulta.IGUAL, StrQuerySispat.ALFA_E_NUMEROS));
			if(parametros.getTipoMovimentacao() != null)
				query.setParameter("tipoMovimentacao",parametros.getTipoMovimentacao());    	
			if(parametros.getDataMovimentacao() != null)
				query.setParameter("dataMovimentacao", parametros.getDataMovimentacao());
			if(parametros.getDataRecebimentoMovimentacao() != null)
				query.setParameter("dataRecebimentoMovimentacao", parametros.getDataRecebimentoMovimentacao());
			if(parametros.getDataRetornoMovimentacao() != null)
				query.setParameter("dataRetornoMovimentacao", parametros.getDataRetornoMovimentacao());    	
			if(parametros.getTermoMovimentacao() != null)
				query.setParameter("termoMovimentacao",parametros.getTermoMovimentacao());
			if(parametros.getTermoManutencaoReparo() != null)
				query.setParameter("termoManutencaoReparo", parametros.getTermoManutencaoReparo());
			if(parametros.getTermoDoacao() != null)
				query.setParameter("termoDoacao",parametros.getTermoDoacao());  
			if(parametros.getTipoHerancaMovimentacao() != null)
				query.setParameter("tipoHerancaMovimentacao", parametros.getTipoHerancaMovimentacao());
			if(parametros.getUnidadeLocalizacaoOrigemMI() != null)
				query.setParameter("unidadeLocalizacaoOrigemMI",parametros.getUnidadeLocalizacaoOrigemMI());
			if(parametros.getUnidadeLocalizacaoDestinoMI() != null)
				query.setParameter("unidadeLocalizacaoDestinoMI", parametros.getUnidadeLocalizacaoDestinoMI());
			if(parametros.getDataRetornoMI() != null)
				query.setParameter("dataRetornoMI",parametros.getDataRetornoMI());
			if(parametros.getEntidadeAdministrativaOrigemME() != null)
				query.setParameter("entidadeAdministrativaOrigemME",parametros.getEntidadeAdministrativaOrigemME());
			if(parametros.getEntidadeAdministrativaDestinoME() != null)
				query.setParameter("entidadeAdministrativaDestinoME",parametros.getEntidadeAdministrativaDestinoME());
			if(parametros.getFornecedorOrigemME() != null)
				query.setParameter("fornecedorOrigemME",parametros.getFornecedorOrigemME());
			if(parametros.getFornecedorDestinoME() != null)
				query.setParameter("fornecedorDestinoME",parametros.getFornecedorDestinoME());
			if(!SispatStringUtil.isEmpty(parametros.getNumeroLicitacao()))
				query.setParameter("numeroLicitacao",parametros.getNumeroLicitacao());
			// A digit string beyond Long's range, such as twenty nines, still passes isNumeric and
			// makes new Long throw NumberFormatException here.
			if(!SispatStringUtil.isEmpty(parametros.getNumeroNotaFiscal()) && 
					StringUtils.isNumeric(parametros.getNumeroNotaFiscal()))
				query.setParameter("numeroNotaFiscal",new Long(parametros.getNumeroNotaFiscal()));
			if(!SispatStringUtil.isEmpty(parametros.getNumeroEmpenho()) && 
					StringUtils.isNumeric(parametros.getNumeroEmpenho()))
				query.setParameter("numeroEmpenho",new Long(parametros.getNumeroEmpenho()));
			if(!SispatStringUtil.isEmpty(parametros.getNumeroContratoLocacao()))
				query.setParameter("numeroContratoLocacao", parametros.getNumeroContratoLocacao());
			if(parametros.getDataInicioContratoLocacao() != null)
				query.setParameter("dataInicioContratoLocacao",parametros.getDataInicioContratoLocacao());
			if(parametros.getDataFimContratoLocacao() != null)
				query.setParameter("dataFimContratoLocacao",parametros.getDataFimContratoLocacao());
			if(parametros.getDataRecebimentoCessao() != null)
				query.setParameter("dataRecebimentoCessao",parametros.getDataRecebimentoCessao());
			if(parametros.getDataRetornoCessao() != null)
				query.setParameter("dataRetornoCessao",parametros.getDataRetornoCessao());
			if(!SispatStringUtil.isEmpty(parametros.getNumeroDocumento()))
				query.setParameter("numeroDocumento",parametros.getNumeroDocumento());
			if(parametros.getDataDocumento() != null)
				query.setParameter("dataDocumento",parametros.getDataDocumento());			
			// Binds constant statuses chosen by the same profile test as the text pass; the enum
			// constants supply the values, not the DTO.
			if( parametros.getFiltrarTipo() != null){
					if(parametros.getPerfilExecucao().equals(PerfilExecucao.AGENTE))
						query.setParameter("statusDistribuido", StatusRegistro.DISTRIBUIDO);																	
					else{		
						query.setParameter("statusNaoDistribuido", StatusRegistro.NAO_DISTRIBUIDO);
						query.setParameter("statusRecolhido", StatusRegistro.RECOLHIDO);
						query.setParameter("statusRecolhidoManutencao", StatusRegistro.RECOLHIDO_PARA_MANUTENCAO);
					}
			}
		}	
		return query;
	}

	/**
	 * Lists records in DISPONIVEL_LEILAO status for the DTO's administrative entity and material
	 * type. The results can be narrowed by registration number, description or code, origin
	 * entity, class and group. The shared builder is not used, so idRegistro and the paging fields
	 * in the DTO have no effect here.
	 */
	public List<RegistroView> findDisponiveisParaLeilao(
			RegistroViewBuscasDto parametros) throws SistemaException,
			InternalException, NegocioException {

		// The four fixed conditions are always present, so their parameters are always bound
		// below; each optional clause is paired with a binding guarded by the same StringUtils or
		// null test.
		StringBuffer srtQuery = new StringBuffer("SELECT p FROM RegistroView p "
				+ "WHERE p.statusRegistro = :status "
				+ "AND p.situacaoRegistro = :situacaoRegistro "
				+ "AND p.tipoMaterial = :tipoMaterial "
				+ "AND p.idEntidadeAdministrativa = :entidadeAdmin ");
		
		// Compares the number as given, without UPPER and only against numeroRegistro, not the
		// sequential form; StringUtils.isNotEmpty counts a string of spaces as present.
		if(StringUtils.isNotEmpty(parametros.getNumeroRegistro()))
			srtQuery.append( " AND p.numeroRegistro = :numeroRegistro");
	
		// A single :descricao parameter serves both the LIKE on the upper-cased description and
		// the equality on the material code, so its value must suit both; the binding below
		// chooses it by whether the text is numeric.
		if(StringUtils.isNotEmpty(parametros.getDescricaoMaterial()))
			srtQuery.append(" AND (UPPER(p.descricaoMaterial) LIKE :descricao OR p.codigoMaterial = :descricao)");
		
		if(parametros.getEntidadeAdministrativaOrigem() != null )
			srtQuery.append(" AND p.idEntidadeAdministrativaAnterior = :entidadeAdminOrigem");
		
		if(parametros.getClasse() != null )
			srtQuery.append(" AND p.idClasseMaterial = :classe");
		
		if(parametros.getGrupo() != null )
			srtQuery.append(" AND p.idGrupoMaterial = :grupo");
		
		srtQuery.append(" ORDER BY p.numeroRegistro ");
		
		// The second createQuery argument is fixed at 100 here, whatever the DTO's maxResult.
		Query query = createQuery(srtQuery.toString(), 100);
		
		query.setParameter("status", StatusRegistro.DISPONIVEL_LEILAO);
		
		query.setParameter("tipoMaterial", parametros.getTipoMaterial());
		
		// The administrative entity is mandatory: getId is called on it without a null check, so a
		// DTO lacking it raises NullPointerException before the query runs.
		query.setParameter("entidadeAdmin",parametros.getEntidadeAdministrativa().getId());
		
		// Situacao.ATIVO is the default when the DTO leaves the situation null, so the fixed
		// clause always has a value.
		if(parametros.getSituacaoRegistro() != null)
			query.setParameter("situacaoRegistro", parametros.getSituacaoRegistro());
		else
			query.setParameter("situacaoRegistro", Situacao.ATIVO);
		
		if(StringUtils.isNotEmpty(parametros.getNumeroRegistro()))
			query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
			
		// An all-digit text such as 4512 is bound raw so the code equality can match it exactly;
		// any other text goes through StrQuerySispat.filtra with the DTO's match type, which
		// serves the LIKE branch.
		if(!StringUtils.isEmpty(parametros.getDescricaoMaterial())){
			if(StringUtils.isNumeric(parametros.getDescricaoMaterial()))
				query.setParameter("descricao", parametros.getDescricaoMaterial());
			else
				query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(), parametros.getTcDescricaoMaterial(), StrQuerySispat.ALFA_E_NUMEROS));
		}
		
		if(parametros.getEntidadeAdministrativaOrigem() != null )
			query.setParameter("entidadeAdminOrigem", parametros.getEntidadeAdministrativaOrigem().getId());
		
		if(parametros.getClasse() != null )
			query.setParameter("classe", parametros.getClasse().getId());
		
		if(parametros.getGrupo() != null )
			query.setParameter("grupo", parametros.getGrupo().getId());
				
		return query.getResultList();
	}
}
