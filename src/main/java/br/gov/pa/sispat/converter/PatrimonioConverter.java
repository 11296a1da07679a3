/*
 * Copies patrimonio data between the Patrimonio entity, PatrimonioDto and the FichaCadastralDto
 * report object. The full DTO conversion carries the collections and history fields. The light
 * conversion, which the leilao list method uses, carries only identification, location and status
 * fields and marks each item as checked. getPatrimonioPersistido overwrites a loaded entity with
 * values taken from another entity. The two ficha builders fill the same report DTO from either a
 * Patrimonio or a Sequencial.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.relatorio.FichaCadastralDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Sequencial;

import java.util.ArrayList;
import java.util.List;

public final class PatrimonioConverter {

	/**
	 * The id is not copied, so the entity built here has no id even when the DTO has one. The
	 * collections the DTO getters return are passed straight to the entity setters, with no copy
	 * made here.
	 */
	public static Patrimonio getPatrimonio(PatrimonioDto patrimonioDto) {
		Patrimonio patrimonio = new Patrimonio();
		patrimonio.setBem(patrimonioDto.getBem());
		patrimonio.setUnidadeLocalizacao(patrimonioDto.getUnidadeLocalizacao());
		patrimonio.setUltimaLocalizacao(patrimonioDto.getUltimaLocalizacao());
		patrimonio.setOcorrencias(patrimonioDto.getOcorrencias());
		patrimonio.setUltimaOcorrencia(patrimonioDto.getUltimaOcorrencia());
		patrimonio.setMovimentacoes(patrimonioDto.getMovimentacoes());
		patrimonio.setUltimaMovimentacao(patrimonioDto.getUltimaMovimentacao());
		patrimonio.setEntidadeAdministrativa(patrimonioDto.getEntidadeAdministrativa());
		patrimonio.setTipoOrigemOrgao(patrimonioDto.getTipoOrigemOrgao());
		patrimonio.setAtivo(patrimonioDto.getAtivo());
		patrimonio.setDataDocumentoOrigem(patrimonioDto.getDataDocumentoOrigem());
		patrimonio.setNumeroRegistro(patrimonioDto.getNumeroRegistro());
		patrimonio.setBaixa(patrimonioDto.getBaixa());
		patrimonio.setAvaliacaoPatrimonio(patrimonioDto.getAvaliacaoPatrimonio());
		patrimonio.setSequencia(patrimonioDto.getSequencia());
		patrimonio.setTipoIdentificacao(patrimonioDto.getTipoIdentificacao());
		patrimonio.setStatusRegistro(patrimonioDto.getStatusRegistro());
		return patrimonio;
	}

	/**
	 * Reverse of getPatrimonio, with the id added. entidadeAdministrativaAnterior is not copied
	 * here; only the light variant copies it.
	 */
	public static PatrimonioDto getPatrimonioDto(Patrimonio patrimonio) {
		PatrimonioDto patrimonioDto = new PatrimonioDto();
		patrimonioDto.setId(patrimonio.getId());
		patrimonioDto.setBem(patrimonio.getBem());
		patrimonioDto.setUnidadeLocalizacao(patrimonio.getUnidadeLocalizacao());
		patrimonioDto.setUltimaLocalizacao(patrimonio.getUltimaLocalizacao());
		patrimonioDto.setOcorrencias(patrimonio.getOcorrencias());
		patrimonioDto.setUltimaOcorrencia(patrimonio.getUltimaOcorrencia());
		patrimonioDto.setMovimentacoes(patrimonio.getMovimentacoes());
		patrimonioDto.setUltimaMovimentacao(patrimonio.getUltimaMovimentacao());
		patrimonioDto.setEntidadeAdministrativa(patrimonio.getEntidadeAdministrativa());
		patrimonioDto.setTipoOrigemOrgao(patrimonio.getTipoOrigemOrgao());
		patrimonioDto.setAtivo(patrimonio.getAtivo());
		patrimonioDto.setDataDocumentoOrigem(patrimonio.getDataDocumentoOrigem());
		patrimonioDto.setNumeroRegistro(patrimonio.getNumeroRegistro());
		patrimonioDto.setBaixa(patrimonio.getBaixa());
		patrimonioDto.setAvaliacaoPatrimonio(patrimonio.getAvaliacaoPatrimonio());
		patrimonioDto.setSequencia(patrimonio.getSequencia());
		patrimonioDto.setTipoIdentificacao(patrimonio.getTipoIdentificacao());
		patrimonioDto.setStatusRegistro(patrimonio.getStatusRegistro());
		return patrimonioDto;
	}

	/**
	 * Leaves ocorrencias, movimentacoes, baixa, avaliacao, sequencia, tipoOrigemOrgao and
	 * tipoIdentificacao at the DTO's defaults. check is forced to true, so every item produced
	 * here starts out selected.
	 */
	public static PatrimonioDto getPatrimonioDtoLight(Patrimonio patrimonio) {
		PatrimonioDto patrimonioDto = new PatrimonioDto();
		patrimonioDto.setId(patrimonio.getId());
		patrimonioDto.setBem(patrimonio.getBem());
		patrimonioDto.setUnidadeLocalizacao(patrimonio.getUnidadeLocalizacao());
		patrimonioDto.setUltimaLocalizacao(patrimonio.getUltimaLocalizacao());
		patrimonioDto.setEntidadeAdministrativa(patrimonio.getEntidadeAdministrativa());
		patrimonioDto.setEntidadeAdministrativaAnterior(patrimonio.getEntidadeAdministrativaAnterior());
		patrimonioDto.setAtivo(patrimonio.getAtivo());
		patrimonioDto.setDataDocumentoOrigem(patrimonio.getDataDocumentoOrigem());
		patrimonioDto.setNumeroRegistro(patrimonio.getNumeroRegistro());
		patrimonioDto.setStatusRegistro(patrimonio.getStatusRegistro());
		patrimonioDto.setCheck(true);
		return patrimonioDto;
	}
	
	/**
	 * Copies the editable fields of patrimonioAlterado onto the loaded patrimonio and returns it.
	 * Id, ocorrencias, movimentacoes, baixa, sequencia and entidadeAdministrativaAnterior are
	 * never written, so their persisted values remain. A null in any copied field of
	 * patrimonioAlterado does overwrite the stored value.
	 */
	public static Patrimonio getPatrimonioPersistido(Patrimonio patrimonio,Patrimonio patrimonioAlterado) {
		patrimonio.setNumeroRegistro(patrimonioAlterado.getNumeroRegistro());
		patrimonio.setUnidadeLocalizacao(patrimonioAlterado.getUnidadeLocalizacao());
		patrimonio.setUltimaLocalizacao(patrimonioAlterado.getUltimaLocalizacao());
		patrimonio.setBem(patrimonioAlterado.getBem());
		patrimonio.setAtivo(patrimonioAlterado.getAtivo());
		patrimonio.setEntidadeAdministrativa(patrimonioAlterado.getEntidadeAdministrativa());
		patrimonio.setTipoOrigemOrgao(patrimonioAlterado.getTipoOrigemOrgao());
		patrimonio.setUltimaMovimentacao(patrimonioAlterado.getUltimaMovimentacao());
		patrimonio.setUltimaOcorrencia(patrimonioAlterado.getUltimaOcorrencia());
		patrimonio.setTipoIdentificacao(patrimonioAlterado.getTipoIdentificacao());
		patrimonio.setAvaliacaoPatrimonio(patrimonioAlterado.getAvaliacaoPatrimonio());
		patrimonio.setStatusRegistro(patrimonioAlterado.getStatusRegistro());
		patrimonio.setDataDocumentoOrigem(patrimonioAlterado.getDataDocumentoOrigem());
		return patrimonio;
	}

	/**
	 * Full conversion for each element, in input order; an empty input returns an empty list.
	 */
	public static List<PatrimonioDto> getPatrimonioDtoLista(List<Patrimonio> patrimonioLista) {
		List<PatrimonioDto> patrimonioDtoLista = new ArrayList<PatrimonioDto>();
		for (Patrimonio patrimonio : patrimonioLista) {
			patrimonioDtoLista.add(getPatrimonioDto(patrimonio));
		}
		return patrimonioDtoLista;
	}
	
	/**
	 * Uses the light conversion, so each element comes back with check set to true and without the
	 * collections. An empty input returns an empty list.
	 */
	public static List<PatrimonioDto> getPatrimonioDtoListaFromLeilao(List<Patrimonio> patrimonioLista) {
		List<PatrimonioDto> patrimonioDtoLista = new ArrayList<PatrimonioDto>();
		for (Patrimonio patrimonio : patrimonioLista) {
			patrimonioDtoLista.add(getPatrimonioDtoLight(patrimonio));
		}
		return patrimonioDtoLista;
	}
	
	/**
	 * Fills the ficha report DTO from a Patrimonio. ultimaLocalizacao, dataDocumentoOrigem and
	 * statusRegistro are not part of the ficha.
	 */
	public static FichaCadastralDto getFichaCadastralDto(Patrimonio patrimonio) {
		FichaCadastralDto ficha = new FichaCadastralDto();
		ficha.setId(patrimonio.getId());
		ficha.setBem(patrimonio.getBem());
		ficha.setUnidadeLocalizacao(patrimonio.getUnidadeLocalizacao());;
		ficha.setOcorrencias(patrimonio.getOcorrencias());;
		ficha.setUltimaOcorrencia(patrimonio.getUltimaOcorrencia());;
		// The movimentacoes are copied into a new ArrayList, so adding to or reordering the
		// ficha's list does not touch the entity's collection. A null collection makes the
		// ArrayList constructor throw NullPointerException.
		ficha.setMovimentacoes(new ArrayList<Movimentacao>(patrimonio.getMovimentacoes()));;
		ficha.setUltimaMovimentacao(patrimonio.getUltimaMovimentacao());;
		ficha.setEntidadeAdministrativa(patrimonio.getEntidadeAdministrativa());;
		ficha.setTipoOrigemOrgao(patrimonio.getTipoOrigemOrgao());;
		ficha.setAtivo(patrimonio.getAtivo());;
		ficha.setNumeroRegistro(patrimonio.getNumeroRegistro());;
		ficha.setBaixa(patrimonio.getBaixa());;
		ficha.setAvaliacaoPatrimonio(patrimonio.getAvaliacaoPatrimonio());;
		ficha.setSequencia(patrimonio.getSequencia());;
		ficha.setTipoIdentificacao(patrimonio.getTipoIdentificacao());;
		return ficha;
	}
	
	/**
	 * Builds the same report DTO from a Sequencial. baixa, avaliacao and tipoIdentificacao are
	 * left unset in this version.
	 */
	public static FichaCadastralDto getFichaCadastralDto(Sequencial sequencial) {
		FichaCadastralDto ficha = new FichaCadastralDto();
		ficha.setId(sequencial.getId());
		ficha.setBem(sequencial.getBem());
		ficha.setUnidadeLocalizacao(sequencial.getUnidadeLocalizacao());;
		ficha.setOcorrencias(sequencial.getOcorrencias());;
		ficha.setUltimaOcorrencia(sequencial.getUltimaOcorrencia());;
		// Same defensive copy as the Patrimonio variant: the ficha gets its own list, and a null
		// collection throws NullPointerException.
		ficha.setMovimentacoes(new ArrayList<Movimentacao>(sequencial.getMovimentacoes()));;
		ficha.setUltimaMovimentacao(sequencial.getUltimaMovimentacao());;
		ficha.setEntidadeAdministrativa(sequencial.getEntidadeAdministrativa());;
		ficha.setTipoOrigemOrgao(sequencial.getTipoOrigemOrgao());;
		ficha.setAtivo(sequencial.getAtivo());;
		// The Sequencial's sequencial value fills the ficha's numeroRegistro slot.
		ficha.setNumeroRegistro(sequencial.getSequencial());;
		ficha.setSequencia(sequencial.getSequencia());;
		return ficha;
	}
}
