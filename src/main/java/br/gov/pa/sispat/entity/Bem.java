package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A good (bem) as acquired, whatever the way it entered; each Registro of an órgão points to it.
 * The origin records (compra, produção própria, doação, cessão) share its primary key.
 */
@Entity
@Table(name = "BEM", schema = "sispat")
public class Bem extends AbstractEntity {

	private static final long serialVersionUID = 1798282261417701005L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID_BEM")
	private Long id;

	@ManyToOne
	@JoinColumn(name = "ID_MATERIAL")
	private Material material;

	@ManyToOne
	@JoinColumn(name = "ID_MOEDA")
	private Moeda moeda;

	@Enumerated
	@Column(name = "TIPO_ORIGEM_SISTEMA")
	private TipoOrigemSistema tipoOrigemSistema;

	@Column(name = "ANO_FABRICACAO")
	private Integer anoFabricacao;

	@Column(name = "NUMERO_CHASSI", length = 50)
	private String numeroChassi;

	@Column(name = "COR", length = 50)
	private String cor;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_GARANTIA")
	private Date dataGarantia;

	@Column(name = "MARCA", length = 100)
	private String marca;

	@Column(name = "MODELO", length = 100)
	private String modelo;

	@Column(name = "NUMERO_SERIE", length = 100)
	private String numeroSerie;

	@Column(name = "PLACA", length = 20)
	private String placa;

	@Column(name = "RENAVAM", length = 50)
	private String renavam;

	@Column(name = "DESCRICAO_COMPLEMENTAR", length = 1000)
	private String descricaoComplementar;

	@Column(name = "VALOR_ORIGEM")
	private Double valorOrigem;

	@Column(name = "VALOR_CONTABIL")
	private Double valorContabil;

	@Column(name = "VALOR_RESIDUAL")
	private Double valorResidual;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_AQUISICAO_GERAL")
	private Date dataAquisicaoGeral;

	/**
	 * Read only by a search of BemDao; nothing in the application sets it.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_UNIDADE_LOCALIZACAO")
	private UnidadeLocalizacao unidadeLocalizacao;

	/**
	 * Shares the primary key of this Bem.
	 */
	@OneToOne
	@PrimaryKeyJoinColumn
	private Compra compra;

	/**
	 * Shares the primary key of this Bem.
	 */
	@OneToOne
	@PrimaryKeyJoinColumn
	private ProducaoPropria producaoPropria;

	/**
	 * Shares the primary key of this Bem.
	 */
	@OneToOne
	@PrimaryKeyJoinColumn
	private Doacao doacao;

	/**
	 * Shares the primary key of this Bem.
	 */
	@OneToOne
	@PrimaryKeyJoinColumn
	private Cessao cessao;

	/**
	 * Inverse side: Locacao.bem owns the foreign key. A deleted bem takes its locações with it.
	 */
	@OneToMany(mappedBy = "bem", cascade = CascadeType.REMOVE)
	private List<Locacao> locacoes;

	/**
	 * Inverse side: Registro.bem owns the foreign key.
	 */
	@OneToMany(mappedBy = "bem")
	private List<Patrimonio> patrimonios;

