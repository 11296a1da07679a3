/*
 * Plain stand-in for the ControleAcesso sign-in service's class br.gov.pa.controleacesso.dto.UsuarioDto:
 * the signed-in user (credentials on the way in; profiles, operation codes and passport on the way out).
 */
package br.gov.pa.controleacesso.dto;

import br.gov.pa.controleacesso.entity.Perfil;
import br.gov.pa.nucleopa.entity.Orgao;
import br.gov.prodepa.string.TipoBoleano;

import java.io.Serializable;
import java.util.List;

/**
 * Dados do usuário do controle de acesso.
 */
public class UsuarioDto implements Serializable {

	private static final long serialVersionUID = -2254120838907760043L;

	/** Identificador */
	private Long id;

	/** Login */
	private String login;

	/** Senha (só na entrada, nunca devolvida) */
	private String senha;

	/** Nome */
	private String nome;

	/** Matrícula */
	private Long matricula;

	/** Órgão */
	private Orgao orgao;

	/** Perfis do usuário na aplicação */
	private List<Perfil> perfis;

	/** Códigos das operações concedidas pelos perfis */
	private List<String> operacoes;

	/** Passaporte da sessão */
	private String passaporte;

	/** Flag que indica se o usuário já trocou a senha inicial */
	private TipoBoleano trocouSenha;

	/** Aviso do login */
	private String msg;

	public UsuarioDto() {
	}

	/**
	 * @param login login do usuário
	 * @param senha senha do usuário
	 */
	public UsuarioDto(String login, String senha) {
		this.login = login;
		this.senha = senha;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * @param login the login to set
	 */
	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * @return the senha
	 */
	public String getSenha() {
		return senha;
	}

	/**
	 * @param senha the senha to set
	 */
	public void setSenha(String senha) {
		this.senha = senha;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome the nome to set
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @return the matricula
	 */
	public Long getMatricula() {
		return matricula;
	}

	/**
	 * @param matricula the matricula to set
	 */
	public void setMatricula(Long matricula) {
		this.matricula = matricula;
	}

	/**
	 * @return the orgao
	 */
	public Orgao getOrgao() {
		return orgao;
	}

	/**
	 * @param orgao the orgao to set
	 */
	public void setOrgao(Orgao orgao) {
		this.orgao = orgao;
	}

	/**
	 * @return the perfis
	 */
	public List<Perfil> getPerfis() {
		return perfis;
	}

	/**
	 * @param perfis the perfis to set
	 */
	public void setPerfis(List<Perfil> perfis) {
		this.perfis = perfis;
	}

	/**
	 * @return the operacoes
	 */
	public List<String> getOperacoes() {
		return operacoes;
	}

	/**
	 * @param operacoes the operacoes to set
	 */
	public void setOperacoes(List<String> operacoes) {
		this.operacoes = operacoes;
	}

	/**
	 * @return the passaporte
	 */
	public String getPassaporte() {
		return passaporte;
	}

	/**
	 * @param passaporte the passaporte to set
	 */
	public void setPassaporte(String passaporte) {
		this.passaporte = passaporte;
	}

	/**
	 * @return the trocouSenha
	 */
	public TipoBoleano getTrocouSenha() {
		return trocouSenha;
	}

	/**
	 * @param trocouSenha the trocouSenha to set
	 */
	public void setTrocouSenha(TipoBoleano trocouSenha) {
		this.trocouSenha = trocouSenha;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
