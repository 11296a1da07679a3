/*
 * Stand-in for the maker's framework class br.gov.prodepa.exception.control.AnexoManipulador (not
 * served by any registry). Collects the errors that the business rules find (ERRO_VALIDACAO,
 * ERRO_SEGURANCA, ERRO_SISTEMA), tells whether there are any (haErros) and raises them together
 * as one NegocioException (levantarErrosNegocio). levantarErrosNegocioAnotado runs the Hibernate
 * Validator annotations of an entity and raises the invalid values found.
 */
package br.gov.prodepa.exception.control;

import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.retorno.Erro;
import br.gov.prodepa.exception.retorno.Retorno;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

import java.util.Collections;
import java.util.IdentityHashMap;

import org.hibernate.validator.ClassValidator;
import org.hibernate.validator.InvalidValue;

public class AnexoManipulador {

	private final Retorno retorno = new Retorno();

	/** Attaches a failed validation of the input. */
	public void ERRO_VALIDACAO(IReturnError erro) {
		retorno.anexar(new Erro("VALIDACAO", erro, null));
	}

	/** Attaches a failed security check (passport, permission). */
	public void ERRO_SEGURANCA(IReturnError erro) {
		retorno.anexar(new Erro("SEGURANCA", erro, null));
	}

	/** Attaches a failure of the system. */
	public void ERRO_SISTEMA(IReturnError erro) {
		retorno.anexar(new Erro("SISTEMA", erro, null));
	}

	/** Whether any error was attached. */
	public boolean haErros() {
		return retorno.haAnexos();
	}

	/** The errors attached so far. */
	public Retorno getRetorno() {
		return retorno;
	}

	/** Throws the attached errors as one NegocioException; does nothing when there are none. */
	public void levantarErrosNegocio() throws NegocioException {
		if (haErros()) {
			throw new NegocioException(retorno);
		}
	}

	/**
	 * Checks the Hibernate Validator annotations of the entity; when a value is invalid, throws a
	 * NegocioException whose Retorno holds the invalid values (and one error per value, located by
	 * the given action code).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void levantarErrosNegocioAnotado(Object entidade, String codigo) throws NegocioException {
		if (entidade == null) {
			return;
		}
		InvalidValue[] invalidos = new Validador(entidade.getClass()).validar(entidade);
		if (invalidos.length > 0) {
			Retorno retorno = new Retorno();
			retorno.setInvalidValues(invalidos);
			for (InvalidValue invalido : invalidos) {
				retorno.anexar(new Erro("VALIDACAO", codigo, invalido.getPropertyName() + ": " + invalido.getMessage()));
			}
			throw new NegocioException(retorno);
		}
	}

	/**
	 * Hibernate Validator's public getInvalidValues(bean) builds its set of visited beans with a
	 * class of the old Hibernate core, absent from the Hibernate in use; this passes an identity
	 * set of the JDK instead.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked", "serial" })
	private static class Validador extends ClassValidator {

		Validador(Class classe) {
			super(classe);
		}

		InvalidValue[] validar(Object entidade) {
			return getInvalidValues(entidade, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
		}
	}
}
