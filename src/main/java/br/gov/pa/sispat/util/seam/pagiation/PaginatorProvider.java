/*
 * Base for page loaders: subclasses implement find and count against the search criteria held in
 * buscas, and the RichFaces DataProvider methods delegate to them. The last fetched page is kept
 * so getItemByKey can find an item without another query.
 */
package br.gov.pa.sispat.util.seam.pagiation;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.seam.SeamTreatment;

import java.util.List;

import org.richfaces.model.DataProvider;

public abstract class PaginatorProvider<T extends Paginable> implements
		DataProvider<T> {

	private static final long serialVersionUID = 350353448753933036L;

	private List<T> rows;
	private AbstractSispatDto buscas;
	protected SeamTreatment seamTreatment = new SeamTreatment();

	public PaginatorProvider(AbstractSispatDto buscas) {
		this.buscas = buscas;
	}

	public abstract List<T> find(Integer inicio, Integer fim);
	
	public abstract int count();

	@Override
	public T getItemByKey(Object id) {
		// Searches only the last page fetched; ids are compared as strings, so Integer 7 and "7"
		// match, and null comes back before any fetch.
		if (rows != null && rows.size() > 0)
			for (Paginable item : rows)
				if (String.valueOf(item.getId()).equals(String.valueOf(id)))
					return (T) item;
		return null;
	}

	@Override
	public List<T> getItemsByRange(int inicio, int fim) {
		rows = find(inicio, fim);
		return rows;
	}

	@Override
	public Object getKey(T item) {
		return item.getId();
	}

	@Override
	public int getRowCount() {
		return count();
	}
	
	public AbstractSispatDto getBuscas() {
		return buscas;
	}

	public void setBuscas(AbstractSispatDto buscas) {
		this.buscas = buscas;
	}

}
