/*
 * Moves a requisition for alienated goods between its entity and DTO forms. New records are built
 * from the DTO, and stored ones are read into DTOs for display. Edits are copied onto the already
 * loaded entity, so its identity and request-side fields survive. The class has only static
 * methods and holds no state, and each association such as patrimonio is handed over through its
 * setter, not rebuilt.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.RequisicaoBensAlienadosDto;
import br.gov.pa.sispat.entity.RequisicaoBensAlienados;

import java.util.ArrayList;
import java.util.List;

/**
 * Static mappings between RequisicaoBensAlienados and its dto.
 */
public final class RequisicaoBensAlienadosConverter {

	/**
	 * Builds a new entity without id from every other field of the dto.
	 */
	public static RequisicaoBensAlienados getRequisicao(RequisicaoBensAlienadosDto dto) {
		// The id stays unset for the persistence layer to assign; a null dto throws
		// NullPointerException at the first getter call.
		RequisicaoBensAlienados obj = new RequisicaoBensAlienados();
		obj.setPatrimonio(dto.getPatrimonio());
		obj.setDataRequisicao(dto.getDataRequisicao());
		obj.setEntidadeAdministrativaRequisicao(dto.getEntidadeAdministrativaRequisicao());
		obj.setDataAutorizacao(dto.getDataAutorizacao());
		obj.setEntidadeAdministrativa(dto.getEntidadeAdministrativa());
		obj.setUsuarioAutorizacao(dto.getUsuarioAutorizacao());
		obj.setDataAtualizacao(dto.getDataAtualizacao());
		obj.setUsuarioAtualizacao(dto.getUsuarioAtualizacao());
		obj.setAutorizado(dto.getAutorizado());
		return obj;
	}

	/**
	 * Full mapping, id included.
	 */
	public static RequisicaoBensAlienadosDto getRequisicaoDto(RequisicaoBensAlienados obj) {
		// No setter is called on obj, so mapping a loaded entity leaves it as it was.
		RequisicaoBensAlienadosDto dto = new RequisicaoBensAlienadosDto();
		dto.setId(obj.getId());
		dto.setPatrimonio(obj.getPatrimonio());
		dto.setDataRequisicao(obj.getDataRequisicao());
		dto.setEntidadeAdministrativaRequisicao(obj.getEntidadeAdministrativaRequisicao());
		dto.setDataAutorizacao(obj.getDataAutorizacao());
		dto.setEntidadeAdministrativa(obj.getEntidadeAdministrativa());
		dto.setUsuarioAutorizacao(obj.getUsuarioAutorizacao());
		dto.setDataAtualizacao(obj.getDataAtualizacao());
		dto.setUsuarioAtualizacao(obj.getUsuarioAtualizacao());
		dto.setAutorizado(obj.getAutorizado());
		return dto;
	}

	/**
	 * Updates the stored entity in place and returns it. Id, patrimonio, the requesting entity and
	 * dataRequisicao keep their stored values.
	 */
	public static RequisicaoBensAlienados getRequisicaoPersistido(RequisicaoBensAlienados obj,
			RequisicaoBensAlienadosDto dto) {
		// Each dto value, null included, is passed straight to the setter, so a field left empty
		// in the form reaches the stored entity.
		obj.setDataAutorizacao(dto.getDataAutorizacao());
		obj.setEntidadeAdministrativa(dto.getEntidadeAdministrativa());
		obj.setUsuarioAutorizacao(dto.getUsuarioAutorizacao());
		obj.setDataAtualizacao(dto.getDataAtualizacao());
		obj.setUsuarioAtualizacao(dto.getUsuarioAtualizacao());
		obj.setAutorizado(dto.getAutorizado());
		return obj;
	}

	/**
	 * One DTO per entity, in input order.
	 */
	public static List<RequisicaoBensAlienadosDto> getRequisicaoDtoLista(List<RequisicaoBensAlienados> lista) {
		// An empty input gives an empty list; a null list, or a null element reaching
		// getRequisicaoDto, throws NullPointerException.
		List<RequisicaoBensAlienadosDto> listaDto = new ArrayList<RequisicaoBensAlienadosDto>();
		for (RequisicaoBensAlienados requisicao : lista) {
			listaDto.add(getRequisicaoDto(requisicao));
		}
		return listaDto;
	}
}
