package br.gov.pa.sispat.entity;

/**
 * Reason for writing a patrimony off (baixa). BaixaPatrimonio and TermoBaixa store the ordinal, so
 * the constants keep this order.
 */
public enum MotivoBaixaEnum {
	INSERVIBILIDADE("Inservibilidade"),
	TRANFERENCIA("Transfer\u00EAncia"),
	SINISTRO("Sinistro"),
	EXTRAVIO("Extravio"),
	ACIDENTE("Acidente");

	private String descricao;

	private MotivoBaixaEnum(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}
}
