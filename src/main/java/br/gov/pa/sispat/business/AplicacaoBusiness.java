/*
 * Checks that the SISTEMAS_HOME environment variable is set and records a validation error if not,
 * using its own collector, which the constructor also installs as the base class manipulador.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.AplicacaoError;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

public class AplicacaoBusiness extends AbstractBusinnes{

    private AnexoManipulador manipulador = new AnexoManipulador();

    public AplicacaoBusiness(){
        super.manipulador = manipulador;
    }

    public void validarConfiguracao() throws NegocioException, PassaportInvalidoException, SistemaException{
        verificarConfiguracao();
        // Raises whatever verificarConfiguracao collected; nothing is thrown when the variable
        // exists.
        manipulador.levantarErrosNegocio();
    }

    private void verificarConfiguracao(){
        if(System.getenv("SISTEMAS_HOME") == null)
            manipulador.ERRO_VALIDACAO(AplicacaoError.CONFIGURACAO_NULL);
    }

}
