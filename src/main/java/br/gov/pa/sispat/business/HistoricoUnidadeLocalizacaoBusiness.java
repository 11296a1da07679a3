/*
 * Validates search filters for location-unit history and fills a HistoricoUnidadeLocalizacao
 * entity with a snapshot of a location unit, its responsible agent and the session user. One
 * constructor takes the history entity, the stored unit, its DTO and the session user for
 * preencher and verificar. The other takes only the search filters for validadarParametrosDeBusca,
 * so each method needs the fields its own constructor set. preencher copies from the stored entity
 * and numbers the entry 1, while verificar copies mostly from the DTO and numbers the entry after
 * the last one stored for the unit. Validation errors gather in one AnexoManipulador and are
 * raised together at the end.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.HistoricoUnidadeLocalizacaoError;
import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.HistoricoUnidadeLocalizacao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class HistoricoUnidadeLocalizacaoBusiness extends AbstractBusinnes {
	private UnidadeLocalizacao unidadeLocalizacao;
	private UnidadeLocalizacaoDto unidadeLocalizacaoDto;
	private HistoricoUnidadeLocalizacao historicoUnidadeLocalizacao;
	private ApoioBuscasDto apoioBuscasDto;
	/**
	 * Field initializers run before any constructor body, so both constructors can hand this same
	 * instance to the base class, and the base class and this class share one error collector.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	public HistoricoUnidadeLocalizacaoBusiness(HistoricoUnidadeLocalizacao entity, UnidadeLocalizacao unidadeLocalizacao, UnidadeLocalizacaoDto dto, UsuarioSispat usuarioSessao) {
		super.manipulador = manipulador;
		this.usuarioSessao = usuarioSessao;
		this.unidadeLocalizacao = unidadeLocalizacao;
		this.unidadeLocalizacaoDto = dto;
		this.historicoUnidadeLocalizacao = entity;
	}
	
	// ----------------------------------------------------------------------------------------------------------------------------------
	// BUSCA
	// ----------------------------------------------------------------------------------------------------------------------------------
	
	public HistoricoUnidadeLocalizacaoBusiness(ApoioBuscasDto dto) {
		super.manipulador = manipulador;
		this.usuarioSessao = usuarioSessao;
		this.apoioBuscasDto = dto;
	}
	
	/**
	 * Each check records an error instead of returning, so several problems can be reported at
	 * once. The checks run only when autorizarAcao returns true, but levantarErrosNegocio is
	 * reached either way.
	 */
	public void validadarParametrosDeBusca() throws NegocioException, PassaportInvalidoException, SistemaException {
		if (autorizarAcao(apoioBuscasDto.getPassaporte(), "0021000900001")) {
			// Rejects a search only when all five filters are empty; any single filter, even just
			// the patrimony flag, is enough to pass this check.
			if( StringUtils.isEmpty(apoioBuscasDto.getDescricao()) &&
				StringUtils.isEmpty(apoioBuscasDto.getNome()) &&
				apoioBuscasDto.getIsPatrimonio() == null && 
				apoioBuscasDto.getDataFim() == null && 
				apoioBuscasDto.getDataInicio() == null) {
				manipulador.ERRO_VALIDACAO(HistoricoUnidadeLocalizacaoError.PARAMETRO_NULO);
			}
					
			// Dates must come as a pair: a start without an end and an end without a start each
			// record their own error.
			if(apoioBuscasDto.getDataInicio() != null && apoioBuscasDto.getDataFim() == null) {
				manipulador.ERRO_VALIDACAO(HistoricoUnidadeLocalizacaoError.DATA_FIM_NULA);
			}
			if(apoioBuscasDto.getDataFim() != null && apoioBuscasDto.getDataInicio() == null) {
				manipulador.ERRO_VALIDACAO(HistoricoUnidadeLocalizacaoError.DATA_INICIO_NULA);
			}
			// Equal start and end dates pass because after is strict; a start on day 10 with an
			// end on day 5 is rejected.
			if(apoioBuscasDto.getDataFim() != null && apoioBuscasDto.getDataInicio() != null &&
					apoioBuscasDto.getDataInicio().after(apoioBuscasDto.getDataFim())) {
				manipulador.ERRO_VALIDACAO(HistoricoUnidadeLocalizacaoError.DATA_FIM_MENOR_QUE_DATA_INICIO);
			}
		}
		manipulador.levantarErrosNegocio();
	}
	
	// ----------------------------------------------------------------------------------------------------------------------------------
	// PREENCHER HISTORICO
	// ----------------------------------------------------------------------------------------------------------------------------------
	
	public void preencher() throws NegocioException, PassaportInvalidoException, SistemaException {
		// Builds the history entry entirely from the stored unit, plus who made the change and
		// when.
		historicoUnidadeLocalizacao.setIdUnidadeLocalizacao(unidadeLocalizacao.getId());
		historicoUnidadeLocalizacao.setDescricao(unidadeLocalizacao.getDescricao());
		historicoUnidadeLocalizacao.setSigla(unidadeLocalizacao.getSigla());
		historicoUnidadeLocalizacao.setIsUnidadePatrimonio(unidadeLocalizacao.getIsUnidadePatrimonio());
		historicoUnidadeLocalizacao.setSituacaoAnterior(unidadeLocalizacao.getAtivo());
		// getUsuarioResponsavel() and its getUsuario() must be non-null here and in the next two
		// lines, or a NullPointerException is thrown.
		historicoUnidadeLocalizacao.setIdAgenteResponsavel(unidadeLocalizacao.getUsuarioResponsavel().getId());
		historicoUnidadeLocalizacao.setNomeAgenteResponsavel(unidadeLocalizacao.getUsuarioResponsavel().getUsuario().getNome());
		// Concatenating with an empty string turns the registration number into text, so a null
		// value becomes the string "null".
		historicoUnidadeLocalizacao.setMatriculaAgenteResponsavel(unidadeLocalizacao.getUsuarioResponsavel().getUsuario().getMatricula() + "");
		// Fixed at 1 here, whereas verificar continues the numbering from the last stored entry.
		historicoUnidadeLocalizacao.setSequenciaAlteracao(new Long(1));
		historicoUnidadeLocalizacao.setIdUsuarioAlteracao(usuarioSessao.getId());
		historicoUnidadeLocalizacao.setNomeUsuarioAlteracao(usuarioSessao.getUsuario().getNome());
		historicoUnidadeLocalizacao.setDataAlteracao(new Date());
		historicoUnidadeLocalizacao.setEntidadeAdministrativa(unidadeLocalizacao.getEntidadeAdministrativa());
	}
	
	// ----------------------------------------------------------------------------------------------------------------------------------
	// VERIFICAR DADOS DADO PARA HISTORICO
	// ----------------------------------------------------------------------------------------------------------------------------------
	
	public void verificar() throws NegocioException, PassaportInvalidoException, SistemaException {
		historicoUnidadeLocalizacao.setIdUnidadeLocalizacao(unidadeLocalizacaoDto.getId());
		historicoUnidadeLocalizacao.setEntidadeAdministrativa(unidadeLocalizacao.getEntidadeAdministrativa());
		historicoUnidadeLocalizacao.setDescricao(unidadeLocalizacaoDto.getDescricao());
		historicoUnidadeLocalizacao.setSigla(unidadeLocalizacaoDto.getSigla());
		historicoUnidadeLocalizacao.setIsUnidadePatrimonio(unidadeLocalizacaoDto.getIsUnidadePatrimonio());
		// Unlike the fields around it, the active flag is read from the stored entity and not from
		// the DTO.
		historicoUnidadeLocalizacao.setSituacaoAnterior(unidadeLocalizacao.getAtivo());
		historicoUnidadeLocalizacao.setIdAgenteResponsavel(unidadeLocalizacaoDto.getUsuarioResponsavel().getId());
		historicoUnidadeLocalizacao.setNomeAgenteResponsavel(unidadeLocalizacaoDto.getUsuarioResponsavel().getUsuario().getNome());
		historicoUnidadeLocalizacao.setMatriculaAgenteResponsavel(unidadeLocalizacaoDto.getUsuarioResponsavel().getUsuario().getMatricula() + "");
		
		// The stored unit's id, not the DTO's, selects whose last sequence is read.
		Long sequenciaAlteracao = getFactoryDao().getHistoricoUnidadeLocalizacaoDao().findUltimoSequenciaAlteracaoByUltimoSequenciaAlteracaoBy(unidadeLocalizacao.getId());
		// The next sequence is the stored last value plus one, or 1 when nothing is stored: a last
		// value of 3 gives 4, and null gives 1.
		sequenciaAlteracao = (sequenciaAlteracao == null) ? new Long(1).longValue() : sequenciaAlteracao.longValue() + 1;
		historicoUnidadeLocalizacao.setSequenciaAlteracao(sequenciaAlteracao);
		
		historicoUnidadeLocalizacao.setIdUsuarioAlteracao(usuarioSessao.getId());
		historicoUnidadeLocalizacao.setNomeUsuarioAlteracao(usuarioSessao.getUsuario().getNome());
		historicoUnidadeLocalizacao.setDataAlteracao(new Date());
		historicoUnidadeLocalizacao.setEntidadeAdministrativa(unidadeLocalizacaoDto.getEntidadeAdministrativa());
	}
}
