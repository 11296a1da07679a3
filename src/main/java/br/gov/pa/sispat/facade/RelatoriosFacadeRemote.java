/*
 * Exposes only destroy and selecionarRemote to remote EJB clients.
 */
package br.gov.pa.sispat.facade;

import javax.ejb.Remote;

@Remote
public interface RelatoriosFacadeRemote {
	
	public void destroy();
	
	public void selecionarRemote();
	
}
