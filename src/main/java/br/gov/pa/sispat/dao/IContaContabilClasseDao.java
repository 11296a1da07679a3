package br.gov.pa.sispat.dao;

import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.entity.ContaContabilClasse;
import br.gov.prodepa.dao.IDao;

import java.util.List;

/**
 * Interface para a classe {@link br.gov.pa.sispat.entity.ContaContabilClasse}
 * 
 */
public interface IContaContabilClasseDao extends IDao<ContaContabilClasse, Long> {

	/**
	 * Busca vínculo de conta contábil com classe.
	 * 
	 * @param classeDto
	 * @return
	 */
	List<ContaContabilClasse> findVinculoContaContabilClasse(ClasseDto classeDto);

	/**
	 * Busca o vínculo de conta contábil com classe.
	 * 
	 * @param idClasse
	 * @param idCodigo
	 * @param codigoClasse 
	 * @return
	 */
	public ContaContabilClasse findContaContabilClasse(Integer idClasse, String idCodigo, Integer codigoClasse);

}
