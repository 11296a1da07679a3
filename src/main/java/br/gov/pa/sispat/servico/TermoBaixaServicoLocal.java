/*
 * Local EJB contract that TermoBaixaServicoBean implements for write-off terms. Each method takes
 * a TermoBaixaDto whose passaporte identifies the session user, and it throws the platform's
 * passaporte, business and system exceptions when the user or the request is rejected.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

/**
 * <p>
 * Define a interface de serviços para a entidade Termo de Baixa.
 * </p>
 * 
 */
@Local
public interface TermoBaixaServicoLocal {

	TermoBaixaDto cadastrar(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	public TermoBaixaDto alterar(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	List<TermoBaixaDto> buscar(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	List<TermoBaixaDto> buscarParaRbi(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	List<TermoBaixaDto> buscarParaTermoIncineracao(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Changes only the returned DTO, adding the found asset to its add list, so a later alterar
	 * call must persist it.
	 */
	public TermoBaixaDto adicionarPatrimonioPorRp(TermoBaixaDto termoBaixaDto, RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	public void validarPatrimonioSelecionado(TermoBaixaDto termoBaixaDto, PatrimonioDto patrimonioDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Runs validation on the stored term and hands back the same DTO it received.
	 */
	public TermoBaixaDto selecionarPatrimoniosTermo(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Chooses its branch from the DTO's TipoOperacao and returns null for any other value.
	 */
	public TermoBaixaDto selecionarPatrimoniosLaudoAvaliacao(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	void excluir(TermoBaixaDto termoBaixaDto) throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException, NegocioUncheckedException;
	
}
