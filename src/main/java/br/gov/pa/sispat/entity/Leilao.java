/*
 * Maps one auction row of the sispat LEILAO table. It holds the schedule and place, the ordinance,
 * process and gazette numbers with their dates, the auctioneer, the user who recorded it and the
 * arrematação status. Material lots, vehicle lots and commission members point back to it through
 * their own leilao field, which this class exposes as three inverse lists. Apart from toString,
 * every method just reads or replaces one field, so the mapping annotations carry the rules.
 */
package br.gov.pa.sispat.entity;

import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilao;
import br.gov.prodepa.entity.AbstractEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.NotNull;

@Entity
@Table(name="LEILAO", schema="sispat")
public class Leilao extends AbstractEntity {
	
	private static final long serialVersionUID = -4851358951230799091L;

	/**
	 * Generated by the database on insert (IDENTITY); nullable=false only describes the column,
	 * and a new instance keeps id null until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", nullable=false)
	private Long id;
	
	/**
	 * The time of day is kept as free text, separate from dataLeilao, whose DATE mapping keeps no
	 * time part.
	 */
	@Column(name="HORARIO")
	private String horario;
	
	@Column(name="LOCAL")
	private String local;
	
	@Column(name="NUM_PORTARIA")
	private String numeroPortaria;
	
	/**
	 * unique=true puts a unique constraint on the generated schema, so saving a second auction
	 * with the same number fails at the database.
	 */
	@Column(name="NUM_LEILAO", unique=true)
	private String numeroLeilao;
	
	/**
	 * The process number carries its own unique constraint, independent of the auction number.
	 */
	@Column(name="NUM_PROCESSO", unique=true)
	private String numeroProcesso;
	
	@Column(name="NUM_DIARIO_LEILAO")
	private String numeroDiarioLeilao;
	
	@Column(name="NUM_DIARIO_COMISSAO")
	private String numeroDiarioComissao;
	
	@Column(name="NUM_DIARIO_LISTA_MATERIAL")
	private String numeroDiarioListaMaterial;
	
	@Column(name="NUM_DIARIO_LISTA_VEICULO")
	private String numeroDiarioListaVeiculo;
	
	/**
	 * TemporalType.DATE keeps only the calendar day: a Date that holds a time is stored with the
	 * time dropped. The same holds for every date field below.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="DATA_DIARIO_LEILAO")
	private Date dataDiarioLeilao;
	
	@Temporal(TemporalType.DATE)
	@Column(name="DATA_DIARIO_COMISSAO")
	private Date dataDiarioComissao;
	
	@Temporal(TemporalType.DATE)
	@Column(name="DATA_DIARIO_LISTA_MATERIAL")
	private Date dataDiarioListaMaterial;
	
	@Temporal(TemporalType.DATE)
	@Column(name="DATA_DIARIO_LISTA_VEICULO")
	private Date dataDiarioListaVeiculo;
	
	@Temporal(TemporalType.DATE)
	@Column(name="DATA_LEILAO")
	private Date dataLeilao;
	
	@Temporal(TemporalType.DATE)
	@Column(name="DATA_PORTARIA")
	private Date dataPortaria;
	
	@Temporal(TemporalType.DATE)
	@Column(name="DATA_PROCESSO")
	private Date dataProcesso;
	
	/**
	 * Owning side of the auctioneer link; the ID_LEILOEIRO column is written from this field and
	 * may be null.
	 */
	@ManyToOne
	@JoinColumn(name="ID_LEILOEIRO")
	private ParticipanteLeilaoFisico leiloeiro;
	
	@Column(name = "NOME_PRESIDENTE_COMISSAO")
	private String nomePresidente;
	
	/**
	 * Inverse side owned by MembroComissaoLeilao.leilao. Unlike the lot lists it has no initial
	 * value, so getComissaoLeilao returns null on a new instance until the list is set or loaded.
	 */
	@OneToMany(mappedBy="leilao")
	private List<MembroComissaoLeilao> comissaoLeilao;
		
	/**
	 * Starts as an empty list, so a new auction can be iterated without a null check. Entries are
	 * linked only when each LoteMaterial has its leilao set to this auction.
	 */
	@OneToMany(mappedBy="leilao")
	private List<LoteMaterial> lotesMaterial = new ArrayList<LoteMaterial>();
	
	@OneToMany(mappedBy="leilao")
	private List<LoteVeiculo> lotesVeiculos = new ArrayList<LoteVeiculo>();
	
	@ManyToOne
	@JoinColumn(name="ID_USUARIO")
	private UsuarioSispat usuarioSispat;
	
	@NotNull
	@Enumerated
	@Column(name = "STATUS_ARREMATACAO")
	private StatusArrematacaoLeilao statusArrematacao;
	
