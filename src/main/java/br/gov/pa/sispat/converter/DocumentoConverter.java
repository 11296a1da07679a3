/*
 * Converts a document's id, number, date and external-donation document type between Documento and
 * DocumentoDto through their four-argument constructors. Both methods read from their argument, so
 * a null argument throws NullPointerException.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.DocumentoDto;
import br.gov.pa.sispat.entity.Documento;

public final class DocumentoConverter {

	public static Documento getDocumento(DocumentoDto documentoDto) {
		Documento documento = new Documento(documentoDto.getId(), documentoDto.getNumero(), documentoDto.getData(), documentoDto.getTipoDocumentoDoacaoExterna());
		return documento;
	}

	public static DocumentoDto getDocumentoDto(Documento documento) {
		DocumentoDto documentoDto = new DocumentoDto(documento.getId(), documento.getNumero(), documento.getData(), documento.getTipoDocumentoDoacaoExterna());
		return documentoDto;
	}

}
