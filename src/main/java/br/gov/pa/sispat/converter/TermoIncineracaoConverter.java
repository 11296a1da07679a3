/*
 * Maps incineration terms between TermoIncineracao and TermoIncineracaoDto. New terms and DTO
 * views get every field, while updates of a stored term get only some of them. The list method
 * applies the entity-to-DTO mapping to each element in input order.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.relatorio.TermoIncineracaoDto;
import br.gov.pa.sispat.entity.TermoIncineracao;

import java.util.ArrayList;
import java.util.List;

public final class TermoIncineracaoConverter
{

	/**
	 * Copies every form field except the id onto a fresh entity.
	 */
	public static TermoIncineracao getTermoIncineracao(TermoIncineracaoDto dto)
	{
		TermoIncineracao obj = new TermoIncineracao();
		
		obj.setNumeroTermo(dto.getNumeroTermo());
		obj.setDataTermo(dto.getDataTermo());
		obj.setDataDecreto(dto.getDataDecreto());
		obj.setNumeroDecreto(dto.getNumeroDecreto());
		obj.setDataPublicacao(dto.getDataPublicacao());
		obj.setDataReuniao(dto.getDataReuniao());
		obj.setTermoBaixa(dto.getTermoBaixa());
		obj.setUsuarioCadastro(dto.getUsuarioCadastro());
		obj.setEntidadeAdministrativa(dto.getEntidadeAdministrativa());

		return obj;
	}
	
	public static TermoIncineracaoDto getTermoIncineracaoDto(TermoIncineracao obj)
	{
		TermoIncineracaoDto dto = new TermoIncineracaoDto();
		
		dto.setId(obj.getId());
		dto.setNumeroTermo(obj.getNumeroTermo());
		dto.setDataTermo(obj.getDataTermo());
		dto.setDataDecreto(obj.getDataDecreto());
		dto.setNumeroDecreto(obj.getNumeroDecreto());
		dto.setDataPublicacao(obj.getDataPublicacao());
		dto.setDataReuniao(obj.getDataReuniao());
		dto.setTermoBaixa(obj.getTermoBaixa());
		dto.setUsuarioCadastro(obj.getUsuarioCadastro());
		dto.setEntidadeAdministrativa(obj.getEntidadeAdministrativa());

		return dto;
	}

	/**
	 * Updates the given entity in place and returns the same instance. Only the decree date and
	 * number, the publication date and the meeting date come from the DTO. The term number, term
	 * date, termo de baixa, user and administrative entity keep their stored values.
	 */
	public static TermoIncineracao getTermoIncineracaoPersistido(TermoIncineracao obj, TermoIncineracaoDto dto)
	{
		obj.setDataDecreto(dto.getDataDecreto());
		obj.setNumeroDecreto(dto.getNumeroDecreto());
		obj.setDataPublicacao(dto.getDataPublicacao());
		obj.setDataReuniao(dto.getDataReuniao());

		return obj;
	}
	
	/**
	 * An empty input yields an empty list.
	 */
	public static List<TermoIncineracaoDto> getTermoIncineracaoDtoLista(List<TermoIncineracao> objs)
	{
		List<TermoIncineracaoDto> lista = new ArrayList<TermoIncineracaoDto>();
		
		for (TermoIncineracao tipoConv : objs) 
			lista.add(TermoIncineracaoConverter.getTermoIncineracaoDto(tipoConv));
		return lista;
		
	}

	
			
}
