/*
 * Three listing kinds, each holding the fixed label that getDescricao returns.
 */
package br.gov.pa.sispat.util.query;

public enum TipoRelacaoLotesLeilao {
	
	COMPLETO("Completo"),
	
	MATERIAL("Materal"),
	
	VEICULO("Veículos");

	private String descricao;
	
	private TipoRelacaoLotesLeilao(String descricao){
		this.descricao=descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
