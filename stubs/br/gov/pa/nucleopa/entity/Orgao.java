/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.entity.Orgao
 * (NucleoPA, the state registry, can't be had): an órgão, read from schema nucleopa.
 */
package br.gov.pa.nucleopa.entity;

import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Classe que mapeia órgãos.
 */
@Entity
@Table(name = "ORGAO", schema = "nucleopa")
public class Orgao extends AbstractEntity {

	private static final long serialVersionUID = 6114529388361700941L;

	/**
	 * Identificador
	 */
	@Id
	@Column(name = "ID")
	private Long id;

	/**
	 * Sigla
	 */
	@Column(name = "SIGLA", length = 30)
	private String sigla;

	/**
	 * Tipo de administração
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "TIPO_ADMINISTRACAO", length = 10)
	private TipoAdministracao tipoAdministracao;

	/**
	 * Flag ativo
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "ATIVO", length = 10)
	private TipoBoleano ativo;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @return the sigla
	 */
	public String getSigla() {
		return sigla;
	}

	/**
	 * @return the tipoAdministracao
	 */
	public TipoAdministracao getTipoAdministracao() {
		return tipoAdministracao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on id.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Orgao other = (Orgao) obj;
		// Equality is by id alone: the same órgão read in two calls is equal.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
