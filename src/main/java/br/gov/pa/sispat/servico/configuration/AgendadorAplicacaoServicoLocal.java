/*
 * Declares the local EJB view used to start the scheduled jobs when the application starts and
 * cancel them when it shuts down.
 */
package br.gov.pa.sispat.servico.configuration;

import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Local;

@Local
public interface AgendadorAplicacaoServicoLocal {

	void applicationInitialize() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

	void applicationDestroy() throws NegocioException, SistemaException, InternalException;
}
