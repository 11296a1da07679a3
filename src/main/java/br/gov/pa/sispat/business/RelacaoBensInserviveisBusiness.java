/*
 * Validates the rules for creating, altering, receiving, deleting and searching a list of
 * unserviceable goods tied to a write-off term (TermoBaixa). Each public validar method first
 * calls autorizarAcao with a passport and an action code. It then runs private checks and setters
 * that record errors in the shared AnexoManipulador instead of throwing, and ends with
 * levantarErrosNegocio so every problem is reported at once. The constructor chosen decides which
 * fields are non-null, so each validar method needs the constructor that fills the fields its
 * checks read. Several methods also stamp dates and the session user onto the DTO as a side
 * effect.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.RelacaoBensInserviveisError;
import br.gov.pa.sispat.dto.buscas.RelatoriosBuscasDto;
import br.gov.pa.sispat.dto.relatorio.RelacaoBensInserviveisDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.RelacaoBensInserviveis;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RelacaoBensInserviveisBusiness extends AbstractBusinnes {

	/**
	 * Set only by the TermoBaixa constructor, or copied from the DTO by validarInclusao,
	 * validarAlteracao and validarAlteracaoGestor before their checks read it.
	 */
	private TermoBaixa termoBaixa;
	/**
	 * Stored entity, read by the receipt, alteration and deletion checks; null when a constructor
	 * without it is used.
	 */
	private RelacaoBensInserviveis relacaoBensInserviveis;
	private RelacaoBensInserviveisDto relacaoBensInserviveisDto;
	private RelatoriosBuscasDto relatoriosBuscasDto;
	/**
	 * Own collector that shadows the inherited field. The initializer runs before any constructor
	 * body, so each constructor can hand this same instance to the superclass and errors recorded
	 * through either field end up in one place.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * Fills only the DTO, enough for validarInclusao and validarAlteracaoGestor.
	 */
	public RelacaoBensInserviveisBusiness(RelacaoBensInserviveisDto rifDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.relacaoBensInserviveisDto = rifDto;
	}

	/**
	 * Fills both the stored entity and the edited DTO, as validarAlteracao and validarRecebimento
	 * read both.
	 */
	public RelacaoBensInserviveisBusiness(RelacaoBensInserviveis relacaoBensInserviveis, RelacaoBensInserviveisDto rifDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.relacaoBensInserviveis = relacaoBensInserviveis;
		this.relacaoBensInserviveisDto = rifDto;
	}

	/**
	 * Fills only the entity, as used by validarExclusao together with the session user's passport.
	 */
	public RelacaoBensInserviveisBusiness(RelacaoBensInserviveis relacaoBensInserviveis, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.relacaoBensInserviveis = relacaoBensInserviveis;

	}

	/**
	 * Fills only the search filters read by validarBuscas.
	 */
	public RelacaoBensInserviveisBusiness(RelatoriosBuscasDto relatoriosBuscasDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.relatoriosBuscasDto = relatoriosBuscasDto;
	}

	/**
	 * Fills the write-off term directly for validarTermoBaixa.
	 */
	public RelacaoBensInserviveisBusiness(TermoBaixa termoBaixa, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.termoBaixa = termoBaixa;
	}

	/**
	 * Validacao de regras para inclusao de relacao bens
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		// configurarCadastro must run before verificarCamposObrigatorios, because it fills
		// dataAtualizacao, usuarioCadastro and entidadeAdministrativa, which that check would
		// otherwise report as missing.
		autorizarAcao(relacaoBensInserviveisDto.getPassaporte(), "0021005100001");
		configurarCadastro();
		verificarCamposObrigatorios();

		// The write-off term is examined only when the required fields passed, so a bad term never
		// adds to field errors already recorded.
		if (!manipulador.haErros()) {
			termoBaixa = relacaoBensInserviveisDto.getTermoBaixa();
			verificarTermoBaixa();
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Validacao de regras para alteracao de relacao bens
	 * 
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(relacaoBensInserviveisDto.getPassaporte(), "0021005100002");
		// termoBaixa must be taken from the DTO before verificarSituacaoParaModificacao, which
		// reads its entity and its list of write-offs.
		termoBaixa = relacaoBensInserviveisDto.getTermoBaixa();
		verificarSituacaoParaModificacao();
		if (!manipulador.haErros()) {
			// The date is stamped before the required-field check, so DATA_ATUALIZACAO_NULL cannot
			// be raised on alteration.
			setarDataAtualizacao();
			verificarCamposObrigatorios();
		}
		manipulador.levantarErrosNegocio();
	}

	public void validarAlteracaoGestor() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
		autorizarAcao(relacaoBensInserviveisDto.getPassaporte(), "0021001900002");
		termoBaixa = relacaoBensInserviveisDto.getTermoBaixa();
		// Unlike validarAlteracao, this variant checks neither entity ownership nor receipt, only
		// the latest register of each good, and skips the required-field check.
		verificarSituacaoParaModificacaoGestor();
		if (!manipulador.haErros()) {
			setarDataAtualizacao();
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Validacao de regras para recebimento de relacao bens
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarRecebimento() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(relacaoBensInserviveisDto.getPassaporte(), "0021001900001");
		// Stamping first keeps the required-field check from failing on dataAtualizacao;
		// verificarDataRecebimento reads both the entity and the DTO.
		setarDataAtualizacao();
		verificarDataRecebimento();
		verificarCamposObrigatorios();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Valida termo de baixa no momento de inclusao de uma relacao de bens
	 * 
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarTermoBaixa() throws NegocioException, PassaportInvalidoException, SistemaException {
		// No authorization is done here; with a null term only TERMO_NAO_ENCONTRADO is recorded.
		verificarTermoBaixa();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Validacao de regras para buscas de bens inserviveis
	 * 
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarBuscas() throws NegocioException, PassaportInvalidoException, SistemaException {
		// The passport comes from the session user, not from the search DTO.
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005100003");
		verificarParametrosBusca();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Validacao de regras para exclusao de bens inserviveis
	 * 
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		// The relation to delete comes from the entity constructor, and the passport from the
		// session user.
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005100003");
		verificarRegrasParaExclusao();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Configura registro
	 * 
	 */

	private void configurarCadastro() {
		// Stamps the current time, the user's administrative entity and the user as creator onto
		// the DTO.
		relacaoBensInserviveisDto.setDataAtualizacao(new Date());
		relacaoBensInserviveisDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		relacaoBensInserviveisDto.setUsuarioCadastro(usuarioSessao);
	}

	/**
	 * Seta a data de atualizacao
	 */
	private void setarDataAtualizacao() {
		relacaoBensInserviveisDto.setDataAtualizacao(new Date());
	}

	/**
	 * Verifica camposos obrigatorios
	 */
	private void verificarCamposObrigatorios() {

		// Each check is independent, so one call can record several errors.
		if (SispatStringUtil.isEmpty(relacaoBensInserviveisDto.getNumeroTermo())) {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.NUMERO_TERMO_NULL);
		}
			
		if (relacaoBensInserviveisDto.getDataTermo() == null) {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.DATA_TERMO_NULL);
		} else if(relacaoBensInserviveisDto.getDataTermo().after(new Date())){
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.DATA_TERMO_INVALIDA);
		}
		
		if (relacaoBensInserviveisDto.getDataAtualizacao() == null) {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.DATA_ATUALIZACAO_NULL);
		}

		if (relacaoBensInserviveisDto.getTermoBaixa() == null) {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.TERMO_BAIXA_NULL);
		} else if(relacaoBensInserviveisDto.getDataTermo() != null){
			if(relacaoBensInserviveisDto.getDataTermo().before(relacaoBensInserviveisDto.getTermoBaixa().getDtTermo())){
				manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.DATA_TERMO_INVALIDA);	
			}
		}

		if (relacaoBensInserviveisDto.getUsuarioCadastro() == null) {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.USUARIO_CADASTRO_NULL);
		}

		if (relacaoBensInserviveisDto.getEntidadeAdministrativa() == null) {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.ENTIDADE_ADMIN_NULL);
		}
	}

	/**
	 * Verifica as informacoes do termo de baixa
	 */
	private void verificarTermoBaixa() {
		// The term must exist and belong to the user's entity, compared by entity id. Otherwise
		// one error is recorded and no further checks run.
		if (termoBaixa != null) {
			if (termoBaixa.getEntidadeAdministrativa().getId().equals(usuarioSessao.getEntidadeAdministrativa().getId())) {
				// The per-good checks are skipped when the term is already unusable, but both the
				// incineration and the already-linked errors can be reported together.
				boolean validarBaixas = true;
				if (termoBaixa.getTermoIncineracao() != null) {
					manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.TERMO_BAIXA_INCINERACAO);
					validarBaixas = false;
				}

				if (termoBaixa.getRelacaoBensInserviveis() != null) {
					manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.TERMO_BAIXA_JA_USADO);
					validarBaixas = false;
				}

				if (validarBaixas) {
					verificarBaixasTermo();
				}

			} else {
				manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.TERMO_NAO_PERTENCE.comporMensagemRepalce(usuarioSessao.getEntidadeAdministrativa().getDescricao()));
			}
		} else {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.TERMO_NAO_ENCONTRADO);
		}
	}

	/**
	 * Verifica se as baixas do termo, possuem condições para serem lançadas em um relação de bens
	 */
	private void verificarBaixasTermo() {
		// Each list gathers registration numbers for one rule, so each rule yields a single
		// message naming all offending goods. One good may appear in more than one list.
		List<String> rpsSemOcorrencia = new ArrayList<String>();
		List<String> rpsSemBaixa = new ArrayList<String>();
		List<String> rpsDoados = new ArrayList<String>();
		for (BaixaPatrimonio baixa : termoBaixa.getBaixasPatrimonio()) {
			// Entities are compared with equals here, not by id. Each good from another entity
			// records its own error without its number.
			if (baixa.getPatrimonio().getEntidadeAdministrativa().equals(usuarioSessao.getEntidadeAdministrativa())) {
				// The good's last occurrence must be one of the four INSERVIVEL types; any other
				// type lists it as lacking that occurrence.
				if (!baixa.getPatrimonio().getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_ANTIECONOMICO) && !baixa.getPatrimonio().getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL) && !baixa.getPatrimonio().getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_OCIOSO)
						&& !baixa.getPatrimonio().getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_RECUPERAVEL)) {
					rpsSemOcorrencia.add(baixa.getPatrimonio().getNumeroRegistro());
				}
				// Only goods already in BAIXADO status may go into the relation.
				if (!baixa.getPatrimonio().getStatusRegistro().equals(StatusRegistro.BAIXADO)) {
					rpsSemBaixa.add(baixa.getPatrimonio().getNumeroRegistro());
				}

				// A good whose last movement carries a donation term is listed as donated.
				if (baixa.getPatrimonio().getUltimaMovimentacao().getTermoDoacao() != null) {
					rpsDoados.add(baixa.getPatrimonio().getNumeroRegistro());
				}
			} else {
				manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.PATRIMONIO_ENTIDADE_ADMIN_INVALIDO);
			}
		}
		if (!rpsSemOcorrencia.isEmpty()) {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.PATRIMONIO_SEM_OCORRENCIA_INSERVIVEL.comporMensagemRepalce(SispatStringUtil.stringComVirgulasSemRepeticao(rpsSemOcorrencia)));
		}

		if (!rpsSemBaixa.isEmpty()) {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.PATRIMONIO_NAO_BAIXADO.comporMensagemRepalce(SispatStringUtil.stringComVirgulasSemRepeticao(rpsSemBaixa)));
		}

		if (!rpsDoados.isEmpty()) {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.PATRIMONIO_REGISTRO_DOACAO.comporMensagemRepalce(SispatStringUtil.stringComVirgulasSemRepeticao(rpsDoados)));
		}

	}

	/**
	 * Verifica se já existe uma data de recebimento para a relação de bens
	 */
	private void verificarDataRecebimento() {
		// A relation already received is rejected outright. Otherwise the receipt date may not
		// precede the term date: term on the 5th and receipt on the 4th is invalid, while the same
		// instant passes because after is strict.
		if (relacaoBensInserviveis.getDataRecebimento() != null) {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.RELACAO_JA_RECEBIDO);
		}else if (relacaoBensInserviveisDto.getDataTermo().after(relacaoBensInserviveisDto.getDataRecebimento())) {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.DATA_RECEBIMENTO_INVALIDA);
		}
	}

	/**
	 * Verifica se a relação e seus patrimmônios são passíveis de alteração
	 */
	private void verificarSituacaoParaModificacao() {
		// Alteration needs the term's entity to equal the user's and the relation not yet
		// received.
		if (termoBaixa.getEntidadeAdministrativa().equals(usuarioSessao.getEntidadeAdministrativa())) {
			if (relacaoBensInserviveis.getDataRecebimento() != null) {
				manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.RELACAO_JA_RECEBIDO_ALTERACA);
			} else {
				// One error is recorded for each good not ENCAMINHADO_PARA_LEILAO, so the same
				// message may repeat.
				for (BaixaPatrimonio baixa : termoBaixa.getBaixasPatrimonio()) {
					if (!baixa.getPatrimonio().getStatusRegistro().equals(StatusRegistro.ENCAMINHADO_PARA_LEILAO)) {
						manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.RELACAO_PATRIMONIOS_MOVIMENTADOS_ALTERACAO);
					}
				}
			}
		} else {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.TERMO_NAO_PERTENCE.comporMensagemRepalce(usuarioSessao.getEntidadeAdministrativa().getDescricao()));
		}
	}

	private void verificarSituacaoParaModificacaoGestor() throws SistemaException, InternalException {
		// Queries the latest register of each good's bem and stops at the first that is missing or
		// not DISPONIVEL_LEILAO, so at most one error is recorded.
		for (BaixaPatrimonio baixa : termoBaixa.getBaixasPatrimonio()) {
			Registro patGestor = this.getFactoryDao().getRegistroDao().findUltimoRegistroByBem(baixa.getPatrimonio().getBem().getId());
			if (patGestor == null) {
				manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.RELACAO_PATRIMONIOS_MOVIMENTADOS_ALTERACAO);
				break;
			} else {
				if (!patGestor.getStatusRegistro().equals(StatusRegistro.DISPONIVEL_LEILAO)) {
					manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.RELACAO_PATRIMONIOS_MOVIMENTADOS_ALTERACAO);
					break;
				}
			}
		}
	}

	/**
	 * Verifica regras para exclusao de relacao de bens
	 */
	private void verificarRegrasParaExclusao() {
		// Deletion is allowed only for a relation of the user's own entity that has not been
		// received.
		if (relacaoBensInserviveis.getEntidadeAdministrativa().equals(usuarioSessao.getEntidadeAdministrativa())) {
			if (relacaoBensInserviveis.getDataRecebimento() != null) {
				manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.RELACAO_JA_RECEBIDO_EXCLUSAO);
			}
		} else {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.TERMO_NAO_PERTENCE.comporMensagemRepalce(usuarioSessao.getEntidadeAdministrativa().getDescricao()));
		}

	}

	/**
	 * Verifica regras para realizar a remoção do recebimento de todos os patrimônios de uma relação de bens
	 * 
	 */
	@SuppressWarnings("unused")
	private void verificarRegrasParaRemocaoRecebimento() {

		for (BaixaPatrimonio baixa : relacaoBensInserviveis.getTermoBaixa().getBaixasPatrimonio()) {
			if (!baixa.getPatrimonio().getStatusRegistro().equals(StatusRegistro.DISPONIVEL_LEILAO)) {
				manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.RELACAO_PATRIMONIOS_MOVIMENTADOS);
			}
		}
	}

	/**
	 * Verifica paramentros da busca
	 */
	private void verificarParametrosBusca() {
		// At least one filter must be given. Strings count as absent when SispatStringUtil.isEmpty
		// holds, and dates and the entity when null.
		if (SispatStringUtil.isEmpty(relatoriosBuscasDto.getNumeroTermo()) && SispatStringUtil.isEmpty(relatoriosBuscasDto.getNumeroTermoBaixa()) && SispatStringUtil.isEmpty(relatoriosBuscasDto.getNumeroRegistro()) && SispatStringUtil.isEmpty(relatoriosBuscasDto.getDescricaoMaterial()) && relatoriosBuscasDto.getDataInicio() == null
				&& relatoriosBuscasDto.getDataFim() == null && relatoriosBuscasDto.getEntidadeAdministrativa() == null) {
			manipulador.ERRO_VALIDACAO(RelacaoBensInserviveisError.PARAMETROS_PESQUISA_VAZIO);
		}
	}
}
