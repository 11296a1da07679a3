/*
 * Declares read access to RegistroView entities keyed by Long. Its methods take either a list of
 * bem ids or a RegistroViewBuscasDto filter.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.RegistroView;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IRegistroViewDao extends IDao<RegistroView, Long> {
    List<RegistroView> findByInterval(List<Long> bensId) throws SistemaException, InternalException, NegocioException;
    /**
     * countByParameters and findByParametersPaginated take the same filter type, so one filter
     * object can drive both a total and one page of results. findByParameters returns the unpaged
     * list for the same criteria.
     */
    Integer countByParameters(RegistroViewBuscasDto param) throws SistemaException, InternalException, NegocioException;
    List<RegistroView> findByParametersPaginated(RegistroViewBuscasDto param) throws SistemaException, InternalException, NegocioException;
    List<RegistroView> findByParameters(RegistroViewBuscasDto param) throws SistemaException, InternalException, NegocioException;
    List<RegistroView> findDisponiveisParaLeilao(RegistroViewBuscasDto param) throws SistemaException, InternalException, NegocioException;
}
