/*
 * Local EJB contract for TermoManutencaoReparo terms, covering creation, a separate return
 * registration, edits, lookups, search and deletion. Most operations exchange
 * TermoManutencaoReparoDto. cadastrarAutomatico instead takes the entity and an explicit
 * UsuarioSispat and returns the entity, so a caller that already holds both can create a term
 * without building a DTO. Item removal works from a MovimentacaoExternaDto, and one lookup goes by
 * movement id.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.relatorio.TermoManutencaoReparoDto;
import br.gov.pa.sispat.entity.TermoManutencaoReparo;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface TermoManutencaoReparoServicoLocal {

    public TermoManutencaoReparoDto cadastrar(TermoManutencaoReparoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    /**
     * Takes and returns the same DTO type as cadastrar but is a separate operation with its own
     * contract.
     */
    public TermoManutencaoReparoDto cadastrarRetorno(TermoManutencaoReparoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public TermoManutencaoReparo cadastrarAutomatico(TermoManutencaoReparo termo, UsuarioSispat usuarioSispat) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public void removerItem(MovimentacaoExternaDto movimentacaoExternaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public TermoManutencaoReparoDto alterar(TermoManutencaoReparoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    /**
     * Both lookups take the user as a DTO next to the id; this one keys on the movement id,
     * buscarId on the term's own id.
     */
    public TermoManutencaoReparoDto buscarPorMovimentacaoId(Long id, UsuarioSispatDto usuarioSispatDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public TermoManutencaoReparoDto buscarId(Long id, UsuarioSispatDto usuarioSispatDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    /**
     * The criterio DTO serves as the search filter, and the method returns the list of matching
     * terms.
     */
    public List<TermoManutencaoReparoDto> buscar(TermoManutencaoReparoDto criterio) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public void excluir(TermoManutencaoReparoDto dto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

}
