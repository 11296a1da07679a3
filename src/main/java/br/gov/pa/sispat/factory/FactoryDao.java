/*
 * Builds data-access objects for each entity type and caches them, handing each one out through a
 * getter that creates it on first use. The EntityManager given at construction decides how every
 * DAO is built. With one, each DAO is constructed around it, so all DAOs from one factory share
 * it. Without one, each DAO gets the persistence-unit name that is read once into a static field.
 * Every DAO field starts null and is filled only by its own getter, so callers need no setup
 * order: any getter may be called first.
 */
package br.gov.pa.sispat.factory;

import br.gov.pa.sispat.dao.AvaliacaoPatrimonioDao;
import br.gov.pa.sispat.dao.BaixaPatrimonioDao;
import br.gov.pa.sispat.dao.BancoBensDao;
import br.gov.pa.sispat.dao.BemDao;
import br.gov.pa.sispat.dao.CessaoDao;
import br.gov.pa.sispat.dao.ClasseDao;
import br.gov.pa.sispat.dao.ComissaoAvaliacaoDao;
import br.gov.pa.sispat.dao.CompraDao;
import br.gov.pa.sispat.dao.ContaContabilClasseDao;
import br.gov.pa.sispat.dao.ContaContabilDao;
import br.gov.pa.sispat.dao.DoacaoDao;
import br.gov.pa.sispat.dao.DocumentoDao;
import br.gov.pa.sispat.dao.EntidadeAdministrativaDao;
import br.gov.pa.sispat.dao.FornecedorDao;
import br.gov.pa.sispat.dao.GrupoDao;
import br.gov.pa.sispat.dao.HistoricoUnidadeLocalizacaoDao;
import br.gov.pa.sispat.dao.IAvaliacaoPatrimonioDao;
import br.gov.pa.sispat.dao.IBaixaPatrimonioDao;
import br.gov.pa.sispat.dao.IBancoBensDao;
import br.gov.pa.sispat.dao.IBemDao;
import br.gov.pa.sispat.dao.ICessaoDao;
import br.gov.pa.sispat.dao.IClasseDao;
import br.gov.pa.sispat.dao.IComissaoAvaliacaoDao;
import br.gov.pa.sispat.dao.ICompraDao;
import br.gov.pa.sispat.dao.IContaContabilClasseDao;
import br.gov.pa.sispat.dao.IContaContabilDao;
import br.gov.pa.sispat.dao.IDoacaoDao;
import br.gov.pa.sispat.dao.IDocumentoDao;
import br.gov.pa.sispat.dao.IEntidadeAdministrativaDao;
import br.gov.pa.sispat.dao.IFornecedorDao;
import br.gov.pa.sispat.dao.IGrupoDao;
import br.gov.pa.sispat.dao.IHistoricoUnidadeLocalizacaoDao;
import br.gov.pa.sispat.dao.ILaudoAvaliacaoDao;
import br.gov.pa.sispat.dao.ILeilaoDao;
import br.gov.pa.sispat.dao.ILocacaoDao;
import br.gov.pa.sispat.dao.ILoteMaterialDao;
import br.gov.pa.sispat.dao.ILoteVeiculoDao;
import br.gov.pa.sispat.dao.IMaterialDao;
import br.gov.pa.sispat.dao.IMembroComissaoLeilaoDao;
import br.gov.pa.sispat.dao.IMoedaDao;
import br.gov.pa.sispat.dao.IMovimentacaoDao;
import br.gov.pa.sispat.dao.IMovimentacaoExternaDao;
import br.gov.pa.sispat.dao.IMovimentacaoInternaDao;
import br.gov.pa.sispat.dao.IOcorrenciaDao;
import br.gov.pa.sispat.dao.IParticipanteLeilaoDao;
import br.gov.pa.sispat.dao.IPatrimonioDao;
import br.gov.pa.sispat.dao.IProducaoPropriaDao;
import br.gov.pa.sispat.dao.IRecebimentoDao;
import br.gov.pa.sispat.dao.IRegistroDao;
import br.gov.pa.sispat.dao.IRegistroViewDao;
import br.gov.pa.sispat.dao.IRelacaoBensInserviveisDao;
import br.gov.pa.sispat.dao.IRelatorioDao;
import br.gov.pa.sispat.dao.IRequisicaoBensAlienadosDao;
import br.gov.pa.sispat.dao.ISequenciaTermosDao;
import br.gov.pa.sispat.dao.ISequencialDao;
import br.gov.pa.sispat.dao.ITermoBaixaDao;
import br.gov.pa.sispat.dao.ITermoDoacaoDao;
import br.gov.pa.sispat.dao.ITermoIncineracaoDao;
import br.gov.pa.sispat.dao.ITermoManutencaoReparoDao;
import br.gov.pa.sispat.dao.ITermoMovimentacaoDao;
import br.gov.pa.sispat.dao.ITipoConvenioDao;
import br.gov.pa.sispat.dao.IUnidadeExternaDao;
import br.gov.pa.sispat.dao.IUnidadeExternaOrgaoDao;
import br.gov.pa.sispat.dao.IUnidadeLocalizacaoDao;
import br.gov.pa.sispat.dao.IUsuarioSispatDao;
import br.gov.pa.sispat.dao.LaudoAvaliacaoDao;
import br.gov.pa.sispat.dao.LeilaoDao;
import br.gov.pa.sispat.dao.LocacaoDao;
import br.gov.pa.sispat.dao.LoteMaterialDao;
import br.gov.pa.sispat.dao.LoteVeiculoDao;
import br.gov.pa.sispat.dao.MaterialDao;
import br.gov.pa.sispat.dao.MembroComissaoLeilaoDao;
import br.gov.pa.sispat.dao.MoedaDao;
import br.gov.pa.sispat.dao.MovimentacaoDao;
import br.gov.pa.sispat.dao.MovimentacaoExternaDao;
import br.gov.pa.sispat.dao.MovimentacaoInternaDao;
import br.gov.pa.sispat.dao.OcorrenciaDao;
import br.gov.pa.sispat.dao.ParticipanteLeilaoDao;
import br.gov.pa.sispat.dao.PatrimonioDao;
import br.gov.pa.sispat.dao.ProducaoPropriaDao;
import br.gov.pa.sispat.dao.RecebimentoDao;
import br.gov.pa.sispat.dao.RegistroDao;
import br.gov.pa.sispat.dao.RegistroViewDao;
import br.gov.pa.sispat.dao.RelacaoBensInserviveisDao;
import br.gov.pa.sispat.dao.RelatorioDao;
import br.gov.pa.sispat.dao.RequisicaoBensAlienadosDao;
import br.gov.pa.sispat.dao.SequenciaTermosDao;
import br.gov.pa.sispat.dao.SequencialDao;
import br.gov.pa.sispat.dao.TermoBaixaDao;
import br.gov.pa.sispat.dao.TermoDoacaoDao;
import br.gov.pa.sispat.dao.TermoIncineracaoDao;
import br.gov.pa.sispat.dao.TermoManutencaoReparoDao;
import br.gov.pa.sispat.dao.TermoMovimentacaoDao;
import br.gov.pa.sispat.dao.TipoConvenioDao;
import br.gov.pa.sispat.dao.UnidadeExternaDao;
import br.gov.pa.sispat.dao.UnidadeExternaOrgaoDao;
import br.gov.pa.sispat.dao.UnidadeLocalizacaoDao;
import br.gov.pa.sispat.dao.UsuarioSispatDao;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;

