package br.gov.pa.sispat.util.ui.dataGrid;

import java.io.Serializable;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Which columns of the record search grid are shown. Kept for the session, so the choice made in
 * one search holds in the next; every flag is null until the search marks its default columns.
 */
@Name("dataGridColumns")
@Scope(ScopeType.SESSION)
public class DataGridColumns implements Serializable {

	private static final long serialVersionUID = 1L;

	private Boolean c1;

	private Boolean c2;

	private Boolean c3;

	private Boolean c6;

	public Boolean getC1() {
		return c1;
	}

	public void setC1(Boolean c1) {
		this.c1 = c1;
	}

	public Boolean getC2() {
		return c2;
	}

	public void setC2(Boolean c2) {
		this.c2 = c2;
	}

	public Boolean getC3() {
		return c3;
	}

	public void setC3(Boolean c3) {
		this.c3 = c3;
	}

	public Boolean getC6() {
		return c6;
	}

	public void setC6(Boolean c6) {
		this.c6 = c6;
	}
}
