/*
 * Lists user roles, each with a precedence number, a display label and a text identifier.
 */
package br.gov.pa.sispat.util.ui.menu;

public enum PapelUsuario {
	
	/**
	 * Precedence rises from 2 to 5 in declaration order, and the descricao of ADMIN differs from
	 * its constant name.
	 */
	OPERACIONAL(2,"Operacional","OPERACIONAL"),
	AGENTE_RESPONSAVEL(3,"Agente responsável","AGENTE_RESPONSAVEL"),
	GESTOR(4,"Gestor","GESTOR"),
	ADMIN(5,"Administrador","ADMINISTRADOR");
	
	private int precedencia;
	private String descricaoCA;
	private String descricao;
	
	private PapelUsuario(int precedencia, String descricaoCA, String descricao) {
		this.precedencia = precedencia;
		this.descricaoCA = descricaoCA;
		this.descricao = descricao;
	}

	public int getPrecedencia() {
		return precedencia;
	}
	
	public String getDescricaoCA() {
		return descricaoCA;
	}

	public String getDescricao() {
		return descricao;
	}

	
}
