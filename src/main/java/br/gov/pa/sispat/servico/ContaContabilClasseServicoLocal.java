/*
 * Local EJB contract for looking up accounting-account links by class.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.ContaContabilClasseDto;

import java.util.List;

import javax.ejb.Local;

@Local
public interface ContaContabilClasseServicoLocal {

    List<ContaContabilClasseDto> buscarClassesPorContaContabilClasse(ClasseDto classeDto);
}
