/*
 * Copies asset fields of Bem between entities, BemDto and the vehicle lot DTO used for auctions.
 * The methods either build a new object from a source, overwrite a passed-in target and return
 * that same instance, or map a list element by element through getBemDto. No method keeps state,
 * so calls can come in any order. Each one dereferences its arguments without null checks, so null
 * input ends in a NullPointerException.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.BemDto;
import br.gov.pa.sispat.dto.LoteVeiculoDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.LoteVeiculo;

import java.util.ArrayList;
import java.util.List;

public final class BemConverter {

  /**
   * Builds a new Bem from 21 fields of bemUpdate; the id is not copied, so the result carries no
   * id.
   */
  public static Bem getBem(final Bem bemUpdate) {
    Bem bem = new Bem();
    bem.setAnoFabricacao(bemUpdate.getAnoFabricacao());
    bem.setNumeroChassi(bemUpdate.getNumeroChassi());
    bem.setCor(bemUpdate.getCor());
    bem.setDataGarantia(bemUpdate.getDataGarantia());
    bem.setMarca(bemUpdate.getMarca());
    bem.setModelo(bemUpdate.getModelo());
    bem.setMoeda(bemUpdate.getMoeda());
    bem.setNumeroSerie(bemUpdate.getNumeroSerie());
    bem.setValorOrigem(bemUpdate.getValorOrigem());
    bem.setPlaca(bemUpdate.getPlaca());
    bem.setRenavam(bemUpdate.getRenavam());
    bem.setDescricaoComplementar(bemUpdate.getDescricaoComplementar());
    bem.setValorContabil(bemUpdate.getValorContabil());
    bem.setValorResidual(bemUpdate.getValorResidual());
    bem.setMaterial(bemUpdate.getMaterial());
    bem.setProducaoPropria(bemUpdate.getProducaoPropria());
    bem.setDoacao(bemUpdate.getDoacao());
    bem.setCessao(bemUpdate.getCessao());
    bem.setLocacoes(bemUpdate.getLocacoes());
    bem.setTipoOrigemSistema(bemUpdate.getTipoOrigemSistema());
    bem.setDataAquisicaoGeral(bemUpdate.getDataAquisicaoGeral());
    return bem;
  }

  public static BemDto getBemDto(final Bem bem) {
    BemDto bemDto = new BemDto();
    // Unlike getBem and getBemPersistido, this method also copies the id, alongside the same 21
    // fields.
    bemDto.setId(bem.getId());
    bemDto.setAnoFabricacao(bem.getAnoFabricacao());
    bemDto.setNumeroChassi(bem.getNumeroChassi());
    bemDto.setCor(bem.getCor());
    bemDto.setDataGarantia(bem.getDataGarantia());
    bemDto.setMarca(bem.getMarca());
    bemDto.setModelo(bem.getModelo());
    bemDto.setMoeda(bem.getMoeda());
    bemDto.setNumeroSerie(bem.getNumeroSerie());
    bemDto.setValorOrigem(bem.getValorOrigem());
    bemDto.setPlaca(bem.getPlaca());
    bemDto.setRenavam(bem.getRenavam());
    bemDto.setDescricaoComplementar(bem.getDescricaoComplementar());
    bemDto.setValorContabil(bem.getValorContabil());
    bemDto.setValorResidual(bem.getValorResidual());
    bemDto.setMaterial(bem.getMaterial());
    bemDto.setProducaoPropria(bem.getProducaoPropria());
    bemDto.setDoacao(bem.getDoacao());
    bemDto.setCessao(bem.getCessao());
    bemDto.setLocacoes(bem.getLocacoes());
    bemDto.setTipoOrigemSistema(bem.getTipoOrigemSistema());
    bemDto.setDataAquisicaoGeral(bem.getDataAquisicaoGeral());
    return bemDto;
  }

  /**
   * Overwrites the same 21 fields as getBem on the existing bem and returns that instance; the id
   * and any field not listed keep their stored values.
   */
  public static Bem getBemPersistido(final Bem bem, final Bem bemUpdate) {
    bem.setAnoFabricacao(bemUpdate.getAnoFabricacao());
    bem.setNumeroChassi(bemUpdate.getNumeroChassi());
    bem.setCor(bemUpdate.getCor());
    bem.setDataGarantia(bemUpdate.getDataGarantia());
    bem.setMarca(bemUpdate.getMarca());
    bem.setModelo(bemUpdate.getModelo());
    bem.setMoeda(bemUpdate.getMoeda());
    bem.setNumeroSerie(bemUpdate.getNumeroSerie());
    bem.setValorOrigem(bemUpdate.getValorOrigem());
    bem.setPlaca(bemUpdate.getPlaca());
    bem.setRenavam(bemUpdate.getRenavam());
    bem.setDescricaoComplementar(bemUpdate.getDescricaoComplementar());
    bem.setValorContabil(bemUpdate.getValorContabil());
    bem.setValorResidual(bemUpdate.getValorResidual());
    bem.setMaterial(bemUpdate.getMaterial());
    bem.setProducaoPropria(bemUpdate.getProducaoPropria());
    bem.setDoacao(bemUpdate.getDoacao());
    bem.setCessao(bemUpdate.getCessao());
    bem.setLocacoes(bemUpdate.getLocacoes());
    bem.setTipoOrigemSistema(bemUpdate.getTipoOrigemSistema());
    bem.setDataAquisicaoGeral(bemUpdate.getDataAquisicaoGeral());
    return bem;
  }

  /**
   * Reads six vehicle fields from the lot's veiculo's bem into the caller's loteDto, which is
   * returned; a lote without veiculo, or a veiculo without bem, throws NullPointerException.
   */
  public static LoteVeiculoDto getBemForLeilao(final LoteVeiculo lote, LoteVeiculoDto loteDto) {
    loteDto.setPlaca(lote.getVeiculo().getBem().getPlaca());
    loteDto.setNumeroChassi(lote.getVeiculo().getBem().getNumeroChassi());
    loteDto.setMarca(lote.getVeiculo().getBem().getMarca());
    loteDto.setModelo(lote.getVeiculo().getBem().getModelo());
    loteDto.setRenavam(lote.getVeiculo().getBem().getRenavam());
    loteDto.setAnoFabricacao(lote.getVeiculo().getBem().getAnoFabricacao());
    return loteDto;
  }

  /**
   * Inverse of getBemForLeilao: writes the same six fields from the lot DTO back onto bem and
   * leaves every other field unchanged.
   */
  public static Bem getBemPersistidoLeilao(final Bem bem, final LoteVeiculoDto lote) {
    bem.setAnoFabricacao(lote.getAnoFabricacao());
    bem.setNumeroChassi(lote.getNumeroChassi());
    bem.setMarca(lote.getMarca());
    bem.setModelo(lote.getModelo());
    bem.setPlaca(lote.getPlaca());
    bem.setRenavam(lote.getRenavam());
    return bem;
  }

  /**
   * Same in-place update as getBemPersistido but with only 17 fields: producaoPropria, doacao,
   * cessao and locacoes are not touched, so they keep whatever bem already held.
   */
  public static Bem getBemPersistido2(final Bem bem, final Bem bemUpdate) {
    bem.setDescricaoComplementar(bemUpdate.getDescricaoComplementar());
    bem.setAnoFabricacao(bemUpdate.getAnoFabricacao());
    bem.setNumeroChassi(bemUpdate.getNumeroChassi());
    bem.setCor(bemUpdate.getCor());
    bem.setDataGarantia(bemUpdate.getDataGarantia());
    bem.setMarca(bemUpdate.getMarca());
    bem.setModelo(bemUpdate.getModelo());
    bem.setMoeda(bemUpdate.getMoeda());
    bem.setNumeroSerie(bemUpdate.getNumeroSerie());
    bem.setValorOrigem(bemUpdate.getValorOrigem());
    bem.setPlaca(bemUpdate.getPlaca());
    bem.setRenavam(bemUpdate.getRenavam());
    bem.setValorContabil(bemUpdate.getValorContabil());
    bem.setValorResidual(bemUpdate.getValorResidual());
    bem.setMaterial(bemUpdate.getMaterial());
    bem.setTipoOrigemSistema(bemUpdate.getTipoOrigemSistema());
    bem.setDataAquisicaoGeral(bemUpdate.getDataAquisicaoGeral());
    return bem;
  }

  /**
   * Maps each Bem through getBemDto in list order; an empty list gives an empty ArrayList.
   */
  public static List<BemDto> getBemDtoLista(final List<Bem> bemLista) {
    List<BemDto> bemDtoLista = new ArrayList<BemDto>();
    for (Bem bem : bemLista) {
        bemDtoLista.add(getBemDto(bem));
    }
    return bemDtoLista;
  }

}
