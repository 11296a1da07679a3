package br.gov.pa.sispat.entity;

import br.gov.pa.sispat.util.negocio.TipoMaterial;
import br.gov.prodepa.entity.AbstractEntity;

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

/**
 * Class of materials within a Grupo, with its depreciation rate and useful life.
 */
@Entity
@Table(name = "CLASSE", schema = "sispat")
public class Classe extends AbstractEntity {

	private static final long serialVersionUID = -6268973584184397485L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID_CLASSE")
	private Integer id;

	@Column(name = "CODIGO")
	private Integer codigo;

	@Column(name = "NOME", length = 200)
	private String nome;

	@ManyToOne
	@JoinColumn(name = "ID_GRUPO")
	private Grupo grupo;

	/**
	 * Annual rate in percent.
	 */
	@Column(name = "TAXA_DEPRECIACAO")
	private Double taxaDepreciacao;

	@Column(name = "TEMPO_VIDA_UTIL")
	private Integer tempoVidaUtil;

	@Enumerated
	@Column(name = "TIPO_MATERIAL")
	private TipoMaterial tipoMaterial;

	@Enumerated
	@Column(name = "ATIVO")
	private Situacao ativo;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_ATIVO")
	private Date dtAtivo;

	/**
	 * Inverse side: ContaContabilClasse.classe owns the foreign key.
	 */
	@OneToMany(mappedBy = "classe")
	private List<ContaContabilClasse> contasContabeisClasse;

	/**
	 * Construtor padrão.
	 */
	public Classe() {
	}

	/**
	 * Leaves id, codigo and tipoMaterial null.
	 */
	public Classe(String nome, Grupo grupo, Double taxaDepreciacao, Integer tempoVidaUtil, Situacao ativo, Date dtAtivo) {
		this.nome = nome;
		this.grupo = grupo;
		this.taxaDepreciacao = taxaDepreciacao;
		this.tempoVidaUtil = tempoVidaUtil;
		this.ativo = ativo;
		this.dtAtivo = dtAtivo;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the codigo
	 */
	public Integer getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo
	 *            the codigo to set
	 */
	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome
	 *            the nome to set
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @return the grupo
	 */
	public Grupo getGrupo() {
		return grupo;
	}

	/**
	 * @param grupo
	 *            the grupo to set
	 */
	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}

	/**
	 * @return the taxaDepreciacao
	 */
	public Double getTaxaDepreciacao() {
		return taxaDepreciacao;
	}

	/**
	 * @param taxaDepreciacao
	 *            the taxaDepreciacao to set
	 */
	public void setTaxaDepreciacao(Double taxaDepreciacao) {
		this.taxaDepreciacao = taxaDepreciacao;
	}

	/**
	 * @return the tempoVidaUtil
	 */
	public Integer getTempoVidaUtil() {
		return tempoVidaUtil;
	}

	/**
	 * @param tempoVidaUtil
	 *            the tempoVidaUtil to set
	 */
	public void setTempoVidaUtil(Integer tempoVidaUtil) {
		this.tempoVidaUtil = tempoVidaUtil;
	}

	/**
	 * @return the tipoMaterial
	 */
	public TipoMaterial getTipoMaterial() {
		return tipoMaterial;
	}

	/**
	 * @param tipoMaterial
	 *            the tipoMaterial to set
	 */
	public void setTipoMaterial(TipoMaterial tipoMaterial) {
		this.tipoMaterial = tipoMaterial;
	}

	/**
	 * @return the ativo
	 */
	public Situacao getAtivo() {
		return ativo;
	}

	/**
	 * @param ativo
	 *            the ativo to set
	 */
	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	/**
	 * @return the dtAtivo
	 */
	public Date getDtAtivo() {
		return dtAtivo;
	}

	/**
	 * @param dtAtivo
	 *            the dtAtivo to set
	 */
	public void setDtAtivo(Date dtAtivo) {
		this.dtAtivo = dtAtivo;
	}

	/**
	 * @return the contasContabeisClasse
	 */
	public List<ContaContabilClasse> getContasContabeisClasse() {
		return contasContabeisClasse;
	}

	/**
	 * @param contasContabeisClasse
	 *            the contasContabeisClasse to set
	 */
	public void setContasContabeisClasse(List<ContaContabilClasse> contasContabeisClasse) {
		this.contasContabeisClasse = contasContabeisClasse;
	}

}
