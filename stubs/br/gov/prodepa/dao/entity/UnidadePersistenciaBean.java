/*
 * Stand-in for the application server's binding of a persistence unit's EntityManager under the
 * unit's name (JBoss did it from persistence.xml), which the framework's DAOs built from a unit
 * name use: at deployment it binds the container's EntityManager of the unit "sispat".
 */
package br.gov.prodepa.dao.entity;

import javax.annotation.PostConstruct;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Singleton
@Startup
public class UnidadePersistenciaBean {

	@PersistenceContext(unitName = "sispat")
	private EntityManager em;

	@PostConstruct
	public void registrar() {
		AbstractEntityNonPaginatedDao.registrar("sispat", em);
	}
}
