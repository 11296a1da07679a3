/*
 * Declares data access for TermoManutencaoReparo entities keyed by Long. It adds a list search by
 * TermoManutencaoReparoDto and a single-result lookup by movimentacao id, both declaring
 * SistemaException and InternalException.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.relatorio.TermoManutencaoReparoDto;
import br.gov.pa.sispat.entity.TermoManutencaoReparo;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface ITermoManutencaoReparoDao extends IDao<TermoManutencaoReparo, Long> {
	List<TermoManutencaoReparo> findByParameters(TermoManutencaoReparoDto param) throws SistemaException, InternalException;

	TermoManutencaoReparo findByMovimentacaoId(Long movimentacaoId) throws SistemaException, InternalException;
}