	/**
	 * Construtor padrão.
	 */
	public Bem() {
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the material
	 */
	public Material getMaterial() {
		return material;
	}

	/**
	 * @param material
	 *            the material to set
	 */
	public void setMaterial(Material material) {
		this.material = material;
	}

	/**
	 * @return the moeda
	 */
	public Moeda getMoeda() {
		return moeda;
	}

	/**
	 * @param moeda
	 *            the moeda to set
	 */
	public void setMoeda(Moeda moeda) {
		this.moeda = moeda;
	}

	/**
	 * @return the tipoOrigemSistema
	 */
	public TipoOrigemSistema getTipoOrigemSistema() {
		return tipoOrigemSistema;
	}

	/**
	 * @param tipoOrigemSistema
	 *            the tipoOrigemSistema to set
	 */
	public void setTipoOrigemSistema(TipoOrigemSistema tipoOrigemSistema) {
		this.tipoOrigemSistema = tipoOrigemSistema;
	}

	/**
	 * @return the anoFabricacao
	 */
	public Integer getAnoFabricacao() {
		return anoFabricacao;
	}

	/**
	 * @param anoFabricacao
	 *            the anoFabricacao to set
	 */
	public void setAnoFabricacao(Integer anoFabricacao) {
		this.anoFabricacao = anoFabricacao;
	}

	/**
	 * @return the numeroChassi
	 */
	public String getNumeroChassi() {
		return numeroChassi;
	}

	/**
	 * @param numeroChassi
	 *            the numeroChassi to set
	 */
	public void setNumeroChassi(String numeroChassi) {
		this.numeroChassi = numeroChassi;
	}

	/**
	 * @return the cor
	 */
	public String getCor() {
		return cor;
	}

	/**
	 * @param cor
	 *            the cor to set
	 */
	public void setCor(String cor) {
		this.cor = cor;
	}

	/**
	 * @return the dataGarantia
	 */
	public Date getDataGarantia() {
		return dataGarantia;
	}

	/**
	 * @param dataGarantia
	 *            the dataGarantia to set
	 */
	public void setDataGarantia(Date dataGarantia) {
		this.dataGarantia = dataGarantia;
	}

	/**
	 * @return the marca
	 */
	public String getMarca() {
		return marca;
	}

	/**
	 * @param marca
	 *            the marca to set
	 */
	public void setMarca(String marca) {
		this.marca = marca;
	}

	/**
	 * @return the modelo
	 */
	public String getModelo() {
		return modelo;
	}

	/**
	 * @param modelo
	 *            the modelo to set
	 */
	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	/**
	 * @return the numeroSerie
	 */
	public String getNumeroSerie() {
		return numeroSerie;
	}

	/**
	 * @param numeroSerie
	 *            the numeroSerie to set
	 */
	public void setNumeroSerie(String numeroSerie) {
		this.numeroSerie = numeroSerie;
	}

	/**
	 * @return the placa
	 */
	public String getPlaca() {
		return placa;
	}

	/**
	 * @param placa
	 *            the placa to set
	 */
	public void setPlaca(String placa) {
		this.placa = placa;
	}

	/**
	 * @return the renavam
	 */
	public String getRenavam() {
		return renavam;
	}

	/**
	 * @param renavam
	 *            the renavam to set
	 */
	public void setRenavam(String renavam) {
		this.renavam = renavam;
	}

	/**
	 * @return the descricaoComplementar
	 */
	public String getDescricaoComplementar() {
		return descricaoComplementar;
	}

	/**
	 * @param descricaoComplementar
	 *            the descricaoComplementar to set
	 */
	public void setDescricaoComplementar(String descricaoComplementar) {
		this.descricaoComplementar = descricaoComplementar;
	}

	/**
	 * @return the valorOrigem
	 */
	public Double getValorOrigem() {
		return valorOrigem;
	}

	/**
	 * @param valorOrigem
	 *            the valorOrigem to set
	 */
	public void setValorOrigem(Double valorOrigem) {
		this.valorOrigem = valorOrigem;
	}

	/**
	 * @return the valorContabil
	 */
	public Double getValorContabil() {
		return valorContabil;
	}

	/**
	 * @param valorContabil
	 *            the valorContabil to set
	 */
	public void setValorContabil(Double valorContabil) {
		this.valorContabil = valorContabil;
	}

	/**
	 * @return the valorResidual
	 */
	public Double getValorResidual() {
		return valorResidual;
	}

	/**
	 * @param valorResidual
	 *            the valorResidual to set
	 */
	public void setValorResidual(Double valorResidual) {
		this.valorResidual = valorResidual;
	}

	/**
	 * @return the dataAquisicaoGeral
	 */
	public Date getDataAquisicaoGeral() {
		return dataAquisicaoGeral;
	}

	/**
	 * @param dataAquisicaoGeral
	 *            the dataAquisicaoGeral to set
	 */
	public void setDataAquisicaoGeral(Date dataAquisicaoGeral) {
		this.dataAquisicaoGeral = dataAquisicaoGeral;
	}

	/**
	 * @return the unidadeLocalizacao
	 */
	public UnidadeLocalizacao getUnidadeLocalizacao() {
		return unidadeLocalizacao;
	}

	/**
	 * @param unidadeLocalizacao
	 *            the unidadeLocalizacao to set
	 */
	public void setUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) {
		this.unidadeLocalizacao = unidadeLocalizacao;
	}

	/**
	 * @return the compra
	 */
	public Compra getCompra() {
		return compra;
	}

	/**
	 * @param compra
	 *            the compra to set
	 */
	public void setCompra(Compra compra) {
		this.compra = compra;
	}

	/**
	 * @return the producaoPropria
	 */
	public ProducaoPropria getProducaoPropria() {
		return producaoPropria;
	}

	/**
	 * @param producaoPropria
	 *            the producaoPropria to set
	 */
	public void setProducaoPropria(ProducaoPropria producaoPropria) {
		this.producaoPropria = producaoPropria;
	}

	/**
	 * @return the doacao
	 */
	public Doacao getDoacao() {
		return doacao;
	}

	/**
	 * @param doacao
	 *            the doacao to set
	 */
	public void setDoacao(Doacao doacao) {
		this.doacao = doacao;
	}

	/**
	 * @return the cessao
	 */
	public Cessao getCessao() {
		return cessao;
	}

	/**
	 * @param cessao
	 *            the cessao to set
	 */
	public void setCessao(Cessao cessao) {
		this.cessao = cessao;
	}

	/**
	 * @return the locacoes
	 */
	public List<Locacao> getLocacoes() {
		return locacoes;
	}

	/**
	 * @param locacoes
	 *            the locacoes to set
	 */
	public void setLocacoes(List<Locacao> locacoes) {
		this.locacoes = locacoes;
	}

	/**
	 * @return the patrimonios
	 */
	public List<Patrimonio> getPatrimonios() {
		return patrimonios;
	}

	/**
	 * @param patrimonios
	 *            the patrimonios to set
	 */
	public void setPatrimonios(List<Patrimonio> patrimonios) {
		this.patrimonios = patrimonios;
	}

}
