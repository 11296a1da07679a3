/*
 * Local EJB view of the donation term service: it creates, edits, searches, loads and deletes
 * terms and removes single items. Implemented by TermoDoacaoServicoBean.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.relatorio.TermoDoacaoDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface TermoDoacaoServicoLocal {

	/**
	 * Assigns the term number and creates one external movement per listed item.
	 */
	public TermoDoacaoDto cadastrar(TermoDoacaoDto termoDoacaoDto) 
		throws PassaportInvalidoException, NegocioException, SistemaException, 
		InternalException, NegocioUncheckedException;
	
	/**
	 * Rewinds the item to its previous movement and deletes the movement; a null id is a no-op.
	 */
	public void removerItem(MovimentacaoExternaDto movimentacaoExternaDto) 
		throws PassaportInvalidoException,	NegocioException, SistemaException, 
		InternalException, NegocioUncheckedException;
	
	public TermoDoacaoDto alterar (TermoDoacaoDto termoDoacaoDto) 
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException,NegocioUncheckedException;
	
	public List<TermoDoacaoDto> buscar(TermoDoacaoDto termoDoacaoDto) 
	throws PassaportInvalidoException, NegocioException,
	SistemaException, InternalException;

	public TermoDoacaoDto buscarId(Long id, UsuarioSispatDto usuario) 
		throws PassaportInvalidoException, NegocioException,
		SistemaException, InternalException;
	
	/**
	 * Finds the term that owns the given movement and fills its received status.
	 */
	public TermoDoacaoDto buscarPorMovimentacaoId(Long movimentacaoId)
		throws PassaportInvalidoException, NegocioException, SistemaException,
		InternalException;
	
	/**
	 * Rolls back each external movement before deleting the term.
	 */
	public void excluir(TermoDoacaoDto termoDoacaoDto)
		throws PassaportInvalidoException, NegocioException, SistemaException, 
		InternalException, NegocioUncheckedException;
}
