/*
 * Records a request, stored in sispat.REQUISICAO, for one Patrimonio. It holds the request date,
 * two administrative entity links, the authorization outcome, and the date and user of the last
 * update. The two EntidadeAdministrativa links sit on separate columns, and each is read and
 * written independently. The authorization date and user are nullable, while autorizado, the
 * request date and the update date are required, so a new request must carry an autorizado value
 * from the start.
 */
package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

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

import org.hibernate.validator.NotNull;

@Entity
@Table(schema = "sispat", name = "REQUISICAO")
public class RequisicaoBensAlienados extends AbstractEntity {

	private static final long serialVersionUID = -871158810076946146L;

	/**
	 * Database-generated identity key, null until the insert is flushed.
	 */
	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Many requests may point to the same Patrimonio; the join column allows null.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_PATRIMONIO")
	private Patrimonio patrimonio;

	/**
	 * Required full timestamp of the request; null fails validation.
	 */
	@NotNull
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_REQUISICAO", nullable = false)
	private Date dataRequisicao;

	/**
	 * Independent of entidadeAdministrativa below; setting one never changes the other.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMIN_REQUISICAO")
	private EntidadeAdministrativa entidadeAdministrativaRequisicao;

	/**
	 * Nullable, unlike dataRequisicao, so a request can be saved before any authorization date
	 * exists.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_AUTORIZACAO")
	private Date dataAutorizacao;

	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;

	@ManyToOne
	@JoinColumn(name = "ID_USUARIO_AUTORIZACAO")
	private UsuarioSispat usuarioAutorizacao;

	/**
	 * Required, but nothing in this class refreshes it; it changes only through
	 * setDataAtualizacao.
	 */
	@NotNull
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_ATUALIZACAO", nullable = false)
	private Date dataAtualizacao;

	@ManyToOne
	@JoinColumn(name = "ID_USUARIO_ATUALIZACAO")
	private UsuarioSispat usuarioAtualizacao;

	/**
	 * TipoBoleano stored as its ordinal and never null, so it holds a value both before and after
	 * authorization.
	 */
	@NotNull
	@Enumerated
	@Column(name = "STATUS_AUTORIZACAO", nullable = false)
	private TipoBoleano autorizado;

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
	 * @return the patrimonio
	 */
	public Patrimonio getPatrimonio() {
		return patrimonio;
	}

	/**
	 * @param patrimonio
	 *            the patrimonio to set
	 */
	public void setPatrimonio(Patrimonio patrimonio) {
		this.patrimonio = patrimonio;
	}

	/**
	 * @return the dataRequisicao
	 */
	public Date getDataRequisicao() {
		return dataRequisicao;
	}

	/**
	 * @param dataRequisicao
	 *            the dataRequisicao to set
	 */
	public void setDataRequisicao(Date dataRequisicao) {
		this.dataRequisicao = dataRequisicao;
	}

	/**
	 * 
	 * @return the dataAutorizacao
	 */
	public Date getDataAutorizacao() {
		return dataAutorizacao;
	}

	/**
	 * @param dataAutorizacao
	 *            the dataAutorizacao to set
	 */
	public void setDataAutorizacao(Date dataAutorizacao) {
		this.dataAutorizacao = dataAutorizacao;
	}

	public EntidadeAdministrativa getEntidadeAdministrativaRequisicao() {
		return entidadeAdministrativaRequisicao;
	}

	public void setEntidadeAdministrativaRequisicao(
			EntidadeAdministrativa entidadeAdministrativaRequisicao) {
		this.entidadeAdministrativaRequisicao = entidadeAdministrativaRequisicao;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public UsuarioSispat getUsuarioAutorizacao() {
		return usuarioAutorizacao;
	}

	public void setUsuarioAutorizacao(UsuarioSispat usuarioAutorizacao) {
		this.usuarioAutorizacao = usuarioAutorizacao;
	}

	public UsuarioSispat getUsuarioAtualizacao() {
		return usuarioAtualizacao;
	}

	public void setUsuarioAtualizacao(UsuarioSispat usuarioAtualizacao) {
		this.usuarioAtualizacao = usuarioAtualizacao;
	}

	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Date dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	public TipoBoleano getAutorizado() {
		return autorizado;
	}

	public void setAutorizado(TipoBoleano autorizado) {
		this.autorizado = autorizado;
	}

	@Override
	public String toString() {
		// Prints only the id, so no association is loaded.
		return "[ID: " + this.id + "]";
	}
}
