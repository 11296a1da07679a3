/*
 * Declares data access for UsuarioSispat entities with Long keys. Beyond the generic IDao it adds
 * searches by an ApoioBuscasDto filter, by a Long idCAU, by an administrative entity id together
 * with a Situacao, and by an Integer comissao id for avaliadores.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.NegocioException;

import java.util.List;

public interface IUsuarioSispatDao extends IDao<UsuarioSispat, Long> {

	/**
	 * Consulta um usuario do sispat
	 */
	public UsuarioSispat findByIdEager(Long id);

	List<UsuarioSispat> findByParameters(ApoioBuscasDto parametros) throws NegocioException;

	UsuarioSispat findUsuarioSispatByIdCA(Long idCAU);

	List<UsuarioSispat> findUsuarioSispatByEntidadeAdministrativaID(Long idEntidade, Situacao situacao);

	List<UsuarioSispat> findAvaliadoresByComissao(Integer idComissao);
}
