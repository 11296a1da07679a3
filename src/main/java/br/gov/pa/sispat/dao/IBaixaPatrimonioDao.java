package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.pa.sispat.dto.relatorio.BensBaixadosDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;

import java.util.Date;
import java.util.List;

/**
 * Interface de acesso a dados da classe
 * {@link br.gov.pa.sispat.entity.BaixaPatrimonio}.
 * 
 */
public interface IBaixaPatrimonioDao extends IDao<BaixaPatrimonio, Long> {
	
		/**
		 * This searches baixas with the filters in RegistroBuscasDto. Unlike findByPatrimonioId,
		 * it also declares NegocioException, so callers must handle business-rule failures as well
		 * as system and internal ones.
		 */
		List<BaixaPatrimonio> findByParameters(RegistroBuscasDto buscaDto) throws SistemaException, InternalException, NegocioException;
		/**
		 * 
		 * @param idPatrimonio
		 * @return
		 * @throws SistemaException
		 * @throws InternalException
		 */
		BaixaPatrimonio findByPatrimonioId(Long idPatrimonio) throws SistemaException, InternalException;

		/**
	 * Busca bens baixados.
	 * 
	 * @param entidadeAdm Entidade administrativa.
	 * @param dataInicio Data inicial.
	 * @param dataFim Data final.
	 * @return retorna lista de bens baixados para geração do relatório.
	 * @throws SistemaException
	 * @throws InternalException
	 */
	List<BensBaixadosDto> findBensBaixadoBy(EntidadeAdministrativa entidadeAdm,
			Date dataInicio, Date dataFim) throws SistemaException,
			InternalException;


}
