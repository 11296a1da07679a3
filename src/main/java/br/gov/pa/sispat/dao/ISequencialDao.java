/*
 * Adds to the IDao base for Long-keyed Sequencial entities an eager load by id.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.Sequencial;
import br.gov.prodepa.dao.IDao;

public interface ISequencialDao extends IDao<Sequencial, Long> {
	Sequencial findByIdEager(Long id);
}