import javax.persistence.EntityManager;

/**
 * A factory is stateful. Repeated calls to one getter on the same instance return the same DAO,
 * while two factory instances produce separate DAO objects even when they were given the same
 * EntityManager.
 */
public class FactoryDao {

	/**
	 * Set only by the one-argument constructor and never reassigned, so whether a DAO is built
	 * from this EntityManager or from the unit name is fixed for the factory's whole life. The
	 * check is repeated on each first call of a getter, but it always gives the same answer.
	 */
	private EntityManager em;
	
	/**
	 * Static, so it is resolved once when the class initializes and is shared by every factory
	 * instance. If reading the configuration throws at that point, the class itself fails to
	 * initialize and no FactoryDao can be created.
	 */
	private static String unidadePersistencia = ConfiguracoesCDU.getInstance().getUnidadePersistenciaSispat();

	/**
	 * From here down, each field caches the DAO made by its matching getter. A null value only
	 * means that getter has not been called yet on this instance.
	 */
	private IRegistroViewDao registroViewDao;
	
	private ICompraDao compraDao;

	private IMovimentacaoDao movimentacaoDao;

	private IBemDao bemDao;

	private IUnidadeLocalizacaoDao unidadeLocalizacaoDao;

	private ILocacaoDao locacaoDao;
	
	private IUsuarioSispatDao usuarioSispatDao;

	private IAvaliacaoPatrimonioDao avaliacaoPatrimonioDao;

