/*
 * Maps purchase records between Compra and CompraDto, and builds a CompraDto from a goods receipt.
 * The receipt path creates a new Bem that holds the received material and its original value. It
 * then copies the bidding, commitment and invoice data and marks the purchase as having a receipt.
 * getCompra copies neither the supplier fields nor recebimentoDto, so these stay on the DTO only.
 */
package br.gov.pa.sispat.converter;

import br.gov.pa.sispat.dto.CompraDto;
import br.gov.pa.sispat.dto.RecebimentoDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Compra;
import br.gov.pa.sispat.entity.Material;
import br.gov.prodepa.string.TipoBoleano;

public final class CompraConverter {

  public static CompraDto getCompraDto(final Compra compra) {
    // Of the methods here, only this one accepts null, and it returns null for a missing Compra.
    if (compra != null) {
      CompraDto compraDto = new CompraDto();
      compraDto.setId(compra.getId());
      compraDto.setData(compra.getData());
      compraDto.setBem(compra.getBem());
      compraDto.setDataAquisicao(compra.getDataAquisicao());
      compraDto.setNumeroLicitacao(compra.getNumeroLicitacao());
      compraDto.setModalidadeLicitacao(compra.getModalidadeLicitacao());
      compraDto.setNumeroNotaFiscal(compra.getNumeroNotaFiscal());
      compraDto.setDataNotaFiscal(compra.getDataNotaFiscal());
      compraDto.setNumeroEmpenho(compra.getNumeroEmpenho());
      compraDto.setDataEmpenho(compra.getDataEmpenho());
      compraDto.setComRecebimento(compra.getComRecebimento());
      return compraDto;
    } else {
      return null;
    }
  }

  /**
   * Also copies id, bem and comRecebimento, so each field written by getCompraDto is carried back.
   */
  public static Compra getCompra(final CompraDto compraDto) {
    Compra compra = new Compra();
    compra.setId(compraDto.getId());
    compra.setData(compraDto.getData());
    compra.setDataAquisicao(compraDto.getDataAquisicao());
    compra.setBem(compraDto.getBem());
    compra.setNumeroLicitacao(compraDto.getNumeroLicitacao());
    compra.setModalidadeLicitacao(compraDto.getModalidadeLicitacao());
    compra.setNumeroNotaFiscal(compraDto.getNumeroNotaFiscal());
    compra.setDataNotaFiscal(compraDto.getDataNotaFiscal());
    compra.setNumeroEmpenho(compraDto.getNumeroEmpenho());
    compra.setDataEmpenho(compraDto.getDataEmpenho());
    compra.setComRecebimento(compraDto.getComRecebimento());
    return compra;
  }

  /**
   * Updates the dates and the bidding, invoice and commitment numbers in place; id, bem and
   * comRecebimento keep their stored values.
   */
  public static Compra getCompraPersistido(final Compra compra, final CompraDto compraDto) {
    compra.setData(compraDto.getData());
    compra.setDataAquisicao(compraDto.getDataAquisicao());
    compra.setNumeroLicitacao(compraDto.getNumeroLicitacao());
    compra.setModalidadeLicitacao(compraDto.getModalidadeLicitacao());
    compra.setNumeroNotaFiscal(compraDto.getNumeroNotaFiscal());
    compra.setDataNotaFiscal(compraDto.getDataNotaFiscal());
    compra.setNumeroEmpenho(compraDto.getNumeroEmpenho());
    compra.setDataEmpenho(compraDto.getDataEmpenho());
    return compra;
  }

  public static CompraDto setarRecebimento(final RecebimentoDto recebimento,
          final Material material) {
    CompraDto compraDto = new CompraDto();
    Bem bem = new Bem();
    bem.setMaterial(material);
    bem.setValorOrigem(recebimento.getValorOrigemBem());
    compraDto.setBem(bem);
    // The acquisition date is the invoice date, which is also stored as dataNotaFiscal.
    compraDto.setDataAquisicao(recebimento.getDataNotaFiscal());
    compraDto.setNumeroLicitacao(recebimento.getNumeroLicitacao());
    compraDto.setModalidadeLicitacao(recebimento.getModalidade());
    compraDto.setNumeroEmpenho(recebimento.getNumeroEmpenho());
    compraDto.setDataEmpenho(recebimento.getDataEmpenho());
    compraDto.setNumeroNotaFiscal(recebimento.getNumeroNotaFiscal());
    compraDto.setDataNotaFiscal(recebimento.getDataNotaFiscal());
    compraDto.setNomeFornecedor(recebimento.getNomeFornecedor());
    compraDto.setDocumentoFornecedor(recebimento.getDocumentoFornecedor());
    compraDto.setRecebimentoDto(recebimento);
    // The id and data are not set here. comRecebimento is set to VERDADEIRO, marking the DTO as
    // built from a receipt.
    compraDto.setComRecebimento(TipoBoleano.VERDADEIRO);
    return compraDto;
  }
  
}
