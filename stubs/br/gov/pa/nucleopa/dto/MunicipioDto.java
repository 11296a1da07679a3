/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.dto.MunicipioDto
 * (NucleoPA, the state registry, can't be had): the filter of a search for municípios.
 */
package br.gov.pa.nucleopa.dto;

import br.gov.pa.nucleopa.entity.Estado;

import java.io.Serializable;

/**
 * Filtro da busca de municípios.
 */
public class MunicipioDto implements Serializable {

	private static final long serialVersionUID = -4527021983321507215L;

	/**
	 * Estado dos municípios buscados; null busca todos.
	 */
	private Estado estado;

	/**
	 * @return the estado
	 */
	public Estado getEstado() {
		return estado;
	}

	/**
	 * @param estado the estado to set
	 */
	public void setEstado(Estado estado) {
		this.estado = estado;
	}

}
