/*
 * Local EJB view of the authentication bean. login returns the SISPAT user DTO with its built
 * passport, and the two logout overloads end the remote session from a session DTO or a passport
 * string. alterarSenha changes the password in access control.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.sispat.dto.SessionInformationsDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Local;

@Local
public interface AutenticacaoServicoLocal {

	UsuarioSispatDto login(UsuarioDto usuarioDto)
			throws NegocioException, SistemaException, PassaportInvalidoException, InternalException;

	/**
	 * Both logout forms return true when the remote session is removed and throw otherwise.
	 */
	Boolean logout(SessionInformationsDto sessionInformationsDto)
			throws NegocioException, SistemaException,
			PassaportInvalidoException, InternalException;

	Boolean logout(String passaport) throws NegocioException, SistemaException,
			PassaportInvalidoException, InternalException;

	void alterarSenha(SessionInformationsDto sessionInformationsDto)
			throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException;

}
