/*
 * Declares the remote SOAP contract, RPC style in the sispat namespace, that SispatWsFacadeBean
 * implements: it adds two longs into a string, offers two selection calls and returns a Moeda
 * object.
 */
package br.gov.pa.sispat.facade.ws;

import br.gov.pa.sispat.entity.Moeda;

import javax.ejb.Remote;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace="http://www.prodepa.gov.br/sispat" , name="GeneralSecurity")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface SispatFacadeWS {

	@WebMethod
	public abstract String somar(@WebParam(name ="a")long a, @WebParam(name ="b")long b);

	@WebMethod
	public abstract void selecionar();

	@WebMethod
	public abstract String selecionar2();

	public abstract Moeda selecionarMoeda();

}
