package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.GrupoDto;
import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.entity.Grupo;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

/**
 * Local interface for groups. buscarAtivos overwrites situacao on the filter passed in.
 * atualizarTaxaDepreciacao, vincularContaContabil and desvincularTodasContaContabeis need a valid
 * passport in grupoDto, and each modifies and returns that same object.
 * desvincularTodasContaContabeis removes links only for the current calendar year.
 * vincularContaContabil replaces links for the conta's exercise year.
 */
@Local
public interface GrupoServicoLocal {
    
    /**
     * @param grupoClasseDto
     * @return List<GrupoDto>
     * @throws Negocio, Sistema, Internal
     * @see Metodo auxiliar utilizado para execultar busca {@link GrupoDao#findByParameters(GrupoClasseBuscasDto)}
     */
    public List<GrupoDto> buscar(GrupoClasseBuscasDto grupoClasseDto) throws NegocioException, SistemaException, InternalException;
    
    /**
     * @param grupoClasseDto
     * @return List<Grupo>
     * @throws Negocio, Sistema, Internal
     * @see Metodo auxiliar utilizado para execultar busca {@link GrupoDao#findByParameters(GrupoClasseBuscasDto)}
     */
    public List<Grupo> buscarAtivos(GrupoClasseBuscasDto grupoClasseDto) throws NegocioException, SistemaException, InternalException;
    
    /**
     * @param Double taxa
     * @return GrupoDto
     * @throws Negocio, Sistema, Internal, Passaporte
     * @see Atualiza a taxa de depreciacao das classes do grupo
    */ 
    public GrupoDto atualizarTaxaDepreciacao(Double taxa, GrupoDto grupoDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
    
    /**
     * @param GrupoDto
     * @return GrupoDto
     * @throws Negocio, Sistema, Internal, Passaporte
     * @see Metodo auxiliar utilizado para vincular uma conta contabil ao grupo.
     */
    public GrupoDto vincularContaContabil(GrupoDto grupoDto, ContaContabilDto contaContabilDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
    
    /**
     * @param GrupoDto
     * @return GrupoDto
     * @throws Negocio, Sistema, Internal, Passaporte
     * @see Metodo auxiliar utilizado para desvincular uma conta contabil das classes do grupo.
     */
    public GrupoDto desvincularTodasContaContabeis(GrupoDto grupoDto ,ContaContabilDto contaContabilDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
    
    /**
     * @return lista de grupos excluindo os veiculos
     * @throws Negocio, Sistema, Internal
     */
    public List<Grupo> buscarTodosNaoVeiculos() throws NegocioException, SistemaException, InternalException;
}
