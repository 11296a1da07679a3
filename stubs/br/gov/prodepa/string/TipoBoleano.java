/*
 * Stand-in for the maker's framework enum br.gov.prodepa.string.TipoBoleano (not served by any
 * registry). A yes/no value; entities store it by ordinal, so FALSO (0) comes before
 * VERDADEIRO (1).
 */
package br.gov.prodepa.string;

public enum TipoBoleano {

	FALSO(0, "Não"),
	VERDADEIRO(1, "Sim");

	private int codigo;
	private String descricao;

	TipoBoleano(int codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public Boolean asBoolean() {
		return codigo != 0;
	}

	/** The label shown in the combos ("Sim", "Não"). */
	@Override
	public String toString() {
		return descricao;
	}
}
