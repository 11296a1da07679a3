/*
 * Small working replacement for NucleoPA's class br.gov.pa.nucleopa.converter.FornecedorConverter
 * (NucleoPA, the state registry, can't be had): turns a supplier entity into its DTO.
 */
package br.gov.pa.nucleopa.converter;

import br.gov.pa.nucleopa.dto.FornecedorDto;
import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.pa.nucleopa.entity.PessoaFisica;
import br.gov.pa.nucleopa.entity.PessoaJuridica;
import br.gov.pa.nucleopa.entity.TipoDocumento;

/**
 * Conversão de fornecedores.
 */
public final class FornecedorConverter {

	private FornecedorConverter() {
	}

	/**
	 * Fills the name and document from the supplier's person: nome and CPF for an individual,
	 * nome fantasia and CNPJ for a company. A null supplier gives null.
	 */
	public static FornecedorDto getFornecedorDto(final Fornecedor fornecedor) {
		if (fornecedor == null) {
			return null;
		}
		final FornecedorDto dto = new FornecedorDto();
		dto.setId(fornecedor.getId());
		dto.setPessoa(fornecedor.getPessoa());
		dto.setNumeroCertificado(fornecedor.getNumeroCertificado());
		dto.setDataValidade(fornecedor.getDataValidade());
		if (fornecedor.getPessoa() instanceof PessoaFisica) {
			final PessoaFisica pessoaFisica = (PessoaFisica) fornecedor.getPessoa();
			dto.setNomePessoa(pessoaFisica.getNome());
			dto.setDocumentoPessoa(pessoaFisica.getCpf());
			dto.setTipoDocumentoPessoa(TipoDocumento.CPF);
		} else if (fornecedor.getPessoa() instanceof PessoaJuridica) {
			final PessoaJuridica pessoaJuridica = (PessoaJuridica) fornecedor.getPessoa();
			dto.setNomePessoa(pessoaJuridica.getNomeFantasia());
			dto.setDocumentoPessoa(pessoaJuridica.getCnpj());
			dto.setTipoDocumentoPessoa(TipoDocumento.CNPJ);
		}
		return dto;
	}

}
