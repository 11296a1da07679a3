/*
 * Carries one link between a ClasseDto and a ContaContabilDto for a given exercicio, with an id.
 * The four-argument constructor fills every field in one call, and the no-argument one leaves all
 * fields null for Seam or the page to fill.
 */
package br.gov.pa.sispat.dto;


import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "contaContabilClasseDto": the link of a class to an account in one
 * exercicio (year).
 */
@Scope(ScopeType.CONVERSATION)
@Name("contaContabilClasseDto")
public class ContaContabilClasseDto extends AbstractSispatDto {

	private static final long serialVersionUID = 3187520096613720645L;

	private Long id;
	private ClasseDto classeDto;
	private ContaContabilDto contaContabilDto;
	/**
	 * Integer rather than int, so a link with no year stays null instead of becoming 0.
	 */
	private Integer exercicio;

	public ContaContabilClasseDto() {
	}

	public ContaContabilClasseDto(Long id, ClasseDto classeDto, ContaContabilDto contaContabilDto, Integer exercicio) {
		this.id = id;
		this.classeDto = classeDto;
		this.contaContabilDto = contaContabilDto;
		this.exercicio = exercicio;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ClasseDto getClasseDto() {
		return classeDto;
	}

	public void setClasseDto(ClasseDto classeDto) {
		this.classeDto = classeDto;
	}

	public ContaContabilDto getContaContabilDto() {
		return contaContabilDto;
	}

	public void setContaContabilDto(ContaContabilDto contaContabilDto) {
		this.contaContabilDto = contaContabilDto;
	}

	public Integer getExercicio() {
		return exercicio;
	}

	public void setExercicio(Integer exercicio) {
		this.exercicio = exercicio;
	}
}
