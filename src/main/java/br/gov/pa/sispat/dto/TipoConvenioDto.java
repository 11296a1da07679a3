/*
 * Holds one covenant type for a conversation: id, code, description, complement, status with its
 * date, and the owning administrative entity. The owner is held as the entity type
 * EntidadeAdministrativa, not as EntidadeAdministrativaDto, so pages read its fields straight from
 * the entity. All fields start null and change only through their setters.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "tipoConvenioDto": a covenant type of one administrative entity.
 */
@Scope(ScopeType.CONVERSATION)
@Name("tipoConvenioDto")
public class TipoConvenioDto extends AbstractSispatDto {

	private static final long serialVersionUID = 4528376470160235621L;

	private Integer id;
	/**
	 * A String here, while GrupoDto and MoedaDto hold Integer codes.
	 */
	private String codigo;
	private String descricao;
	private String complemento;
	private Situacao ativo;
	/**
	 * Set apart from ativo; neither setter touches the other.
	 */
	private Date dtAtivo;
	private EntidadeAdministrativa entidadeAdministrativa;

	public TipoConvenioDto() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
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
}
