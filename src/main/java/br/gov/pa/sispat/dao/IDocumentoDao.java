package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.entity.Documento;
import br.gov.prodepa.dao.IDao;

/**
 * Interface de acesso a dados da classe {@link br.gov.pa.sispat.entity.Documento}.
 * 
 */
public interface IDocumentoDao extends IDao<Documento, Long> {

}
