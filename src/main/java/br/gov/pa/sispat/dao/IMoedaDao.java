/*
 * Declares data access for Moeda entities keyed by Long. It adds to the IDao base one list search
 * taking an ApoioBuscasDto filter, which may throw any of three checked exception types.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Moeda;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IMoedaDao extends IDao<Moeda, Long> {
    List<Moeda> findByParameters(ApoioBuscasDto param) throws SistemaException, InternalException, NegocioException;
}