	private IBaixaPatrimonioDao baixaPatrimonioDao;
	
	private ICessaoDao cessaoDao;

	private IClasseDao  classeDao;
	
	private IComissaoAvaliacaoDao comissaoAvaliacaoDao;

	private IContaContabilDao contaContabilDao;

	private IContaContabilClasseDao contaContabilClasseDao;

	private IDoacaoDao doacaoDao;
	
	private IDocumentoDao documentoDao;
	
	private IUnidadeExternaDao unidadeExternaDao;
	
	private IFornecedorDao fornecedorDao;

	private IGrupoDao grupoDao;
	
	private IOcorrenciaDao ocorrenciaDao;

	private IRegistroDao registroDao;
	
	private IMovimentacaoInternaDao movimentacaointernaDao;

	private IMaterialDao materialDao;

	private IRecebimentoDao recebimentoDao;

	private IMovimentacaoExternaDao movimentacaoexternaDao;

	private IProducaoPropriaDao producaoPropriaDao;

	private ISequencialDao sequencialDao;
	
	private IPatrimonioDao patrimonioDao;

	private IMoedaDao moedaDao;
	
	private ITipoConvenioDao tipoConvenioDao;
	
	/**
	 * Despite its name, this field holds the UnidadeExternaOrgaoDao instance, and its getter is
	 * getVinculoUnidadeExternaDao.
	 */
	private IUnidadeExternaOrgaoDao entidadeExternaOrgaoDao;
	
	private ISequenciaTermosDao sequenciaTermosDao;
	
	private IHistoricoUnidadeLocalizacaoDao historicoUnidadeLocalizacaoDao;
	
	private IEntidadeAdministrativaDao entidadeAdministrativaDao;

	/**
	 * Holds a RequisicaoBensAlienadosDao and is exposed through getRequisicaoDao.
	 */
	private IRequisicaoBensAlienadosDao requisicaoDao;
	
	private ILaudoAvaliacaoDao laudoAvaliacaoDao;

	private ITermoMovimentacaoDao termoMovimentacaoDao;
	
	private ITermoManutencaoReparoDao termoManutencaoReparoDao;
	
	private ITermoBaixaDao termoBaixaDao;
	
	private ITermoIncineracaoDao termoIncineracaoDao;

	private ITermoDoacaoDao termoDoacaoDao;
	
	private IRelacaoBensInserviveisDao relacaoBensInserviveisDao;
	
	private IBancoBensDao bancoBensDao;
	
	private IParticipanteLeilaoDao participanteLeilaoDao;
	
	private ILeilaoDao leilaoDao;
	
	private ILoteMaterialDao loteMaterialDao;
	
	private ILoteVeiculoDao loteVeiculoDao;
	
	private IMembroComissaoLeilaoDao membroComissaoLeilaoDao;

	private IRelatorioDao relatorioDao;
	
	/**
	 * Leaves em null. Every DAO this instance creates is then built from the configured
	 * persistence-unit name instead of a shared EntityManager.
	 */
	public FactoryDao() {	}

	/**
	 * Passing an EntityManager makes every DAO from this factory use it, so their reads and writes
	 * go through one persistence context. A null argument behaves exactly like the no-argument
	 * constructor.
	 */
	public FactoryDao(EntityManager em) {
		this.em = em;
	}


	

