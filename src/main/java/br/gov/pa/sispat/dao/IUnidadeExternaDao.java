/*
 * Declares the data-access contract for UnidadeExterna entities with Integer keys. It extends the
 * generic IDao with searches by a UnidadeExternaDto or ApoioBuscasDto filter, a lookup of units
 * moved within an EntidadeAdministrativa, and two Boolean operations on the vinculos of a given
 * id.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.NegocioException;

import java.util.List;

import javax.persistence.NoResultException;

public interface IUnidadeExternaDao extends IDao<UnidadeExterna, Integer> {

	List<UnidadeExterna> findByParameters(UnidadeExternaDto parametros) throws NegocioException;

	List<UnidadeExterna> findAllUnidadesForDoacao(ApoioBuscasDto parametros) throws NoResultException, NegocioException;

	List<UnidadeExterna> findUnidadesExternaMovimentadaBy(EntidadeAdministrativa entidadeAdministrativa) throws NoResultException;
	
	Boolean hasVinculos(Integer id);

	Boolean removeVinculosInativos(Integer id);
}
