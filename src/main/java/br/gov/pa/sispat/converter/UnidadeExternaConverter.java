/*
 * Converts external-unit records between the UnidadeExterna entity and UnidadeExternaDto field by
 * field, using only static methods and no shared state. Two methods build a fresh entity from a
 * DTO, one builds a DTO from an entity and is reused by the list method, and one copies DTO values
 * onto an entity passed in and returns that same instance. CPF and CNPJ are the only fields that
 * get more than a plain copy: the entity builders pass them through
 * SispatStringUtil.unMaskStrinCpfCnpj, and the DTO builder passes them through the mask helpers
 * only when their length fits.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.UnidadeExternaDto;
import br.gov.pa.sispat.entity.UnidadeExterna;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.ui.combos.TipoPessoa;

import java.util.ArrayList;
import java.util.List;

public final class UnidadeExternaConverter {
	
	/**
	 * Builds a new entity that carries the DTO's id but not its nome. Both CPF and CNPJ go through
	 * the unmask helper, whatever tipoPessoa holds.
	 */
	public static UnidadeExterna getUnidadeExternaCustom2 (UnidadeExternaDto unidadeExternaDto){
		
		UnidadeExterna unidadeExterna=new  UnidadeExterna();
		unidadeExterna.setId(unidadeExternaDto.getId());
		unidadeExterna.setResponsavel(unidadeExternaDto.getResponsavel());
		unidadeExterna.setCep(unidadeExternaDto.getCep());
		unidadeExterna.setEndereco(unidadeExternaDto.getEndereco());
		unidadeExterna.setEstado(unidadeExternaDto.getEstado());
		unidadeExterna.setCargoResponsavel(unidadeExternaDto.getCargoResponsavel());
		unidadeExterna.setBairro(unidadeExternaDto.getBairro());
		unidadeExterna.setAtivo(unidadeExternaDto.getAtivo());
		unidadeExterna.setCidade(unidadeExternaDto.getCidade());
		unidadeExterna.setCnpj(SispatStringUtil.unMaskStrinCpfCnpj(unidadeExternaDto.getCnpj()));
		unidadeExterna.setCpf(SispatStringUtil.unMaskStrinCpfCnpj(unidadeExternaDto.getCpf()));
		unidadeExterna.setComplemento(unidadeExternaDto.getComplemento());
		unidadeExterna.setTelefone(unidadeExternaDto.getTelefone());
		unidadeExterna.setLocalidade(unidadeExternaDto.getLocalidade());
		unidadeExterna.setDtAtivo(unidadeExternaDto.getDtAtivo());
		unidadeExterna.setTipoUnidadeExterna(unidadeExternaDto.getTipoUnidadeExterna());
		
		return unidadeExterna;
		
	}
	
	
	/**
	 * Builds a new entity with nome set and no id. Only one document field is filled: a tipoPessoa
	 * equal to PESSOA_FISICA selects CPF, any other value selects CNPJ, and the other field stays
	 * unset. A null tipoPessoa throws NullPointerException at the equals call.
	 */
	public static UnidadeExterna getUnidadeExterna(UnidadeExternaDto unidadeExternaDto){
		
		UnidadeExterna entidadeExterna = new UnidadeExterna();
		entidadeExterna.setNome(unidadeExternaDto.getNome());
		entidadeExterna.setResponsavel(unidadeExternaDto.getResponsavel());
		entidadeExterna.setCep(unidadeExternaDto.getCep());
		entidadeExterna.setEndereco(unidadeExternaDto.getEndereco());
		entidadeExterna.setEstado(unidadeExternaDto.getEstado());
		entidadeExterna.setCargoResponsavel(unidadeExternaDto.getCargoResponsavel());
		entidadeExterna.setBairro(unidadeExternaDto.getBairro());
		entidadeExterna.setAtivo(unidadeExternaDto.getAtivo());
		entidadeExterna.setCidade(unidadeExternaDto.getCidade());
		entidadeExterna.setComplemento(unidadeExternaDto.getComplemento());
		entidadeExterna.setTelefone(unidadeExternaDto.getTelefone());
		entidadeExterna.setLocalidade(unidadeExternaDto.getLocalidade());
		entidadeExterna.setDtAtivo(unidadeExternaDto.getDtAtivo());
		entidadeExterna.setTipoUnidadeExterna(unidadeExternaDto.getTipoUnidadeExterna());
		
		if(unidadeExternaDto.getTipoPessoa().equals(TipoPessoa.PESSOA_FISICA)){
			entidadeExterna.setCpf(SispatStringUtil.unMaskStrinCpfCnpj(unidadeExternaDto.getCpf()));
		}else{
			entidadeExterna.setCnpj(SispatStringUtil.unMaskStrinCpfCnpj(unidadeExternaDto.getCnpj()));
		}
		
		return entidadeExterna;
	}
	
	/**
	 * Copies id, nome and the plain fields into a new DTO; tipoPessoa is not set here.
	 */
	public static UnidadeExternaDto getUnidadeExternaDto(UnidadeExterna unidadeExterna){
		
		UnidadeExternaDto unidadeExternaDto = new UnidadeExternaDto();
		unidadeExternaDto.setId(unidadeExterna.getId());
		unidadeExternaDto.setResponsavel(unidadeExterna.getResponsavel());
		unidadeExternaDto.setCep(unidadeExterna.getCep());
		unidadeExternaDto.setEndereco(unidadeExterna.getEndereco());
		unidadeExternaDto.setEstado(unidadeExterna.getEstado());;
		unidadeExternaDto.setCargoResponsavel(unidadeExterna.getCargoResponsavel());
		unidadeExternaDto.setBairro(unidadeExterna.getBairro());
		unidadeExternaDto.setAtivo(unidadeExterna.getAtivo());
		unidadeExternaDto.setCidade(unidadeExterna.getCidade());
		unidadeExternaDto.setDtAtivo(unidadeExterna.getDtAtivo());
		unidadeExternaDto.setComplemento(unidadeExterna.getComplemento());	
		unidadeExternaDto.setTelefone(unidadeExterna.getTelefone());
		unidadeExternaDto.setLocalidade(unidadeExterna.getLocalidade());
		unidadeExternaDto.setTipoUnidadeExterna(unidadeExterna.getTipoUnidadeExterna());
		unidadeExternaDto.setNome(unidadeExterna.getNome());
	
		

		// A CNPJ is masked only when it is exactly 14 characters long; a non-empty value of any
		// other length is copied as stored, and an empty one leaves the DTO field unset. If the
		// mask helper throws IllegalArgumentException, the DTO field is set to null instead.
		try {
			if(SispatStringUtil.isNotEmpty(unidadeExterna.getCnpj())){
				if (unidadeExterna.getCnpj().length() == 14) {
					unidadeExternaDto.setCnpj(SispatStringUtil.maskStrinCnpj(unidadeExterna
							.getCnpj()));
				} else {
					unidadeExternaDto.setCnpj(unidadeExterna.getCnpj());
				}
			}
		} catch (IllegalArgumentException iae) {
			unidadeExternaDto.setCnpj(null);
		}
		// CPF follows the same rule with a length of 11: an 11-character value goes through
		// maskStrinCpf, while a 10-character one is copied unchanged.
		try {
			if(SispatStringUtil.isNotEmpty(unidadeExterna.getCpf())){
				if (unidadeExterna.getCpf().length() == 11) {
					unidadeExternaDto.setCpf(SispatStringUtil.maskStrinCpf(unidadeExterna
							.getCpf()));
				} else {
					unidadeExternaDto.setCpf(unidadeExterna.getCpf());
				}
			}
		} catch (IllegalArgumentException iae) {

			unidadeExternaDto.setCpf(null);
		}
		
	
		// The vinculos value is passed to the DTO setter exactly as the entity getter returns it,
		// with no conversion.
		unidadeExternaDto.setVinculos(unidadeExterna.getVinculos());
		
		return unidadeExternaDto;
	}
	
	/**
	 * Overwrites the DTO's editable values on the given entity and returns that same instance; id
	 * and vinculos are not touched. tipoPessoa decides whether CPF or CNPJ is overwritten, and the
	 * other keeps its current value. Unlike the builders, this method copies the chosen value
	 * without the unmask helper. A null tipoPessoa throws NullPointerException.
	 */
	public static UnidadeExterna getUnidadeExternaPersistido(UnidadeExterna unidadeExterna,UnidadeExternaDto unidadeExternaDto){
		
		unidadeExterna.setResponsavel(unidadeExternaDto.getResponsavel());
		unidadeExterna.setCep(unidadeExternaDto.getCep());
		unidadeExterna.setEndereco(unidadeExternaDto.getEndereco());
		unidadeExterna.setEstado(unidadeExternaDto.getEstado());
		unidadeExterna.setCargoResponsavel(unidadeExternaDto.getCargoResponsavel());
		unidadeExterna.setBairro(unidadeExternaDto.getBairro());
		unidadeExterna.setAtivo(unidadeExternaDto.getAtivo());
		unidadeExterna.setCidade(unidadeExternaDto.getCidade());
		unidadeExterna.setComplemento(unidadeExternaDto.getComplemento());
		unidadeExterna.setTelefone(unidadeExternaDto.getTelefone());
		unidadeExterna.setLocalidade(unidadeExternaDto.getLocalidade());
		unidadeExterna.setDtAtivo(unidadeExternaDto.getDtAtivo());
		unidadeExterna.setTipoUnidadeExterna(unidadeExternaDto.getTipoUnidadeExterna());
		unidadeExterna.setNome(unidadeExternaDto.getNome());
		
		if(unidadeExternaDto.getTipoPessoa().equals(TipoPessoa.PESSOA_FISICA)){
			unidadeExterna.setCpf(unidadeExternaDto.getCpf());
		}else{
			unidadeExterna.setCnpj(unidadeExternaDto.getCnpj());
		}
		
		return unidadeExterna;
	}
	
	
	/**
	 * Converts each entity with getUnidadeExternaDto and keeps the input order. An empty list
	 * yields an empty list, and a null list throws NullPointerException.
	 */
	public static List<UnidadeExternaDto> getUnidadeExternaDtoLista(List<UnidadeExterna> unidadeExternaLista){
		List<UnidadeExternaDto> unidadeExternaDtoLista = new ArrayList<UnidadeExternaDto>();
		
		for(UnidadeExterna unidadeExterna:unidadeExternaLista) {
           unidadeExternaDtoLista.add(getUnidadeExternaDto(unidadeExterna));
		}
		
		return unidadeExternaDtoLista;
	}
	
	
	

}
