/*
 * Local EJB view of the administrative entity service: create, edit, DTO and entity searches,
 * direct lookups and delete.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.EntidadeAdministrativaDto;
import br.gov.pa.sispat.dto.buscas.EntidadeAdministrativaBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface EntidadeAdministrativaServicoLocal {

    /**
     * Returns nothing; a caller that needs the stored state must search for it again.
     */
    public void cadastrar(EntidadeAdministrativaDto entidadeAdministrativaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public EntidadeAdministrativaDto alterar(EntidadeAdministrativaDto entidadeAdministrativaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public List<EntidadeAdministrativaDto> buscar(EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public List<EntidadeAdministrativa> buscarTodasParaCombos(EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * Returns the parameter search without the entity of the user identified by the passport in
     * the search DTO.
     */
    public List<EntidadeAdministrativa> buscarParaCombosSemUsuario(EntidadeAdministrativaBuscasDto entidadeAdministrativaBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
     
    /**
     * Returns null when the user id is null.
     */
    public EntidadeAdministrativa buscarEntidadeAdministrativaPorUsuarioSispat(Long id_usuarioSispat);
    
    /**
     * Plain lookup by id, with no passport or validation step.
     */
    public EntidadeAdministrativa buscarEntidadeAdministrativa(Long id);
    
    /**
     * Takes the whole DTO because the implementation uses both its passport and its id.
     */
    public void excluir(EntidadeAdministrativaDto entidadeAdministrativaDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
}
