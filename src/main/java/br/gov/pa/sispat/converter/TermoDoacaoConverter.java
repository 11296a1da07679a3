/*
 * Converts donation terms between the TermoDoacao entity and TermoDoacaoDto in both directions,
 * field by field. getTermoDoacaoDto gives the plain view that the list method uses.
 * getTermoDoacaoDtoParaFormulario also builds one MovimentacaoExternaDto, with its RegistroDto,
 * for each movement of the term. The external unit is converted through UnidadeExternaConverter
 * only when it is present. The class holds no state, and each method builds a new object from its
 * argument.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoDoacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.TermoDoacao;

import java.util.ArrayList;
import java.util.List;

public final class TermoDoacaoConverter
{

	/**
	 * Copies the form fields onto a fresh entity; the id is not copied, so the returned entity
	 * carries no identifier from the DTO.
	 */
	public static TermoDoacao getTermoDoacao(TermoDoacaoDto dto)
	{	
	
		TermoDoacao obj = new TermoDoacao();
		
		obj.setNumeroTermo(dto.getNumTermo());
		obj.setNumProcesso(dto.getNumProcesso());
		obj.setDtProcesso(dto.getDtProcesso());
		obj.setDtTermo(dto.getDtTermo());
		obj.setTitularOrgaoOrigem(dto.getTitularOrgaoOrigem());
		obj.setTitularOrgaoDestino(dto.getTitularOrgaoDestino());
		obj.setUnidadeExterna(dto.getUnidadeExterna());
		obj.setMovimentacoes(dto.getMovimentacoes());
		obj.setEntidadeAdministrativaOrigem(dto.getEntidadeAdministrativaOrigem());
		obj.setEntidadeAdministrativaDestino(dto.getEntidadeAdministrativaDestino());
		obj.setUsuarioCadastro(dto.getUsuarioCadastro());
		return obj;
	}
	
	/**
	 * Unlike getTermoDoacao, this copies the id, so the DTO keeps the identifier of the stored
	 * term.
	 */
	public static TermoDoacaoDto getTermoDoacaoDto(TermoDoacao obj)
	{	
	
		TermoDoacaoDto dto = new TermoDoacaoDto();
		
		dto.setId(obj.getId());
		dto.setNumTermo(obj.getNumeroTermo());
		dto.setNumTermo(obj.getNumeroTermo());
		dto.setNumProcesso(obj.getNumProcesso());
		dto.setDtProcesso(obj.getDtProcesso());
		dto.setDtTermo(obj.getDtTermo());
		dto.setTitularOrgaoOrigem(obj.getTitularOrgaoOrigem());
		dto.setTitularOrgaoDestino(obj.getTitularOrgaoDestino());
		dto.setUnidadeExterna(obj.getUnidadeExterna());
		// The external unit DTO is built only for a non-null unit, so a term without one leaves
		// unidadeExternaDto unset.
		if (obj.getUnidadeExterna()!=null)
			dto.setUnidadeExternaDto(UnidadeExternaConverter.getUnidadeExternaDto(obj.getUnidadeExterna()));
		dto.setMovimentacoes(obj.getMovimentacoes());
		dto.setEntidadeAdministrativaOrigem(obj.getEntidadeAdministrativaOrigem());
		dto.setEntidadeAdministrativaDestino(obj.getEntidadeAdministrativaDestino());
		dto.setUsuarioCadastro(obj.getUsuarioCadastro());
		return dto;
	}

	public static TermoDoacaoDto getTermoDoacaoDtoParaFormulario(TermoDoacao obj)
	{	
		TermoDoacaoDto dto = new TermoDoacaoDto();
	
		dto.setId(obj.getId());
		dto.setNumTermo(obj.getNumeroTermo());
		dto.setNumProcesso(obj.getNumProcesso());
		dto.setDtProcesso(obj.getDtProcesso());
		dto.setDtTermo(obj.getDtTermo());
		dto.setTitularOrgaoOrigem(obj.getTitularOrgaoOrigem());
		dto.setTitularOrgaoDestino(obj.getTitularOrgaoDestino());
		dto.setUnidadeExterna(obj.getUnidadeExterna());
		if (obj.getUnidadeExterna()!=null)
			dto.setUnidadeExternaDto(UnidadeExternaConverter.getUnidadeExternaDto(obj.getUnidadeExterna()));
		dto.setMovimentacoes(obj.getMovimentacoes());
		dto.setEntidadeAdministrativaOrigem(obj.getEntidadeAdministrativaOrigem());
		dto.setEntidadeAdministrativaDestino(obj.getEntidadeAdministrativaDestino());
		dto.setUsuarioCadastro(obj.getUsuarioCadastro());
	
		// The list starts empty and is filled by the loop below, in the same order as the
		// movements.
		dto.setMovimentacoesExternasDto(new ArrayList<MovimentacaoExternaDto>());
	
		// Expects at least one movement, and every one of them a MovimentacaoExterna: an empty
		// list makes get(0) throw, and any other subtype makes the cast here or in the loop throw
		// ClassCastException.
		MovimentacaoExterna movimentacaoExterna = (MovimentacaoExterna)dto.getMovimentacoes().get(0);
		MovimentacaoExternaDto movimentacaoExternaDto_temp=null;
		for(Movimentacao movimentacao:dto.getMovimentacoes())
			{
				movimentacaoExterna = (MovimentacaoExterna)movimentacao;
				movimentacaoExternaDto_temp = MovimentacaoExternaConverter.getMovimentacaoExternaDto(movimentacaoExterna);
				// Each movement DTO receives a RegistroDto converted from the registro of the
				// entity movement it came from.
				movimentacaoExternaDto_temp.setRegistroDto(RegistroConverter.getRegistroDto(movimentacao.getRegistro()));
				dto.getMovimentacoesExternasDto().add(movimentacaoExternaDto_temp);
			}
		return dto;
	}
	
	/**
	 * Uses the plain getTermoDoacaoDto, so listed items carry no movement DTOs; an empty input
	 * gives an empty list.
	 */
	public static List<TermoDoacaoDto> getTermoDoacaoDtoLista(List<TermoDoacao> lista)
	{
		List<TermoDoacaoDto> listaDto = new ArrayList<TermoDoacaoDto>();

		for (TermoDoacao termodoacao : lista) 
			listaDto.add(TermoDoacaoConverter.getTermoDoacaoDto(termodoacao));
		
		return listaDto;
	}



}