	/**
	 * Creates the RegistroViewDao lazily. For example, on a factory built with no EntityManager,
	 * the first call finds the field null and em null, constructs new RegistroViewDao(unit name),
	 * and stores it. A second call skips both checks and returns that same object.
	 */
	public IRegistroViewDao getRegistroViewDao() {
		// The cache check comes first, so the EntityManager choice below is made at most once per
		// DAO.
		if(registroViewDao == null) {
			// The em null test picks which DAO constructor runs. Every getter in this class
			// repeats this same two-way branch.
			if(em == null) {
				registroViewDao = new RegistroViewDao(unidadePersistencia);
			} else {
				registroViewDao = new RegistroViewDao(em);
			}
		}

		return registroViewDao;
	}
	
	
	/**
	 * Same lazy pattern for TermoMovimentacaoDao. The object returned is kept in
	 * termoMovimentacaoDao and reused on later calls.
	 */
	public ITermoMovimentacaoDao getTermoMovimentacaoDao(){
		if(termoMovimentacaoDao == null){
			if(em == null){
				termoMovimentacaoDao = new TermoMovimentacaoDao(unidadePersistencia);
			}else {
				termoMovimentacaoDao = new TermoMovimentacaoDao(em);
			}
		}
		
		return termoMovimentacaoDao;
	}


	
	/**
	 * Returns the DAO typed IUnidadeExternaOrgaoDao, cached in entidadeExternaOrgaoDao. It is
	 * distinct from the UnidadeExternaDao returned by getUnidadeExternaDao, and the two caches are
	 * filled independently.
	 */
	public IUnidadeExternaOrgaoDao getVinculoUnidadeExternaDao(){
		if(entidadeExternaOrgaoDao == null){
			if(em == null){
				entidadeExternaOrgaoDao =  new UnidadeExternaOrgaoDao(unidadePersistencia);
			} else {
				entidadeExternaOrgaoDao =  new UnidadeExternaOrgaoDao(em);
			}
		}
		return entidadeExternaOrgaoDao;
	}
	
	
	/**
	 * Builds BemDao on first request. When the factory holds an EntityManager, entities loaded
	 * here share that context with those loaded by the other DAOs of the same factory.
	 */
	public IBemDao getBemDao(){
		if(bemDao == null){
			if(em == null){
				bemDao =  new BemDao(unidadePersistencia);
			} else {
				bemDao =  new BemDao(em);
			}
		}
		return bemDao;
	}
	
	/**
	 * MovimentacaoDao is cached separately from the internal and external movement DAOs below.
	 * Calling one of these getters does not create the others.
	 */
	public IMovimentacaoDao getMovimentacaoDao(){
		if(movimentacaoDao == null){
			if(em == null){
				movimentacaoDao =  new MovimentacaoDao(unidadePersistencia);
			} else {
				movimentacaoDao =  new MovimentacaoDao(em);
			}
		}
		return movimentacaoDao;
	}
	
	/**
	 * Lazily creates MovimentacaoExternaDao, cached in movimentacaoexternaDao.
	 */
	public IMovimentacaoExternaDao getMovimentacaoExternaDao(){
		if(movimentacaoexternaDao == null){
			if(em == null){
				movimentacaoexternaDao =  new MovimentacaoExternaDao(unidadePersistencia);
			} else {
				movimentacaoexternaDao =  new MovimentacaoExternaDao(em);
			}
		}
		return movimentacaoexternaDao;
	}
	
	/**
	 * Lazily creates MovimentacaoInternaDao, cached in movimentacaointernaDao.
	 */
	public IMovimentacaoInternaDao getMovimentacaoInternaDao(){
		if(movimentacaointernaDao == null){
			if(em == null){
				movimentacaointernaDao =  new MovimentacaoInternaDao(unidadePersistencia);
			} else {
				movimentacaointernaDao =  new MovimentacaoInternaDao(em);
			}
		}
		return movimentacaointernaDao;
	}

	/**
	 * Creates CompraDao on first use with whichever source the constructor fixed, then returns the
	 * cached instance.
	 */
	public ICompraDao getCompraDao() {
		if(compraDao == null) {
			if(em == null) {
				compraDao = new CompraDao(unidadePersistencia);
			} else {
				compraDao = new CompraDao(em);
			}
		}

		return compraDao;
	}


	/**
	 * UnidadeLocalizacaoDao is created once per factory. Its location history has its own DAO,
	 * from getHistoricoUnidadeLocalizacaoDao.
	 */
	public IUnidadeLocalizacaoDao getUnidadeLocalizacaoDao(){
		if (unidadeLocalizacaoDao == null) {
			if (em == null) {
				unidadeLocalizacaoDao = new UnidadeLocalizacaoDao(unidadePersistencia);
			} else {
				unidadeLocalizacaoDao = new UnidadeLocalizacaoDao(em);
			}
		}

		return unidadeLocalizacaoDao;
	}

	/**
	 * Returns the cached UsuarioSispatDao, creating it the first time from em or from the unit
	 * name.
	 */
	public IUsuarioSispatDao getUsuarioSispatDao() {
		if (usuarioSispatDao == null) {
			if (em == null) {
				usuarioSispatDao = new UsuarioSispatDao(unidadePersistencia);
			} else {
				usuarioSispatDao = new UsuarioSispatDao(em);
			}
		}

		return usuarioSispatDao;
	}


	/**
	 * CessaoDao follows the same create-once rule. A null em leads to the unit-name constructor.
	 */
	public ICessaoDao getCessaoDao() {
		if (cessaoDao == null) {
			if (em == null) {
				cessaoDao = new CessaoDao(unidadePersistencia);
			} else {
				cessaoDao = new CessaoDao(em);
			}
		}

		return cessaoDao;
	}


	

