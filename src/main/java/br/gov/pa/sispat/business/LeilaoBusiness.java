/*
 * Validates auction (leilão) operations before they run: inclusion, alteration, lot numbering,
 * deletion, status change and the printing of several reports. Most public validar methods first
 * call autorizarAcao with an action code and the session user's passport. They then run private
 * checks that record errors into one shared AnexoManipulador, and end by calling
 * levantarErrosNegocio on it. Later checks are gated on haErros, so they run only when earlier
 * ones recorded nothing, which keeps them from working on a missing leilao or on incomplete input.
 * Checks on new or edited data read leilaoDto, checks on stored state read leilao, and the
 * vehicle-sale reports also read buscasDto, so the caller must use the constructor that fills the
 * fields the chosen method reads.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.LeilaoError;
import br.gov.pa.sispat.dto.LeilaoDto;
import br.gov.pa.sispat.dto.MembroComissaoLeilaoDto;
import br.gov.pa.sispat.dto.buscas.LeilaoBuscasDto;
import br.gov.pa.sispat.entity.Leilao;
import br.gov.pa.sispat.entity.LoteMaterial;
import br.gov.pa.sispat.entity.LoteVeiculo;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilao;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Holds the inputs of one validation request; an instance is built with the objects the chosen
 * validar method reads, and errors from every check it runs pile up in the same manipulador.
 */
public class LeilaoBusiness extends AbstractBusinnes {

	private Leilao leilao;

	private LeilaoDto leilaoDto;

	private LeilaoBuscasDto buscasDto;

	/**
	 * Error collector for this instance; every constructor assigns it to super.manipulador, so
	 * this class and the superclass write into the same object. The field initializer runs before
	 * the constructor body, so the object already exists when that assignment happens.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * Used for inclusion, which reads only leilaoDto; leilao and buscasDto stay null.
	 */
	public LeilaoBusiness(LeilaoDto leilaoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.leilaoDto = leilaoDto;
	}

	/**
	 * Used for checks on a stored auction, such as deletion or lot numbering; leilaoDto stays
	 * null.
	 */
	public LeilaoBusiness(Leilao leilao, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.leilao = leilao;
	}
	
	/**
	 * Used for the report validations; the two vehicle-sale reports read buscasDto in
	 * verificarParametrosEntidadeAdmin.
	 */
	public LeilaoBusiness(Leilao leilao, LeilaoBuscasDto buscasDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.leilao = leilao;
		this.buscasDto = buscasDto;
	}

