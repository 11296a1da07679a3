/*
 * Stand-in for the maker's framework class br.gov.prodepa.locator.BusinessFactory (not served by
 * any registry). Finds an EJB (local or remote) by its JNDI name. The proxy it hands out delivers a
 * rolled-back call as the JBoss server did: an EJBTransactionRolledbackException reaches the caller
 * as it is, not wrapped in the EJBException that OpenEJB adds around it.
 */
package br.gov.prodepa.locator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.ejb.EJBException;
import javax.ejb.EJBTransactionRolledbackException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public final class BusinessFactory {

	private BusinessFactory() {
	}

	/**
	 * The bean bound under the JNDI name, looked up in a new InitialContext. A name that cannot be
	 * found is an IllegalStateException (callers declare only the framework's checked exceptions).
	 */
	public static Object getProxy(String jndiName) {
		final Object bean;
		try {
			bean = new InitialContext().lookup(jndiName);
		} catch (NamingException e) {
			throw new IllegalStateException("Serviço não encontrado: " + jndiName, e);
		}
		return Proxy.newProxyInstance(bean.getClass().getClassLoader(), bean.getClass().getInterfaces(),
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						try {
							return method.invoke(bean, args);
						} catch (InvocationTargetException e) {
							Throwable t = e.getCause();
							if (t instanceof EJBException && !(t instanceof EJBTransactionRolledbackException)
									&& t.getCause() instanceof EJBTransactionRolledbackException) {
								throw t.getCause();
							}
							throw t;
						}
					}
				});
	}
}
