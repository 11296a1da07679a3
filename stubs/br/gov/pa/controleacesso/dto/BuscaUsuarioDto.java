/*
 * Plain stand-in for the ControleAcesso sign-in service's class br.gov.pa.controleacesso.dto.BuscaUsuarioDto:
 * the filters of a user search within one application.
 */
package br.gov.pa.controleacesso.dto;

import br.gov.pa.nucleopa.entity.Orgao;

import java.io.Serializable;

/**
 * Filtros da busca de usuários de uma aplicação.
 */
public class BuscaUsuarioDto implements Serializable {

	private static final long serialVersionUID = 5306622816617260126L;

	/** Aplicação em que o usuário tem perfil */
	private Long idAplicacao;

	/** Padrão (LIKE) do nome */
	private String nome;

	/** Matrícula */
	private Long matricula;

	/** Órgão do usuário */
	private Orgao orgao;

	/**
	 * @return the idAplicacao
	 */
	public Long getIdAplicacao() {
		return idAplicacao;
	}

	/**
	 * @param idAplicacao the idAplicacao to set
	 */
	public void setIdAplicacao(Long idAplicacao) {
		this.idAplicacao = idAplicacao;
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
}
