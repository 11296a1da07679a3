/*
 * Lets paging code identify any row item by an Integer id.
 */
package br.gov.pa.sispat.util.seam.pagiation;

public interface Paginable {

	Integer getId();
}
