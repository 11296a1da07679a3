/*
 * Base for the stateless service beans. It holds the injected EntityManager and builds one
 * FactoryDao over it on first use. It looks up the remote access-control and NucleoPA proxies and
 * keeps the session user. buscarUsuarioSessao must run before verificarEntidadeDoUsuario, because
 * the check reads the usuarioSessao field that the lookup fills.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.controleacesso.facade.ControleAcessoFacadeRemote;
import br.gov.pa.nucleopa.facade.NucleoPAFacadeRemote;
import br.gov.pa.sispat.business.error.SegurancaError;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.factory.FactoryDao;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.locator.BusinessFactory;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public abstract class AbstractSispatServico {

	@PersistenceContext(unitName = "sispat")
	protected EntityManager em;

	/**
	 * Filled by buscarUsuarioSessao with the user found for the passport, and that passport is
	 * stored on the same object.
	 */
	protected UsuarioSispat usuarioSessao;

	/**
	 * Created lazily by getFactoryDao so that it wraps the em the container injects. Building it
	 * in a field initializer would run before injection and see em as null.
	 */
	private FactoryDao factoryDao = null;
	
	private ControleAcessoFacadeRemote controAcessoservicoRemote;
	
	private NucleoPAFacadeRemote nucleoPAServicoRemote;

	/**
	 * Retorna FactoryDao
	 *
	 * @return factoryDao
	 */
	protected FactoryDao getFactoryDao() {

		if (factoryDao == null) {
			factoryDao = new FactoryDao(em);
		}

		return factoryDao;
	}
	
	/**
	 * Retorna o serviço remoto do NucleoPA
	 *
	 * @return nucleoPAServicoRemote
	 */
	protected NucleoPAFacadeRemote getNucleoPAServicoRemote() {
		
		// The proxy is looked up again on every call, overwriting the field. A failed lookup is
		// thrown with its cause.
		try {
			nucleoPAServicoRemote = (NucleoPAFacadeRemote) BusinessFactory.getProxy(ConfiguracoesCDU.getInstance().getServicoNucleoPa());
		} catch (Throwable e) {
			throw new IllegalStateException("Falha ao obter o servico do NucleoPA", e);
		}
		
		return nucleoPAServicoRemote;
	}
	
	/**
	 * Retorna o serviço remoto do controle de acesso.
	 *
	 * @return controAcessoservicoRemote
	 * @throws SistemaException 
	 */
	protected ControleAcessoFacadeRemote getControleAcessoServicoRemote() throws SistemaException {
		
		try {
			// Unlike the NucleoPA lookup, a failure here becomes a SistemaException carrying
			// SERVICO_CONTROLE_ACESSO_NAO_ENCONTRADO, and the original Throwable is not attached.
			controAcessoservicoRemote = (ControleAcessoFacadeRemote) BusinessFactory.getProxy(ConfiguracoesCDU.getInstance().getServicoControleAcesso());
		} catch (Throwable e) {
			throw new SistemaException(
				ThrowMachine.levantarErrosSistema(SegurancaError.SERVICO_CONTROLE_ACESSO_NAO_ENCONTRADO, "").getRetorno()
			);
		}
		
		return controAcessoservicoRemote;
	}
	
	/**
	 * The user is found by the id that extractUserIdFromPassaport takes from the passport and is
	 * loaded eagerly. The same passport string is then set on it. An empty passport raises
	 * PASSAPORT_NAO_INFORMADO, and an id with no user raises USUARIO_NAO_ENCONTRADO.
	 */
	protected UsuarioSispat buscarUsuarioSessao(String passaport) throws NegocioException {
		if (!SispatStringUtil.isEmpty(passaport)) {
			usuarioSessao = getFactoryDao().getUsuarioSispatDao().findByIdEager(
				SispatStringUtil.extractUserIdFromPassaport(passaport)
			);

			if (usuarioSessao == null) {
				throw ThrowMachine.levantarErrosNegocio(SegurancaError.USUARIO_NAO_ENCONTRADO);
			}
			usuarioSessao.setPassaporte(passaport);

			return usuarioSessao;
		} else {
			new ThrowMachine();

			throw ThrowMachine.levantarErrosNegocio(SegurancaError.PASSAPORT_NAO_INFORMADO);
		}
	}

	/**
	 * The user of an entity that is not the gestor reads only the records of his own entity.
	 */
	protected void verificarEntidadeDoUsuario(Registro registro) throws NegocioException {
		verificarEntidadeDoUsuario(registro.getEntidadeAdministrativa());
	}

	/**
	 * A user whose entity is gestor passes for any entity, and anyone else passes only when the
	 * ids match. For example, a user of entity 7 checking entity 7 passes, while checking entity 9
	 * raises SEM_PERMICAO.
	 */
	protected void verificarEntidadeDoUsuario(EntidadeAdministrativa entidadeAdministrativa) throws NegocioException {
		if (!usuarioSessao.getEntidadeAdministrativa().getIsGestor().asBoolean()
				&& !usuarioSessao.getEntidadeAdministrativa().getId().equals(entidadeAdministrativa.getId())) {
			throw ThrowMachine.levantarErrosNegocio(SegurancaError.SEM_PERMICAO);
		}
	}
}
