/*
 * Copies internal-movement data between the MovimentacaoInterna entity and MovimentacaoInternaDto,
 * in both directions. Origin and destination here are location units, not suppliers, so no derived
 * fields are computed. The list method keeps only the first movement for each term number when it
 * builds the DTOs.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.entity.MovimentacaoInterna;

import java.util.ArrayList;
import java.util.List;

public final class MovimentacaoInternaConverter {

	/**
	 * Builds a new entity from every DTO field, including id, usuarioCadastro and dataCadastro.
	 * The DTO's tipoMovimentacao goes into the entity's tipo.
	 */
	public static MovimentacaoInterna getMovimentacaoInterna(final MovimentacaoInternaDto dto) {
		final MovimentacaoInterna obj = new MovimentacaoInterna();
		obj.setId(dto.getId());
		obj.setRegistro(dto.getRegistro());
		obj.setDataMovimentacao(dto.getDataMovimentacao());
		obj.setDataAtualizacao(dto.getDataAtualizacao());
		obj.setDataRetorno(dto.getDataRetorno());
		obj.setDataRecebimento(dto.getDataRecebimento());
		obj.setUsuarioRecebimento(dto.getUsuarioRecebimento());
		obj.setTipo(dto.getTipoMovimentacao());
		obj.setSequencia(dto.getSequencia());
		obj.setUnidadeLocalizacaoDestino(dto.getUnidadeLocalizacaoDestino());
		obj.setUnidadeLocalizacaoOrigem(dto.getUnidadeLocalizacaoOrigem());
		obj.setUsuarioCadastro(dto.getUsuarioCadastro());
		obj.setDataCadastro(dto.getDataCadastro());
		obj.setTipoTermo(dto.getTipoTermo());
		obj.setTermoMovimentacao(dto.getTermoMovimentacao());
		obj.setNumeroTermo(dto.getNumeroTermo());
		return obj;
	}

	/**
	 * Plain copy into a new DTO. usuarioCadastro and dataCadastro are not copied.
	 */
	public static MovimentacaoInternaDto getMovimentacaoInternaDto(final MovimentacaoInterna obj) {

		final MovimentacaoInternaDto dto = new MovimentacaoInternaDto();

		dto.setId(obj.getId());
		dto.setRegistro(obj.getRegistro());
		dto.setDataMovimentacao(obj.getDataMovimentacao());
		dto.setDataAtualizacao(obj.getDataAtualizacao());
		dto.setDataRetorno(obj.getDataRetorno());
		dto.setDataRecebimento(obj.getDataRecebimento());
		dto.setTipoMovimentacao(obj.getTipo());
		dto.setSequencia(obj.getSequencia());
		dto.setTipoTermo(obj.getTipoTermo());
		dto.setUsuarioRecebimento(obj.getUsuarioRecebimento());
		dto.setUnidadeLocalizacaoDestino(obj.getUnidadeLocalizacaoDestino());
		dto.setUnidadeLocalizacaoOrigem(obj.getUnidadeLocalizacaoOrigem());
		dto.setTermoMovimentacao(obj.getTermoMovimentacao());
		dto.setNumeroTermo(obj.getNumeroTermo());

		return dto;
	}

	/**
	 * Updates the given entity in place and returns it. id, usuarioCadastro, dataCadastro and
	 * usuarioRecebimento are left as they were.
	 */
	public static MovimentacaoInterna getMovimentacaoInternaPersistido(final MovimentacaoInterna obj, final MovimentacaoInternaDto dto) {
		obj.setRegistro(dto.getRegistro());
		obj.setDataMovimentacao(dto.getDataMovimentacao());
		obj.setDataAtualizacao(dto.getDataAtualizacao());
		obj.setDataRetorno(dto.getDataRetorno());
		obj.setDataRecebimento(dto.getDataRecebimento());
		obj.setTipo(dto.getTipoMovimentacao());
		obj.setTipoTermo(dto.getTipoTermo());
		obj.setUnidadeLocalizacaoDestino(dto.getUnidadeLocalizacaoDestino());
		obj.setUnidadeLocalizacaoOrigem(dto.getUnidadeLocalizacaoOrigem());
		obj.setTermoMovimentacao(dto.getTermoMovimentacao());
		obj.setSequencia(dto.getSequencia());
		obj.setNumeroTermo(dto.getNumeroTermo());

		return obj;

	}

	/**
	 * Keeps the input order. Every element must have a non-null termoMovimentacao, or the
	 * getNumTermo call throws NullPointerException. Each membership check scans the list of
	 * numbers already seen, so the work grows with the square of the input size.
	 */
	public static List<MovimentacaoInternaDto> getMovimentacaoInternaDtoListaDistincTermoMovimentacao(final List<MovimentacaoInterna> lista) {
		final List<MovimentacaoInternaDto> listaDto = new ArrayList<MovimentacaoInternaDto>();
		// retira os termos duplicados
		final List<String> termos = new ArrayList<String>();

		for (final MovimentacaoInterna movimentacaointerna : lista) {
			// Only the first movement for each term number is kept. For example, numbers "10",
			// "11", "10" give two DTOs: the first "10" and the "11". ArrayList.contains also
			// matches null, so only the first null numTermo gets through.
			if (!termos.contains(movimentacaointerna.getTermoMovimentacao().getNumTermo())) {
				listaDto.add(getMovimentacaoInternaDto(movimentacaointerna));
				termos.add(movimentacaointerna.getTermoMovimentacao().getNumTermo());
			}
		}
		return listaDto;
	}

}
