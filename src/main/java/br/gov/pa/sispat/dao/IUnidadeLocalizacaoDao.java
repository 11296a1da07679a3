package br.gov.pa.sispat.dao;

import br.gov.pa.nucleopa.entity.Municipio;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.dao.IDao;
import br.gov.prodepa.exception.NegocioException;

import java.util.List;

public interface IUnidadeLocalizacaoDao extends IDao<UnidadeLocalizacao, Long> {

	/**
	 * Used to check for clashing descricao or sigla before saving.
	 */
	public List<UnidadeLocalizacao> findByDescricaoAndSiglaForValidation(UnidadeLocalizacaoDto dto);

	// buscar as unidades aonde ele e o usuario responsavel
	public List<UnidadeLocalizacao> findUnidadeLocalizacaoByUsuarioResponsavel(Long idUsuario);

	/**
	 * Conta quantas unidades de localização estão vinculadas a este usuário
	 */
	public Long countByUsuario(Long idUsuario);

	/**
	 * Busca as unidades de localização vinculada a este usuário
	 */
	public List<UnidadeLocalizacao> findByUsuario(Long idUsuario);

	/**
	 * Coleta todas as localidades vinculadas a uma enditade administrativa.
	 */
	public List<UnidadeLocalizacao> findUnidadesLocalizacaoByEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa);

	/**
	 * Consulta se a unidade possui unidade de patrimônio vinculada.
	 */
	public UnidadeLocalizacao findUnidadePatrimonio(EntidadeAdministrativa entidadeAdministrativa);

	List<UnidadeLocalizacao> findByParameters(ApoioBuscasDto parametros) throws NegocioException;

	List<UnidadeLocalizacao> findAllUnidadesDestinosOfTermosMovimentacoes(Long idHistorico);

	/**
	 * This overload takes a plain id, so a Long argument resolves here rather than to the
	 * EntidadeAdministrativa overload above.
	 */
	UnidadeLocalizacao findUnidadePatrimonio(Long id);
	
	/**
	 * Both municipality lookups take the administrative entity id. Use the ID variant when only
	 * keys are needed, to avoid loading Municipio entities.
	 */
	List<Municipio> findAllMunicipios(Long idEntidadeAdmin);

	List<Long> findAllIDsMunicipios(Long idEntidadeAdmin);
}
