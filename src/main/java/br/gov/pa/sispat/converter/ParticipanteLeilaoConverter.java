/*
 * Converts auction participants between their DTOs and entities in both directions. Arrematante
 * DTOs become either a physical-person or a legal-person entity, while leiloeiro DTOs always
 * become a physical-person entity. The reverse conversions check or cast the entity subtype to
 * decide whether CPF/RG or CNPJ is filled, and for arrematantes they also set the TipoPessoa. The
 * Persistido methods overwrite an already loaded entity in place, id included, and return that
 * same instance. The list methods apply the single-item reverse conversions to each element in
 * input order.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.ArrematanteDto;
import br.gov.pa.sispat.dto.LeiloeiroDto;
import br.gov.pa.sispat.entity.ParticipanteLeilao;
import br.gov.pa.sispat.entity.ParticipanteLeilaoFisico;
import br.gov.pa.sispat.entity.ParticipanteLeilaoJuridico;
import br.gov.pa.sispat.util.ui.combos.TipoPessoa;

import java.util.ArrayList;
import java.util.List;

public final class ParticipanteLeilaoConverter {

	/**
	 * Builds a new physical-person entity from an arrematante DTO. The DTO's CNPJ is never read,
	 * and no id is copied, so the entity's id keeps its default. The caller picks this method or
	 * getParticipanteLeilaoJuridico.
	 */
	public static ParticipanteLeilaoFisico getParticipanteLeilaoFisico(ArrematanteDto dto) {
		ParticipanteLeilaoFisico obj = new ParticipanteLeilaoFisico();
		obj.setNome(dto.getNome());
		obj.setEndereco(dto.getEndereco());
		obj.setMunicipio(dto.getMunicipio());
		obj.setEstado(dto.getEstado());
		obj.setCep(dto.getCep());
		obj.setBairro(dto.getBairro());
		obj.setInscricaoEstadual(dto.getInscricaoEstadual());
		obj.setPapelLeilao(dto.getPapelLeilao());
		obj.setCpf(dto.getCpf());
		obj.setRg(dto.getRg());
		// pessoa fisica nao tem inscricao estadual
		obj.setInscricaoEstadual(null);

		return obj;
	}

	/**
	 * Legal-person counterpart: copies the shared fields plus CNPJ and keeps the DTO's inscricao
	 * estadual. CPF and RG are ignored, and the id is left unset.
	 */
	public static ParticipanteLeilaoJuridico getParticipanteLeilaoJuridico(
			ArrematanteDto dto) {
		ParticipanteLeilaoJuridico obj = new ParticipanteLeilaoJuridico();
		obj.setNome(dto.getNome());
		obj.setEndereco(dto.getEndereco());
		obj.setMunicipio(dto.getMunicipio());
		obj.setEstado(dto.getEstado());
		obj.setCep(dto.getCep());
		obj.setBairro(dto.getBairro());
		obj.setInscricaoEstadual(dto.getInscricaoEstadual());
		obj.setPapelLeilao(dto.getPapelLeilao());
		obj.setCnpj(dto.getCnpj());

		return obj;
	}
	
	/**
	 * A leiloeiro always becomes a physical-person entity. Unlike the arrematante path, the
	 * inscricao estadual from the DTO is kept here.
	 */
	public static ParticipanteLeilaoFisico getParticipanteLeilao(LeiloeiroDto dto) {
		ParticipanteLeilaoFisico obj = new ParticipanteLeilaoFisico();
		obj.setNome(dto.getNome());
		obj.setEndereco(dto.getEndereco());
		obj.setMunicipio(dto.getMunicipio());
		obj.setEstado(dto.getEstado());
		obj.setCep(dto.getCep());
		obj.setBairro(dto.getBairro());
		obj.setInscricaoEstadual(dto.getInscricaoEstadual());
		obj.setPapelLeilao(dto.getPapelLeilao());
		obj.setRg(dto.getRg());
		obj.setCpf(dto.getCpf());

		return obj;
	}

	/**
	 * Shared fields are copied first, then the entity's runtime subtype decides which document
	 * fields and which TipoPessoa the DTO gets.
	 */
	public static ArrematanteDto getArrematanteDto(ParticipanteLeilao obj) {
		ArrematanteDto dto = new ArrematanteDto();
		dto.setId(obj.getId());
		dto.setNome(obj.getNome());
		dto.setEndereco(obj.getEndereco());
		dto.setMunicipio(obj.getMunicipio());
		dto.setEstado(obj.getEstado());
		dto.setCep(obj.getCep());
		dto.setBairro(obj.getBairro());
		dto.setInscricaoEstadual(obj.getInscricaoEstadual());
		dto.setPapelLeilao(obj.getPapelLeilao());

		if (obj instanceof ParticipanteLeilaoJuridico) {
			ParticipanteLeilaoJuridico objJ = (ParticipanteLeilaoJuridico) obj;
			dto.setCnpj(objJ.getCnpj());
			dto.setTipoPessoa(TipoPessoa.PESSOA_JURIDICA);
		} else {
			// Any participant that is not juridico is treated as fisico, so a participant of any
			// other subtype makes this cast throw ClassCastException.
			ParticipanteLeilaoFisico objF = (ParticipanteLeilaoFisico) obj;
			dto.setCpf(objF.getCpf());
			dto.setRg(objF.getRg());
			dto.setTipoPessoa(TipoPessoa.PESSOA_FISICA);
		}

		return dto;
	}

	/**
	 * Expects a physical-person entity: for a juridico participant the cast below throws
	 * ClassCastException before any field is copied. No TipoPessoa is set on the resulting DTO.
	 */
	public static LeiloeiroDto getLeiloeiroDto(ParticipanteLeilao obj) {
		LeiloeiroDto dto = new LeiloeiroDto();
		ParticipanteLeilaoFisico objF = (ParticipanteLeilaoFisico) obj;
		dto.setId(obj.getId());
		dto.setNome(obj.getNome());
		dto.setEndereco(obj.getEndereco());
		dto.setMunicipio(obj.getMunicipio());
		dto.setEstado(obj.getEstado());
		dto.setCep(obj.getCep());
		dto.setBairro(obj.getBairro());
		dto.setInscricaoEstadual(obj.getInscricaoEstadual());
		dto.setPapelLeilao(obj.getPapelLeilao());
		dto.setCpf(objF.getCpf());
		dto.setRg(objF.getRg());
		
		return dto;
	}

	/**
	 * Updates the given entity in place, id included, so the caller's instance is changed as well
	 * as returned. The subtype of obj, not the DTO's TipoPessoa, decides whether CPF/RG or CNPJ is
	 * written, and the other kind of document field is left as it was.
	 */
	public static ParticipanteLeilao getParticipanteLeilaoPersistido(
			ParticipanteLeilao obj, ArrematanteDto dto) {
		obj.setId(dto.getId());
		obj.setNome(dto.getNome());
		obj.setEndereco(dto.getEndereco());
		obj.setMunicipio(dto.getMunicipio());
		obj.setEstado(dto.getEstado());
		obj.setCep(dto.getCep());
		obj.setBairro(dto.getBairro());
		obj.setInscricaoEstadual(dto.getInscricaoEstadual());
		obj.setPapelLeilao(dto.getPapelLeilao());

		if (obj instanceof ParticipanteLeilaoFisico) {
			((ParticipanteLeilaoFisico) obj).setCpf(dto.getCpf());
			((ParticipanteLeilaoFisico) obj).setRg(dto.getRg());
		} else {
			((ParticipanteLeilaoJuridico) obj).setCnpj(dto.getCnpj());
		}

		return obj;
	}

	/**
	 * Leiloeiro overload: it always writes CPF and RG, because the parameter type already limits
	 * obj to a physical-person entity.
	 */
	public static ParticipanteLeilaoFisico getParticipanteLeilaoPersistido(
			ParticipanteLeilaoFisico obj, LeiloeiroDto dto) {
		obj.setId(dto.getId());
		obj.setNome(dto.getNome());
		obj.setEndereco(dto.getEndereco());
		obj.setMunicipio(dto.getMunicipio());
		obj.setEstado(dto.getEstado());
		obj.setCep(dto.getCep());
		obj.setBairro(dto.getBairro());
		obj.setInscricaoEstadual(dto.getInscricaoEstadual());
		obj.setPapelLeilao(dto.getPapelLeilao());
		
		obj.setCpf(dto.getCpf());
		obj.setRg(dto.getRg());

		return obj;
	}


	/**
	 * An empty input gives an empty list. Each juridico element gets its CNPJ and each fisico
	 * element gets its CPF/RG through getArrematanteDto.
	 */
	public static List<ArrematanteDto> getArrematanteDtoLista(List<ParticipanteLeilao> lista) {
		List<ArrematanteDto> listaDto = new ArrayList<ArrematanteDto>();
		for (ParticipanteLeilao participanteleilao : lista) {
			listaDto.add(getArrematanteDto(participanteleilao));
		}
		return listaDto;
	}

	/**
	 * Every element must be a physical-person entity; otherwise getLeiloeiroDto throws on its cast
	 * and no list is returned.
	 */
	public static List<LeiloeiroDto> getLeiloeiroDtoLista(List<ParticipanteLeilao> lista) {
		List<LeiloeiroDto> listaDto = new ArrayList<LeiloeiroDto>();
		for (ParticipanteLeilao participanteleilao : lista) {
			listaDto.add(getLeiloeiroDto(participanteleilao));
		}
		return listaDto;
	}
	
}
