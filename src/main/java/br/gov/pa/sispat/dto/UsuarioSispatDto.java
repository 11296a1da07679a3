/*
 * Holds one SISPAT user for a Seam conversation under the name usuarioSispatDto. It keeps the
 * access-control user and its DTO, position, administrative entity, location units, status,
 * profiles, operations, password inputs, search options, menu data and a login warning. The
 * nine-argument constructor fills the identity and status fields at once, and everything else is
 * set only through setters. Accessors store and return values with no validation, copying or
 * derivation, so any check, such as the new password against its confirmation, must happen in the
 * caller.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.controleacesso.entity.Perfil;
import br.gov.pa.controleacesso.entity.Usuario;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.seam.sessao.Menu;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.pa.sispat.util.ui.combos.TipoPesquisaAgente;
import br.gov.pa.sispat.util.ui.menuDinamico.AreasMenu;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("usuarioSispatDto")
public class UsuarioSispatDto extends AbstractSispatDto{

	private static final long serialVersionUID = -5775979783290420788L;
	
	private Long id;
	private Usuario usuario;
	private String cargo;
	private EntidadeAdministrativa entidadeAdministrativa;
	/**
	 * Stored by reference: the constructor, setter and getter all pass the same list object, so
	 * changes made through one holder show in the other.
	 */
	private List<UnidadeLocalizacao> unidadesLocalizacao;
	private Date dtAtivo;
	private Situacao ativo;
	private TipoBoleano isOperacional;
	private TipoBoleano trocarSenha;
	private List<Perfil> perfis;
	/**
	 * An independent text field that setPerfis does not refresh, so it matches perfis only if
	 * callers keep both in step.
	 */
	private String perfisStr;
	private List<String> operacoes;
	/**
	 * senha, novaSenha and confirmacaoSenha are held as plain Strings with no comparison here, and
	 * toString leaves all three out.
	 */
	private String senha;
	private String novaSenha;
	private String confirmacaoSenha;
	private TipoConsulta tipoConsultaDescricao;
	private TipoPesquisaAgente tipoPesquisaAgente;
	private TipoBoleano isVinculado;
	/**
	 * A Boolean object, unlike the TipoBoleano flags, so it has three states: true, false, or null
	 * when not given.
	 */
	private Boolean isPrimeiroAcesso;
	private UsuarioDto usuarioDto;
	private AreasMenu areasMenu;
	private Menu menu;
	
	/**
	 * Free text set by callers; no member here fills it.
	 */
	private String warnLogin;
	
	
	/**
	 * Leaves every field null, for filling through setters.
	 */
	public UsuarioSispatDto() { }
	
	/**
	 * Argument order differs from field order, with cargo before usuario and ativo before dtAtivo,
	 * so positional callers must follow this signature. Fields not listed, such as perfis,
	 * operacoes and the password strings, stay null.
	 */
	public UsuarioSispatDto(Long id,
                    		String cargo,
                    		Usuario usuario,
                    		EntidadeAdministrativa entidadeAdministrativa,
                    		List<UnidadeLocalizacao> unidadesLocalizacao, 
                    		Situacao ativo, 
                    		Date dtAtivo, 
                    		TipoBoleano isOperacional,
                    		Boolean isPrimeiroAcesso) {
		
		this.id = id;
		this.cargo = cargo;
		this.usuario = usuario;
		this.entidadeAdministrativa = entidadeAdministrativa;
		this.unidadesLocalizacao = unidadesLocalizacao;
		this.ativo = ativo;
		this.dtAtivo = dtAtivo;
		this.isOperacional = isOperacional;
		this.isPrimeiroAcesso=isPrimeiroAcesso;	
	}
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	
	public Situacao getAtivo() {
		return ativo;
	}
	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}
	
	/**
	 * Returns the stored list itself, which is null when neither the constructor nor the setter
	 * supplied one.
	 */
	public List<UnidadeLocalizacao> getUnidadesLocalizacao() {
		return unidadesLocalizacao;
	}

	public void setUnidadesLocalizacao(List<UnidadeLocalizacao> unidadesLocalizacao) {
		this.unidadesLocalizacao = unidadesLocalizacao;
	}

	public TipoPesquisaAgente getTipoPesquisaAgente() {
		return tipoPesquisaAgente;
	}

	public void setTipoPesquisaAgente(TipoPesquisaAgente tipoPesquisaAgente) {
		this.tipoPesquisaAgente = tipoPesquisaAgente;
	}

	public TipoConsulta getTipoConsultaDescricao() {
		return tipoConsultaDescricao;
	}

	public void setTipoConsultaDescricao(TipoConsulta tipoConsultaDescricao) {
		this.tipoConsultaDescricao = tipoConsultaDescricao;
	}
	
	public Date getDtAtivo() {
		return dtAtivo;
	}
	public void setDtAtivo(Date dtAtivo) {
		this.dtAtivo = dtAtivo;
	}
	
	public String getCargo() {
		return cargo;
	}
	public void setCargo(String cargo) {
		this.cargo = cargo;
	}
	
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}
	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public TipoBoleano getIsVinculado() {
		return isVinculado;
	}

	public void setIsVinculado(TipoBoleano isVinculado) {
		this.isVinculado = isVinculado;
	}

	public UsuarioDto getUsuarioDto() {
		return usuarioDto;
	}

	public void setUsuarioDto(UsuarioDto usuarioDto) {
		this.usuarioDto = usuarioDto;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * May be null until setPerfis runs, since no constructor sets it.
	 */
	public List<Perfil> getPerfis() {
		return perfis;
	}

	public void setPerfis(List<Perfil> perfis) {
		this.perfis = perfis;
	}

	public List<String> getOperacoes() {
		return operacoes;
	}

	public void setOperacoes(List<String> operacoes) {
		this.operacoes = operacoes;
	}

	public TipoBoleano getTrocarSenha() {
		return trocarSenha;
	}

	public void setTrocarSenha(TipoBoleano trocarSenha) {
		this.trocarSenha = trocarSenha;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getNovaSenha() {
		return novaSenha;
	}

	public void setNovaSenha(String novaSenha) {
		this.novaSenha = novaSenha;
	}

	public String getConfirmacaoSenha() {
		return confirmacaoSenha;
	}

	public void setConfirmacaoSenha(String confirmacaoSenha) {
		this.confirmacaoSenha = confirmacaoSenha;
	}

	public AreasMenu getAreasMenu() {
		return areasMenu;
	}

	public void setAreasMenu(AreasMenu areasMenu) {
		this.areasMenu = areasMenu;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	public TipoBoleano getIsOperacional() {
		return isOperacional;
	}

	public void setIsOperacional(TipoBoleano isOperacional) {
		this.isOperacional = isOperacional;
	}

	public String getWarnLogin() {
		return warnLogin;
	}

	public void setWarnLogin(String warnLogin) {
		this.warnLogin = warnLogin;
	}

	public String getPerfisStr() {
		return perfisStr;
	}

	public void setPerfisStr(String perfisStr) {
		this.perfisStr = perfisStr;
	}

	public Boolean getIsPrimeiroAcesso() {
		return isPrimeiroAcesso;
	}

	public void setIsPrimeiroAcesso(Boolean isPrimeiroAcesso) {
		this.isPrimeiroAcesso = isPrimeiroAcesso;
	}
	
	/**
	 * Builds the text from id and usuario only, and StringBuilder.append prints a null reference
	 * as null. With id 7 and no user it yields "[ID:7 ][ USUARIO: null ][  ]".
	 */
	public String toString() {
		return new StringBuilder()
				.append("[ID:")
				.append(id)
				.append(" ]")
				.append("[ USUARIO: ")
				.append(usuario)
				.append(" ]")
				.append("[ ")
				.append(" ]").toString();
	}


}
