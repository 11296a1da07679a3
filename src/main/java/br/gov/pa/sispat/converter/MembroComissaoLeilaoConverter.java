/*
 * Converts auction commission members between MembroComissaoLeilao and its DTO. The matricula,
 * nome, isPresidente flag and owning leilao are copied in both directions. The list helper maps
 * entities to DTOs one by one.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.MembroComissaoLeilaoDto;
import br.gov.pa.sispat.entity.MembroComissaoLeilao;

import java.util.ArrayList;
import java.util.List;

public final class MembroComissaoLeilaoConverter {

	 /**
	  * Creates a new entity with no id, for a member not yet stored.
	  */
	 public static MembroComissaoLeilao getMembroComissaoLeilao(MembroComissaoLeilaoDto dto)
	    {
	        MembroComissaoLeilao obj = new MembroComissaoLeilao();
	        
	        obj.setMatricula(dto.getMatricula());
	        obj.setNome(dto.getNome());
	        obj.setIsPresidente(dto.getIsPresidente());
	        obj.setLeilao(dto.getLeilao());
	        return obj;
	    }

	    public static MembroComissaoLeilaoDto getMembroComissaoLeilaoDto(MembroComissaoLeilao obj)
	    {
	        MembroComissaoLeilaoDto dto = new MembroComissaoLeilaoDto();
	        dto.setId(obj.getId());
	        dto.setMatricula(obj.getMatricula());
	        dto.setNome(obj.getNome());
	        dto.setIsPresidente(obj.getIsPresidente());
	        dto.setLeilao(obj.getLeilao());
	        
	        return dto;
	    }
	    
	    
	    /**
	     * Replaces every mapped field on the supplied entity, id included, and returns that same
	     * instance.
	     */
	    public static MembroComissaoLeilao getMembroComissaoLeilaoPersistido(MembroComissaoLeilao obj, MembroComissaoLeilaoDto dto)
	    {
	        obj.setId(dto.getId());
	        obj.setMatricula(dto.getMatricula());
	        obj.setNome(dto.getNome());
	        obj.setIsPresidente(dto.getIsPresidente());
	        obj.setLeilao(dto.getLeilao());
	        return obj;
	    }
	    
	    /**
	     * Keeps input order; an empty list yields an empty list, and a null list throws
	     * NullPointerException.
	     */
	    public static List<MembroComissaoLeilaoDto> getMembroComissaoLeilaoDtoLista(List<MembroComissaoLeilao> lista)
	    {
	    	List<MembroComissaoLeilaoDto> listaDto = new ArrayList<MembroComissaoLeilaoDto>();

	        for (MembroComissaoLeilao membrocomissaoleilao : lista) {

	            listaDto.add(getMembroComissaoLeilaoDto(membrocomissaoleilao));

	        }

	        return listaDto;
	    }
}
