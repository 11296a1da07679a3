package br.gov.pa.sispat.entity;

/**
 * Kind of a Registro: a patrimony of the órgão or a sequential record of goods held from outside.
 */
public enum TipoRegistro {
	PATRIMONIO("Patrim\u00F4nio"),
	SEQUENCIAL("Sequencial");

	private String descricao;

	private TipoRegistro(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}
}
