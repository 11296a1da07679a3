/*
 * Base for paged data-transfer objects that hold two nullable Integer paging bounds, initRange and
 * range, set either by the two-argument constructor or by the setters and read through plain
 * getters.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.util.seam.pagiation.Paginable;
import br.gov.prodepa.dto.AbstractDto;

public abstract class AbstractPaginatedSispatDto extends AbstractDto 
                                                 			implements Paginable{
	
	private Integer initRange;
	private Integer range;
	
	public AbstractPaginatedSispatDto() {
		super();
	}
	
	/**
	 * Only hands the value to the inherited setPassaporte; both paging bounds stay null.
	 */
	public AbstractPaginatedSispatDto(String passaporte) {
		super();
		this.setPassaporte(passaporte);
	}
	
	public AbstractPaginatedSispatDto(Integer initRange, Integer range) {
		super();
		this.initRange = initRange;
		this.range = range;
	}
	
	public Integer getRange() {
		return range;
	}

	public void setRange(Integer range) {
		this.range = range;
	}

	public Integer getInitRange() {
		return initRange;
	}

	public void setInitRange(Integer initRange) {
		this.initRange = initRange;
	}
}
