package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.TermoBaixa;

import java.util.ArrayList;
import java.util.List;

/**
 * Static mappings between TermoBaixa and TermoBaixaDto. The dto's dataTermo maps to dtTermo.
 */
public final class TermoBaixaConverter {

	/**
	 * Builds a new entity without id. The baixas are left to the caller, which creates them after
	 * the termo is stored.
	 */
	public static TermoBaixa getTermoBaixa(TermoBaixaDto dto) {
		TermoBaixa obj = new TermoBaixa();
		obj.setNumeroTermo(dto.getNumeroTermo());
		obj.setDtTermo(dto.getDataTermo());
		obj.setTitularOrgao(dto.getTitularOrgao());
		obj.setTermoIncineracao(dto.getTermoIncineracao());
		obj.setLaudoAvaliacao(dto.getLaudoAvaliacao());
		obj.setUsuarioCadastro(dto.getUsuarioCadastro());
		obj.setEntidadeAdministrativa(dto.getEntidadeAdministrativa());
		obj.setIsIncineracao(dto.getIsIncineracao());
		obj.setMotivoBaixa(dto.getMotivoBaixa());
		return obj;
	}

	/**
	 * Full mapping, id included. The baixas go across as the entity holds them.
	 */
	public static TermoBaixaDto getTermoBaixaDto(TermoBaixa obj) {
		TermoBaixaDto dto = new TermoBaixaDto();
		dto.setId(obj.getId());
		dto.setNumeroTermo(obj.getNumeroTermo());
		dto.setDataTermo(obj.getDtTermo());
		dto.setTitularOrgao(obj.getTitularOrgao());
		dto.setBaixasPatrimonio(obj.getBaixasPatrimonio());
		dto.setTermoIncineracao(obj.getTermoIncineracao());
		dto.setLaudoAvaliacao(obj.getLaudoAvaliacao());
		dto.setUsuarioCadastro(obj.getUsuarioCadastro());
		dto.setEntidadeAdministrativa(obj.getEntidadeAdministrativa());
		dto.setIsIncineracao(obj.getIsIncineracao());
		dto.setMotivoBaixa(obj.getMotivoBaixa());
		return dto;
	}

	/**
	 * Updates the stored entity in place and returns it. Id, numeroTermo, usuarioCadastro,
	 * entidadeAdministrativa and the baixas keep their stored values.
	 */
	public static TermoBaixa getTermoBaixaPersistido(TermoBaixa obj, TermoBaixaDto dto) {
		obj.setDtTermo(dto.getDataTermo());
		obj.setTitularOrgao(dto.getTitularOrgao());
		obj.setLaudoAvaliacao(dto.getLaudoAvaliacao());
		obj.setIsIncineracao(dto.getIsIncineracao());
		obj.setMotivoBaixa(dto.getMotivoBaixa());
		return obj;
	}

	/**
	 * One DTO per stored entity, in input order, each with the assets of its baixas as the checked
	 * patrimonioDtoLista that the edit form and the deletion read.
	 */
	public static List<TermoBaixaDto> getTermoBaixaDtoLista(List<TermoBaixa> lista) {
		List<TermoBaixaDto> listaDto = new ArrayList<TermoBaixaDto>();
		for (TermoBaixa termoBaixa : lista) {
			TermoBaixaDto dto = getTermoBaixaDto(termoBaixa);
			dto.setPatrimonioDtoLista(getPatrimoniosDoTermo(termoBaixa));
			listaDto.add(dto);
		}
		return listaDto;
	}

	/**
	 * The assets of the stored term's baixas, each checked, in the order of the baixas.
	 */
	public static List<PatrimonioDto> getPatrimoniosDoTermo(TermoBaixa termoBaixa) {
		List<PatrimonioDto> patrimoniosDoTermo = new ArrayList<PatrimonioDto>();
		for (BaixaPatrimonio baixa : termoBaixa.getBaixasPatrimonio()) {
			PatrimonioDto patrimonioDto = PatrimonioConverter.getPatrimonioDtoLight(baixa.getPatrimonio());
			patrimonioDto.setCheck(true);
			patrimoniosDoTermo.add(patrimonioDto);
		}
		return patrimoniosDoTermo;
	}
}
