/*
 * Plain stand-in for the ControleAcesso sign-in service's facade bean: answers from the users,
 * profiles, operation codes and sessions kept in schema controleacesso of the same database.
 */
package br.gov.pa.controleacesso.facade;

import br.gov.pa.controleacesso.dto.BuscaUsuarioDto;
import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.controleacesso.entity.Operacao;
import br.gov.pa.controleacesso.entity.Perfil;
import br.gov.pa.controleacesso.entity.Sessao;
import br.gov.pa.controleacesso.entity.Usuario;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * Controle de acesso: login com senha (hash SHA-256), sessões por passaporte, autorização de
 * operações pelos perfis do usuário, troca de senha e busca de usuários.
 */
@Stateless
public class ControleAcessoFacadeBean implements ControleAcessoFacadeRemote {

	private static final SecureRandom GERADOR = new SecureRandom();

	@PersistenceContext(unitName = "sispat")
	private EntityManager em;

	public UsuarioDto autenticarDtoSessao(Long idAplicacao, String login, String senha)
			throws PassaportInvalidoException, NegocioException, SistemaException {
		Query query = em.createQuery("SELECT u FROM Usuario u WHERE u.login = :login");
		query.setParameter("login", login);
		@SuppressWarnings("unchecked")
		List<Usuario> usuarios = query.getResultList();
		if (idAplicacao == null || senha == null || usuarios.isEmpty()
				|| !usuarios.get(0).getSenha().equals(hash(senha))) {
			throw recusa(ControleAcessoError.LOGIN_INVALIDO);
		}
		Usuario usuario = usuarios.get(0);

		// Uma sessão anterior do usuário na mesma aplicação é encerrada.
		List<Sessao> anteriores = buscarSessoes(usuario.getId(), idAplicacao);
		for (Sessao anterior : anteriores) {
			em.remove(anterior);
		}

		Sessao sessao = new Sessao();
		sessao.setPassaporte(novoPassaporte());
		sessao.setUsuario(usuario);
		sessao.setIdAplicacao(idAplicacao);
		em.persist(sessao);

		UsuarioDto usuarioDto = getUsuarioDto(usuario, idAplicacao);
		usuarioDto.setPassaporte(sessao.getPassaporte());
		if (!anteriores.isEmpty()) {
			usuarioDto.setMsg("O usuário já possuía uma sessão aberta e obteve uma nova.");
		}
		return usuarioDto;
	}

	public void autorizar(String passaporte, String codigoOperacao)
			throws PassaportInvalidoException, NegocioException, SistemaException {
		// The callers treat any refusal as a NegocioException (they cast it), so an unknown passport
		// is refused the same way here, not with PassaportInvalidoException.
		Sessao sessao = buscarSessao(passaporte);
		if (sessao == null) {
			throw recusa(ControleAcessoError.PASSAPORTE_INVALIDO);
		}
		for (Perfil perfil : sessao.getUsuario().getPerfis()) {
			if (sessao.getIdAplicacao().equals(perfil.getIdAplicacao())) {
				for (Operacao operacao : perfil.getOperacoes()) {
					if (operacao.getCodigo().equals(codigoOperacao)) {
						return;
					}
				}
			}
		}
		throw recusa(ControleAcessoError.SEM_PERMISSAO);
	}

	public UsuarioDto passaporteUsuario(String passaporte)
			throws PassaportInvalidoException, NegocioException, SistemaException {
		Sessao sessao = sessaoValida(passaporte);
		UsuarioDto usuarioDto = getUsuarioDto(sessao.getUsuario(), sessao.getIdAplicacao());
		usuarioDto.setPassaporte(sessao.getPassaporte());
		return usuarioDto;
	}

	public void excluirSessao(Long idUsuario, Long idAplicacao) throws NegocioException, SistemaException {
		for (Sessao sessao : buscarSessoes(idUsuario, idAplicacao)) {
			em.remove(sessao);
		}
	}

	public void excluirSessao(String passaporte)
			throws PassaportInvalidoException, NegocioException, SistemaException {
		em.remove(sessaoValida(passaporte));
	}

	public void alterarSenhaGlobal(UsuarioDto usuarioDto, String senhaAtual)
			throws PassaportInvalidoException, NegocioException, SistemaException {
		Sessao sessao = sessaoValida(usuarioDto.getPassaporte());
		Usuario usuario = sessao.getUsuario();
		if (!usuario.getId().equals(usuarioDto.getId())) {
			throw passaporteInvalido();
		}
		if (senhaAtual == null || !usuario.getSenha().equals(hash(senhaAtual))) {
			throw recusa(ControleAcessoError.SENHA_ATUAL_INVALIDA);
		}
		if (usuarioDto.getSenha() == null || usuarioDto.getSenha().length() == 0) {
			throw recusa(ControleAcessoError.NOVA_SENHA_NAO_INFORMADA);
		}
		usuario.setSenha(hash(usuarioDto.getSenha()));
		usuario.setTrocouSenha(TipoBoleano.VERDADEIRO);
	}

	public Usuario buscarUsuarioPorId(Long id)
			throws PassaportInvalidoException, NegocioException, SistemaException {
		if (id == null) {
			return null;
		}
		return em.find(Usuario.class, id);
	}

