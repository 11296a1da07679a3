/*
 * Local EJB contract for own-production assets, implemented by ProducaoPropriaServicoBean.
 * Creation exists both for a single DTO and for a batch with an optional lot distribution to a
 * target location. Lookup and deletion are keyed by the patrimony id plus a passport, while
 * alteration and single creation carry the passport inside the DTO. Every operation that writes
 * can also throw NegocioUncheckedException.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.ProducaoPropriaDto;
import br.gov.pa.sispat.util.negocio.TipoCadastroExterno;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface ProducaoPropriaServicoLocal {
    
    public ProducaoPropriaDto cadastrar(ProducaoPropriaDto producaoPropriaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    /**
     * The lot movement to idUnidadeLocalizacao happens only when tipo is DISTRIBUIDO_INTERNAMENTE.
     */
    public void cadastrarExterno(List<ProducaoPropriaDto> producoesDto, Long idUnidadeLocalizacao, String passaporte, TipoCadastroExterno tipo)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;
    
    public ProducaoPropriaDto alterar(ProducaoPropriaDto producaoPropriaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

    public List<ProducaoPropriaDto> buscar(ProducaoPropriaDto producaoPropriaDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * The returned DTO carries the Patrimonio and, when one is stored, the supplier as a DTO.
     */
    public ProducaoPropriaDto buscarPorId(Long idPatrimonio, String passaporte)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    public void excluir(Long idPatrimonio, String passaporte)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

}
