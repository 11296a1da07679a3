/*
 * Local EJB view of the appraisal report service: create, update, search, delete, load for editing
 * or printing, and adding an appraisal to an on-screen list before saving.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.AvaliacaoPatrimonioDto;
import br.gov.pa.sispat.dto.LaudoAvaliacaoDto;
import br.gov.pa.sispat.dto.buscas.LaudosBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface LaudoAvaliacaoServicoLocal 
{
	/**
	 * Assigns the report number, then creates the report and its appraisals.
	 */
	LaudoAvaliacaoDto cadastrar(LaudoAvaliacaoDto laudoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Changes, creates and deletes appraisals to match the edited DTO, then saves the report.
	 */
	LaudoAvaliacaoDto alterar(LaudoAvaliacaoDto laudoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;
	
	/**
	 * Results are limited to the session user's entity.
	 */
	List<LaudoAvaliacaoDto> buscar(LaudosBuscasDto laudosBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Deletes the report's appraisals before the report.
	 */
	void excluir(LaudoAvaliacaoDto laudoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;
	
	/**
	 * Returns the given DTO filled with the commission and the appraisals.
	 */
	LaudoAvaliacaoDto selecionarAlterar(LaudoAvaliacaoDto laudoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Returns a DTO with the commission and its ordinance number for printing.
	 */
	LaudoAvaliacaoDto selecionarRelatorio(LaudoAvaliacaoDto laudoAvaliacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Adds a validated appraisal to the given list only; nothing is stored.
	 */
	List<AvaliacaoPatrimonioDto> addAvaliacaoPatrimonioLista(List<AvaliacaoPatrimonioDto> listaAvaliacoes,AvaliacaoPatrimonioDto avaliacaoPatrimonioDto) throws NegocioException,SistemaException,InternalException;
	
}
