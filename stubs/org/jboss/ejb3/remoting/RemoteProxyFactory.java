/*
 * Stand-in for JBoss EJB3's interface org.jboss.ejb3.remoting.RemoteProxyFactory, which no served
 * jar holds: @RemoteBinding names it as its default factory, so the annotation can be read.
 * Nothing implements or calls it here.
 */
package org.jboss.ejb3.remoting;

public interface RemoteProxyFactory {
}
