/*
 * Remote interface declaring no methods, so it exposes no operations.
 */
package br.gov.pa.sispat.facade;

import javax.ejb.Remote;

@Remote
public interface RegistroFacadeRemote {
}
