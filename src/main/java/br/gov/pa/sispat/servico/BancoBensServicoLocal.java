/*
 * Local EJB business view of BancoBensServicoBean. Apart from the two timer methods, each
 * operation takes a DTO carrying the passaporte that the bean resolves to the session user. Most
 * of them return a BancoBensDto built from the stored entry.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.BancoBensDto;
import br.gov.pa.sispat.dto.buscas.BancoBensBuscasDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Calendar;
import java.util.List;

import javax.ejb.Local;

@Local
public interface BancoBensServicoLocal {
	
	
	public BancoBensDto cadastrar(BancoBensDto bancoBensDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public BancoBensDto alterar(BancoBensDto bancoBensDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * requisitar, removerRequisicao, autorizar and negar each load the entry, run their own
	 * business check and write the entry back.
	 */
	public BancoBensDto requisitar(BancoBensDto bancoBensDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public BancoBensDto autorizar (BancoBensDto bancoBensDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public BancoBensDto negar (BancoBensDto bancoBensDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public BancoBensDto selecionar (BancoBensDto bancoBensDto)  throws NegocioException, PassaportInvalidoException, SistemaException, InternalException;
	
	public BancoBensDto selecionarParaAlterarRequisicao (BancoBensDto bancoBensDto) throws NegocioException, PassaportInvalidoException, SistemaException, InternalException;
	
	public List<BancoBensDto> buscar(BancoBensBuscasDto bancoBensBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public List<BancoBensDto> buscarParaRequisicao(BancoBensBuscasDto bancoBensBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Returns the entity, not a DTO, found by registration number within the session user's
	 * entidade administrativa.
	 */
	public Patrimonio localizarPatrimonio(BancoBensBuscasDto bancoBensDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	public BancoBensDto removerRequisicao(BancoBensDto bancoBensDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * Also resets the linked Patrimonio to RECOLHIDO before the entry is deleted.
	 */
	public void excluir(BancoBensDto bancoBensDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	/**
	 * interval is the number of milliseconds between cleanup runs, which start at cal's time; each
	 * call adds one more timer.
	 */
	public void agendarLimpezaBancoBens(Calendar cal, long interval);

	/**
	 * Cancels every cleanup timer scheduled through agendarLimpezaBancoBens.
	 */
	public void cancelarLimpezaBancoBens();
	
}
