/*
 * Declares data access for VinculoUnidadeExterna records with Long keys. Every query takes an
 * Integer unit or entity id, and two of them also take a Long orgao id: an existence check for the
 * pair, a single-record lookup for the pair, and a listing by the Integer id alone.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.VinculoUnidadeExterna;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IUnidadeExternaOrgaoDao extends IDao<VinculoUnidadeExterna, Long> {


	boolean existe(Integer unidadeExternaId, Long orgaoId) throws InternalException, NegocioException, SistemaException;


	VinculoUnidadeExterna findByEntidadeAdminAndOrgao(Integer entidadeId, Long orgaoId) throws InternalException, NegocioException, SistemaException;


	List<VinculoUnidadeExterna> findByIdEntidadeExterna(Integer entidadeExternaId) throws InternalException, NegocioException,
			SistemaException;
}
