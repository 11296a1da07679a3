/*
 * Remote EJB view for the auction facade; it declares no operations.
 */
package br.gov.pa.sispat.facade;

import javax.ejb.Remote;

@Remote
public interface LeilaoFacadeRemote {

	
	
	
}
