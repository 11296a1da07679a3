/*
 * Local EJB interface for the session-control service: starting and cancelling the expiry timer,
 * and adding, removing, refreshing, counting and checking passaport sessions.
 */
package br.gov.pa.sispat.seam.sessao;

import javax.ejb.Local;

@Local
public interface SessionControlerServicoLocal {
	void processScheduled();

	void cancelScheduled();

	void addUser(String passaport);
	
	boolean removeUser(String passaport);

	void refreshSession(String passaport);

	Integer getCount();

	boolean isActive(String passaport);

}
