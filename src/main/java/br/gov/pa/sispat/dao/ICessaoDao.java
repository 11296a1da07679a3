package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.Cessao;
import br.gov.prodepa.dao.IDao;

/**
 * Interface de acesso a dados da classe {@link br.gov.pa.sispat.entity.Cessao}.
 * 
 */
public interface ICessaoDao extends IDao<Cessao, Long> {

}
