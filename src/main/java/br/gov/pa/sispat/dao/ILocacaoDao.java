package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.Locacao;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

/**
 * Interface de acesso a dados da classe {@link br.gov.pa.sispat.entity.Locacao}.
 * 
 */
public interface ILocacaoDao extends IDao<Locacao, Long> {

	/**
	 *
	 * @param sequencial Sequencial da locação.
	 * @return Retorna a última locação com o sequencial informado.
	 * @throws InternalException
	 * @throws SistemaException
	 */
	public Locacao findUltimaLocacaoBySequencial(Long sequencial) throws SistemaException, InternalException;
}
