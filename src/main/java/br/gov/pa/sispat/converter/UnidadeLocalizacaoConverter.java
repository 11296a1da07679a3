/*
 * Converts location units between the UnidadeLocalizacao entity and UnidadeLocalizacaoDto using
 * static methods and no shared state. The entity and the DTO are built through their
 * multi-argument constructors, and an existing entity can also be updated in place from a DTO. The
 * single-object DTO conversion also nests the responsible user as a DTO through
 * UsuarioSispatConverter, which the grid list variant skips.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.UnidadeLocalizacaoDto;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;

import java.util.ArrayList;
import java.util.List;

public final class UnidadeLocalizacaoConverter {
	
	/**
	 * Builds a new entity with no id. The argument order must match the entity constructor's
	 * parameter order.
	 */
	public static UnidadeLocalizacao getUnidadeLocalizacao(UnidadeLocalizacaoDto unidadeLocalizacaoDto)
	{
		UnidadeLocalizacao obj = new UnidadeLocalizacao(
									unidadeLocalizacaoDto.getDescricao(),
									unidadeLocalizacaoDto.getSigla(),
									unidadeLocalizacaoDto.getEntidadeAdministrativa(),
									unidadeLocalizacaoDto.getUsuarioResponsavel(),
									unidadeLocalizacaoDto.getIsUnidadePatrimonio(),
									unidadeLocalizacaoDto.getMunicipio(),
									unidadeLocalizacaoDto.getAtivo(),
									unidadeLocalizacaoDto.getDtAtivo()
								);

		return obj;
	}
	

	public static UnidadeLocalizacaoDto getUnidadeLocalizacaoDto(UnidadeLocalizacao unidadeLocalizacao){
		
		UnidadeLocalizacaoDto dto= new UnidadeLocalizacaoDto(unidadeLocalizacao.getId(),
								   unidadeLocalizacao.getDescricao(),
								   unidadeLocalizacao.getSigla(),
								   unidadeLocalizacao.getEntidadeAdministrativa(),
								   unidadeLocalizacao.getUsuarioResponsavel(),
								   unidadeLocalizacao.getIsUnidadePatrimonio(),
								   unidadeLocalizacao.getMunicipio(),
								   unidadeLocalizacao.getAtivo(),
								   unidadeLocalizacao.getDtAtivo()
								  );
		
		// The nested user DTO is added only when a responsible user is present. The user converter
		// reads getId on its argument, so passing it null would throw NullPointerException; a unit
		// without a user simply keeps usuarioResponsavelDto unset.
		if(unidadeLocalizacao.getUsuarioResponsavel()!=null)
			dto.setUsuarioResponsavelDto(UsuarioSispatConverter
					.getUsuarioSispatDto(unidadeLocalizacao.getUsuarioResponsavel()));

		return dto;
	}
	
	/**
	 * Overwrites the descriptive fields of the given entity with the DTO's values and returns that
	 * same instance; the id is left as it is.
	 */
	public static UnidadeLocalizacao getUnidadeLocalizacaoPersitido(UnidadeLocalizacao unidadeLocalizacao,UnidadeLocalizacaoDto unidadeLocalizacaoDto)
	{
		
		unidadeLocalizacao.setDescricao(unidadeLocalizacaoDto.getDescricao());
		unidadeLocalizacao.setSigla(unidadeLocalizacaoDto.getSigla());
		unidadeLocalizacao.setEntidadeAdministrativa(unidadeLocalizacaoDto.getEntidadeAdministrativa());
		unidadeLocalizacao.setUsuarioResponsavel(unidadeLocalizacaoDto.getUsuarioResponsavel());
		unidadeLocalizacao.setIsUnidadePatrimonio(unidadeLocalizacaoDto.getIsUnidadePatrimonio());
		unidadeLocalizacao.setMunicipio(unidadeLocalizacaoDto.getMunicipio());
		unidadeLocalizacao.setAtivo(unidadeLocalizacaoDto.getAtivo());
		unidadeLocalizacao.setDtAtivo(unidadeLocalizacaoDto.getDtAtivo());
		
		return unidadeLocalizacao;
	}

	/**
	 * Uses the full single-object conversion, so each element also gets its nested
	 * responsible-user DTO whenever a user is set.
	 */
	public static List<UnidadeLocalizacaoDto> getUnidadeLocalizacaoDtoLista(	List<UnidadeLocalizacao> objs) {
		
		List<UnidadeLocalizacaoDto> lista = new ArrayList<UnidadeLocalizacaoDto>();
		
		for(UnidadeLocalizacao unidade : objs) {
			lista.add(getUnidadeLocalizacaoDto(unidade));
		}
		
		return lista;
	}
	
	/**
	 * Builds each DTO through the constructor alone and skips the nested user conversion that
	 * getUnidadeLocalizacaoDtoLista performs. Input order is kept, and a null list throws
	 * NullPointerException.
	 */
	public static List<UnidadeLocalizacaoDto> getUnidadeLocalizacaoDtoListaGrid(List<UnidadeLocalizacao> objs) {
		
		List<UnidadeLocalizacaoDto> lista = new ArrayList<UnidadeLocalizacaoDto>();
		
		for(UnidadeLocalizacao unidade : objs) {

			lista.add(new UnidadeLocalizacaoDto
					(	 unidade.getId(),
						 unidade.getDescricao(),
						 unidade.getSigla(),
						 unidade.getEntidadeAdministrativa(),
						 unidade.getUsuarioResponsavel(),
						 unidade.getIsUnidadePatrimonio(),
						 unidade.getMunicipio(),
						 unidade.getAtivo(),
						 unidade.getDtAtivo()
					  ));
		}
		return lista;
	}
}
