package br.gov.pa.sispat.util.configuracao;

/**
 * Enum que define o Id da operação agendada.
 */
public enum OperacaoAgendada {

	/**
	 * Ids are given explicitly, so reordering the constants does not change them.
	 */
	DEPRECIACAO_BENS_MOVEIS(1), OUTROS(2);

	private int id;

	private OperacaoAgendada(int pId) {
		this.id = pId;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

}
