/*
 * Authorizes a passport for a named scenario before business logic runs, and gives subclasses a
 * lazily built DAO factory and the remote access-control service. autorizarAcao rejects an empty
 * passport or scenario and loads the passport's user into usuarioSessao. It then either calls the
 * remote service or, for passports starting with SPWMIGR or SPWTEST, takes a local path.
 * Authorization errors collect in a private collector and are raised at the end. Subclasses share
 * em, usuarioSessao and manipulador; em takes effect only if set before the first getFactoryDao
 * call.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.controleacesso.facade.ControleAcessoFacadeRemote;
import br.gov.pa.sispat.business.error.SegurancaError;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.factory.FactoryDao;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.x9.CacheCenarios;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.locator.BusinessFactory;

import javax.persistence.EntityManager;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Classe base usada para identificar os passaportes
 * TODO colocar em outro modulo para centralizar em um unico local.
 */
public class AbstractBusinnes{


    /**
     * Optional entity manager; when present at the first getFactoryDao call, the DAO factory is
     * built on it.
     */
    protected EntityManager em;
    /**
     * Cached user of the current passport; autorizarAcao reuses it while the passport's user id
     * matches and replaces it otherwise.
     */
    protected UsuarioSispat usuarioSessao;
    protected AnexoManipulador manipulador;

    private Logger log = LogManager.getLogger(this.getClass());
    /**
     * Separate collector for authorization errors, so they are raised independently of the
     * subclass collector.
     */
    private AnexoManipulador manipuladorErro = new AnexoManipulador();
    private FactoryDao factoryDao;
    private ControleAcessoFacadeRemote controAcessoservicoRemote;

    /**
     * Validar passaporte.
     * Utiliza o servico de ControleAcesso para autentificar o passaporte
     * @param usuario - Usuario dono do passaporte
     * @throws PassaportInvalidoException
     */
    protected Boolean autorizarAcao(UsuarioSispat usuario, String method) throws NegocioException, PassaportInvalidoException, SistemaException {
        // Reads the passport from the given user, so the user must be non-null, and uses the
        // checked error style.
        return autorizarAcao(usuario.getPassaporte(), method, false);
    }

    protected Boolean autorizarAcao(String passaport, String method) throws NegocioException, PassaportInvalidoException, SistemaException{
         return autorizarAcao(passaport, method, false);
    }

    /**
     * Returns true whenever no error is raised; every failure surfaces as an exception, never as
     * false.
     */
    protected Boolean autorizarAcao(String passaport, String method, boolean unchecked) throws NegocioException, PassaportInvalidoException, SistemaException{
        // The passport is checked before the scenario, so at most one of these two errors is
        // recorded per call.
        if(SispatStringUtil.isEmpty(passaport)){
            log.error(SegurancaError.PASSAPORT_NAO_INFORMADO_AUTORIZACAO.obterMensagemErro());
            manipuladorErro.ERRO_SEGURANCA(SegurancaError.PASSAPORT_NAO_INFORMADO_AUTORIZACAO);
        }else if(SispatStringUtil.isEmpty(method)){
            log.error(SegurancaError.CENARIO_NAO_INFORMADO_AUTORIZACAO.obterMensagemErro());
            manipuladorErro.ERRO_SEGURANCA(SegurancaError.CENARIO_NAO_INFORMADO_AUTORIZACAO);
        }else if(!passaport.startsWith("SPWMIGR") && !passaport.startsWith("SPWTEST")){
            // Tratativa para passaportePROD
            if(usuarioSessao == null){
                // buscarUsuarioSessao stores the loaded user in usuarioSessao itself, so its
                // return value is not needed here.
                buscarUsuarioSessao(SispatStringUtil.extractUserIdFromPassaport(passaport));
            }else{
                // The user is reloaded only when the cached id differs from the passport's id, so
                // repeated calls for the same user hit the DAO once.
                if(!usuarioSessao.getId().equals(new Long(SispatStringUtil.extractUserIdFromPassaport(passaport).longValue()))){
                    buscarUsuarioSessao(SispatStringUtil.extractUserIdFromPassaport(passaport));
                }
            }
            // A failed lookup leaves usuarioSessao null, which records USUARIO_NAO_ENCONTRADO and
            // skips the remote call.
            if(usuarioSessao == null){
                manipuladorErro.ERRO_SEGURANCA(SegurancaError.USUARIO_NAO_ENCONTRADO);
            }else{
                usuarioSessao.setPassaporte(passaport);
                autorizar(passaport, method);
            }
        }else{
         // Tratativa para passaportes FAKE
            if(usuarioSessao == null){
                // Unlike the branch above, the id comes from the test-passport format and the
                // lookup result is assigned directly.
                usuarioSessao = buscarUsuarioSessao(SispatStringUtil.extractUserIdFromTestPassaport(passaport));
            }else{
                if(!usuarioSessao.getId().equals(SispatStringUtil.extractUserIdFromTestPassaport(passaport))){
                    usuarioSessao = buscarUsuarioSessao(SispatStringUtil.extractUserIdFromTestPassaport(passaport));
                }
            }
            // Tratativa para o ambiente de migracao
            if(passaport.startsWith("SPWMIGR")){
                System.out.println("Fazendo Autorização LOCAL: "+SispatStringUtil.extractUserIdFromTestPassaport(passaport) + " | " + method);
                // Only SPWMIGR passports are checked against the in-process scenario cache;
                // SPWTEST passports get no scenario check after the user is loaded.
                if(!CacheCenarios.getInstance().isAutorizado(method)){
                    manipuladorErro.ERRO_SEGURANCA(SegurancaError.SEM_PERMICAO);
                }
            }
        }
        // The flag picks the failure style: unchecked throws NegocioUncheckedException with the
        // collected retorno, otherwise levantarErrosNegocio raises the checked form.
        if(unchecked){
          if(manipuladorErro.haErros()){
              throw new NegocioUncheckedException(manipuladorErro.getRetorno());
          }
        }else{
        	  manipuladorErro.levantarErrosNegocio();
        }
        return true;
    }

