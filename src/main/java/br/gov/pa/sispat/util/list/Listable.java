/*
 * Exposes an id, a list position and a TipoItemLista state that list helpers read and set.
 */
package br.gov.pa.sispat.util.list;

public interface Listable {
	
	public Object getId();

	public Integer getPosition();

	public void setPosition(Integer position);

	public TipoItemLista getStateItem();

	public void setStateItem(TipoItemLista stateItem);

}
