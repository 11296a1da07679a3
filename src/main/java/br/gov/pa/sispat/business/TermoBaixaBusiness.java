/*
 * Validates the business rules for creating, changing, deleting and searching asset write-off
 * terms (termos de baixa), and checks one selected patrimônio against the chosen write-off reason.
 * Four of the public validar methods first check the user's permission with their own action code.
 * Each public validar method then runs private checks that record errors into the shared
 * AnexoManipulador, using haErros to skip later checks once something failed, and ends by calling
 * levantarErrosNegocio. The constructor used decides which of termoBaixa, termoBaixaDto and
 * patrimonio are set, so each public method works only when the fields its checks read are
 * present. Inclusion also writes to the database: once its checks pass, it removes unrequested
 * bank-of-goods entries and marks the laudo as linked.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.BaixaPatrimonioError;
import br.gov.pa.sispat.business.error.TermoBaixaError;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.dto.relatorio.TermoBaixaDto;
import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.BancoBens;
import br.gov.pa.sispat.entity.LaudoAvaliacao;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Recomendacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.factory.FactoryDao;
import br.gov.pa.sispat.util.negocio.StatusRequisicao;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TermoBaixaBusiness extends AbstractBusinnes {

	private TermoBaixa termoBaixa;
	private TermoBaixaDto termoBaixaDto;
	/**
	 * Set only by validarInclusao and validarAlteracao and read by
	 * verificarCriteriosParaMotivoBaixa, which picks the allowed status set from it.
	 */
	private TipoOperacao operacao;

	/**
	 * Set only by the constructor that takes a Patrimonio; verificarPatrimonioSelecionado and
	 * verificarPatrimonioInservivelDoLaudo read it and treat null as not found.
	 */
	private Patrimonio patrimonio;

	private FactoryDao factoryDao = new FactoryDao();
	/**
	 * Collects the validation errors for the whole call; the constructors also assign it to the
	 * base class field, so both layers record into this same instance.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * For inclusion, alteration and search, which read only the DTO; termoBaixa stays null here,
	 * so validarExclusao and a validarAlteracao with getValidarBaixas set need the constructor
	 * that also takes the term.
	 */
	public TermoBaixaBusiness(TermoBaixaDto termoBaixaDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.termoBaixaDto = termoBaixaDto;
	}

	/**
	 * Needed by validarExclusao and by validarAlteracao when getValidarBaixas is set, because both
	 * read the persisted term as well as the DTO's patrimônio list.
	 */
	public TermoBaixaBusiness(TermoBaixa termoBaixa, TermoBaixaDto termoBaixaDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.termoBaixa = termoBaixa;
		this.termoBaixaDto = termoBaixaDto;
	}

	/**
	 * Without a DTO, only validarStatusPatrimonioParaAlteracao can run; the other validations read
	 * termoBaixaDto.
	 */
	public TermoBaixaBusiness(TermoBaixa termoBaixa, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.termoBaixa = termoBaixa;
	}

	/**
	 * Used to check one chosen patrimônio against the DTO's reason and operation type, through
	 * validarPatrimonioSelecionado or verificarPatrimonioInservivelDoLaudo.
	 */
	public TermoBaixaBusiness(TermoBaixaDto termoBaixaDto, Patrimonio patrimonio, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.patrimonio = patrimonio;
		this.termoBaixaDto = termoBaixaDto;
	}

	/**
	 * Order matters: required fields and the list must pass before the reason, date, evaluation
	 * and incineration checks, because those read dataTermo, motivoBaixa and each patrimônio's
	 * avaliação without null checks. verificarBancoBens and marcarLaudoAvaliacao write to the
	 * database, so they run last, and only when every earlier check recorded nothing.
	 */
	public void validarInclusao() throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021004100001");

		// Must be set before verificarCriteriosParaMotivoBaixa runs, since that method branches on
		// it.
		this.operacao = TipoOperacao.CADASTRO;

		verificarCamposObrigatorios();

		if (!manipulador.haErros()) {
			verificarListaPatrimonios();
			if (!manipulador.haErros()) {
				verificarCriteriosParaMotivoBaixa(); // pede nro de laudo, NPA..
														// e das validações dos
														// patrimonios de
														// acordo com a ocorrencia.
				if (!manipulador.haErros()) {
					verificarDatasTermo(); // valida se tem data de ocorrencia e
											// tals ..
				}
				if (!manipulador.haErros()) {
					verificarAvaliacoes(); // verifica se os bens foram
											// avaliados
				}
				// Runs only after verificarAvaliacoes passed, because the incineration check reads
				// each patrimônio's avaliação recommendation without a null check.
				if (!manipulador.haErros()) {
					verificarSeIncineracao(); // verifica se o bem é do tipo
												// incineração
				}
				if (!manipulador.haErros()) {
					verificarBancoBens(); // verifica se os bens estão no
											// banco de bens e se ja foram
											// requisitados
				}
				// Needs the laudo entity that verificarCriteriosParaMotivoBaixa stored in the DTO;
				// reaching here without errors guarantees it for INSERVIBILIDADE.
				if (!manipulador.haErros()) {
					marcarLaudoAvaliacao();
				}

				if (!manipulador.haErros()) {
					formatarEntradas();
				}
			}
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Unlike inclusion, dates are checked before the reason criteria, and neither the
	 * bank-of-goods cleanup nor laudo marking runs. Evaluations and the stored term's status are
	 * checked only when the DTO asks for it through getValidarBaixas.
	 */
	public void validarAlteracao() throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021004100002");

		this.operacao = TipoOperacao.ALTERACAO;

		verificarCamposObrigatorios();
		if (!manipulador.haErros()) {
			verificarListaPatrimonios();
			if (!manipulador.haErros()) {
				verificarDatasTermo();
			}
			if (!manipulador.haErros()) {
				verificarCriteriosParaMotivoBaixa();
			}

			if (termoBaixaDto.getValidarBaixas()) {
				if (!manipulador.haErros()) {
					verificarAvaliacoes();
				}
				// Not gated by haErros, so its errors are added to any already recorded; it needs
				// termoBaixa to be set.
				verificarStatusParaAlteracaoExclusao(); // também valida se o
														// bens ja foram
														// requistados.
			}

			if (!manipulador.haErros()) {
				formatarEntradas();
			}
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * No permission check here; only the stored term's baixas are inspected.
	 */
	public void validarStatusPatrimonioParaAlteracao() throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException {
		verificarStatusPatrimonioParaAlteracaoPatrimonioSelecionado();
		manipulador.levantarErrosNegocio();
	}

	public void validarExclusao() throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021004100003");
		// The bank check below runs only if the term's status checks recorded nothing. It reads
		// the DTO's patrimônio list, so this needs the constructor that takes both the term and
		// the DTO.
		verificarStatusParaAlteracaoExclusao();
		if (!manipulador.haErros()) {
			verificarBancoBensExclusao();
		}

		manipulador.levantarErrosNegocio();
	}

	public void validarPatrimonioSelecionado() throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException {
		verificarPatrimonioSelecionado();
		manipulador.levantarErrosNegocio();
	}

	public void validarBuscas() throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException {
		// Only requires that at least one search criterion is filled in.
		autorizarAcao(usuarioSessao.getPassaporte(), "0021004100004");
		verificarParametrosBusca();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Each check is independent, so all missing fields are reported together. The laudo is
	 * required only for INSERVIBILIDADE; for any other reason, including a null one, a non-empty
	 * DTO patrimônio list is required instead.
	 */
	private void verificarCamposObrigatorios() {
		if (termoBaixaDto.getDataTermo() == null) {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.DTTERMO_NULL);
		}

		if (MotivoBaixaEnum.INSERVIBILIDADE.equals(termoBaixaDto.getMotivoBaixa())) {
			if (termoBaixaDto.getLaudoAvaliacaoDto() == null) {
				manipulador.ERRO_VALIDACAO(TermoBaixaError.LAUDO_AVALIACAO_NULL);
			}
		} else {
			if (termoBaixaDto.getPatrimonioDtoLista().isEmpty()) {
				manipulador.ERRO_VALIDACAO(TermoBaixaError.BAIXASPATRIMONIO_NULL);
			}
		}

		if (StringUtils.isEmpty(termoBaixaDto.getTitularOrgao())) {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.TITULAR_ENTIDADE_ADMIN_NULL);
		}

		if (termoBaixaDto.getMotivoBaixa() == null) {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.TITULAR_ENTIDADE_ADMIN_NULL);
		}

		if (termoBaixaDto.getEntidadeAdministrativa() == null) {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.ENTIDADE_ADMIN_NULL);
		}

	}

	/**
	 * With a null motivoBaixa nothing is checked. For INSERVIBILIDADE, it loads the laudo by the
	 * DTO's id and stores the entity back through setLaudoAvaliacao, where later steps read it.
	 * Each patrimônio is then checked against the reason, and the loop stops at the first failure,
	 * so at most one list error is added. Example: under EXTRAVIO with three patrimônios, a second
	 * one whose last ocorrência is ACIDENTE gives one OCORRENCIA_BAIXA_EXTRAVIO_INVALIDA, and the
	 * third is never checked.
	 */
	private void verificarCriteriosParaMotivoBaixa() {
		Patrimonio patrimonio;
		// True only when INSERVIBILIDADE found its laudo; otherwise the status checks in the loop
		// are skipped, because the laudo error is already recorded.
		boolean laudoAvaliacaoOk = false;
		if (termoBaixaDto.getMotivoBaixa() != null) {

			if (termoBaixaDto.getMotivoBaixa() == MotivoBaixaEnum.INSERVIBILIDADE) {
				if (termoBaixaDto.getLaudoAvaliacaoDto() == null) {
					manipulador.ERRO_VALIDACAO(TermoBaixaError.NRO_LAUDO_AVALIACAO_NULL);
				} else {
					LaudoAvaliacao laudoAvaliacao = factoryDao.getLaudoAvaliacaoDao().findById(
							termoBaixaDto.getLaudoAvaliacaoDto().getId());

					if (laudoAvaliacao == null) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.NRO_LAUDO_AVALIACAO_INVALIDO);
					} else {
						termoBaixaDto.setLaudoAvaliacao(laudoAvaliacao);
						laudoAvaliacaoOk = true;
					}
				}
			} else if (termoBaixaDto.getMotivoBaixa() == MotivoBaixaEnum.EXTRAVIO
					|| termoBaixaDto.getMotivoBaixa() == MotivoBaixaEnum.ACIDENTE
					|| termoBaixaDto.getMotivoBaixa() == MotivoBaixaEnum.SINISTRO) {
				// Only the presence of the document is checked here, not its content.
				if (termoBaixaDto.getDocumentoBaixa() == null)
					manipulador.ERRO_VALIDACAO(TermoBaixaError.NRO_PROCESSO_ADMINISTRATIVO_NULL);
			}

			for (Iterator iterator = termoBaixaDto.getPatrimoniosLista().iterator(); iterator.hasNext();) {
				patrimonio = (Patrimonio) iterator.next();

				// The allowed statuses depend on the operation. Both operations accept RECOLHIDO
				// and RECOLHIDO_PARA_MANUTENCAO. On creation BANCO_DE_BENS is also accepted, while
				// on alteration BAIXADO is accepted in its place.
				if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE) && laudoAvaliacaoOk) {
					if (operacao.equals(TipoOperacao.CADASTRO)) {
						if (!(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO))
								&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO))
								&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS))) {
							manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_INSERVIVEL_NAO_RECOLHIDO);
							break;
						}
					} else if (operacao.equals(TipoOperacao.ALTERACAO)) {
						if (!(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO))
								&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO))
								&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.BAIXADO))) {
							manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_INSERVIVEL_NAO_RECOLHIDO);
							break;
						}
					}
				}

				// EXTRAVIO, ACIDENTE and SINISTRO each require the patrimônio's last ocorrência to
				// be of the matching type; a missing ocorrência is reported as its own error.
				if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.EXTRAVIO)) {
					if (patrimonio.getUltimaOcorrencia() == null) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_SEM_OCORRENCIA);
						break;
					} else if (!(patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.EXTRAVIO))) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_EXTRAVIO_INVALIDA);
						break;
					}
				}

				if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.ACIDENTE)) {
					if (patrimonio.getUltimaOcorrencia() == null) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_SEM_OCORRENCIA);
						break;
					} else if (!(patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.ACIDENTE))) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_ACIDENTE_INVALIDA);
						break;
					}
				}

				if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.SINISTRO)) {
					if (patrimonio.getUltimaOcorrencia() == null) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_SEM_OCORRENCIA);
						break;
					} else if (!(patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.SINISTRO))) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_SINISTRO_INVALIDA);
						break;
					}
				}

				// A transfer only needs the patrimônio to be recolhido; its ocorrência is not
				// checked.
				if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.TRANFERENCIA)) {
					if (!(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO))
							&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO))) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_TRANSFERENCIA_NAO_RECOLHIDO);
						break;
					}
				}
			}
			
		}

	}

	/**
	 * Valida o patrimônio selecionado conforme o motivo da baixa.
	 */
	private void verificarPatrimonioSelecionado() {
		// Unlike the list check, this records every failing rule rather than stopping at the
		// first. A bank-of-goods entry that is not NAO_REQUISITADA is reported whatever the reason
		// is.
		if (patrimonio != null) {
			if (patrimonio.getEntradaBancoBens() != null) {
				if (!patrimonio.getEntradaBancoBens().getAvaliacaoRequisicao()
						.equals(StatusRequisicao.NAO_REQUISITADA)) {
					manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIOS_BANCO_BENS_REQUISITADO);
				}
			}

			if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)) {

				if (patrimonio.getUltimaOcorrencia() != null) {
					// For INSERVIBILIDADE, any of the four INSERVIVEL ocorrência types is
					// accepted.
					if (!(patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_ANTIECONOMICO))
							&& !(patrimonio.getUltimaOcorrencia().getTipo()
									.equals(TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL))
							&& !(patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_OCIOSO))
							&& !(patrimonio.getUltimaOcorrencia().getTipo()
									.equals(TipoOcorrencia.INSERVIVEL_RECUPERAVEL))) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_INSERVIVEL_INVALIDA);
					}
				} else {
					manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_SEM_OCORRENCIA);
				}

				// Both operations accept the same three statuses here, whereas
				// verificarCriteriosParaMotivoBaixa accepts BAIXADO instead of BANCO_DE_BENS on
				// alteration.
				if (termoBaixaDto.getTipoOperacao().equals(TipoOperacao.CADASTRO)) {
					if (!(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO))
							&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO))
							&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS))) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_INSERVIVEL_NAO_RECOLHIDO);
					}
				} else if (termoBaixaDto.getTipoOperacao().equals(TipoOperacao.ALTERACAO)) {
					if (!(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO))
							&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO))
							&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS))) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_INSERVIVEL_NAO_RECOLHIDO);
					}
				}

				// Reloads the laudo whose id is in the DTO; the patrimônio must match one of its
				// avaliações by numeroRegistro. Example: a laudo with avaliações for registros 10
				// and 12, checked against patrimônio 11, gives PATRIMONIO_NAO_CONSTA_LAUDO.
				if (termoBaixaDto.getLaudoAvaliacao() != null) {
					LaudoAvaliacao laudoAvaliacao = getFactoryDao().getLaudoAvaliacaoDao().findById(
							termoBaixaDto.getLaudoAvaliacao().getId());
					boolean contem = false;
					for (AvaliacaoPatrimonio av : laudoAvaliacao.getAvaliacoes()) {
						if (av.getPatrimonio().getNumeroRegistro().equals(patrimonio.getNumeroRegistro())) {
							contem = true;
						}
					}

					if (contem == false) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_NAO_CONSTA_LAUDO);
					}
				} else {
					manipulador.ERRO_VALIDACAO(TermoBaixaError.LAUDO_AVALIACAO_NULL);
				}
			}

			if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.EXTRAVIO)) {
				if (patrimonio.getUltimaOcorrencia() != null) {
					if (!(patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.EXTRAVIO))) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_EXTRAVIO_INVALIDA);
					}
				} else {
					manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_SEM_OCORRENCIA);
				}
			}

			if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.ACIDENTE)) {
				if (patrimonio.getUltimaOcorrencia() != null) {
					if (!(patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.ACIDENTE))) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_ACIDENTE_INVALIDA);
					}
				} else {
					manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_SEM_OCORRENCIA);
				}
			}

			if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.SINISTRO)) {
				if (patrimonio.getUltimaOcorrencia() != null) {
					if (!(patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.SINISTRO))) {
						manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_SINISTRO_INVALIDA);
					}
				} else {
					manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_SEM_OCORRENCIA);
				}
			}

			if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.TRANFERENCIA)) {
				if (!(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO))
						&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO))) {
					manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_BAIXA_TRANSFERENCIA_NAO_RECOLHIDO);
				}
			}
		} else {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_NAO_ENCONTRADO);
		}

	}

	/**
	 * A boolean form of part of the INSERVIBILIDADE check in verificarPatrimonioSelecionado, and
	 * it records no errors. A null patrimônio or a missing last ocorrência gives false, as does a
	 * status other than RECOLHIDO, RECOLHIDO_PARA_MANUTENCAO or BANCO_DE_BENS. It does not check
	 * the ocorrência type or the laudo, and any other reason returns true.
	 */
	public Boolean verificarPatrimonioInservivelDoLaudo() {
		if (patrimonio != null) {

			if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)) {

				if (patrimonio.getUltimaOcorrencia() == null) {
					return false;
				}

				if (termoBaixaDto.getTipoOperacao().equals(TipoOperacao.CADASTRO)) {
					if (!(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO))
							&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO))
							&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS))) {
						return false;
					}
				} else if (termoBaixaDto.getTipoOperacao().equals(TipoOperacao.ALTERACAO)) {
					if (!(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO))
							&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO))
							&& !(patrimonio.getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS))) {
						return false;
					}
				}
			}

		} else {
			return false;
		}

		return true;

	}

	/**
	 * Expects dataTermo and motivoBaixa to be non-null, which the earlier gated checks ensure. A
	 * future date adds one error and skips the ocorrência comparison. Otherwise, except for
	 * transfers, it scans every patrimônio and reports each kind of problem once: any missing last
	 * ocorrência, and any ocorrência dated after the term. Example: a term dated day 5 with
	 * ocorrências on days 3 and 7 gives DTTERMO_INVALIDO_OCORRENCIAS once.
	 */
	private void verificarDatasTermo() {
		if (termoBaixaDto.getDataTermo().after(new Date())) {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.DTTERMO_INVALIDO_ATUAL);
		} else if (!termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.TRANFERENCIA)) {
			boolean dataInvalida = false, ocorreciaInvalida = false;

			for (Patrimonio patrimonio : termoBaixaDto.getPatrimoniosLista()) {
				if (patrimonio.getUltimaOcorrencia() == null) {
					ocorreciaInvalida = true;

					continue;
				}

				if (patrimonio.getUltimaOcorrencia().getData().after(termoBaixaDto.getDataTermo())) {
					dataInvalida = true;
				}

			}

			if (ocorreciaInvalida) {
				manipulador.ERRO_VALIDACAO(TermoBaixaError.OCORRENCIA_REMOVIDA);
			}

			if (dataInvalida) {
				manipulador.ERRO_VALIDACAO(TermoBaixaError.DTTERMO_INVALIDO_OCORRENCIAS);
			}
		}
	}

	/**
	 * Adds one error per unevaluated patrimônio, each naming its numeroRegistro, so all of them
	 * show together; other reasons need no evaluation.
	 */
	private void verificarAvaliacoes() {
		if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)) {
			for (Patrimonio patrimonio : termoBaixaDto.getPatrimoniosLista()) {
				if (patrimonio.getAvaliacaoPatrimonio() == null) {
					manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_NAO_AVALIADO
							.comporMensagemRepalce(patrimonio.getNumeroRegistro()));
				}
			}
		}
	}

	/**
	 * Needs termoBaixa set. A term already tied to an incineration term or to an inservíveis list
	 * cannot change. Patrimônios that are already alienated, incinerated or transferred block it,
	 * each reported by registro. A patrimônio in the bank of goods blocks it only when its entry
	 * has a requisition date but no authorization date.
	 */
	private void verificarStatusParaAlteracaoExclusao() throws SistemaException, InternalException {

		if (termoBaixa.getTermoIncineracao() != null) {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.TERMO_BAIXA_CONTEM_TERMO_INCINERACAO);
		}

		if (termoBaixa.getRelacaoBensInserviveis() != null) {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.TERMO_BAIXA_CONTEM_RELACAO_INSERVIVEIS);
		}

		if (termoBaixa.getBaixasPatrimonio() == null) {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.TERMO_BAIXA_SEM_BAIXAS);
		} else {

			for (BaixaPatrimonio baixa : termoBaixa.getBaixasPatrimonio()) {
				if (baixa.getPatrimonio().getStatusRegistro().equals(StatusRegistro.ALINENADO_DOACAO)
						|| baixa.getPatrimonio().getStatusRegistro().equals(StatusRegistro.ALINENADO_LEILAO)
						|| baixa.getPatrimonio().getStatusRegistro().equals(StatusRegistro.INCINERADO)
						|| baixa.getPatrimonio().getStatusRegistro().equals(StatusRegistro.BAIXADO_POR_TRANSFERENCIA)) {
					manipulador.ERRO_VALIDACAO(BaixaPatrimonioError.PATRIMONIO_ALIENADO.comporMensagemRepalce(baixa
							.getPatrimonio().getNumeroRegistro()));
				} else if (baixa.getPatrimonio().getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS)) {
					BancoBens banco = factoryDao.getBancoBensDao().findByIdPatrimonio(baixa.getPatrimonio().getId());
					if (banco.getDataRequisicao() != null & banco.getDataAutorizacao() == null) {
						manipulador
								.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_REQUISITADO_NAO_AUTORIZADO
										.comporMensagemRepalce(baixa.getPatrimonio().getNumeroRegistro()));
					}
				}
			}
		}
	}

	/**
	 * Builds the id list from the DTO's entities and asks the DAO for a count, which this code
	 * treats as the requested entries; a null or positive count gives one error. Only when the
	 * count is zero does it detach the remaining unrequested entries. Each patrimônio is updated
	 * with its bank link cleared before its entry is deleted, so no stored patrimônio points at a
	 * removed row.
	 */
	private void verificarBancoBens() throws SistemaException, InternalException {
		List<Long> listaRps = new ArrayList<Long>();

		for (Patrimonio patrimonio : termoBaixaDto.getPatrimoniosLista()) {
			listaRps.add(patrimonio.getId());
		}

		if (!listaRps.isEmpty()) {
			Long count = factoryDao.getBancoBensDao().countForIdPatrimonioListForBaixa(listaRps);

			if (count == null) {
				manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIOS_BANCO_BENS_REQUISITADO);
			} else if (count > 0) {
				manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIOS_BANCO_BENS_REQUISITADO);
			}
			// remove do banco de bens os bens não requisitados
			if (count != null && count == 0) {
				List<BancoBens> bancosRequisitados = getFactoryDao().getBancoBensDao()
						.findNaoRequisitadosForIdPatrimonioListForBaixa(listaRps);

				for (BancoBens banco : bancosRequisitados) {
					banco.getPatrimonio().setEntradaBancoBens(null);
					getFactoryDao().getPatrimonioDao().update(banco.getPatrimonio());
					getFactoryDao().getBancoBensDao().delete(banco);
				}
			}

		} else {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.PROBLEMA_RECUPERACAO_LISTA_PATRIMONIOS);
		}
	}

	/**
	 * A count of 0 passes. Exactly 1 gives PATRIMONIO_BANCO_BENS, while more than 1, or null,
	 * gives PATRIMONIOS_BANCO_BENS_REQUISITADO. An empty DTO list is also reported as
	 * PATRIMONIO_BANCO_BENS.
	 */
	private void verificarBancoBensExclusao() throws SistemaException, InternalException {
		List<Long> listaRps = new ArrayList<Long>();

		for (PatrimonioDto patrimonioDto : termoBaixaDto.getPatrimonioDtoLista()) {
			listaRps.add(patrimonioDto.getId());
		}

		if (listaRps.isEmpty()) {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_BANCO_BENS);
		} else {
			Long count = factoryDao.getBancoBensDao().countForIdPatrimonioListForBaixa(listaRps);

			if (count == null) {
				manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIOS_BANCO_BENS_REQUISITADO);
			} else if (count == 1) {
				manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIO_BANCO_BENS);
			} else if (count > 1) {
				manipulador.ERRO_VALIDACAO(TermoBaixaError.PATRIMONIOS_BANCO_BENS_REQUISITADO);
			}
		}
	}

	/**
	 * Always sets the DTO flag, to true only for INSERVIBILIDADE when every patrimônio's avaliação
	 * recommends INCINERACAO. Example: three patrimônios with one recommended otherwise gives
	 * FALSO.
	 */
	private void verificarSeIncineracao() {
		Boolean isInicineracao = false;

		if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)) {
			isInicineracao = true;

			for (Patrimonio patrimonio : termoBaixaDto.getPatrimoniosLista()) {
				if (!patrimonio.getAvaliacaoPatrimonio().getRecomendacao().equals(Recomendacao.INCINERACAO)) {
					isInicineracao = false;
				}
			}
		}

		if (isInicineracao) {
			termoBaixaDto.setIsIncineracao(TipoBoleano.VERDADEIRO);
		} else {
			termoBaixaDto.setIsIncineracao(TipoBoleano.FALSO);
		}

	}

	/**
	 * Compares the DTO rows with the loaded entities. For INSERVIBILIDADE only rows with getCheck
	 * set are counted; for other reasons every row is counted. Example: five rows, three checked,
	 * with three entities passes; with four entities it gives
	 * PROBLEMA_RECUPERACAO_LISTA_PATRIMONIOS.
	 */
	private void verificarListaPatrimonios() {
		if (termoBaixaDto.getPatrimonioDtoLista().isEmpty() || termoBaixaDto.getPatrimoniosLista().isEmpty()) {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.NENHUM_PATRIMONIO_SELECIONADO);
		} else {
			int count = 0;
			if (termoBaixaDto.getMotivoBaixa().equals(MotivoBaixaEnum.INSERVIBILIDADE)) {
				for (PatrimonioDto p : termoBaixaDto.getPatrimonioDtoLista()) {
					if (p.getCheck()) {
						count++;
					}
				}
			}else{
				for (PatrimonioDto p : termoBaixaDto.getPatrimonioDtoLista()) {
						count++;
				}
			}

			if (count != termoBaixaDto.getPatrimoniosLista().size()) {
				manipulador.ERRO_VALIDACAO(TermoBaixaError.PROBLEMA_RECUPERACAO_LISTA_PATRIMONIOS);
			}
		}
	}

	/**
	 * Reloads the laudo by the id that verificarCriteriosParaMotivoBaixa stored in the DTO, then
	 * saves it flagged as linked; this write happens during validation.
	 */
	private void marcarLaudoAvaliacao() throws SistemaException, InternalException {
		if (termoBaixaDto.getMotivoBaixa() == MotivoBaixaEnum.INSERVIBILIDADE) {
			LaudoAvaliacao laudo = getFactoryDao().getLaudoAvaliacaoDao().findById(
					termoBaixaDto.getLaudoAvaliacao().getId());
			laudo.setIsVinculado(TipoBoleano.VERDADEIRO);

			getFactoryDao().getLaudoAvaliacaoDao().update(laudo);
		}
	}

	/**
	 * Adds TERMO_NAO_ALTERAVEL once for each baixa whose patrimônio is no longer BAIXADO.
	 */
	private void verificarStatusPatrimonioParaAlteracaoPatrimonioSelecionado() {
		if (termoBaixa == null) {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.TERMO_BAIXA_NAO_ENCONTRADO);
		} else {
			for (BaixaPatrimonio baixa : termoBaixa.getBaixasPatrimonio()) {
				if (!baixa.getPatrimonio().getStatusRegistro().equals(StatusRegistro.BAIXADO)) {
					manipulador.ERRO_VALIDACAO(TermoBaixaError.TERMO_NAO_ALTERAVEL);
				}
			}
		}

	}

	private void verificarParametrosBusca() {
		// Errors only when all four criteria are empty; any single one is enough.
		if (SispatStringUtil.isEmpty(termoBaixaDto.getNumeroTermo())
				&& SispatStringUtil.isEmpty(termoBaixaDto.getNumeroRegistro()) && termoBaixaDto.getDataTermo() == null
				&& termoBaixaDto.getMotivoBaixa() == null) {
			manipulador.ERRO_VALIDACAO(TermoBaixaError.PARAMETROS_PESQUISA_VAZIO);
		}
	}

	/**
	 * Passes the DTO and only the titularOrgao property name to the shared formatter; it runs
	 * last, so it sees only input the checks already accepted.
	 */
	private void formatarEntradas() {
		SispatStringUtil.formatarEntradas(termoBaixaDto, new String[] { "titularOrgao" });
	}

}
