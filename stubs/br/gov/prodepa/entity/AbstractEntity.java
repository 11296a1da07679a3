/*
 * Stand-in for the maker's framework class br.gov.prodepa.entity.AbstractEntity (not served by any
 * registry). The common serializable base of the project's JPA entities; it maps no column. It
 * carries the caller's passport beside the entity, as AbstractDto does, without storing it.
 */
package br.gov.prodepa.entity;

import java.io.Serializable;

public abstract class AbstractEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private transient String passaporte;

	public String getPassaporte() {
		return passaporte;
	}

	public void setPassaporte(String passaporte) {
		this.passaporte = passaporte;
	}
}
