/*
 * Local EJB view of the currency service, used by in-process callers; its methods match the
 * stateless bean that implements them.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.MoedaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Moeda;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface MoedaServicoLocal {
    /**
     * Besides the service exceptions, this declaration also lists plain Exception, so every caller
     * must handle or rethrow a generic Exception even though the bean's own method declares only
     * the four specific ones.
     */
    public MoedaDto cadastrar(MoedaDto moedaDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException, Exception;

    public MoedaDto alterar(MoedaDto moedaDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException;

    public List<MoedaDto> buscar(ApoioBuscasDto apoioBuscasDto) throws PassaportInvalidoException, NegocioException,
            SistemaException, InternalException;
    
    public List<Moeda> buscarEntity() throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public void excluir(MoedaDto moedaDto) throws PassaportInvalidoException, NegocioException, SistemaException,
            InternalException;
}
