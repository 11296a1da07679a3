/*
 * Declares data access for ParticipanteLeilao entities keyed by Long. Two list searches share the
 * LeilaoBuscasDto filter, a general one and a variant suffixed ForDuplicados, and both declare the
 * same three checked exceptions.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.ParticipanteLeilao;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IParticipanteLeilaoDao extends IDao<ParticipanteLeilao, Long> {
    List<ParticipanteLeilao> findByParameters(LeilaoBuscasDto param) throws SistemaException, InternalException, NegocioException;
    List<ParticipanteLeilao> findByParametersForDuplicados(LeilaoBuscasDto param) throws SistemaException, InternalException, NegocioException;
}
