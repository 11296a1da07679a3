/*
 * Stand-in for the maker's framework interface br.gov.prodepa.dao.IDao (not served by any
 * registry). The basic operations of a DAO of one entity type T keyed by ID.
 */
package br.gov.prodepa.dao;

public interface IDao<T, ID> {

	/** Stores a new entity and returns it (with its generated id). */
	<E extends T> E create(E entity);

	/** Stores the changes of an entity and returns the managed instance. */
	<E extends T> E update(E entity);

	/** Removes an entity. */
	void delete(T entity);

	/** The entity with this id (of whatever subclass it is stored as), or null. */
	<E extends T> E findById(ID id);
}
