/*
 * Declares the local EJB contract for external asset movements. Work arrives as
 * MovimentacaoExternaDto or ApoioBuscasDto search criteria, and results return as DTO lists. One
 * creation operation works on Patrimonio and UsuarioSispat entities directly rather than DTOs.
 * Several write methods also list NegocioUncheckedException; since it is unchecked, listing it
 * documents the contract without forcing callers to catch it.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface MovimentacaoExternaServicoLocal {
    /**
     * Takes a single DTO but returns a list, so one request can produce several stored movements.
     */
    public List<MovimentacaoExternaDto> cadastrarVarios(MovimentacaoExternaDto movimentacaoDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
            NegocioUncheckedException;

    /**
     * Receives an entity and an explicit user instead of a DTO with a passport, so the caller
     * supplies the acting user itself.
     */
    public Patrimonio cadastrarAlienacao(Patrimonio patrimonioDto, UsuarioSispat usuarioSispat)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException,
            NegocioUncheckedException;

    public MovimentacaoExternaDto alterar(MovimentacaoExternaDto movimentacaoDto) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public List<MovimentacaoExternaDto> buscar(ApoioBuscasDto apoioBuscas) throws PassaportInvalidoException,
            NegocioException, SistemaException, InternalException;

    public List<MovimentacaoExternaDto> buscarMovimentacaoPorDoacao(ApoioBuscasDto apoioBuscas)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public List<MovimentacaoExternaDto> buscarMovimentacaoPorReaproveitamento(ApoioBuscasDto apoioBuscas)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    /**
     * Search variant named for movements still awaiting return; each of these buscar variants
     * receives the same criteria type.
     */
    public List<MovimentacaoExternaDto> buscarParaRetorno(ApoioBuscasDto apoioBuscas)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public List<MovimentacaoExternaDto> buscarManutencaoReparo(ApoioBuscasDto apoioBuscas)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public void excluir(MovimentacaoExternaDto movimentacaoDto) throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException, NegocioUncheckedException;
    
    /**
     * Looks up the supplier by a movement id alone, without a passport or search DTO, and declares
     * fewer exceptions than the other methods.
     */
    public FornecedorDto buscarFornecedorDaMovimentacaoReparoPorIdDaMovimentacao(Long idMovimentacao) throws InternalException, NegocioException, SistemaException;
}
