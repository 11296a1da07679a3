/*
 * Stand-in for the return object of the maker's framework (not served by any registry): what an
 * exception of br.gov.prodepa.exception carries back to the view, the attached errors
 * (obterAnexos) and, for the annotated checks of an entity, the invalid values of the Hibernate
 * Validator that the view puts next to each control.
 */
package br.gov.prodepa.exception.retorno;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.validator.InvalidValue;

public class Retorno implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<Erro> anexos = new ArrayList<Erro>();
	private InvalidValue[] invalidValues;

	public void anexar(Erro erro) {
		anexos.add(erro);
	}

	public List<Erro> obterAnexos() {
		return anexos;
	}

	public boolean haAnexos() {
		return !anexos.isEmpty();
	}

	public InvalidValue[] getInvalidValues() {
		return invalidValues;
	}

	public void setInvalidValues(InvalidValue[] invalidValues) {
		this.invalidValues = invalidValues;
	}
}
