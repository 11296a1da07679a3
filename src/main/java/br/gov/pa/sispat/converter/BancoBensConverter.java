/*
 * Converts asset-bank records between the BancoBens entity and its DTO, and updates a loaded
 * entity from a DTO. The full conversion also derives three TipoBoleano flags from the dates and
 * from the user passed in. They record whether the item was requested, whether it was authorised,
 * and whether that user is the requester. The list method always uses the full conversion, so
 * callers that list records must supply a user.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.BancoBensDto;
import br.gov.pa.sispat.entity.BancoBens;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.List;

public final class BancoBensConverter {

	//  DTO para BO
	public static BancoBens getBancoBens(BancoBensDto dto) {
		// The id is not copied here, unlike in getBancoBensPersistido.
		BancoBens obj = new BancoBens();
		obj.setDataInsercao(dto.getDataInsercao());
		obj.setDataAutorizacao(dto.getDataAutorizacao());
		obj.setDataAtualizacao(dto.getDataAtualizacao());
		obj.setDataRequisicao(dto.getDataRequisicao());
		obj.setUsuarioInsercao(dto.getUsuarioInsercao());
		obj.setUsuarioAutorizacao(dto.getUsuarioAutorizacao());
		obj.setUsuarioRequisicao(dto.getUsuarioRequisicao());
		obj.setUsuarioAtualizacao(dto.getUsuarioAtualizacao());
		obj.setEntidadeAdministrativa(dto.getEntidadeAdministrativa());
		obj.setEntidadeAdministrativaRequisitante(dto.getEntidadeAdministrativaRequisitante());
		obj.setPatrimonio(dto.getPatrimonio());
		obj.setAvaliacaoRequisicao(dto.getAvaliacaoRequisicao());
		return obj;
	}
	
	// BO para DTO
	public static BancoBensDto getBancoBensDto(BancoBens obj) {
		// A plain copy with no derived flags; getBancoBensDtoCompleto is the variant that fills
		// the requested and authorised indicators.
		BancoBensDto dto = new BancoBensDto();
		dto.setId(obj.getId());
		dto.setDataInsercao(obj.getDataInsercao());
		dto.setDataAutorizacao(obj.getDataAutorizacao());
		dto.setDataAtualizacao(obj.getDataAtualizacao());
		dto.setDataRequisicao(obj.getDataRequisicao());
		dto.setUsuarioInsercao(obj.getUsuarioInsercao());
		dto.setUsuarioAutorizacao(obj.getUsuarioAutorizacao());
		dto.setUsuarioRequisicao(obj.getUsuarioRequisicao());
		dto.setUsuarioAtualizacao(obj.getUsuarioAtualizacao());
		dto.setEntidadeAdministrativa(obj.getEntidadeAdministrativa());
		dto.setEntidadeAdministrativaRequisitante(obj.getEntidadeAdministrativaRequisitante());
		dto.setPatrimonio(obj.getPatrimonio());
		dto.setAvaliacaoRequisicao(obj.getAvaliacaoRequisicao());
		return dto;
	}
	
	// BO para DTO
	public static BancoBensDto getBancoBensDtoCompleto(BancoBens obj, UsuarioSispat usuario){
		BancoBensDto dto = new BancoBensDto();
		dto.setId(obj.getId());
		dto.setDataInsercao(obj.getDataInsercao());
		dto.setDataAutorizacao(obj.getDataAutorizacao());
		dto.setDataAtualizacao(obj.getDataAtualizacao());
		dto.setDataRequisicao(obj.getDataRequisicao());
		dto.setUsuarioInsercao(obj.getUsuarioInsercao());
		dto.setUsuarioAutorizacao(obj.getUsuarioAutorizacao());
		dto.setUsuarioRequisicao(obj.getUsuarioRequisicao());
		dto.setUsuarioAtualizacao(obj.getUsuarioAtualizacao());
		dto.setEntidadeAdministrativa(obj.getEntidadeAdministrativa());
		dto.setEntidadeAdministrativaRequisitante(obj.getEntidadeAdministrativaRequisitante());
		dto.setPatrimonio(obj.getPatrimonio());
		dto.setAvaliacaoRequisicao(obj.getAvaliacaoRequisicao());
		// The first two flags depend only on whether the dates are set. A record with a request
		// date and no authorisation date gives isRequisitado VERDADEIRO and isAutorizado FALSO.
		if (obj.getDataRequisicao() != null  )
			dto.setIsRequisitado(TipoBoleano.VERDADEIRO);
		else dto.setIsRequisitado(TipoBoleano.FALSO);
		if (obj.getDataAutorizacao() != null)
			dto.setIsAutorizado(TipoBoleano.VERDADEIRO);
		else dto.setIsAutorizado(TipoBoleano.FALSO);
		// With no braces, the else binds to the inner if, so isRequisitadoUsuario is not set at
		// all when there is no request date. With a request date, usuarioRequisicao, its id and
		// usuario must be non-null. Requester id 5 and usuario id 5 give VERDADEIRO, while usuario
		// id 7 gives FALSO.
		if (obj.getDataRequisicao() != null)
			if (obj.getUsuarioRequisicao().getId().equals(usuario.getId()))
				dto.setIsRequisitadoUsuario(TipoBoleano.VERDADEIRO);
			else dto.setIsRequisitadoUsuario(TipoBoleano.FALSO);
		return dto;
	}
				
	public static BancoBens getBancoBensPersistido(BancoBens obj , BancoBensDto dto) {
		// Overwrites every field of the given entity, its id included, with the DTO's values and
		// returns the same instance.
		obj.setId(dto.getId());
		obj.setDataInsercao(dto.getDataInsercao());
		obj.setDataAutorizacao(dto.getDataAutorizacao());
		obj.setDataAtualizacao(dto.getDataAtualizacao());
		obj.setDataRequisicao(dto.getDataRequisicao());
		obj.setUsuarioInsercao(dto.getUsuarioInsercao());
		obj.setUsuarioAutorizacao(dto.getUsuarioAutorizacao());
		obj.setUsuarioRequisicao(dto.getUsuarioRequisicao());
		obj.setUsuarioAtualizacao(dto.getUsuarioAtualizacao());
		obj.setEntidadeAdministrativa(dto.getEntidadeAdministrativa());
		obj.setEntidadeAdministrativaRequisitante(dto.getEntidadeAdministrativaRequisitante());
		obj.setPatrimonio(dto.getPatrimonio());
		obj.setAvaliacaoRequisicao(dto.getAvaliacaoRequisicao());
		return obj;
	}
	
	public static List<BancoBensDto> getBancoBensDtoLista(
			List<BancoBens> lista, UsuarioSispat usuario) {
		List<BancoBensDto> listaDto = new ArrayList<BancoBensDto>();
		// Every record is converted with the same usuario, so isRequisitadoUsuario is computed
		// against that one user for the whole list; an empty list yields an empty result.
		for (BancoBens bancobens : lista) {
			listaDto.add(getBancoBensDtoCompleto(bancobens, usuario));
		}
		return listaDto;
	}


}
