package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.GrupoClasseBuscasDto;
import br.gov.pa.sispat.entity.Grupo;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.NegocioException;

import java.util.List;

/**
 * Interface de acesso a dados da classe {@link br.gov.pa.sispat.entity.Grupo}.
 * 
 */
public interface IGrupoDao extends IDao<Grupo, Long> {
	
	/**
	 * Busca grupos de acordo com os parâmetros recebidos.
	 * 
	 * @param buscaDto
	 * @return
	 * @throws NegocioException
	 */
	List<Grupo> findByParameters(GrupoClasseBuscasDto buscaDto) throws NegocioException;

	/**
	 * Devolve todos os grupos que não são de veículos.
	 * @return
	 */
	public List<Grupo> findAllNonVeiculos();

	/**
	 * Devolve apenas grupos de veículos.
	 * 
	 * @return
	 */
	public List<Grupo> findAllVeiculos();
	
}
