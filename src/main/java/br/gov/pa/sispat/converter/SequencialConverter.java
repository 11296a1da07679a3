/*
 * Converts Sequencial records between the entity and SequencialDto for creation, display, editing
 * and searches. getSequencial builds a new entity from a DTO, getSequencialDto maps an entity back
 * with its id, getSequencialPersistido copies an edited entity onto the stored one, and
 * getSequencialDtoListaByRegistros narrows a mixed Registro list to Sequencial DTOs. Every copy is
 * by reference, so related entities, collections and dates are shared between entity and DTO
 * rather than duplicated. The class keeps no fields, and each method is static.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.SequencialDto;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;

import java.util.ArrayList;
import java.util.List;

/**
 * Static mappings between Sequencial and its dto.
 */
public final class SequencialConverter {

	/**
	 * Builds a new entity for creation: the DTO's id is never read, so the result carries no id
	 * even when the DTO has one, while collections such as ocorrencias and movimentacoes are the
	 * DTO's own instances.
	 */
	public static Sequencial getSequencial(SequencialDto sequencialDto) {
		Sequencial sequencial = new Sequencial();
		sequencial.setBem(sequencialDto.getBem());
		sequencial.setUnidadeLocalizacao(sequencialDto.getUnidadeLocalizacao());
		sequencial.setUltimaLocalizacao(sequencialDto.getUltimaLocalizacao());
		sequencial.setOcorrencias(sequencialDto.getOcorrencias());
		sequencial.setUltimaOcorrencia(sequencialDto.getUltimaOcorrencia());
		sequencial.setMovimentacoes(sequencialDto.getMovimentacoes());
		sequencial.setUltimaMovimentacao(sequencialDto.getUltimaMovimentacao());
		sequencial.setEntidadeAdministrativa(sequencialDto.getEntidadeAdministrativa());
		sequencial.setEntidadeAdministrativaAnterior(sequencialDto.getEntidadeAdministrativaAnterior());
		sequencial.setTipoOrigemOrgao(sequencialDto.getTipoOrigemOrgao());
		sequencial.setAtivo(sequencialDto.getAtivo());
		// Sequencia is taken from the DTO only here, at creation; getSequencialPersistido never
		// touches it, so an edit cannot change it.
		sequencial.setSequencia(sequencialDto.getSequencia());
		sequencial.setSequencial(sequencialDto.getSequencial());
		sequencial.setStatusRegistro(sequencialDto.getStatusRegistro());
		sequencial.setUsuarioCadastro(sequencialDto.getUsuarioCadastro());
		sequencial.setDataCadastro(sequencialDto.getDataCadastro());
		sequencial.setTipoHerancaRegistro(sequencialDto.getTipoHerancaRegistro());
		sequencial.setDataDocumentoOrigem(sequencialDto.getDataDocumentoOrigem());
		return sequencial;
	}

	/**
	 * Full mapping, id included. The collections go across as the entity holds them, so a lazy one
	 * is loaded only when read.
	 */
	public static SequencialDto getSequencialDto(Sequencial sequencial) {
		SequencialDto sequencialDto = new SequencialDto();
		sequencialDto.setId(sequencial.getId());
		sequencialDto.setBem(sequencial.getBem());
		sequencialDto.setUnidadeLocalizacao(sequencial.getUnidadeLocalizacao());
		sequencialDto.setUltimaLocalizacao(sequencial.getUltimaLocalizacao());
		sequencialDto.setOcorrencias(sequencial.getOcorrencias());
		sequencialDto.setUltimaOcorrencia(sequencial.getUltimaOcorrencia());
		sequencialDto.setMovimentacoes(sequencial.getMovimentacoes());
		sequencialDto.setUltimaMovimentacao(sequencial.getUltimaMovimentacao());
		sequencialDto.setEntidadeAdministrativa(sequencial.getEntidadeAdministrativa());
		sequencialDto.setEntidadeAdministrativaAnterior(sequencial.getEntidadeAdministrativaAnterior());
		sequencialDto.setTipoOrigemOrgao(sequencial.getTipoOrigemOrgao());
		sequencialDto.setAtivo(sequencial.getAtivo());
		sequencialDto.setSequencia(sequencial.getSequencia());
		sequencialDto.setSequencial(sequencial.getSequencial());
		sequencialDto.setStatusRegistro(sequencial.getStatusRegistro());
		sequencialDto.setUsuarioCadastro(sequencial.getUsuarioCadastro());
		sequencialDto.setDataCadastro(sequencial.getDataCadastro());
		sequencialDto.setTipoHerancaRegistro(sequencial.getTipoHerancaRegistro());
		sequencialDto.setDataDocumentoOrigem(sequencial.getDataDocumentoOrigem());
		return sequencialDto;
	}

	/**
	 * Copies the editable fields of sequencialAlterado onto the stored entity and returns that same
	 * instance. Id, sequencia, ocorrencias, movimentacoes and the registration data keep their
	 * stored values.
	 */
	public static Sequencial getSequencialPersistido(Sequencial sequencial, Sequencial sequencialAlterado) {
		// Each field is copied unconditionally, so a null in sequencialAlterado clears the stored
		// value rather than keeping it; for example a null unidadeLocalizacao leaves the stored
		// record with no location unit.
		sequencial.setSequencial(sequencialAlterado.getSequencial());
		sequencial.setUnidadeLocalizacao(sequencialAlterado.getUnidadeLocalizacao());
		sequencial.setUltimaLocalizacao(sequencialAlterado.getUltimaLocalizacao());
		sequencial.setBem(sequencialAlterado.getBem());
		sequencial.setAtivo(sequencialAlterado.getAtivo());
		sequencial.setEntidadeAdministrativa(sequencialAlterado.getEntidadeAdministrativa());
		sequencial.setEntidadeAdministrativaAnterior(sequencialAlterado.getEntidadeAdministrativaAnterior());
		sequencial.setTipoOrigemOrgao(sequencialAlterado.getTipoOrigemOrgao());
		sequencial.setUltimaMovimentacao(sequencialAlterado.getUltimaMovimentacao());
		sequencial.setUltimaOcorrencia(sequencialAlterado.getUltimaOcorrencia());
		sequencial.setStatusRegistro(sequencialAlterado.getStatusRegistro());
		sequencial.setDataDocumentoOrigem(sequencialAlterado.getDataDocumentoOrigem());
		return sequencial;
	}

	/**
	 * Maps the Sequencial records of a Registro search in input order. Records of any other kind
	 * (a Patrimonio) are left out.
	 */
	public static List<SequencialDto> getSequencialDtoListaByRegistros(List<Registro> registros) {
		// An empty input yields an empty list; a null input list fails with a NullPointerException
		// when the loop starts.
		List<SequencialDto> lista = new ArrayList<SequencialDto>();
		for (Registro registro : registros) {
			// The instanceof test is false for a null element, so null entries in the list are
			// skipped along with Patrimonio records instead of failing in getSequencialDto.
			if (registro instanceof Sequencial) {
				lista.add(getSequencialDto((Sequencial) registro));
			}
		}
		return lista;
	}
}
