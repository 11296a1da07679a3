/*
 * Declares data access for TermoDoacao entities keyed by Long. It offers single-result lookups by
 * its own id or by a movimentacao id, plus a list search by TermoDoacaoDto that alone declares
 * checked exceptions.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.relatorio.TermoDoacaoDto;
import br.gov.pa.sispat.entity.TermoDoacao;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface ITermoDoacaoDao extends IDao<TermoDoacao, Long> {
	TermoDoacao findById(Long id);

	TermoDoacao findByMovimentacaoId(Long movimentacaoId);

	List<TermoDoacao> findByParameters(TermoDoacaoDto param) throws SistemaException, InternalException;

}
