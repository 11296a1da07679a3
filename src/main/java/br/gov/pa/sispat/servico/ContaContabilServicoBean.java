/*
 * Thin stateless facade over the accounting-account (ContaContabil) DAO, exposing an existence
 * check and a filtered search.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.converter.ContaContabilConverter;
import br.gov.pa.sispat.dto.ContaContabilDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.prodepa.exception.NegocioException;

import java.util.List;

import javax.ejb.Stateless;

@Stateless
public class ContaContabilServicoBean extends AbstractSispatServico implements ContaContabilServicoLocal {

    @Override
    public boolean existe(final ContaContabilDto contaContabilDto) {
        // Delegates the existence check straight to the DAO, with no session or passport check.
        return this.getFactoryDao().getContaContabilDao().existeContaContabil(contaContabilDto);
    }

    @Override
    public List<ContaContabilDto> buscarPorParametros(final ApoioBuscasDto apoioBuscasDto) throws NegocioException {
        // The search result is converted to DTOs in a single step. A NegocioException can come
        // from this path.
        return ContaContabilConverter.getContaContabilDtoLista(this.getFactoryDao().getContaContabilDao().findByParameters(apoioBuscasDto));
    }

}
