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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Group of materials (the top of the catalogue: grupo, classe, material).
 */
@Entity
@Table(name = "GRUPO", schema = "sispat")
public class Grupo extends AbstractEntity {

	private static final long serialVersionUID = 5032756447820949455L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID_GRUPO")
	private Integer id;

	@Column(name = "CODIGO")
	private Integer codigo;

	@Column(name = "NOME", length = 200)
	private String nome;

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
	 * Construtor padrão.
	 */
	public Grupo() {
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

}
