package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.RegistroDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;

import java.util.ArrayList;
import java.util.List;

/**
 * Static mapping from a Registro of either kind to RegistroDto. A Patrimonio fills numeroregistro and
 * a Sequencial fills sequencial; the other one stays null, which is how readers tell them apart.
 */
public final class RegistroConverter {

	/**
	 * Full mapping, id included. The collections go across as the entity holds them, so a lazy one
	 * is loaded only when read.
	 */
	public static RegistroDto getRegistroDto(Registro registro) {
		RegistroDto registroDto = new RegistroDto();
		registroDto.setId(registro.getId());
		registroDto.setBem(registro.getBem());
		registroDto.setSequencia(registro.getSequencia());
		registroDto.setUnidadeLocalizacao(registro.getUnidadeLocalizacao());
		registroDto.setUltimaLocalizacao(registro.getUltimaLocalizacao());
		registroDto.setOcorrencias(registro.getOcorrencias());
		registroDto.setUltimaOcorrencia(registro.getUltimaOcorrencia());
		registroDto.setMovimentacoes(registro.getMovimentacoes());
		registroDto.setUltimaMovimentacao(registro.getUltimaMovimentacao());
		registroDto.setEntidadeAdministrativa(registro.getEntidadeAdministrativa());
		registroDto.setTipoOrigemOrgao(registro.getTipoOrigemOrgao());
		registroDto.setAtivo(registro.getAtivo());
		registroDto.setStatusRegistro(registro.getStatusRegistro());
		registroDto.setDataDocumentoOrigem(registro.getDataDocumentoOrigem());
		if (registro instanceof Patrimonio) {
			registroDto.setNumeroregistro(((Patrimonio) registro).getNumeroRegistro());
		} else if (registro instanceof Sequencial) {
			registroDto.setSequencial(((Sequencial) registro).getSequencial());
		}
		return registroDto;
	}

	/**
	 * One DTO per record, in input order.
	 */
	public static List<RegistroDto> getRegistroDtoLista(List<Registro> registros) {
		List<RegistroDto> lista = new ArrayList<RegistroDto>();
		for (Registro registro : registros) {
			lista.add(getRegistroDto(registro));
		}
		return lista;
	}

	/**
	 * The same as getRegistroDtoLista, for a list of Sequencial records.
	 */
	public static List<RegistroDto> getRegistroDtoListaD(List<Sequencial> sequenciais) {
		List<RegistroDto> lista = new ArrayList<RegistroDto>();
		for (Sequencial sequencial : sequenciais) {
			lista.add(getRegistroDto(sequencial));
		}
		return lista;
	}

	/**
	 * The same as getRegistroDtoLista, for a list of Patrimonio records.
	 */
	public static List<RegistroDto> getRegistroDtoListaDe(List<Patrimonio> patrimonios) {
		List<RegistroDto> lista = new ArrayList<RegistroDto>();
		for (Patrimonio patrimonio : patrimonios) {
			lista.add(getRegistroDto(patrimonio));
		}
		return lista;
	}
}
