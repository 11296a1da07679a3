/*
 * Holds, for one Seam conversation under the component name given below, a link between an
 * external unit and an administrative entity, with its own id and a status. Every accessor only
 * reads or writes its field, with no checks, defaults or copies.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UnidadeExterna;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name(value = "entidadeExternaOrgaoDto")
public class EntidadeExternaOrgaoDto extends AbstractSispatDto {

	private static final long serialVersionUID = 4992011145990991298L;

	private Long id;

	private UnidadeExterna unidadeExterna;

	private EntidadeAdministrativa entidadeAdministrativa;

	/**
	 * The status is kept as a Situacao value rather than a boolean, and it stays null until a
	 * caller sets it.
	 */
	private Situacao ativo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	public UnidadeExterna getUnidadeExterna() {
		return unidadeExterna;
	}

	public void setUnidadeExterna(UnidadeExterna unidadeExterna) {
		this.unidadeExterna = unidadeExterna;
	}

}