	/**
	 * ContaContabilDao is independent of the class-link DAO from getContaContabilClasseDao. Each
	 * is created only when its own getter runs.
	 */
	public IContaContabilDao getContaContabilDao() {
		if (contaContabilDao == null) {
			if (em == null) {
				contaContabilDao = new ContaContabilDao(unidadePersistencia);
			} else {
				contaContabilDao = new ContaContabilDao(em);
			}
		}

		return contaContabilDao;
	}

	/**
	 * Lazily builds ClasseDao and keeps it in classeDao for the factory's lifetime.
	 */
	public IClasseDao getClasseDao() {
		if (classeDao == null) {
			if (em == null) {
				classeDao = new ClasseDao(unidadePersistencia);
			} else {
				classeDao = new ClasseDao(em);
			}
		}

		return classeDao;
	}
	
	/**
	 * Creates ContaContabilClasseDao on first call. When em is set, it shares the EntityManager
	 * with the DAOs from getContaContabilDao and getClasseDao.
	 */
	public IContaContabilClasseDao getContaContabilClasseDao() {
		if (contaContabilClasseDao == null) {
			if (em == null) {
				contaContabilClasseDao = new ContaContabilClasseDao(unidadePersistencia);
			} else {
				contaContabilClasseDao = new ContaContabilClasseDao(em);
			}
		}

		return contaContabilClasseDao;
	}

	/**
	 * Returns the single OcorrenciaDao for this factory, creating it on demand.
	 */
	public IOcorrenciaDao getOcorrenciaDao() {
		if (ocorrenciaDao == null) {
			if (em == null) {
				ocorrenciaDao = new OcorrenciaDao(unidadePersistencia);
			} else {
				ocorrenciaDao = new OcorrenciaDao(em);
			}
		}

		return ocorrenciaDao;
	}

	/**
	 * RegistroDao is separate from RegistroViewDao: the two getters fill different fields and
	 * construct different classes.
	 */
	public IRegistroDao getRegistroDao() {
		if (registroDao == null) {
			if (em == null) {
				registroDao = new RegistroDao(unidadePersistencia);
			} else {
				registroDao = new RegistroDao(em);
			}
		}

		return registroDao;
	}
	/**
	 * Lazily creates AvaliacaoPatrimonioDao from em or from the unit name.
	 */
	public IAvaliacaoPatrimonioDao getAvaliacaoPatrimonioDao() {
		if(avaliacaoPatrimonioDao == null) {
			if(em == null) {
				avaliacaoPatrimonioDao = new AvaliacaoPatrimonioDao(unidadePersistencia);
			} else {
				avaliacaoPatrimonioDao = new AvaliacaoPatrimonioDao(em);
			}
		}

		return avaliacaoPatrimonioDao;
	}

	/**
	 * BaixaPatrimonioDao is cached in baixaPatrimonioDao. Repeated calls return the identical
	 * object.
	 */
	public IBaixaPatrimonioDao getBaixaPatrimonioDao() {
		if(baixaPatrimonioDao == null) {
			if(em == null) {
				baixaPatrimonioDao = new BaixaPatrimonioDao(unidadePersistencia);
			} else {
				baixaPatrimonioDao = new BaixaPatrimonioDao(em);
			}
		}

		return baixaPatrimonioDao;
	}

	/**
	 * Creates ComissaoAvaliacaoDao once. When the factory has no EntityManager, the DAO is given
	 * only the unit name.
	 */
	public IComissaoAvaliacaoDao getComissaoAvaliacaoDao() {
		if (comissaoAvaliacaoDao == null) {
			if (em == null) {
				comissaoAvaliacaoDao = new ComissaoAvaliacaoDao(unidadePersistencia);
			} else {
				comissaoAvaliacaoDao = new ComissaoAvaliacaoDao(em);
			}
		}

		return comissaoAvaliacaoDao;
	}

	/**
	 * DoacaoDao is distinct from the TermoDoacaoDao returned by getTermoDoacaoDao. Each has its
	 * own cache field.
	 */
	public IDoacaoDao getDoacaoDao() {
		if (doacaoDao == null) {
			if (em == null) {
				doacaoDao = new DoacaoDao(unidadePersistencia);
			} else {
				doacaoDao = new DoacaoDao(em);
			}
		}
		
		return doacaoDao;
	}
	
