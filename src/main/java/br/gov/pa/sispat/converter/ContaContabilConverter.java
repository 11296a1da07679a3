/*
 * Copies an accounting account's code, description and fiscal year between ContaContabil and
 * ContaContabilDto. Only getContaContabil carries the nested class links, through
 * ContaContabilClasseConverter, and that class calls back into this one. Every other method copies
 * just the scalar fields.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.entity.ContaContabil;

import java.util.ArrayList;
import java.util.List;

public final class ContaContabilConverter {

	public static ContaContabil getContaContabilCustom(ContaContabilDto contaContabilDto) {
		ContaContabil contaContabil = new ContaContabil();
		contaContabil.setCodigo(contaContabilDto.getCodigo());
		contaContabil.setDescricao(contaContabilDto.getDescricao());
		contaContabil.setAnoExercicio(contaContabilDto.getAnoExercicio());
		return contaContabil;
	}

	/**
	 * Overwrites code and description on the caller's existing DTO and returns that same object.
	 * Its anoExercicio keeps whatever value it already had.
	 */
	public static ContaContabilDto getContaContabilDtoCustom2(ContaContabilDto contaContabilDto, ContaContabil contaContabil) {
		contaContabilDto.setCodigo(contaContabil.getCodigo());
		contaContabilDto.setDescricao(contaContabil.getDescricao());
		return contaContabilDto;
	}

	public static ContaContabilDto getContaContabilDtoCustom(ContaContabil contaContabil) {
		ContaContabilDto contaContabilDto = new ContaContabilDto();
		contaContabilDto.setCodigo(contaContabil.getCodigo());
		contaContabilDto.setDescricao(contaContabil.getDescricao());
		contaContabilDto.setAnoExercicio(contaContabil.getAnoExercicio());
		return contaContabilDto;
	}


	/**
	 * getContasContabeisClasseDto must return a non-null list, because the nested conversion
	 * iterates over it.
	 */
	public static ContaContabil getContaContabil(ContaContabilDto contaContabilDto) {
		return new ContaContabil(contaContabilDto.getCodigo(), contaContabilDto.getDescricao(), contaContabilDto.getAnoExercicio(),
				ContaContabilClasseConverter.getContaContabilClasseListaCustom(contaContabilDto.getContasContabeisClasseDto()));
	}

	/**
	 * Uses only the three scalar fields, so the account's class links are not carried into the
	 * DTO.
	 */
	public static ContaContabilDto getContaContabilDto(ContaContabil contaContabil) {
		return new ContaContabilDto(contaContabil.getCodigo(), contaContabil.getDescricao(), contaContabil.getAnoExercicio());
	}

	public static List<ContaContabilDto> getContaContabilDtoLista(List<ContaContabil> objs) {
		List<ContaContabilDto> lista = new ArrayList<ContaContabilDto>();
		for (ContaContabil contaContabil : objs) {
			lista.add(getContaContabilDto(contaContabil));
		}
		return lista;
	}
}
