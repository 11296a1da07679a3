package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.BemDto;
import br.gov.pa.sispat.dto.buscas.BemApoioBuscasDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.List;

/**
 * Interface de acesso a dados da classe {@link br.gov.pa.sispat.entity.Bem}.
 */
public interface IBemDao extends IDao<Bem, Long> {

    /**
     * Busca bens utilizando parâmetros do Dto
     * 
     * @param buscaDto
     * @return
     * @throws SistemaException
     * @throws InternalException
     * @throws NegocioException
     */
    List<Bem> findByParameters(BemDto buscaDto) throws SistemaException, InternalException, NegocioException;

    /**
     * Busca bens para dar baixa utilizando parâmetros do DTO
     * 
     * @param buscaBemDto
     * @return
     * @throws SistemaException
     * @throws InternalException
     * @throws NegocioException
     */
    List<Bem> findBemForBaixaPatrimonio(BemApoioBuscasDto buscaBemDto) throws SistemaException, InternalException, NegocioException;

}
