/*
 * Maps evaluation reports between LaudoAvaliacao and LaudoAvaliacaoDto. Creation copies nine
 * fields but no id. getLaudoAvaliacaoPersistido updates a loaded entity with a narrower set of
 * fields. Within this converter, avaliacoes, entidadeAdministrativa, unidadeLocalizacao and
 * isVinculado are therefore only set at creation.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.LaudoAvaliacaoDto;
import br.gov.pa.sispat.entity.LaudoAvaliacao;

import java.util.ArrayList;
import java.util.List;

public final class LaudoAvaliacaoConverter {

	/**
	 * The id is not copied, so the new report gets no identifier from the DTO.
	 */
	public static LaudoAvaliacao getLaudoAvaliacao(LaudoAvaliacaoDto dto) {
		LaudoAvaliacao obj = new LaudoAvaliacao();
		obj.setNumeroLaudo(dto.getNumeroLaudo());
		obj.setParecer(dto.getParecer());
		obj.setNumeroProcesso(dto.getNumeroProcesso());
		obj.setComissaoAvaliacao(dto.getComissaoAvaliacao());
		obj.setAvaliacoes(dto.getAvaliacoes());
		obj.setEntidadeAdministrativa(dto.getEntidadeAdministrativa());
		obj.setUnidadeLocalizacao(dto.getUnidadeLocalizacao());
		obj.setAtivo(dto.getAtivo());
		obj.setIsVinculado(dto.getIsVinculado());
		return obj;
	}

	/**
	 * Copies the id plus the nine other fields. The evaluations, entity and unit are passed as
	 * references, not converted.
	 */
	public static LaudoAvaliacaoDto getLaudoAvaliacaoDto(LaudoAvaliacao obj) {
		LaudoAvaliacaoDto dto = new LaudoAvaliacaoDto();
		dto.setId(obj.getId());
		dto.setEntidadeAdministrativa(obj.getEntidadeAdministrativa());
		dto.setAtivo(obj.getAtivo());
		dto.setNumeroLaudo(obj.getNumeroLaudo());
		dto.setParecer(obj.getParecer());
		dto.setAvaliacoes(obj.getAvaliacoes());
		dto.setNumeroProcesso(obj.getNumeroProcesso());
		dto.setUnidadeLocalizacao(obj.getUnidadeLocalizacao());
		dto.setComissaoAvaliacao(obj.getComissaoAvaliacao());
		dto.setIsVinculado(obj.getIsVinculado());
		return dto;
	}

	/**
	 * Overwrites only the number, opinion, process number, committee and active flag. The id and
	 * all other fields keep the values the entity already had.
	 */
	public static LaudoAvaliacao getLaudoAvaliacaoPersistido(LaudoAvaliacao obj, LaudoAvaliacaoDto dto) {
		obj.setNumeroLaudo(dto.getNumeroLaudo());
		obj.setParecer(dto.getParecer());
		obj.setNumeroProcesso(dto.getNumeroProcesso());
		obj.setComissaoAvaliacao(dto.getComissaoAvaliacao());
		obj.setAtivo(dto.getAtivo());
		return obj;
	}

	/**
	 * Needs a non-null list and keeps the input order.
	 */
	public static List<LaudoAvaliacaoDto> getLaudoAvaliacaoDtoLista(List<LaudoAvaliacao> lista) {
		List<LaudoAvaliacaoDto> listaDto = new ArrayList<LaudoAvaliacaoDto>();
		for (LaudoAvaliacao laudoavaliacao : lista) {
			listaDto.add(getLaudoAvaliacaoDto(laudoavaliacao));
		}
		return listaDto;
	}
}
