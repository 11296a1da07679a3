/*
 * Checks and completes the search filters of a registro view query for the session user before the
 * search runs. Each public validar method first calls autorizarAcao with a fixed action code, then
 * runs private checks that record problems in manipulador, and calls levantarErrosNegocio last so
 * it sees every recorded error. Several checks also write into the shared buscasDto: the user's
 * own entity id, a default status list or the user's localization units. Callers should read the
 * DTO only after validation.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.RegistroViewError;
import br.gov.pa.sispat.business.error.SegurancaError;
import br.gov.pa.sispat.business.error.UsuarioSispatError;
import br.gov.pa.sispat.dto.buscas.RegistroViewBuscasDto;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.PerfilExecucao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.pa.sispat.util.query.TipoConsultaView;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RegistroViewBusiness extends AbstractBusinnes {

	private RegistroViewBuscasDto buscasDto;
	/**
	 * Hides the superclass field of the same name; the constructor makes both names refer to this
	 * one instance.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	public RegistroViewBusiness(RegistroViewBuscasDto buscasDto, UsuarioSispat usuarioSessao) {
		super();
		this.usuarioSessao = usuarioSessao;
		// Point the superclass field at this instance so that code using either field records
		// errors in the same place.
		super.manipulador = manipulador;
		this.buscasDto = buscasDto;
	}

	public void validarBuscas() throws NegocioException, PassaportInvalidoException, SistemaException {

		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600004");

		verificarParametrosDeBusca();

		// Alienated-goods searches get a default status list and skip the entity check; every
		// other search type is bound to an administrative entity.
		if (TipoConsultaView.BUSCA_ALIENADOS.equals(buscasDto.getTipoConsultaView())) {
			verificarStatusBusca();
		} else {
			verificarEntidadeAdmUsuario();
		}

		// Runs after all checks so that errors from each of them have been recorded first.
		manipulador.levantarErrosNegocio();

	}

	public void validarBuscasTipoOrigem() throws NegocioException, PassaportInvalidoException, SistemaException {

		autorizarAcao(usuarioSessao.getPassaporte(), "0021005700004");

		// Tipo origem is required here before the entity and parameter checks run.
		verificarTipoOrigem();

		verificarEntidadeAdmUsuario();

		verificarParametrosDeBuscaTipoOrigem();

		manipulador.levantarErrosNegocio();

	}

	public void validarBuscasParaOcorrencias() throws NegocioException, PassaportInvalidoException, SistemaException {

		// The action code depends on the user type, checked in order: agente responsável first,
		// then operacional. A user of neither type gets SEM_PERMICAO recorded, but the remaining
		// checks still run.
		if (new UsuarioSispatBusiness(usuarioSessao).verificarTipoUsuarioAgenteResponsavel()) {
			autorizarAcao(usuarioSessao.getPassaporte(), "0021005800001");
		} else if (new UsuarioSispatBusiness(usuarioSessao).verificarTipoUsuarioOperacional()) {
			autorizarAcao(usuarioSessao.getPassaporte(), "0021005700004");
		} else {
			manipulador.ERRO_VALIDACAO(SegurancaError.SEM_PERMICAO);
		}

		verificarEntidadeAdmUsuario();

		verificarParametrosDeBusca();

		verificarUnidadesUsuarioParaOcrorrencias();

		manipulador.levantarErrosNegocio();

	}

	public void validarBuscasUltimaUnidadeLocalizacao() throws NegocioException, PassaportInvalidoException, SistemaException {

		// Shares its action code with validarBuscas.
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600004");

		verificarUltimaLocalizacao();

		manipulador.levantarErrosNegocio();

	}

	/**
	 * A non-gestor user is limited to their own entity, while a gestor user must choose one.
	 */
	private void verificarEntidadeAdmUsuario() {

		// A gestor user must choose an entity in the filters. For any other user, the filter is
		// set to the user's own entity id, which replaces whatever was sent.
		if (usuarioSessao.getEntidadeAdministrativa().getIsGestor().asBoolean()) {

			if (buscasDto.getEntidadeAdministrativa() == null) {
				manipulador.ERRO_VALIDACAO(RegistroViewError.ENTDADE_ADMINISTRATIVA_NULL);
			}
		} else {
			buscasDto.setIdEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa().getId());
		}
	}

	private void verificarTipoOrigem() {

		if (buscasDto.getTipoOrigemOrgao() == null) {
			manipulador.ERRO_VALIDACAO(RegistroViewError.TIPO_ORIGEM_NULL);
		}

	}

	private void verificarParametrosDeBusca() {

		// An empty DTO records only PARAMETROS_EMPTY and skips the format checks. Otherwise a
		// filled nota fiscal or empenho must be digits only: "123" passes, while "12-3" records an
		// error.
		if (buscasDto.isEmpty()) {
			manipulador.ERRO_VALIDACAO(RegistroViewError.PARAMETROS_EMPTY);
		} else {

			if (!SispatStringUtil.isEmpty(buscasDto.getNumeroNotaFiscal())) {
				if (!StringUtils.isNumeric(buscasDto.getNumeroNotaFiscal())) {
					manipulador.ERRO_VALIDACAO(RegistroViewError.NOTA_FISCAL_INVALIDA);
				}
			}

			if (!SispatStringUtil.isEmpty(buscasDto.getNumeroEmpenho())) {
				if (!StringUtils.isNumeric(buscasDto.getNumeroEmpenho())) {
					manipulador.ERRO_VALIDACAO(RegistroViewError.NUMERO_EMPENHO_INVALIDO);
				}
			}

		}
	}

	private void verificarParametrosDeBuscaTipoOrigem() {

		// Same rules as verificarParametrosDeBusca, but emptiness is judged by isEmptyTipoOrigem
		// and tipo origem is also required.
		if (buscasDto.isEmptyTipoOrigem()) {
			manipulador.ERRO_VALIDACAO(RegistroViewError.PARAMETROS_EMPTY);
		} else {

			if (buscasDto.getTipoOrigemOrgao() == null) {
				manipulador.ERRO_VALIDACAO(RegistroViewError.TIPO_ORIGEM_NULL);
			}

			if (!SispatStringUtil.isEmpty(buscasDto.getNumeroNotaFiscal())) {
				if (!StringUtils.isNumeric(buscasDto.getNumeroNotaFiscal())) {
					manipulador.ERRO_VALIDACAO(RegistroViewError.NOTA_FISCAL_INVALIDA);
				}
			}

			if (!SispatStringUtil.isEmpty(buscasDto.getNumeroEmpenho())) {
				if (!StringUtils.isNumeric(buscasDto.getNumeroEmpenho())) {
					manipulador.ERRO_VALIDACAO(RegistroViewError.NUMERO_EMPENHO_INVALIDO);
				}
			}

		}
	}

	private void verificarStatusBusca() {

		// Used only when no single status was chosen. The search then covers these five
		// alienation-related statuses.
		if (buscasDto.getStatusRegistro() == null) {

			List<StatusRegistro> lista = new ArrayList<StatusRegistro>();
			lista.add(StatusRegistro.DISPONIVEL_LEILAO);
			lista.add(StatusRegistro.REAPROVEITADO);
			lista.add(StatusRegistro.ALINENADO_DOACAO);
			lista.add(StatusRegistro.ALINENADO_LEILAO);
			lista.add(StatusRegistro.OFERTADO_LEILAO);

			buscasDto.setStatusRegistroLista(lista);

		}

	}

	private void verificarUnidadesUsuarioParaOcrorrencias() throws PassaportInvalidoException, NegocioException, SistemaException {

		// The perfil sent in the DTO must match the user's actual type. OPERACAIONAL loads units
		// by the user's entity, and AGENTE loads them by the user's id. A null or empty result
		// records the same error, and any other perfil records USUARIO_NAO_AGENTE_RESPONSAVEL.
		if (buscasDto.getPerfilExecucao().equals(PerfilExecucao.OPERACAIONAL)) {

			if (new UsuarioSispatBusiness(usuarioSessao).verificarTipoUsuarioOperacional()) {

				List<UnidadeLocalizacao> unidadesUsuario = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadesLocalizacaoByEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());

				if (unidadesUsuario == null) {
					manipulador.ERRO_VALIDACAO(RegistroViewError.UNIDADE_ADMINISTRATIVA_SEM_UNIDADE_LOCALIZACAO);
				} else if (unidadesUsuario.isEmpty()) {
					manipulador.ERRO_VALIDACAO(RegistroViewError.UNIDADE_ADMINISTRATIVA_SEM_UNIDADE_LOCALIZACAO);
				} else {
					// The found units are stored in the DTO for the search.
					buscasDto.setUnidadesLocalizacaoUsuario(unidadesUsuario);
				}

			} else {
				System.out.println("agente não é operacional");
				manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NAO_OPERACIONAL);
			}

		} else if (buscasDto.getPerfilExecucao().equals(PerfilExecucao.AGENTE)) {

			if (new UsuarioSispatBusiness(usuarioSessao).verificarTipoUsuarioAgenteResponsavel()) {

				List<UnidadeLocalizacao> unidadesUsuario = getFactoryDao().getUnidadeLocalizacaoDao().findByUsuario(usuarioSessao.getId());

				if (unidadesUsuario == null) {
					manipulador.ERRO_VALIDACAO(RegistroViewError.USUARIO_SEM_UNIDADE_LOCALIZACAO);
				} else if (unidadesUsuario.isEmpty()) {
					manipulador.ERRO_VALIDACAO(RegistroViewError.USUARIO_SEM_UNIDADE_LOCALIZACAO);
				} else {
					buscasDto.setUnidadesLocalizacaoUsuario(unidadesUsuario);
				}

			} else {
				System.out.println("usuario não é agente");
				manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NAO_AGENTE_RESPONSAVEL);
			}
		} else {

			System.out.println("usuario não é agente");
			manipulador.ERRO_VALIDACAO(UsuarioSispatError.USUARIO_NAO_AGENTE_RESPONSAVEL);
		}
	}

	private void verificarUltimaLocalizacao() {

		// The requested last-location id must refer to an existing unit. If no unit is found,
		// UNIDADE_LOCALIZACAO_NAO_ENCONTRADA is recorded.
		UnidadeLocalizacao unidade = getFactoryDao().getUnidadeLocalizacaoDao().findById(buscasDto.getIdUltimaLocalizacao());

		if (unidade != null) {
			buscasDto.setIdUltimaLocalizacao(buscasDto.getIdUltimaLocalizacao());
		} else {
			manipulador.ERRO_VALIDACAO(RegistroViewError.UNIDADE_LOCALIZACAO_NAO_ENCONTRADA);
		}
	}

}
