/*
 * Maps a row of the sispat TERMO_DOACAO table. Each row is a numbered, dated record with a process
 * number and date and the names of the origin and destination holders. It links to an origin and a
 * destination EntidadeAdministrativa, an UnidadeExterna and the registering UsuarioSispat.
 * Movimentacao rows point to it through their own termoDoacao field, and this class exposes them
 * as a read-side list. Nothing in this mapping requires any field to be set: there is no @NotNull
 * and no nullable=false.
 */
package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * Representa a tabela TERMO_DOACAO
 * 
 */
@Entity
@Table(name = "TERMO_DOACAO", schema = "sispat")
public class TermoDoacao extends AbstractEntity {

	private static final long serialVersionUID = 4248206169465743288L;

	/**
	 * The database generates this key as a Long on insert (IDENTITY), unlike the Integer key of
	 * TermoIncineracao.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Long id;

	@Column(name = "NUMERO")
	private String numeroTermo;

	@Column(name = "DATA")
	private Date dtTermo;

	@Column(name = "DATA_PROCESSO")
	private Date dtProcesso;

	@Column(name = "NUMERO_PROCESSO")
	private String numProcesso;

	@Column(name = "TITULAR_ORGAO_ORIGEM")
	private String titularOrgaoOrigem;

	@Column(name = "TITULAR_ORGAO_DESTINO")
	private String titularOrgaoDestino;

	@ManyToOne
	@JoinColumn(name = "ID_UNIDADE_EXTERNA")
	private UnidadeExterna unidadeExterna;

	/**
	 * This is the inverse side of Movimentacao.termoDoacao. The list mirrors rows whose foreign
	 * key points here, and changing the list alone writes nothing. Having no fetch setting, the
	 * list loads lazily by default.
	 */
	@OneToMany(mappedBy = "termoDoacao")
	private List<Movimentacao> movimentacoes;

	/**
	 * Origin and destination use separate join columns to the same entity type. Nothing here stops
	 * both from pointing to the same row, or either from being null.
	 */
	@OneToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMIN_ORIGEM")
	private EntidadeAdministrativa entidadeAdministrativaOrigem;

	@OneToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMIN_DESTINO")
	private EntidadeAdministrativa entidadeAdministrativaDestino;

	@ManyToOne
	@JoinColumn(name = "ID_USUARIO")
	private UsuarioSispat usuarioCadastro;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNumProcesso() {
		return numProcesso;
	}

	public void setNumProcesso(String numProcesso) {
		this.numProcesso = numProcesso;
	}

	public Date getDtProcesso() {
		return dtProcesso;
	}

	public void setDtProcesso(Date dtProcesso) {
		this.dtProcesso = dtProcesso;
	}

	public Date getDtTermo() {
		return dtTermo;
	}

	public void setDtTermo(Date dtTermo) {
		this.dtTermo = dtTermo;
	}

	public String getTitularOrgaoOrigem() {
		return titularOrgaoOrigem;
	}

	public void setTitularOrgaoOrigem(String titularOrgaoOrigem) {
		this.titularOrgaoOrigem = titularOrgaoOrigem;
	}

	public String getTitularOrgaoDestino() {
		return titularOrgaoDestino;
	}

	public void setTitularOrgaoDestino(String titularOrgaoDestino) {
		this.titularOrgaoDestino = titularOrgaoDestino;
	}

	public UnidadeExterna getUnidadeExterna() {
		return unidadeExterna;
	}

	public void setUnidadeExterna(UnidadeExterna unidadeExterna) {
		this.unidadeExterna = unidadeExterna;
	}

	public List<Movimentacao> getMovimentacoes() {
		return movimentacoes;
	}

	public void setMovimentacoes(List<Movimentacao> movimentacoes) {
		this.movimentacoes = movimentacoes;
	}

	public EntidadeAdministrativa getEntidadeAdministrativaOrigem() {
		return entidadeAdministrativaOrigem;
	}

	public void setEntidadeAdministrativaOrigem(EntidadeAdministrativa entidadeAdministrativaOrigem) {
		this.entidadeAdministrativaOrigem = entidadeAdministrativaOrigem;
	}

	public EntidadeAdministrativa getEntidadeAdministrativaDestino() {
		return entidadeAdministrativaDestino;
	}

	public void setEntidadeAdministrativaDestino(EntidadeAdministrativa entidadeAdministrativaDestino) {
		this.entidadeAdministrativaDestino = entidadeAdministrativaDestino;
	}

	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}

	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	public String getNumeroTermo() {
		return numeroTermo;
	}

	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}

}
