/*
 * Recebimento service bean with two operations. One reloads a stored Recebimento by the id in a
 * RecebimentoDto, replaces its bem and writes it back through the Recebimento DAO. The other
 * resolves the session user from a passport, narrows a RecebimentoApoioBuscasDto to purchase use
 * and to that user's entidade administrativa, and converts the matching entities to DTOs.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.converter.RecebimentoConverter;
import br.gov.pa.sispat.dto.RecebimentoDto;
import br.gov.pa.sispat.dto.buscas.RecebimentoApoioBuscasDto;
import br.gov.pa.sispat.entity.Recebimento;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Stateless;

@Stateless
public class RecebimentoServicoBean extends AbstractSispatServico implements RecebimentoServicoLocal {

	/**
	 * Atualiza o recebimento por causa do bem relacionado pÑs-compra.
	 * 
	 * @param recebimentoDto
	 * @return
	 * @throws PassaportInvalidoException
	 * @throws NegocioException
	 * @throws SistemaException
	 * @throws InternalException
	 */
	public Recebimento alterarBem(RecebimentoDto recebimentoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
		Recebimento recebimentoSave = getFactoryDao().getRecebimentoDao().findById(recebimentoDto.getIdRecebimento());
		recebimentoSave.setBem(recebimentoDto.getBem());
		// Keeps the object returned by update rather than the instance loaded above, so the caller
		// gets what the DAO hands back after the write; unlike buscarParaCompra, no passport is
		// looked up here.
		recebimentoSave = getFactoryDao().getRecebimentoDao().update(recebimentoSave);
		return recebimentoSave;
	}

    public List<RecebimentoDto> buscarParaCompra(RecebimentoApoioBuscasDto recebimentoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException {
        // Must run first because the lines below read the inherited usuarioSessao field.
        buscarUsuarioSessao(recebimentoDto.getPassaporte());
        // Both setters overwrite whatever the caller put in the filter, so forCompra is always
        // true and the entidade always comes from the session user loaded above.
        recebimentoDto.setForCompra(true);
        recebimentoDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
        List<Recebimento> recebimentoLista = getFactoryDao().getRecebimentoDao().findByParameters(recebimentoDto);
        return RecebimentoConverter.getRecebimentoDtoLista(recebimentoLista);
    }

}
