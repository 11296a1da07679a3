/*
 * Declares data access for RelacaoBensInserviveis entities, keyed by Integer. It adds one list
 * search driven by a RelatoriosBuscasDto filter that declares three checked exceptions.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.entity.RelacaoBensInserviveis;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IRelacaoBensInserviveisDao extends IDao<RelacaoBensInserviveis, Integer> {
    List<RelacaoBensInserviveis> findByParameters(RelatoriosBuscasDto param) throws SistemaException, InternalException, NegocioException;
}
