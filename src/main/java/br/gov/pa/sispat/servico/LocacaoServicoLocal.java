package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.LocacaoDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Local;

/**
 * Interface externa do Serviço de locacao
 */

@Local
public interface LocacaoServicoLocal {
	/**
	 * Método para cadastrar uma locacao do patrimonio
	 * 
	 * @param locacaoDto
	 *            dados a serem cadastrados
	 * @return dados cadastrados da locacao
	 * @throws PassaportInvalidoException
	 *             exception
	 * @throws NegocioException
	 *             exception
	 * @throws SistemaException
	 *             exception
	 * @throws InternalException
	 *             exception
	 * @throws NegocioUncheckedException
	 */
	public LocacaoDto cadastrar(LocacaoDto locacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
	
	/**
	 * Método para cadastrar uma nova locacao de um bem
	 * 
	 * @param locacaoDto
	 *            dados a serem cadastrados
	 * @return dados cadastrados da locacao
	 * @throws PassaportInvalidoException
	 *             exception
	 * @throws NegocioException
	 *             exception
	 * @throws SistemaException
	 *             exception
	 * @throws InternalException
	 *             exception
	 * @throws NegocioUncheckedException
	 */
	public LocacaoDto adicionar(LocacaoDto locacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Método para alterar uma locacao do patrimonio
	 * 
	 * @param locacaoDto
	 *            dados a serem alterados
	 * @return dados alterados da locacao
	 * @throws PassaportInvalidoException
	 *             exception
	 * @throws NegocioException
	 *             exception
	 * @throws SistemaException
	 *             exception
	 * @throws InternalException
	 *             exception
	 * @throws NegocioUncheckedException
	 */
	public LocacaoDto alterar(LocacaoDto locacaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * Método para buscar informações da última locacao do sequencial
	 * 
	 * @param id
	 *            identificador do sequencial
	 * @param passaporte
	 *            passaporte do usuário
	 * @return dados da locacao
	 * @throws PassaportInvalidoException
	 *             exception
	 * @throws NegocioException
	 *             exception
	 * @throws SistemaException
	 *             exception
	 * @throws InternalException
	 *             exception
	 */
	public LocacaoDto buscarPorId(Long id, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * Método para excluir uma locacao
	 * 
	 * @param id
	 *            identificador do sequencial
	 * @param passaporte
	 *            passaporte
	 * @throws PassaportInvalidoException
	 *             exception
	 * @throws NegocioException
	 *             exception
	 * @throws SistemaException
	 *             exception
	 * @throws InternalException
	 *             exception
	 * @throws NegocioUncheckedException
	 */
	public void excluir(Long id, String passaporte)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, NegocioUncheckedException;
}
