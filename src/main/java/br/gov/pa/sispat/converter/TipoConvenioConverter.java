/*
 * Maps convenio types between TipoConvenio and TipoConvenioDto, and treats the complement the same
 * way in every direction. The persisted variant updates an existing entity in place instead of
 * creating a new one.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.TipoConvenioDto;
import br.gov.pa.sispat.entity.TipoConvenio;
import br.gov.pa.sispat.util.query.SispatStringUtil;

import java.util.ArrayList;
import java.util.List;

public final class TipoConvenioConverter
{
	public static TipoConvenio getTipoConvenio(TipoConvenioDto dto)
	{
		
		TipoConvenio tipoConv = new TipoConvenio();
		tipoConv.setCodigo(dto.getCodigo());
		tipoConv.setAtivo(dto.getAtivo());
		// The complement is kept only when SispatStringUtil.isNotEmpty accepts it; otherwise null
		// is stored in its place.
		tipoConv.setComplemento(SispatStringUtil.isNotEmpty(dto.getComplemento())?dto.getComplemento():null);
		tipoConv.setDescricao(dto.getDescricao());
		tipoConv.setDtAtivo(dto.getDtAtivo());
		tipoConv.setEntidadeAdministrativa(dto.getEntidadeAdministrativa());

		return tipoConv;
	}
	
	
	/**
	 * Updates the given entity in place and returns it; its id and administrative entity keep
	 * their stored values, since neither is copied from the DTO.
	 */
	public static TipoConvenio getTipoConvenioPersistido(TipoConvenio obj, TipoConvenioDto dto)
	{
		obj.setCodigo(dto.getCodigo());
		obj.setAtivo(dto.getAtivo());
		obj.setComplemento(SispatStringUtil.isNotEmpty(dto.getComplemento())?dto.getComplemento():null);
		obj.setDescricao(dto.getDescricao());
		obj.setDtAtivo(dto.getDtAtivo());
		
		return obj;
	}

	
	public static TipoConvenioDto getTipoConvenioDto(TipoConvenio obj)
	{
		TipoConvenioDto dto = new TipoConvenioDto();
		dto.setId(obj.getId());
		dto.setCodigo(obj.getCodigo());
		dto.setDescricao(obj.getDescricao());
		dto.setAtivo(obj.getAtivo()); 
		// The same complement check applies on the way out, so the DTO gets null for any
		// complement the check rejects.
		dto.setComplemento(SispatStringUtil.isNotEmpty(obj.getComplemento())?obj.getComplemento():null);
		dto.setDtAtivo(obj.getDtAtivo());
		dto.setEntidadeAdministrativa(obj.getEntidadeAdministrativa());
		return dto;
	}
	
	/**
	 * Converts each element in input order; an empty input yields an empty list.
	 */
	public static List<TipoConvenioDto> getTipoConvenioDtoLista(List<TipoConvenio> objs)
	{
		List<TipoConvenioDto> lista = new ArrayList<TipoConvenioDto>();
		
		for (TipoConvenio tipoConv : objs) 
			lista.add(TipoConvenioConverter.getTipoConvenioDto(tipoConv));
		return lista;
		
	}
			
}
