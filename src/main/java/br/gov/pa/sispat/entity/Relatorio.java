/*
 * Persists one report a user requested, in sispat.RELATORIOS_USUARIO. It records the report type,
 * its visibility, whether it has been downloaded, when it was created, the administrative entity
 * it belongs to, and the file size as text. Each enumerated field is stored as an ordinal and is
 * required by both the validator and the column, so every one must be set before the first save.
 */
package br.gov.pa.sispat.entity;

import br.gov.pa.sispat.util.negocio.TiposRelatorios;
import br.gov.pa.sispat.util.negocio.VisibilidadeRelatorio;
import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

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

import org.hibernate.validator.NotNull;

/**
 *
 * @description Armazena os relatórios que os usuários solicitaram.
 */
@Entity
@Table(schema = "sispat", name = "RELATORIOS_USUARIO")
public class Relatorio extends AbstractEntity {

	private static final long serialVersionUID = -1097588071744129002L;

	/**
	 * Assigned by the database on insert (IDENTITY), so it is null until the entity is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", nullable = false)
	private Long id;

	/**
	 * Stored as the ordinal of the TiposRelatorios constant, so changing that enum's constant
	 * order changes which report existing rows refer to.
	 */
	@NotNull
	@Enumerated
	@Column(name = "TIPO", nullable = false)
	private TiposRelatorios tipoRelatorio;

	/**
	 * Stored as the position of the VisibilidadeRelatorio constant, whatever the declared length.
	 */
	@NotNull
	@Enumerated
	@Column(name = "VISIBILIDADE", length = 100, nullable = false)
	private VisibilidadeRelatorio visibilidade;


	/**
	 * An ordinal TipoBoleano that cannot be null, so a new report needs an explicit value even
	 * before anyone has downloaded it.
	 */
	@NotNull
	@Enumerated
	@Column(name = "STATUS_DOWNLOAD", nullable = false)
	private TipoBoleano baixado;

	/**
	 * Keeps both date and time of creation; null fails validation.
	 */
	@NotNull
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DATA_CRIACAO", nullable = false)
	private Date dataCriacao;

	/**
	 * Lazy, so it must be read while the session is open.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name = "ID_ENTIDADE_ADMIN")
	private EntidadeAdministrativa entidadeAdministrativa;

	/**
	 * Kept as free text, not a number, and may be null; any units or formatting are whatever the
	 * writer stored.
	 */
	@Column(name = "TAMANHO_ARQUIVO", nullable = true)
	private String tamanhoArquivo;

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
	 * @return the tipoRelatorio
	 */
	public TiposRelatorios getTipoRelatorio() {
		return tipoRelatorio;
	}

	/**
	 * @param tipoRelatorio
	 *            the tipoRelatorio to set
	 */
	public void setTipoRelatorio(TiposRelatorios tipoRelatorio) {
		this.tipoRelatorio = tipoRelatorio;
	}

	public VisibilidadeRelatorio getVisibilidade() {
		return visibilidade;
	}

	public void setVisibilidade(VisibilidadeRelatorio visibilidade) {
		this.visibilidade = visibilidade;
	}

	public TipoBoleano getBaixado() {
		return baixado;
	}

	public void setBaixado(TipoBoleano baixado) {
		this.baixado = baixado;
	}

	/**
	 * @return the dataCriacao
	 */
	public Date getDataCriacao() {
		return dataCriacao;
	}

	/**
	 * @param dataCriacao
	 *            the dataCriacao to set
	 */
	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public String getTamanhoArquivo() {
		return tamanhoArquivo;
	}

	public void setTamanhoArquivo(String tamanhoArquivo) {
		this.tamanhoArquivo = tamanhoArquivo;
	}

	@Override
	public String toString() {
		// Reads only id and the enum, so printing never touches the lazy entidadeAdministrativa.
		return "ID: " + this.id + "nome:" + this.tipoRelatorio;
	}
}
