/*
 * Local EJB view of the authentication facade, implemented by AutenticacaoFacadeBean, which hands
 * each call unchanged to AutenticacaoServicoLocal and lets that service's checked exceptions reach
 * the caller.
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.sispat.dto.SessionInformationsDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Local;

@Local
public interface AutenticacaoFacadeLocal {
	
	public UsuarioSispatDto login(UsuarioDto usuarioDto) throws NegocioException, SistemaException, PassaportInvalidoException, InternalException;
	
	public Boolean logout(SessionInformationsDto sessionInformationsDto) throws NegocioException, SistemaException, PassaportInvalidoException, InternalException;
	
	/**
	 * Overload that ends a session from the bare passaport string instead of a
	 * SessionInformationsDto, for callers holding only the passaport.
	 */
	public Boolean logout(String passaport) throws NegocioException, SistemaException, PassaportInvalidoException, InternalException;
	
	public void alterarSenha(SessionInformationsDto sessionInformationsDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException;
	
}