	/**
	 * Lazily builds DocumentoDao and returns it on every later call.
	 */
	public IDocumentoDao getDocumentoDao() {
		if (documentoDao == null) {
			if (em == null) {
				documentoDao = new DocumentoDao(unidadePersistencia);
			} else {
				documentoDao = new DocumentoDao(em);
			}
		}
		
		return documentoDao;
	}

	/**
	 * Returns UnidadeExternaDao, built once from em when one was supplied, otherwise from the unit
	 * name.
	 */
	public IUnidadeExternaDao getUnidadeExternaDao(){
		if(unidadeExternaDao == null ){
			if(em == null){
				unidadeExternaDao = new UnidadeExternaDao(unidadePersistencia);

			}else{
				unidadeExternaDao = new UnidadeExternaDao(em);
			}
		}
		return unidadeExternaDao;
	}

	/**
	 * FornecedorDao follows the shared rule: the null check, then the em choice, then caching.
	 */
	public IFornecedorDao getFornecedorDao(){
		if(fornecedorDao == null ){
			if(em == null){
				fornecedorDao = new FornecedorDao(unidadePersistencia);

			}else{
				fornecedorDao = new FornecedorDao(em);
			}
		}
		return fornecedorDao;
	}

	/**
	 * Creates GrupoDao the first time it is requested on this factory.
	 */
	public IGrupoDao getGrupoDao(){
		if(grupoDao == null ){
			if(em == null){
				grupoDao = new GrupoDao(unidadePersistencia);

			} else {
				grupoDao = new GrupoDao(em);
			}
		}
		return grupoDao;
	}

	/**
	 * MaterialDao is cached in materialDao. Later calls do not consult em again.
	 */
	public IMaterialDao getMaterialDao(){
		if(materialDao == null ){
			if(em == null){
				materialDao = new MaterialDao(unidadePersistencia);

			} else {
				materialDao = new MaterialDao(em);
			}
		}
		return materialDao;
	}

	/**
	 * Returns the LocacaoDao, constructing it on first access.
	 */
	public ILocacaoDao getLocacaoDao() {
		if (locacaoDao == null) {
			if (em == null) {
				locacaoDao = new LocacaoDao(unidadePersistencia);
			} else {
				locacaoDao = new LocacaoDao(em);
			}
		}
		return locacaoDao;
	}

	/**
	 * RecebimentoDao is built lazily. The same object is returned for the lifetime of this
	 * factory.
	 */
	public IRecebimentoDao getRecebimentoDao(){
		if(recebimentoDao == null){
			if(em == null){
				recebimentoDao = new RecebimentoDao(unidadePersistencia);
			} else {
				recebimentoDao = new RecebimentoDao(em);
			}
		}
		return recebimentoDao;

	}

	/**
	 * Creates ProducaoPropriaDao on demand from the source the factory was built with.
	 */
	public IProducaoPropriaDao getProducaoPropriaDao(){
		if(producaoPropriaDao == null){
			if(em == null){
				producaoPropriaDao = new ProducaoPropriaDao(unidadePersistencia);
			} else {
				producaoPropriaDao = new ProducaoPropriaDao(em);
			}
		}
		return producaoPropriaDao;
	}

	/**
	 * PatrimonioDao is created at most once per factory instance.
	 */
	public IPatrimonioDao getPatrimonioDao() {
		if (patrimonioDao == null) {
			if (em == null) {
				patrimonioDao = new PatrimonioDao(unidadePersistencia);
			} else {
				patrimonioDao = new PatrimonioDao(em);
			}
		}
		return patrimonioDao;
	}
	
	/**
	 * Returns the cached SequencialDao. A second factory instance would create its own, separate
	 * SequencialDao object.
	 */
	public ISequencialDao getSequencialDao(){
		if(sequencialDao == null){
			if(em == null){
				sequencialDao = new SequencialDao(unidadePersistencia);
			} else {
				sequencialDao = new SequencialDao(em);
			}
		}
		return sequencialDao;
	}


