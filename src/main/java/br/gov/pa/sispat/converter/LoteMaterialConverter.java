/*
 * Converts material auction lots between LoteMaterial and LoteMaterialDto with plain
 * getter-to-setter copies. A list helper is built on the single-item DTO mapping. The lot's class
 * list goes by classesDoLote on the entity and classesLoteSrt on the DTO.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.LoteMaterialDto;
import br.gov.pa.sispat.entity.LoteMaterial;

import java.util.ArrayList;
import java.util.List;

public final class LoteMaterialConverter {

	 /**
	  * Creates a new entity with no id; patrimonios and the arrematado flag come straight from the
	  * DTO.
	  */
	 public static LoteMaterial getLoteMaterial(LoteMaterialDto dto)
	    {
	        LoteMaterial obj = new LoteMaterial();
	        
	        obj.setNumeroLote(dto.getNumeroLote());
	        obj.setLocalizacao(dto.getLocalizacao());
	        obj.setValorAvaliacao(dto.getValorAvaliacao());
	        obj.setValorArrematacao(dto.getValorArrematacao());
	        obj.setArrematante(dto.getArrematante());
	        obj.setLeilao(dto.getLeilao());
	        obj.setPatrimonios(dto.getPatrimonios());
			obj.setArrematado(dto.getArrematado());
			obj.setClassesDoLote(dto.getClassesLoteSrt());
	    	
	        return obj;
	    }

	    public static LoteMaterialDto getLoteMaterialDto(LoteMaterial obj)
	    {
	        LoteMaterialDto dto = new LoteMaterialDto();
	        dto.setId(obj.getId());
	        dto.setNumeroLote(obj.getNumeroLote());
	        dto.setLocalizacao(obj.getLocalizacao());
	        dto.setValorAvaliacao(obj.getValorAvaliacao());
	        dto.setValorArrematacao(obj.getValorArrematacao());
	        dto.setArrematante(obj.getArrematante());
	        dto.setLeilao(obj.getLeilao());
	        dto.setPatrimonios(obj.getPatrimonios());
			dto.setArrematado(obj.getArrematado());
			dto.setClassesLoteSrt(obj.getClassesDoLote());
	        
	        return dto;
	    }
	    
	    
	    /**
	     * Updates the given entity in place and returns it. The id and patrimonios keep their
	     * current values, while lot number, location, both values, bidder, auction, arrematado and
	     * classes are replaced.
	     */
	    public static LoteMaterial getLoteMaterialPersistido(LoteMaterial obj, LoteMaterialDto dto)
	    {
	        obj.setNumeroLote(dto.getNumeroLote());
	        obj.setLocalizacao(dto.getLocalizacao());
	        obj.setValorAvaliacao(dto.getValorAvaliacao());
	        obj.setValorArrematacao(dto.getValorArrematacao());
	        obj.setArrematante(dto.getArrematante());
	        obj.setLeilao(dto.getLeilao());
			obj.setArrematado(dto.getArrematado());
			obj.setClassesDoLote(dto.getClassesLoteSrt());
	        return obj;
	    }
	    
	    /**
	     * Keeps input order; an empty list gives an empty list, and a null list throws
	     * NullPointerException.
	     */
	    public static List<LoteMaterialDto> getLoteMaterialDtoLista(List<LoteMaterial> lista)
	    {
	    	List<LoteMaterialDto> listaDto = new ArrayList<LoteMaterialDto>();

	        for (LoteMaterial lotematerial : lista) {

	            listaDto.add(getLoteMaterialDto(lotematerial));

	        }

	        return listaDto;
	    }
}
