/*
 * Plain stand-in for RichFaces 3's org.richfaces.model.DataProvider (RichFaces is not served by
 * any registry).
 */
package org.richfaces.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gives the rows of a paged table: a range of rows, one row by key, and the row count.
 */
public interface DataProvider<T> extends Serializable {

	List<T> getItemsByRange(int firstRow, int endRow);

	T getItemByKey(Object key);

	Object getKey(T item);

	int getRowCount();
}
