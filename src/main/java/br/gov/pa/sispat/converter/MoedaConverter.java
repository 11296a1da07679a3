/*
 * Maps currencies between Moeda and MoedaDto through their four-argument constructors, which take
 * id, codigo, descricao and the active flag. An existing Moeda can also be updated through
 * setters.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.MoedaDto;
import br.gov.pa.sispat.entity.Moeda;

import java.util.ArrayList;
import java.util.List;

public final class MoedaConverter {
    
    /**
     * Unlike getLeilao and the other new-entity builders shown, this one copies the id too, so a
     * DTO with an id yields an entity carrying that id.
     */
    public static Moeda getMoeda(MoedaDto moedaDto) {
        return new Moeda(moedaDto.getId(),
                moedaDto.getCodigo(),
                moedaDto.getDescricao(),
                moedaDto.getAtivo()
                );
    }
    
    public static MoedaDto getMoedaDto(Moeda moeda) {
        MoedaDto moedaDto = new MoedaDto(moeda.getId(), 
                                moeda.getCodigo(),   
                                moeda.getDescricao(),   
                                moeda.getAtivo()
                                );
        return moedaDto;
    }
    
    
    /**
     * Overwrites all four fields on the given instance, id included, and returns it.
     */
    public static Moeda getMoedaPersistido(Moeda moeda, MoedaDto moedaDto) {
        moeda.setId(moedaDto.getId());
        moeda.setCodigo(moedaDto.getCodigo());
        moeda.setDescricao(moedaDto.getDescricao());
        moeda.setAtivo(moedaDto.getAtivo());
        
        return moeda;
    }
    
    
    /**
     * Builds a new list in input order; a null input list throws NullPointerException.
     */
    public static List<MoedaDto> getMoedaDtoLista(List<Moeda> moedaLista) {
    	List<MoedaDto> moedaDtoLista = new ArrayList<MoedaDto>();
        
        for (Moeda moeda : moedaLista) {
            moedaDtoLista.add(MoedaConverter.getMoedaDto(moeda));
        }
        
        return moedaDtoLista;
    }
}
