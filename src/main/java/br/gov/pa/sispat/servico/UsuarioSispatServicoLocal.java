/*
 * Declares the local EJB view of the user service: registration, update, search, selection and
 * deletion of system users. Most operations take and return DTOs that carry the caller's passport,
 * while buscarPorId and buscarUsuarioSispatEntity return entities.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Local;

@Local
public interface UsuarioSispatServicoLocal {

	/**
	 * Also declares Exception, so callers must handle any checked exception.
	 */
	UsuarioSispatDto cadastrar(UsuarioSispatDto usuarioSispatDto)
			throws NegocioException, PassaportInvalidoException,
			SistemaException, Exception;
	
	UsuarioSispatDto cadastrarGestor(UsuarioSispatDto usuarioSispatDto)
			throws NegocioException, PassaportInvalidoException,
			SistemaException, Exception;	

	UsuarioSispatDto alterar(UsuarioSispatDto usuarioSispatDto)
			throws NegocioException, PassaportInvalidoException,
			SistemaException;		
	
	/**
	 * Turns off the first-access flag of the user with the DTO's id.
	 */
	void desabilitarPrimeiroAcesso(UsuarioSispatDto usuarioSispatDto)
			throws NegocioException, PassaportInvalidoException,
			SistemaException;		

	List<UsuarioSispatDto> buscar(ApoioBuscasDto apoioBuscasDto)
			throws NegocioException, PassaportInvalidoException,
			SistemaException;

	List<UsuarioSispatDto> buscarGestor(ApoioBuscasDto apoioBuscasDto)
			throws NegocioException, PassaportInvalidoException,
			SistemaException;		
	
	/**
	 * Returns the user with perfisStr built from its access-control profiles.
	 */
	UsuarioSispatDto selecionar(Long id)
			throws PassaportInvalidoException, NegocioException,
			SistemaException;
	
	UsuarioSispat buscarPorId(Long id);
	
	List<UsuarioSispat> buscarUsuarioSispatEntity(
			ApoioBuscasDto apoioBuscasDto) throws NegocioException;
	
	
	List<UsuarioSispatDto> buscarAvaliadoresPorComissaoDeAvaliacao(Integer id_comissao) throws PassaportInvalidoException, NegocioException, SistemaException, InternalException;
	
	
	/**
	 * A failed delete is reported as a NegocioException.
	 */
	void excluir(UsuarioSispatDto usuarioSispatDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException;	


	

}