    /**
     * Autoriza o passaporte e o method invocado
     * @param passaport
     * @param method
     * TODO fazer as chamadas do controleAcessoService serem singleton
     */
    private void autorizar(String passaport, String method) throws NegocioException, SistemaException, PassaportInvalidoException{
        // Realiza a chamada centralizada ao servico de ControleAcesso
    	try {
    		// The Sispat passport is unwrapped before the remote call; a denial arrives as
    		// NegocioException and is rethrown unchecked, so it escapes even when unchecked is
    		// false.
    		this.getControleAcessoServicoRemote().autorizar(SispatStringUtil.extractPassaportFromSispatPassaport(passaport), method);
		} catch (NegocioException ne) {
			throw new NegocioUncheckedException(ne.getRetorno());
		}
    }

    /**
     * Loads the user eagerly by id into usuarioSessao and returns it; a null id records
     * PASSAPORT_NAO_INFORMADO and returns null, leaving the field unchanged.
     */
    private UsuarioSispat buscarUsuarioSessao(Long idUsuario) throws NegocioException{
        if(idUsuario != null){
            // Obter os Dados do Usuario da Sessao
            usuarioSessao = getFactoryDao().getUsuarioSispatDao().findByIdEager(idUsuario);
            
        }else{
            this.manipuladorErro.ERRO_SEGURANCA(SegurancaError.PASSAPORT_NAO_INFORMADO);
            return null;
        }
        return usuarioSessao;
    }

    /**
     * Builds an in-memory user from a test passport, loading only its administrative entity; an
     * existing session user is returned as is.
     */
    @SuppressWarnings("unused")
    private UsuarioSispat getMockUsuarioFromTestes(String passaport) throws NegocioException{
        if(usuarioSessao == null){
            usuarioSessao = new UsuarioSispat();
            usuarioSessao.setId(SispatStringUtil.extractUserIdFromTestPassaport(passaport));
            usuarioSessao.setEntidadeAdministrativa(buscarEntidadeAdministrativaSessao(SispatStringUtil.extractEntidadeAdminIdFromTestPassaport(passaport)));
        }
        return usuarioSessao;
    }

    private EntidadeAdministrativa buscarEntidadeAdministrativaSessao(Long idEntidade) throws NegocioException{
        
        EntidadeAdministrativa entidade = null;
         if(idEntidade != null){
            entidade = getFactoryDao().getEntidadeAdministrativaDao().findById(idEntidade);
        }else{
            this.manipuladorErro.ERRO_SEGURANCA(SegurancaError.PASSAPORT_NAO_INFORMADO);
            return null;
        }
        return entidade;
    }
    
    /**
     * Obtem uma instância da camada de acesso a dados.
     * @return objeto de acesso a dados.
     */
    protected FactoryDao getFactoryDao(){
        // Built once and reused; if em is set only after the first call, the factory keeps its
        // no-argument form.
        if(factoryDao == null){
            if(em != null)
                factoryDao = new FactoryDao(em);
            else
                factoryDao = new FactoryDao();
        }
        return factoryDao;
    }

    /**
     * Obtem uma instância do serviço de controleacesso.
     * @return objeto servico de controle de acesso.
     */
    protected ControleAcessoFacadeRemote getControleAcessoServicoRemote(){
        // Looks up a fresh proxy from the configured service name on every call, overwriting the
        // field; any failure, errors included, is logged and rethrown as IllegalStateException.
        try {
            controAcessoservicoRemote = (ControleAcessoFacadeRemote) BusinessFactory.getProxy(ConfiguracoesCDU.getInstance().getServicoControleAcesso());
        } catch (Throwable e) {
            log.error("Falha ao obter o servico de controle de acesso", e);
            throw new IllegalStateException("Falha ao obter o servico de controle de acesso", e);
        }
        return controAcessoservicoRemote;
    }

}
