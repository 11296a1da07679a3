/*
 * Enumerates the kinds of asset movement, each with a numeric code and a label that toString
 * returns. The codes do not follow declaration order. TermoMovimentacao maps this type with a
 * plain @Enumerated, which by JPA default stores the ordinal, so the database holds each
 * constant's position in this list, not its codigo. Reordering or inserting constants therefore
 * changes what stored rows mean.
 */
package br.gov.pa.sispat.entity;

public enum TipoMovimentacao {
	NaoDistribuido(1,"Cadastro"),
	TranferenciaInterna(5,"Transfer\u00EAncia"),
	Recolhimento(6,"Recolhimento"),
	EmprestimoInterno(2,"Empr\u00E9stimo") ,
	ManutencaoReparoInterno(15,"Manuten\u00E7\u00E3o/Reparo Interno"),
	Cessao(3,"Cess\u00E3o"),
	TransferenciaExterna(4,"Transfer\u00EAncia Externa"),
	ManutencaoReparo(8,"Manuten\u00E7\u00E3o/Reparo para o Fornecedor"),
	RetornoEmprestimo(10,"Retorno por Empr\u00E9stimo"),
	RetornoPorCessao(9,"Retorno por Cess\u00E3o"),
	RetornoPorManutencaoReparo(11,"Retorno por Manuten\u00E7\u00E3o/Reparo do Fornecedor para o Patrim\u00F4nio"),
	RetornoPorManutencaoReparoParaUnidadeLocalizacao(12,"Retorno por Manuten\u00E7\u00E3o/Reparo do Patrim\u00F4nio para Unidade de Localiza\u00E7\u00E3o"),
	Doacao(13,"Doa\u00E7\u00E3o"),
	Reaproveitamento(14,"Reaproveitamento"),
	EmprestimoExterno(15,"Empr\u00E9stimo"),
	RBI(16,"Aliena\u00E7\u00E3o por leil\u00E3o"),
	RBI_AUTOMATICA(17, "N\u00E3o Distribu\u00EDdo no Gestor"),
	RetornoEmprestimoInterno(18,"Retorno por Empr\u00E9stimo Interno");
	
	private int codigo;
	private String mensagem;
	
	private TipoMovimentacao(int codigo, String mensagem) {
		this.codigo = codigo;
		this.mensagem = mensagem;
	}

	/**
	 * @param codigo the codigo to set
	 */
	public void setCodigo(int codigo) {
		// Changes the code on the one shared constant, so every holder of this value in the
		// running JVM sees the new code. Ordinals stay fixed, so persisted values do not change.
		this.codigo = codigo;
	}

	/**
	 * @return the codigo
	 */
	public int getCodigo() {
		return codigo;
	}

	/**
	 * @param mensagem the mensagem to set
	 */
	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	/**
	 * @return the mensagem
	 */
	public String getMensagem() {
		return mensagem;
	}
	
	
	@Override
	public String toString(){
		return mensagem;
		
	}
}
