/*
 * Maps write-off records between the BaixaPatrimonio entity and its DTO, updates a loaded entity
 * from a DTO, converts lists, and builds a DTO from a write-off term. The directions do not copy
 * the same fields. Only DTO-to-entity sets the term, and only entity-to-DTO sets the asset. The
 * term-based builder fills just the asset DTO, the term, the date, the motive and the document.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.BaixaPatrimonioDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.TermoBaixa;

import java.util.ArrayList;
import java.util.List;

public final class BaixaPatrimonioConverter {
	
	public static BaixaPatrimonio getBaixaPatrimonio(
			BaixaPatrimonioDto baixaPatrimonioDto) {
		BaixaPatrimonio baixaPatrimonio = new BaixaPatrimonio();
		// The new write-off takes the id of the asset it refers to, so the DTO's asset must be
		// set; the DTO's own id and the asset reference itself are not copied.
		baixaPatrimonio.setId(baixaPatrimonioDto.getPatrimonio().getId());
		baixaPatrimonio.setData(baixaPatrimonioDto.getData());
		baixaPatrimonio.setMotivoBaixa(baixaPatrimonioDto.getMotivoBaixa());
		baixaPatrimonio.setDocumento(baixaPatrimonioDto.getDocumento());
		baixaPatrimonio.setEntidadeAdministrativa(baixaPatrimonioDto.getEntidadeAdministrativa());
		baixaPatrimonio.setTermoBaixa(baixaPatrimonioDto.getTermoBaixa());
		return baixaPatrimonio;
	}

	public static BaixaPatrimonioDto getBaixaPatrimonioDto(
			BaixaPatrimonio baixaPatrimonio) {
		BaixaPatrimonioDto baixaPatrimonioDto = new BaixaPatrimonioDto();
		baixaPatrimonioDto.setId(baixaPatrimonio.getId());
		baixaPatrimonioDto.setPatrimonio(baixaPatrimonio.getPatrimonio());
		baixaPatrimonioDto.setData(baixaPatrimonio.getData());
		baixaPatrimonioDto.setMotivoBaixa(baixaPatrimonio.getMotivoBaixa());
		baixaPatrimonioDto.setDocumento(baixaPatrimonio.getDocumento());
		baixaPatrimonioDto.setEntidadeAdministrativa(baixaPatrimonio.getEntidadeAdministrativa());
		return baixaPatrimonioDto;
	}

	public static BaixaPatrimonio getBaixaPatrimonioPersistido(
			BaixaPatrimonio baixaPatrimonio,
			BaixaPatrimonioDto baixaPatrimonioDto) {
		// Unlike getBaixaPatrimonio, the id here comes from the DTO's own id, and the asset and
		// term already on the entity are left unchanged.
		baixaPatrimonio.setId(baixaPatrimonioDto.getId());
		baixaPatrimonio.setData(baixaPatrimonioDto.getData());
		baixaPatrimonio.setMotivoBaixa(baixaPatrimonioDto.getMotivoBaixa());
		baixaPatrimonio.setDocumento(baixaPatrimonioDto.getDocumento());
		baixaPatrimonio.setEntidadeAdministrativa(baixaPatrimonioDto.getEntidadeAdministrativa());
		return baixaPatrimonio;
	}

	public static List<BaixaPatrimonioDto> getBaixaPatrimonioDtoLista(
			List<BaixaPatrimonio> baixaPatrimonioLista) {

		List<BaixaPatrimonioDto> baixaPatrimonioDtoLista = new ArrayList<BaixaPatrimonioDto>();
		// Each item goes through getBaixaPatrimonioDto, so no listed DTO carries the term; a null
		// list throws a NullPointerException.
		for (BaixaPatrimonio baixaPatrimonio : baixaPatrimonioLista) {
			baixaPatrimonioDtoLista.add(getBaixaPatrimonioDto(baixaPatrimonio));
		}
		return baixaPatrimonioDtoLista;
	}

	public static BaixaPatrimonioDto getBaixaPatrimonioDtoForTermo(
			TermoBaixaDto termoBaixaDto, TermoBaixa termoBaixa, PatrimonioDto patrimonioDto) {
		// The date, motive and document come from the term DTO, and the term entity is attached as
		// given; id, asset entity and administrative entity stay unset.
		BaixaPatrimonioDto baixaPatrimonioDto = new BaixaPatrimonioDto();
		baixaPatrimonioDto.setPatrimonioDto(patrimonioDto);
		baixaPatrimonioDto.setTermoBaixa(termoBaixa);
		baixaPatrimonioDto.setData(termoBaixaDto.getDataTermo());
		baixaPatrimonioDto.setMotivoBaixa(termoBaixaDto.getMotivoBaixa());
		baixaPatrimonioDto.setDocumento(termoBaixaDto.getDocumentoBaixa());
		return baixaPatrimonioDto;
	}

}
