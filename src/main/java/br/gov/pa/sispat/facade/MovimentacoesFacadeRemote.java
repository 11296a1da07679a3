/*
 * Remote view exposing only destroy and a logging call, with no business operations.
 */
package br.gov.pa.sispat.facade;

import javax.ejb.Remote;

@Remote
public interface MovimentacoesFacadeRemote {

	void destroy();

	void selecionarRemote();
}
