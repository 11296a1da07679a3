/*
 * Converts between Ocorrencia and OcorrenciaDto. Each DTO builder derives statusAtendimento, which
 * is true exactly when dataAtendimento is set. The view builder also loads the record's material
 * through Hibernate and picks the record number according to whether the record is a Patrimonio or
 * a Sequencial; the list method uses the view builder for every element. The Persistido method
 * writes DTO values, including id, onto an existing entity.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.OcorrenciaDto;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Sequencial;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;

public final class OcorrenciaConverter {

	/**
	 * The new entity does not take the DTO's id, unlike getOcorrenciaPersistido, but it does take
	 * registro.
	 */
	public static Ocorrencia getOcorrencia(final OcorrenciaDto ocorrenciaDto) {

		final Ocorrencia ocorrencia = new Ocorrencia();
		ocorrencia.setTipo(ocorrenciaDto.getTipoOcorrencia());
		ocorrencia.setData(ocorrenciaDto.getDataOcorrencia());
		ocorrencia.setDataCadastro(ocorrenciaDto.getDataCadastro());
		ocorrencia.setRegistro(ocorrenciaDto.getRegistro());
		ocorrencia.setDataAtendimento(ocorrenciaDto.getDataAtendimento());
		ocorrencia.setUsuarioCadastro(ocorrenciaDto.getUsuarioCadastro());
		ocorrencia.setUnidadeLocalizacao(ocorrenciaDto.getUnidadeLocalizacao());
		ocorrencia.setIsOperacional(ocorrenciaDto.getIsOperacional());

		return ocorrencia;

	}

	/**
	 * Does not copy registro or numeroRegistro, so it needs no lazy loading.
	 */
	public static OcorrenciaDto getOcorrenciaDto(final Ocorrencia ocorrencia) {
		final OcorrenciaDto ocorrenciaDto = new OcorrenciaDto();

		ocorrenciaDto.setId(ocorrencia.getId());
		ocorrenciaDto.setTipoOcorrencia(ocorrencia.getTipo());
		ocorrenciaDto.setDataOcorrencia(ocorrencia.getData());
		ocorrenciaDto.setDataCadastro(ocorrencia.getDataCadastro());
		ocorrenciaDto.setDataAtendimento(ocorrencia.getDataAtendimento());
		ocorrenciaDto.setUsuarioCadastro(ocorrencia.getUsuarioCadastro());
		ocorrenciaDto.setUnidadeLocalizacao(ocorrencia.getUnidadeLocalizacao());
		ocorrenciaDto.setIsOperacional(ocorrencia.getIsOperacional());

		// For example, a null dataAtendimento gives statusAtendimento false, and any date gives
		// true.
		if (ocorrencia.getDataAtendimento() == null) {
			ocorrenciaDto.setStatusAtendimento(false);
		} else {
			ocorrenciaDto.setStatusAtendimento(true);
		}

		return ocorrenciaDto;

	}

	/**
	 * Must run while the Hibernate session that loaded the entity is still open, because
	 * Hibernate.initialize on an uninitialized proxy needs that session.
	 */
	public static OcorrenciaDto getOcorrenciaDtoToView(final Ocorrencia ocorrencia) {
		final OcorrenciaDto ocorrenciaDto = new OcorrenciaDto();

		ocorrenciaDto.setId(ocorrencia.getId());
		ocorrenciaDto.setTipoOcorrencia(ocorrencia.getTipo());
		ocorrenciaDto.setDataOcorrencia(ocorrencia.getData());
		ocorrenciaDto.setDataCadastro(ocorrencia.getDataCadastro());
		ocorrenciaDto.setIsOperacional(ocorrencia.getIsOperacional());

		// Forces the material to load so it can be read from the DTO's registro later. registro
		// and its bem must be non-null here.
		Hibernate.initialize(ocorrencia.getRegistro().getBem().getMaterial());
		ocorrenciaDto.setRegistro(ocorrencia.getRegistro());
		// o numero do registro depende do tipo: Patrimonio ou Sequencial
		if (ocorrencia.getRegistro() instanceof Patrimonio) {
			ocorrenciaDto.setNumeroRegistro(((Patrimonio) ocorrencia.getRegistro()).getNumeroRegistro());
		} else {
			// Any registro that is not a Patrimonio is cast to Sequencial, so registro must be one
			// of these two types.
			ocorrenciaDto.setNumeroRegistro(((Sequencial) ocorrencia.getRegistro()).getSequencial());
		}

		ocorrenciaDto.setDataAtendimento(ocorrencia.getDataAtendimento());
		ocorrenciaDto.setUsuarioCadastro(ocorrencia.getUsuarioCadastro());
		ocorrenciaDto.setUnidadeLocalizacao(ocorrencia.getUnidadeLocalizacao());

		if (ocorrencia.getDataAtendimento() == null) {
			ocorrenciaDto.setStatusAtendimento(false);
		} else {
			ocorrenciaDto.setStatusAtendimento(true);
		}

		return ocorrenciaDto;

	}

	/**
	 * Overwrites every field listed, including id, with the DTO's values. registro is left
	 * unchanged.
	 */
	public static Ocorrencia getOcorrenciaPersistido(final Ocorrencia ocorrencia, final OcorrenciaDto ocorrenciaDto) {
		ocorrencia.setId(ocorrenciaDto.getId());
		ocorrencia.setTipo(ocorrenciaDto.getTipoOcorrencia());
		ocorrencia.setData(ocorrenciaDto.getDataOcorrencia());
		ocorrencia.setDataCadastro(ocorrenciaDto.getDataCadastro());
		ocorrencia.setDataAtendimento(ocorrenciaDto.getDataAtendimento());
		ocorrencia.setUsuarioCadastro(ocorrenciaDto.getUsuarioCadastro());
		ocorrencia.setUnidadeLocalizacao(ocorrenciaDto.getUnidadeLocalizacao());
		ocorrencia.setIsOperacional(ocorrenciaDto.getIsOperacional());

		return ocorrencia;

	}

	/**
	 * Uses getOcorrenciaDtoToView for each element, so every item loads its material and the same
	 * open-session requirement applies to the whole list.
	 */
	public static List<OcorrenciaDto> getOcorrenciaDtoListaEager(final List<Ocorrencia> ocorrenciaLista) {

		final List<OcorrenciaDto> ocorrenciaDtoLista = new ArrayList<OcorrenciaDto>();
		for (final Ocorrencia ocorrencia : ocorrenciaLista) {
			ocorrenciaDtoLista.add(getOcorrenciaDtoToView(ocorrencia));
		}
		return ocorrenciaDtoLista;

	}
}
