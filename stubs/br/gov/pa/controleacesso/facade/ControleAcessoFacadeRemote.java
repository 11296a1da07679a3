/*
 * Plain stand-in for the ControleAcesso sign-in service's class
 * br.gov.pa.controleacesso.facade.ControleAcessoFacadeRemote: the remote facade of sign-in, sessions
 * (passports), authorisation of operation codes, password change and user search.
 */
package br.gov.pa.controleacesso.facade;

import br.gov.pa.controleacesso.dto.BuscaUsuarioDto;
import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.controleacesso.entity.Usuario;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.ejb.Remote;

@Remote
public interface ControleAcessoFacadeRemote {

	/**
	 * Confere login e senha e abre uma sessão do usuário na aplicação (uma sessão anterior da mesma
	 * aplicação é encerrada e msg avisa disso).
	 * @return o usuário com perfis e operações da aplicação e o passaporte emitido
	 */
	public UsuarioDto autenticarDtoSessao(Long idAplicacao, String login, String senha)
			throws PassaportInvalidoException, NegocioException, SistemaException;

	/**
	 * Recusa (NegocioException) quando o passaporte não tem sessão aberta ou quando nenhum perfil do
	 * usuário na aplicação da sessão concede a operação.
	 */
	public void autorizar(String passaporte, String codigoOperacao)
			throws PassaportInvalidoException, NegocioException, SistemaException;

	/**
	 * @return o usuário dono do passaporte, com perfis e operações da aplicação da sessão
	 */
	public UsuarioDto passaporteUsuario(String passaporte)
			throws PassaportInvalidoException, NegocioException, SistemaException;

	/**
	 * Encerra as sessões do usuário na aplicação.
	 */
	public void excluirSessao(Long idUsuario, Long idAplicacao) throws NegocioException, SistemaException;

	/**
	 * Encerra a sessão do passaporte.
	 */
	public void excluirSessao(String passaporte)
			throws PassaportInvalidoException, NegocioException, SistemaException;

	/**
	 * Troca a senha do usuário da sessão (passaporte do dto) para a senha do dto, conferida a senha
	 * atual.
	 */
	public void alterarSenhaGlobal(UsuarioDto usuarioDto, String senhaAtual)
			throws PassaportInvalidoException, NegocioException, SistemaException;

	public Usuario buscarUsuarioPorId(Long id)
			throws PassaportInvalidoException, NegocioException, SistemaException;

	/**
	 * Usuários com perfil na aplicação, do órgão informado, cujo nome atende ao padrão (LIKE, sem
	 * distinguir maiúsculas) ou cuja matrícula é a informada.
	 */
	public List<UsuarioDto> buscarUsuarioDtoPorAplicacao(BuscaUsuarioDto buscaUsuarioDto)
			throws PassaportInvalidoException, NegocioException, SistemaException;
}
