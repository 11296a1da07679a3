package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.DoacaoDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.entity.Doacao;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

/**
 * Interface de acesso a dados da classe {@link br.gov.pa.sispat.entity.Doacao}.
 * 
 */
public interface IDoacaoDao extends IDao<Doacao, Long> {

	/**
	 * Busca doações por parâmetros.
	 * 
	 * @param doacaoDto
	 * @return lista de doações
	 * @throws InternalException
	 * @throws SistemaException
	 */
	List<Doacao> findByParameters(DoacaoDto doacaoDto) throws SistemaException, InternalException;

	/**
	 * Busca a doação do patrimônio.
	 * 
	 * @param patrimonioDto
	 * @return
	 * @throws SistemaException
	 * @throws InternalException 
	 */
	Doacao findByPatrimonio(PatrimonioDto patrimonioDto) throws SistemaException, InternalException;

}
