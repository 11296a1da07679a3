/*
 * Runs at login to build the session user's Menu. It sets area flags from the user's profiles and
 * the organ's administration type, then lets MenuUtil adjust that menu against the user's
 * operations, and finally raises any errors in the shared collector. The order matters because the
 * second step reads the menu the first stores on the DTO.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.controleacesso.entity.Perfil;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.seam.sessao.Menu;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.ui.menu.MenuUtil;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

public class InterfaceBusiness extends AbstractBusinnes{
	
	private UsuarioSispatDto usuarioSispatDto;
	private AnexoManipulador manipulador = new AnexoManipulador();
	
	public InterfaceBusiness(UsuarioSispatDto dto) {
		super.manipulador = manipulador;
		this.usuarioSispatDto = dto;
	}
	
	public void validarLogin() throws NegocioException, PassaportInvalidoException, SistemaException {
		verificarMenusUsuario();
		verificarItensMenuUsuario();
		manipulador.levantarErrosNegocio();
	}
	
	private void verificarMenusUsuario() {
		Menu menu = new Menu();
		
		// Each profile sets at most one flag, tested as agent, then manager, then operational.
		// Flags are only ever set to true, so a user with several profiles can get several areas.
		for(Perfil perfil : usuarioSispatDto.getUsuario().getPerfis()) {
			if (ConfiguracoesCDU.getInstance().getPerfisAgentes().contains(perfil.getId())){
				menu.setMenuAgente(true);
			}else if (ConfiguracoesCDU.getInstance().getPerfisGestores().contains(perfil.getId())){
				menu.setMenuGestor(true);
			}else if (ConfiguracoesCDU.getInstance().getPerfisOperacionais().contains(perfil.getId())){
				menu.setMenuOperacional(true);
			}
		}
		menu.setTipoAdministracaoOrgaoUsuario(usuarioSispatDto.getEntidadeAdministrativa().getOrgao().getTipoAdministracao());
		
		usuarioSispatDto.setMenu(menu);
	}
	
	private void verificarItensMenuUsuario(){
		MenuUtil.verificarPermicoesUsuario(usuarioSispatDto.getMenu(), usuarioSispatDto.getUsuarioDto().getOperacoes());
	}

	
}
