/*
 * Binds the generic IDao base to MembroComissaoLeilao entities with Long keys, adding nothing.
 */
package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.MembroComissaoLeilao;
import br.gov.prodepa.dao.IDao;

public interface IMembroComissaoLeilaoDao extends IDao<MembroComissaoLeilao, Long> {

}
