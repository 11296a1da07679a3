package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.TipoOrigemError;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.TipoOrigemSistema;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

/**
 * Classe de logica de negocio do Modulo Tipo Origem
 *
 */
public class TipoOrigemBusiness extends AbstractBusinnes{
    private Patrimonio patrimonio;
    private Sequencial sequencial;
	private AnexoManipulador manipulador = new AnexoManipulador();

    /**
     * The session user is never set here.
     */
    public TipoOrigemBusiness(Patrimonio patrimonio) {
        super.manipulador = manipulador;
        this.patrimonio = patrimonio;
    }

    /**
     * Only the cession and lease checks read the sequencial. The purchase, own-production and
     * donation checks need the Patrimonio constructor.
     */
    public TipoOrigemBusiness(Sequencial sequencial) {
        super.manipulador = manipulador;
        this.sequencial = sequencial;
    }

    /**
     * Responsavel por validar se e tipo compra.
     * @throws NegocioException
     * @throws PassaportInvalidoException
     * @throws SistemaException
     */
	public void validarTipoCompra() 
			throws NegocioException, PassaportInvalidoException, SistemaException, InternalException{
		
		// The error is collected first and then raised by the handler below.
		verificarTipoOrigemCompra();
			
		manipulador.levantarErrosNegocio();
	}

    /**
     * Responsavel por validar se e tipo producao Propria.
     * @throws NegocioException
     * @throws PassaportInvalidoException
     * @throws SistemaException
     */
	public void validarTipoProducaoPropria() 
			throws NegocioException, PassaportInvalidoException, SistemaException, InternalException{
		
		verificarTipoOrigemProducaoPropria();
			
		manipulador.levantarErrosNegocio();
	}

    /**
     * Responsavel por validar se e tipo doacao.
     * @throws NegocioException
     * @throws PassaportInvalidoException
     * @throws SistemaException
     */
	public void validarTipoDoacao() 
			throws NegocioException, PassaportInvalidoException, SistemaException, InternalException{
		
		verificarTipoOrigemDoacoa();
			
		manipulador.levantarErrosNegocio();
	}

    /**
     * Responsavel por validar se e tipo cessao.
     * @throws NegocioException
     * @throws PassaportInvalidoException
     * @throws SistemaException
     */
	public void validarTipoCessao() 
			throws NegocioException, PassaportInvalidoException, SistemaException, InternalException{
		
		verificarTipoOrigemCessao();
			
		manipulador.levantarErrosNegocio();
	}

    /**
     * Responsavel por validar se e tipo locacao.
     * @throws NegocioException
     * @throws PassaportInvalidoException
     * @throws SistemaException
     */
	public void validarTipoLocacao() 
			throws NegocioException, PassaportInvalidoException, SistemaException, InternalException{
		
		verificarTipoOrigemLocacao();
			
		manipulador.levantarErrosNegocio();
	}

    /**
     * Verifica se o patrimonio e Compra, se nao for registra erro de validacao.
     */
    private void verificarTipoOrigemCompra() {
        // A null patrimonio reports "not found" and skips the origin check. getBem() is
        // dereferenced without a null check.
        if (patrimonio != null) {
            if (!patrimonio.getBem().getTipoOrigemSistema().equals(TipoOrigemSistema.COMPRA)) {
                manipulador.ERRO_VALIDACAO(TipoOrigemError.PATRIMONIO_NAO_COMPRA);
            }
        }
        else {
            manipulador.ERRO_VALIDACAO(TipoOrigemError.PATRIMONIO_NAO_LOCALIZADO);
        }
    }
	
    /**
     * Verifica se o patrimonio e Producao Propria, se nao for registra erro de validacao.
     */
    private void verificarTipoOrigemProducaoPropria() {
        if (patrimonio != null) {
            // Every mismatch, whatever the expected origin, reports the same error constant.
            if (!patrimonio.getBem().getTipoOrigemSistema().equals(TipoOrigemSistema.PRODUCAO_PROPRIA)) {
                manipulador.ERRO_VALIDACAO(TipoOrigemError.PATRIMONIO_NAO_COMPRA);
            }
        }
        else {
            manipulador.ERRO_VALIDACAO(TipoOrigemError.PATRIMONIO_NAO_LOCALIZADO);
        }
    }
	
    /**
     * Verifica se o patrimonio e Doacao, se nao for registra erro de validacao.
     */
    private void verificarTipoOrigemDoacoa() {
        if (patrimonio != null) {
            if (!patrimonio.getBem().getTipoOrigemSistema().equals(TipoOrigemSistema.DOACAO)) {
                manipulador.ERRO_VALIDACAO(TipoOrigemError.PATRIMONIO_NAO_COMPRA);
            }
        }
        else {
            manipulador.ERRO_VALIDACAO(TipoOrigemError.PATRIMONIO_NAO_LOCALIZADO);
        }
    }

    /**
     * Verifica se o sequencial e Cessao, se nao for registra erro de validacao.
     */
    private void verificarTipoOrigemCessao() {
        // The cession and lease checks read the origin from the sequencial's asset. They do not
        // read it from a patrimonio.
        if (sequencial != null) {
            if (!sequencial.getBem().getTipoOrigemSistema().equals(TipoOrigemSistema.CESSAO)) {
                manipulador.ERRO_VALIDACAO(TipoOrigemError.PATRIMONIO_NAO_COMPRA);
            }
        }
        else {
            // A null sequencial reports the same "not found" error as a null patrimonio.
            manipulador.ERRO_VALIDACAO(TipoOrigemError.PATRIMONIO_NAO_LOCALIZADO);
        }
    }

    /**
     * Verifica se o sequencial e Locacao, se nao for registra erro de validacao.
     */
    private void verificarTipoOrigemLocacao() {
        if (sequencial != null) {
            if (!sequencial.getBem().getTipoOrigemSistema().equals(TipoOrigemSistema.LOCACAO)) {
                manipulador.ERRO_VALIDACAO(TipoOrigemError.PATRIMONIO_NAO_COMPRA);
            }
        }
        else {
            manipulador.ERRO_VALIDACAO(TipoOrigemError.PATRIMONIO_NAO_LOCALIZADO);
        }
    }

}
