/*
 * Local EJB view of the Recebimento service: callers in the same application use it to swap the
 * bem of a stored recebimento and to list recebimentos for purchase, and each method declares the
 * passport, business, system and internal exceptions.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.RecebimentoDto;
import br.gov.pa.sispat.dto.buscas.RecebimentoApoioBuscasDto;
import br.gov.pa.sispat.entity.Recebimento;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface RecebimentoServicoLocal{

	Recebimento alterarBem(RecebimentoDto recebimentoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	List<RecebimentoDto> buscarParaCompra(RecebimentoApoioBuscasDto recebimentoDto)throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	
}
