/*
 * Four constants for search view types, with no fields or behavior.
 */
package br.gov.pa.sispat.util.query;

public enum TipoConsultaView {

	BUSCA_OPERACIOANAL,
	
	BUSCA_AGENTE,
	
	BUSCA_GESTOR,
	
	BUSCA_ALIENADOS;
	
}
