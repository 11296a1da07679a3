/*
 * Tracks user sessions by passaport string, passing add, remove, refresh, activity and count calls
 * straight to the GerenteV1 singleton. It also drives a container timer that logs out expired
 * sessions. processScheduled must be called to start the timer, and cancelScheduled stops every
 * timer the service reports. On each timeout, executar asks GerenteV1 for expired passaports, logs
 * each one out through a freshly looked-up authentication facade, and only then removes it from
 * GerenteV1.
 */
package br.gov.pa.sispat.seam.sessao;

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
import java.util.Iterator;

import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerService;

public class SessionControlerSeam extends AbstractSispatServico implements
		SessionControlerServicoLocal {

	private TimerService timerService;
	private AutenticacaoFacadeLocal autenticacaoFacadeLocal;

	public void processScheduled() {
		Calendar cal = Calendar.getInstance();
		// The first expiry is one minute from now, and later ones follow every 90000 ms. For
		// example, a call at 10:00:00 fires at 10:01:00, 10:02:30, 10:04:00 and so on. The final 1
		// is the timer's info object.
		cal.add(Calendar.MINUTE, 1);
		timerService.createTimer(cal.getTime(), 90000L,
				1);
	}

	@SuppressWarnings("rawtypes")
	public void cancelScheduled() {
		// The iterator is raw, so each element is cast to Timer before it is cancelled.
		for (Iterator it = timerService.getTimers().iterator(); it.hasNext();) {
			Timer timer = (Timer) it.next();
			timer.cancel();
		}
	}

	public void addUser(String passaport) {
		GerenteV1.getInstance().addUser(passaport);
	}
	
	public boolean removeUser(String passaport) {
		return GerenteV1.getInstance().removeUser(passaport);
	}

	public void refreshSession(String passaport) {
		GerenteV1.getInstance().refreshSession(passaport);
	}
	
	public boolean isActive(String passaport) {
		return GerenteV1.getInstance().isActive(passaport);
	}

	public Integer getCount() {
		return GerenteV1.getInstance().getCount();
	}

	@Timeout
	public void executar(Timer timer) throws InterruptedException {
		System.out.println("#### TimeOut SessionControlerSeam");
		// The exceptions are caught inside the loop body, so a failure on one passaport still lets
		// the rest be processed.
		for (String pass : GerenteV1.getInstance().getExpirados()) {
			System.out.println("logout from "+pass);
			try {
				AutenticacaoFacadeLocal facade = getAutenticacaoFacade();
				// When the lookup yields null, this passaport is skipped and stays registered in
				// GerenteV1.
				if (facade == null) {
					continue;
				}
				// logout receives the passaport extracted from the stored value, while GerenteV1
				// removal uses the full stored string. Removal comes after logout, so a throwing
				// logout leaves the user registered.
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
	 * Looks the proxy up again on every call; any Throwable is printed and yields null.
	 */
	private AutenticacaoFacadeLocal getAutenticacaoFacade() {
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
