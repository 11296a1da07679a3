/*
 * Builds the Portuguese status text shown after a search, from either a result list or a count.
 */
package br.gov.pa.sispat.util.messages;

import java.util.List;

public class SeamMessagesUtil {

	/**
	 * Passes a null limit, so the list form falls back to its fixed threshold of 99.
	 */
	public static String getMessageForReturnList(List<?> lista){
		return getMessageForReturnList(lista, null);
	}
	
	public static String getMessageForReturnList(List<?> lista, Long limite){
	
	if(lista == null){
		return "A busca não retornou resultados.";
	}else if(lista.size() == 0){
		return "A busca não retornou resultados.";
	}else{	
		// With limite 50, a 51-item list gets the truncation notice, one item gets the singular
		// text and 7 items get the count text; null and empty lists were already answered above.
		if (limite != null) {
			if (lista.size() > limite)
				return "Alguns resultados não foram exibidos. Para obtê-los, use filtros mais específicos.";
			else if (lista.size() == 1) {
				return "A pesquisa retornou 1 registro.";
			} else {
				return "A pesquisa retornou " + lista.size() + " registros.";
			}
		} else {
			if (lista.size() > 99)
				return "Alguns resultados não foram exibidos. Para obtê-los, use filtros mais específicos.";
			else if (lista.size() == 1) {
				return "A pesquisa retornou 1 registro.";
			} else {
				return "A pesquisa retornou " + lista.size() + " registros.";
			}
		}			
		}
	}	

	public static String getMessageForReturn(int count){
		if(count == 0){
			return "A busca não retornou resultados.";
		}else{
			return "A pesquisa retornou " + count + " registros.";
		}
	}
}
