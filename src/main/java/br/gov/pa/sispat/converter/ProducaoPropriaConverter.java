/*
 * Maps ProducaoPropria entities to and from their DTO field for field, and turns entity lists into
 * DTO lists. The Persistido method updates a loaded entity in place from the DTO, but it writes
 * only the receipt number and the two dates.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.ProducaoPropriaDto;
import br.gov.pa.sispat.entity.ProducaoPropria;

import java.util.ArrayList;
import java.util.List;

public final class ProducaoPropriaConverter {

	/**
	 * The id is copied as well, so a DTO that carries an id yields an entity with that same id.
	 */
	public static ProducaoPropria getProducaoPropria(ProducaoPropriaDto producaoPropriaDto) {
		ProducaoPropria producaoPropria = new ProducaoPropria();
		producaoPropria.setId(producaoPropriaDto.getId());
		producaoPropria.setNumeroRecibo(producaoPropriaDto.getNumeroRecibo());
		producaoPropria.setDataRecibo(producaoPropriaDto.getDataRecibo());
		producaoPropria.setDataAquisicao(producaoPropriaDto.getDataAquisicao());
		producaoPropria.setBem(producaoPropriaDto.getBem());
		producaoPropria.setFornecedor(producaoPropriaDto.getFornecedor());
		return producaoPropria;
	}

	public static ProducaoPropriaDto getProducaoPropriaDto(ProducaoPropria producaoPropria) {
		ProducaoPropriaDto dto = new ProducaoPropriaDto();
		dto.setId(producaoPropria.getId());
		dto.setBem(producaoPropria.getBem());
		dto.setDataRecibo(producaoPropria.getDataRecibo());
		dto.setDataAquisicao(producaoPropria.getDataAquisicao());
		dto.setFornecedor(producaoPropria.getFornecedor());
		dto.setNumeroRecibo(producaoPropria.getNumeroRecibo());
		return dto;
	}
	
	/**
	 * Only numeroRecibo, dataRecibo and dataAquisicao change. Id, bem and fornecedor keep the
	 * loaded entity's values, and the same instance is returned.
	 */
	public static ProducaoPropria getProducaoPropriaPersistido(ProducaoPropria producaoPropria,ProducaoPropriaDto producaoPropriaDto) {
		producaoPropria.setNumeroRecibo(producaoPropriaDto.getNumeroRecibo());
		producaoPropria.setDataRecibo(producaoPropriaDto.getDataRecibo());
		producaoPropria.setDataAquisicao(producaoPropriaDto.getDataAquisicao());
		return producaoPropria;
	}

	/**
	 * Converts each element with getProducaoPropriaDto, keeping input order; an empty input gives
	 * an empty list.
	 */
	public static List<ProducaoPropriaDto> getProducaoPropriaDtoLista(List<ProducaoPropria> producaoPropriaLista) {
		List<ProducaoPropriaDto> producaoPropriaDtoLista = new ArrayList<ProducaoPropriaDto>();
		for (ProducaoPropria producaoPropria : producaoPropriaLista) {
			producaoPropriaDtoLista.add(getProducaoPropriaDto(producaoPropria));
		}
		return producaoPropriaDtoLista;
	}	
}
