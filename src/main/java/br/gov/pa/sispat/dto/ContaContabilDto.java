/*
 * Holds one accounting account for a conversation: codigo, descricao, anoExercicio and the list of
 * class links of that account. The three-argument constructor sets only the scalar fields and
 * leaves the list at its empty start value.
 */
package br.gov.pa.sispat.dto;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "contaContabilDto": an accounting account, keyed by codigo.
 * contasContabeisClasseDto starts empty.
 */
@Scope(ScopeType.CONVERSATION)
@Name("contaContabilDto")
public class ContaContabilDto extends AbstractSispatDto {

	private static final long serialVersionUID = -1893650032816454218L;

	private String codigo;
	private String descricao;
	private Integer anoExercicio;
	/**
	 * The getter returns this list itself, so changes made through it change this DTO.
	 * setContasContabeisClasseDto replaces the list outright, and passing null makes the getter
	 * return null.
	 */
	private List<ContaContabilClasseDto> contasContabeisClasseDto = new ArrayList<ContaContabilClasseDto>();

	public ContaContabilDto() {
	}

	public ContaContabilDto(String codigo, String descricao, Integer anoExercicio) {
		this.codigo = codigo;
		this.descricao = descricao;
		this.anoExercicio = anoExercicio;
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

	public Integer getAnoExercicio() {
		return anoExercicio;
	}

	public void setAnoExercicio(Integer anoExercicio) {
		this.anoExercicio = anoExercicio;
	}

	public List<ContaContabilClasseDto> getContasContabeisClasseDto() {
		return contasContabeisClasseDto;
	}

	public void setContasContabeisClasseDto(List<ContaContabilClasseDto> contasContabeisClasseDto) {
		this.contasContabeisClasseDto = contasContabeisClasseDto;
	}
}
