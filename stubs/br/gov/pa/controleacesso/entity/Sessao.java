/*
 * Plain stand-in for the ControleAcesso sign-in service's session store: a passport issued at login
 * to a user for one application, kept in schema controleacesso until logout.
 */
package br.gov.pa.controleacesso.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Classe que mapeia as sessões (passaportes emitidos) do controle de acesso.
 */
@Entity
@Table(name = "SESSAO", schema = "controleacesso")
public class Sessao implements Serializable {

	private static final long serialVersionUID = -1934470266114981187L;

	/**
	 * Passaporte emitido
	 */
	@Id
	@Column(name = "PASSAPORTE", length = 64)
	private String passaporte;

	/**
	 * Usuário dono do passaporte
	 */
	@ManyToOne
	@JoinColumn(name = "ID_USUARIO", nullable = false)
	private Usuario usuario;

	/**
	 * Aplicação em que a sessão foi aberta
	 */
	@Column(name = "ID_APLICACAO", nullable = false)
	private Long idAplicacao;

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
	 * @return the usuario
	 */
	public Usuario getUsuario() {
		return usuario;
	}

	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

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
}
