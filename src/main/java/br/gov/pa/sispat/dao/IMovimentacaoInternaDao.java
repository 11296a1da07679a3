/*
 * Declares data access for MovimentacaoInterna entities keyed by Long. Its list searches take a
 * UnidadeLocalizacao entity, a termo id, or an ApoioBuscasDto filter, the last shared by three
 * differently named searches.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IMovimentacaoInternaDao extends IDao<MovimentacaoInterna, Long> {

	/**
	 * Takes the UnidadeLocalizacao entity itself rather than its id, unlike findByTermo, which
	 * takes a Long.
	 */
	List<MovimentacaoInterna> findByUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) throws SistemaException, InternalException;

	List<MovimentacaoInterna> findByParameters(ApoioBuscasDto apoioBuscasDto) throws SistemaException, InternalException;

	List<MovimentacaoInterna> findByTermo(Long termoId) throws SistemaException, InternalException;

	/**
	 * This search and the next declare NegocioException on top of the two exceptions the earlier
	 * searches declare.
	 */
	List<MovimentacaoInterna> findRecebidasDeRetornoDeBensByParameter(ApoioBuscasDto param) throws SistemaException, InternalException, NegocioException;

    List<MovimentacaoInterna> findByParametersByRecebimentoDeTermoEmprestimoETransferenciaInterna(ApoioBuscasDto param) throws SistemaException, InternalException, NegocioException;
}
