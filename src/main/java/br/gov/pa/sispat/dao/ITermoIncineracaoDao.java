/*
 * Declares data access for TermoIncineracao entities keyed by Integer, with one list search by
 * RelatoriosBuscasDto that declares no checked exceptions.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.entity.TermoIncineracao;
import br.gov.prodepa.dao.IDao;

import java.util.List;

public interface ITermoIncineracaoDao extends IDao<TermoIncineracao, Integer> {
	List<TermoIncineracao> findByParameters(RelatoriosBuscasDto param);
}
