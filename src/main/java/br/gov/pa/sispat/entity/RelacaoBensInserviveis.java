/*
 * Maps one row of sispat.RELACAO_BENS_INSERVIVEIS: a numbered term with its term, update and
 * receipt dates, the user who registered it, and one administrative entity. TermoBaixa's
 * relacaoBensInserviveis field owns the link to TermoBaixa, so from this side that association is
 * read-only.
 */
package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(schema = "sispat", name = "RELACAO_BENS_INSERVIVEIS")
public class RelacaoBensInserviveis extends AbstractEntity {

	private static final long serialVersionUID = -1165775954020722707L;

	/**
	 * Marked non-insertable and non-updatable, so Hibernate never writes this column. The key
	 * comes from the database identity, and setId changes only the in-memory object.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", nullable = false, insertable = false, updatable = false)
	private Integer id;

	@Column(name = "NUMERO", nullable = false)
	private String numeroTermo;

	/**
	 * The DATE mapping drops the time of day, so a value of 14:30 on some day reads back as
	 * midnight of that day. The same applies to dataAtualizacao and dataRecebimento.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_TERMO", nullable = false)
	private Date dataTermo;

	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_ATUALIZACAO", nullable = false)
	private Date dataAtualizacao;

	/**
	 * Only this date is optional; dataTermo and dataAtualizacao are NOT NULL columns, with no
	 * validator annotation.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_RECEBIMENTO")
	private Date dataRecebimento;

	/**
	 * Inverse side, so setTermoBaixa changes no column; the link is saved only when it is set on
	 * the TermoBaixa.
	 */
	@OneToOne (mappedBy = "relacaoBensInserviveis")
	private TermoBaixa termoBaixa;

	@ManyToOne
	@JoinColumn(name = "ID_USUARIO")
	private UsuarioSispat usuarioCadastro;

	/**
	 * Mapped one-to-one through ID_ENTIDADE_ADMINISTRATIVA, loaded eagerly by default, and
	 * nullable.
	 */
	@OneToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}

	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public void setTermoBaixa(TermoBaixa termoBaixa) {
		this.termoBaixa = termoBaixa;
	}

	public TermoBaixa getTermoBaixa() {
		return termoBaixa;
	}

	public String getNumeroTermo() {
		return numeroTermo;
	}

	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}

	public Date getDataTermo() {
		return dataTermo;
	}

	public void setDataTermo(Date dataTermo) {
		this.dataTermo = dataTermo;
	}

	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Date dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

}
