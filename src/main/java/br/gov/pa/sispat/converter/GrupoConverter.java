/*
 * Converts material groups between Grupo and GrupoDto. The list method calls getGrupoDtoCustom,
 * which sets the same six fields as the constructor-based getGrupoDto.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.GrupoDto;
import br.gov.pa.sispat.entity.Grupo;

import java.util.ArrayList;
import java.util.List;

public final class GrupoConverter {

	/**
	 * The id is copied but codigo is not, so the new entity's code is not taken from the DTO.
	 */
	public static Grupo getGrupoCustom(GrupoDto grupoDto) {
		Grupo grupo = new Grupo();
		grupo.setId(grupoDto.getId());
		grupo.setAtivo(grupoDto.getAtivo());
		grupo.setDtAtivo(grupoDto.getDtAtivo());
		grupo.setNome(grupoDto.getNome());
		grupo.setTipoMaterial(grupoDto.getTipoMaterial());

		return grupo;
	}
	
    public static GrupoDto getGrupoDtoCustom(final Grupo grupo) {
		GrupoDto grupoDto = new GrupoDto();
		grupoDto.setId(grupo.getId());
		grupoDto.setAtivo(grupo.getAtivo());
		grupoDto.setDtAtivo(grupo.getDtAtivo());
		grupoDto.setNome(grupo.getNome());
		grupoDto.setCodigo(grupo.getCodigo());
		grupoDto.setTipoMaterial(grupo.getTipoMaterial());
		return grupoDto;
	}


	/**
	 * Produces the same field values as getGrupoDtoCustom, using the six-argument constructor
	 * instead.
	 */
	public static GrupoDto getGrupoDto(Grupo grupo) {
		return new GrupoDto(grupo.getId(), grupo.getNome(), grupo.getCodigo(), grupo.getAtivo(), grupo.getDtAtivo(), grupo.getTipoMaterial());
	}

    public static List<GrupoDto> getGrupoDtoLista(List<Grupo> objs) {
    	List<GrupoDto> lista = new ArrayList<GrupoDto>();
    	for (Grupo grupo : objs) {
    		lista.add(getGrupoDtoCustom(grupo));
    	}
    	return lista;
    }


}
