/*
 * Local EJB interface exposing only the start of the scheduled timer for the test session bean.
 */
package br.gov.pa.sispat.seam.testes;

import javax.ejb.Local;

@Local
public interface TesteSessionLocal {

	void processScheduled();
}
