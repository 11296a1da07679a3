/*
 * Translates auctions between the Leilao entity and LeilaoDto in both directions, and can also
 * write a DTO onto an existing entity. Every method copies fields one by one through getters and
 * setters, with no validation. getLeilao builds a fresh entity without an id. getLeilaoPersistido
 * writes every mapped field, id included, onto an entity the caller supplies. getLeilaoDto copies
 * the id and the scalar and commission fields but not the two lot lists, and getLeilaoDtoLista
 * applies it to each element of a list.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.entity.Leilao;

import java.util.ArrayList;
import java.util.List;

public final class LeilaoConverter {

	  /**
	   * Creates a new entity from the DTO with no id set, so the result looks unsaved. A null dto
	   * throws NullPointerException at the first getter call.
	   */
	  public static Leilao getLeilao(LeilaoDto dto)
	    {
	        Leilao obj = new Leilao();
	        
	        obj.setHorario(dto.getHorario());
	        obj.setLocal(dto.getLocal());
	        obj.setNumeroPortaria(dto.getNumeroPortaria());
	        obj.setNumeroLeilao(dto.getNumeroLeilao());
	        obj.setNumeroProcesso(dto.getNumeroProcesso());
	        obj.setNumeroDiarioLeilao(dto.getNumeroDiarioLeilao());
	        obj.setNumeroDiarioComissao(dto.getNumeroDiarioComissao());
	        obj.setNumeroDiarioListaMaterial(dto.getNumeroDiarioListaMaterial());
	        obj.setNumeroDiarioListaVeiculo(dto.getNumeroDiarioListaVeiculo());
	        obj.setDataDiarioLeilao(dto.getDataDiarioLeilao());
	        obj.setDataDiarioComissao(dto.getDataDiarioComissao());
	        obj.setDataDiarioListaMaterial(dto.getDataDiarioListaMaterial());
	        obj.setDataDiarioListaVeiculo(dto.getDataDiarioListaVeiculo());
	        obj.setDataLeilao(dto.getDataLeilao());
	        obj.setDataPortaria(dto.getDataPortaria());
	        obj.setDataProcesso(dto.getDataProcesso());
	        obj.setLeiloeiro(dto.getLeiloeiro());
	        obj.setNomePresidente(dto.getNomePresidente());
	        obj.setComissaoLeilao(dto.getComissaoLeilao());
	        // Both lot collections come straight from the DTO in this direction, while
	        // getLeilaoDto sets neither of them.
	        obj.setLotesMaterial(dto.getLotesMaterial());
	        obj.setLotesVeiculos(dto.getLotesVeiculos());
	        obj.setUsuarioSispat(dto.getUsuarioSispat());
	        obj.setStatusArrematacao(dto.getStatusArrematacao());
	        return obj;
	    }

	    /**
	     * Builds a DTO that carries the entity's id, so getLeilaoPersistido can later apply it
	     * back to the same record. lotesMaterial and lotesVeiculos are not set here.
	     */
	    public static LeilaoDto getLeilaoDto(Leilao obj)
	    {
	        LeilaoDto dto = new LeilaoDto();
	        dto.setId(obj.getId());
	        dto.setHorario(obj.getHorario());
	        dto.setLocal(obj.getLocal());
	        dto.setNumeroPortaria(obj.getNumeroPortaria());
	        dto.setNumeroLeilao(obj.getNumeroLeilao());
	        dto.setNumeroProcesso(obj.getNumeroProcesso());
	        dto.setNumeroDiarioLeilao(obj.getNumeroDiarioLeilao());
	        dto.setNumeroDiarioComissao(obj.getNumeroDiarioComissao());
	        dto.setNumeroDiarioListaMaterial(obj.getNumeroDiarioListaMaterial());
	        dto.setNumeroDiarioListaVeiculo(obj.getNumeroDiarioListaVeiculo());
	        dto.setDataDiarioLeilao(obj.getDataDiarioLeilao());
	        dto.setDataDiarioComissao(obj.getDataDiarioComissao());
	        dto.setDataDiarioListaMaterial(obj.getDataDiarioListaMaterial());
	        dto.setDataDiarioListaVeiculo(obj.getDataDiarioListaVeiculo());
	        dto.setDataLeilao(obj.getDataLeilao());
	        dto.setDataPortaria(obj.getDataPortaria());
	        dto.setDataProcesso(obj.getDataProcesso());
	        dto.setLeiloeiro(obj.getLeiloeiro());
	        dto.setNomePresidente(obj.getNomePresidente());
	        dto.setComissaoLeilao(obj.getComissaoLeilao());
	        dto.setUsuarioSispat(obj.getUsuarioSispat());
	        dto.setStatusArrematacao(obj.getStatusArrematacao());
	        
	        
	        return dto;
	    }
	    
	    
	    /**
	     * Overwrites every mapped field of the given entity, id included, and returns that same
	     * instance. A null value in the DTO replaces an existing value with null; for example, a
	     * DTO with no local clears the entity's local.
	     */
	    public static Leilao getLeilaoPersistido(Leilao obj, LeilaoDto dto)
	    {
	        obj.setId(dto.getId());
	        obj.setHorario(dto.getHorario());
	        obj.setLocal(dto.getLocal());
	        obj.setNumeroPortaria(dto.getNumeroPortaria());
	        obj.setNumeroLeilao(dto.getNumeroLeilao());
	        obj.setNumeroProcesso(dto.getNumeroProcesso());
	        obj.setNumeroDiarioLeilao(dto.getNumeroDiarioLeilao());
	        obj.setNumeroDiarioComissao(dto.getNumeroDiarioComissao());
	        obj.setNumeroDiarioListaMaterial(dto.getNumeroDiarioListaMaterial());
	        obj.setNumeroDiarioListaVeiculo(dto.getNumeroDiarioListaVeiculo());
	        obj.setDataDiarioLeilao(dto.getDataDiarioLeilao());
	        obj.setDataDiarioComissao(dto.getDataDiarioComissao());
	        obj.setDataDiarioListaMaterial(dto.getDataDiarioListaMaterial());
	        obj.setDataDiarioListaVeiculo(dto.getDataDiarioListaVeiculo());
	        obj.setDataLeilao(dto.getDataLeilao());
	        obj.setDataPortaria(dto.getDataPortaria());
	        obj.setDataProcesso(dto.getDataProcesso());
	        obj.setLeiloeiro(dto.getLeiloeiro());
	        obj.setNomePresidente(dto.getNomePresidente());
	        obj.setComissaoLeilao(dto.getComissaoLeilao());
	        obj.setLotesMaterial(dto.getLotesMaterial());
	        obj.setLotesVeiculos(dto.getLotesVeiculos());
	        obj.setUsuarioSispat(dto.getUsuarioSispat());
	        obj.setStatusArrematacao(dto.getStatusArrematacao());
	        return obj;
	    }
	    
	    /**
	     * Maps each entity in input order into a new ArrayList. An empty list gives an empty list,
	     * and a null list throws NullPointerException at the loop.
	     */
	    public static List<LeilaoDto> getLeilaoDtoLista(List<Leilao> lista)
	    {
		List<LeilaoDto> listaDto = new ArrayList<LeilaoDto>();

		for (Leilao leilao : lista) {

		    listaDto.add(getLeilaoDto(leilao));

		}

		return listaDto;
	    }
}
