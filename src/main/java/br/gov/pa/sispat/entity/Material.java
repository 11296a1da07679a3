package br.gov.pa.sispat.entity;

import br.gov.pa.sispat.util.negocio.TipoMaterial;
import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Material of the catalogue, within a Classe.
 */
@Entity
@Table(name = "MATERIAL", schema = "sispat")
public class Material extends AbstractEntity {

	private static final long serialVersionUID = 6425092077175753609L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID_MATERIAL")
	private Long id;

	@Column(name = "CODIGO", length = 20)
	private String codigo;

	@Column(name = "DESCRICAO", length = 500)
	private String descricao;

	@Column(name = "UNIDADE", length = 50)
	private String unidade;

	@Column(name = "PRECO_MEDIO")
	private Double precoMedio;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_CADASTRO")
	private Date dataCadastro;

	@Enumerated
	@Column(name = "ATIVO")
	private Situacao ativo;

	@Enumerated
	@Column(name = "TIPO_MATERIAL")
	private TipoMaterial tipoMaterial;

	@ManyToOne
	@JoinColumn(name = "ID_CLASSE")
	private Classe classe;

	/**
	 * Not stored: set by the service from the configured vehicle groups and classes.
	 */
	@Transient
	private boolean isVeiculo;

	/**
	 * Construtor padrão.
	 */
	public Material() {
	}

	/**
	 * Only the id: a reference to an existing material.
	 */
	public Material(Long id) {
		this.id = id;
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
	 * @return the codigo
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo
	 *            the codigo to set
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao
	 *            the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the unidade
	 */
	public String getUnidade() {
		return unidade;
	}

	/**
	 * @param unidade
	 *            the unidade to set
	 */
	public void setUnidade(String unidade) {
		this.unidade = unidade;
	}

	/**
	 * @return the precoMedio
	 */
	public Double getPrecoMedio() {
		return precoMedio;
	}

	/**
	 * @param precoMedio
	 *            the precoMedio to set
	 */
	public void setPrecoMedio(Double precoMedio) {
		this.precoMedio = precoMedio;
	}

	/**
	 * @return the dataCadastro
	 */
	public Date getDataCadastro() {
		return dataCadastro;
	}

	/**
	 * @param dataCadastro
	 *            the dataCadastro to set
	 */
	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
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
	 * @return the classe
	 */
	public Classe getClasse() {
		return classe;
	}

	/**
	 * @param classe
	 *            the classe to set
	 */
	public void setClasse(Classe classe) {
		this.classe = classe;
	}

	/**
	 * @return the isVeiculo
	 */
	public boolean getIsVeiculo() {
		return isVeiculo;
	}

	/**
	 * @param isVeiculo
	 *            the isVeiculo to set
	 */
	public void setIsVeiculo(boolean isVeiculo) {
		this.isVeiculo = isVeiculo;
	}

}
