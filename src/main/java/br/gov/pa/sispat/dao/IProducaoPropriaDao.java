/*
 * Declares data access for ProducaoPropria entities keyed by Long, adding to the IDao base a
 * single list search filtered by a ProducaoPropriaDto.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.ProducaoPropriaDto;
import br.gov.pa.sispat.entity.ProducaoPropria;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IProducaoPropriaDao extends IDao<ProducaoPropria, Long> {
    List<ProducaoPropria> findByParameters(ProducaoPropriaDto param) throws SistemaException, InternalException, NegocioException;
}
