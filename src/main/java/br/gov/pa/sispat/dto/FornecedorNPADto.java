/*
 * Reuses the inherited supplier fields unchanged and adds only a Seam conversation-scoped name and
 * a bracketed text form of four of those fields.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.nucleopa.dto.FornecedorDto;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name(value = "fornecedorNPADto")
public class FornecedorNPADto extends FornecedorDto {

	private static final long serialVersionUID = -9047202743370341209L;

	@Override
	public String toString() {
		// Each value goes through StringBuilder.append, so a null field prints as "null" instead
		// of throwing.
		return new StringBuilder()
				.append("[ Nome Pessoa =").append(this.getNomePessoa()).append("],")
				.append("[ Documento String =").append(this.getDocumentoPessoa()).append("]")
				.append("[ Tipo Documento = ").append(this.getTipoDocumentoPessoa()).append("]")
				.append("[ Tipo Consulta =").append(this.getTipoConsultaNomePessoa()).append("]")
				.toString();
	}

}
