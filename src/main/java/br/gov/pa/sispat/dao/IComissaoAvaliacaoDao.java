package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.ComissaoAvaliacao;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

/**
 * Interface para a classe {@link br.gov.pa.sispat.entity.ComissaoAvaliacao}
 * 
 */
public interface IComissaoAvaliacaoDao extends IDao<ComissaoAvaliacao, Integer>{

	/**
	 * Devolve lista de comissões para um usuário.
	 * 
	 * @param usuario
	 * @return
	 */
	List<ComissaoAvaliacao> findByUsuario(UsuarioSispatDto usuario);

	/**
	 * Devolve lista de comissões de acordo com parâmetros da busca.
	 * 
	 * @param buscaDto
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 * @throws NegocioException
	 */
	List<ComissaoAvaliacao> findByParameters(ApoioBuscasDto buscaDto) throws SistemaException, InternalException, NegocioException;

}
