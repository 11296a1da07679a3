package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.HistoricoUnidadeLocalizacao;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

/**
 * Rows are keyed by Integer, while the lookups take Long unidade ids. The sequence lookup returns
 * null when the unidade has no history. Because the search method always filters by
 * entidadeAdministrativa, that argument is needed for results.
 */
public interface IHistoricoUnidadeLocalizacaoDao extends IDao<HistoricoUnidadeLocalizacao, Integer> {

	/**
	 * Devolve o maior valor de sequencia de alteração da unidade de localização informada.
	 * 
	 * @param idUnidadeLocalizacao
	 * @return
	 */
	Long findUltimoSequenciaAlteracaoByUltimoSequenciaAlteracaoBy(Long idUnidadeLocalizacao);

	/**
	 * Busca a lista de históricos efetuados na unidade informada.
	 * 
	 * @param idUnidadeLocalizacao
	 * @return
	 */
	List<HistoricoUnidadeLocalizacao> findHistoricosOfUnidadeLocalizacaoBy(Long idUnidadeLocalizacao);

	/**
	 * Devolve a lista de Históricos de acordo com os parâmetros de busca informados.
	 * 
	 * @param dataAlteracaoInicio
	 * @param dataAlteracaoFim
	 * @param descricao
	 * @param tipoConsultaDescricao
	 * @param nomeAgente
	 * @param tipoConsultaAgente
	 * @param isPatrimonio
	 * @param entidadeAdministrativa
	 * @return
	 * @throws NegocioException 
	 */
	List<HistoricoUnidadeLocalizacao> findHistoricos(Date dataAlteracaoInicio, Date dataAlteracaoFim, String descricao, TipoConsulta tipoConsultaDescricao, String nomeAgente, TipoConsulta tipoConsultaAgente, TipoBoleano isPatrimonio, EntidadeAdministrativa entidadeAdministrativa) throws NegocioException;

}