	public Leilao() {
		super();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getHorario() {
		return horario;
	}

	public void setHorario(String horario) {
		this.horario = horario;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public String getNumeroPortaria() {
		return numeroPortaria;
	}

	public void setNumeroPortaria(String numeroPortaria) {
		this.numeroPortaria = numeroPortaria;
	}

	public String getNumeroLeilao() {
		return numeroLeilao;
	}

	public void setNumeroLeilao(String numeroLeilao) {
		this.numeroLeilao = numeroLeilao;
	}

	public String getNumeroProcesso() {
		return numeroProcesso;
	}

	public void setNumeroProcesso(String numeroProcesso) {
		this.numeroProcesso = numeroProcesso;
	}

	public String getNumeroDiarioLeilao() {
		return numeroDiarioLeilao;
	}

	public void setNumeroDiarioLeilao(String numeroDiarioLeilao) {
		this.numeroDiarioLeilao = numeroDiarioLeilao;
	}

	public String getNumeroDiarioComissao() {
		return numeroDiarioComissao;
	}

	public void setNumeroDiarioComissao(String numeroDiarioComissao) {
		this.numeroDiarioComissao = numeroDiarioComissao;
	}

	public String getNumeroDiarioListaMaterial() {
		return numeroDiarioListaMaterial;
	}

	public void setNumeroDiarioListaMaterial(String numeroDiarioListaMaterial) {
		this.numeroDiarioListaMaterial = numeroDiarioListaMaterial;
	}

	public String getNumeroDiarioListaVeiculo() {
		return numeroDiarioListaVeiculo;
	}

	public void setNumeroDiarioListaVeiculo(String numeroDiarioListaVeiculo) {
		this.numeroDiarioListaVeiculo = numeroDiarioListaVeiculo;
	}

	public Date getDataDiarioLeilao() {
		return dataDiarioLeilao;
	}

	public void setDataDiarioLeilao(Date dataDiarioLeilao) {
		this.dataDiarioLeilao = dataDiarioLeilao;
	}

	public Date getDataDiarioComissao() {
		return dataDiarioComissao;
	}

	public void setDataDiarioComissao(Date dataDiarioComissao) {
		this.dataDiarioComissao = dataDiarioComissao;
	}

	public Date getDataDiarioListaMaterial() {
		return dataDiarioListaMaterial;
	}

	public void setDataDiarioListaMaterial(Date dataDiarioListaMaterial) {
		this.dataDiarioListaMaterial = dataDiarioListaMaterial;
	}

	public Date getDataDiarioListaVeiculo() {
		return dataDiarioListaVeiculo;
	}

	public void setDataDiarioListaVeiculo(Date dataDiarioListaVeiculo) {
		this.dataDiarioListaVeiculo = dataDiarioListaVeiculo;
	}

	public Date getDataLeilao() {
		return dataLeilao;
	}

	public void setDataLeilao(Date dataLeilao) {
		this.dataLeilao = dataLeilao;
	}

	public Date getDataPortaria() {
		return dataPortaria;
	}

	public void setDataPortaria(Date dataPortaria) {
		this.dataPortaria = dataPortaria;
	}

	public Date getDataProcesso() {
		return dataProcesso;
	}

	public void setDataProcesso(Date dataProcesso) {
		this.dataProcesso = dataProcesso;
	}

	public UsuarioSispat getUsuarioSispat() {
		return usuarioSispat;
	}

	public void setUsuarioSispat(UsuarioSispat usuarioSispat) {
		this.usuarioSispat = usuarioSispat;
	}

	public List<MembroComissaoLeilao> getComissaoLeilao() {
		return comissaoLeilao;
	}

	public void setComissaoLeilao(List<MembroComissaoLeilao> comissaoLeilao) {
		this.comissaoLeilao = comissaoLeilao;
	}

	public List<LoteMaterial> getLotesMaterial() {
		return lotesMaterial;
	}

	/**
	 * Replaces the whole list reference; the ID_LEILAO column of each lot is written from
	 * LoteMaterial.leilao, not from this list.
	 */
	public void setLotesMaterial(List<LoteMaterial> lotesMaterial) {
		this.lotesMaterial = lotesMaterial;
	}

	public List<LoteVeiculo> getLotesVeiculos() {
		return lotesVeiculos;
	}

	/**
	 * As with the material lots, each lot's own leilao field decides what is saved.
	 */
	public void setLotesVeiculos(List<LoteVeiculo> lotesVeiculos) {
		this.lotesVeiculos = lotesVeiculos;
	}

	public ParticipanteLeilaoFisico getLeiloeiro() {
		return leiloeiro;
	}

	public void setLeiloeiro(ParticipanteLeilaoFisico leiloeiro) {
		this.leiloeiro = leiloeiro;
	}

	public String getNomePresidente() {
		return nomePresidente;
	}

	public void setNomePresidente(String nomePresidente) {
		this.nomePresidente = nomePresidente;
	}
	
	public StatusArrematacaoLeilao getStatusArrematacao() {
		return statusArrematacao;
	}

	public void setStatusArrematacao(StatusArrematacaoLeilao statusArrematacao) {
		this.statusArrematacao = statusArrematacao;
	}

	/**
	 * Returns the auction number itself, so an auction without a number yields null rather than
	 * the text null.
	 */
	@Override
	public String toString() {
		return this.numeroLeilao;
	}
}
