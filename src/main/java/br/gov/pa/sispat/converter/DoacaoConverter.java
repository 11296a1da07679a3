/*
 * Maps donation records between Doacao entities and DoacaoDto. The DTO direction fills both the
 * raw related objects and their DTO forms, using DocumentoConverter and UnidadeExternaConverter.
 * getDoacaoPersistido updates an already loaded entity instead of creating a new one.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.DoacaoDto;
import br.gov.pa.sispat.entity.Doacao;

import java.util.ArrayList;
import java.util.List;

public final class DoacaoConverter {



	/**
	 * The constructor receives id, reception date, document and external unit. The donated asset
	 * (bem) is not set.
	 */
	public static Doacao getDoacao(DoacaoDto doacaoDto) {
		return new Doacao(doacaoDto.getId(), doacaoDto.getDataRecebimento(),doacaoDto.getDocumento(),doacaoDto.getUnidadeExterna() );
	}
	
	public static DoacaoDto getDoacaoDto(Doacao doacao) {
		DoacaoDto doacaoDto = new DoacaoDto();
		doacaoDto.setId(doacao.getId());
		doacaoDto.setDataRecebimento(doacao.getDataRecebimento());
		doacaoDto.setBem(doacao.getBem());
		doacaoDto.setDocumento(doacao.getDocumento());
		// DocumentoConverter reads the document's fields directly, so a donation with no document
		// throws NullPointerException here.
		doacaoDto.setDocumentoDto(DocumentoConverter.getDocumentoDto(doacao.getDocumento()));
		doacaoDto.setUnidadeExterna(doacao.getUnidadeExterna());
		doacaoDto.setUnidadeExternaDto(UnidadeExternaConverter.getUnidadeExternaDto(doacao.getUnidadeExterna()));
		return doacaoDto;
	}

	/**
	 * Keeps the entity's id and overwrites the other four fields, bem included, with the DTO's
	 * values.
	 */
	public static Doacao getDoacaoPersistido(Doacao doacao, DoacaoDto doacaoDto) {
		doacao.setDataRecebimento(doacaoDto.getDataRecebimento());
		doacao.setBem(doacaoDto.getBem());
		doacao.setDocumento(doacaoDto.getDocumento());
		doacao.setUnidadeExterna(doacaoDto.getUnidadeExterna());
		return doacao;
	}

    public static List<DoacaoDto> getDoacaoDtoLista(List<Doacao> doacaoLista) {
        List<DoacaoDto> doacaoDtoLista = new ArrayList<DoacaoDto>();
        for (Doacao doacao : doacaoLista) {
            doacaoDtoLista.add(getDoacaoDto(doacao));
        }
        return doacaoDtoLista;
    }


}
