/*
 * Converts system users between the UsuarioSispat entity and UsuarioSispatDto using static methods
 * and no shared state. There are two DTO builders: UnidadeLocalizacaoConverter uses the plain one
 * for a unit's responsible user, and the list method uses the view one, which also sets
 * isVinculado from the user's location units.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.List;

public final class UsuarioSispatConverter {
	
	/**
	 * Builds a new entity with no id, no location units and no isPrimeiroAcesso value. Only the
	 * six constructor values are taken from the DTO.
	 */
	public static UsuarioSispat getUsuarioSispat(UsuarioSispatDto usuarioSispatDto) {
		
		UsuarioSispat obj = new UsuarioSispat(
													
										usuarioSispatDto.getUsuario(),
										usuarioSispatDto.getCargo(),
									   	usuarioSispatDto.getEntidadeAdministrativa(),
									   	usuarioSispatDto.getAtivo(),
									   	usuarioSispatDto.getDtAtivo(),
									   	usuarioSispatDto.getIsOperacional()
									  );
			return obj;
		
	}
	
	public static UsuarioSispatDto getUsuarioSispatDto(UsuarioSispat usuarioSispat) {

		UsuarioSispatDto dto = new UsuarioSispatDto(usuarioSispat.getId(),
				usuarioSispat.getCargo(), usuarioSispat.getUsuario(),
				usuarioSispat.getEntidadeAdministrativa(), usuarioSispat.getUnidadesLocalizacao()==null?null:usuarioSispat.getUnidadesLocalizacao(),
				usuarioSispat.getAtivo(), usuarioSispat.getDtAtivo(),usuarioSispat.getIsOperacional(),
				usuarioSispat.getIsPrimeiroAcesso());

		return dto;
	}
	
	public static UsuarioSispatDto getUsuarioSispatDtoView(UsuarioSispat usuarioSispat) {

		UsuarioSispatDto dto = new UsuarioSispatDto(usuarioSispat.getId(),
				usuarioSispat.getCargo(), usuarioSispat.getUsuario(),
				usuarioSispat.getEntidadeAdministrativa(), usuarioSispat.getUnidadesLocalizacao()==null?null:usuarioSispat.getUnidadesLocalizacao(),
				usuarioSispat.getAtivo(), usuarioSispat.getDtAtivo(),usuarioSispat.getIsOperacional(),
				usuarioSispat.getIsPrimeiroAcesso());

		// isVinculado is VERDADEIRO only when the user has at least one location unit; a null
		// collection and an empty one both give FALSO.
		if(usuarioSispat.getUnidadesLocalizacao()!=null){
			 if (usuarioSispat.getUnidadesLocalizacao().size() > 0) {
				dto.setIsVinculado(TipoBoleano.VERDADEIRO);
			} else {
				dto.setIsVinculado(TipoBoleano.FALSO);
			}
		}
		else dto.setIsVinculado(TipoBoleano.FALSO);

		return dto;
	}

	/**
	 * Updates the given entity in place and returns it; id, usuario and the location units stay
	 * unchanged.
	 */
	public static UsuarioSispat getUsuarioSispatPersitido(UsuarioSispat usuarioSispat, UsuarioSispatDto usuarioSispatDto) {

		usuarioSispat.setCargo(usuarioSispatDto.getCargo());
		usuarioSispat.setAtivo(usuarioSispatDto.getAtivo());
		usuarioSispat.setDtAtivo(usuarioSispatDto.getDtAtivo());
		usuarioSispat.setIsOperacional(usuarioSispatDto.getIsOperacional());
		usuarioSispat.setIsPrimeiroAcesso(usuarioSispatDto.getIsPrimeiroAcesso());
		usuarioSispat.setEntidadeAdministrativa(usuarioSispatDto.getEntidadeAdministrativa());
	
		return usuarioSispat;

	}

	public static List<UsuarioSispatDto> getUsuarioSispatDtoLista(
			List<UsuarioSispat> objs) {

		List<UsuarioSispatDto> lista = new ArrayList<UsuarioSispatDto>();

		// Each element goes through the view variant, so every DTO in the returned list carries
		// isVinculado.
		for (UsuarioSispat usuario : objs) {
			lista.add(getUsuarioSispatDtoView(usuario));
		}

		return lista;

	}
}
