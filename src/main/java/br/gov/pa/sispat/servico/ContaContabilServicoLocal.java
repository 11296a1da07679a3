/*
 * Local EJB contract for checking whether an accounting account exists and for searching accounts
 * by filters.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.prodepa.exception.NegocioException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface ContaContabilServicoLocal {

    boolean existe(ContaContabilDto contaContabilDto);

    List<ContaContabilDto> buscarPorParametros(ApoioBuscasDto apoioBuscasDto) throws NegocioException;

}