	/**
	 * Lazily creates MoedaDao, keyed only on the moedaDao field being null.
	 */
	public IMoedaDao getMoedaDao() {
		if(moedaDao == null){
			if(em == null){
				moedaDao = new MoedaDao(unidadePersistencia);
			} else {
				moedaDao = new MoedaDao(em);
			}
		}
		return moedaDao;
	}

	
	/**
	 * Builds TipoConvenioDao on first call and reuses it afterwards.
	 */
	public ITipoConvenioDao getTipoConvenioDao(){
		if(tipoConvenioDao == null){
			if(em == null){
				tipoConvenioDao = new TipoConvenioDao(unidadePersistencia);
			} else {
				tipoConvenioDao = new TipoConvenioDao(em);
			}
		}
		return tipoConvenioDao;
	}


	




	
	/**
	 * LaudoAvaliacaoDao is created only when this getter is first called, not when the factory is
	 * constructed.
	 */
	public ILaudoAvaliacaoDao getLaudoAvaliacaoDao() {
		if(laudoAvaliacaoDao == null) {
			if(em == null) {
				laudoAvaliacaoDao = new LaudoAvaliacaoDao(unidadePersistencia);
			} else {
				laudoAvaliacaoDao = new LaudoAvaliacaoDao(em);
			}
		}
		
		return laudoAvaliacaoDao;
	}


	/**
	 * Returns the SequenciaTermosDao for this factory. It is a different class from SequencialDao
	 * and is cached in a different field.
	 */
	public ISequenciaTermosDao getSequenciaTermosDao(){
		if(sequenciaTermosDao == null){
			if(em == null){
				sequenciaTermosDao = new SequenciaTermosDao(unidadePersistencia);
			} else {
				sequenciaTermosDao = new SequenciaTermosDao(em);
			}
		}
		return sequenciaTermosDao;
	}


	
	/**
	 * Creates HistoricoUnidadeLocalizacaoDao lazily. With a shared em, it works in the same
	 * persistence context as the DAO from getUnidadeLocalizacaoDao.
	 */
	public IHistoricoUnidadeLocalizacaoDao getHistoricoUnidadeLocalizacaoDao() {
		if (historicoUnidadeLocalizacaoDao == null) {
			if (em == null) {
				historicoUnidadeLocalizacaoDao = new HistoricoUnidadeLocalizacaoDao(unidadePersistencia);
			} else {
				historicoUnidadeLocalizacaoDao = new HistoricoUnidadeLocalizacaoDao(em);
			}
		}
		return historicoUnidadeLocalizacaoDao;
	}
	
	
	/**
	 * TermoBaixaDao is built once, using em when present, otherwise the unit name.
	 */
	public ITermoBaixaDao getTermoBaixaDao() {
		if (termoBaixaDao == null) { 
			if (em == null) {
				termoBaixaDao = new TermoBaixaDao(unidadePersistencia);
			} else {
				termoBaixaDao = new TermoBaixaDao(em);
			}
		}
		
		return termoBaixaDao;
	}
	
	/**
	 * Lazily creates TermoManutencaoReparoDao and caches it in termoManutencaoReparoDao.
	 */
	public ITermoManutencaoReparoDao getTermoManutencaoReparoDao() {
		if (termoManutencaoReparoDao == null) { 
			if (em == null) {
				termoManutencaoReparoDao = new TermoManutencaoReparoDao(unidadePersistencia);
			} else {
				termoManutencaoReparoDao = new TermoManutencaoReparoDao(em);
			}
		}
		
		return termoManutencaoReparoDao;
	}


	
	/**
	 * Returns BancoBensDao, constructing it on the first request.
	 */
	public IBancoBensDao getBancoBensDao() {
		if(bancoBensDao == null) {
			if(em == null) {
				bancoBensDao = new BancoBensDao(unidadePersistencia);
			} else {
				bancoBensDao = new BancoBensDao(em);
			}
		}
		
		return bancoBensDao;
	}
	
	
	
	/**
	 * TermoIncineracaoDao follows the same null-then-em decision and is reused afterwards.
	 */
	public ITermoIncineracaoDao getTermoIncineracaoDao() {
		if (termoIncineracaoDao == null) { 
			if (em == null) {
				termoIncineracaoDao = new TermoIncineracaoDao(unidadePersistencia);
			} else {
				termoIncineracaoDao = new TermoIncineracaoDao(em);
			}
		}
		
		return termoIncineracaoDao;
	}


	/**
	 * Reads and writes the field through this, which behaves the same as the unqualified access in
	 * the other getters.
	 */
	public ITermoDoacaoDao getTermoDoacaoDao() {
		if (this.termoDoacaoDao == null) {
			if(em == null) {
				this.termoDoacaoDao = new TermoDoacaoDao(unidadePersistencia);
			} else {
				this.termoDoacaoDao = new TermoDoacaoDao(em);
			}
		}
		return this.termoDoacaoDao;
	}


