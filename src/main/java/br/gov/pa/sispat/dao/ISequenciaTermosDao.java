/*
 * Declares access to SequenciaTermos entities keyed by Integer, scoped per EntidadeAdministrativa.
 * One method returns the entity for an entidade and the other returns a Long for the same
 * entidade, and both declare three checked exceptions.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.SequenciaTermos;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

public interface ISequenciaTermosDao extends IDao<SequenciaTermos, Integer> {
	SequenciaTermos obterSequenciaTermos(EntidadeAdministrativa entidade) throws NegocioException, SistemaException, InternalException;
	Long exiteSequenciaTermoParaOrgao(EntidadeAdministrativa entidade) throws NegocioException, SistemaException, InternalException;
}
