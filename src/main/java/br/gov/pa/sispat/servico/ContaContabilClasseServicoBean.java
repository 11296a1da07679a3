/*
 * Lists the accounting-account links (ContaContabilClasse) of a given class as DTOs. Any null
 * input or empty lookup yields a fresh empty list, so callers never receive null.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.converter.ContaContabilClasseConverter;
import br.gov.pa.sispat.dto.ClasseDto;
import br.gov.pa.sispat.dto.ContaContabilClasseDto;
import br.gov.pa.sispat.entity.ContaContabilClasse;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;

@Stateless
public class ContaContabilClasseServicoBean extends AbstractSispatServico implements ContaContabilClasseServicoLocal {

    @Override
    public List<ContaContabilClasseDto> buscarClassesPorContaContabilClasse(final ClasseDto classeDto) {
        // A null class short-circuits before any DAO call.
        if (classeDto == null) {
            return new ArrayList<ContaContabilClasseDto>();
        }

        final List<ContaContabilClasse> contaContabilClasseList = this.getFactoryDao().getContaContabilClasseDao().findVinculoContaContabilClasse(classeDto);

        // A null DAO result and an empty one both fall through to a new empty list.
        if (contaContabilClasseList != null && !contaContabilClasseList.isEmpty()) {
            return ContaContabilClasseConverter.getContaContabilClasseDtoListaCustom(contaContabilClasseList);
        }

        return new ArrayList<ContaContabilClasseDto>();
    }

}
