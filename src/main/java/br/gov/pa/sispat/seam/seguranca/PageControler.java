/*
 * Guards page requests for the session. verificarRequestPage returns a view id to send the user
 * to, or null to let the request through. Views under the /seguranca/ and /css/ paths are open.
 * Every other view needs a logged-in user whose password was changed and one of whose profiles
 * maps to a page fragment contained in the view id, as configured in ConfiguracoesCDU. toHelpPage
 * derives a help view path from the current view.
 */
package br.gov.pa.sispat.seam.seguranca;

import br.gov.pa.controleacesso.entity.Perfil;
import br.gov.pa.sispat.dto.SessionInformationsDto;
import br.gov.pa.sispat.seam.AbstractSeam;
import br.gov.pa.sispat.seam.SeamTreatment;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;

import java.io.IOException;
import java.util.List;

import javax.faces.context.FacesContext;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.security.Identity;

@Name("pageControler")
@Scope(ScopeType.SESSION)
public class PageControler extends AbstractSeam {
	
	@In(required = false, create = true)
	SessionInformationsDto sessionInformations;

	private SeamTreatment securityTreatment = new SeamTreatment();
	
	private static final String PRINCIPAL_PAGE = "/seguranca/principal/principal.xhtml";
	private static final String LOGIN_PAGE = "/seguranca/login/login.xhtml";
	private static final String ALTERAR_SENHA_PAGE = "/seguranca/login/altera_senha.xhtml";
	private static final String ERROR_PAGE = "/seguranca/erro/erro.xhtml";
	private static final String SEGURANCA_PATH = "/seguranca/";
	private static final String CSS_PATH = "/css/";

	/**
	 * Any Throwable while deciding, such as a missing user DTO, sends the request to the error
	 * view.
	 */
	public String verificarRequestPage() {
		try {

			String viewRoot = FacesContext.getCurrentInstance().getViewRoot()
					.getViewId();

			// On open paths, only a logged-in user asking for the login view is moved. Such a user
			// goes to the main view if the password was changed, or to the password view if not.
			if (viewRoot.startsWith(SEGURANCA_PATH) || viewRoot.startsWith(CSS_PATH)) {

				if (Identity.instance().isLoggedIn()) {

					if (viewRoot.equals(LOGIN_PAGE)) {

						// Logged in without a user DTO means autenticar did not finish, so the
						// login view is kept.
						if (sessionInformations.getUsuarioDto() == null) {

							return LOGIN_PAGE;

						} else if (sessionInformations.getUsuarioDto()
								.getTrocouSenha().asBoolean()) {
							
							return PRINCIPAL_PAGE;
						} else {

							return ALTERAR_SENHA_PAGE;
						}

					} else if (viewRoot.equals(PRINCIPAL_PAGE)) {

						return null;

					} else {

						return null;
					}

				} else {

					return null;

				}

			} else if (Identity.instance().isLoggedIn()) {

				// On protected views the password must be changed before any page permission is
				// checked.
				if (sessionInformations.getUsuarioDto().getTrocouSenha()
						.asBoolean()) {
					
					boolean active = true; 
					
					if (active) {

						// An unauthorized view sends the user to the main view with a warning
						// rather than to an error view.
						boolean autorizacao = checkAutorizacaoNavegacao(viewRoot, sessionInformations.getUsuarioDto().getPerfis());
						
						if (!autorizacao) {
							System.out.println("Não Autorizado: " + viewRoot);
							securityTreatment.addWarningMessage("Usuário sem permissão para acessar a página");

							// caso queira direcionar para outra página
							return PRINCIPAL_PAGE; 

						} else {
							return null;
						}

					} else {
						Identity.instance().logout();
						return LOGIN_PAGE;
					}

				} else {

					securityTreatment.addErrorMessage("Favor trocar a senha.");
					return ALTERAR_SENHA_PAGE;
				}

			} else {

				// Protected views without a login go to the login view with an error message.
				securityTreatment.addErrorMessage("Favor efetuar login.");
				
				return LOGIN_PAGE;
			}
		} catch (Throwable e) {

			seamTreatment.tratar(e);
			return ERROR_PAGE;
		}
	}

	/**
	 * Builds the help path by dropping the leading slash and turning the first remaining slash
	 * into an underscore. For example, "/bens/lista.xhtml" becomes "/help/bens_lista.xhtml", and
	 * "/a/b/c.xhtml" becomes "/help/a_b/c.xhtml".
	 */
	public String toHelpPage() {
		try {
			String paginaRequest = FacesContext.getCurrentInstance().getViewRoot().getViewId();
			System.out.println("paginaRequest " + paginaRequest);

			if (Identity.instance().isLoggedIn()) {
				paginaRequest = paginaRequest.substring(1).replaceFirst("/", "_");
				return "/help/" + paginaRequest;

			} else {
				System.out.println("Não Logago.");
				securityTreatment.addErrorMessage("Usuário não logado.");
				FacesContext.getCurrentInstance().getViewRoot().setViewId(LOGIN_PAGE);
				return LOGIN_PAGE;
			}

		} catch (Throwable e) {
			seamTreatment.tratar(e);
			return LOGIN_PAGE;
		}
	}

	public String alterarSenhaPage() {
		return ALTERAR_SENHA_PAGE;
	}
	
	
	/**
	 * Returns true at the first match. For each profile, only the first category that lists its id
	 * is checked, in the order agente, gestor, operacional. A page matches when the view id
	 * contains the configured fragment anywhere. No profiles, or no match, returns false.
	 */
	private boolean checkAutorizacaoNavegacao(String view, List<Perfil> perfis) throws IOException {
		ConfiguracoesCDU conf = ConfiguracoesCDU.getInstance();
		
		for (Perfil perfil : perfis) {
			
			// Perfil AGENTE
			if (conf.getPerfisAgentes().contains(perfil.getId())) {
				for (String s : conf.getPaginasAgente()) {
					if (view.contains(s)) return true;
				}
			// Perfil Gestor
			} else if (conf.getPerfisGestores().contains(perfil.getId())){
				for (String s : conf.getPaginasGestor()) {
					if (view.contains(s)) return true;
				}

			// Perfil Operacional	
			} else if (conf.getPerfisOperacionais().contains(perfil.getId())){
				for (String s : conf.getPaginasOperacionais()) {
					if (view.contains(s)) return true;
				}
				
			}
		}
		
		return false;
	}

}