	/**
	 * Used for alteration, which reads the stored status from leilao and the edited values from
	 * leilaoDto.
	 */
	public LeilaoBusiness(Leilao leilao, LeilaoDto leilaoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.leilao = leilao;
		this.leilaoDto = leilaoDto;
	}

	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException {
		autorizarAcao(this.usuarioSessao.getPassaporte(), "0021002200001");
		// Any auction counted as unfinished blocks a new one, and then every other inclusion check
		// is skipped.
		verificarLeiloesNaoFinalizados();
		if (!this.manipulador.haErros()) {
			// Stamps the session user and the NOVO status on the DTO before it is validated, so
			// both are set even when later field checks fail.
			configurarCadastro();
			verificarCamposObrigatoriosLeilao();
			verificarDatas();
			if (!this.manipulador.haErros()) {
				// The duplicate lookup queries the database, so it runs only when the field and
				// date checks recorded nothing.
				verificarDuplicidade(TipoOperacao.CADASTRO);
			}
			if (!this.manipulador.haErros()) {
				// Formatting runs last and only on input that passed every check, so the DTO is
				// not rewritten when validation fails.
				formatarEntradas();
			}
		}
		// Passes all collected errors on in one call; nothing is reported before this point.
		this.manipulador.levantarErrosNegocio();
	}

	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(this.usuarioSessao.getPassaporte(), "0021002200002");
		// A CONCLUIDO auction cannot be edited; in that case the field, date and duplicate checks
		// are skipped.
		verificarArrematacaoLotes();
		if (!this.manipulador.haErros()) {
			verificarCamposObrigatoriosLeilao();
			verificarDatas();
		}
		if (!this.manipulador.haErros()) {
			// ALTERACAO lets the lookup match the record being edited.
			verificarDuplicidade(TipoOperacao.ALTERACAO);
		}
		if (!this.manipulador.haErros()) {
			formatarEntradas();
		}
		this.manipulador.levantarErrosNegocio();
	}

	public void validarNumeracaoLotes() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(this.usuarioSessao.getPassaporte(), "0021002200002");
		// Lot numbering needs the same not-concluded status as alteration, and only then are the
		// lots themselves checked.
		verificarArrematacaoLotes();
		if (!this.manipulador.haErros()) {
			verificarRegrasGerarLotes();
		}
		this.manipulador.levantarErrosNegocio();
	}

	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(this.usuarioSessao.getPassaporte(), "0021002200003");
		// Deletion is blocked in two statuses, not only CONCLUIDO.
		verificarArrematacaoLotesExclusao();
		this.manipulador.levantarErrosNegocio();
	}

	public void validarSituacaoAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(this.usuarioSessao.getPassaporte(), "0021002200003");
		// Reads only the stored leilao, which must be non-null here.
		verificarAvisoEdital();
		this.manipulador.levantarErrosNegocio();
	}

	public void validarinclusaoLotes() throws NegocioException, PassaportInvalidoException, SistemaException {
		// Runs a single check, the CONCLUIDO test in verificarSituacaoAlteracao, which records
		// LEILAO_NULL instead of failing when no auction was loaded.
		verificarSituacaoAlteracao();
		this.manipulador.levantarErrosNegocio();
	}

	public void validarImpressaoEdital() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(this.usuarioSessao.getPassaporte(), "0021002200003");
		// Records LEILAO_NULL when no auction was loaded; the data checks below dereference
		// leilao, so they run only when no error was recorded.
		verificarRetornoLeilao();
		if(!this.manipulador.haErros()) {
			// These six checks run one after another without gating, so every missing value of the
			// stored auction is reported together.
			verificarDadosLeilao();
			verificarDadosComissao();
			verificarDadosLeiloeiro();
			verificarDadosAvisoEdital();
			verificarDadosListasMaterial();
			verificarDadosListasVeiculo();
		}
		this.manipulador.levantarErrosNegocio();
	}

	public void validarImpressaoRelacaoBensArrematados() throws NegocioException, PassaportInvalidoException,
			SistemaException {
		autorizarAcao(this.usuarioSessao.getPassaporte(), "0021002200003");
		verificarRetornoLeilao();
		if(!this.manipulador.haErros()) {
			// This report needs a CONCLUIDO auction; any other status skips the data checks.
			verificarStatusLeilaoConcluido();
			if(!this.manipulador.haErros()) {
				verificarDadosLeilao();
				verificarDadosComissao();
				verificarDadosLeiloeiro();
				verificarDadosAvisoEdital();
				verificarDadosListasMaterial();
				verificarDadosListasVeiculo();
			}
		}
		this.manipulador.levantarErrosNegocio();
	}

	public void validarImpressaoRelacaoBensOfertados() throws NegocioException, PassaportInvalidoException,
			SistemaException {
		autorizarAcao(this.usuarioSessao.getPassaporte(), "0021002200003");
		verificarRetornoLeilao();
		if(!this.manipulador.haErros()) {
			verificarDadosLeilao();
			verificarDadosComissao();
			verificarDadosLeiloeiro();
			verificarDadosAvisoEdital();
			verificarDadosListasMaterial();
			verificarDadosListasVeiculo();
		}
		this.manipulador.levantarErrosNegocio();
	}

	public void validarImpressaoDeclaracaoVendaVeiculo() throws NegocioException, PassaportInvalidoException,
			SistemaException {
		autorizarAcao(this.usuarioSessao.getPassaporte(), "0021002200003");
		verificarRetornoLeilao();
		// Runs even when leilao is null, because it reads only buscasDto.
		verificarParametrosEntidadeAdmin();
		if (!this.manipulador.haErros()) {
			verificarStatusLeilaoConcluido();
			if (!this.manipulador.haErros()) {
				verificarDadosLeilao();
				verificarDadosComissao();
				verificarDadosLeiloeiro();
				verificarDadosAvisoEdital();
				verificarDadosListasMaterial();
				verificarDadosListasVeiculo();
			}
		}
		this.manipulador.levantarErrosNegocio();
	}

	public void validarImpressaoDemonstrativoVendaVeiculo() throws NegocioException, PassaportInvalidoException,
			SistemaException {
		autorizarAcao(this.usuarioSessao.getPassaporte(), "0021002200003");
		verificarRetornoLeilao();
		verificarParametrosEntidadeAdmin();
		if (!this.manipulador.haErros()) {
			verificarStatusLeilaoConcluido();
			if (!this.manipulador.haErros()) {
				verificarDadosLeilao();
				verificarDadosComissao();
				verificarDadosLeiloeiro();
				verificarDadosAvisoEdital();
				verificarDadosListasMaterial();
				verificarDadosListasVeiculo();
			}
		}
		this.manipulador.levantarErrosNegocio();
	}

	/*
	 * MÉTODOS PRIVADOS
	 */

	@SuppressWarnings("unchecked")
	private void verificarCamposObrigatoriosLeilao() {
		// One flag per form section, in the order leilão, comissão, leiloeiro, aviso de edital; a
		// later section may be filled only when the earlier ones were. A flag is set once its
		// section is started, even if errors were recorded for that section.
		boolean panelLeilao = false;
		boolean panelComissao = false;
		boolean panelLeiloeiro = false;
		boolean panelAvisoEdital = false;

		// The non-short-circuit | evaluates every getter; the section counts as started when any
		// of the three values is filled, and all three then become required. With none filled,
		// MINIMO_NULL is recorded.
		if (StringUtils.isNotEmpty(this.leilaoDto.getNumeroLeilao()) | StringUtils.isNotEmpty(this.leilaoDto.getNumeroProcesso())
				| this.leilaoDto.getDataProcesso() != null) {
			panelLeilao = true;
			if (StringUtils.isEmpty(this.leilaoDto.getNumeroLeilao())) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.NUMERO_LEILAO_NULL);
			}
			if (StringUtils.isEmpty(this.leilaoDto.getNumeroProcesso())) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.NUMERO_PROCESSO_NULL);
			}
			if (this.leilaoDto.getDataProcesso() == null) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_PROCESSO_NULL);
			} else if (this.leilaoDto.getDataProcesso().after(new Date())) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_PROCESSO_INVALIDA);
			}
		} else {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.MINIMO_NULL);
		}

		// Maps each commission field to 1 when filled and ORs them, so the result is nonzero as
		// soon as one is present. Example: only numeroPortaria filled gives 0|0|0|1|0 = 1, and the
		// whole commission section is validated.
		if (((this.leilaoDto.getComissaoLeilaoDto().isEmpty() ? 0 : 1) | 
				(StringUtils.isEmpty(this.leilaoDto.getNumeroDiarioComissao()) ? 0 : 1) |
				(this.leilaoDto.getDataDiarioComissao() != null ? 1 : 0) | 
				(StringUtils.isEmpty(this.leilaoDto.getNumeroPortaria()) ? 0 : 1) |
				(this.leilaoDto.getDataPortaria() != null ? 1 : 0)) != 0) {
			// Commission data without auction data records an error, and the commission fields are
			// not checked further.
			if (!panelLeilao) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.DADOS_LEILAO_NAO_INFORMADOS);
			} else {
				if (StringUtils.isEmpty(this.leilaoDto.getNumeroDiarioComissao())) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.NUMERO_DIARIO_COMISSAO_NULL);
				}
				if (this.leilaoDto.getDataDiarioComissao() == null) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_DIARIO_COMISSAO_NULL);
				}
				if (StringUtils.isEmpty(this.leilaoDto.getNumeroPortaria())) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.NUMERO_PORTARIA_NULL);
				}
				if (this.leilaoDto.getDataPortaria() == null) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_PORTARIA_NULL);
				}
				if (this.leilaoDto.getComissaoLeilaoDto() == null) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.COMISSAO_LEILAO_NULL);
				} else {
					// At least one member must be flagged as president; the loop does not stop at
					// the first match, and an empty member list ends without one.
					boolean contemPresidente = false;
					for (MembroComissaoLeilaoDto membro : this.leilaoDto.getComissaoLeilaoDto()) {
						if (membro.getIsPresidente().asBoolean()) {
							contemPresidente = true;
						}
					}
					if (!contemPresidente) {
						this.manipulador.ERRO_VALIDACAO(LeilaoError.COMISSAO_SEM_PRESIDENTE);
					}
				}
				// Set even when errors were recorded above, so later sections treat the commission
				// as present.
				panelComissao = true;

			}
		}

		// A leiloeiro id makes this section count; each missing earlier section is reported
		// separately, and the flag is set only when both exist. The id and the leiloeiro object
		// are read separately, so an id without an object records LEILOEIRO_NAO_ENCONTRADO.
		if (this.leilaoDto.getLeiloeiroDto().getId() != null) {
			if (!panelLeilao) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.DADOS_LEILAO_NAO_INFORMADOS);
			}
			if (!panelComissao) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.DADOS_COMISSAO_NAO_INFORMADOS);
			}
			if (panelLeilao & panelComissao) {
				panelLeiloeiro = true;
			}
			if (this.leilaoDto.getLeiloeiro() == null) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILOEIRO_NAO_ENCONTRADO);
			}
		}

		// Any aviso-de-edital value starts this section. The else-if chain reports only the first
		// missing earlier section, and the five values become required only when all earlier
		// sections exist.
		if (this.leilaoDto.getDataLeilao() != null | this.leilaoDto.getDataDiarioLeilao() != null
				| StringUtils.isNotEmpty(this.leilaoDto.getHorario()) | StringUtils.isNotEmpty(this.leilaoDto.getLocal())
				| StringUtils.isNotEmpty(this.leilaoDto.getNumeroDiarioLeilao())) {
			if (!panelLeilao) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.DADOS_LEILAO_NAO_INFORMADOS);
			} else if (!panelComissao) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.DADOS_COMISSAO_NAO_INFORMADOS);
			} else if (!panelLeiloeiro) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.DADOS_LEILOEIRO_NAO_INFORMADOS);
			} else {
				if (this.leilaoDto.getDataLeilao() == null) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_LEILAO_NULL);
				}
				if (this.leilaoDto.getDataDiarioLeilao() == null) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_DIARIO_LEILAO_NULL);
				}
				if (StringUtils.isEmpty(this.leilaoDto.getHorario())) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.HORARIO_NULL);
				} else if (!SispatStringUtil.isHoraValida(this.leilaoDto.getHorario())) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.HORARIO_INVALIDO);
				}
				if (StringUtils.isEmpty(this.leilaoDto.getLocal())) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.LOCAL_NULL);
				}
				if (StringUtils.isEmpty(this.leilaoDto.getNumeroDiarioLeilao())) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.NUMERO_DIARIO_LEILAO_NULL);
				}
				panelAvisoEdital = true;
			}
		}

		// Material and vehicle lists are independent: each number and date pair is required
		// together only when one of the two is filled. A missing aviso de edital is reported, but
		// the pairs are still checked.
		if (StringUtils.isNotEmpty(this.leilaoDto.getNumeroDiarioListaMaterial())
				| this.leilaoDto.getDataDiarioListaMaterial() != null | StringUtils.isNotEmpty(this.leilaoDto.getNumeroDiarioListaVeiculo())
				| this.leilaoDto.getDataDiarioListaVeiculo() != null) {
			if (!panelAvisoEdital) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.DADOS_AVISO_EDITAL_NAO_INFORMADOS_LOTES);
			}
			if (StringUtils.isNotEmpty(this.leilaoDto.getNumeroDiarioListaMaterial()) | this.leilaoDto.getDataDiarioListaMaterial() != null) {
				if (StringUtils.isEmpty(this.leilaoDto.getNumeroDiarioListaMaterial())) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.NUMERO_DIARIO_LISTA_MATERIAL_NULL);
				}
				if (this.leilaoDto.getDataDiarioListaMaterial() == null) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_DIARIO_LISTA_MATERIAL_NULL);
				}
			}
			if (StringUtils.isNotEmpty(this.leilaoDto.getNumeroDiarioListaVeiculo()) | this.leilaoDto.getDataDiarioListaVeiculo() != null) {
				if (StringUtils.isEmpty(this.leilaoDto.getNumeroDiarioListaVeiculo())) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.NUMERO_DIARIO_LISTA_VEICULOS_NULL);
				}
				if (this.leilaoDto.getDataDiarioListaVeiculo() == null) {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_DIARIO_LISTA_VEICULOS_NULL);
				}
			}
		}

		// Lots in a DTO without auction data record DADOS_LEILAO_NAO_INFORMADOS; material and
		// vehicle lots can each record it, so it may appear twice.
		if (this.leilaoDto.getLotesMaterialDto() != null && !this.leilaoDto.getLotesMaterialDto().isEmpty() && !panelLeilao) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.DADOS_LEILAO_NAO_INFORMADOS);
		}

		if (this.leilaoDto.getLotesVeiculoDto() != null && !this.leilaoDto.getLotesVeiculoDto().isEmpty() && !panelLeilao) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.DADOS_LEILAO_NAO_INFORMADOS);
		}
	}

	private void verificarAvisoEdital() {
		// Before a status change, the stored auction must have all five aviso-de-edital values;
		// any number of gaps records a single error.
		if (this.leilao.getDataLeilao() == null | this.leilao.getDataDiarioLeilao() == null | StringUtils.isEmpty(this.leilao.getHorario())
				| StringUtils.isEmpty(this.leilao.getLocal()) | StringUtils.isEmpty(this.leilao.getNumeroDiarioLeilao())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.DADOS_AVISO_EDITAL_NAO_INFORMADOS);
		}
	}

	private void verificarDatas() {
		// before and after are strict, so equal dates pass every rule here. A rule is skipped when
		// either of its dates is null, which leaves absence to the required-field checks.
		if (this.leilaoDto.getDataProcesso() != null && this.leilaoDto.getDataProcesso().after(new Date())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_PROCESSO_INVALIDA);
		}

		// Enforced order: processo ≤ diário da comissão; portaria between processo and diário da
		// comissão; diário do leilão ≥ diário da comissão; data do leilão ≥ diário do leilão; both
		// lists ≥ diário do leilão.
		if (this.leilaoDto.getDataDiarioComissao() != null && this.leilaoDto.getDataProcesso() != null
				&& this.leilaoDto.getDataDiarioComissao().before(this.leilaoDto.getDataProcesso())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_DIARIO_COMISSAO_INVALIDA);
		}

		// Both portaria rules run only when all three dates are present. Example: processo on the
		// 10th, portaria on the 12th and diário da comissão on the 11th records
		// DATA_PORTARIA_INVALIDA_COMISSAO.
		if (this.leilaoDto.getDataPortaria() != null && this.leilaoDto.getDataProcesso() != null
				&& this.leilaoDto.getDataDiarioComissao() != null) {
			if (this.leilaoDto.getDataPortaria().before(this.leilaoDto.getDataProcesso())) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_PORTARIA_INVALIDA_PROCESO);
			}
			if (this.leilaoDto.getDataPortaria().after(this.leilaoDto.getDataDiarioComissao())) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_PORTARIA_INVALIDA_COMISSAO);
			}
		}

		if (this.leilaoDto.getDataLeilao() != null && this.leilaoDto.getDataDiarioLeilao() != null
				&& this.leilaoDto.getDataLeilao().before(this.leilaoDto.getDataDiarioLeilao())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_LEILAO_INVALIDA);
		}

		if (this.leilaoDto.getDataDiarioLeilao() != null && this.leilaoDto.getDataDiarioComissao() != null
				&& this.leilaoDto.getDataDiarioLeilao().before(this.leilaoDto.getDataDiarioComissao())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_DIARIO_LEILAO_INVALIDA_COMISSAO);
		}
		
		if (this.leilaoDto.getDataDiarioListaMaterial() != null && this.leilaoDto.getDataDiarioLeilao() != null
				&& this.leilaoDto.getDataDiarioListaMaterial().before(this.leilaoDto.getDataDiarioLeilao())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_DIARIO_LISTA_MATERIAL_INVALIDA);
		}
		
		if (this.leilaoDto.getDataDiarioListaVeiculo() != null && this.leilaoDto.getDataDiarioLeilao() != null
				&& this.leilaoDto.getDataDiarioListaVeiculo().before(this.leilaoDto.getDataDiarioLeilao())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_DIARIO_LISTA_VEICULOS_INVALIDA);
		}
	}

	private void verificarDuplicidade(TipoOperacao operacao) throws SistemaException {
		// A local search object that shadows the buscasDto field; findForDuplicados receives the
		// DTO's auction and process numbers.
		LeilaoBuscasDto buscasDto = new LeilaoBuscasDto();
		buscasDto.setNumeroLeilao(this.leilaoDto.getNumeroLeilao());
		buscasDto.setNumeroProcesso(this.leilaoDto.getNumeroProcesso());

		// On CADASTRO any match counts as a duplicate.
		if (operacao.equals(TipoOperacao.CADASTRO)) {
			if (getFactoryDao().getLeilaoDao().findForDuplicados(buscasDto).size() > 0) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.NUMERO_LEILAO_DUPLICADO.comporMensagemRepalce(this.leilaoDto.getNumeroLeilao()));
			}
		} else {
			List<Leilao> leiloes = getFactoryDao().getLeilaoDao().findForDuplicados(buscasDto);
			if (leiloes.size() > 0) {
				// On ALTERACAO a single match is allowed only when it is the record being edited.
				// Example: editing id 7, a result of [7] passes, [9] fails, and [7, 9] fails
				// because another record is also returned.
				if (leiloes.size() == 1) {
					if (!leiloes.get(0).getId().equals(this.leilaoDto.getId())) {
						this.manipulador.ERRO_VALIDACAO(LeilaoError.NUMERO_LEILAO_DUPLICADO.comporMensagemRepalce(this.leilaoDto.getNumeroLeilao()));
					}
				} else {
					this.manipulador.ERRO_VALIDACAO(LeilaoError.NUMERO_LEILAO_DUPLICADO.comporMensagemRepalce(this.leilaoDto.getNumeroLeilao()));
				}
			}
		}
	}

	private void verificarLeiloesNaoFinalizados() throws SistemaException, InternalException {
		// findNaoArrematados returns a count, and any value above zero records
		// HA_LEILAO_NAO_FINALIZADOS.
		if (getFactoryDao().getLeilaoDao().findNaoArrematados() > 0) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.HA_LEILAO_NAO_FINALIZADOS);
		}
	}

	private void verificarRegrasGerarLotes() {
		// The stored lot lists must be non-null to be iterated. The first lot missing a required
		// value sets problema and stops its loop, and vehicle lots are scanned only when every
		// material lot passed. A single error is recorded however many lots fail.
		boolean problema = false;
		if (this.leilao != null) {
			for (LoteMaterial lote : this.leilao.getLotesMaterial()) {
				if ((lote.getLocalizacao() == null) || (lote.getValorAvaliacao() == null) || (lote.getPatrimonios() == null)) {
					problema = true;
					break;
				}
			}
			if (!problema) {
				// Vehicle lots need localizacao and valorAvaliacao like material lots, plus
				// statusDetran and veiculo instead of patrimonios.
				for (LoteVeiculo lote : this.leilao.getLotesVeiculos()) {
					if ((lote.getLocalizacao() == null) || (lote.getValorAvaliacao() == null) || (lote.getStatusDetran() == null)
							|| (lote.getVeiculo() == null)) {
						problema = true;
						break;
					}
				}
			}

			if (problema) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_INCOMPLETO_NUMERAR);
			}
		} else {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_NULL);
		}
	}

	private void configurarCadastro() {
		this.leilaoDto.setUsuarioSispat(this.usuarioSessao);
		this.leilaoDto.setStatusArrematacao(StatusArrematacaoLeilao.NOVO);
	}

	private void verificarArrematacaoLotes() {
		// Only CONCLUIDO blocks alteration and lot numbering; leilao and its status must be
		// non-null here.
		if (this.leilao.getStatusArrematacao().equals(StatusArrematacaoLeilao.CONCLUIDO)) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_CONCLUIDO_ALTERACAO);
		}
	}

	private void verificarArrematacaoLotesExclusao() {
		// LOTES_ARREMATACAO also blocks deletion, and it records the same error code as
		// alteration.
		if (this.leilao.getStatusArrematacao().equals(StatusArrematacaoLeilao.LOTES_ARREMATACAO)
				|| this.leilao.getStatusArrematacao().equals(StatusArrematacaoLeilao.CONCLUIDO)) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_CONCLUIDO_ALTERACAO);
		}
	}

	private void verificarSituacaoAlteracao() {
		// Unlike the other status checks, this one tolerates a null leilao and records
		// LEILAO_NULL.
		if (this.leilao != null) {
			if (this.leilao.getStatusArrematacao().equals(StatusArrematacaoLeilao.CONCLUIDO)) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_EM_ARREMATACAO_ALTERACAO);
			}
		} else {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_NULL);
		}
	}

	private void verificarDadosLeilao() {
		// Report checks on the stored entity: each absent value records its own error, and none
		// stops the others, so one call can record several errors.
		if (SispatStringUtil.isEmpty(this.leilao.getNumeroLeilao())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.NUMERO_LEILAO_NULL);
		}
		if (SispatStringUtil.isEmpty(this.leilao.getNumeroProcesso())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.NUMERO_PROCESSO_NULL);
		}
		if (this.leilao.getDataProcesso() == null) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.DATA_PROCESSO_NULL);
		}
	}

	private void verificarDadosComissao() {
		// The commission data, including the president's name, is read from leilao itself.
		if (this.leilao.getComissaoLeilao() == null) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_COMISSAO_LEILAO);
		}
		if (SispatStringUtil.isEmpty(this.leilao.getNomePresidente())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_PRESIDENTE_COMISSAO);
		}
		if (this.leilao.getDataDiarioComissao() == null) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_DATA);
		}
		if (this.leilao.getDataPortaria() == null) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_DATA_DIARIO);
		}
		if (SispatStringUtil.isEmpty(this.leilao.getNumeroDiarioComissao())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_LOCAL);
		}
		if (SispatStringUtil.isEmpty(this.leilao.getNumeroPortaria())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_HORARIO);
		}
	}

	private void verificarDadosLeiloeiro() {
		if (this.leilao.getLeiloeiro() == null) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_LEILOEIRO);
		}
	}

	private void verificarDadosAvisoEdital() {
		if (this.leilao.getDataLeilao() == null) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_DATA);
		}
		if (SispatStringUtil.isEmpty(this.leilao.getNumeroDiarioLeilao())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_LOCAL);
		}
		if (SispatStringUtil.isEmpty(this.leilao.getHorario())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_HORARIO);
		}
		if (SispatStringUtil.isEmpty(this.leilao.getLocal())) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_LOCAL);
		}
		if (this.leilao.getDataDiarioLeilao() == null) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_DATA_DIARIO);
		}
	}

	private void verificarDadosListasMaterial() {
		// A null material lot list records an error and skips the list's diário number and date;
		// an empty list still requires them.
		if (this.leilao.getLotesMaterial() == null) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_LEILOEIRO);
		} else {
			if (SispatStringUtil.isEmpty(this.leilao.getNumeroDiarioListaMaterial())) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_LOCAL);
			}
			if (this.leilao.getDataDiarioListaMaterial() == null) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_DATA_DIARIO);
			}
		}
	}

	private void verificarDadosListasVeiculo() {
		// Same rule for the vehicle lot list and its diário number and date.
		if (this.leilao.getLotesVeiculos() == null) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_LEILOEIRO);
		} else {
			if (SispatStringUtil.isEmpty(this.leilao.getNumeroDiarioListaVeiculo())) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_LOCAL);
			}
			if (this.leilao.getDataDiarioListaVeiculo() == null) {
				this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_SEM_DATA_DIARIO);
			}
		}
	}

	private void verificarStatusLeilaoConcluido() {
		// Any status other than CONCLUIDO blocks the arrematação report and both vehicle-sale
		// documents.
		if(!this.leilao.getStatusArrematacao().equals(StatusArrematacaoLeilao.CONCLUIDO)) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_NAO_CONCLUIDO_RELATORIO);
		}
	}
	
	private void verificarRetornoLeilao() {
		// A null leilao is recorded as an error rather than thrown, so callers can gate the checks
		// that dereference it.
		if(this.leilao == null) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.LEILAO_NULL);
		}
	}
	
	private void verificarParametrosEntidadeAdmin () {
		// Unless the search is flagged isFisp, an origin administrative entity must be set;
		// buscasDto must be non-null here.
		if(!this.buscasDto.isFisp() && this.buscasDto.getEntidadeAdministrativaOrigem() == null) {
			this.manipulador.ERRO_VALIDACAO(LeilaoError.ENTIDADE_ADMINISTRATIVA_NULL);
		}
	}

	/*
	 * MÉTODOS PUBLICOS
	 */

	public boolean verificarInArrematacao() throws SistemaException, InternalException {

		// Searches for lots with arrematado set to VERDADEIRO under this auction's id, so leilao
		// must be non-null. Material lots are queried first, and the vehicle query runs only when
		// none were found. The result is true when at least one lot of either kind matches.
		LeilaoBuscasDto busca = new LeilaoBuscasDto();
		busca.setArrematado(TipoBoleano.VERDADEIRO);
		busca.setId(leilao.getId());

		if (!getFactoryDao().getLoteMaterialDao().findByLeilao(busca).isEmpty()) {
			return true;
		} else if (!getFactoryDao().getLoteVeiculoDao().findByLeilao(busca).isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	private void formatarEntradas() {
		// Passes these named String properties of leilaoDto to SispatStringUtil.formatarEntradas.
		SispatStringUtil.formatarEntradas(this.leilaoDto, new String[] { "horario", "local", "numeroPortaria", "numeroProcesso",
				"numeroDiarioLeilao", "numeroDiarioComissao", "numeroDiarioListaMaterial", "numeroDiarioListaVeiculo", "nomePresidente" });
	}
}
