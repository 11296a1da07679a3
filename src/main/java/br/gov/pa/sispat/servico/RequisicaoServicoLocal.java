/*
 * Local EJB view of the RequisicaoBensAlienados service: create, update, search and delete, each
 * taking a DTO that also carries the caller's passport and declaring the same four checked
 * exceptions.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.RequisicaoBensAlienadosDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface RequisicaoServicoLocal { 

	/**
	 * Both write operations return a DTO of the record as saved.
	 */
	RequisicaoBensAlienadosDto cadastrar(RequisicaoBensAlienadosDto requisicao) 
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	RequisicaoBensAlienadosDto alterar(RequisicaoBensAlienadosDto requisicao) 
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;

	/**
	 * Returns one DTO per matching record, with the argument used as the filter.
	 */
	List<RequisicaoBensAlienadosDto> buscar(RequisicaoBensAlienadosDto requisicao)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	void excluir(RequisicaoBensAlienadosDto requisicao)
			throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
}
