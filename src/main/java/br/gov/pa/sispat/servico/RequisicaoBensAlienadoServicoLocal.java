/*
 * Declares the local EJB operations for RequisicaoBensAlienados records: bulk creation from one
 * DTO, search, and deletion. The single-record cadastrar of RequisicaoBensAlienadoServicoBean is
 * not declared here, so local callers create records only through cadastrarVarios.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.RequisicaoBensAlienadosDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

/**
 * Interface local do serviço de requisição de bens alienados.
 */
@Local
public interface RequisicaoBensAlienadoServicoLocal {

	/**
	 * Returns one DTO for each asset in the request's patrimonio list, in list order.
	 */
	List<RequisicaoBensAlienadosDto> cadastrarVarios(
			RequisicaoBensAlienadosDto requisicaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	/**
	 * The implementation limits results to the session user's administrative entity.
	 */
	List<RequisicaoBensAlienadosDto> buscar(ApoioBuscasDto apoioBuscasDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;

	void excluir(RequisicaoBensAlienadosDto requisicaoDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;
}
