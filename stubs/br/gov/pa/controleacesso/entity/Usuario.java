/*
 * Plain stand-in for the ControleAcesso sign-in service's class br.gov.pa.controleacesso.entity.Usuario:
 * a user who signs in, with the password hash and profiles, read from schema controleacesso.
 */
package br.gov.pa.controleacesso.entity;

import br.gov.pa.nucleopa.entity.Orgao;
import br.gov.prodepa.string.TipoBoleano;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OrderBy;
import javax.persistence.Table;

/**
 * Classe que mapeia usuários do controle de acesso.
 */
@Entity
@Table(name = "USUARIO", schema = "controleacesso")
public class Usuario implements Serializable {

	private static final long serialVersionUID = 7716523093410085537L;

	/**
	 * Identificador
	 */
	@Id
	@Column(name = "ID")
	private Long id;

	/**
	 * Login
	 */
	@Column(name = "LOGIN", length = 50, nullable = false, unique = true)
	private String login;

	/**
	 * Hash SHA-256 (hexadecimal) da senha
	 */
	@Column(name = "SENHA", length = 64, nullable = false)
	private String senha;

	/**
	 * Nome
	 */
	@Column(name = "NOME", length = 150, nullable = false)
	private String nome;

	/**
	 * Matrícula
	 */
	@Column(name = "MATRICULA")
	private Long matricula;

	/**
	 * Órgão do usuário
	 */
	@ManyToOne
	@JoinColumn(name = "ID_ORGAO")
	private Orgao orgao;

	/**
	 * Flag que indica se o usuário já trocou a senha inicial
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "TROCOU_SENHA", length = 10, nullable = false)
	private TipoBoleano trocouSenha;

	/**
	 * Perfis do usuário
	 */
	@ManyToMany(fetch = FetchType.EAGER)
	@OrderBy("id")
	@JoinTable(name = "USUARIO_PERFIL", schema = "controleacesso",
			joinColumns = @JoinColumn(name = "ID_USUARIO"),
			inverseJoinColumns = @JoinColumn(name = "ID_PERFIL"))
	private Set<Perfil> perfis;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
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
	 * @return the matricula
	 */
	public Long getMatricula() {
		return matricula;
	}

	/**
	 * @return the orgao
	 */
	public Orgao getOrgao() {
		return orgao;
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
	 * @return the perfis
	 */
	public Set<Perfil> getPerfis() {
		return perfis;
	}
}
