/*
 * Maps rentals between Locacao and LocacaoDto, and can also update an existing Locacao from a DTO.
 * getLocacaoDto forces the lazy Bem to load through Hibernate, which needs the entity to be
 * attached to an open session. It also adds the external unit in DTO form, converted by
 * UnidadeExternaConverter.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.LocacaoDto;
import br.gov.pa.sispat.entity.Locacao;

import org.hibernate.Hibernate;

public final class LocacaoConverter
{
    /**
     * Creates a new entity with no id; the external unit is taken in its entity form from the DTO.
     */
    public static Locacao getLocacao(LocacaoDto dto)
    {
        Locacao obj = new Locacao();
      
        obj.setBem(dto.getBem());
        obj.setUnidadeExterna(dto.getUnidadeExterna());
        obj.setNumeroContrato(dto.getNumeroContrato());
        obj.setDataAtualizacao(dto.getDataAtualizacao());
        obj.setDataInicioContrato(dto.getDataInicioContrato());
        obj.setDataFimContrato(dto.getDataFimContrato());
        return obj;
    }

    public static LocacaoDto getLocacaoDto(Locacao obj)
    {
        LocacaoDto locacaoDto = new LocacaoDto();
        locacaoDto.setId(obj.getId());
	// Inicializa o Bem carregado de forma lazy antes de copia-lo
	Hibernate.initialize(obj.getBem());
	locacaoDto.setBem(obj.getBem());
        locacaoDto.setUnidadeExterna(obj.getUnidadeExterna());
        // The external unit goes into the DTO twice: once as the entity and once as its converted
        // DTO.
        locacaoDto.setUnidadeExternaDto(UnidadeExternaConverter.getUnidadeExternaDto(obj.getUnidadeExterna()));
        locacaoDto.setNumeroContrato(obj.getNumeroContrato());
        locacaoDto.setDataAtualizacao(obj.getDataAtualizacao());
        locacaoDto.setDataInicioContrato(obj.getDataInicioContrato());
        locacaoDto.setDataFimContrato(obj.getDataFimContrato());
        return locacaoDto;
    }
    
    
    /**
     * Replaces the id, bem, contract number and dates on the supplied entity and returns it.
     * unidadeExterna is not touched, so the entity keeps its current unit.
     */
    public static Locacao getLocacaoPersistido(Locacao obj, LocacaoDto dto)
    {
	obj.setId(dto.getId());
        obj.setBem(dto.getBem());
        obj.setNumeroContrato(dto.getNumeroContrato());
        obj.setDataAtualizacao(dto.getDataAtualizacao());
        obj.setDataInicioContrato(dto.getDataInicioContrato());
        obj.setDataFimContrato(dto.getDataFimContrato());
        return obj;
    }
    
   
}
