/*
 * Maps a row of the sispat TERMO_INCINERACAO table. Each row holds its own number and date, a
 * decree number and three further dates, and links to the registering UsuarioSispat and an
 * EntidadeAdministrativa. Every field except the key is marked @NotNull, and the date columns keep
 * only the calendar day. Its link to TermoBaixa is the inverse side of
 * TermoBaixa.termoIncineracao, so the foreign key lives in TERMO_BAIXA and is written by setting
 * that field there.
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

import org.hibernate.validator.NotNull;

/**
 * Representa a tabela TERMO_INCINERACAO
 * 
 */
@Entity
@Table(name = "TERMO_INCINERACAO", schema = "sispat")
public class TermoIncineracao extends AbstractEntity {

	private static final long serialVersionUID = 3128680268118010621L;

	/**
	 * The database generates this Integer key on insert (IDENTITY), so it stays null until the
	 * insert is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Integer id;

	@NotNull
	@Column(name = "NUMERO", nullable = false)
	private String numeroTermo;

	/**
	 * TemporalType.DATE stores no time of day, so any hours set on the Date are not kept in the
	 * column.
	 */
	@NotNull
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA", nullable = false)
	private Date dataTermo;

	@NotNull
	@Temporal(TemporalType.DATE)
	@Column(name = "DT_DECRETO", nullable = false)
	private Date dataDecreto;

	@NotNull
	@Column(name = "NRO_DECRETO", nullable = false)
	private String numeroDecreto;

	@NotNull
	@Temporal(TemporalType.DATE)
	@Column(name = "DT_PUBLICACAO", nullable = false)
	private Date dataPublicacao;

	@NotNull
	@Temporal(TemporalType.DATE)
	@Column(name = "DT_REUNIAO", nullable = false)
	private Date dataReuniao;

	@NotNull
    @OneToOne(mappedBy = "termoIncineracao")
    private TermoBaixa termoBaixa;

	@NotNull
	@ManyToOne
	@JoinColumn(name = "ID_USUARIO")
	private UsuarioSispat usuarioCadastro;

	@NotNull
	@OneToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNumeroDecreto() {
		return numeroDecreto;
	}

	public void setNumeroDecreto(String numeroDecreto) {
		this.numeroDecreto = numeroDecreto;
	}

	public Date getDataDecreto() {
		return dataDecreto;
	}

	public void setDataDecreto(Date dataDecreto) {
		this.dataDecreto = dataDecreto;
	}

	public Date getDataPublicacao() {
		return dataPublicacao;
	}

	public void setDataPublicacao(Date dataPublicacao) {
		this.dataPublicacao = dataPublicacao;
	}

	public Date getDataReuniao() {
		return dataReuniao;
	}

	public void setDataReuniao(Date dataReuniao) {
		this.dataReuniao = dataReuniao;
	}

	public String getNumeroTermo() {
		return numeroTermo;
	}

	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}

	public TermoBaixa getTermoBaixa() {
		return termoBaixa;
	}

	public void setTermoBaixa(TermoBaixa termoBaixa) {
		this.termoBaixa = termoBaixa;
	}

	public Date getDataTermo() {
		return dataTermo;
	}

	public void setDataTermo(Date dataTermo) {
		this.dataTermo = dataTermo;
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

	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

}
