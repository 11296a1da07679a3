package br.gov.pa.sispat.dto;

import br.gov.prodepa.dto.AbstractDto;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the project's DTOs: the passport of AbstractDto plus optional paging bounds, both null
 * unless set, so readers of getFirstResult and getMaxResult must handle null.
 */
public abstract class AbstractSispatDto extends AbstractDto {

	private Integer firstResult;
	private Integer maxResult;

	public AbstractSispatDto() {
		super();
	}

	public AbstractSispatDto(String passaporte) {
		super();
		this.setPassaporte(passaporte);
	}

	/**
	 * Copies into this instance every field that the subclasses of AbstractSispatDto declare, read
	 * from outro, so a form can keep a snapshot of the selected row and restore it later. Static
	 * fields, the passport and the paging bounds are left alone. Lists and entities are shared, not
	 * copied. outro must be of this instance's class or a subclass of it.
	 */
	public void adapt(AbstractSispatDto outro) {
		for (Class<?> c = getClass(); c != AbstractSispatDto.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				try {
					field.set(this, field.get(outro));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public Integer getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(Integer firstResult) {
		this.firstResult = firstResult;
	}

	public Integer getMaxResult() {
		return maxResult;
	}

	public void setMaxResult(Integer maxResult) {
		this.maxResult = maxResult;
	}
}
