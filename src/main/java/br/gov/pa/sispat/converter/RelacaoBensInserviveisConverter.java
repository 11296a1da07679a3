package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.relatorio.RelacaoBensInserviveisDto;
import br.gov.pa.sispat.entity.RelacaoBensInserviveis;

import java.util.ArrayList;
import java.util.List;

/**
 * Static mappings between RelacaoBensInserviveis and RelacaoBensInserviveisDto.
 */
public final class RelacaoBensInserviveisConverter {

	/**
	 * Builds a new entity without id.
	 */
	public static RelacaoBensInserviveis getRelacaoBensInserviveis(RelacaoBensInserviveisDto dto) {
		RelacaoBensInserviveis obj = new RelacaoBensInserviveis();
		obj.setNumeroTermo(dto.getNumeroTermo());
		obj.setDataTermo(dto.getDataTermo());
		obj.setDataAtualizacao(dto.getDataAtualizacao());
		obj.setDataRecebimento(dto.getDataRecebimento());
		obj.setTermoBaixa(dto.getTermoBaixa());
		obj.setUsuarioCadastro(dto.getUsuarioCadastro());
		obj.setEntidadeAdministrativa(dto.getEntidadeAdministrativa());
		return obj;
	}

	/**
	 * Full mapping, id included.
	 */
	public static RelacaoBensInserviveisDto getRelacaoBensInserviveisDto(RelacaoBensInserviveis obj) {
		RelacaoBensInserviveisDto dto = new RelacaoBensInserviveisDto();
		dto.setId(obj.getId());
		dto.setNumeroTermo(obj.getNumeroTermo());
		dto.setDataTermo(obj.getDataTermo());
		dto.setDataAtualizacao(obj.getDataAtualizacao());
		dto.setDataRecebimento(obj.getDataRecebimento());
		dto.setTermoBaixa(obj.getTermoBaixa());
		dto.setUsuarioCadastro(obj.getUsuarioCadastro());
		dto.setEntidadeAdministrativa(obj.getEntidadeAdministrativa());
		return dto;
	}

	/**
	 * Updates the stored entity in place and returns it. Id, numeroTermo, the termo de baixa,
	 * usuarioCadastro, entidadeAdministrativa and dataRecebimento keep their stored values.
	 */
	public static RelacaoBensInserviveis getRelacaoBensInserviveisPersistido(RelacaoBensInserviveis obj,
			RelacaoBensInserviveisDto dto) {
		obj.setDataTermo(dto.getDataTermo());
		obj.setDataAtualizacao(dto.getDataAtualizacao());
		return obj;
	}

	/**
	 * One DTO per entity, in input order.
	 */
	public static List<RelacaoBensInserviveisDto> getRelacaoBensInserviveisDtoLista(List<RelacaoBensInserviveis> lista) {
		List<RelacaoBensInserviveisDto> listaDto = new ArrayList<RelacaoBensInserviveisDto>();
		for (RelacaoBensInserviveis relacao : lista) {
			listaDto.add(getRelacaoBensInserviveisDto(relacao));
		}
		return listaDto;
	}
}
