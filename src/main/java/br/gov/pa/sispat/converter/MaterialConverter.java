/*
 * Maps Material entities to MaterialDto, one at a time or as a list; no method here goes from DTO
 * back to entity.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.MaterialDto;
import br.gov.pa.sispat.entity.Material;

import java.util.ArrayList;
import java.util.List;

public final class MaterialConverter {
    
    /**
     * Copies id, codigo, descricao, unidade, average price, registration date, active flag and
     * classe. A null material throws NullPointerException.
     */
    public static MaterialDto getMaterialDto(Material material) {
	MaterialDto materialDto = new MaterialDto();
	materialDto.setId(material.getId());
	materialDto.setCodigo(material.getCodigo());
	materialDto.setDescricao(material.getDescricao());
	materialDto.setUnidade(material.getUnidade());
	materialDto.setPrecoMedio(material.getPrecoMedio());
	materialDto.setDataCadastro(material.getDataCadastro());
	materialDto.setAtivo(material.getAtivo());
	materialDto.setClasse(material.getClasse());

	return materialDto;
    }
    
    
    /**
     * Builds a new list in input order; an empty input gives an empty list.
     */
    public static List<MaterialDto> getMaterialDtoLista(List<Material> materialLista) {
        List<MaterialDto> materialDtoLista = new ArrayList<MaterialDto>();
        
        for (Material material : materialLista) {
            materialDtoLista.add(MaterialConverter.getMaterialDto(material));
        }
        
        return materialDtoLista;
    }
    
}
