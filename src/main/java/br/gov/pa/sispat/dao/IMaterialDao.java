/*
 * Declares data access for Material entities keyed by Long, adding to the generic IDao base two
 * findByParameters overloads. They differ only in the filter object they accept, MaterialDto or
 * ApoioBuscasDto, and both declare the same three checked exceptions.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.MaterialDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Material;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IMaterialDao extends IDao<Material, Long> {
    List<Material> findByParameters(MaterialDto param) throws SistemaException, InternalException, NegocioException;
    List<Material> findByParameters(ApoioBuscasDto apoioBuscasDto) throws SistemaException, InternalException, NegocioException;
}
