/*
 * Validates a donation term before insert, update or delete, collecting failures in a shared
 * AnexoManipulador and raising them together at the end of each public validar method. Insert
 * first checks the required fields. It then applies rules that depend on whether the session
 * user's administrative entity is a gestor. A gestor may donate only items available for auction,
 * and only to external units of an accepted type. An operational body may not donate from one
 * direct-administration orgão to another. Required-field checks read the TermoDoacao entity when
 * one was given and the DTO otherwise, while the rule checks always read the DTO.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.nucleopa.entity.Orgao;
import br.gov.pa.nucleopa.entity.TipoAdministracao;
import br.gov.pa.sispat.business.error.TermoDoacaoError;
import br.gov.pa.sispat.business.error.TermoMovimentacaoError;
import br.gov.pa.sispat.dto.MovimentacaoExternaDto;
import br.gov.pa.sispat.dto.relatorio.TermoDoacaoDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoDoacao;
import br.gov.pa.sispat.entity.TipoUnidadeExterna;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.ThrowMachine;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class TermoDoacaoBusiness extends AbstractBusinnes {

	private TermoDoacao termoDoacao;
	private TermoDoacaoDto termoDoacaoDto;
	/**
	 * Shadows the inherited manipulador. Each constructor assigns it to super.manipulador, so
	 * inherited code and this class write into one instance, and levantarErrosNegocio raises
	 * everything collected by both.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * DTO-only constructor: termoDoacao stays null, so verificarCamposObrigatorios checks the DTO
	 * branch.
	 */
	public TermoDoacaoBusiness(TermoDoacaoDto termoDoacaoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.termoDoacaoDto = termoDoacaoDto;
	}

	/**
	 * With an entity present, verificarCamposObrigatorios checks the entity fields instead of the
	 * DTO fields.
	 */
	public TermoDoacaoBusiness(TermoDoacao termoDoacao, TermoDoacaoDto termoDoacaoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.termoDoacao = termoDoacao;
		this.termoDoacaoDto = termoDoacaoDto;
	}

	/**
	 * Validar na inclusao
	 */
	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException {

		// Gestor
		if (usuarioSessao.getEntidadeAdministrativa().getIsGestor().asBoolean()) {
			// Gestor path: its own permission code, plus destination and item-status rules that
			// the operational path does not apply.
			autorizarAcao(usuarioSessao.getPassaporte(), "0021002100001");
			verificarCamposObrigatorios();
			// The destination and status checks dereference the destination and the movement list,
			// so they run only after the required-field checks added no error.
			if (!manipulador.haErros()) {
				verificarDestinoGestor();
				verificarStatusPatrimoniosGestor();
			}
			// Orgao operacional
		} else {
			autorizarAcao(usuarioSessao.getPassaporte(), "0021005000001");
			verificarCamposObrigatorios();
			if (!manipulador.haErros()) {
				verificarDestinoOperacional();
			}
		}
		// Formatting runs only when validation passed, so rejected input is left as submitted.
		if (!manipulador.haErros()) {
			formatarEntradas();
		}
		// Raises every error collected so far in one go; with none, the method returns normally.
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Validar na alteracao
	 */
	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005000002");
		verificarCamposObrigatorios();
		if (!manipulador.haErros()) {
			formatarEntradas();
		}
		manipulador.levantarErrosNegocio();
	}
	
	/**
	 * Validar numero de termo de doacao na inclusao
	 * @throws NegocioException, PassaportInvalidoException, SistemaException
	 */
	public void validarNumeroTermoInclusao() throws NegocioException, PassaportInvalidoException, SistemaException, NegocioUncheckedException {
		// Unlike the other checks, this throws an unchecked exception at once instead of
		// collecting the error. A null DTO passes without an error.
		if (termoDoacaoDto != null && StringUtils.isEmpty(termoDoacaoDto.getNumTermo())) {
			new ThrowMachine();
			throw ThrowMachine.levantarErrosNegocioNaoChecado(TermoMovimentacaoError.NUMTERMO_NULL);
		}
	}

	/**
	 * Validar na exclusao
	 */
	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005000003");
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Validar campos obrigatorios
	 */
	private void verificarCamposObrigatorios() {
		// Entity branch: it rejects two destinations at once, but unlike the DTO branch it does
		// not require any destination.
		if (termoDoacao != null) {
			if (termoDoacao.getId() == null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.ID_NULL);
			}
			if (termoDoacao.getNumProcesso() == null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.NUMPROCESSO_NULL);
			}
			if (termoDoacao.getNumeroTermo() == null) {
				manipulador.ERRO_VALIDACAO(TermoMovimentacaoError.NUMTERMO_NULL);
			}
			if (termoDoacao.getDtProcesso() == null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.DTPROCESSO_NULL);
			}
			if (termoDoacao.getDtTermo() == null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.DTTERMO_NULL);
			}
			if (termoDoacao.getMovimentacoes() == null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.MOVIMENTACOES_NULL);
			}
			if (termoDoacao.getEntidadeAdministrativaOrigem() == null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.ENTIDADE_ADMIN_ORIGEM_NULL);
			}
			if (termoDoacao.getUnidadeExterna() != null && termoDoacao.getEntidadeAdministrativaDestino() != null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.DOIS_DESTINOS);
			}
			if (termoDoacao.getUsuarioCadastro() == null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.USUARIOCADASTRO_NULL);
			}
		} else {
			if (StringUtils.isEmpty(termoDoacaoDto.getNumProcesso())) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.NUMPROCESSO_NULL);
			}
			if (termoDoacaoDto.getDtProcesso() == null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.DTPROCESSO_NULL);
			}
			if (termoDoacaoDto.getDtTermo() == null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.DTTERMO_NULL);
			}
			else {
				Date dataMovimentacao = termoDoacaoDto.getDtTermo();
				// Example: a term dated tomorrow compares greater than now and is rejected. A date
				// earlier today passes.
				if (dataMovimentacao.compareTo(new Date()) > 0) {
					manipulador.ERRO_VALIDACAO(TermoDoacaoError.DATA_DOACAO_MAIOR_QUE_DATA_ATUAL);
				}
			}
			if (termoDoacaoDto.getEntidadeAdministrativaOrigem() == null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.ENTIDADE_ADMIN_ORIGEM_NULL);
			}
			// Example: no external unit in either form and no destination entity gives
			// UNIDADEEXTERNA_NULL. An external unit together with a destination entity gives
			// DOIS_DESTINOS instead.
			if (termoDoacaoDto.getUnidadeExterna() == null && termoDoacaoDto.getUnidadeExternaDto() == null
					&& termoDoacaoDto.getEntidadeAdministrativaDestino() == null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.UNIDADEEXTERNA_NULL);
			}
			if ((termoDoacaoDto.getUnidadeExterna() != null || termoDoacaoDto.getUnidadeExternaDto() != null)
					&& termoDoacaoDto.getEntidadeAdministrativaDestino() != null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.DOIS_DESTINOS);
			}
			if (termoDoacaoDto.getUsuarioCadastro() == null) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.USUARIOCADASTRO_NULL);
			}
			// A null list and an empty list both count as having no movements.
			if (termoDoacaoDto.getMovimentacoesExternasDto() == null
					|| termoDoacaoDto.getMovimentacoesExternasDto().size() < 1) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.SEM_MOVIMENTACOES);
			}
		}
	}

	/**
	 * Verificar os destinos aceitaveis para um gestor
	 */
	private void verificarDestinoGestor() {
		// Accepted only when the destination is an external unit whose type is neither NENHUM nor
		// ORGAO_FEDERAL. An internal destination entity, or no destination at all, each give their
		// own error.
		if (termoDoacaoDto.getUnidadeExterna() != null) {
			if (termoDoacaoDto.getUnidadeExterna().getTipoUnidadeExterna().equals(TipoUnidadeExterna.NENHUM)
					|| termoDoacaoDto.getUnidadeExterna().getTipoUnidadeExterna()
							.equals(TipoUnidadeExterna.ORGAO_FEDERAL)) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.DESTINO_GESTOR_INVALIDO_TIPO);
			}
		} else if (termoDoacaoDto.getEntidadeAdministrativaDestino() != null) {
			manipulador.ERRO_VALIDACAO(TermoDoacaoError.DESTINO_GESTOR_INVALIDO_ORGAO);
		} else
			manipulador.ERRO_VALIDACAO(TermoDoacaoError.DESTINO_GESTOR_INVALIDO_NULL);
	}

	/**
	 * Verificar se os patrimonios sao validos para um gestor
	 */
	private void verificarStatusPatrimoniosGestor() {
		// Adds one error per offending item, each carrying that item's registration number. Two
		// items not in DISPONIVEL_LEILAO therefore yield two messages.
		for (MovimentacaoExternaDto mov : termoDoacaoDto.getMovimentacoesExternasDto()) {
			if (!mov.getRegistroDto().getStatusRegistro().equals(StatusRegistro.DISPONIVEL_LEILAO)) {
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.PATRIMONIO_STATUS_INVALIDO_GESTOR
						.comporMensagemReplace(((Patrimonio) mov.getRegistro()).getNumeroRegistro()));
			}
		}
	}

	/**
	 * Verificar os destinos aceitaveis para um orgao operacional
	 */
	private void verificarDestinoOperacional() {
		final Orgao orgaoOrigem = termoDoacaoDto.getEntidadeAdministrativaOrigem().getOrgao();
		Orgao orgaoDestino = null;
		// Applies only when no external unit is given in either form. The DTO required-field check
		// then guarantees a destination entity, whose orgão is compared with the origin's.
		if (termoDoacaoDto.getUnidadeExterna() == null && termoDoacaoDto.getUnidadeExternaDto() == null) {
			orgaoDestino = termoDoacaoDto.getEntidadeAdministrativaDestino().getOrgao();
			if(orgaoOrigem.getTipoAdministracao().equals(TipoAdministracao.DIRETA) && orgaoDestino.getTipoAdministracao().equals(TipoAdministracao.DIRETA)){
				manipulador.ERRO_VALIDACAO(TermoDoacaoError.DOACAO_DE_ADM_DIRETA_PARA_ADM_DIRETA);
			}
		}
	}

	private void formatarEntradas() {
		// Normalises the listed string properties of the entity before it is saved.
		SispatStringUtil.formatarEntradas(termoDoacao, new String[] { "numProcesso", "titularOrgaoOrigem",
				"titularOrgaoDestino" });
	}
}
