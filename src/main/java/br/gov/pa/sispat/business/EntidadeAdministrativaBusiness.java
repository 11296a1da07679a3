/*
 * Validates creating, changing, deleting and using an administrative entity, with all errors
 * recorded in one manipulador shared with the parent class. Inclusion, alteration and exclusion
 * call autorizarAcao with the passport held in the DTO and an operation code, skip later stages
 * once haErros is true, and end with levantarErrosNegocio. Duplicate checks query the entity DAO
 * by description and sigla, and again by the gestor flag. Dependency checks query users linked to
 * the stored entity's id. Alteration and exclusion need both the stored entity and the DTO, while
 * usage validation reads only the entity.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.EntidadeAdministrativaError;
import br.gov.pa.sispat.dto.EntidadeAdministrativaDto;
import br.gov.pa.sispat.dto.buscas.EntidadeAdministrativaBuscasDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class EntidadeAdministrativaBusiness extends AbstractBusinnes {

	private EntidadeAdministrativa entidadeAdministrativa;
	private EntidadeAdministrativaDto entidadeAdministrativaDto;
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * Leaves the DTO null; validarSituacaoParaUtilizacao is the one public method that reads no
	 * DTO field.
	 */
	public EntidadeAdministrativaBusiness(EntidadeAdministrativa entidadeAdministrativa, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public EntidadeAdministrativaBusiness(EntidadeAdministrativaDto entidadeAdministrativaDto,
			UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.entidadeAdministrativaDto = entidadeAdministrativaDto;
	}

	public EntidadeAdministrativaBusiness(EntidadeAdministrativa entidadeAdministrativa,
			EntidadeAdministrativaDto entidadeAdministrativaDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.entidadeAdministrativa = entidadeAdministrativa;
		this.entidadeAdministrativaDto = entidadeAdministrativaDto;
	}

	public void validarInclusao() throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException {
		if (autorizarAcao(entidadeAdministrativaDto.getPassaporte(), "0021000800001")) {
			// Setting ativo and dtAtivo before the field checks means STATUS_NULL and
			// DATA_STATUS_NULL cannot be recorded on inclusion.
			configurarCadastro();
			verificarCamposObrigatorios();
			if (!manipulador.haErros()) {
				verificarDuplicidade(TipoOperacao.CADASTRO);
			}
			// The haErros guard also keeps a null isGestor from being dereferenced, because
			// verificarCamposObrigatorios has already recorded it as an error.
			if (!manipulador.haErros() && entidadeAdministrativaDto.getIsGestor().equals(TipoBoleano.VERDADEIRO)) {
				verificarDuplicidadeGestor(TipoOperacao.CADASTRO);
			}
			if (!manipulador.haErros()) {
				// Formatting runs last and only on an error-free DTO, so the duplicate searches
				// see the values as entered.
				formatarEntradas();
			}
		}
		manipulador.levantarErrosNegocio();
	}

	public void validarAlteracao() throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException {
		if (autorizarAcao(entidadeAdministrativaDto.getPassaporte(), "0021000800002")) {
			// Dependency checks on linked users run first, so such an entity fails before any
			// field check.
			verificarSituacaoParaModificacao();

			if (!manipulador.haErros()) {
				verificarCamposObrigatorios();
				// Refreshes dtAtivo only after the field checks, so DATA_STATUS_NULL reflects the
				// date sent in the DTO.
				configurarAlterarcao();
			}
			if (!manipulador.haErros()) {
				verificarDuplicidade(TipoOperacao.ALTERACAO);
			}
			if (!manipulador.haErros() && entidadeAdministrativaDto.getIsGestor().equals(TipoBoleano.VERDADEIRO)) {
				verificarDuplicidadeGestor(TipoOperacao.ALTERACAO);
			}
			if (!manipulador.haErros()) {
				formatarEntradas();
			}
		}
		manipulador.levantarErrosNegocio();
	}

	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		if (autorizarAcao(entidadeAdministrativaDto.getPassaporte(), "0021000800003")) {
			verificarRegrasParaExclusao();
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Makes no authorization call; any error is thrown as NegocioUncheckedException, so
	 * levantarErrosNegocio is reached only when nothing was recorded.
	 */
	public void validarSituacaoParaUtilizacao() throws NegocioException, PassaportInvalidoException, SistemaException {
		verificarRegrasParaUtilizacao();
		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());

		}
		manipulador.levantarErrosNegocio();
	}

	private void configurarCadastro() {
		entidadeAdministrativaDto.setAtivo(Situacao.ATIVO);
		entidadeAdministrativaDto.setDtAtivo(new Date());
	}

	private void configurarAlterarcao() {
		// A status change, such as ATIVO to INATIVO, stamps dtAtivo with the current time, while
		// an unchanged status keeps the DTO's date.
		if (!entidadeAdministrativa.getAtivo().equals(entidadeAdministrativaDto.getAtivo())) {
			entidadeAdministrativaDto.setDtAtivo(new Date());
		}
	}

	private void verificarCamposObrigatorios() {
		if (StringUtils.isEmpty(entidadeAdministrativaDto.getDescricao())) {
			manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.DESCRICAO_NULL);
		}
		if (StringUtils.isEmpty(entidadeAdministrativaDto.getSigla())) {
			manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.SIGLA_NULL);
		}
		if (StringUtils.isEmpty(entidadeAdministrativaDto.getEndereco())) {
			manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.ENDERECO_NULL);
		}
		if (entidadeAdministrativaDto.getIsGestor() == null) {
			manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.ISGESTOR_NULL);
		}
		if (StringUtils.isEmpty(entidadeAdministrativaDto.getCnpj())) {
			manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.CNPJ_NULL);
		} else {
			validarCnpj(entidadeAdministrativaDto.getCnpj());
		}
		if (entidadeAdministrativaDto.getOrgao() == null) {
			manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.ORGAO_NULL);
		}
		if (entidadeAdministrativaDto.getAtivo() == null) {
			manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.STATUS_NULL);
		}
		if (entidadeAdministrativaDto.getDtAtivo() == null) {
			manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.DATA_STATUS_NULL);
		}
	}

	/**
	 * Called only with a non-empty CNPJ, so an empty value yields CNPJ_NULL alone and never
	 * CNPJ_INVALIDO as well.
	 */
	private void validarCnpj(String cnpj_source) {
		if (SispatStringUtil.validaCNPJ(cnpj_source) == false) {
			manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.CNPJ_INVALIDO);
		}
	}

	private void verificarDuplicidade(TipoOperacao tipoOperacao) throws SistemaException, InternalException {
		EntidadeAdministrativaBuscasDto busca = new EntidadeAdministrativaBuscasDto();
		busca.setDescricao(entidadeAdministrativaDto.getDescricao());
		busca.setSigla(entidadeAdministrativaDto.getSigla());
		List<EntidadeAdministrativa> entidades = getFactoryDao().getEntidadeAdministrativaDao().findForDuplicates(busca);
		if (tipoOperacao.equals(TipoOperacao.CADASTRO)) {
			// On inclusion any match with the same description or sigla search is a duplicate.
			if (!entidades.isEmpty()) {
				manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.ENTIDADE_DUPLICADA);
			}
		} else if (tipoOperacao.equals(TipoOperacao.ALTERACAO)) {
			if (!entidades.isEmpty()) {
				// Matches carrying the stored entity's own id are ignored, and each other match
				// adds one error, so two foreign matches record it twice.
				for (EntidadeAdministrativa entidade : entidades) {
					if (!entidade.getId().equals(entidadeAdministrativa.getId())) {
						manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.ENTIDADE_DUPLICADA);
					}
				}
			}
		}
	}

	private void verificarDuplicidadeGestor(TipoOperacao tipoOperacao) throws SistemaException, InternalException,
			NegocioException {

		EntidadeAdministrativaBuscasDto busca = new EntidadeAdministrativaBuscasDto();
		busca.setIsGestor(TipoBoleano.VERDADEIRO);
		List<EntidadeAdministrativa> entidades = getFactoryDao().getEntidadeAdministrativaDao().findByParameters(busca);

		// On inclusion any existing gestor blocks. On alteration, existing gestors are allowed
		// only if the stored entity is among them, compared by List.contains using equals.
		if (!entidades.isEmpty()) {
			if (tipoOperacao.equals(TipoOperacao.CADASTRO)) {
				manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.ENTIDADE_GESTORA_DUPLICADA);
			} else {
				if (!entidades.contains(entidadeAdministrativa)) {
					manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.ENTIDADE_GESTORA_DUPLICADA);
				}
			}
		}
	}

	/**
	 * True when the DAO returns at least one user for the stored entity's id and the given
	 * situacao; callers pass null or Situacao.ATIVO.
	 */
	private boolean verificarDependenciasRegistros(Situacao situacaoRegistro) {
		List<UsuarioSispat> usuarios = getFactoryDao().getUsuarioSispatDao()
				.findUsuarioSispatByEntidadeAdministrativaID(entidadeAdministrativa.getId(), situacaoRegistro);

		if (usuarios.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	private void verificarSituacaoParaModificacao() {
		// Changing the orgao is refused while users are linked to the entity.
		if (!entidadeAdministrativa.getOrgao().equals(entidadeAdministrativaDto.getOrgao())) {

			if (verificarDependenciasRegistros(null)) {
				manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.ENTIDADE_COM_USUARIOS_ALTERACAO);
			}
		}

		// Deactivating is refused while active users are linked; together with the orgao check,
		// the same error may be recorded twice.
		if (entidadeAdministrativaDto.getAtivo().equals(Situacao.INATIVO)) {
			if (verificarDependenciasRegistros(Situacao.ATIVO)) {
				manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.ENTIDADE_COM_USUARIOS_ALTERACAO);
			}
		}
	}

	private void verificarRegrasParaExclusao() {

		if (verificarDependenciasRegistros(null)) {
			manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.ENTIDADE_COM_USUARIOS_EXCLUSAO);
		}
	}

	private void verificarRegrasParaUtilizacao() {
		// A null entity is reported rather than dereferenced, and an entity without a
		// unidadePatrimonio is rejected for use.
		if (entidadeAdministrativa != null) {
			if (entidadeAdministrativa.getUnidadePatrimonio() == null) {
				manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.ENTIDADE_SEM_PATRIMONIO_MOV);
			}
		} else {
			manipulador.ERRO_VALIDACAO(EntidadeAdministrativaError.ENTIDADE_NULL);
		}
	}

	private void formatarEntradas() {

		// Names the four text fields to be formatted; fields not listed are not passed.
		SispatStringUtil.formatarEntradas(entidadeAdministrativaDto, new String[] { "descricao", "sigla", "endereco",
				"cnpj" });

	}
}
