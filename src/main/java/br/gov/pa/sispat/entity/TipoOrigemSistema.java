/*
 * Holds five acquisition origins with ids 0 to 4, matching the first five constants of
 * TipoOrigemOrgao in id and description.
 */
package br.gov.pa.sispat.entity;

public enum TipoOrigemSistema {
	COMPRA(0,"Compra"),
	PRODUCAO_PROPRIA(1,"Produ\u00E7\u00E3o Pr\u00F3pria"), 
	DOACAO(2,"Doa\u00E7\u00E3o"), 
	LOCACAO(3,"Loca\u00E7\u00E3o"), 
	CESSAO(4,"Cess\u00E3o");

	private int id;
	private String descricao;
	
	private TipoOrigemSistema(int id,String descricao){
		this.id=id;
		this.descricao=descricao;
	}
	
	
	/**
	 * Declared on instances, so it needs some constant as receiver, but the result depends only on
	 * value. It returns the description of the constant with that id, or null; for example, 5
	 * gives null.
	 */
	public String getEnumToString(int value){
		  for(TipoOrigemSistema st :TipoOrigemSistema.values())
		  {
		    if(st.getId() == value)
		    {
		      return st.descricao;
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
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}
	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	@Override
	public String toString() {
		return "[Tipo Origem:" + descricao + "]";
	}
}
