/*
 * Turns location-unit history entries into DTOs for reading, with no reverse conversion. Each
 * entry's change type, snapshot of the unit, responsible agent, change sequence, changing user and
 * change date are copied as they are.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.HistoricoUnidadeLocalizacaoDto;
import br.gov.pa.sispat.entity.HistoricoUnidadeLocalizacao;

import java.util.ArrayList;
import java.util.List;

public final class HistoricoUnidadeLocalizacaoConverter {

	/**
	 * The entry's own id is not copied. The unit is identified through idUnidadeLocalizacao,
	 * alongside sequenciaAlteracao.
	 */
	public static HistoricoUnidadeLocalizacaoDto getHistoricoUnidadeLocalizacaoDto(HistoricoUnidadeLocalizacao obj) {
		HistoricoUnidadeLocalizacaoDto dto = new HistoricoUnidadeLocalizacaoDto();
		dto.setTipoAlteracao(obj.getTipoAlteracao());
		dto.setIdUnidadeLocalizacao(obj.getIdUnidadeLocalizacao());
		dto.setDescricao(obj.getDescricao());
		dto.setSigla(obj.getSigla());
		dto.setIsUnidadePatrimonio(obj.getIsUnidadePatrimonio());
		dto.setSituacaoAnterior(obj.getSituacaoAnterior());
		dto.setIdAgenteResponsavel(obj.getIdAgenteResponsavel());
		dto.setNomeAgenteResponsavel(obj.getNomeAgenteResponsavel());
		dto.setMatriculaAgenteResponsavel(obj.getMatriculaAgenteResponsavel());
		dto.setSequenciaAlteracao(obj.getSequenciaAlteracao());
		dto.setIdUsuarioAlteracao(obj.getIdUsuarioAlteracao());
		dto.setNomeUsuarioAlteracao(obj.getNomeUsuarioAlteracao());
		dto.setDataAlteracao(obj.getDataAlteracao());
		return dto;
	}

	/**
	 * Needs a non-null list and keeps the input order.
	 */
	public static List<HistoricoUnidadeLocalizacaoDto> getHistoricoUnidadeLocalizacaoDtoLista(List<HistoricoUnidadeLocalizacao> objs) {
		List<HistoricoUnidadeLocalizacaoDto> lista = new ArrayList<HistoricoUnidadeLocalizacaoDto>();
		for (HistoricoUnidadeLocalizacao unidade : objs) {
			lista.add(getHistoricoUnidadeLocalizacaoDto(unidade));
		}
		return lista;
	}

}
