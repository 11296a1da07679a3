/*
 * Local EJB view of the analytic inventory service: one call validates a request, one generates
 * and stores the PDF, one returns the PDF bytes.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.buscas.RegistroBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.io.IOException;
import java.sql.SQLException;

import javax.ejb.Local;

import net.sf.jasperreports.engine.JRException;

@Local
public interface InventarioAnaliticoServicoLocal 
{
	
	/**
	 * Returns the PDF bytes to the caller.
	 */
	byte[] gerarInventarioAnalitico(RegistroBuscasDto registroBuscasDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, IOException, JRException, SQLException;
	
	/**
	 * Validates only; produces no report.
	 */
	void autorizarInventarioAnalitico(RegistroBuscasDto registroBuscasDto) throws InternalException, NegocioException, PassaportInvalidoException, SistemaException;
	/**
	 * Validates, generates and stores the PDF.
	 */
	void gerarGravarInventarioAnalitico(RegistroBuscasDto registroBuscasDto) throws NegocioException, PassaportInvalidoException, SistemaException, SQLException, IOException, JRException, InternalException;
	
}
