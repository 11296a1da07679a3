/*
 * Converts Recebimento entities into RecebimentoDto objects, one at a time or as a list. Only the
 * entity-to-DTO direction is provided, and the list method delegates each element to the
 * single-item conversion.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.RecebimentoDto;
import br.gov.pa.sispat.entity.Recebimento;

import java.util.ArrayList;
import java.util.List;

public final class RecebimentoConverter {
	
	/**
	 * Copies the receipt, nota fiscal, empenho, licitacao and fornecedor data into a new DTO. The
	 * entity's getCgc value becomes the DTO's documentoFornecedor.
	 */
	public static RecebimentoDto getRecebimentoDto(Recebimento obj) {
		RecebimentoDto dto = new RecebimentoDto();
		dto.setIdRecebimento(obj.getIdRecebimento());
		dto.setNumeroRecebimento(obj.getNumeroRecebimento());
		dto.setMaterial(obj.getMaterial());
		dto.setCodigoMaterial(obj.getCodigoMaterial());
		dto.setValorOrigemBem(obj.getValorOrigemBem());
		dto.setNumeroNotaFiscal(obj.getNumeroNotaFiscal());
		dto.setDataNotaFiscal(obj.getDataNotaFiscal());
		dto.setIdFornecedor(obj.getIdFornecedor());
		dto.setNomeFornecedor(obj.getNomeFornecedor());
		dto.setNumeroLicitacao(obj.getNumeroLicitacao());
		dto.setModalidade(obj.getModalidade());
		dto.setNumeroEmpenho(obj.getNumeroEmpenho());
		dto.setDataEmpenho(obj.getDataEmpenho());
		dto.setCodigoOrgao(obj.getCodigoOrgao());
		dto.setBem(obj.getBem());
		dto.setNomeFornecedor(obj.getNomeFornecedor());
		dto.setDocumentoFornecedor(obj.getCgc());
		dto.setMaterial(obj.getMaterial());
		return dto;
	}
	
	/**
	 * Maps each Recebimento through getRecebimentoDto in input order; an empty list gives an empty
	 * result.
	 */
	public static List<RecebimentoDto> getRecebimentoDtoLista(List<Recebimento> recebimentoLista) {
		List<RecebimentoDto> recebimentoDtoLista = new ArrayList<RecebimentoDto>();
		for (Recebimento recebimento : recebimentoLista) {
			recebimentoDtoLista.add(getRecebimentoDto(recebimento));
		}
		return recebimentoDtoLista;
	}	
}
