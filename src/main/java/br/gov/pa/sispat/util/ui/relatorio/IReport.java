package br.gov.pa.sispat.util.ui.relatorio;

/**
 * Contract for reports, which print themselves through print().
 */
public interface IReport {
	
	/**
	 * Este metodo eh o responsavel de imprimir
	 */
	public void print();
	
}
