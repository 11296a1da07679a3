package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.Length;
import org.hibernate.validator.NotNull;

/**
 * Agreement type. ativo is stored as the Situacao ordinal, so reordering Situacao constants
 * changes the meaning of stored rows. dtAtivo keeps the time of day (TIMESTAMP), and
 * entidadeAdministrativa is fetched eagerly on every load.
 */
@Entity
@Table(name = "TIPO_CONVENIO", schema = "sispat")
public class TipoConvenio extends AbstractEntity{

	private static final long serialVersionUID = -6161164825987456754L;

	/**
	 * Identificador
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Integer id;
	
	/**
	 * Código
	 */
	@NotNull
	@Length(min = 1, max = 30, message = "O c\u00F3digo precisa ter entre {min} e {max} caracteres.")
	@Column(name = "CODIGO", length = 50, nullable = false)
	private String codigo;
	
	/**
	 * Descrição
	 */
	@NotNull
	@Length(min = 5, max = 100, message = "A descri\u00E7\u00E3o precisa ter entre {min} e {max} caracteres.")
	@Column(name = "DESCRICAO", length = 150, nullable = false)
	private String descricao;
	
	/**
	 * Complemento
	 */
	@Length(min = 5, max = 50, message = "O complemento precisa ter entre {min} e {max} caracteres.")
	@Column(name = "COMPLEMENTO", length = 50, nullable = true)
	private String complemento;
	
	/**
	 * Situacao
	 */
	@NotNull
	@Enumerated
	@Column(name = "STATUS", nullable = false)
	private Situacao ativo;
	
	/**
	 * Data da situacao
	 */
	@NotNull
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_STATUS", nullable = false)
	private Date dtAtivo;
	
	/**
	 * Entidade administrativa
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		// Validation requires a non-null value of 5 to 100 characters, so "abcd" fails.
		this.descricao = descricao;
	}

	/**
	 * @return the ativo
	 */
	public Situacao getAtivo() {
		return ativo;
	}

	/**
	 * @param ativo the ativo to set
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
	 * @param dtAtivo the dtAtivo to set
	 */
	public void setDtAtivo(Date dtAtivo) {
		this.dtAtivo = dtAtivo;
	}

	/**
	 * @return the entidadeAdministrativa
	 */
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	/**
	 * @param entidadeAdministrativa the entidadeAdministrativa to set
	 */
	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	/**
	 * @return the codigo
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo the codigo to set
	 */
	public void setCodigo(String codigo) {
		// To pass validation the value must be non-null and 1 to 30 characters long, so an empty
		// string fails.
		this.codigo = codigo;
	}

	/**
	 * @return the complemento
	 */
	public String getComplemento() {
		return complemento;
	}

	/**
	 * @param complemento the complemento to set
	 */
	public void setComplemento(String complemento) {
		// This field is optional and null passes. A non-null value needs 5 to 50 characters, so
		// "" or "abc" fails instead of being treated as absent.
		this.complemento = complemento;
	}

	@Override
	public String toString() {
		// This prints only the id, for example "[id: 7 ]". An unsaved instance prints "[id: null
		// ]".
		return "[id" + ": " + id + " ]";
	}
	
}
