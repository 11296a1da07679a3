package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.EntidadeAdministrativaBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

/**
 * Interface para a classe {@linkplain br.gov.pa.sispat.entity.EntidadeAdministrativa}
 * 
 */
public interface IEntidadeAdministrativaDao extends IDao<EntidadeAdministrativa, Long> {
	
	/**
	 * This returns a single entity, not a list, and declares no checked exceptions, unlike
	 * findByParameters and findForDuplicates.
	 */
	public EntidadeAdministrativa findGestor();
	
	/**
	 * Busca entidades administrativas para mostrar na busca
	 * 
	 * @param domain
	 * @return
	 */
	public List<EntidadeAdministrativa> findByParameters(EntidadeAdministrativaBuscasDto domain) throws SistemaException, InternalException, NegocioException;

	/**
	 * Devolve a entidade administrativa para um usuário.
	 * 
	 * @param idUsuario
	 * @return
	 */
	public EntidadeAdministrativa findByUsuarioSispat(Long idUsuario);

	/**
	 * Busca entidades administrativas duplicadas
	 * 
	 * @param domain
	 * @return
	 */
	public List<EntidadeAdministrativa> findForDuplicates(EntidadeAdministrativaBuscasDto domain) throws SistemaException, InternalException;
	
	
}
