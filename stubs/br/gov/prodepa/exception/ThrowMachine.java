/*
 * Stand-in for the maker's framework class br.gov.prodepa.exception.ThrowMachine (not served by
 * any registry). Builds, for one error constant, the exception that the caller throws.
 */
package br.gov.prodepa.exception;

import br.gov.prodepa.exception.retorno.Erro;
import br.gov.prodepa.exception.retorno.Retorno;
import br.gov.prodepa.exception.retorno.retenum.IReturnError;

public class ThrowMachine {

	public ThrowMachine() {
	}

	/** A NegocioException carrying the error. */
	public static NegocioException levantarErrosNegocio(IReturnError erro) {
		return new NegocioException(retorno("VALIDACAO", erro, null));
	}

	/** A NegocioUncheckedException carrying the error. */
	public static NegocioUncheckedException levantarErrosNegocioNaoChecado(IReturnError erro) {
		return new NegocioUncheckedException(retorno("VALIDACAO", erro, null));
	}

	/** A SistemaException carrying the error, with a detail of what failed. */
	public static SistemaException levantarErrosSistema(IReturnError erro, String detalhe) {
		return new SistemaException(retorno("SISTEMA", erro, detalhe));
	}

	private static Retorno retorno(String tipo, IReturnError erro, String detalhe) {
		Retorno retorno = new Retorno();
		retorno.anexar(new Erro(tipo, erro, detalhe));
		return retorno;
	}
}
