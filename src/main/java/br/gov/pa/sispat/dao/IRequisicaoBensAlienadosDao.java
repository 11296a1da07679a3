/*
 * Declares data access for RequisicaoBensAlienados entities keyed by Long. Its two
 * findByParameters overloads are chosen at compile time by filter type, RequisicaoBensAlienadosDto
 * or ApoioBuscasDto.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.RequisicaoBensAlienadosDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.RequisicaoBensAlienados;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IRequisicaoBensAlienadosDao extends IDao<RequisicaoBensAlienados, Long> {
	List<RequisicaoBensAlienados> findByParameters(RequisicaoBensAlienadosDto param) throws SistemaException, InternalException;

	/**
	 * Only this overload also declares NegocioException.
	 */
	List<RequisicaoBensAlienados> findByParameters(ApoioBuscasDto param) throws SistemaException, InternalException, NegocioException;

	/**
	 * Takes a patrimonio id and returns a single entity, not a list.
	 */
	RequisicaoBensAlienados findByPatrimonio(Long patrimonioId) throws SistemaException, InternalException;
}
