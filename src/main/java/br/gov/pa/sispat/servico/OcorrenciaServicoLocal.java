package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.OcorrenciaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

/**
 * The Interface OcorrenciaServicoLocal.
 */
@Local
public interface OcorrenciaServicoLocal
{
	/**
	 * Cadastrar ocorrencia.
	 *
	 * @param bemOcorrenciaDto the bem ocorrencia dto
	 * @return the bem ocorrencia dto
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws SistemaException the sistema exception
	 * @throws InternalException the internal exception
	 */
	OcorrenciaDto cadastrar( OcorrenciaDto bemOcorrenciaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;


	/**
	 * Alterar.
	 *
	 * @param ocorrenciaDto the ocorrencia dto
	 * @return the ocorrencia dto
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws SistemaException the sistema exception
	 * @throws InternalException the internal exception
	 */
	OcorrenciaDto alterar( OcorrenciaDto ocorrenciaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Alterar atendimento.
	 *
	 * @param atendimentoDto the atendimento dto
	 * @return the ocorrencia dto
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws SistemaException the sistema exception
	 * @throws InternalException the internal exception
	 */
	OcorrenciaDto alterarAtendimento( OcorrenciaDto atendimentoDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	
	/**
	 * Remover atendimento.
	 *
	 * @param atendimentoDto the atendimento dto
	 * @return the ocorrencia dto
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws SistemaException the sistema exception
	 * @throws InternalException the internal exception
	 */
	OcorrenciaDto removerAtendimento( OcorrenciaDto atendimentoDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Buscar por id.
	 *
	 * @param idOcorrencia the id ocorrencia
	 * @return the ocorrencia dto
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws SistemaException the sistema exception
	 * @throws InternalException the internal exception
	 */
	OcorrenciaDto buscarPorId( Integer idOcorrencia ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;


	/**
	 * Buscar ocorrencia para agente.
	 *
	 * @param apoioBuscasDto the apoio buscas dto
	 * @return the list
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws SistemaException the sistema exception
	 * @throws InternalException the internal exception
	 */
	List<OcorrenciaDto> buscarParaAgente( ApoioBuscasDto apoioBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;


	/**
	 * Buscar ocorrencia para operacional.
	 *
	 * @param apoioBuscasDto the apoio buscas dto
	 * @return the list
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws SistemaException the sistema exception
	 * @throws InternalException the internal exception
	 */
	List<OcorrenciaDto> buscarParaOperacional( ApoioBuscasDto apoioBuscasDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Excluir.
	 *
	 * @param bemOcorrenciaDto the bem ocorrencia dto
	 * @throws PassaportInvalidoException the passaporte incorreto exception
	 * @throws NegocioException the negocio exception
	 * @throws SistemaException the sistema exception
	 * @throws InternalException the internal exception
	 */
	void excluir( OcorrenciaDto bemOcorrenciaDto ) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

}
