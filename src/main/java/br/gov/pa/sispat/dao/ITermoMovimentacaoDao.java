/*
 * Declares data access for TermoMovimentacao entities keyed by Long, with a list search by
 * TermoMovimentacaoDto and a single-result lookup by movimentacao id.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.TermoMovimentacao;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface ITermoMovimentacaoDao extends IDao<TermoMovimentacao, Long> {
	List<TermoMovimentacao> findByParameters(TermoMovimentacaoDto param) throws SistemaException, InternalException;

	/**
	 * Unlike the search above, this lookup declares no checked exceptions.
	 */
	TermoMovimentacao findByMovimentacaoId(Long movimentacaoId);

}
