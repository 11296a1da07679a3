package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.LoteVeiculo;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

/**
 * Interface de acesso a dados da classe
 * {@link br.gov.pa.sispat.entity.LoteVeiculo}.
 * 
 */
public interface ILoteVeiculoDao extends IDao<LoteVeiculo, Long> {

	/**
	 * Busca lotes por parâmetros de Leilão
	 * @param leilaoBuscasDto
	 * @return
	 * @throws SistemaException
	 * @throws InternalException
	 */
	List<LoteVeiculo> findByParameters(LeilaoBuscasDto leilaoBuscasDto) throws SistemaException, InternalException;
	

	/**
	 * Retorna a lista de lotes de veículo por leilão.
	 * 
	 * @param leilaoBuscasDto
	 * @return
	 */
	public List<LoteVeiculo> findByLeilao(LeilaoBuscasDto leilaoBuscasDto) throws SistemaException, InternalException;

}
