/*
 * Converts links between a class and an accounting account for one fiscal year, between entity and
 * DTO form. The entity-to-DTO direction hands each side to ClasseConverter and to
 * ContaContabilConverter's Custom methods. The DTO-to-entity direction goes through
 * ContaContabilConverter.getContaContabil, which calls back into getContaContabilClasseListaCustom
 * for the account's own nested links. Conversion therefore recurses down the DTO graph until it
 * reaches an empty nested list.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.ContaContabilClasseDto;
import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.entity.ContaContabilClasse;

import java.util.ArrayList;
import java.util.List;

public final class ContaContabilClasseConverter {


	/**
	 * The input list must be non-null. Each link maps to exactly one DTO, in the same order.
	 */
	public static List<ContaContabilClasseDto> getContaContabilClasseDtoListaCustom(List<ContaContabilClasse> contaContabilClasseList) {
		List<ContaContabilClasseDto> lista = new ArrayList<ContaContabilClasseDto>();
		for (ContaContabilClasse contaContabilClasse : contaContabilClasseList) {
			lista.add(getContaContabilClasseDtoCustom(contaContabilClasse));
		}
		return lista;
	}

	public static ContaContabilClasseDto getContaContabilClasseDtoCustom(ContaContabilClasse contaContabilClasse) {
		return new ContaContabilClasseDto(contaContabilClasse.getId(),
				ClasseConverter.getClasseDtoCustom(contaContabilClasse.getClasse()),
				ContaContabilConverter.getContaContabilDtoCustom(contaContabilClasse.getContaContabil()), contaContabilClasse.getExercicio());
	}

	/**
	 * The isEmpty check only skips the loop, so an empty input still returns a new empty list. A
	 * null input throws NullPointerException.
	 */
	public static List<ContaContabilClasse> getContaContabilClasseListaCustom(List<ContaContabilClasseDto> contaContabilClasseDtoList) {
		List<ContaContabilClasse> lista = new ArrayList<ContaContabilClasse>();

		if (!contaContabilClasseDtoList.isEmpty()) {
			for (ContaContabilClasseDto contaContabilClasseDto : contaContabilClasseDtoList) {
				lista.add(getContaContabilClasse(contaContabilClasseDto));
			}
		}
		return lista;
	}

	/**
	 * No id is passed here, unlike the DTO direction, so the entity gets no identifier from the
	 * DTO.
	 */
	public static ContaContabilClasse getContaContabilClasse(ContaContabilClasseDto contaContabilClasseDto) {
		return new ContaContabilClasse(ClasseConverter.getClasse(contaContabilClasseDto.getClasseDto()),
				ContaContabilConverter.getContaContabil(contaContabilClasseDto.getContaContabilDto()), contaContabilClasseDto.getExercicio());
	}

	/**
	 * Builds a link from separate class and account DTOs. The fiscal year comes from the account
	 * DTO's anoExercicio.
	 */
	public static ContaContabilClasse getContaContabilClasse(ClasseDto classeDto, ContaContabilDto contaContabilDto) {
		ContaContabilClasse contaContabilClasse = new ContaContabilClasse();
		contaContabilClasse.setContaContabil(ContaContabilConverter.getContaContabilCustom(contaContabilDto));
		contaContabilClasse.setExercicio(contaContabilDto.getAnoExercicio());
		contaContabilClasse.setClasse(ClasseConverter.getClasseCustom(classeDto));

		return contaContabilClasse;
	}
}
