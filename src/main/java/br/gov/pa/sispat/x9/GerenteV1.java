/*
 * Tracks passports in a synchronized singleton, stamping each with a last-activity time in
 * milliseconds. A session counts as active while less than the timeout has passed since its stamp.
 * addUser and removeUser keep a count, a list and a map in step, and isActive and getExpirados
 * renew the stamp of each session still active.
 */
package br.gov.pa.sispat.x9;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GerenteV1 {

	private static GerenteV1 instance;

	private Integer count;
	private List<String> passaportes;
	private Map<String, Long> sessions;
	/**
	 * 40000 ms: a stamp at 0 is still active at 39999 but not at 40000, because the test is
	 * strictly less-than.
	 */
	private Long timeout = 20000L * 2;

	public static synchronized GerenteV1 getInstance() {
		if (instance == null) {
			instance = new GerenteV1();
		}
		return instance;
	}

	private GerenteV1() {
		count = 0;
		passaportes = new ArrayList<String>();
		sessions = new HashMap<String, Long>();
	}

	public synchronized void addUser(String passaport) {
		// Counted and listed on every call, even for a passport already present, while the map
		// keeps one entry per passport.
		count++;
		sessions.put(passaport, System.currentTimeMillis());
		passaportes.add(passaport);
	}

	public synchronized boolean removeUser(String passaport) {
		Long ok = sessions.remove(passaport);
		passaportes.remove(passaport);
		if (ok != null) {
			count--;
		}
		return ok != null;
	}

	public synchronized void refreshSession(String passaport) {
		sessions.put(passaport, System.currentTimeMillis());
	}

	// An active session is refreshed as a side effect of the check
	public synchronized boolean isActive(String passaport) {
		if (sessions.containsKey(passaport)) {
			if (System.currentTimeMillis() - sessions.get(passaport) < timeout) {
				sessions.put(passaport, System.currentTimeMillis());
				return true;
			}
		}

		return false;
	}

	/**
	 * Expired passports are only reported here; they stay in the list and the map.
	 */
	public synchronized List<String> getExpirados() {
		List<String> lista = new ArrayList<String>();
		for (String pass : passaportes) {
			if (!isActive(pass)) {
				lista.add(pass);
			}
		}

		return lista;
	}

	public synchronized Long getTime(String passaport) {
		return sessions.get(passaport);
	}

	public synchronized Integer getCount() {
		return count;
	}

}
