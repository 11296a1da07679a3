package br.gov.pa.sispat.facade;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.sispat.dto.SessionInformationsDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.servico.AutenticacaoServicoLocal;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.jboss.annotation.ejb.LocalBinding;

/**
 * Every method passes its argument unchanged to AutenticacaoServicoLocal, so validation and all
 * declared exceptions come from the service. The local binding pins the JNDI name that local
 * clients look up.
 */
@Stateless
@LocalBinding(jndiBinding = "sispat-ear-1.0-SNAPSHOT/AutenticacaoFacadeBean/local")
public class AutenticacaoFacadeBean implements AutenticacaoFacadeLocal, AutenticacaoFacadeRemote {
	
	@EJB
	private AutenticacaoServicoLocal autenticacaoServicoLocal;
	
	public AutenticacaoFacadeBean(){}
	
	/**
	 * Metodo refente a funcao de autenticacao  do usuario.
	 * @param usuarioDto Dados de login do usuario
	 * @return UsuarioSispatDto
	 * @see NegocioException
	 * @see SistemaException
	 * @see PassaportInvalidoException
	 * @see InternalException
	 */
	public UsuarioSispatDto login(UsuarioDto usuarioDto) throws NegocioException, SistemaException, PassaportInvalidoException, InternalException{		
		return autenticacaoServicoLocal.login(usuarioDto);
	}
	
	/**
	 * Encerra a sessao do usuario
	 * @param sessionInformationsDto Informações da sessão do usuário
	 * @return Boolean
	 */
	public Boolean logout(SessionInformationsDto sessionInformationsDto) throws NegocioException, SistemaException, PassaportInvalidoException, InternalException {		
		return autenticacaoServicoLocal.logout(sessionInformationsDto);
	}
	
	/**
	 * Encerra a sessao do usuario
	 * @param passaport Passaport do usuário
	 * @return Boolean
	 */
	public Boolean logout(String passaport) throws NegocioException, SistemaException, PassaportInvalidoException, InternalException {		
		// Reachable only through the local interface, since the remote one declares no logout by
		// passaport.
		return autenticacaoServicoLocal.logout(passaport);
	}
	
	/**
	 * Altera a senha de um usuário
	 * @param sessionInformationsDto DTO com as informações do usuário
	 * @see NegocioException
	 * @see SistemaException
	 * @see InternalException
	 * @see PassaportInvalidoException
	 */
	public void alterarSenha(SessionInformationsDto sessionInformationsDto) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException{
		// Declared only on the local interface, so remote clients cannot change a password through
		// this bean.
		autenticacaoServicoLocal.alterarSenha(sessionInformationsDto);
	}

	/**
	 * Declared only by the remote interface. It just writes to standard output and touches no
	 * service.
	 */
	public void select(){
		System.out.println("Selecionada");
	}
}
