/*
 * Maps one row of the sispat SEQUENCIA_TERMOS_2 table to a JPA entity that holds seven Long values
 * tied to an EntidadeAdministrativa. Each value field is marked @NotNull for validation and mapped
 * with nullable=false, so a row cannot be saved with any of them left null. The link to the entity
 * carries neither constraint. The class only stores state and exposes it through plain getters and
 * setters. The JPA provider handles persistence and key generation.
 */
package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.validator.NotNull;

/**
 * Representa a tabela SEQUENCIA_TERMOS_2
 * 
 */
@Entity
@Table(name = "SEQUENCIA_TERMOS_2", schema = "sispat")
public class SequenciaTermos extends AbstractEntity {

	private static final long serialVersionUID = 3128680268118010621L;

	/**
	 * The database assigns this Integer key on insert (IDENTITY), so it stays null on a new
	 * instance until the insert is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", nullable = false)
	private Integer id;

	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;

	@NotNull
	@Column(name = "TERMO_MOVIMENTACAO", nullable = false)
	private Long termoMovimentacao;

	/**
	 * The field name differs from its column TERMO_MANUTENCAO, so JPQL queries must use
	 * termoManutencaoReparo while native SQL uses the column name. The same split applies to
	 * termoBaixaBens and TERMO_BAIXA below.
	 */
	@NotNull
	@Column(name = "TERMO_MANUTENCAO", nullable = false)
	private Long termoManutencaoReparo;

	@NotNull
	@Column(name = "TERMO_BAIXA", nullable = false)
	private Long termoBaixaBens;

	@NotNull
	@Column(name = "TERMO_DOACAO", nullable = false)
	private Long termoDoacao;

	@NotNull
	@Column(name = "RELACAO_BENS_INSERVIVEIS", nullable = false)
	private Long relacaoBensInserviveis;

	@NotNull
	@Column(name = "TERMO_INCINERACAO", nullable = false)
	private Long termoIncineracao;
	
	@NotNull
	@Column(name = "LAUDO_AVALIACAO", nullable = false)
	private Long laudoAvaliacao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public Long getTermoMovimentacao() {
		return termoMovimentacao;
	}

	public void setTermoMovimentacao(Long termoMovimentacao) {
		this.termoMovimentacao = termoMovimentacao;
	}

	public Long getTermoManutencaoReparo() {
		return termoManutencaoReparo;
	}

	public void setTermoManutencaoReparo(Long termoManutencaoReparo) {
		this.termoManutencaoReparo = termoManutencaoReparo;
	}

	public Long getTermoBaixaBens() {
		return termoBaixaBens;
	}

	public void setTermoBaixaBens(Long termoBaixaBens) {
		this.termoBaixaBens = termoBaixaBens;
	}

	public Long getTermoDoacao() {
		return termoDoacao;
	}

	public void setTermoDoacao(Long termoDoacao) {
		this.termoDoacao = termoDoacao;
	}

	public Long getRelacaoBensInserviveis() {
		return relacaoBensInserviveis;
	}

	public void setRelacaoBensInserviveis(Long relacaoBensInserviveis) {
		this.relacaoBensInserviveis = relacaoBensInserviveis;
	}

	public Long getTermoIncineracao() {
		return termoIncineracao;
	}

	public void setTermoIncineracao(Long termoIncineracao) {
		this.termoIncineracao = termoIncineracao;
	}

	public Long getLaudoAvaliacao() {
		return laudoAvaliacao;
	}

	public void setLaudoAvaliacao(Long laudoAvaliacao) {
		this.laudoAvaliacao = laudoAvaliacao;
	}

}
