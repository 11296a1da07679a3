/*
 * Stand-in for the maker's framework class br.gov.prodepa.dto.AbstractDto (not served by any
 * registry). The base of the project's DTOs: it carries the passport (the sign-in session token)
 * with which each call to the facades is authorized.
 */
package br.gov.prodepa.dto;

import java.io.Serializable;

public abstract class AbstractDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String passaporte;

	/**
	 * @return o passaporte da sessão do usuário.
	 */
	public String getPassaporte() {
		return passaporte;
	}

	/**
	 * @param passaporte o passaporte da sessão do usuário.
	 */
	public void setPassaporte(String passaporte) {
		this.passaporte = passaporte;
	}
}
