package br.gov.pa.sispat.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A Registro of goods that are not the órgão's own patrimony (rented, ceded or lent in), identified by
 * a sequential number instead of a patrimony number. Joins REGISTRO by ID_REGISTRO.
 */
@Entity
@Table(name = "SEQUENCIAL", schema = "sispat")
public class Sequencial extends Registro {

	private static final long serialVersionUID = 4579756240403110276L;

	@Column(name = "SEQUENCIAL", length = 100)
	private String sequencial;

	/**
	 * Construtor padrão.
	 */
	public Sequencial() {
	}

	/**
	 * @return the sequencial
	 */
	public String getSequencial() {
		return sequencial;
	}

	/**
	 * @param sequencial
	 *            the sequencial to set
	 */
	public void setSequencial(String sequencial) {
		this.sequencial = sequencial;
	}

}
