/*
 * Holds one currency for a conversation: id, numeric code, description and status. The
 * four-argument constructor fills all four fields in one call, and the empty one leaves them null
 * for the page to fill.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Situacao;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "moedaDto": a currency on the forms.
 */
@Scope(ScopeType.CONVERSATION)
@Name("moedaDto")
public class MoedaDto extends AbstractSispatDto {

	private static final long serialVersionUID = -2163985164305829153L;

	private Long id;
	/**
	 * A numeric code kept apart from id; null until set.
	 */
	private Integer codigo;
	private String descricao;
	private Situacao ativo;

	public MoedaDto() {
	}

	public MoedaDto(Long id, Integer codigo, String descricao, Situacao ativo) {
		this.id = id;
		this.codigo = codigo;
		this.descricao = descricao;
		this.ativo = ativo;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}
}
