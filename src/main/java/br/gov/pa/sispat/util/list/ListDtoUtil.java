package br.gov.pa.sispat.util.list;

import br.gov.pa.sispat.business.error.ListasError;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.ThrowMachine;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Essa classe tem a finalidade de auxiliar na manipulação de listas.
 * 
 * 
 */
public class ListDtoUtil<T> {

	public static final String LOCALIZADO_REMOVIDOS_STR = "LOCALIZADO";

	/**
	 * Responsável por validar se o dto contido na lista para saber se irá ou
	 * não adicioná-lo na mesma lista.
	 * 
	 * @param dto
	 *            - dto que implementa Listable.
	 * @param lista
	 *            - a lista a ser adicionado o dto.
	 * @return boolean.
	 * @throws NegocioException
	 *             Exceção de negócio.
	 */
	public <T extends Listable> boolean checkAdicionarDto(T dto, List<T> lista) throws NegocioException {

		// A null list fails with LISTA_NULL and an equal item (by equals) with DUPLIDATE_ITEM. The
		// method never returns false: passing the check means getting true.
		if (lista == null) {
			lancarExcessao(ListasError.LISTA_NULL);
		} else {
			for (Listable item : lista) {
				if (item.equals(dto)) {
					lancarExcessao(ListasError.DUPLIDATE_ITEM);
				}
			}
		}
		return true;
	}

	/**
	 * Generalização para adicionar um dto que implementa Listable em uma
	 * Lista.
	 * 
	 * @param dto
	 *            - dto que implementa Listable.
	 * @return lista - lista de dtos do tipo "T".
	 * @throws NegocioException
	 *             Exceção de negócio.
	 */
	public <T extends Listable> List<T> adicionarDto(T dto, List<T> lista) throws NegocioException {

		if (lista == null) {
			lancarExcessao(ListasError.LISTA_NULL);
		} else {
			if (!lista.isEmpty()) {
				for (Listable item : lista) {
					if (item.equals(dto)) {
						lancarExcessao(ListasError.DUPLIDATE_ITEM);
					}
				}
			}
			// addItem marks the dto NEW and gives it position lista.size() before appending. On a
			// list ordered 0..2 the new item gets position 3.
			addItem(dto, lista);
		}
		return lista;
	}

	/**
	 * Responsável por validar se o dto deve ser removido da lista.
	 * 
	 * @param dto
	 *            - dto que implementa Listable
	 * @param lista
	 *            - lista a ser verificado o dto como parâmetro.
	 * @return boolean
	 * @throws NegocioException
	 *             Exceção de negócio.
	 */
	public <T extends Listable> boolean checkRemoverDto(T dto, List<T> lista) throws NegocioException {

		if (lista == null) {
			lancarExcessao(ListasError.LISTA_NULL);
		} else {
			// Membership uses equals. A missing item raises the same LISTA_NULL error as a null
			// list.
			boolean ok = lista.contains(dto);
			if (!ok) {
				lancarExcessao(ListasError.LISTA_NULL);
			}
		}
		return true;
	}

	/**
	 * Generalização para remover um dto da lista passada por parâmetro.
	 * 
	 * @param dto
	 *            - dto a ser removido.
	 * @param lista
	 *            - lista a ser removida o dto.
	 * @throws NegocioException
	 *             Exceção de negócio.
	 */
	public <T extends Listable> List<T> removerDto(T dto, List<T> lista) throws NegocioException {
		if (lista == null) {
			lancarExcessao(ListasError.LISTA_NULL);
		} else {
			boolean ok = lista.contains(dto);
			if (ok) {
				// Removal only marks the item DELETE and leaves it in the list. reOrderListDto
				// later moves such items to the end.
				lista.get(lista.indexOf(dto)).setStateItem(TipoItemLista.DELETE);
			} else {
				lancarExcessao(ListasError.LISTA_NULL);
			}
		}

		return lista;
	}

	public <T extends Listable> List<T> updateDto(T dto, List<T> lista) throws NegocioException {

		if (lista == null) {
			lancarExcessao(ListasError.LISTA_NULL);
		} else {
			// Items are matched by position, not by equals. The first match is replaced by dto,
			// which is marked UPDATE. An empty list or no match returns null, and a null list
			// throws.
			if (!lista.isEmpty()) {
				for (Listable item : lista) {
					if (item.getPosition().equals(dto.getPosition())) {
						dto.setStateItem(TipoItemLista.UPDATE);
						lista.set(lista.indexOf(item), dto);
						return lista;
					}
				}
			}

			return null;

		}
		return null;
	}

	public <T extends Listable> List<T> updateDtoById(T dto, List<T> lista) throws NegocioException {

		if (lista == null) {
			lancarExcessao(ListasError.LISTA_NULL);
		} else {
			// Same as updateDto, but items are matched by getId().equals.
			if (!lista.isEmpty()) {
				for (Listable item : lista) {
					if (item.getId().equals(dto.getId())) {
						dto.setStateItem(TipoItemLista.UPDATE);
						lista.set(lista.indexOf(item), dto);
						return lista;
					}
				}
			}

			return null;

		}
		return null;
	}

