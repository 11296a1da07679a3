/*
 * Maps a row of the sispat TERMO_BAIXA table: a numbered, dated record that BaixaPatrimonio rows
 * point to. It holds foreign keys to one TermoIncineracao, one RelacaoBensInserviveis, one
 * LaudoAvaliacao, the registering UsuarioSispat and an EntidadeAdministrativa. It is the owning
 * side of those links, so the TermoIncineracao link is written from here, while
 * TermoIncineracao.termoBaixa only mirrors it. Two enum fields are stored as ordinals, and only
 * motivoBaixa is marked @NotNull.
 */
package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.validator.NotNull;

/**
 * Representa a tabela TERMO_BAIXA
 * 
 */
@Entity
@Table(name = "TERMO_BAIXA", schema = "sispat")
public class TermoBaixa extends AbstractEntity {

	private static final long serialVersionUID = 5016108991982324350L;

	/**
	 * The key column is excluded from inserts and updates. The database generates it under
	 * IDENTITY, and the provider reads it back after the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", nullable = false, insertable = false, updatable = false)
	private Long id;
	
	@Column(name = "NUMERO")
	private String numeroTermo;
	
	@Column(name = "DATA")
	private Date dtTermo;
	
	@Column(name = "TITULAR_ORGAO")
	private String titularOrgao;
	
	/**
	 * This is the inverse side: BaixaPatrimonio.termoBaixa holds the foreign key. Adding to or
	 * replacing this list changes nothing in the database unless each BaixaPatrimonio is updated
	 * too. The list loads lazily, so reading it after the persistence session closes can fail.
	 */
	@OneToMany(mappedBy = "termoBaixa", fetch = FetchType.LAZY)
	private List<BaixaPatrimonio> baixasPatrimonio;

	/**
	 * This is the owning side of the one-to-one with TermoIncineracao through
	 * ID_TERMO_INCINERACAO. Setting this field is what stores the link.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TERMO_INCINERACAO")
	private TermoIncineracao termoIncineracao;
	
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RELACAO_BENS_INSERVIVEIS")
	private RelacaoBensInserviveis relacaoBensInserviveis;
	
	@OneToOne
	@JoinColumn(name = "ID_LAUDO")
	private LaudoAvaliacao laudoAvaliacao;
	
	@ManyToOne
	@JoinColumn(name = "ID_USUARIO")
	private UsuarioSispat usuarioCadastro;

	@OneToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;
	
	@Enumerated
	@Column(name="IS_INCINERACAO")
	private TipoBoleano isIncineracao;
	
	@NotNull
	@Enumerated
	@Column(name="ID_MOTIVO_BAIXA")
	private MotivoBaixaEnum motivoBaixa;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTitularOrgao(String titularOrgao) {
		this.titularOrgao = titularOrgao;
	}

	public String getTitularOrgao() {
		return titularOrgao;
	}

	public void setDtTermo(Date dtTermo) {
		this.dtTermo = dtTermo;
	}

	public Date getDtTermo() {
		return dtTermo;
	}

	public String getNumeroTermo() {
		return numeroTermo;
	}

	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}

	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}

	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	public void setBaixasPatrimonio(List<BaixaPatrimonio> baixasPatrimonio) {
		this.baixasPatrimonio = baixasPatrimonio;
	}

	public List<BaixaPatrimonio> getBaixasPatrimonio() {
		return baixasPatrimonio;
	}
	
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}
	
	public void setTermoIncineracao(TermoIncineracao termoIncineracao) {
		this.termoIncineracao = termoIncineracao;
	}
	
	public TermoIncineracao getTermoIncineracao() {
		return termoIncineracao;
	}

	public LaudoAvaliacao getLaudoAvaliacao() {
		return laudoAvaliacao;
	}

	public void setLaudoAvaliacao(LaudoAvaliacao laudoAvaliacao) {
		this.laudoAvaliacao = laudoAvaliacao;
	}

	public RelacaoBensInserviveis getRelacaoBensInserviveis() {
		return relacaoBensInserviveis;
	}

	public void setRelacaoBensInserviveis(RelacaoBensInserviveis relacaoBensInserviveis) {
		this.relacaoBensInserviveis = relacaoBensInserviveis;
	}

	public TipoBoleano getIsIncineracao() {
		return isIncineracao;
	}

	public void setIsIncineracao(TipoBoleano isIncineracao) {
		this.isIncineracao = isIncineracao;
	}

	public MotivoBaixaEnum getMotivoBaixa() {
		return motivoBaixa;
	}

	public void setMotivoBaixa(MotivoBaixaEnum motivoBaixa) {
		this.motivoBaixa = motivoBaixa;
	}
	
}
