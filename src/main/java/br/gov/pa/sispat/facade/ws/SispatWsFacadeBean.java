/*
 * Stateless EJB that serves the SispatFacadeWS SOAP contract. Each operation uses only its
 * arguments or literal values and keeps no shared state, so calls can come in any order.
 */
package br.gov.pa.sispat.facade.ws;

import br.gov.pa.sispat.entity.Moeda;

import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@Stateless
@SOAPBinding(style = SOAPBinding.Style.RPC)
@WebService(endpointInterface="br.gov.pa.sispat.facade.ws.SispatFacadeWS" , targetNamespace="http://www.prodepa.gov.br/sispat")
public class SispatWsFacadeBean implements SispatFacadeWS {
	
	@WebMethod
	@Override
	public String somar(@WebParam(name ="a")long a, @WebParam(name ="b")long b) {
		
		// The sum uses long arithmetic and is then boxed, and overflow wraps without warning:
		// Long.MAX_VALUE plus 1 returns the text of Long.MIN_VALUE.
		Long x = a+ b;
		
		return x.toString();
	}
	@WebMethod
	@Override
	public void selecionar() {
		System.out.println("Selecionada");
	}
	@WebMethod
	@Override
	public String selecionar2() {
		
		return "OK !!!!!!";
	}
	
	@WebMethod
	@Override
	public Moeda selecionarMoeda() {
		
		return new Moeda();
	}
	
	

}
