/*
 * Converts movement terms between TermoMovimentacao and TermoMovimentacaoDto for creation, for
 * updates of a stored entity, for display and for editing. The edit conversion, which the list
 * method also uses, reads dates from the first movement. When that movement is external, it also
 * reads the administrative entities from it. It then sorts all movements into separate internal
 * and external DTO lists, each item with its RegistroDto. Origin and destination location units
 * and the external unit are converted only when present. The plain DTO method takes its date from
 * the term itself and builds no movement DTOs.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoMovimentacaoDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoExterna;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.TermoMovimentacao;

import java.util.ArrayList;
import java.util.List;

public final class TermoMovimentacaoConverter
{

	/**
	 * Copies the form fields onto a new entity and leaves the id unset.
	 */
	public static TermoMovimentacao getTermoMovimentacao(TermoMovimentacaoDto dto)
	{
		TermoMovimentacao obj = new TermoMovimentacao();
		obj.setNumTermo(dto.getNumTermo());
		obj.setDtTermo(dto.getDtTermo());
		obj.setTipoMovimentacao(dto.getTipoMovimentacao());
		obj.setMovimentacoes(dto.getMovimentacoes());
		obj.setUnidadeLocalizacaoOrgem(dto.getUnidadeLocalizacaoOrigem());
		obj.setUnidadeLocalizacaodestino(dto.getUnidadeLocalizacaoDestino());
		obj.setObservacao(dto.getObservacao());
		obj.setUsuarioCadastro(dto.getUsuarioCadastro());
		obj.setDataOficio(dto.getDataOficio());
		obj.setNumeroOficio(dto.getNumeroOficio());
		obj.setUnidadeExterna(dto.getUnidadeExterna());
		return obj;
	}
	
	

	/**
	 * Needs a non-empty movement list: the receipt date, the data and the return date all come
	 * from get(0), which throws on an empty list.
	 */
	public static TermoMovimentacaoDto getTermoMovimentacaoDtoParaAlteracao(TermoMovimentacao obj)
	{	
	
		TermoMovimentacaoDto dto = new TermoMovimentacaoDto();
		
		dto.setId(obj.getId());
		dto.setNumTermo(obj.getNumTermo());
		dto.setDtTermo(obj.getDtTermo());
		dto.setTipoMovimentacao(obj.getTipoMovimentacao());
		dto.setDataOficio(obj.getDataOficio());
		dto.setNumeroOficio(obj.getNumeroOficio());
		dto.setUnidadeExterna(obj.getUnidadeExterna());
		dto.setDataRecebimento(obj.getMovimentacoes().get(0).getDataRecebimento());
		if (obj.getUnidadeExterna()!=null)
			dto.setUnidadeExternaDto(UnidadeExternaConverter.getUnidadeExternaDto(obj.getUnidadeExterna()));
		dto.setMovimentacoes(obj.getMovimentacoes());
		dto.setMovimentacoesInternasDto(new ArrayList<MovimentacaoInternaDto>());
		dto.setMovimentacoesExternasDto(new ArrayList<MovimentacaoExternaDto>());
		
		MovimentacaoInternaDto movimentacaoInternaDto_temp=null;
		MovimentacaoExternaDto movimentacaoExternaDto_temp=null;
		
		// Entities are taken from the first movement only when it is external. For an internal
		// first movement both stay unset, even if later movements are external.
		if (dto.getMovimentacoes().get(0) instanceof MovimentacaoExterna)
		{	
			dto.setEntidadeAdminOrigem(((MovimentacaoExterna)dto.getMovimentacoes().get(0)).getEntidadeAdministrativaOrigem());
			dto.setEntidadeAdminDestino(((MovimentacaoExterna)dto.getMovimentacoes().get(0)).getEntidadeAdministrativaDestino());
		}
		
		// Each movement goes to exactly one list by subtype, and a movement of neither subtype is
		// dropped. Example: two internal movements and one external give two internal DTOs and one
		// external DTO.
		for(Movimentacao movimentacao:dto.getMovimentacoes())
		{
				if (movimentacao instanceof MovimentacaoInterna)
				{
				
					movimentacaoInternaDto_temp = MovimentacaoInternaConverter.getMovimentacaoInternaDto((MovimentacaoInterna)movimentacao);
					movimentacaoInternaDto_temp.setRegistroDto(RegistroConverter.getRegistroDto(movimentacaoInternaDto_temp.getRegistro()));
					dto.getMovimentacoesInternasDto().add(movimentacaoInternaDto_temp);
				}
				else if (movimentacao instanceof MovimentacaoExterna)
				{
					movimentacaoExternaDto_temp = MovimentacaoExternaConverter.getMovimentacaoExternaDto((MovimentacaoExterna)movimentacao);
					movimentacaoExternaDto_temp.setRegistroDto(RegistroConverter.getRegistroDto(movimentacaoExternaDto_temp.getRegistro()));
					dto.getMovimentacoesExternasDto().add(movimentacaoExternaDto_temp);
				}
			}
		
		// The unit and its DTO are set only for a present origin unit, so a null unit leaves both
		// fields unset; the destination block below follows the same rule.
		if (obj.getUnidadeLocalizacaoOrgem()!=null)
		{
			dto.setUnidadeLocalizacaoOrigem(obj.getUnidadeLocalizacaoOrgem());
			dto.setUnidadeLocalizacaDtoOrigem(UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDto(obj.getUnidadeLocalizacaoOrgem()));
		}
		if (obj.getUnidadeLocalizacaodestino()!=null)	
		{
			dto.setUnidadeLocalizacaoDestino(obj.getUnidadeLocalizacaodestino());
			dto.setUnidadeLocalizacaoDtoDestino(UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDto(obj.getUnidadeLocalizacaodestino()));
		}
		dto.setObservacao(obj.getObservacao());
		dto.setUsuarioCadastro(obj.getUsuarioCadastro());
		
		// Here the DTO date is the movement date of the first movement, whereas
		// getTermoMovimentacaoDto uses the term date.
		dto.setData(obj.getMovimentacoes().get(0).getDataMovimentacao());
		
		dto.setDataRetorno(obj.getMovimentacoes().get(0).getDataRetorno());

		return dto;
	}
	
	/**
	 * Lighter view: movements are attached as entities only, with no internal or external DTO
	 * lists and no read of get(0), so it also accepts an empty movement list.
	 */
	public static TermoMovimentacaoDto getTermoMovimentacaoDto(TermoMovimentacao obj)
	{	
	
		TermoMovimentacaoDto dto = new TermoMovimentacaoDto();
		
		dto.setId(obj.getId());
		dto.setNumTermo(obj.getNumTermo());
		dto.setDtTermo(obj.getDtTermo());
		dto.setTipoMovimentacao(obj.getTipoMovimentacao());
		dto.setDataOficio(obj.getDataOficio());
		dto.setNumeroOficio(obj.getNumeroOficio());
		dto.setUnidadeExterna(obj.getUnidadeExterna());
		if (obj.getUnidadeExterna()!=null)
			dto.setUnidadeExternaDto(UnidadeExternaConverter.getUnidadeExternaDto(obj.getUnidadeExterna()));
		dto.setMovimentacoes(obj.getMovimentacoes());
		
		if (obj.getUnidadeLocalizacaoOrgem()!=null)
		{
			dto.setUnidadeLocalizacaoOrigem(obj.getUnidadeLocalizacaoOrgem());
			dto.setUnidadeLocalizacaDtoOrigem(UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDto(obj.getUnidadeLocalizacaoOrgem()));
		}
		if (obj.getUnidadeLocalizacaodestino()!=null)	
		{
			dto.setUnidadeLocalizacaoDestino(obj.getUnidadeLocalizacaodestino());
			dto.setUnidadeLocalizacaoDtoDestino(UnidadeLocalizacaoConverter.getUnidadeLocalizacaoDto(obj.getUnidadeLocalizacaodestino()));
		}
		dto.setObservacao(obj.getObservacao());
		dto.setUsuarioCadastro(obj.getUsuarioCadastro());
		dto.setData(obj.getDtTermo());

		return dto;
	}
	
	/**
	 * Overwrites every mapped field of the given entity from the DTO, including its movement list,
	 * and returns the same instance; the id is not touched.
	 */
	public static TermoMovimentacao getTermoMovimentacaoPersistido(TermoMovimentacao obj, TermoMovimentacaoDto dto)
	{
		

		obj.setNumTermo(dto.getNumTermo());
		obj.setDtTermo(dto.getDtTermo());
		obj.setTipoMovimentacao(dto.getTipoMovimentacao());
		obj.setMovimentacoes(dto.getMovimentacoes());
		obj.setUnidadeLocalizacaoOrgem(dto.getUnidadeLocalizacaoOrigem());
		obj.setUnidadeLocalizacaodestino(dto.getUnidadeLocalizacaoDestino());
		obj.setObservacao(dto.getObservacao());
		obj.setUsuarioCadastro(dto.getUsuarioCadastro());
		obj.setDataOficio(dto.getDataOficio());
		obj.setNumeroOficio(dto.getNumeroOficio());
		obj.setUnidadeExterna(dto.getUnidadeExterna());
		return obj;
	}

	/**
	 * Uses the edit conversion, so every term in the list must have at least one movement.
	 */
	public static List<TermoMovimentacaoDto> getTermoMovimentacaoDtoLista(List<TermoMovimentacao> lista)
	{
		List<TermoMovimentacaoDto> listaDto = new ArrayList<TermoMovimentacaoDto>();

		for (TermoMovimentacao termomovimentacao : lista) 
			listaDto.add(TermoMovimentacaoConverter.getTermoMovimentacaoDtoParaAlteracao(termomovimentacao));
		
		return listaDto;
	}



}
