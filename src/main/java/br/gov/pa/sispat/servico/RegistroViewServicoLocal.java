/*
 * Local EJB view of the RegistroView search service. Every method but selecionar takes a
 * RegistroViewBuscasDto, and the bean resolves the passport in that filter to a session user;
 * every method declares the passport, business, system and internal exceptions.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface RegistroViewServicoLocal {
      
    /**
     * Pair with buscarPaginado on the same filter: both apply the same validation, so this count
     * can size the pager for those pages.
     */
    int countBuscarPaginado(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    List<RegistroView> buscarPaginado(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
       
    List<RegistroView> buscar(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    List<RegistroView> buscarPorTipoOrigem(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    /**
     * The bean forces filtrarTipo to true on the given filter, so the caller's DTO is changed by
     * the call.
     */
    List<RegistroView> buscarParaOcorrencias(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	List<RegistroView> buscarPorUltimaLocalizacao(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
    /**
     * The bean overwrites the filter's entidade administrativa with the session user's before
     * querying.
     */
    List<RegistroView> buscarPatrimoniosDisponiveisParaLeilao(RegistroViewBuscasDto buscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    /**
     * Takes only an id; the bean does no passport lookup or validation for it.
     */
    RegistroView selecionar(Long id) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
}
