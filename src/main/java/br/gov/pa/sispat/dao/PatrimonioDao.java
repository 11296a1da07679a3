/*
 * Builds and runs JPQL queries over Patrimonio records for the persistence layer, on top of the
 * create, find and query helpers inherited from AbstractEntityNonPaginatedDao. Single-record
 * lookups fetch-join related associations and turn both "no row" and "more than one row" into null
 * rather than an exception. The search methods build a query string clause by clause from a search
 * DTO and then bind only the parameters whose clauses were appended. That pairing is the key rule:
 * each optional clause and its setParameter call are guarded by the same condition, and changing
 * one without the other leaves a named parameter unbound or binds one absent from the query.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.util.negocio.TipoHerancaRegistro;
import br.gov.pa.sispat.util.negocio.TipoMaterial;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.StrQuerySispat;
import br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;

public class PatrimonioDao extends AbstractEntityNonPaginatedDao<Patrimonio, Long> implements IPatrimonioDao {

	public PatrimonioDao(String pu) {
		super(pu);
	}
	
	public PatrimonioDao(EntityManager em) {
		super(em);
	}
	
	/**
	 * Forces the inheritance type to PATRIMONIO before delegating to the inherited create,
	 * overwriting any value the caller set, so every record persisted through this DAO carries
	 * that type.
	 */
	@Override
	public Patrimonio create(Patrimonio patrimonio) {
		patrimonio.setTipoHerancaRegistro(TipoHerancaRegistro.PATRIMONIO);
		return super.create(patrimonio);
	}
	
	/**
	 * Loads the record together with its location unit, last occurrence and last movement in one
	 * query through LEFT JOIN FETCH, so a record missing any of them is still returned.
	 */
	@Override
	public Patrimonio findById(Long id) {
        try {
            return (Patrimonio) createQuery("SELECT p " +
            									   "FROM Patrimonio p " +
            									   "LEFT JOIN FETCH p.unidadeLocalizacao " +
                                                   "LEFT JOIN FETCH p.ultimaOcorrencia " +
                                                   "LEFT JOIN FETCH p.ultimaMovimentacao " +
                                                   "WHERE p.id = :id")
                    .setParameter("id", id)
                    .getSingleResult();
        } catch (NonUniqueResultException nue) {
            // Both an ambiguous match and no match yield null, so callers cannot tell the two
            // cases apart.
            return null;
        } catch (NoResultException e) {
            return null;
        }
    }	

	/**
	 * Same as findById, plus the movimentacoes association, for callers that need the movement
	 * history without a separate load.
	 */
	public Patrimonio findByIdEager(Long id) {
		try {
			return (Patrimonio) createQuery("SELECT p " +
											"FROM Patrimonio p " +
											"LEFT JOIN FETCH p.unidadeLocalizacao " + 
											"LEFT JOIN FETCH p.ultimaOcorrencia " +
											"LEFT JOIN FETCH p.ultimaMovimentacao " +
											"LEFT JOIN FETCH p.movimentacoes " + 
											"WHERE p.id = :id")
											.setParameter("id", id)
											.getSingleResult();
		} catch (NonUniqueResultException nue) {
			return null;
		} catch (NoResultException e) {
			return null;
		}
	}

	/**
	 * Looks up one record by registration number inside one administrative entity; with ativosOnly
	 * false, records of any Situacao can match.
	 */
	public Patrimonio findByRP(String rp, EntidadeAdministrativa entidadeAdministrativa, boolean ativosOnly) throws SistemaException, InternalException {
		try {
			
			String strQuery = "SELECT p FROM Patrimonio p WHERE p.numeroRegistro = :numeroRegistro AND p.entidadeAdministrativa = " +
			"" +":entidadeAdministrativa ";
			// The ativo clause and its binding further down are both guarded by ativosOnly, so the
			// appended text and the bound parameters stay in step.
			if(ativosOnly){
				strQuery += "AND p.ativo = :ativo";
			}
        	Query query = createQuery(strQuery);
        	
        	query.setParameter("numeroRegistro", rp);
        	query.setParameter("entidadeAdministrativa", entidadeAdministrativa);
        	
        	if(ativosOnly){
        		query.setParameter("ativo", Situacao.ATIVO);
        	}
            
        	return (Patrimonio)query.getSingleResult();
	       
	    } catch (NoResultException e) {
	        return null;
        } catch (NonUniqueResultException nue) {
        	return null;
        }
	}
	
	/**
	 * Returns the ACTIVE records of the entity whose registration number is in listaRps; numbers
	 * with no match are simply absent from the result.
	 */
	public List<Patrimonio> findByInterval(List<String> listaRps, EntidadeAdministrativa entidadeAdministrativa) throws SistemaException, InternalException {
    	return createQuery("SELECT p FROM Patrimonio p WHERE p.numeroRegistro IN(:numeroRegistro) AND p.entidadeAdministrativa = :entidadeAdministrativa AND p.ativo = :ativo", 102)
    	.setParameter("numeroRegistro", listaRps)
    	.setParameter("ativo", Situacao.ATIVO)
    	.setParameter("entidadeAdministrativa", entidadeAdministrativa)
    	.getResultList();
	}
	
	/**
	 * Lists records in DISPONIVEL_LEILAO status whose material type is MATERIAL, sorted by
	 * registration number, narrowed by whichever DTO filters are set.
	 */
	@SuppressWarnings("unchecked")
	public List<Patrimonio> findDisponiveisParaLeilao(LeilaoBuscasDto parametros) throws SistemaException, InternalException, NegocioException{
		StringBuffer srtQuery = new StringBuffer();
    	srtQuery.append("SELECT p FROM Patrimonio p ");
    	// The join to ultimaMovimentacao is added only when an entity filter is present; as an
    	// inner join, it then also drops records that have no last movement.
    	boolean hasMovimentacaoJoin = (parametros.getEntidadeAdministrativa() != null 
    			| parametros.getEntidadeAdministrativaOrigem() != null);
    	if(hasMovimentacaoJoin){
    		srtQuery.append(" JOIN  p.ultimaMovimentacao AS ultimaMov JOIN FETCH p.bem ");
    	}
    	srtQuery.append(" WHERE p.statusRegistro = :status ");
    	srtQuery.append(" AND p.ativo = :ativo");
    	srtQuery.append(" AND p.bem.material.tipoMaterial = :tipoMaterial");
    	
    	// A null comBaixa is treated like "false": for example, comBaixa null gives "p.baixa IS
    	// EMPTY", so records with a baixa are excluded unless VERDADEIRO is passed.
    	if(parametros.getComBaixa() != null){
    		if(parametros.getComBaixa() == TipoBoleano.VERDADEIRO){
        		srtQuery.append(" AND p.baixa IS NOT EMPTY" );
        	}else{
        		srtQuery.append(" AND p.baixa IS EMPTY" );
        	}
    	}else{
    		srtQuery.append(" AND p.baixa IS EMPTY" );
    	}
    	
    	if(StringUtils.isNotEmpty(parametros.getNumeroRegistro())){
    		srtQuery.append(" AND p.numeroRegistro = :numeroRegistro");
    	}
    	
    	// One parameter feeds both tests, so a numeric input such as "123" matches either a
    	// material code equal to it or an upper-cased description that LIKE-matches it.
    	if(StringUtils.isNotEmpty(parametros.getDescricaoMaterial())){
    		srtQuery.append(" AND ( UPPER(p.bem.material.descricao) LIKE :descricao OR p.bem.material.codigo = :descricao )");
    	}
    	
    	if(parametros.getEntidadeAdministrativa() != null ){
    		srtQuery.append(" AND p.entidadeAdministrativa = :entidadeAdmin");
    	}

    	// Origin is read from the alias of the last movement, which exists only because
    	// hasMovimentacaoJoin is true whenever this filter is set.
    	if(parametros.getEntidadeAdministrativaOrigem() != null ){
    		srtQuery.append(" AND ultimaMov.entidadeAdministrativaOrigem = :entidadeAdminOrigem");
    	}
    	
    	if(parametros.getClasse() != null  ){
    		srtQuery.append(" AND p.bem.material.classe = :classe");
    	}
    	
    	if(parametros.getGrupo() != null ){
    		srtQuery.append(" AND p.bem.material.classe.grupo = :grupo");
    	}
    	
    	srtQuery.append(" ORDER BY p.numeroRegistro ");
    	
    	Query query = createQuery(srtQuery.toString(), 100);
    	
    	// The status and material type are fixed, so these two filters cannot be changed through
    	// the DTO.
    	query.setParameter("status", StatusRegistro.DISPONIVEL_LEILAO);
    	query.setParameter("tipoMaterial", TipoMaterial.MATERIAL);
    	// The ativo clause is always appended, so it is always bound: to the DTO value when given,
    	// otherwise to ATIVO.
    	if(parametros.getAtivo() != null ){
    		query.setParameter("ativo", parametros.getAtivo());
    	}else{
    		query.setParameter("ativo", Situacao.ATIVO);
    	}
    	if(StringUtils.isNotEmpty(parametros.getNumeroRegistro())){
    		query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
    	}
    	
    	if(!StringUtils.isEmpty(parametros.getDescricaoMaterial())){
            // Numeric input is bound as typed so it can match the material code exactly; other
            // input goes through StrQuerySispat.filtra with the DTO's query-type setting.
            if (StringUtils.isNumeric(parametros.getDescricaoMaterial())) {
            	query.setParameter("descricao", parametros.getDescricaoMaterial());
            } else {
            	query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(),
            			parametros.getTcDescricaoMaterial(), StrQuerySispat.ALFA_E_NUMEROS));
            }
        }
    	
    	if(parametros.getEntidadeAdministrativa() != null ){
    		query.setParameter("entidadeAdmin", parametros.getEntidadeAdministrativa());
    	}

    	if(parametros.getEntidadeAdministrativaOrigem() != null){
    		query.setParameter("entidadeAdminOrigem", parametros.getEntidadeAdministrativaOrigem());
    	}
    	
    	if(parametros.getClasse() != null  ){
    		query.setParameter("classe", parametros.getClasse());
    	}
    	
    	if(parametros.getGrupo() != null){
    		query.setParameter("grupo", parametros.getGrupo());
    	}
		
		return query.getResultList();
	}
	
	/**
	 * Mirrors findDisponiveisParaLeilao for material type VEICULO, with one difference: the origin
	 * filter compares p.entidadeAdministrativaAnterior instead of the last movement's origin.
	 */
	@SuppressWarnings("unchecked")
	public List<Patrimonio> findVeiculosDisponiveisParaLeilao(LeilaoBuscasDto parametros) throws SistemaException, InternalException, NegocioException{
		StringBuffer srtQuery = new StringBuffer();
    	srtQuery.append("SELECT p FROM Patrimonio p ");
    	// When an entity filter is set, the ultimaMovimentacao join is still added and restricts
    	// the result to records that have a last movement, although no clause here refers to its
    	// alias.
    	boolean hasMovimentacaoJoin = (parametros.getEntidadeAdministrativa() != null 
    			| parametros.getEntidadeAdministrativaOrigem() != null);
    	if(hasMovimentacaoJoin){
    		srtQuery.append(" JOIN  p.ultimaMovimentacao AS ultimaMov JOIN FETCH p.bem ");
    	}
    	srtQuery.append(" WHERE p.statusRegistro = :status ");
    	srtQuery.append(" AND p.ativo = :ativo");
    	srtQuery.append(" AND p.bem.material.tipoMaterial = :tipoMaterial");
    	
    	if(parametros.getComBaixa() != null){
    		if(parametros.getComBaixa() == TipoBoleano.VERDADEIRO){
        		srtQuery.append(" AND p.baixa IS NOT EMPTY" );
        	}else{
        		srtQuery.append(" AND p.baixa IS EMPTY" );
        	}
    	}else{
    		srtQuery.append(" AND p.baixa IS EMPTY" );
    	}
    	
    	if(StringUtils.isNotEmpty(parametros.getNumeroRegistro())){
    		srtQuery.append(" AND p.numeroRegistro = :numeroRegistro");
    	}
    	
    	if(StringUtils.isNotEmpty(parametros.getDescricaoMaterial())){
    		srtQuery.append(" AND ( UPPER(p.bem.material.descricao) LIKE :descricao OR p.bem.material.codigo = :descricao )");
    	}
    	
    	if(parametros.getEntidadeAdministrativa() != null ){
    		srtQuery.append(" AND p.entidadeAdministrativa = :entidadeAdmin");
    	}

    	// Origin here comes from the record's own previous-entity field, not from ultimaMov.
    	if(parametros.getEntidadeAdministrativaOrigem() != null ){
    		srtQuery.append(" AND p.entidadeAdministrativaAnterior = :entidadeAdminOrigem");
    	}
    	
    	if(parametros.getClasse() != null  ){
    		srtQuery.append(" AND p.bem.material.classe = :classe");
    	}
    	
    	if(parametros.getGrupo() != null ){
    		srtQuery.append(" AND p.bem.material.classe.grupo = :grupo");
    	}
    	
    	srtQuery.append(" ORDER BY p.numeroRegistro ");
    	
    	Query query = createQuery(srtQuery.toString(), 100);
    	
    	query.setParameter("status", StatusRegistro.DISPONIVEL_LEILAO);
    	// The only binding that differs from the material search is the material type.
    	query.setParameter("tipoMaterial", TipoMaterial.VEICULO);
    	if(parametros.getAtivo() != null ){
    		query.setParameter("ativo", parametros.getAtivo());
    	}else{
    		query.setParameter("ativo", Situacao.ATIVO);
    	}
    	if(StringUtils.isNotEmpty(parametros.getNumeroRegistro())){
    		query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
    	}
    	
    	if(!StringUtils.isEmpty(parametros.getDescricaoMaterial())){
            if (StringUtils.isNumeric(parametros.getDescricaoMaterial())) {
            	query.setParameter("descricao", parametros.getDescricaoMaterial());
            } else {
            	query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(),
            			parametros.getTcDescricaoMaterial(), StrQuerySispat.ALFA_E_NUMEROS));
            }
        }
    	
    	if(parametros.getEntidadeAdministrativa() != null ){
    		query.setParameter("entidadeAdmin", parametros.getEntidadeAdministrativa());
    	}

    	if(parametros.getEntidadeAdministrativaOrigem() != null){
    		query.setParameter("entidadeAdminOrigem", parametros.getEntidadeAdministrativaOrigem());
    	}
    	
    	if(parametros.getClasse() != null  ){
    		query.setParameter("classe", parametros.getClasse());
    	}
    	
    	if(parametros.getGrupo() != null){
    		query.setParameter("grupo", parametros.getGrupo());
    	}
		
		return query.getResultList();
	}			
	
	/**
	 * General registration search scoped to one administrative entity through the location unit,
	 * with optional filters for material, purchase documents, origin, last occurrence, activity
	 * and status.
	 */
	@SuppressWarnings("unchecked")
	public List<Patrimonio> findByParameters(RegistroBuscasDto parametros)
			throws SistemaException, InternalException, NegocioException {
		StringBuffer srtQuery = new StringBuffer();
    	srtQuery.append("SELECT p FROM Patrimonio p ");
    	// The entity is reached through p.unidadeLocalizacao, an implicit inner join, so records
    	// without a location unit never appear; this parameter is always bound below.
    	srtQuery.append(" WHERE p.unidadeLocalizacao.entidadeAdministrativa = :entidadeAdmin ");
    	if(parametros.getComBaixa() != null){
    		if(parametros.getComBaixa() == TipoBoleano.VERDADEIRO){
        		srtQuery.append(" AND p.baixa IS NOT EMPTY" );
        	}else{
        		srtQuery.append(" AND p.baixa IS EMPTY" );
        	}
    	}else{
    		srtQuery.append(" AND p.baixa IS EMPTY" );
    	}
    	if(StringUtils.isNotEmpty(parametros.getNumeroRegistro())){
    		srtQuery.append(" AND p.numeroRegistro = :numeroRegistro");
    	}
    	if(StringUtils.isNotEmpty(parametros.getDescricaoMaterial())){
    		srtQuery.append(" AND ( UPPER(p.bem.material.descricao) LIKE :descricao OR p.bem.material.codigo = :descricao )");
    	}
    	if(StringUtils.isNotEmpty(parametros.getCodigoMaterial())){
    		srtQuery.append(" AND p.bem.material.codigo = :cod");
    	}
    	if(parametros.getUnidadeLocalizacao() != null) {
    		srtQuery.append(" AND p.unidadeLocalizacao = :unidade ");
    	}
    	if(SispatStringUtil.isNotEmpty(parametros.getNumeroLicitacao())) {
    		srtQuery.append(" AND p.bem.compra.numeroLicitacao = :numeroLicitacao ");
    	}
    	if(SispatStringUtil.isNotEmpty(parametros.getNumeroNotaFiscal())) {
    		srtQuery.append(" AND p.bem.compra.numeroNotaFiscal = :numeroNotaFiscal ");
    	}
    	if(SispatStringUtil.isNotEmpty(parametros.getNumeroEmpenho())) {
    		srtQuery.append(" AND p.bem.compra.numeroEmpenho = :numeroEmpenho ");
    	}
    	if(parametros.getTipoOrigemOrgao() != null) {
    		srtQuery.append(" AND p.tipoOrigemOrgao = :tipoOrigemOrgao");
    	}
    	// Navigating p.ultimaOcorrencia.tipo joins implicitly, so with this filter set, records
    	// that have no last occurrence are left out.
    	if(parametros.getTipoOcorrencia() != null ) {
    		srtQuery.append(" AND p.ultimaOcorrencia.tipo = :tipoUltimaOcorrencia");
    	}
    	// Unlike the auction searches, ativo is optional here, so a null value returns active and
    	// inactive records alike.
    	if(parametros.getAtivo() != null){
    		srtQuery.append(" AND p.ativo = :ativo");
    	}
    	if(parametros.getStatusRegistro() != null){
    		srtQuery.append(" AND p.statusRegistro = :statusRegistro");
    	}
    	srtQuery.append(" ORDER BY p.numeroRegistro ");
    	
    	Query query = createQuery(srtQuery.toString(), 100);
    	query.setParameter("entidadeAdmin", parametros.getEntidadeAdministrativa());
    	
    	if(StringUtils.isNotEmpty(parametros.getNumeroRegistro())){
    		query.setParameter("numeroRegistro", parametros.getNumeroRegistro());
    	}
    	if(!StringUtils.isEmpty(parametros.getDescricaoMaterial())){
            if (StringUtils.isNumeric(parametros.getDescricaoMaterial())) {
            	query.setParameter("descricao", parametros.getDescricaoMaterial());
            } else {
            	query.setParameter("descricao", StrQuerySispat.filtra(parametros.getDescricaoMaterial(),
            			parametros.getTcDescricaoMaterial(), StrQuerySispat.ALFA_E_NUMEROS));
            }
        }
    	if(StringUtils.isNotEmpty(parametros.getCodigoMaterial())){
    		query.setParameter("cod", parametros.getCodigoMaterial());
    	}
    	if(parametros.getUnidadeLocalizacao() != null) {
    		query.setParameter("unidade", parametros.getUnidadeLocalizacao());
    	}
    	if(SispatStringUtil.isNotEmpty(parametros.getNumeroLicitacao())) {
    		query.setParameter("numeroLicitacao", parametros.getNumeroLicitacao());
    	}
    	if(SispatStringUtil.isNotEmpty(parametros.getNumeroNotaFiscal())) {
    		query.setParameter("numeroNotaFiscal", parametros.getNumeroNotaFiscal());
    	}
    	if(SispatStringUtil.isNotEmpty(parametros.getNumeroEmpenho())) {
    		query.setParameter("numeroEmpenho", parametros.getNumeroEmpenho());
    	}
    	if(parametros.getTipoOrigemOrgao() != null) {
    		query.setParameter("tipoOrigemOrgao", parametros.getTipoOrigemOrgao());
    	}
    	if(parametros.getTipoOcorrencia() != null) {
    		query.setParameter("tipoUltimaOcorrencia", parametros.getTipoOcorrencia());
    	}
    	if(parametros.getAtivo() != null){
    		query.setParameter("ativo", parametros.getAtivo());
    	}
    	if(parametros.getStatusRegistro() != null){
    		query.setParameter("statusRegistro", parametros.getStatusRegistro());
    	}
    	
    	return query.getResultList();
	}
}
