/*
 * Maps one material lot of an auction to the sispat LOTE_MATERIAL table. It holds the lot number,
 * place, appraised and winning values, the winning participant and an arrematado flag. Its leilao
 * field is the owning side behind Leilao.lotesMaterial, and the assets in the lot are kept in a
 * separate join table.
 */
package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.validator.NotNull;

@Entity
@Table(name="LOTE_MATERIAL", schema="sispat")
public class LoteMaterial extends AbstractEntity {

	private static final long serialVersionUID = 1893509728472565265L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", nullable=false)
	private Long id;
	
	@Column(name="NUM_LOTE")
	private Integer numeroLote;
	
	@Column(name="LOCALIZACAO")
	private String localizacao;
	
	/**
	 * Both amounts are Double, so they are binary floating point, and they may be null until
	 * filled in.
	 */
	@Column(name="VALOR_AVALIACAO")
	private Double valorAvaliacao;
	
	@Column(name="VALOR_ARREMATACAO")
	private Double valorArrematacao;
	
	@ManyToOne
	@JoinColumn(name="ID_ARREMATANTE")
	private ParticipanteLeilao arrematante;
	
	/**
	 * Sets ID_LEILAO; this is what makes the lot appear in the auction's lotesMaterial list.
	 */
	@ManyToOne
	@JoinColumn(name="ID_LEILAO")
	private Leilao leilao;
	
	/**
	 * Unidirectional link kept in LOTE_MATERIAL_PATRIMONIO, joining ID_LOTE to ID_PATRIMONIO.
	 * Merging a lot also merges its assets, and other operations do not cascade. Because the list
	 * is lazy, it must first be touched while its session is open.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch=FetchType.LAZY)
	@JoinTable(name="LOTE_MATERIAL_PATRIMONIO", joinColumns=@JoinColumn(name="ID_LOTE"),
	           inverseJoinColumns=@JoinColumn(name="ID_PATRIMONIO"), schema="sispat")
	private List<Patrimonio> patrimonios;
	
	@Column(name="CLASSES_LOTE")
	private String classesDoLote;

	/**
	 * Stored by ordinal and must be non-null to pass the validator.
	 */
	@NotNull
	@Enumerated
	@Column(name="ARREMATADO", nullable=false)
	private TipoBoleano arrematado;
	
	public LoteMaterial() {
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

	public List<Patrimonio> getPatrimonios() {
		return patrimonios;
	}

	public void setPatrimonios(List<Patrimonio> patrimonios) {
		this.patrimonios = patrimonios;
	}

	public TipoBoleano getArrematado() {
		return arrematado;
	}

	public void setArrematado(TipoBoleano arrematado) {
		this.arrematado = arrematado;
	}

	public String getClassesDoLote() {
		return classesDoLote;
	}

	public void setClassesDoLote(String classesDoLote) {
		this.classesDoLote = classesDoLote;
	}
	
	/**
	 * Joins id and lot number with a dash: id 15 and lot 3 give 15-3, and an unsaved lot with no
	 * number gives null-null.
	 */
	@Override
	public String toString(){
		return this.id +"-"+this.numeroLote ;
		
	}
}
