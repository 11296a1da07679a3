/*
 * Declares data access for TermoBaixa entities keyed by Long. It adds an eager load by id and
 * three list searches that all accept the same TermoBaixaDto filter, differing only in the suffix
 * of their names.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface ITermoBaixaDao extends IDao<TermoBaixa, Long> {
	TermoBaixa findByIdEager(Long id);
	List<TermoBaixa> findByParameters(TermoBaixaDto param) throws SistemaException, InternalException;
	List<TermoBaixa> findByParametersForRbi(TermoBaixaDto param) throws SistemaException, InternalException;
	List<TermoBaixa> findByParametersForIncineracao(TermoBaixaDto param) throws SistemaException, InternalException;
}
