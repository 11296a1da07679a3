/*
 * Adapts a PaginatorProvider to the Ajax4jsf data-model contract so a table loads one page at a
 * time. walk asks the provider for the requested range, records the row ids in order, caches each
 * item by id and hands every id to the visitor. The component then sets a row key, and getRowData
 * and isRowAvailable answer from that cache. The row count is read from the provider once and
 * kept.
 */
package br.gov.pa.sispat.util.seam.pagiation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

import org.ajax4jsf.model.DataVisitor;
import org.ajax4jsf.model.Range;
import org.ajax4jsf.model.SequenceRange;
import org.ajax4jsf.model.SerializableDataModel;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("dataModelPaginator")
@Scope(ScopeType.CONVERSATION)
public class DataModelPaginator<T extends Paginable> extends SerializableDataModel {

	private static final long serialVersionUID = 2603036574513537228L;
	private Integer rowIndex;
	private Integer rowCount;
	private PaginatorProvider<T> dataProvider;
	private Integer itemPk;
	/**
	 * Null until the first walk; getSerializableModel uses it as the sign that data has been
	 * loaded.
	 */
	private List<Integer> wrappedKeys = null;
	/**
	 * Items by id; entries from earlier walks stay, so the map grows across pages.
	 */
	private Map<Integer, T> wrappedData = new HashMap<Integer, T>();

	public DataModelPaginator(PaginatorProvider<T> dataProvider){
		this.dataProvider =  dataProvider;
	}
	
	@Override
	public void walk(FacesContext context, DataVisitor visitor, Range range,
			Object argument) throws IOException {
		// The range must be a SequenceRange; any other Range type fails the cast.
		Integer firstRow = ((SequenceRange)range).getFirstRow();
		Integer numberOfRows = ((SequenceRange)range).getRows();
		wrappedKeys = new ArrayList<Integer>();
		List<T> list = dataProvider.getItemsByRange(firstRow, numberOfRows);
		for(Paginable item : list) {
			wrappedKeys.add(item.getId());
			wrappedData.put(item.getId(), (T) item);
			visitor.process(context, item.getId(), argument);
		}
		return;
	}
	
	@Override
	public int getRowCount() {
		// Counted once, so later changes in the provider's count are not seen here.
		if(rowCount == null){
			rowCount = new Integer(dataProvider.getRowCount());
			return rowCount;
		}
		else return rowCount;
	}

	@Override
	public Object getRowData() {
		if(itemPk == null) return null;
		else{
			T ret = wrappedData.get(itemPk);
			// A row not loaded by a walk is fetched by key and stored when the result is not
			// null.
			if(ret == null) {
				ret = dataProvider.getItemByKey(itemPk);
				if(ret != null) wrappedData.put(itemPk, ret);
			}
			return ret;
		}
	}

	@Override
	public void update() {

	}

	protected void resetDataProvider() {
		dataProvider = null;

	}

	@Override
	public SerializableDataModel getSerializableModel(Range range) {
		if(wrappedKeys != null)
			return this;
		return null;
	}

	@Override
	public boolean isRowAvailable() {
		// Checks only the cache, unlike getRowData, which also asks the provider.
		if(itemPk == null) return false;
		return wrappedData.containsKey(itemPk);
	}

	@Override
	public int getRowIndex() {
		// Gives -1 while no index has been set.
		return rowIndex == null ? -1 : rowIndex;
	}

	@Override
	public Object getWrappedData() {
		return wrappedData;
	}

	@Override
	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	@Override
	public void setWrappedData(Object data) {
		this.wrappedData = (Map<Integer, T>)data;
	}
	
	@Override
	public Object getRowKey() {
		return itemPk;
	}

	@Override
	public void setRowKey(Object key) {
		this.itemPk = (Integer) key;
	}
}
