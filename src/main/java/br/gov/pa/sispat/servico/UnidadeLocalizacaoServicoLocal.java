/*
 * Local EJB contract implemented by UnidadeLocalizacaoServicoBean for registering, updating,
 * deleting and searching location units and their history. Some methods return entities, while
 * most return DTOs. The bean's buscarUnidadeLocalizacaoPorUsuarioResponsavel and
 * buscarUnidadePatrimonio are not declared here.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.nucleopa.entity.Municipio;
import br.gov.pa.sispat.dto.EntidadeAdministrativaDto;
import br.gov.pa.sispat.dto.HistoricoUnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface UnidadeLocalizacaoServicoLocal {
    /**
     * Returns nothing, so callers do not receive the stored unit; it is bound to the session
     * user's administrative entity.
     */
    void cadastrar(UnidadeLocalizacaoDto unidadeLocalizacaoDto) throws NegocioException,
            PassaportInvalidoException, SistemaException;

    /**
     * Returns the unit as saved after the update.
     */
    UnidadeLocalizacaoDto alterar(UnidadeLocalizacaoDto unidadeLocalizacaoDto) throws NegocioException,
            PassaportInvalidoException, SistemaException, InternalException;

    List<UnidadeLocalizacaoDto> buscar(ApoioBuscasDto filtro) throws NegocioException,
            PassaportInvalidoException, SistemaException;

    /**
     * Returns the managed entity rather than a DTO and needs a passport to resolve the session
     * user.
     */
    UnidadeLocalizacao buscarUnidadeEntityPorId(Long idUnidade, String Passaporte) throws NegocioException,
            PassaportInvalidoException, SistemaException, InternalException;

    /**
     * Returns null when no unit has the id.
     */
    UnidadeLocalizacaoDto buscarUnidadePorId(Long id) throws NegocioException,
            PassaportInvalidoException, SistemaException,
            InternalException;

    /**
     * Entity-based overload; returns null when the entity has no patrimony unit.
     */
    UnidadeLocalizacaoDto buscarUnidadePatrimonioPorEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministra);

    /**
     * A null entity gives an empty list.
     */
    List<UnidadeLocalizacao> buscarUnidadeLocalizacaoPorOrgao(EntidadeAdministrativa entidadeAdministrativa);

    List<HistoricoUnidadeLocalizacaoDto> buscarHistoricosDeUnidadesLocaliazacao(
            ApoioBuscasDto apoioBuscasDto)
            throws NegocioException, PassaportInvalidoException, SistemaException;

    void excluir(UnidadeLocalizacaoDto unidadeLocalizacaoDto)
            throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

    /**
     * When the DTO has no id, the entity is taken from the passport's session user.
     */
    List<UnidadeLocalizacao> buscarTodasAsUnidadesDestinoDoTermosDaEntidadeAdministrativaDoUsuario(
            EntidadeAdministrativaDto entidadeAdministrativaDto) throws NegocioException;

    /**
     * Id-based overload of the entity variant above.
     */
    UnidadeLocalizacaoDto buscarUnidadePatrimonioPorEntidadeAdministrativa(Long id_entidadeAdmonistrativa);

    List<Municipio> buscarTodosMunicipios(Long id_EntidadeAdministrativa);
}
