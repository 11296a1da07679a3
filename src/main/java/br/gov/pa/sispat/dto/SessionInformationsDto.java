/*
 * Keeps per-login state as a Seam component named sessionInformations in session scope, so every
 * request of one HTTP session reads and writes the same instance. It pairs the access-control user
 * with the SISPAT user, and also holds the organ's administration type, the menu structures, and a
 * few flags and messages. All members are plain accessors with no checks or derived values.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.nucleopa.entity.TipoAdministracao;
import br.gov.pa.sispat.seam.sessao.Menu;
import br.gov.pa.sispat.util.ui.menuDinamico.AreasMenu;
import br.gov.prodepa.dto.AbstractDto;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.SESSION)
@Name("sessionInformations")
public class SessionInformationsDto extends AbstractDto {

	private static final long serialVersionUID = -5002171354473327031L;
	
	private UsuarioDto usuarioDto;
	private UsuarioSispatDto usuarioSispatDto;
	private TipoAdministracao tipoAdministracaoOrgaoUsuario;
	/**
	 * Starts true, so a new session begins with message checking enabled until a caller turns it
	 * off.
	 */
	private boolean verificarMensagens = true;
	/**
	 * Both report flags start false and nothing here links them, so callers must set and clear
	 * each one themselves.
	 */
	private boolean buidingReport = false;
	private boolean newReport = false;
	/**
	 * Starts as an empty list, so getMessagens never returns null for a fresh session, though
	 * setMessagens accepts null.
	 */
	private List<String> messagens = new ArrayList<String>();
	private AreasMenu areasMenu;
	private br.gov.pa.sispat.seam.sessao.Menu menu;
	

	public UsuarioDto getUsuarioDto() {
		return usuarioDto;
	}

	public void setUsuarioDto(UsuarioDto usuarioDto) {
		this.usuarioDto = usuarioDto;
	}

	public UsuarioSispatDto getUsuarioSispatDto() {
		return usuarioSispatDto;
	}

	public void setUsuarioSispatDto(UsuarioSispatDto usuarioSispatDto) {
		this.usuarioSispatDto = usuarioSispatDto;
	}

	public AreasMenu getAreasMenu() {
		return areasMenu;
	}

	public void setAreasMenu(AreasMenu areasMenu) {
		this.areasMenu = areasMenu;
	}

	public TipoAdministracao getTipoAdministracaoOrgaoUsuario() {
		return tipoAdministracaoOrgaoUsuario;
	}

	public void setTipoAdministracaoOrgaoUsuario(
			TipoAdministracao tipoAdministracaoOrgaoUsuario) {
		this.tipoAdministracaoOrgaoUsuario = tipoAdministracaoOrgaoUsuario;
	}

	public br.gov.pa.sispat.seam.sessao.Menu getMenu() {
		return menu;
	}

	public void setMenu(br.gov.pa.sispat.seam.sessao.Menu menu) {
		this.menu = menu;
	}

	

	/**
	 * Returns the stored list itself, not a copy, so adding to the result changes the session's
	 * messages directly.
	 */
	public List<String> getMessagens() {
		return messagens;
	}

	public void setMessagens(List<String> messagens) {
		this.messagens = messagens;
	}

	public boolean isNewReport() {
		return newReport;
	}

	public void setNewReport(boolean newReport) {
		this.newReport = newReport;
	}

	public boolean isVerificarMensagens() {
		return verificarMensagens;
	}

	public void setVerificarMensagens(boolean verificarMensagens) {
		this.verificarMensagens = verificarMensagens;
	}

	public boolean isBuidingReport() {
		return buidingReport;
	}

	public void setBuidingReport(boolean buidingReport) {
		this.buidingReport = buidingReport;
	}

}
