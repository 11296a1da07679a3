/*
 * Lists the origins by which an agency acquires an asset, each with an id and a description. The
 * static getEnumToString maps a stored int back to its description.
 */
package br.gov.pa.sispat.entity;

public enum TipoOrigemOrgao {
	COMPRA(0,"Compra"),
	PRODUCAO_PROPRIA(1,"Produ\u00E7\u00E3o Pr\u00F3pria"), 
	DOACAO(2,"Doa\u00E7\u00E3o"), 
	LOCACAO(3,"Loca\u00E7\u00E3o"), 
	CESSAO(4,"Cess\u00E3o"), 
	EMPRESTIMO(5,"Emprestimo"), 
	TRANSFERENCIA_EXTERNA(6,"Transfer\u00EAncia"), 
	REAPROVEITAMENTO(7,"Reaproveitamento"); 
	
	private int id;
	private String descricao;
	
	private TipoOrigemOrgao(int id,String descricao){
		this.id=id;
		this.descricao=descricao;
	}
	
	/**
	 * Scans values() in declaration order and returns the description of the first constant whose
	 * id equals value, or null if none matches. For example, 3 yields LOCACAO's description and 8
	 * yields null.
	 */
	public static String getEnumToString(int value){
		  for(TipoOrigemOrgao st :TipoOrigemOrgao.values())
		  {
		    if(st.getId() == value)
		    {
		      return st.getDescricao();
		    } 
		 }
		  return null;
		}
	
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	@Override
	public String toString() {
		// Wraps the text as [Tipo Origem:...], so use getDescricao for the bare description.
		return "[Tipo Origem:" + descricao + "]";
	}
	
}
