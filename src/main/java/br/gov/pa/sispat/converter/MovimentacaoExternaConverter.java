/*
 * Copies external-movement data between the MovimentacaoExterna entity and MovimentacaoExternaDto,
 * in both directions. It can also turn a list of entities into a list of DTOs. When it builds a
 * DTO from an entity, it also reads the Pessoa behind each supplier and fills name plus CPF or
 * CNPJ fields, depending on whether that Pessoa is a PessoaFisica or a PessoaJuridica. The
 * Persistido method writes DTO values onto an entity the caller already holds instead of creating
 * a new one. All methods are static and keep no state between calls.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.nucleopa.entity.PessoaFisica;
import br.gov.pa.nucleopa.entity.PessoaJuridica;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.entity.MovimentacaoExterna;

import java.util.ArrayList;
import java.util.List;

public final class MovimentacaoExternaConverter {

	/**
	 * Builds a new entity from the DTO, including id, usuarioCadastro and dataCadastro, and maps
	 * the DTO's tipoMovimentacao into the entity's tipo. The name, CPF and CNPJ fields filled by
	 * getMovimentacaoExternaDto are not read back here.
	 */
	public static MovimentacaoExterna getMovimentacaoExterna(final MovimentacaoExternaDto dto) {
		final MovimentacaoExterna obj = new MovimentacaoExterna();

		obj.setRegistro(dto.getRegistro());
		obj.setDataMovimentacao(dto.getDataMovimentacao());
		obj.setDataRecebimento(dto.getDataRecebimento());
		obj.setDataAtualizacao(dto.getDataAtualizacao());
		obj.setDataRetorno(dto.getDataRetorno());
		obj.setFornecedorDestino(dto.getFornecedorDestino());
		obj.setFornecedorOrigem(dto.getFornecedorOrigem());
		obj.setId(dto.getId());
		obj.setEntidadeAdministrativaOrigem(dto.getEntidadeAdministrativaOrigem());
		obj.setEntidadeAdministrativaDestino(dto.getEntidadeAdministrativaDestino());
		obj.setTipo(dto.getTipoMovimentacao());
		obj.setUsuarioCadastro(dto.getUsuarioCadastro());
		obj.setDataCadastro(dto.getDataCadastro());
		obj.setTermoMovimentacao(dto.getTermoMovimentacao());
		obj.setTermoManutencaoReparo(dto.getTermoManutencaoReparo());
		obj.setTermoDoacao(dto.getTermoDoacao());
		obj.setSequencia(dto.getSequencia());
		obj.setTipoTermo(dto.getTipoTermo());
		obj.setUsuarioRecebimento(dto.getUsuarioRecebimento());
		obj.setNumeroTermo(dto.getNumeroTermo());

		return obj;

	}

	/**
	 * Copies the entity into a new DTO but does not copy usuarioCadastro or dataCadastro. The
	 * supplier-derived fields are filled in between the plain field copies.
	 */
	public static MovimentacaoExternaDto getMovimentacaoExternaDto(final MovimentacaoExterna obj) {

		final MovimentacaoExternaDto dto = new MovimentacaoExternaDto();

		dto.setRegistro(obj.getRegistro());
		dto.setDataMovimentacao(obj.getDataMovimentacao());
		dto.setDataRecebimento(obj.getDataRecebimento());
		dto.setDataAtualizacao(obj.getDataAtualizacao());
		dto.setDataRetorno(obj.getDataRetorno());
		dto.setFornecedorDestino(obj.getFornecedorDestino());
		dto.setFornecedorOrigem(obj.getFornecedorOrigem());
		dto.setTipoTermo(obj.getTipoTermo());
		dto.setUsuarioRecebimento(obj.getUsuarioRecebimento());
		dto.setNumeroTermo(obj.getNumeroTermo());

		// This step reads the destination supplier back from the DTO, so the supplier copy above
		// must run first. A PessoaFisica fills nomeDestino and cpfDestino. A PessoaJuridica puts
		// its nomeFantasia into nomeDestino and fills cnpjDestino. A null Pessoa, or any other
		// subtype, fails both instanceof tests and leaves these fields unset.
		if (dto.getFornecedorDestino() != null) {

			if (dto.getFornecedorDestino().getPessoa() instanceof PessoaFisica) {

				dto.setNomeDestino(((PessoaFisica) dto.getFornecedorDestino().getPessoa()).getNome());
				dto.setCpfDestino(((PessoaFisica) dto.getFornecedorDestino().getPessoa()).getCpf());

			} else if (dto.getFornecedorDestino().getPessoa() instanceof PessoaJuridica) {

				dto.setNomeDestino(((PessoaJuridica) dto.getFornecedorDestino().getPessoa()).getNomeFantasia());
				dto.setCnpjDestino(((PessoaJuridica) dto.getFornecedorDestino().getPessoa()).getCnpj());
			}
		}

		// Same rule for the origin supplier: nome and CPF for a PessoaFisica, nomeFantasia and
		// CNPJ for a PessoaJuridica, nothing otherwise.
		if (dto.getFornecedorOrigem() != null) {
			if (dto.getFornecedorOrigem().getPessoa() instanceof PessoaFisica) {

				dto.setNomeOrigem(((PessoaFisica) dto.getFornecedorOrigem().getPessoa()).getNome());
				dto.setCpfOrigem(((PessoaFisica) dto.getFornecedorOrigem().getPessoa()).getCpf());

			} else if (dto.getFornecedorOrigem().getPessoa() instanceof PessoaJuridica) {

				dto.setNomeOrigem(((PessoaJuridica) dto.getFornecedorOrigem().getPessoa()).getNomeFantasia());
				dto.setCnpjOrigem(((PessoaJuridica) dto.getFornecedorOrigem().getPessoa()).getCnpj());
			}
		}

		dto.setId(obj.getId());
		dto.setEntidadeAdministrativaOrigem(obj.getEntidadeAdministrativaOrigem());
		dto.setEntidadeAdministrativaDestino(obj.getEntidadeAdministrativaDestino());
		dto.setTipoMovimentacao(obj.getTipo());
		dto.setTermoMovimentacao(obj.getTermoMovimentacao());
		dto.setTermoManutencaoReparo(obj.getTermoManutencaoReparo());
		dto.setTermoDoacao(obj.getTermoDoacao());
		dto.setSequencia(obj.getSequencia());
		return dto;
	}

	/**
	 * Overwrites fields of the given entity and returns that same instance. Unlike
	 * getMovimentacaoExterna, it does not touch id, usuarioCadastro, dataCadastro or
	 * usuarioRecebimento, so those keep their current values.
	 */
	public static MovimentacaoExterna getMovimentacaoExternaPersistido(final MovimentacaoExterna obj, final MovimentacaoExternaDto dto) {
		obj.setRegistro(dto.getRegistro());
		obj.setDataMovimentacao(dto.getDataMovimentacao());
		obj.setDataRecebimento(dto.getDataRecebimento());
		obj.setDataAtualizacao(dto.getDataAtualizacao());
		obj.setDataRetorno(dto.getDataRetorno());
		obj.setFornecedorDestino(dto.getFornecedorDestino());
		obj.setFornecedorOrigem(dto.getFornecedorOrigem());
		obj.setEntidadeAdministrativaOrigem(dto.getEntidadeAdministrativaOrigem());
		obj.setEntidadeAdministrativaDestino(dto.getEntidadeAdministrativaDestino());
		obj.setTipo(dto.getTipoMovimentacao());
		obj.setTermoMovimentacao(dto.getTermoMovimentacao());
		obj.setTermoManutencaoReparo(dto.getTermoManutencaoReparo());
		obj.setTermoDoacao(dto.getTermoDoacao());
		obj.setSequencia(dto.getSequencia());
		obj.setTipoTermo(dto.getTipoTermo());
		obj.setNumeroTermo(dto.getNumeroTermo());
		return obj;

	}

	/**
	 * Converts each entity in order through getMovimentacaoExternaDto, which also fills the
	 * supplier name and document fields. An empty input gives an empty list, and a null input
	 * throws NullPointerException.
	 */
	public static List<MovimentacaoExternaDto> getMovimentacaoExternaDtoLista(final List<MovimentacaoExterna> lista) {
		final List<MovimentacaoExternaDto> listaDto = new ArrayList<MovimentacaoExternaDto>();

		for (final MovimentacaoExterna movimentacaoexterna : lista) {
			listaDto.add(getMovimentacaoExternaDto(movimentacaoexterna));
		}
		return listaDto;
	}
}
