/*
 * The local EJB view of the cessao service. cadastrar and alterar take a CessaoDto that carries
 * its own passport. buscarPorId and excluir take a Sequencial registration id plus the passport
 * string. Only buscarPorId leaves NegocioUncheckedException out of its throws clause.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.CessaoDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Local;

@Local
public interface CessaoServicoLocal {
	
	public CessaoDto cadastrar(CessaoDto cessaoDto) throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException, NegocioUncheckedException;

	public CessaoDto alterar(CessaoDto cessaoDto) throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * idSequencial identifies the registration, not the cessao. The implementation reaches the
	 * cessao through the registration's Bem.
	 */
	public CessaoDto buscarPorId(Long idSequencial, String passaporte) throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;
	
	public void excluir(Long idSequencial, String passaporte) throws PassaportInvalidoException, NegocioException, 
	SistemaException, InternalException, NegocioUncheckedException;
}
