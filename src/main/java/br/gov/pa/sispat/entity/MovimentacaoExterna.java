/*
 * Extends Movimentacao with four optional many-to-one links that record where an outside movement
 * comes from and where it goes. The links are an origin and a destination EntidadeAdministrativa
 * and an origin and a destination Fornecedor, each in its own column of MOVIMENTACAO_EXTERNA.
 */
package br.gov.pa.sispat.entity;

import br.gov.pa.nucleopa.entity.Fornecedor;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="MOVIMENTACAO_EXTERNA", schema="sispat")
public class MovimentacaoExterna extends Movimentacao {
	
	private static final long serialVersionUID = 6431381399802617778L;
	
	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMIN_ORIGEM")
	private EntidadeAdministrativa entidadeAdministrativaOrigem;
	
	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMIN_DESTINO")
	private EntidadeAdministrativa entidadeAdministrativaDestino;
	
	/**
	 * Origin and destination suppliers are separate columns, so a movement can name a supplier on
	 * one side and an administrative entity on the other.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_FORNECEDOR_ORIGEM")
	private Fornecedor fornecedorOrigem;
	
	@ManyToOne
	@JoinColumn(name = "ID_FORNECEDOR_DESTINO")
	private Fornecedor fornecedorDestino;
	
	public MovimentacaoExterna(){
		super();
	}
	
	/**
	 * Stores the four references as given without checking them; any of them may be null, and
	 * nothing here requires exactly one origin or one destination.
	 */
	public MovimentacaoExterna(EntidadeAdministrativa entidadeAdministrativaOrigem,
			EntidadeAdministrativa entidadeAdministrativaDestino, Fornecedor fornecedorOrigem, Fornecedor fornecedorDestino) {
		super();
		this.entidadeAdministrativaOrigem = entidadeAdministrativaOrigem;
		this.entidadeAdministrativaDestino = entidadeAdministrativaDestino;
		this.fornecedorOrigem = fornecedorOrigem;
		this.fornecedorDestino = fornecedorDestino;
	}

	/**
	 * Only delegates to the superclass finalizer; declaring it public widens Object's protected
	 * access, so other code can call it directly.
	 */
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
	
	public EntidadeAdministrativa getEntidadeAdministrativaOrigem() {
		return entidadeAdministrativaOrigem;
	}

	public void setEntidadeAdministrativaOrigem(
			EntidadeAdministrativa entidadeAdministrativaOrigem) {
		this.entidadeAdministrativaOrigem = entidadeAdministrativaOrigem;
	}

	public EntidadeAdministrativa getEntidadeAdministrativaDestino() {
		return entidadeAdministrativaDestino;
	}

	public void setEntidadeAdministrativaDestino(
			EntidadeAdministrativa entidadeAdministrativaDestino) {
		this.entidadeAdministrativaDestino = entidadeAdministrativaDestino;
	}

	public Fornecedor getFornecedorOrigem() {
		return fornecedorOrigem;
	}

	public void setFornecedorOrigem(Fornecedor fornecedorOrigem) {
		this.fornecedorOrigem = fornecedorOrigem;
	}

	public Fornecedor getFornecedorDestino() {
		return fornecedorDestino;
	}

	public void setFornecedorDestino(Fornecedor fornecedorDestino) {
		this.fornecedorDestino = fornecedorDestino;
	}

}
