/*
 * Validates create, update, delete and search requests for SISPAT users, plus role checks against
 * profiles held by the access-control service. Each constructor fills only the state one flow
 * reads: the stored user, the incoming DTO, the search DTO and the session user. Each public
 * validar method runs private checks in a fixed order, and every check adds errors to one shared
 * AnexoManipulador instead of throwing. Later checks run only when earlier ones recorded nothing,
 * because they dereference fields the earlier checks confirm. The collected errors are handed over
 * once at the end of each validar method.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.controleacesso.entity.Perfil;
import br.gov.pa.controleacesso.entity.Usuario;
import br.gov.pa.sispat.business.error.UsuarioSispatError;
import br.gov.pa.sispat.dto.UsuarioSispatDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class UsuarioSispatBusiness extends AbstractBusinnes {

	private UsuarioSispat usuarioSispat;
	private UsuarioSispatDto usuarioSispatDto;
	private ApoioBuscasDto apoioBuscasDto;
	/**
	 * Field initializers run before constructor bodies, so this instance already exists when each
	 * constructor copies it to super.manipulador; the class and its superclass then record errors
	 * in the same collector.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * Used for the role checks, which read only usuarioSispat.
	 */
	public UsuarioSispatBusiness(UsuarioSispat usuarioSispat) {
		super.manipulador = manipulador;
		super.usuarioSessao = usuarioSessao;
		this.usuarioSispat = usuarioSispat;
	}

	/**
	 * Used for searches; usuarioSessao supplies the default entity when the search names none.
	 */
	public UsuarioSispatBusiness(ApoioBuscasDto apoioBuscasDto,
			UsuarioSispat usuarioSessao) {
		super.manipulador = manipulador;
		this.usuarioSessao = usuarioSessao;
		this.apoioBuscasDto = apoioBuscasDto;
	}
	
	/**
	 * Used for creation, which reads only the incoming DTO and never the stored user.
	 */
	public UsuarioSispatBusiness(UsuarioSispatDto usuarioSispatDto,
			UsuarioSispat usuarioSessao) {
		super.manipulador = manipulador;
		this.usuarioSessao = usuarioSessao;
		this.usuarioSispatDto = usuarioSispatDto;
	}

	/**
	 * Used for update and delete, which compare the stored state in usuarioSispat with the
	 * requested state in usuarioSispatDto.
	 */
	public UsuarioSispatBusiness(UsuarioSispat usuarioSispat,
			UsuarioSispatDto usuarioSispatDto, UsuarioSispat usuarioSessao) {
		super.manipulador = manipulador;
		this.usuarioSessao = usuarioSessao;
		this.usuarioSispat = usuarioSispat;
		this.usuarioSispatDto = usuarioSispatDto;
	}

	/**
	 * configurarCadastro runs before the required-field check, so DATA_ATIVACAO_NULA cannot fire
	 * on create. The entity and duplicate checks dereference the DTO's entity and user, so they
	 * run only when no required-field error was recorded.
	 */
	public void validarCadastro() throws NegocioException,PassaportInvalidoException,SistemaException {
		
		if (autorizarAcao(usuarioSispatDto.getPassaporte(), "0021000700001")) {
			configurarCadastro();
			verificarCamposObrigatorios();
			if (!manipulador.haErros()) {
				if(usuarioSispatDto.getUsuario() != null){
					verificarEntidadeAdministrativa();
					verificarDuplicidacaoUsuario(); 
				}
			}
		}
		
		manipulador.levantarErrosNegocio();
	}

	public void validarAlteracao() throws NegocioException,PassaportInvalidoException,SistemaException {
		
		// If the status check fails, nothing else runs. alterarData must come before
		// verificarCamposObrigatorios so a changed status gets a fresh activation date before that
		// date is checked.
		if (autorizarAcao(usuarioSispatDto.getPassaporte(), "0021000700002")) {
			verificarStatusAlteracao();
			if (!manipulador.haErros()) {
				alterarData();
				verificarCamposObrigatorios();
				verificarVinculos();
				// verificarEntidadeAdministrativa would dereference a null entity or user if the
				// required-field check had failed, so it stays behind this gate.
				if(!manipulador.haErros()){
					verificarEntidadeAdministrativa();
					verificarMudancaEntidadeAdmin();
				}
			}
		}
		
		manipulador.levantarErrosNegocio();
	}

	public void validarBusca() throws NegocioException,PassaportInvalidoException,SistemaException {
		
		verificarBuscaPreechimento();

		manipulador.levantarErrosNegocio();
	}
	
	public void validarBuscaGestor() throws NegocioException,PassaportInvalidoException,SistemaException {
		
		verificarBuscaPreechimentoGestor();

		manipulador.levantarErrosNegocio();
	}

	public void validarExclusao() throws NegocioException,PassaportInvalidoException,SistemaException {
		
		if(autorizarAcao(usuarioSispatDto.getPassaporte(),"0021000700003")){
			verificarRegrasExclusao();
			// alterarData reads usuarioSispat.getAtivo(), so the stored user must be set here too.
			alterarData();
		}
		
		manipulador.levantarErrosNegocio();
	}

	/**
	 * When Unchecked is true and errors exist, they are thrown at once as
	 * NegocioUncheckedException. Otherwise they go through levantarErrosNegocio like the other
	 * flows.
	 */
	public void validarUsuarioGestor(boolean Unchecked) throws NegocioException, PassaportInvalidoException,SistemaException {
		
		verificarTipoUsuarioGestor();
		if (manipulador.haErros() && Unchecked) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		
		manipulador.levantarErrosNegocio();
	}
	
	public void validarUsuarioOperacionalOUResponsavel() throws NegocioException, PassaportInvalidoException,SistemaException{
		verificarTipoUsuarioOperacionalOUAgenteResponsavel();
		// Errors always end in the unchecked exception here, so the call below runs only when
		// nothing was recorded.
		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		manipulador.levantarErrosNegocio();
	}


	// métodos privados apenas sub-regras de negócios
	private void configurarCadastro() {

		usuarioSispatDto.setAtivo(Situacao.ATIVO);
		usuarioSispatDto.setDtAtivo(new Date());
	}

	/**
	 * Refreshes the activation date only when the requested status differs from the stored one.
	 * For example, ATIVO stored and INATIVO requested gives a new date, while INATIVO in both
	 * keeps the DTO's date.
	 */
	private void alterarData() {
		if (!usuarioSispat.getAtivo().equals(usuarioSispatDto.getAtivo())) {
			usuarioSispatDto.setDtAtivo(new Date());
		}
	}

	private void verificarCamposObrigatorios() {

		if (usuarioSispatDto.getCargo() == null) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.CARGO_NULA);
		}
		if (usuarioSispatDto.getDtAtivo() == null) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.DATA_ATIVACAO_NULA);
		}
		if (usuarioSispatDto.getUsuario() == null) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NULL);
		}
		if (usuarioSispatDto.getEntidadeAdministrativa() == null) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.ENTIDADE_ADMIN_NULL);
		}
		if (usuarioSispatDto.getIsOperacional() == null) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.TIPO_PERFIL_USUARIO_NULL);
		}
	}

	/**
	 * Rejects an update that keeps an already inactive user inactive. Reactivation, or any change
	 * to an active user, passes.
	 */
	private void verificarStatusAlteracao() {

		if (usuarioSispatDto.getAtivo().equals(Situacao.INATIVO)
				&& usuarioSispat.getAtivo().equals(Situacao.INATIVO)) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_INATIVO_ALTERACAO);
		}
	}

	/**
	 * The entity is reloaded by id so its current status and organ are used. An inactive entity,
	 * and an entity whose organ differs from the user's organ, each add a separate error.
	 */
	private void verificarEntidadeAdministrativa() {

		EntidadeAdministrativa entidade = getFactoryDao()
				.getEntidadeAdministrativaDao().findById(
						usuarioSispatDto.getEntidadeAdministrativa().getId());

		if (entidade.getAtivo().equals(Situacao.INATIVO)) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.ENTIDADE_ADMIN_INATIVA);
		}

		if (!entidade.getOrgao().getId()
				.equals(usuarioSispatDto.getUsuario().getOrgao().getId())) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.ORGAO_USUARIO_INVALIDO);
		}
	}

	private void verificarMudancaEntidadeAdmin() {
		
		// A user linked to at least one localization unit may not move to another administrative
		// entity. Without links, the move is allowed.
		if (!usuarioSispat.getEntidadeAdministrativa().getId().equals(usuarioSispatDto.getEntidadeAdministrativa().getId()) && usuarioSispat.getUnidadesLocalizacao() != null && usuarioSispat.getUnidadesLocalizacao().size() > 0) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.AGENTE_TROCA_ENTIDADE_ADMIN_VINCULO);
		}
	}

	private void verificarBuscaPreechimento() {

		if (apoioBuscasDto == null) {
			manipulador
					.ERRO_VALIDACAO(UsuarioSispatError.BUSCA_COM_PARAMETROS_NULOS);
		} else {
			// An empty entity filter defaults to the session user's entity, which narrows an
			// ordinary search to that entity.
			if (apoioBuscasDto.getEntidadeAdministrativa() == null) {
				apoioBuscasDto.setEntidadeAdministrativa(usuarioSessao
						.getEntidadeAdministrativa());
			}
			// The registration number is checked only when filled, so an empty filter is accepted.
			if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getMatriculaUsuario())) {
				if(!StringUtils.isNumeric(apoioBuscasDto.getMatriculaUsuario())){
					manipulador.ERRO_VALIDACAO(UsuarioSispatError.MATRICULA_NAO_NUMERICA);
				}
			}
		}
	}
	
	private void verificarBuscaPreechimentoGestor(){
		
		if (apoioBuscasDto == null) {
			
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.BUSCA_COM_PARAMETROS_NULOS);
			
		} else {
			
			// Unlike the ordinary search, the manager search gets no default entity and requires
			// one.
			if (apoioBuscasDto.getEntidadeAdministrativa() == null) {
				manipulador.ERRO_VALIDACAO(UsuarioSispatError.ENTIDADE_ADMIN_NULL);
			} 
			
			// No emptiness guard here; commons-lang isNumeric returns false for null, so a missing
			// registration number adds MATRICULA_NAO_NUMERICA.
			if (!StringUtils.isNumeric(apoioBuscasDto.getMatriculaUsuario())) {
				manipulador.ERRO_VALIDACAO(UsuarioSispatError.MATRICULA_NAO_NUMERICA);
			}
		}
	}

	private void verificarVinculos() {

		// Inactivating a user who still has localization units is rejected. Keeping the user
		// active passes whatever links exist.
		if (usuarioSispatDto.getAtivo() == Situacao.INATIVO
				&& usuarioSispat.getUnidadesLocalizacao() != null
				&& usuarioSispat.getUnidadesLocalizacao().size() > 0) {
			manipulador
					.ERRO_VALIDACAO(UsuarioSispatError.AGENTE_INATIVO_VINCULO);
		}
	}

	private void verificarDuplicidacaoUsuario() throws NegocioException {

		// The search filters only by the access-control user, so any SISPAT user already tied to
		// that account counts as a duplicate.
		ApoioBuscasDto busca = new ApoioBuscasDto();
		busca.setUsuarioControleAcesso(usuarioSispatDto.getUsuario());
		if (getFactoryDao().getUsuarioSispatDao().findByParameters(busca).size() > 0){
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_DUPLICADO);
		}
	}

	private void verificarRegrasExclusao() {

		// Deletion is blocked while the stored user has any localization unit. A null list counts
		// as none.
		if (usuarioSispat.getUnidadesLocalizacao() != null
				&& !usuarioSispat.getUnidadesLocalizacao().isEmpty()) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.AGENTE_RESP_EXCLUSAO);
		}
	}

	/**
	 * Both rules below may fail, so USUARIO_NAO_GESTOR can be recorded twice. The result is true
	 * only when the user holds a configured manager profile and belongs to the manager entity.
	 */
	protected Boolean verificarTipoUsuarioGestor() throws PassaportInvalidoException, NegocioException, SistemaException {

		if (usuarioSispat == null) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NULL);
			return false;
		}

		// Profiles come from the access-control service, looked up by the id of the linked
		// access-control user, not from the SISPAT record.
		Usuario usuarioCa = getControleAcessoServicoRemote().buscarUsuarioPorId(
				usuarioSispat.getUsuario().getId());
		boolean ok = false;

		for (Perfil perfil : usuarioCa.getPerfis()) {
			if (ConfiguracoesCDU.getInstance().getPerfisGestores().contains(perfil.getId())) {
				ok = true;
				break;
			}
		}

		if (!ok) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NAO_GESTOR);
			ok = false;
		}

		/*
		 * Validar se o usuário tem essa subentidade como gestora
		 */
		if (usuarioSispat != null) {
			// The user's entity id must equal the id of the entity returned by findGestor.
			EntidadeAdministrativa entidadeGestora = getFactoryDao()
					.getEntidadeAdministrativaDao().findGestor();

			if (!usuarioSispat.getEntidadeAdministrativa().getId()
					.equals(entidadeGestora.getId())) {
				manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NAO_GESTOR);
				ok = false;
			}

		} else {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NULL);
			ok = false;
		}

		return ok;
	}

	protected Boolean verificarTipoUsuarioOperacional() throws PassaportInvalidoException,
			NegocioException, SistemaException {

		if (usuarioSispat == null) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NULL);
			return false;
		}

		// Passes when at least one of the user's profiles is in the configured operational list.
		// The loop stops at the first match.
		Usuario usuarioCa = getControleAcessoServicoRemote().buscarUsuarioPorId(
				usuarioSispat.getUsuario().getId());
		boolean ok = false;

		for (Perfil perfil : usuarioCa.getPerfis()) {
			if (ConfiguracoesCDU.getInstance().getPerfisOperacionais()
					.contains(perfil.getId())) {
				ok = true;
				break;
			}
		}

		if (!ok) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NAO_OPERACIONAL);
		}

		return ok;
	}

	protected Boolean verificarTipoUsuarioAgenteResponsavel() throws PassaportInvalidoException,
			NegocioException,SistemaException {

		if (usuarioSispat == null) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NULL);
			return false;
		}

		// Same lookup as the operational check, matched against the configured agent profile list
		// instead.
		Usuario usuarioCa = getControleAcessoServicoRemote().buscarUsuarioPorId(
				usuarioSispat.getUsuario().getId());
		boolean ok = false;

		for (Perfil perfil : usuarioCa.getPerfis()) {
			if (ConfiguracoesCDU.getInstance().getPerfisAgentes()
					.contains(perfil.getId())) {
				ok = true;
				break;
			}
		}

		if (!ok) {
			manipulador
					.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NAO_AGENTE_RESPONSAVEL);
		}

		return ok;
	}
	
	private void verificarTipoUsuarioOperacionalOUAgenteResponsavel() throws PassaportInvalidoException,NegocioException, SistemaException {

		if (usuarioSispat == null) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NULL);
			return;
		}

		Usuario usuarioCa = getControleAcessoServicoRemote().buscarUsuarioPorId(usuarioSispat.getUsuario().getId());
		boolean ok = false;
		// A profile in either the operational or the agent list is enough. A single error is
		// recorded only when none of the profiles matches either list.
		for (Perfil perfil : usuarioCa.getPerfis()) {
			if (ConfiguracoesCDU.getInstance().getPerfisOperacionais().contains(perfil.getId()) || ConfiguracoesCDU.getInstance().getPerfisAgentes().contains(perfil.getId())) {
				ok = true;
				break;
			}
		}
		if (!ok) {
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NAO_AGENTE_RESPONSAVEL_OPERACIONAL);
		}
	}
}
