/*
 * Six independent boolean flags with plain getters and setters. Each starts false and changes only
 * through its own setter, so a flag never set reads as false. Nothing here checks combinations, so
 * several flags may be true at once.
 */
package br.gov.pa.sispat.util.ui.menuDinamico;

public class AreasMenu {
	
	private boolean araeVisitante = false;
	private boolean araeComissao = false;
	private boolean araeOperacional = false;
	private boolean araeAgenteResponsavel = false;
	private boolean araeGestor = false;
	private boolean araeAdmin = false;
	
	public boolean isAraeVisitante() {
		return araeVisitante;
	}
	public void setAraeVisitante(boolean araeVisitante) {
		this.araeVisitante = araeVisitante;
	}
	public boolean isAraeComissao() {
		return araeComissao;
	}
	public void setAraeComissao(boolean araeComissao) {
		this.araeComissao = araeComissao;
	}
	public boolean isAraeOperacional() {
		return araeOperacional;
	}
	public void setAraeOperacional(boolean araeOperacional) {
		this.araeOperacional = araeOperacional;
	}
	public boolean isAraeAgenteResponsavel() {
		return araeAgenteResponsavel;
	}
	public void setAraeAgenteResponsavel(boolean araeAgenteResponsavel) {
		this.araeAgenteResponsavel = araeAgenteResponsavel;
	}
	public boolean isAraeGestor() {
		return araeGestor;
	}
	public void setAraeGestor(boolean araeGestor) {
		this.araeGestor = araeGestor;
	}
	public boolean isAraeAdmin() {
		return araeAdmin;
	}
	public void setAraeAdmin(boolean araeAdmin) {
		this.araeAdmin = araeAdmin;
	}
}
