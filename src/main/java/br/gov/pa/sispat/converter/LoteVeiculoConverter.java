/*
 * Converts vehicle auction lots between LoteVeiculo and LoteVeiculoDto. The DTO direction also
 * copies details from the vehicle's bem into display fields: the material class name, marca,
 * modelo, renavam, chassis number and plate. To do this it walks the path veiculo, bem, material,
 * classe. The update method rewrites a supplied entity, and the list helper runs the DTO method on
 * each element.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.LoteVeiculoDto;
import br.gov.pa.sispat.entity.LoteVeiculo;

import java.util.ArrayList;
import java.util.List;

public final class LoteVeiculoConverter {

	 /**
	  * Creates a new entity with no id; the vehicle reference comes from the DTO.
	  */
	 public static LoteVeiculo getLoteVeiculo(LoteVeiculoDto dto)
	    {
	        LoteVeiculo obj = new LoteVeiculo();
	        
	        obj.setNumeroLote(dto.getNumeroLote());
	        obj.setLocalizacao(dto.getLocalizacao());
	        obj.setStatusDetran(dto.getStatusDetran());
	        obj.setValorAvaliacao(dto.getValorAvaliacao());
	        obj.setValorArrematacao(dto.getValorArrematacao());
	        obj.setArrematante(dto.getArrematante());
	        obj.setLeilao(dto.getLeilao());
	        obj.setVeiculo(dto.getVeiculo());
	        obj.setArrematado(dto.getArrematado());
	        return obj;
	    }

	    public static LoteVeiculoDto getLoteVeiculoDto(LoteVeiculo obj)
	    {
	        LoteVeiculoDto dto = new LoteVeiculoDto();
	        dto.setId(obj.getId());
	        dto.setNumeroLote(obj.getNumeroLote());
	        dto.setLocalizacao(obj.getLocalizacao());
	        dto.setStatusDetran(obj.getStatusDetran());
	        dto.setValorAvaliacao(obj.getValorAvaliacao());
	        dto.setValorArrematacao(obj.getValorArrematacao());
	        dto.setArrematante(obj.getArrematante());
	        dto.setLeilao(obj.getLeilao());
	        dto.setVeiculo(obj.getVeiculo());
	        dto.setArrematado(obj.getArrematado());
	        // Each link in veiculo, bem, material and classe must be non-null, or this line throws
	        // NullPointerException. The lines below need veiculo and bem to be non-null in the
	        // same way.
	        dto.setClasseVeiculo(obj.getVeiculo().getBem().getMaterial().getClasse().getNome());
	        dto.setMarca(obj.getVeiculo().getBem().getMarca());
	        dto.setModelo(obj.getVeiculo().getBem().getModelo());
	        dto.setRenavam(obj.getVeiculo().getBem().getRenavam());
	        dto.setNumeroChassi(obj.getVeiculo().getBem().getNumeroChassi());
	        dto.setPlaca(obj.getVeiculo().getBem().getPlaca());
	        
	        return dto;
	    }
	    
	    
	    /**
	     * Keeps the entity's id and numeroLote. Every other mapped field, including statusDetran
	     * and the vehicle, is replaced from the DTO.
	     */
	    public static LoteVeiculo getLoteVeiculoPersistido(LoteVeiculo obj, LoteVeiculoDto dto)
	    {
	        obj.setLocalizacao(dto.getLocalizacao());
	        obj.setStatusDetran(dto.getStatusDetran());
	        obj.setValorAvaliacao(dto.getValorAvaliacao());
	        obj.setValorArrematacao(dto.getValorArrematacao());
	        obj.setArrematante(dto.getArrematante());
	        obj.setLeilao(dto.getLeilao());
	        obj.setVeiculo(dto.getVeiculo());
	        obj.setArrematado(dto.getArrematado());
	        return obj;
	    }
	    
	    /**
	     * Produces one DTO per lot in input order. The nested lookups in getLoteVeiculoDto run for
	     * each lot, so one lot with a missing link ends the whole call with an exception.
	     */
	    public static List<LoteVeiculoDto> getLoteVeiculoDtoLista(List<LoteVeiculo> lista)
	    {
	    	List<LoteVeiculoDto> listaDto = new ArrayList<LoteVeiculoDto>();

	        for (LoteVeiculo loteveiculo : lista) {

	            listaDto.add(getLoteVeiculoDto(loteveiculo));

	        }

	        return listaDto;
	    }
}
