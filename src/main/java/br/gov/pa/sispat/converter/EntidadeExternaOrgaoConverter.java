/*
 * Builds links between an external unit and an administrative entity (VinculoUnidadeExterna) and
 * maps them to EntidadeExternaOrgaoDto. A new link is built from a UnidadeExternaDto, which
 * supplies the unit, the administrative entity and the active flag. The reverse direction copies
 * the same three values without converting them.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.EntidadeExternaOrgaoDto;
import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.entity.VinculoUnidadeExterna;

import java.util.ArrayList;
import java.util.List;

public final class EntidadeExternaOrgaoConverter{

    /**
     * The unit goes through UnidadeExternaConverter.getUnidadeExternaCustom2. The administrative
     * entity is assigned as the same object the DTO already holds.
     */
    public static VinculoUnidadeExterna getEntidadeExternaOrgao(final UnidadeExternaDto unidadeExternaDto) {
        VinculoUnidadeExterna entidadeExternaOrgao = new VinculoUnidadeExterna();
        entidadeExternaOrgao.setUnidadeExterna(UnidadeExternaConverter.getUnidadeExternaCustom2(unidadeExternaDto));
        entidadeExternaOrgao.setEntidadeAdministrativa(unidadeExternaDto.getEntidadeAdministrativa());
        entidadeExternaOrgao.setAtivo(unidadeExternaDto.getAtivo());
        return entidadeExternaOrgao;
    }

    public static List<EntidadeExternaOrgaoDto> getEntidadeExternaOrgaoDtoLista(List<VinculoUnidadeExterna> entidadeExternaOrgaoLista) {
        List<EntidadeExternaOrgaoDto> entidadeExternaOrgaoDtoLista = new ArrayList<EntidadeExternaOrgaoDto>();
        for (VinculoUnidadeExterna entidadeExternaOrgao : entidadeExternaOrgaoLista) {
            entidadeExternaOrgaoDtoLista.add(getEntidadeExternaOrgaoDto(entidadeExternaOrgao));
        }
        return entidadeExternaOrgaoDtoLista;
    }

    /**
     * Unit and entity are copied as references, so the DTO and the link share those objects.
     */
    public static EntidadeExternaOrgaoDto getEntidadeExternaOrgaoDto(final VinculoUnidadeExterna entidadeExternaOrgao) {
        EntidadeExternaOrgaoDto entidadeExternaOrgaoDto = new EntidadeExternaOrgaoDto();
        entidadeExternaOrgaoDto.setUnidadeExterna(entidadeExternaOrgao.getUnidadeExterna());
        entidadeExternaOrgaoDto.setEntidadeAdministrativa(entidadeExternaOrgao.getEntidadeAdministrativa());
        entidadeExternaOrgaoDto.setAtivo(entidadeExternaOrgao.getAtivo());
        return entidadeExternaOrgaoDto;
    }


}
