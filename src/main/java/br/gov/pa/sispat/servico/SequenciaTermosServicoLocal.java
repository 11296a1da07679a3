/*
 * Local EJB view of the per-entity document-number generator: seven operations, each taking an
 * EntidadeAdministrativa and returning the next number of one sequence as a formatted string.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Local;

@Local
public interface SequenciaTermosServicoLocal {

	/**
	 * Each operation advances a different counter on the same stored sequence row, so calls to one
	 * leave the others unchanged.
	 */
	String obterNumeroTermoMovimentacao(EntidadeAdministrativa entidadeAdministrativa) throws NegocioException, SistemaException,
			InternalException, PassaportInvalidoException;

	String obterNumeroTermoManutencaoReparo(EntidadeAdministrativa entidadeAdministrativa) throws NegocioException, SistemaException,
			InternalException, PassaportInvalidoException;

	String obterNumeroTermoDoacao(EntidadeAdministrativa entidadeAdministrativa) throws NegocioException, SistemaException,
			InternalException, PassaportInvalidoException;

	/**
	 * In the shown implementation this and obterNumeroLaudoAvaliacao return the number read before
	 * incrementing, while the other five return the incremented number.
	 */
	String obterNumeroTermoBaixaBens(EntidadeAdministrativa entidadeAdministrativa) throws NegocioException, SistemaException,
			InternalException, PassaportInvalidoException;

	String obterNumeroRelacaoBensInserviveis(EntidadeAdministrativa entidadeAdministrativa) throws NegocioException, SistemaException,
			InternalException, PassaportInvalidoException;

	String obterNumeroTermoIncineracao(EntidadeAdministrativa entidadeAdministrativa) throws NegocioException, SistemaException,
			InternalException, PassaportInvalidoException;
	
	String obterNumeroLaudoAvaliacao(EntidadeAdministrativa entidadeAdministrativa) throws NegocioException, SistemaException,
				InternalException, PassaportInvalidoException;
}