	public List<UsuarioDto> buscarUsuarioDtoPorAplicacao(BuscaUsuarioDto buscaUsuarioDto)
			throws PassaportInvalidoException, NegocioException, SistemaException {
		StringBuilder sql = new StringBuilder(
				"SELECT DISTINCT u FROM Usuario u JOIN u.perfis p WHERE p.idAplicacao = :idAplicacao");
		if (buscaUsuarioDto.getOrgao() != null) {
			sql.append(" AND u.orgao.id = :idOrgao");
		}
		if (buscaUsuarioDto.getNome() != null && buscaUsuarioDto.getMatricula() != null) {
			sql.append(" AND (UPPER(u.nome) LIKE UPPER(:nome) OR u.matricula = :matricula)");
		} else if (buscaUsuarioDto.getNome() != null) {
			sql.append(" AND UPPER(u.nome) LIKE UPPER(:nome)");
		} else if (buscaUsuarioDto.getMatricula() != null) {
			sql.append(" AND u.matricula = :matricula");
		}
		sql.append(" ORDER BY u.nome");

		Query query = em.createQuery(sql.toString());
		query.setParameter("idAplicacao", buscaUsuarioDto.getIdAplicacao());
		if (buscaUsuarioDto.getOrgao() != null) {
			query.setParameter("idOrgao", buscaUsuarioDto.getOrgao().getId());
		}
		if (buscaUsuarioDto.getNome() != null) {
			query.setParameter("nome", buscaUsuarioDto.getNome());
		}
		if (buscaUsuarioDto.getMatricula() != null) {
			query.setParameter("matricula", buscaUsuarioDto.getMatricula());
		}

		List<UsuarioDto> usuariosDto = new ArrayList<UsuarioDto>();
		for (Object usuario : query.getResultList()) {
			usuariosDto.add(getUsuarioDto((Usuario) usuario, buscaUsuarioDto.getIdAplicacao()));
		}
		return usuariosDto;
	}

	/**
	 * Monta o dto do usuário com os perfis da aplicação (null quando não há nenhum) e os códigos das
	 * operações que eles concedem. A senha não é copiada.
	 */
	private UsuarioDto getUsuarioDto(Usuario usuario, Long idAplicacao) {
		UsuarioDto usuarioDto = new UsuarioDto();
		usuarioDto.setId(usuario.getId());
		usuarioDto.setLogin(usuario.getLogin());
		usuarioDto.setNome(usuario.getNome());
		usuarioDto.setMatricula(usuario.getMatricula());
		usuarioDto.setOrgao(usuario.getOrgao());
		usuarioDto.setTrocouSenha(usuario.getTrocouSenha());

		List<Perfil> perfis = new ArrayList<Perfil>();
		List<String> operacoes = new ArrayList<String>();
		for (Perfil perfil : usuario.getPerfis()) {
			if (perfil.getIdAplicacao().equals(idAplicacao)) {
				perfis.add(perfil);
				for (Operacao operacao : perfil.getOperacoes()) {
					if (!operacoes.contains(operacao.getCodigo())) {
						operacoes.add(operacao.getCodigo());
					}
				}
			}
		}
		usuarioDto.setPerfis(perfis.isEmpty() ? null : perfis);
		usuarioDto.setOperacoes(operacoes);
		return usuarioDto;
	}

	private Sessao buscarSessao(String passaporte) {
		if (passaporte == null) {
			return null;
		}
		return em.find(Sessao.class, passaporte);
	}

	/**
	 * @return a sessão aberta do passaporte
	 * @throws PassaportInvalidoException quando o passaporte não tem sessão aberta
	 */
	private Sessao sessaoValida(String passaporte) throws PassaportInvalidoException {
		Sessao sessao = buscarSessao(passaporte);
		if (sessao == null) {
			throw passaporteInvalido();
		}
		return sessao;
	}

	@SuppressWarnings("unchecked")
	private List<Sessao> buscarSessoes(Long idUsuario, Long idAplicacao) {
		Query query = em.createQuery(
				"SELECT s FROM Sessao s WHERE s.usuario.id = :idUsuario AND s.idAplicacao = :idAplicacao");
		query.setParameter("idUsuario", idUsuario);
		query.setParameter("idAplicacao", idAplicacao);
		return query.getResultList();
	}

	private NegocioException recusa(ControleAcessoError erro) {
		AnexoManipulador manipulador = new AnexoManipulador();
		manipulador.ERRO_SEGURANCA(erro);
		return new NegocioException(manipulador.getRetorno());
	}

	private PassaportInvalidoException passaporteInvalido() {
		AnexoManipulador manipulador = new AnexoManipulador();
		manipulador.ERRO_SEGURANCA(ControleAcessoError.PASSAPORTE_INVALIDO);
		return new PassaportInvalidoException(manipulador.getRetorno());
	}

	/**
	 * Passaporte aleatório em hexadecimal minúsculo: nunca começa pelos prefixos que a aplicação
	 * trata à parte (SPWMIGR, SPWTEST) nem contém a marca "##".
	 */
	private String novoPassaporte() {
		byte[] bytes = new byte[32];
		GERADOR.nextBytes(bytes);
		return hex(bytes);
	}

	private String hash(String senha) {
		try {
			return hex(MessageDigest.getInstance("SHA-256").digest(senha.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private String hex(byte[] bytes) {
		StringBuilder texto = new StringBuilder();
		for (byte b : bytes) {
			texto.append(String.format("%02x", b & 0xff));
		}
		return texto.toString();
	}
}
