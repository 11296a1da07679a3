/*
 * Carries one row of a movement list. Origin and destination are plain strings, so no entity is
 * loaded through the row. Unlike the other DTOs here, it has no Seam annotations: it is built with
 * new and filled by setters, not looked up by component name.
 */
package br.gov.pa.sispat.dto;

import java.util.Date;

/**
 * One line of the movement history shown with a registro: kind, date, term number and the two ends as
 * text.
 */
public class MovimentacaoDetailViewDto extends AbstractSispatDto {

	private static final long serialVersionUID = -3506127403880372310L;

	private String tipoMovimentacao;
	/**
	 * The setter stores the Date reference as given, so a caller that later changes that same Date
	 * object also changes this row.
	 */
	private Date dataMovimentacao;
	private String numeroTermo;
	private String origem;
	private String destino;

	public MovimentacaoDetailViewDto() {
	}

	public String getTipoMovimentacao() {
		return tipoMovimentacao;
	}

	public void setTipoMovimentacao(String tipoMovimentacao) {
		this.tipoMovimentacao = tipoMovimentacao;
	}

	public Date getDataMovimentacao() {
		return dataMovimentacao;
	}

	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}

	public String getNumeroTermo() {
		return numeroTermo;
	}

	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}
}
