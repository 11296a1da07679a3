/*
 * Copies supplier search fields between the sispat FornecedorNPADto and the nucleopa
 * FornecedorDto, in both directions, with no logic beyond field copying.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.sispat.dto.FornecedorNPADto;

public final class NucleoPaConverter {

	/**
	 * dataValidade is not carried over in this direction. Only getFornecedorNPADto copies it.
	 */
	public static FornecedorDto getFornecedorDto(final FornecedorNPADto dto) {
		final FornecedorDto fornecedorDto = new FornecedorDto();
		fornecedorDto.setNomePessoa(dto.getNomePessoa());
		fornecedorDto.setTipoDocumentoPessoa(dto.getTipoDocumentoPessoa());
		fornecedorDto.setTipoConsultaNomePessoa(dto.getTipoConsultaNomePessoa());
		fornecedorDto.setNumeroCertificado(dto.getNumeroCertificado());
		fornecedorDto.setPessoa(dto.getPessoa());
		fornecedorDto.setDocumentoPessoa(dto.getDocumentoPessoa());

		return fornecedorDto;

	}

	/**
	 * Same fields as getFornecedorDto, plus dataValidade.
	 */
	public static FornecedorNPADto getFornecedorNPADto(final FornecedorDto dto) {
		final FornecedorNPADto fornecedorNPADto = new FornecedorNPADto();
		fornecedorNPADto.setDataValidade(dto.getDataValidade());
		fornecedorNPADto.setNomePessoa(dto.getNomePessoa());
		fornecedorNPADto.setTipoDocumentoPessoa(dto.getTipoDocumentoPessoa());
		fornecedorNPADto.setTipoConsultaNomePessoa(dto.getTipoConsultaNomePessoa());
		fornecedorNPADto.setNumeroCertificado(dto.getNumeroCertificado());
		fornecedorNPADto.setPessoa(dto.getPessoa());
		fornecedorNPADto.setDocumentoPessoa(dto.getDocumentoPessoa());

		return fornecedorNPADto;

	}

}
