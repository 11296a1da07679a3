package br.gov.pa.sispat.dto;

import java.io.Serializable;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "avaliadorLaudoDto": one evaluator of an evaluation committee,
 * by name and registration number. The committee stores its evaluators as XStream XML of a list of
 * these, so the field names nome and matricula are part of the stored form. Two evaluators are
 * equal when both fields are equal.
 */
@Scope(ScopeType.CONVERSATION)
@Name("avaliadorLaudoDto")
public class AvaliadorLaudoDto implements Serializable {

	private static final long serialVersionUID = -2904168371544519630L;

	private String nome;
	private String matricula;

	public AvaliadorLaudoDto() {
	}

	public AvaliadorLaudoDto(String nome, String matricula) {
		this.nome = nome;
		this.matricula = matricula;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((matricula == null) ? 0 : matricula.hashCode());
		result = prime * result + ((nome == null) ? 0 : nome.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final AvaliadorLaudoDto other = (AvaliadorLaudoDto) obj;
		if (matricula == null) {
			if (other.matricula != null)
				return false;
		} else if (!matricula.equals(other.matricula))
			return false;
		if (nome == null) {
			if (other.nome != null)
				return false;
		} else if (!nome.equals(other.nome))
			return false;
		return true;
	}
}
