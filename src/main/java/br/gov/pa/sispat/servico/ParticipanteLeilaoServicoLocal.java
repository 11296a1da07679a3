/*
 * Local EJB contract for registering, changing, searching and deleting auction participants,
 * implemented by ParticipanteLeilaoServicoBean, with every operation overloaded or split for
 * bidders (ArrematanteDto) and auctioneers (LeiloeiroDto). In the bean, each write first resolves
 * the session user from the DTO passport, then runs ParticipanteLeilaoBusiness validation, and
 * only then converts and persists. The search methods stamp the role onto the LeilaoBuscasDto
 * before querying, so one DAO query serves both roles.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.ArrematanteDto;
import br.gov.pa.sispat.dto.LeiloeiroDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface ParticipanteLeilaoServicoLocal {
    
    /**
     * Bidders are stored as a physical or a legal person depending on the DTO person type, while
     * auctioneers are always stored as a physical person.
     */
    public void cadastrar(ArrematanteDto arrematanteDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public void cadastrar(LeiloeiroDto leiloeiroDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
    public void alterar(ArrematanteDto arrematanteDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public void alterar(LeiloeiroDto leiloeiroDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    /**
     * Neither search resolves a session user from a passport.
     */
    public List<ArrematanteDto> buscarArrematantes(LeilaoBuscasDto buscasDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public List<LeiloeiroDto> buscarLeiloeiros(LeilaoBuscasDto buscasDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public void excluir(ArrematanteDto arrematanteDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

    public void excluir(LeiloeiroDto leiloeiroDto)
            throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
    
}
