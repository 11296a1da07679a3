/*
 * Declares data access for Ocorrencia entities, which use Integer keys where most sibling DAOs
 * here use Long.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

public interface IOcorrenciaDao extends IDao<Ocorrencia, Integer> {
	Ocorrencia findByIdEager(Integer id);

	/**
	 * Besides the filter, callers pass a list of UnidadeLocalizacao named for the logged-in user
	 * and a boolean vinculaUnidadesFilhas, so the unit scope comes from the caller rather than
	 * from the filter object.
	 */
	List<Ocorrencia> findByParameters(ApoioBuscasDto param, List<UnidadeLocalizacao> unidadesDoUsuarioLogado, boolean vinculaUnidadesFilhas) throws SistemaException, InternalException, NegocioException;

	Ocorrencia findUltimaForRegistro(Long registroId) throws SistemaException, InternalException;
}
