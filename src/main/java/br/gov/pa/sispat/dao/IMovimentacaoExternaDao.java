/*
 * Declares data access for MovimentacaoExterna entities keyed by Long. Every added search takes an
 * ApoioBuscasDto and returns a list, so the method name alone selects which query runs.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IMovimentacaoExternaDao extends IDao<MovimentacaoExterna, Long> {

	List<MovimentacaoExterna> findByParameters(ApoioBuscasDto apoioBuscasDto) throws SistemaException, InternalException;

	/**
	 * The three searches from here through findForRetornoCessaoAndEmprestimo also declare
	 * NegocioException, which findByParameters and findForRetornoManutencaoReparo do not, so
	 * callers of those two need not handle it.
	 */
	List<MovimentacaoExterna> findForDoacao(ApoioBuscasDto param) throws SistemaException, InternalException, NegocioException;

	List<MovimentacaoExterna> findForReaproveitamento(ApoioBuscasDto param) throws SistemaException, InternalException, NegocioException;

	List<MovimentacaoExterna> findForRetornoCessaoAndEmprestimo(ApoioBuscasDto param) throws SistemaException, InternalException, NegocioException;

	List<MovimentacaoExterna> findForRetornoManutencaoReparo(ApoioBuscasDto apoioBuscasDto) throws SistemaException, InternalException;
}