	/**
	 * Responsavel por adiciona uma lista de dto's a outra lista.
	 * 
	 * @param from
	 *            - lista de dto que será adicionada em outra lista.
	 * @param to
	 *            - A lista que receberá os dto's da variável "from".
	 * @return to - A lista contendo as duas listas mescladas
	 * @throws NegocioException
	 */
	public <T extends Listable> List<T> mergeListDto(List<T> from, List<T> to) throws NegocioException {

		if (to != null && from != null) {
			for (T item : from) {
				// Every item is checked before any is added, so one duplicate leaves "to"
				// unchanged. Added items keep their own state and position.
				checkAdicionarDto(item, to);
			}
			to.addAll(from);

		} else {
			lancarExcessao(ListasError.LISTA_NULL);
		}

		return to;
	}

	public <T extends Listable> List<T> mergeListDtoById(List<T> from, List<T> to) throws NegocioException {

		if (to != null && from != null) {			
			boolean find=false;
			for (T item : from) {				
				find=false;
				for (T itemTo : to) {
					if (item.getId().equals(itemTo.getId())) {
						
						itemTo.setStateItem(TipoItemLista.UPDATE);
						to.set(to.indexOf(itemTo), itemTo);
						find=true;						
					}
				}
				
				// Items of "from" with no id match in "to" are marked NEW and appended. Matched
				// items keep the object from "to", marked UPDATE.
				if(!find){
					item.setStateItem(TipoItemLista.NEW);
					to.add(item);
				}
			}			

		} else {
			lancarExcessao(ListasError.LISTA_NULL);
		}

		return to;
	}

	/**
	 * 
	 * Ordena a lista para gravação.
	 * 
	 * @param lista
	 * @return lista ordenada.
	 * @throws NegocioException
	 */
	public <T extends Listable> List<T> orderListDto(List<T> lista) throws NegocioException {

		if (lista == null) {
			lancarExcessao(ListasError.LISTA_NULL);
		} else {
			// This resets every item to UNMODIFY and renumbers positions 0..n-1, so all
			// NEW/UPDATE/DELETE marks are lost. For example, three items get positions 0, 1, 2.
			int position = 0;

			for (Listable item : lista) {

				item.setPosition(position);
				item.setStateItem(TipoItemLista.UNMODIFY);
				position = position + 1;

			}

		}
		return lista;
	}

	public <T extends Listable> List<Listable> reOrderListDto(List<T> lista) throws NegocioException {
		List<Listable> reorder = new ArrayList<Listable>();

		if (lista == null) {
			lancarExcessao(ListasError.LISTA_NULL);
		} else {
			// Two passes put non-deleted items first, then deleted ones, with positions
			// continuing. [A, B(DELETE), C] becomes A=0, C=1, B=2. The input list keeps its order,
			// but its items' positions change.
			int position = 0;
			for (Listable item : lista) {
				if (!item.getStateItem().equals(TipoItemLista.DELETE)) {
					item.setPosition(position);
					position = position + 1;
					reorder.add(item);
				}
			}
			for (Listable item : lista) {
				if (item.getStateItem().equals(TipoItemLista.DELETE)) {
					item.setPosition(position);
					position = position + 1;
					reorder.add(item);
				}
			}
		}
		return reorder;
	}

	public <T extends Listable> List<Listable> filtar(List<T> lista, TipoItemLista tipo) throws NegocioException {
		List<Listable> reorder = new ArrayList<Listable>();

		if (lista == null) {
			lancarExcessao(ListasError.LISTA_NULL);
		} else {
			// Positions are renumbered within the filtered subset only. If only the 2nd and 4th
			// items match, they get 0 and 1 in the original list too.
			int position = 0;
			for (Listable item : lista) {
				if (item.getStateItem().equals(tipo)) {
					item.setPosition(position);
					position = position + 1;
					reorder.add(item);
				}
			}
		}
		return reorder;
	}

	/**
	 * Adiciona um item à lista.
	 * 
	 * @param dto
	 * @param lista
	 */
	private <T extends Listable> void addItem(T dto, List<T> lista) {
		dto.setStateItem(TipoItemLista.NEW);
		dto.setPosition(lista.size());
		lista.add(dto);
	}

	/**
	 * Lança a exceção de negócio correspondente ao tipo de erro.
	 * 
	 * @param error
	 * @throws NegocioException
	 */
	private void lancarExcessao(ListasError error) throws NegocioException {
		// Any other error value returns without throwing, and the caller carries on.
		switch (error) {
		case LISTA_NULL:
			new ThrowMachine();
			throw ThrowMachine.levantarErrosNegocio(ListasError.LISTA_NULL);
		case DUPLIDATE_ITEM:
			new ThrowMachine();
			throw ThrowMachine.levantarErrosNegocio(ListasError.DUPLIDATE_ITEM);
		default:
			break;
		}
	}
}
