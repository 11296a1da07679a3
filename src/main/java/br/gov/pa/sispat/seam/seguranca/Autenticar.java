/*
 * Logs a user in with the credentials held by Seam Identity, builds the session information object
 * from what the authentication facade returns, and turns the operation codes of each of the user's
 * profiles into Seam roles. When the account has not changed its password yet, login still
 * succeeds, but the user is redirected to the password change view. logout, alterarSenha and
 * continuar all read the sessionInformations that autenticar filled, so they depend on a
 * successful login first. Facade proxies are looked up again on every use.
 */
package br.gov.pa.sispat.seam.seguranca;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.controleacesso.entity.Operacao;
import br.gov.pa.controleacesso.entity.Perfil;
import br.gov.pa.sispat.business.error.SegurancaError;
import br.gov.pa.sispat.dto.SessionInformationsDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.facade.AutenticacaoFacadeLocal;
import br.gov.pa.sispat.facade.TabelaApoioFacadeLocal;
import br.gov.pa.sispat.seam.SeamTreatment;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.locator.BusinessFactory;
import br.gov.prodepa.string.TipoBoleano;

import org.jboss.seam.Component;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.faces.Redirect;
import org.jboss.seam.security.Identity;

@Name("seguranca")
@Scope(ScopeType.CONVERSATION)
public class Autenticar {

	/**
	 * Injected from and outjected back to the context under this name. autenticar replaces it with
	 * a new object, so other components see the value this login built.
	 */
	@In(required = false, create = true)
	@Out(required = false)
	SessionInformationsDto sessionInformations = (SessionInformationsDto) Component
			.getInstance(SessionInformationsDto.class, true);

	private SeamTreatment securityTreatment = new SeamTreatment();
	
	private static final String ALTERAR_SENHA_PAGE = "/seguranca/login/altera_senha.xhtml";

	private AutenticacaoFacadeLocal autenticacaoFacadeLocal;
	private TabelaApoioFacadeLocal tabelaApoioFacadeLocal;

	/**
	 * Returns true only when every step below completes. Any Throwable, including a null or
	 * missing nested value, clears sessionInformations, is reported through tratar, and makes the
	 * login fail.
	 */
	public boolean autenticar() {
		try {

			sessionInformations = new SessionInformationsDto();

			// Username and password come from the Seam Identity credentials that the login form
			// filled.
			UsuarioSispatDto usuarioSispatDto = getAutenticacaoFacade().login(
					new UsuarioDto(Identity.instance().getUsername(),
							Identity.instance().getPassword()));

			// A null result is turned into a NegocioException carrying the USUARIO_NAO_ENCONTRADO
			// message. The catch below then handles it like any other failure.
			if (usuarioSispatDto == null) {
				AnexoManipulador manipuladorErro = new AnexoManipulador();
				manipuladorErro.ERRO_SEGURANCA(SegurancaError.USUARIO_NAO_ENCONTRADO);
				throw new NegocioException(manipuladorErro.getRetorno());
			}

			sessionInformations.setUsuarioSispatDto(usuarioSispatDto);
			sessionInformations.setUsuarioDto(usuarioSispatDto.getUsuarioDto());
			sessionInformations
					.setPassaporte(usuarioSispatDto.getPassaporte());
			sessionInformations.setAreasMenu(usuarioSispatDto.getAreasMenu());
			sessionInformations.setMenu(usuarioSispatDto.getMenu());

			// Each operation code of each profile becomes a role. A profile whose description
			// equals "Desenvolvedor" also gets the role "dev". A profile with a null description
			// throws, which fails the whole login.
			for (Perfil perfil : sessionInformations.getUsuarioDto()
					.getPerfis()) {
				for (Operacao operacao : perfil.getOperacoes()) {
					Identity.instance().addRole(operacao.getCodigo());
				}
				if (perfil.getDescricao().equals("Desenvolvedor"))
					Identity.instance().addRole("dev");
			}

			// Login still returns true here. Only the redirect target changes, so the user lands
			// on the password change view.
			if (usuarioSispatDto.getUsuarioDto().getTrocouSenha()
					.equals(TipoBoleano.FALSO)) {
				securityTreatment.addInfoMessage("Favor trocar a senha.");
				Redirect.instance().setViewId(ALTERAR_SENHA_PAGE);

			}
			// A non-empty msg on the user DTO is shown as a warning that an earlier session was
			// replaced.
			if (!SispatStringUtil.isEmpty(sessionInformations.getUsuarioDto()
					.getMsg()))
				securityTreatment
						.addWarningMessage("Este usuário já possuia uma sessão aberta e obteve uma nova.");

			// A user without an administrative entity or orgao throws here and falls into the
			// catch, so the login fails.
			sessionInformations
					.setTipoAdministracaoOrgaoUsuario(usuarioSispatDto
							.getEntidadeAdministrativa().getOrgao()
							.getTipoAdministracao());

		} catch (Throwable e) {
			sessionInformations = null;
			securityTreatment.tratar(e);
			return false;
		}
		return true;
	}
	
