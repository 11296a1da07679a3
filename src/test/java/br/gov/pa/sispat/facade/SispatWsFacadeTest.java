/*
 * Builds the HTTP address of the SOAP endpoint from a port property and the module name that the
 * OpenEJB container reports for the bean. It then checks the WSDL with a GET and three operations
 * with hand-built SOAP envelopes sent through http. Finally it calls the same bean's remote view
 * by command. http also asserts the status code, so the expectation of success or fault for every
 * request is fixed inside it.
 */
package br.gov.pa.sispat.facade;

import static org.junit.Assert.assertEquals;

import br.gov.pa.sispat.SispatTestCase;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.apache.openejb.loader.SystemInstance;
import org.apache.openejb.spi.ContainerSystem;
import org.junit.Test;

/** J5: the SOAP web service GeneralSecurity, published by the container on this machine and called over HTTP. */
public class SispatWsFacadeTest extends SispatTestCase {

	@Test
	public void operacoesSoapPorHttp() throws Exception {
		// The port is taken from the system property sispat.ws.port, 4204 when unset; the path is
		// the bean's module name followed by the bean name.
		String endereco = "http://127.0.0.1:" + System.getProperty("sispat.ws.port", "4204") + "/"
				+ SystemInstance.get().getComponent(ContainerSystem.class).getBeanContext("SispatWsFacadeBean").getModuleName()
				+ "/SispatWsFacadeBean";
		assertContains(http(endereco + "?wsdl", null), "name=\"GeneralSecurity\"");
		assertContains(http(endereco, "<s:somar><a>2</a><b>40</b></s:somar>"), "<return>42</return>");
		assertContains(http(endereco, "<s:somar><a>-5</a><b>3</b></s:somar>"), "<return>-2</return>");
		assertContains(http(endereco, "<s:selecionar2/>"), "<return>OK !!!!!!</return>");
		// A non-numeric argument must come back as a SOAP fault; http expects status 500 for it.
		assertContains(http(endereco, "<s:somar><a>dois</a><b>3</b></s:somar>"), "soap:Fault");
		assertContains(run("call sispat-ear-1.0-SNAPSHOT/SispatWsFacadeBean/remote.somar 2 3"), "outcome: 5");
	}

	/** GET when corpo is null, otherwise POST of corpo as a SOAP 1.1 body; the answer's text. */
	private static String http(String endereco, String corpo) throws Exception {
		HttpURLConnection conexao = (HttpURLConnection) new URL(endereco).openConnection();
		if (corpo != null) {
			conexao.setDoOutput(true);
			conexao.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			try (OutputStream saida = conexao.getOutputStream()) {
				saida.write(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
						+ "xmlns:s=\"http://www.prodepa.gov.br/sispat\"><soapenv:Body>" + corpo
						+ "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = conexao.getResponseCode();
		// The expected status is chosen by the body: 500 only when it contains "dois", and 200 for
		// the GET and the other posts. Any new request meant to fault must be matched here too.
		assertEquals(corpo != null && corpo.contains("dois") ? 500 : 200, status);
		try (InputStream entrada = status == 200 ? conexao.getInputStream() : conexao.getErrorStream()) {
			// The \A delimiter makes next() return the whole stream at once. An empty answer
			// yields the address alone, followed by a colon and a space.
			Scanner texto = new Scanner(entrada, "UTF-8").useDelimiter("\\A");
			return endereco + ": " + (texto.hasNext() ? texto.next() : "");
		}
	}
}
