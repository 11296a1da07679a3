package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.NotNull;

/**
 * Origin record of a Bem received by cession from an external unit. Its id is the id of the Bem.
 */
@Entity
@Table(name = "CESSAO", schema = "sispat")
public class Cessao extends AbstractEntity {

	private static final long serialVersionUID = -6239653411796001397L;

	/**
	 * Not generated: the caller sets it to the id of the Bem, which shares this primary key.
	 */
	@Id
	@NotNull
	@Column(name = "ID_BEM")
	private Long id;

	/**
	 * Setting bem does not copy its id into this.id. Both must be kept consistent by hand.
	 */
	@OneToOne
	@PrimaryKeyJoinColumn
	private Bem bem;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_RECEBIMENTO")
	private Date dataRecebimento;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_RETORNO")
	private Date dataRetorno;

	/**
	 * Shares the primary key (the id of the Bem).
	 */
	@OneToOne
	@PrimaryKeyJoinColumn
	private Documento documento;

	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE")
	private UnidadeExterna unidadeExterna;

	/**
	 * Construtor padrão.
	 */
	public Cessao() {
	}

	/**
	 * Sets every field.
	 */
	public Cessao(Long id, Date dataRecebimento, Date dataRetorno, Bem bem, Documento documento, UnidadeExterna unidadeExterna) {
		this.id = id;
		this.dataRecebimento = dataRecebimento;
		this.dataRetorno = dataRetorno;
		this.bem = bem;
		this.documento = documento;
		this.unidadeExterna = unidadeExterna;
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
	 * @return the bem
	 */
	public Bem getBem() {
		return bem;
	}

	/**
	 * @param bem
	 *            the bem to set
	 */
	public void setBem(Bem bem) {
		this.bem = bem;
	}

	/**
	 * @return the dataRecebimento
	 */
	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	/**
	 * @param dataRecebimento
	 *            the dataRecebimento to set
	 */
	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	/**
	 * @return the dataRetorno
	 */
	public Date getDataRetorno() {
		return dataRetorno;
	}

	/**
	 * @param dataRetorno
	 *            the dataRetorno to set
	 */
	public void setDataRetorno(Date dataRetorno) {
		this.dataRetorno = dataRetorno;
	}

	/**
	 * @return the documento
	 */
	public Documento getDocumento() {
		return documento;
	}

	/**
	 * @param documento
	 *            the documento to set
	 */
	public void setDocumento(Documento documento) {
		this.documento = documento;
	}

	/**
	 * @return the unidadeExterna
	 */
	public UnidadeExterna getUnidadeExterna() {
		return unidadeExterna;
	}

	/**
	 * @param unidadeExterna
	 *            the unidadeExterna to set
	 */
	public void setUnidadeExterna(UnidadeExterna unidadeExterna) {
		this.unidadeExterna = unidadeExterna;
	}

}
