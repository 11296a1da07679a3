/*
 * Declares data access for Recebimento entities keyed by Long. Both added methods take the same
 * RecebimentoApoioBuscasDto filter.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.RecebimentoApoioBuscasDto;
import br.gov.pa.sispat.entity.Recebimento;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IRecebimentoDao extends IDao<Recebimento, Long> {
	/**
	 * Returns one Recebimento rather than a list and declares no checked exceptions, unlike
	 * findByParameters below.
	 */
	Recebimento findByBem(RecebimentoApoioBuscasDto param);

	List<Recebimento> findByParameters(RecebimentoApoioBuscasDto param) throws SistemaException, InternalException, NegocioException;
}
