/*
 * Maps administrative entities field by field between EntidadeAdministrativa and
 * EntidadeAdministrativaDto. Creating an entity from a DTO leaves the id out.
 * getEntidadeAdministrativaPersistido copies the id along with the other fields onto an existing
 * instance. The list method reuses the single-item DTO mapping.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.EntidadeAdministrativaDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;

import java.util.ArrayList;
import java.util.List;

public final class EntidadeAdministrativaConverter {

    /**
     * The DTO's id is not copied, so the new entity gets no identifier from it.
     */
    public static EntidadeAdministrativa getEntidadeAdministrativa(EntidadeAdministrativaDto dto) {
        EntidadeAdministrativa obj  = new  EntidadeAdministrativa();
        obj.setDescricao(dto.getDescricao());
        obj.setSigla(dto.getSigla());
        obj.setEndereco(dto.getEndereco());
        obj.setIsGestor(dto.getIsGestor());
        obj.setCnpj(dto.getCnpj());
        obj.setUnidadePatrimonio(dto.getUnidadePatrimonio());
        obj.setOrgao(dto.getOrgao());
        obj.setAtivo(dto.getAtivo());
        obj.setDtAtivo(dto.getDtAtivo());
        return obj;
    }
    
    /**
     * Copies the id together with the nine descriptive and status fields.
     */
    public static EntidadeAdministrativaDto getEntidadeAdministrativaDto(EntidadeAdministrativa obj){
    	EntidadeAdministrativaDto dto  = new  EntidadeAdministrativaDto();
        dto.setId(obj.getId());
        dto.setDescricao(obj.getDescricao());
        dto.setSigla(obj.getSigla());
        dto.setEndereco(obj.getEndereco());
        dto.setIsGestor(obj.getIsGestor());
        dto.setCnpj(obj.getCnpj());
        dto.setUnidadePatrimonio(obj.getUnidadePatrimonio());
        dto.setOrgao(obj.getOrgao());
        dto.setAtivo(obj.getAtivo());
        dto.setDtAtivo(obj.getDtAtivo());
        return  dto;
    }

    /**
     * Mutates and returns the entity passed in. The DTO's id overwrites the entity's, so a DTO
     * carrying a different or null id changes which record this object stands for.
     */
    public static EntidadeAdministrativa getEntidadeAdministrativaPersistido(EntidadeAdministrativa obj, EntidadeAdministrativaDto dto) {
        obj.setId(dto.getId());
        obj.setDescricao(dto.getDescricao());
        obj.setSigla(dto.getSigla());
        obj.setEndereco(dto.getEndereco());
        obj.setIsGestor(dto.getIsGestor());
        obj.setCnpj(dto.getCnpj());
        obj.setUnidadePatrimonio(dto.getUnidadePatrimonio());
        obj.setOrgao(dto.getOrgao());
        obj.setAtivo(dto.getAtivo());
        obj.setDtAtivo(dto.getDtAtivo());
        return obj;
    }
    
    
    
    /**
     * Needs a non-null list and keeps the input order.
     */
    public static List<EntidadeAdministrativaDto> getEntidadeAdministrativaDtoLista(List<EntidadeAdministrativa> lista) {
    	List<EntidadeAdministrativaDto> listaDto = new ArrayList<EntidadeAdministrativaDto>();
    	for(EntidadeAdministrativa entidadeAdministrativa : lista) {
    		listaDto.add(getEntidadeAdministrativaDto(entidadeAdministrativa));
    	}
    	return listaDto;
    }    
}
