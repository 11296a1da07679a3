/*
 * Record-status choices for a search, active, inactive or both, each with the label returned by
 * getDescricao.
 */
package br.gov.pa.sispat.util.query;

public enum TipoConsultaStatusRegistro {
	
	/**
	 * Ativos
	 */
	ATIVOS("Ativos"),
	
	/**
	 * Inativos
	 */
	INATIVOS("Inativos"),
	
	/**
	 * Ambos
	 */
	AMBOS("Ativos e inativos");
	
	private String descricao;
	
	private TipoConsultaStatusRegistro(String descricao){
		this.descricao=descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	
}
