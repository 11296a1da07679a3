/*
 * Local EJB view through which callers start report generation in the background. Each method is
 * marked Seam @Asynchronous, so the caller gets control back at once and RelatoriosFacadeSeam does
 * the work later. All methods return void, so no result or completion signal reaches the caller.
 */
package br.gov.pa.sispat.relatorios.asyncDispatcher;

import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.io.IOException;
import java.sql.SQLException;

import javax.ejb.Local;

import net.sf.jasperreports.engine.JRException;

import org.jboss.seam.annotations.async.Asynchronous;

@Local
public interface RelatoriosFacadeSeamLocal {


	@Asynchronous
	public void gerarInventarioAnalitico(RegistroBuscasDto registroBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException, IOException, JRException,
			SQLException, Exception;


	@SuppressWarnings("unused")
	@Asynchronous
	public void gerarTermoResponsabilidade();

	@SuppressWarnings("unused")
	@Asynchronous
	public void gerarRelatorioBaixados();


}
