package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.Compra;
import br.gov.prodepa.dao.IDao;

/**
 * Interface de acesso a dados da classe {@link br.gov.pa.sispat.entity.Compra}.
 * 
 */
public interface ICompraDao extends IDao<Compra, Long> {

}
