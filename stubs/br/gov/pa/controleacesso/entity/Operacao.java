/*
 * Plain stand-in for the ControleAcesso sign-in service's class br.gov.pa.controleacesso.entity.Operacao:
 * an operation code that a profile grants, read from schema controleacesso.
 */
package br.gov.pa.controleacesso.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Classe que mapeia operações (códigos de caso de uso) do controle de acesso.
 */
@Entity
@Table(name = "OPERACAO", schema = "controleacesso")
public class Operacao implements Serializable {

	private static final long serialVersionUID = 2817390458126473921L;

	/**
	 * Identificador
	 */
	@Id
	@Column(name = "ID")
	private Long id;

	/**
	 * Código da operação
	 */
	@Column(name = "CODIGO", length = 20, nullable = false, unique = true)
	private String codigo;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @return the codigo
	 */
	public String getCodigo() {
		return codigo;
	}
}
