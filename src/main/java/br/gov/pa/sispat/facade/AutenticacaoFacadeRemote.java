/*
 * Remote EJB view of the same facade bean; through it only login, the session-DTO logout and
 * select can be called remotely.
 */
package br.gov.pa.sispat.facade;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.sispat.dto.SessionInformationsDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Remote;

@Remote
public interface AutenticacaoFacadeRemote {
	
	public UsuarioSispatDto login(UsuarioDto usuarioDto) throws NegocioException, SistemaException, PassaportInvalidoException, InternalException;
	
	public Boolean logout(SessionInformationsDto sessionInformationsDto) throws NegocioException, SistemaException, PassaportInvalidoException, InternalException;
	
	/**
	 * In the bean this only prints a fixed message to standard output and returns.
	 */
	public void select();
	
}
