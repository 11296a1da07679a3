/*
 * Plain stand-in for the ControleAcesso sign-in service's class br.gov.pa.controleacesso.entity.Perfil:
 * a profile of one application with the operation codes it grants, read from schema controleacesso.
 */
package br.gov.pa.controleacesso.entity;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

/**
 * Classe que mapeia perfis do controle de acesso.
 */
@Entity
@Table(name = "PERFIL", schema = "controleacesso")
public class Perfil implements Serializable {

	private static final long serialVersionUID = -4409187720530248815L;

	/**
	 * Identificador
	 */
	@Id
	@Column(name = "ID")
	private Long id;

	/**
	 * Descrição
	 */
	@Column(name = "DESCRICAO", length = 100, nullable = false)
	private String descricao;

	/**
	 * Aplicação a que o perfil pertence
	 */
	@Column(name = "ID_APLICACAO", nullable = false)
	private Long idAplicacao;

	/**
	 * Operações concedidas pelo perfil
	 */
	@ManyToMany(fetch = FetchType.EAGER)
	@OrderBy("codigo")
	@JoinTable(name = "PERFIL_OPERACAO", schema = "controleacesso",
			joinColumns = @JoinColumn(name = "ID_PERFIL"),
			inverseJoinColumns = @JoinColumn(name = "ID_OPERACAO"))
	private Set<Operacao> operacoes;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @return the idAplicacao
	 */
	public Long getIdAplicacao() {
		return idAplicacao;
	}

	/**
	 * @return the operacoes
	 */
	public Set<Operacao> getOperacoes() {
		return operacoes;
	}
}
