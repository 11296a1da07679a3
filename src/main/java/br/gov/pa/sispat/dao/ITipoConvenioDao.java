/*
 * Declares data access for TipoConvenio entities keyed by Integer. A duplicates search and a
 * general search share the ApoioBuscasDto filter.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.TipoConvenio;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.NegocioException;

import java.util.List;

public interface ITipoConvenioDao extends IDao<TipoConvenio, Integer> {
    List<TipoConvenio> findByDuplicates(ApoioBuscasDto param);
    /**
     * Only this search declares NegocioException.
     */
    List<TipoConvenio> findByParameters(ApoioBuscasDto param) throws NegocioException;
}
