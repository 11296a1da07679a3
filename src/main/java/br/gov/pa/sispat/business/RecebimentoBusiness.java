/*
 * Checks that a purchase selected for receiving has a material and a supplier, collecting both
 * errors before raising them together.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.RecebimentoError;
import br.gov.pa.sispat.dto.CompraDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

public class RecebimentoBusiness extends AbstractBusinnes {
	private CompraDto compraDto;
	
	private AnexoManipulador manipulador = new AnexoManipulador();

	public RecebimentoBusiness(CompraDto compraDto) {
		// Points the base class at this collector; no session user is set, and
		// validarSelecaoRecebimento performs no passport authorization.
		super.manipulador = this.manipulador;
		this.compraDto = compraDto;
	}

	public void validarSelecaoRecebimento() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
		verificarCamposObrigatorios();
		manipulador.levantarErrosNegocio();
	}

	private void verificarCamposObrigatorios() {
		// getBem() is dereferenced without a null check, so the DTO must carry a bem.
		if (compraDto.getBem().getMaterial() == null) {
			manipulador.ERRO_VALIDACAO(RecebimentoError.MATERIAL_NULL);
		}
		
		if (compraDto.getFornecedorDto() == null) {
			manipulador.ERRO_VALIDACAO(RecebimentoError.FORNECEDOR_NULL);
		}
	}	
	
}
