/*
 * Starts an interval timer in a stateless EJB, also registered as a stateless Seam component, and
 * logs out on each timeout every passaport GerenteV1 reports as expired. processScheduled starts
 * the timer, and executar is the container callback. For each expired passaport, the callback
 * looks up the authentication facade again, calls logout, and then removes the user from
 * GerenteV1.
 */
package br.gov.pa.sispat.seam.testes;

import br.gov.pa.sispat.facade.AutenticacaoFacadeLocal;
import br.gov.pa.sispat.servico.AbstractSispatServico;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.x9.GerenteV1;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.locator.BusinessFactory;

import java.util.Calendar;

import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerService;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Stateless
@Name("testesSessionAction")
@Scope(ScopeType.STATELESS)
public class TestesSessionBean extends AbstractSispatServico
		implements TesteSessionLocal {

	/**
	 * The container injects the timer service resource with mappedName "EJBTimerService" under the
	 * name inventarioTime.
	 */
	@Resource(mappedName = "EJBTimerService", name = "inventarioTime")
	 private TimerService timerService;
	 private AutenticacaoFacadeLocal autenticacaoFacadeLocal;
	
	public void processScheduled() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MINUTE, 1);
		// The first expiry is one minute from now, then every 90 seconds, with 1 as the info
		// object. Nothing here cancels earlier timers, so each call adds another one.
		timerService.createTimer(cal.getTime(),
				90000L, 1);
	}	

	@Timeout
	public void executar(Timer timer) throws InterruptedException {
		System.out.println("#### TimeOut TestesSessionBean");
		// Each passaport is handled in its own try block, so an exception on one does not end the
		// loop.
		for (String pass : GerenteV1.getInstance().getExpirados()) {
			System.out.println("logout from "+pass);
			try {
				AutenticacaoFacadeLocal facade = getAutenticacaoFacade();
				if (facade == null) {
					continue;
				}
				// Removal follows a successful logout; if logout throws, or the facade is null,
				// the passaport stays in GerenteV1.
				facade.logout(SispatStringUtil.extractPassaportFromSispatPassaport(pass));
				GerenteV1.getInstance().removeUser(pass);
			} catch (NegocioException e) {
				e.printStackTrace();
			} catch (SistemaException e) {
				e.printStackTrace();
			} catch (PassaportInvalidoException e) {
				e.printStackTrace();
			} catch (InternalException e) {
				e.printStackTrace();
			}		
		}
	}

	/**
	 * Protected so subclasses can replace the lookup; the proxy is fetched on every call, and any
	 * Throwable is printed and yields null.
	 */
	protected AutenticacaoFacadeLocal getAutenticacaoFacade() {
		try {
			autenticacaoFacadeLocal = (AutenticacaoFacadeLocal) BusinessFactory
					.getProxy("sispat-ear-1.0-SNAPSHOT/AutenticacaoFacadeBean/local");
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
		return autenticacaoFacadeLocal;
	}


	
}
