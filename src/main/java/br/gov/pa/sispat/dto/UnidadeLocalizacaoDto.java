/*
 * Carries one location unit between pages as a Seam component named unidadeLocalizacaoDto that
 * lives for a conversation. It holds the unit's description, acronym, municipality, administrative
 * entity, responsible user and activity status. The nine-argument constructor fills those data
 * fields in one step, while the search option and the responsible user's DTO are set only through
 * setters. Accessors store and return values with no checks or conversion.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.nucleopa.entity.Municipio;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.TipoConsulta;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("unidadeLocalizacaoDto")
@Scope(ScopeType.CONVERSATION)
public class UnidadeLocalizacaoDto extends AbstractSispatDto {
	private static final long serialVersionUID = -7608446268739417791L;


	private Long id;
	private String descricao;
	private String sigla;
	private Municipio municipio; 
	
	/**
	 * A TipoBoleano object, not a primitive, so it stays null until set.
	 */
	private TipoBoleano isUnidadePatrimonio;
	private UsuarioSispat usuarioResponsavel;

	private EntidadeAdministrativa entidadeAdministrativa;
	
	private Date dtAtivo;
	private Situacao ativo;
	/**
	 * Neither constructor sets this, so it stays null until setTipoConsultaDescricao is called.
	 */
	private TipoConsulta tipoConsultaDescricao;
	
	/**
	 * Kept apart from usuarioResponsavel, and no member here keeps the entity and this DTO in
	 * step, so either can be set without the other.
	 */
	private UsuarioSispatDto usuarioResponsavelDto;
	
	/**
	 * Leaves every field null, for filling through setters.
	 */
	public UnidadeLocalizacaoDto() { }

	
	/**
	 * Arguments follow this signature's order rather than the field order, with municipio seventh
	 * and ativo before dtAtivo, so positional callers must match it. tipoConsultaDescricao and
	 * usuarioResponsavelDto remain null.
	 */
	public UnidadeLocalizacaoDto(Long id, String descricao, String sigla, EntidadeAdministrativa entidadeAdministrativa, UsuarioSispat usuarioResponsavel, 
			TipoBoleano isUnidadePatrimonio, Municipio municipio, Situacao ativo, Date dtAtivo ) {
		this.id = id;
		this.descricao = descricao;
		this.sigla = sigla;
		this.entidadeAdministrativa = entidadeAdministrativa;
		this.usuarioResponsavel = usuarioResponsavel;
		this.isUnidadePatrimonio = isUnidadePatrimonio;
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

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public TipoBoleano getIsUnidadePatrimonio() {
		return isUnidadePatrimonio;
	}

	public void setIsUnidadePatrimonio(TipoBoleano isUnidadePatrimonio) {
		this.isUnidadePatrimonio = isUnidadePatrimonio;
	}

	public UsuarioSispat getUsuarioResponsavel() {
		return usuarioResponsavel;
	}

	public void setUsuarioResponsavel(UsuarioSispat usuarioResponsavel) {
		this.usuarioResponsavel = usuarioResponsavel;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}



	public TipoConsulta getTipoConsultaDescricao() {
		return tipoConsultaDescricao;
	}

	public void setTipoConsultaDescricao(TipoConsulta tipoConsultaDescricao) {
		this.tipoConsultaDescricao = tipoConsultaDescricao;
	}
	

	public Date getDtAtivo() {
		return dtAtivo;
	}


	public void setDtAtivo(Date dtAtivo) {
		this.dtAtivo = dtAtivo;
	}


	public UsuarioSispatDto getUsuarioResponsavelDto() {
		return usuarioResponsavelDto;
	}


	public void setUsuarioResponsavelDto(UsuarioSispatDto usuarioResponsavelDto) {
		this.usuarioResponsavelDto = usuarioResponsavelDto;
	}
	
	public Municipio getMunicipio() {
		return municipio;
	}


	public void setMunicipio(Municipio municipio) {
		this.municipio = municipio;
	}


	
	/**
	 * Prints only id and descricao, and string concatenation turns nulls into the text null. For
	 * id 5 and descricao Almoxarifado the result is "[ID: 5, Descricao:Almoxarifado ] ", trailing
	 * space included.
	 */
	public String toString() {
		return "[ID: " + id + ", Descricao:" + descricao + " ] ";
	}
}
