/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.dto.OrgaoDto
 * (NucleoPA, the state registry, can't be had): the filter of a search for órgãos.
 */
package br.gov.pa.nucleopa.dto;

import br.gov.prodepa.string.TipoBoleano;

import java.io.Serializable;

/**
 * Filtro da busca de órgãos.
 */
public class OrgaoDto implements Serializable {

	private static final long serialVersionUID = 1964203337160211846L;

	/**
	 * Situação dos órgãos buscados; null busca todos.
	 */
	private TipoBoleano ativo;

	/**
	 * @param ativo situação dos órgãos buscados
	 */
	public OrgaoDto(TipoBoleano ativo) {
		this.ativo = ativo;
	}

	/**
	 * @return the ativo
	 */
	public TipoBoleano getAtivo() {
		return ativo;
	}

}
