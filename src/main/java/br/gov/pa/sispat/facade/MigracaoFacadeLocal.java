/*
 * Local EJB view of the migration facade; it declares no operations.
 */
package br.gov.pa.sispat.facade;

import javax.ejb.Local;

@Local
public interface MigracaoFacadeLocal {

}
