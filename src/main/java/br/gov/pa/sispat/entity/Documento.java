package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.NotNull;

/**
 * Document of a doação or cessão. Its id is the id of the Bem.
 */
@Entity
@Table(name = "DOCUMENTO", schema = "sispat")
public class Documento extends AbstractEntity {

	private static final long serialVersionUID = -5410419724870265181L;

	/**
	 * Not generated: the caller sets it to the id of the Bem, which shares this primary key.
	 */
	@Id
	@NotNull
	@Column(name = "ID_BEM")
	private Long id;

	@Column(name = "NUMERO", length = 100)
	private String numero;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_DOCUMENTO")
	private Date data;

	@Column(name = "TIPO_DOCUMENTO", length = 100)
	private String tipoDocumentoDoacaoExterna;

	/**
	 * Construtor padrão.
	 */
	public Documento() {
	}

	/**
	 * Sets every field.
	 */
	public Documento(Long id, String numero, Date data, String tipoDocumentoDoacaoExterna) {
		this.id = id;
		this.numero = numero;
		this.data = data;
		this.tipoDocumentoDoacaoExterna = tipoDocumentoDoacaoExterna;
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
	 * @return the numero
	 */
	public String getNumero() {
		return numero;
	}

	/**
	 * @param numero
	 *            the numero to set
	 */
	public void setNumero(String numero) {
		this.numero = numero;
	}

	/**
	 * @return the data
	 */
	public Date getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(Date data) {
		this.data = data;
	}

	/**
	 * @return the tipoDocumentoDoacaoExterna
	 */
	public String getTipoDocumentoDoacaoExterna() {
		return tipoDocumentoDoacaoExterna;
	}

	/**
	 * @param tipoDocumentoDoacaoExterna
	 *            the tipoDocumentoDoacaoExterna to set
	 */
	public void setTipoDocumentoDoacaoExterna(String tipoDocumentoDoacaoExterna) {
		this.tipoDocumentoDoacaoExterna = tipoDocumentoDoacaoExterna;
	}

}
