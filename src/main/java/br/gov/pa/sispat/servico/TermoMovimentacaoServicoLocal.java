/*
 * Local EJB contract for TermoMovimentacao terms, covering registration, receipt, receipt of
 * returned goods (retorno de bens), edits, lookups and deletion. The return-receipt flow has its
 * own set of methods for receiving, altering, removing an item and deleting, apart from the
 * general alterar and excluir. As with the other term services, cadastrarAutomatico takes the
 * entity and an explicit UsuarioSispat instead of a DTO. Lookups go either by term id with a user
 * DTO or by movement id alone.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface TermoMovimentacaoServicoLocal {

    public TermoMovimentacaoDto cadastrar(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public TermoMovimentacao cadastrarAutomatico(TermoMovimentacao termo, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public TermoMovimentacaoDto receberTermoDeMovimentacao(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public TermoMovimentacaoDto receberRetornoBens(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    /**
     * Works on one internal movement item of a return receipt, while
     * alteraRecebimentoDeRetornoDeBens and excluirRecebimentoRetornoDeBens act on the whole term.
     */
    public void removerItemRecebimentoDeRetornoDeBens(MovimentacaoInternaDto movimentacaoInternaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public TermoMovimentacaoDto alteraRecebimentoDeRetornoDeBens(TermoMovimentacaoDto termoMovimentacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public TermoMovimentacaoDto alterar(TermoMovimentacaoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public List<TermoMovimentacaoDto> buscar(TermoMovimentacaoDto filtro) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    /**
     * buscarId needs the user DTO; buscarPorMovimentacaoId needs only the movement id.
     */
    public TermoMovimentacaoDto buscarId(Long id, UsuarioSispatDto usuarioSispatDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public TermoMovimentacaoDto buscarPorMovimentacaoId(Long id) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    /**
     * Unlike the rest of the contract, these two declare only SistemaException and
     * InternalException, with neither NegocioException nor PassaportInvalidoException. One takes
     * an internal movement DTO and the other an external one.
     */
    public void removerItensDaListaDeMovimentacaoInterna(MovimentacaoInternaDto movimentacaoInternaDto) throws SistemaException, InternalException;

    public void removerItensDaListaDeMovimentacaoExterna(MovimentacaoExternaDto movimentacaoExternaDto) throws SistemaException, InternalException;

    public void excluir(TermoMovimentacaoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public void excluirRecebimentoRetornoDeBens(TermoMovimentacaoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;
}