	/**
	 * Ends the conversation. Identity is logged out before the facade call, so the local logout
	 * holds even when the facade fails or returns false, and only the message differs.
	 */
	@End
	public void logout() throws NegocioException, SistemaException,
			PassaportInvalidoException, InternalException {
		try {
			Identity.instance().logout();
			Boolean logout = getAutenticacaoFacade().logout(sessionInformations);
			if (Boolean.TRUE.equals(logout)) {
				securityTreatment.addInfoMessage("Você foi desconectado do sispat.");
			} else {
				securityTreatment
						.addInfoMessage("O controle de acesso não pode desconectar o usuário. Contudo você foi desconectado do Sispat.");
			}

		} catch (Throwable e) {
			sessionInformations = null;
			securityTreatment.tratar(e);
		}
	}

	/**
	 * Sends the whole session information to the facade. On success it marks the password as
	 * changed, so PageControler stops redirecting to the password view, and it returns the main
	 * view. On failure it returns null, so JSF stays on the current view.
	 */
	public String alterarSenha() throws PassaportInvalidoException,
			NegocioException, SistemaException {
		try {
			getAutenticacaoFacade().alterarSenha(sessionInformations);
			sessionInformations.getUsuarioDto().setTrocouSenha(
					TipoBoleano.VERDADEIRO);
			securityTreatment
					.addInfoMessage("A senha foi alterada com sucesso. Bem Vindo ao Sistema de patrimônio.");
			return "/seguranca/principal/principal.xhtml";
		} catch (Throwable e) {
			securityTreatment.tratar(e);
		}
		return null;

	}

	/**
	 * Clears the login warning on the user held since autenticar. Before a login this dereferences
	 * a null session object.
	 */
	public void continuar() throws PassaportInvalidoException,
			NegocioException, SistemaException {
		sessionInformations.getUsuarioSispatDto().setWarnLogin(null);
	}



	/**
	 * Replaces the field with a fresh proxy on every call. A lookup failure becomes an
	 * IllegalStateException, which autenticar's catch turns into a failed login.
	 */
	private AutenticacaoFacadeLocal getAutenticacaoFacade() {
		try {
			autenticacaoFacadeLocal = (AutenticacaoFacadeLocal) BusinessFactory
					.getProxy("sispat-ear-1.0-SNAPSHOT/AutenticacaoFacadeBean/local");
		} catch (Throwable e) {
			throw new IllegalStateException("Falha ao obter AutenticacaoFacade", e);
		}
		return autenticacaoFacadeLocal;
	}

	/**
	 * Same lookup-on-every-call pattern as getAutenticacaoFacade, for the support tables facade.
	 */
	protected TabelaApoioFacadeLocal getTabelaApoioFacade() {
		try {
			tabelaApoioFacadeLocal = (TabelaApoioFacadeLocal) BusinessFactory
					.getProxy("sispat-ear-1.0-SNAPSHOT/TabelaApoioFacadeBean/local");
		} catch (Throwable e) {
			throw new IllegalStateException("Falha ao obter TabelaApoioFacade", e);
		}
		return tabelaApoioFacadeLocal;
	}

}
