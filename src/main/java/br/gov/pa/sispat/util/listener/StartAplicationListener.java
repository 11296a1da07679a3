/*
 * Starts the application scheduler when the servlet context is initialized and stops it when the
 * context is destroyed, each time looking up the local scheduler service through BusinessFactory
 * by name. Startup failures are rethrown as IllegalStateException, while shutdown failures are
 * only printed.
 */
package br.gov.pa.sispat.util.listener;

import br.gov.pa.sispat.servico.configuration.AgendadorAplicacaoServicoLocal;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.locator.BusinessFactory;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 
 * Classe responsavel por iniciar e finalizar o agendador da aplicacao
 *
 */
public class StartAplicationListener implements ServletContextListener {

	public void contextInitialized(ServletContextEvent event) {
		
		System.out.println("Iniciando o Sistema de patrimonio - SISPAT ...................");
		
		
		try {
			// The proxy is looked up on each call rather than kept in a field, and
			// contextDestroyed uses the same lookup name, so both must change together.
			AgendadorAplicacaoServicoLocal timer = (AgendadorAplicacaoServicoLocal) BusinessFactory.getProxy("sispat-ear-1.0-SNAPSHOT/AgendadorAplicacaoServicoBean/local");
			timer.applicationInitialize();
		} catch (SistemaException e) {			
			// Each checked failure is wrapped with the same message, keeping the cause.
			throw new IllegalStateException("Falha ao iniciar o agendador da aplicacao", e);
		} catch (NegocioException e) {			
			throw new IllegalStateException("Falha ao iniciar o agendador da aplicacao", e);
		} catch (InternalException e) {			
			throw new IllegalStateException("Falha ao iniciar o agendador da aplicacao", e);
		} catch (PassaportInvalidoException e) {			
			throw new IllegalStateException("Falha ao iniciar o agendador da aplicacao", e);
		}
		

	}

	public void contextDestroyed(ServletContextEvent event) {
		
		System.out.println("Finalizando o Sistema de patrimonio - SISPAT ................");
		
		
		try {
			AgendadorAplicacaoServicoLocal timer = (AgendadorAplicacaoServicoLocal) BusinessFactory.getProxy("sispat-ear-1.0-SNAPSHOT/AgendadorAplicacaoServicoBean/local");
			timer.applicationDestroy();
		} catch (SistemaException e) {			
			// Errors here are only printed, so the destroy callback returns without throwing.
			e.printStackTrace();
		} catch (NegocioException e) {			
			e.printStackTrace();
		} catch (InternalException e) {			
			e.printStackTrace();
		}

	}
}
