/*
 * Plain stand-in for Ajax4jsf's org.ajax4jsf.model.SequenceRange (RichFaces 3 is not served by any
 * registry).
 */
package org.ajax4jsf.model;

/**
 * A run of rows: the first row and the number of rows.
 */
public class SequenceRange implements Range {

	private final int firstRow;

	private final int rows;

	public SequenceRange(int firstRow, int rows) {
		this.firstRow = firstRow;
		this.rows = rows;
	}

	public int getFirstRow() {
		return firstRow;
	}

	public int getRows() {
		return rows;
	}
}
