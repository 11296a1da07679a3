/*
 * Maps one vehicle lot of an auction to the sispat LOTE_VEICULO table. It mirrors LoteMaterial but
 * holds a single Patrimonio through ID_PATRIMONIO instead of a join-table list, and adds a
 * statusDetran value and a class text. Its leilao field is the owning side behind
 * Leilao.lotesVeiculos.
 */
package br.gov.pa.sispat.entity;

import br.gov.pa.sispat.util.negocio.StatusDetran;
import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.validator.NotNull;

@Entity
@Table(name="LOTE_VEICULO", schema="sispat")
public class LoteVeiculo extends AbstractEntity {

	private static final long serialVersionUID = 3396849710285288732L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", nullable=false)
	private Long id;
	
	@Column(name="NUM_LOTE")
	private Integer numeroLote;
	
	@Column(name="LOCALIZACAO")
	private String localizacao;
	
	/**
	 * Stored by ordinal since no EnumType is given; the column allows null, so a lot may have no
	 * status.
	 */
	@Enumerated
	@Column(name="ID_STATUS_DETRAN")
	private StatusDetran statusDetran;
	
	/**
	 * The amounts are held as Double and stay null until filled in.
	 */
	@Column(name="VALOR_AVALIACAO")
	private Double valorAvaliacao;
	
	@Column(name="VALOR_ARREMATACAO")
	private Double valorArrematacao;
	
	@ManyToOne
	@JoinColumn(name="ID_ARREMATANTE")
	private ParticipanteLeilao arrematante;
	
	/**
	 * Writes ID_LEILAO; only through this field does the lot join the auction's lotesVeiculos
	 * list.
	 */
	@ManyToOne
	@JoinColumn(name="ID_LEILAO")
	private Leilao leilao;
	
	/**
	 * Many-to-one, so nothing in this mapping stops the same Patrimonio from being referenced by
	 * several vehicle lots.
	 */
	@ManyToOne
	@JoinColumn(name="ID_PATRIMONIO")
	private Patrimonio veiculo;
	
	@Column(name="CLASSE_LOTE")
	private String classeDoVeiculo;

	/**
	 * Required by both the validator and the non-null column, and stored by ordinal.
	 */
	@NotNull
	@Enumerated
	@Column(name="ARREMATADO", nullable=false)
	private TipoBoleano arrematado;
	
	
	public LoteVeiculo() {
		super();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getNumeroLote() {
		return numeroLote;
	}

	public void setNumeroLote(Integer numeroLote) {
		this.numeroLote = numeroLote;
	}

	public String getLocalizacao() {
		return localizacao;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	public StatusDetran getStatusDetran() {
		return statusDetran;
	}

	public void setStatusDetran(StatusDetran statusDetran) {
		this.statusDetran = statusDetran;
	}

	public Double getValorAvaliacao() {
		return valorAvaliacao;
	}

	public void setValorAvaliacao(Double valorAvaliacao) {
		this.valorAvaliacao = valorAvaliacao;
	}

	public Double getValorArrematacao() {
		return valorArrematacao;
	}

	public void setValorArrematacao(Double valorArrematacao) {
		this.valorArrematacao = valorArrematacao;
	}

	public ParticipanteLeilao getArrematante() {
		return arrematante;
	}

	public void setArrematante(ParticipanteLeilao arrematante) {
		this.arrematante = arrematante;
	}

	public Leilao getLeilao() {
		return leilao;
	}

	public void setLeilao(Leilao leilao) {
		this.leilao = leilao;
	}

	public Patrimonio getVeiculo() {
		return veiculo;
	}

	public void setVeiculo(Patrimonio veiculo) {
		this.veiculo = veiculo;
	}

	public TipoBoleano getArrematado() {
		return arrematado;
	}

	public void setArrematado(TipoBoleano arrematado) {
		this.arrematado = arrematado;
	}

	public String getClasseDoVeiculo() {
		return classeDoVeiculo;
	}

	public void setClasseDoVeiculo(String classeDoVeiculo) {
		this.classeDoVeiculo = classeDoVeiculo;
	}

	/**
	 * Same format as LoteMaterial: id 7 with lot 2 gives 7-2, and missing values print as null.
	 */
	@Override
	public String toString(){
		return this.id +"-"+this.numeroLote ;
	
}
}
