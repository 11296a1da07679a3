/*
 * Moves cession data between Cessao and CessaoDto through their six-argument constructors, and
 * updates an existing Cessao in place from a DTO.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.CessaoDto;
import br.gov.pa.sispat.entity.Cessao;

public final class CessaoConverter {

  public static Cessao getCessao(final CessaoDto cessaoDto) {
    Cessao cessao = new Cessao(cessaoDto.getId(), cessaoDto.getDataRecebimento(),
            cessaoDto.getDataRetorno(), cessaoDto.getBem(), cessaoDto.getDocumento(),
            cessaoDto.getUnidadeExterna());
    return cessao;
  }

  public static CessaoDto getCessaoDto(final Cessao cessao) {
    CessaoDto cessaoDto = new CessaoDto(cessao.getId(), cessao.getDataRecebimento(),
            cessao.getDataRetorno(), cessao.getBem(), cessao.getDocumento(),
            cessao.getUnidadeExterna());
    return cessaoDto;
  }

  /**
   * Updates only the two dates, documento and bem; the id and unidadeExterna keep their stored
   * values.
   */
  public static Cessao getCessaoPersistido(final Cessao cessao, final CessaoDto cessaoDto) {
    cessao.setDataRecebimento(cessaoDto.getDataRecebimento());
    cessao.setDataRetorno(cessaoDto.getDataRetorno());
    cessao.setDocumento(cessaoDto.getDocumento());
    cessao.setBem(cessaoDto.getBem());
    return cessao;
  }

}
