/*
 * Local EJB contract for donation operations. Registration and editing carry the passport in the
 * DoacaoDto, while lookup and deletion receive the patrimony id and passport as separate
 * arguments.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.DoacaoDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.EJBException;
import javax.ejb.Local;

@Local
public interface DoacaoServicoLocal {

	/**
	 * Only this operation also declares EJBException, beside the checked and unchecked business
	 * exceptions.
	 */
	void cadastrar(DoacaoDto doacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, EJBException, NegocioUncheckedException;

	DoacaoDto alterar(DoacaoDto doacaoDto) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

	/**
	 * The id is a patrimony id, not a donation id.
	 */
	DoacaoDto buscarPorId(Long idPatrimonio, String passaporte) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Deletes the donation's movement, document, register and asset for that patrimony.
	 */
	void excluir(Long idPatrimonio, String passaporte) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException, NegocioUncheckedException;

}
