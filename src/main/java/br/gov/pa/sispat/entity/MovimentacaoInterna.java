/*
 * Maps an internal movement to the sispat.MOVIMENTACAO_INTERNA table as a subtype of Movimentacao.
 * It adds two many-to-one links to UnidadeLocalizacao, an origin and a destination, which are
 * stored as foreign keys in ID_UNIDADE_ORIGEM and ID_UNIDADE_DESTINO.
 */
package br.gov.pa.sispat.entity;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "MOVIMENTACAO_INTERNA", schema = "sispat")
public class MovimentacaoInterna extends Movimentacao {

	private static final long serialVersionUID = -198775149590303560L;
	
	/**
	 * Both links point to the same entity type and are told apart only by their join columns.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_UNIDADE_ORIGEM")
	private UnidadeLocalizacao unidadeLocalizacaoOrigem;
	@ManyToOne
	@JoinColumn(name = "ID_UNIDADE_DESTINO")
	private UnidadeLocalizacao unidadeLocalizacaoDestino;
	
	/**
	 * Default constructor
	 */
	public MovimentacaoInterna() {
	}

	/**
	 * Both units are stored as given, with no check that they are non-null or that they differ.
	 */
	public MovimentacaoInterna(
			UnidadeLocalizacao unidadeLocalizacaoOrigem,
			UnidadeLocalizacao unidadeLocalizacaoDestino) {
		this.unidadeLocalizacaoOrigem = unidadeLocalizacaoOrigem;
		this.unidadeLocalizacaoDestino = unidadeLocalizacaoDestino;
	}

	/**
	 * @return the unidadeLocalizacaoOrigem
	 */
	public UnidadeLocalizacao getUnidadeLocalizacaoOrigem() {
		return unidadeLocalizacaoOrigem;
	}

	/**
	 * @param unidadeLocalizacaoOrigem the unidadeLocalizacaoOrigem to set
	 */
	public void setUnidadeLocalizacaoOrigem(
			UnidadeLocalizacao unidadeLocalizacaoOrigem) {
		this.unidadeLocalizacaoOrigem = unidadeLocalizacaoOrigem;
	}

	/**
	 * @return the unidadeLocalizacaoDestino
	 */
	public UnidadeLocalizacao getUnidadeLocalizacaoDestino() {
		return unidadeLocalizacaoDestino;
	}

	/**
	 * @param unidadeLocalizacaoDestino the unidadeLocalizacaoDestino to set
	 */
	public void setUnidadeLocalizacaoDestino(
			UnidadeLocalizacao unidadeLocalizacaoDestino) {
		this.unidadeLocalizacaoDestino = unidadeLocalizacaoDestino;
	}

	
	
}