	/**
	 * Creates RelacaoBensInserviveisDao on first call and returns the cached one after that.
	 */
	public IRelacaoBensInserviveisDao getRelacaoBensInserviveisDao() {
		if (relacaoBensInserviveisDao == null) {
			if (em == null) {
				relacaoBensInserviveisDao = new RelacaoBensInserviveisDao(unidadePersistencia);
			} else {
				relacaoBensInserviveisDao = new RelacaoBensInserviveisDao(em);
			}
		}
		
		return relacaoBensInserviveisDao;
	}


	/**
	 * EntidadeAdministrativaDao is built once per factory from em or from the unit name.
	 */
	public IEntidadeAdministrativaDao getEntidadeAdministrativaDao() {
		if (this.entidadeAdministrativaDao == null) {
			if (em == null) {
				this.entidadeAdministrativaDao = new EntidadeAdministrativaDao(unidadePersistencia);
			} else {
				this.entidadeAdministrativaDao = new EntidadeAdministrativaDao(em);
			}
		}
		return this.entidadeAdministrativaDao;
	}

	
	/**
	 * The getter name is shorter than the class it builds: it constructs and caches a
	 * RequisicaoBensAlienadosDao in requisicaoDao.
	 */
	public IRequisicaoBensAlienadosDao getRequisicaoDao() {
		if (this.requisicaoDao == null) {
			if (em == null) {
				this.requisicaoDao = new RequisicaoBensAlienadosDao(unidadePersistencia);
			} else {
				this.requisicaoDao = new RequisicaoBensAlienadosDao(em);
			}
		}
		return this.requisicaoDao;
	}

	/**
	 * Lazily creates ParticipanteLeilaoDao, cached independently from LeilaoDao.
	 */
	public IParticipanteLeilaoDao getParticipanteLeilaoDao() {
		if (participanteLeilaoDao == null) {
			if (em == null) {
				participanteLeilaoDao = new ParticipanteLeilaoDao(unidadePersistencia);
			} else {
				participanteLeilaoDao = new ParticipanteLeilaoDao(em);
			}
		}
		
		return participanteLeilaoDao;
	}

	/**
	 * Returns LeilaoDao, created on first use. The auction-related getters around it each fill
	 * only their own field.
	 */
	public ILeilaoDao getLeilaoDao() {
		if (leilaoDao == null) {
			if (em == null) {
				leilaoDao = new LeilaoDao(unidadePersistencia);
			} else {
				leilaoDao = new LeilaoDao(em);
			}
		}
		
		return leilaoDao;
	}

	/**
	 * The check reads this.loteMaterialDao while the assignments use the bare name. Both refer to
	 * the same field, so caching works as in the other getters.
	 */
	public ILoteMaterialDao getLoteMaterialDao() {
		if (this.loteMaterialDao == null) {
			if (em == null) {
				loteMaterialDao = new LoteMaterialDao(unidadePersistencia);
			} else {
				loteMaterialDao = new LoteMaterialDao(em);
			}
		}
		return this.loteMaterialDao;
	}
	
	/**
	 * Same pattern for LoteVeiculoDao, created on first call and then reused.
	 */
	public ILoteVeiculoDao getLoteVeiculoDao() {
		if (this.loteVeiculoDao == null) {
			if (em == null) {
				loteVeiculoDao = new LoteVeiculoDao(unidadePersistencia);
			} else {
				loteVeiculoDao = new LoteVeiculoDao(em);
			}
		}
		return this.loteVeiculoDao;
	}

	/**
	 * Creates MembroComissaoLeilaoDao on demand from the factory's EntityManager or unit name.
	 */
	public IMembroComissaoLeilaoDao getMembroComissaoLeilaoDao() {
		if (membroComissaoLeilaoDao == null) {
			if (em == null) {
				membroComissaoLeilaoDao = new MembroComissaoLeilaoDao(unidadePersistencia);
			} else {
				membroComissaoLeilaoDao = new MembroComissaoLeilaoDao(em);
			}
		}
		
		return membroComissaoLeilaoDao;
	}


	/**
	 * RelatorioDao is created lazily like every other DAO here. When em is set, its queries run
	 * through the same EntityManager as the rest of this factory's DAOs.
	 */
	public IRelatorioDao getRelatorioDao() {
		if (relatorioDao == null) {
			if (em == null) {
				relatorioDao = new RelatorioDao(unidadePersistencia);
			} else {
				relatorioDao = new RelatorioDao(em);
			}
		}
		
		return relatorioDao;
	}
	
	
}
