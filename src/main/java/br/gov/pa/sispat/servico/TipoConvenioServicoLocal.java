/*
 * Local EJB contract for TipoConvenio records, implemented by TipoConvenioServicoBean. Create and
 * alter return the saved record as a DTO. Select takes a plain Integer id plus a passport string.
 * Search takes an ApoioBuscasDto whose entity filter the implementation replaces with the session
 * user's entity.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.TipoConvenioDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface TipoConvenioServicoLocal {

    /**
     * Unlike alterar and excluir, declares no InternalException.
     */
    public TipoConvenioDto cadastrar(TipoConvenioDto tipoConvenioDto) throws NegocioException, SistemaException, PassaportInvalidoException;

    public TipoConvenioDto alterar(TipoConvenioDto tipoConvenioDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

    public TipoConvenioDto selecionar(Integer id, String passaporte) throws NegocioException, SistemaException, InternalException;

    public void excluir(TipoConvenioDto tipoConvenioDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;

    public List<TipoConvenioDto> buscar(ApoioBuscasDto apoioBuscasDto) throws NegocioException, SistemaException, InternalException;

}
