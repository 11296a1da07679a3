package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.Leilao;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

/**
 * Interface de acesso a dados da classe {@link br.gov.pa.sispat.entity.Leilao}.
 */
public interface ILeilaoDao extends IDao<Leilao, Long> {

	/**
	 * Retorna a quantidade de bens não arrematados.
	 * 
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	Long findNaoArrematados() throws SistemaException, InternalException;

	/**
	 * Busca leilões por parâmetros de Leilão para remover ou excluir leilões duplicados.
	 * 
	 * @param leilaoBuscasDto
	 * @return
	 * @throws SistemaException
	 */
	List<Leilao> findForDuplicados(LeilaoBuscasDto leilaoBuscasDto) throws SistemaException;

	/**
	 * Busca leilões por parâmetros.
	 * 
	 * @param leilaoBuscasDto
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	List<Leilao> findByParameters(LeilaoBuscasDto leilaoBuscasDto) throws SistemaException, InternalException;

	/**
	 * Busca um leilão por parâmetros.
	 * 
	 * @param leilaoBuscasDto
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	Leilao findByLeilao(LeilaoBuscasDto leilaoBuscasDto) throws SistemaException, InternalException;
}
