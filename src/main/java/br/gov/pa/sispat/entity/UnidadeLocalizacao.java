/*
 * Maps a row of sispat.UNIDADE_LOCALIZACAO: description, optional acronym, patrimony-unit flag,
 * responsible user, municipality, administrative entity, and status with its date. Identity rests
 * only on the database-generated id, since equals and hashCode read nothing else. toString prints
 * the id and the description.
 */
package br.gov.pa.sispat.entity;

import br.gov.pa.nucleopa.entity.Municipio;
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

import org.hibernate.validator.Length;
import org.hibernate.validator.NotNull;

/**
 * Classe que mapeia unidades de localização.
 */
@Entity
@Table(name = "UNIDADE_LOCALIZACAO", schema = "sispat")
public class UnidadeLocalizacao extends AbstractEntity{

	private static final long serialVersionUID = -5463826897632937507L;

	/**
	 * Identificador
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Long id;
	
	/**
	 * Campo descrição
	 */
	@NotNull
	@Length(min = 1, max = 50, message = "Descri\u00E7\u00E3o entre 1 e 50 caracteres.")
	@Column(name = "DESCRICAO", length = 50, nullable = false)
	private String descricao;
	
	/**
	 * Sigla
	 */
	@Length(max = 30, message = "Sigla entre 1 e 30 caracteres.")
	@Column(name = "SIGLA", length = 30)
	private String sigla;
	
	/**
	 * Flag Unidade Patrimônio
	 */
	@NotNull
	@Enumerated
	@Column(name = "FLAG_UNIDADE_PATRIMONIO", nullable = false)
	private TipoBoleano isUnidadePatrimonio;
	
	/**
	 * Usuário responsavel
	 */
	@ManyToOne
	@JoinColumn(name="id_usuario_responsavel")
	private UsuarioSispat usuarioResponsavel;
	
	/**
	 * Município
	 */
	@ManyToOne
	@JoinColumn(name="ID_MUNICIPIO")
	private Municipio municipio;
	
	/**
	 * EntidadeAdministrativa
	 */
	@ManyToOne
	@JoinColumn(name="ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;
	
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
	
	public UnidadeLocalizacao(){
		
	}
	
	/**
	 * Construtor com todos os campos exceto o identificador.
	 * 
	 * @param descricao
	 * @param sigla
	 * @param entidadeAdministrativa
	 * @param usuarioResponsavel
	 * @param isUnidadePatrimonio
	 * @param municipio
	 * @param ativo
	 * @param dtAtivo
	 */
	public UnidadeLocalizacao(String descricao, String sigla, EntidadeAdministrativa entidadeAdministrativa, UsuarioSispat usuarioResponsavel, TipoBoleano isUnidadePatrimonio, Municipio municipio, Situacao ativo, Date dtAtivo){
		// The id is not taken here. It stays null until the IDENTITY column assigns it on insert,
		// and until then the instance compares by a null id.
		this.descricao = descricao;
		this.sigla = sigla;
		this.entidadeAdministrativa = entidadeAdministrativa;
		this.usuarioResponsavel = usuarioResponsavel;
		this.isUnidadePatrimonio= isUnidadePatrimonio;
		this.municipio = municipio;
		this.ativo = ativo;
		this.dtAtivo = dtAtivo;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public TipoBoleano getIsUnidadePatrimonio() {
		return isUnidadePatrimonio;
	}

	public void setIsUnidadePatrimonio(TipoBoleano isUnidadePatrimonio) {
		this.isUnidadePatrimonio = isUnidadePatrimonio;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	public Date getDtAtivo() {
		return dtAtivo;
	}

	public void setDtAtivo(Date dtAtivo) {
		this.dtAtivo = dtAtivo;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public UsuarioSispat getUsuarioResponsavel() {
		return usuarioResponsavel;
	}

	public void setUsuarioResponsavel(UsuarioSispat usuarioResponsavel) {
		this.usuarioResponsavel = usuarioResponsavel;
	}

	public Municipio getMunicipio() {
		return municipio;
	}

	public void setMunicipio(Municipio municipio) {
		this.municipio = municipio;
	}
	
	/**
	 * Hashes only the id, so the value changes when an unsaved instance receives its id. Put
	 * instances into hashed sets or use them as map keys only after they are saved, or they may
	 * not be found again.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id contributes 0, giving 31 for every unsaved unit. Id 7 gives 31 + 7 = 38, since
		// Long.hashCode of a small positive value is the value itself.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two units are equal only when they have exactly the same runtime class and equal ids,
	 * whatever their other fields hold.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UnidadeLocalizacao other = (UnidadeLocalizacao) obj;
		// Two instances with null ids count as equal, so distinct unsaved units collapse to one
		// element in a set.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Shows the id and the description; an unsaved unit prints null for the id.
		return "[id" + ": " + id + ", descri\u00E7\u00E3o:"
				+ descricao + " ]";
	}
	
}
