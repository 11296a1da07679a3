/*
 * Copies assessment data between the AvaliacaoPatrimonio entity and its DTO in both directions,
 * and onto an already loaded entity for updates. Only the entity-to-DTO path carries the id, and
 * it also copies the asset's registration number into the DTO. The list method reuses that
 * single-item conversion.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.AvaliacaoPatrimonioDto;
import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;

import java.util.ArrayList;
import java.util.List;

public final class AvaliacaoPatrimonioConverter {
	
	//DTO -> BO
	public static AvaliacaoPatrimonio getAvaliacaoPatrimonio (AvaliacaoPatrimonioDto dto){
		// No id is copied, so the result keeps whatever id a new entity starts with.
		AvaliacaoPatrimonio obj = new AvaliacaoPatrimonio();
		obj.setLaudoAvaliacao(dto.getLaudoAvaliacao());
		obj.setData(dto.getData());
		obj.setPatrimonio(dto.getPatrimonio());
		obj.setRecomendacao(dto.getRecomendacao());
		obj.setTipoOcorrencia(dto.getTipoOcorrencia());
		return obj;
	}
	
	//BO -> DTO
	public static AvaliacaoPatrimonioDto getAvaliacaoPatrimonioDto (AvaliacaoPatrimonio obj){
		AvaliacaoPatrimonioDto dto = new AvaliacaoPatrimonioDto();
		dto.setId(obj.getId());
		// getPatrimonio must not be null here, or this line throws a NullPointerException.
		dto.setNumeroRegistro(obj.getPatrimonio().getNumeroRegistro());
		dto.setLaudoAvaliacao(obj.getLaudoAvaliacao());
		dto.setData(obj.getData());
		dto.setPatrimonio(obj.getPatrimonio());
		dto.setRecomendacao(obj.getRecomendacao());
		dto.setTipoOcorrencia(obj.getTipoOcorrencia());	   
		return dto;
	}
	
	public static AvaliacaoPatrimonio getAvaliacaoPatrimonioPersistido (AvaliacaoPatrimonio obj,
			AvaliacaoPatrimonioDto dto){
		// Overwrites the editable fields of the given entity in place and keeps its id; the same
		// instance is returned.
		obj.setLaudoAvaliacao(dto.getLaudoAvaliacao());
		obj.setData(dto.getData());
		obj.setPatrimonio(dto.getPatrimonio());
		obj.setRecomendacao(dto.getRecomendacao());
		obj.setTipoOcorrencia(dto.getTipoOcorrencia());
		return obj;
	}
	
	public static List<AvaliacaoPatrimonioDto> getAvaliacaoPatrimonioDtoLista(
			List<AvaliacaoPatrimonio> lista) {
		List<AvaliacaoPatrimonioDto> listaDto = new ArrayList<AvaliacaoPatrimonioDto>();
		// A null list throws a NullPointerException; an empty one yields an empty list.
		for (AvaliacaoPatrimonio avaliacaopatrimonio : lista) {
			listaDto.add(getAvaliacaoPatrimonioDto(avaliacaopatrimonio));
		}
		return listaDto;
	}

}
