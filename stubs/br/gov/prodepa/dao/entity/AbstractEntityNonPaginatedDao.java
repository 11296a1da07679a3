/*
 * Stand-in for the maker's framework class br.gov.prodepa.dao.entity.AbstractEntityNonPaginatedDao
 * (not served by any registry). The base of the project's DAOs: the IDao operations and JPQL
 * queries (with or without a row limit) on a JPA EntityManager, either the one given or the one
 * the server binds under the persistence unit's name (UnidadePersistenciaBean); both are the
 * container's, so the DAO works in the caller's transaction.
 */
package br.gov.prodepa.dao.entity;

import br.gov.prodepa.dao.IDao;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public abstract class AbstractEntityNonPaginatedDao<T, ID> implements IDao<T, ID> {

	/** The container's EntityManager of each persistence unit, by the unit's name. */
	private static final Map<String, EntityManager> unidades = new HashMap<String, EntityManager>();

	private final EntityManager em;

	/** A DAO on the container's EntityManager of the named persistence unit. */
	public AbstractEntityNonPaginatedDao(String persistenceUnit) {
		this(unidade(persistenceUnit));
	}

	/** A DAO on the given EntityManager. */
	public AbstractEntityNonPaginatedDao(EntityManager em) {
		this.em = em;
	}

	/** The EntityManager this DAO works on. */
	protected EntityManager getEntityManager() {
		return em;
	}

	/** Binds the container's EntityManager of a persistence unit under the unit's name. */
	public static synchronized void registrar(String persistenceUnit, EntityManager em) {
		unidades.put(persistenceUnit, em);
	}

	private static synchronized EntityManager unidade(String persistenceUnit) {
		EntityManager em = unidades.get(persistenceUnit);
		if (em == null) {
			throw new IllegalStateException("Unidade de persistência não encontrada: " + persistenceUnit);
		}
		return em;
	}

	/** The entity class T, read from the type arguments of the DAO's declaration. */
	@SuppressWarnings("unchecked")
	protected Class<T> getEntityClass() {
		Class<?> c = getClass();
		while (c.getSuperclass() != AbstractEntityNonPaginatedDao.class) {
			c = c.getSuperclass();
		}
		Type t = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
		return (Class<T>) (t instanceof ParameterizedType ? ((ParameterizedType) t).getRawType() : t);
	}

	public <E extends T> E create(E entity) {
		em.persist(entity);
		return entity;
	}

	public <E extends T> E update(E entity) {
		return em.merge(entity);
	}

	/** Removes the entity; a detached one is merged first. */
	public void delete(T entity) {
		em.remove(em.contains(entity) ? entity : em.merge(entity));
	}

	/** The entity with this id; none (null) for a null id, as callers pass an unchosen one. */
	@SuppressWarnings("unchecked")
	public <E extends T> E findById(ID id) {
		return id == null ? null : (E) em.find(getEntityClass(), id);
	}

	/** A JPQL query with no row limit. */
	public Query createQuery(String jpql) {
		return em.createQuery(jpql);
	}

	/** A JPQL query returning at most maxResults rows; zero or less means no limit. */
	public Query createQuery(String jpql, int maxResults) {
		Query query = em.createQuery(jpql);
		if (maxResults > 0) {
			query.setMaxResults(maxResults);
		}
		return query;
	}
}
