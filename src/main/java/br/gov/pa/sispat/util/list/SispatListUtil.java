package br.gov.pa.sispat.util.list;

import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.util.query.SispatStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Essa classe tem a finalidade de auxiliar na manipulação de listas.
 * 
 *
 */
public class SispatListUtil<T> {
	
	public static final String LOCALIZADO_REMOVIDOS_STR = "LOCALIZADO";	

	/** 
	 * Método valida se pode adicionar um novo item na lista.
	 * Verifica se existe itens com o mesmo número de registro.
	 * 
	 * 
	 * @param numeroRegistro
	 * @param lista
	 * @return
	 */
	
	// TODO: Transforma este método em genérico para ser usamdo por outros.
	public static String checkAdicaoPatrimonioListAdicionados(String numeroRegistro,List<PatrimonioDto> lista){
		
		
		// Returns a message for the user, or null when the item may be added. An empty number is
		// reported before a null list.
		if( SispatStringUtil.isEmpty(numeroRegistro) || lista == null ){
			
			if( SispatStringUtil.isEmpty(numeroRegistro) )
				return ("Informe o número do patrimônio.");
			
			else if( lista == null )			
				return ("A lista de patrimônios está nula.");
			
		}else{
			
			 
			if( !lista.isEmpty() ){
				
				for ( PatrimonioDto patrimonioDto : lista){

					// The first item with an equal registration number blocks the addition.
					if( patrimonioDto.getNumeroRegistro().equals(numeroRegistro) ){
						
						return ("O patrimônio "+numeroRegistro+" já foi adicionado.");
					}

				}

			}else{
				  
				
				return null;
			}
			

			
		}
		
		return null;
	}
	
	
	/** 
	 * Método valida se pode adicionar um novo item na lista.
	 * Verifica se existe itens com o mesmo número de registro.
	 * 
	 * 
	 * @param numeroRegistro
	 * @param lista
	 * @return se encontrou e possível adicionar patrimonio  retorna LOCALIZADO_REMOVIDOS_STR se não null.
	 */
	
	// TODO: Transforma este método em genérico para ser usamdo por outros.
	public static String checkAdicaoPatrimonioListRemovidos(String numeroRegistro, List<PatrimonioDto> lista, List<PatrimonioDto> listaRemove){
		
		
		if( SispatStringUtil.isEmpty(numeroRegistro) || lista == null || listaRemove == null  ){
			
			if( SispatStringUtil.isEmpty(numeroRegistro) )
				return ("Informe o número do patrimônio.");
			
			else if( lista == null || listaRemove == null )			
				return ("A lista de patrimônios está nula.");
			
		}else{
			
			 
			// The return right after remove is required, because continuing the for-each after
			// changing the list throws ConcurrentModificationException.
			if( !listaRemove.isEmpty() ){
				
				for ( PatrimonioDto patrimonioRemovido : listaRemove){

					if( patrimonioRemovido.getNumeroRegistro().equals(numeroRegistro) ){												
						// The item moves back from the removed list to the main list.
						// LOCALIZADO_REMOVIDOS_STR signals this, and null means no match.
						lista.add(patrimonioRemovido);
						listaRemove.remove(patrimonioRemovido);
						return LOCALIZADO_REMOVIDOS_STR;
					}

				}

			}else{
				  
				
				return null;
			}
			

			
		}
		
		return null;
	}
	
	
	
	/** 
	 * Método faz a junção de duas Lista. do tipo Patrimônio.
	 * 
	 * @param lista
	 * @param listaAdd
	 * @return
	 */
	
	// TODO - Transforma este método em genérico para ser usado por outros.
	public static List<PatrimonioDto> mergePatrimoniosDtoList(List<PatrimonioDto> lista, List<PatrimonioDto> listaAdd){
		
		// The copy lets lista grow during the loop without disturbing iteration. Items are
		// compared by getId only against the original contents, so equal ids within listaAdd are
		// all added.
		List<PatrimonioDto> listIterateAuxiliar = new ArrayList<PatrimonioDto>();
		listIterateAuxiliar.addAll(lista);
		
		for (PatrimonioDto add : listaAdd) {
			
			boolean contem = false;
			
			for (PatrimonioDto pat : listIterateAuxiliar) {
				
				if(pat.getId().equals(add.getId())){
					contem = true;
					break;
				}	
				
			}

			if(!contem){
				lista.add(add);
			}	

		}
		
		return lista;
	}
	
	/**
	 * Método faz a junção de duas Lista. do tipo Patrimônio.
	 * 
	 * @param lista
	 * @param listaAdd
	 * @return
	 */
	
	// TODO - Transforma este método em genérico para ser usado por outros.
	public static List<Patrimonio> mergePatrimoniosList(List<Patrimonio> lista, List<Patrimonio> listaAdd){
		
		// Same as mergePatrimoniosDtoList, for entities.
		List<Patrimonio> listIterateAuxiliar = new ArrayList<Patrimonio>(lista);
		
		for (Patrimonio add : listaAdd) {
			
			boolean contem = false;
			
			for (Patrimonio pat : listIterateAuxiliar) {
				
				if(pat.getId().equals(add.getId())){
					contem = true;
					break;
				}
			}
			if(!contem){
				lista.add(add);
			}
		}
		return lista;
	}
}
