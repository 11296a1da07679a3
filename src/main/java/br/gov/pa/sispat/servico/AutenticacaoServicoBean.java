/*
 * Handles sign-in, sign-out and password change by delegating to the remote access-control service
 * and matching its user to the SISPAT user. login authenticates remotely, loads the SISPAT user by
 * the access-control id and runs both security validations. It returns a DTO whose passport is
 * built from the SISPAT id and the access-control passport. The two logout forms end the remote
 * session from either the session DTO or a passport string. alterarSenha validates locally before
 * sending the new password remotely.
 */
package br.gov.pa.sispat.servico;

import br.gov.pa.controleacesso.dto.UsuarioDto;
import br.gov.pa.controleacesso.entity.Usuario;
import br.gov.pa.sispat.business.InterfaceBusiness;
import br.gov.pa.sispat.business.SegurancaBusiness;
import br.gov.pa.sispat.business.error.SegurancaError;
import br.gov.pa.sispat.converter.UsuarioSispatConverter;
import br.gov.pa.sispat.dto.SessionInformationsDto;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import javax.ejb.Stateless;

@Stateless
public class AutenticacaoServicoBean extends AbstractSispatServico implements
		AutenticacaoServicoLocal {
	public UsuarioSispatDto login(UsuarioDto usuarioDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException, InternalException {

		// Autentica o usuário no controle de acesso
		UsuarioDto usuarioCaLogin = getControleAcessoServicoRemote()
				.autenticarDtoSessao(
						ConfiguracoesCDU.getInstance()
								.getIndentificadorAplicacaoCA(),
						usuarioDto.getLogin(), usuarioDto.getSenha());

		// Stays null when access control returns no id, and SegurancaBusiness then receives null
		// as the SISPAT user.
		UsuarioSispat usuarioSispat = null;

		// Verifica se o usuário tem o id no controle de acesso para fazer a
		// busca no sispat
		if (usuarioCaLogin.getId() != null) {
			usuarioSispat = getFactoryDao().getUsuarioSispatDao()
					.findUsuarioSispatByIdCA(usuarioCaLogin.getId());
		}

		// Validation runs before the conversion, warning and passport steps below, all of which
		// read usuarioSispat.
		new SegurancaBusiness(usuarioSispat, usuarioCaLogin).validarLogin();

		UsuarioSispatDto usuarioSispatDto = UsuarioSispatConverter
				.getUsuarioSispatDto(usuarioSispat);
		usuarioSispatDto.setUsuarioDto(usuarioCaLogin);
		// A warning stored on the SISPAT user is copied to the DTO; the missing-unit warning set
		// further down replaces it if that case applies.
		if(SispatStringUtil.isNotEmpty(usuarioSispat.getWarn())){
			usuarioSispatDto.setWarnLogin(usuarioSispat.getWarn());
		}

		// The returned passport is addIdUserToPassaport applied to the SISPAT user id and the
		// access-control passport; buscarUsuarioSessao and logout(String) are given passports of
		// this form.
		usuarioSispatDto
				.setPassaporte(SispatStringUtil.addIdUserToPassaport(
						usuarioSispat.getId(), usuarioCaLogin.getPassaporte()));

		// Faz as validações de integração num único objeto DTO
		new InterfaceBusiness(usuarioSispatDto).validarLogin();
		
		// A non-gestor entity without a unidade de patrimônio still logs in and only gets this
		// warning, which overwrites any earlier one.
		if(!usuarioSispat.getEntidadeAdministrativa().getIsGestor().asBoolean() && usuarioSispat.getEntidadeAdministrativa().getUnidadePatrimonio() == null){
			usuarioSispatDto.setWarnLogin("O órgão ainda não possui uma unidade de patrimônio. Favor criar.");
		}
		
		return usuarioSispatDto;
	}

	public Boolean logout(SessionInformationsDto sessionInformationsDto)
			throws NegocioException, SistemaException,
			PassaportInvalidoException, InternalException {
		// The catch turns every failure in this block into the generic logout error, including the
		// missing-user error thrown just below, so callers see the generic message instead of the
		// specific one.
		try {
			if (sessionInformationsDto.getUsuarioDto() == null) {
				new ThrowMachine();
				throw ThrowMachine.levantarErrosSistema(
						SegurancaError.LOGOUT,
						"O usuário não foi localizado para logout.");
			}
			// Exclui a sessão do usuário no controle de acesso
			getControleAcessoServicoRemote()
					.excluirSessao(
							sessionInformationsDto.getUsuarioDto().getId(),
							ConfiguracoesCDU.getInstance()
									.getIndentificadorAplicacaoCA());
		} catch (Throwable e) {
			new ThrowMachine();
			throw ThrowMachine
					.levantarErrosSistema(
							SegurancaError.LOGOUT,
							"O controle de acesso não consegiu fazer o logout do usuário.");
		}
		return true;
	}

	/**
	 * Only the part that extractPassaportFromSispatPassaport takes from the SISPAT passport is
	 * sent for session removal, and any failure becomes the same logout error as the other
	 * overload.
	 */
	public Boolean logout(String passaport) throws NegocioException,
			SistemaException, PassaportInvalidoException, InternalException {
		try {
			// Exclui a sessão do usuário no controle de acesso
			getControleAcessoServicoRemote()
					.excluirSessao(
							SispatStringUtil
									.extractPassaportFromSispatPassaport(passaport));
		} catch (Throwable e) {
			new ThrowMachine();
			throw ThrowMachine
					.levantarErrosSistema(
							SegurancaError.LOGOUT,
							"O controle de acesso não consegiu fazer o logout do usuário.");
		}
		return true;
	}
	
	/**
	 * Validation runs first. The new password is then written into the access-control user DTO,
	 * and the old one is taken from the SISPAT DTO. alterarSenhaGlobal receives both.
	 */
	public void alterarSenha(SessionInformationsDto sessionInformationsDto)
			throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException {
		
		// Valida o usuário
		new SegurancaBusiness(sessionInformationsDto.getUsuarioSispatDto())
				.validarAlteracaoSenha();
		
		// Altera o objeto usuario que é, na verdade, do controle de acesso
		sessionInformationsDto.getUsuarioDto().setSenha(
				sessionInformationsDto.getUsuarioSispatDto().getNovaSenha());
		
		// Envia o objeto de usuario, agora do controle de acesso, para alteração de senha com a senha antiga que não estava no dto
		getControleAcessoServicoRemote()
				.alterarSenhaGlobal(sessionInformationsDto.getUsuarioDto(),
						sessionInformationsDto.getUsuarioSispatDto().getSenha());
	
	}

	/**
	 * Returns the access-control entity itself, looked up by the DTO's id alone.
	 */
	public Usuario buscarUsuarioPorID(UsuarioDto usuarioDto)
			throws PassaportInvalidoException, NegocioException,
			SistemaException {
		return getControleAcessoServicoRemote()
				.buscarUsuarioPorId(usuarioDto.getId());

	}
}
