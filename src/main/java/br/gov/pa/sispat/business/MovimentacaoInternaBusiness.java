/*
 * Validates internal asset movements before they are included, altered, deleted or searched,
 * collecting every failure in one AnexoManipulador and raising them together. Each public validar
 * method first calls autorizarAcao with an action code. For inclusion, it then fills server-side
 * fields of the MovimentacaoInternaDto (user, registro, destination unit, timestamps) before the
 * required-field checks read them. Most type-specific rule methods act only for their own movement
 * type and only while no error is recorded, so later rules stay silent once one has failed. Dates
 * are compared by calendar day through getData, and a few rules load stored movements through the
 * DAO factory to compare against.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.MovimentacaoInternaError;
import br.gov.pa.sispat.dto.MovimentacaoInternaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.MovimentacaoInterna;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;

import org.apache.commons.lang.StringUtils;

public class MovimentacaoInternaBusiness extends AbstractBusinnes {

	/**
	 * Stored movement read by validarExclusao; only the second and fourth constructors set it, and
	 * it stays null otherwise.
	 */
	private MovimentacaoInterna movimentacaoInterna;
	/**
	 * Form data that the inclusion and alteration paths check and fill in; only the first two
	 * constructors set it.
	 */
	private MovimentacaoInternaDto movimentacaoInternaDto;
	/**
	 * Search criteria read by validarBusca; only the third constructor sets it.
	 */
	private ApoioBuscasDto apoioBuscasDto;
	/**
	 * Error collector for this instance. Every constructor also stores it in the base class field
	 * of the same name, so base-class code reading super.manipulador works on this same collector.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * Builds a validator for including or altering from a DTO. Fields a constructor does not set
	 * stay null, so validarExclusao needs movimentacaoInterna and validarBusca needs
	 * apoioBuscasDto from the matching constructor.
	 */
	public MovimentacaoInternaBusiness(
	        MovimentacaoInternaDto movimentacaointernaDto,
	        EntityManager em,
	        UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		// The field initializer has already run at this point, so the base class receives the
		// non-null collector created above.
		super.manipulador = manipulador;
		this.em = em;
		this.movimentacaoInternaDto = movimentacaointernaDto;
	}

	/**
	 * Carries both the stored entity and the edited DTO, so one instance can serve validarExclusao
	 * as well as the DTO-based methods.
	 */
	public MovimentacaoInternaBusiness(
	        MovimentacaoInterna movimentacaointerna,
	        MovimentacaoInternaDto movimentacaointernaDto,
	        EntityManager em,
	        UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.em = em;
		this.movimentacaoInterna = movimentacaointerna;
		this.movimentacaoInternaDto = movimentacaointernaDto;
	}

	/**
	 * Search-only validator. The DTO and entity stay null, so only validarBusca and
	 * validarBuscaParaRecebimentoDeTermoEmprestimoETransferencia can run on it.
	 */
	public MovimentacaoInternaBusiness(
	        ApoioBuscasDto apoioBuscasDto,
	        EntityManager em,
	        UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.em = em;
		this.apoioBuscasDto = apoioBuscasDto;
	}

	/**
	 * Deletion validator: only movimentacaoInterna is set, and verificarRegrasParaExclusao reads
	 * it.
	 */
	public MovimentacaoInternaBusiness(
	        MovimentacaoInterna movimentacaointerna,
	        EntityManager em,
	        UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.em = em;
		this.movimentacaoInterna = movimentacaointerna;
	}

	/**
	 * Validates a new movement in four stages: authorization, server-side filling of the DTO,
	 * required fields, then type rules. If any stage recorded an error, it throws
	 * NegocioUncheckedException carrying every collected message.
	 */
	public void validarInclusao() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException, PassaportInvalidoException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021004900001");

		// The fillers run only while no error is recorded, and their order matters. setarUsuario
		// must come before validarAuditoria, which reports USURIO_CADASTRO_NULO when the user is
		// still null. setarRegistro, setarUnidadeDestino and setarSituacaoCadastro supply values
		// that verificarCamposObrigatorios then requires.
		if (!manipulador.haErros()) {
			setarUsuario();
			setarRegistro();
			setarUnidadeDestino();
			setarSituacaoCadastro();
			validarAuditoria();
		}

		// Runs even when authorization already recorded errors, so the thrown message can list
		// missing fields alongside them.
		verificarCamposObrigatorios();

		// Type rules dereference registro and both units, so they run only after every required
		// field has passed.
		if (!manipulador.haErros()) {
			verificarRegrasParaInclusao();
		}

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
	}

	/**
	 * Variant for receiving returned assets. It does not derive the destination unit, so the
	 * client must send it.
	 */
	public void validarInclusaoParaRecebimentoDeRetornoDeBens() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException,
	        PassaportInvalidoException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021004900001");

		if (!manipulador.haErros()) {
			setarUsuario();
			setarRegistro();
			setarSituacaoCadastro();
			setarSituacaoCadastro();
			validarAuditoria();
		}

		// The movement type must be non-null here because equals is called on it. Cessão returns
		// skip the origin-unit check, while every other type requires it; both require the
		// movement date.
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao)) {
			verificarCamposObrigatoriosRecebimentoRetornoBensCessao();
		} else {
			verificarCamposObrigatoriosRecebimentoRetornoBensEmprestimo();
		}
		if (!manipulador.haErros()) {
			// The two receipt rules run only when this second authorization returns true. Each
			// acts for its own type, so at most one of them reports.
			if (autorizarAcao(usuarioSessao.getPassaporte(), "0021004700001")) {
				validarParaMovimentacaoPorReceberRetornoCessao();
				validarParaMovimentacaoPorReceberRetornoEmprestimo();
			}
		}

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
	}

	/**
	 * Same flow as validarInclusao, except that every step sits inside the three-argument
	 * autorizarAcao call. When that call returns false, the DTO is left untouched and no field is
	 * checked.
	 */
	public void validarInclusaoParaBens() throws NegocioException, SistemaException, InternalException, NegocioUncheckedException, PassaportInvalidoException {
		if (autorizarAcao(usuarioSessao.getPassaporte(), "0021004900001", true)) {
			setarUsuario();
			setarRegistro();
			setarUnidadeDestino();
			setarSituacaoCadastro();
			validarAuditoria();

			verificarCamposObrigatorios();

			if (!manipulador.haErros()) {
				verificarRegrasParaInclusao();
			}
		}
		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		// Reached only when no error was recorded, since the line above throws otherwise.
		manipulador.levantarErrosNegocio();

	}

	/**
	 * Validates edits to an existing movement. Unlike inclusion, it neither sets the user nor
	 * loads the registro, so the DTO must already carry both; only dataAtualizacao is refreshed.
	 */
	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException, NegocioUncheckedException, InternalException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021004900002");

		if (!manipulador.haErros()) {
			setarSituacaoAlteracao();
			// Cessão returns do not require an origin unit, as on inclusion.
			if (TipoMovimentacao.RetornoPorCessao.equals(movimentacaoInternaDto.getTipoMovimentacao())) {
				verificarCamposObrigatoriosRecebimentoRetornoBensCessao();
			} else {
				verificarCamposObrigatorios();
			}
		}

		if (!manipulador.haErros()) {
			// Alteration rules compare against the registro's current last movement or the stored
			// movement, so an edit is judged against what has happened since it was made.
			verificarRegrasParaAlteracao();
		}

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Validates deletion of the stored movimentacaoInterna rather than of the DTO.
	 */
	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException, NegocioUncheckedException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021004900003");
		verificarRegrasParaExclusao();

		if (manipulador.haErros()) {
			// If levantarErrosNegocio returns without throwing, the collected errors are still
			// raised below as unchecked.
			manipulador.levantarErrosNegocio();
		}

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
	}

	/**
	 * A search needs at least one of eight criteria; with none set, SEM_PARAMETRO_DE_PESQUISA is
	 * reported.
	 */
	public void validarBusca() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021004900004");

		if (StringUtils.isEmpty(apoioBuscasDto.getCodigo()) && StringUtils.isEmpty(apoioBuscasDto.getNumero()) && (apoioBuscasDto.getTipoMovimentacao() == null)
		        && StringUtils.isEmpty(apoioBuscasDto.getNumeroTermo()) && (apoioBuscasDto.getData() == null) && (apoioBuscasDto.getUnidadeExterna() == null)
		        && (apoioBuscasDto.getEntidadeAdministrativaOrigem()) == null && (apoioBuscasDto.getDataRecebimento()) == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.SEM_PARAMETRO_DE_PESQUISA);
		} else {
			// Matches any character other than ASCII letters, digits, whitespace or a dot.
			// Example: the code '12.345 A' passes, while '12-345' contains '-' and is rejected
			// with the same no-criteria error.
			Pattern pat = Pattern.compile("[^A-Za-z0-9 \\s \\.]");
			if (StringUtils.isNotEmpty(apoioBuscasDto.getCodigo()) && pat.matcher(apoioBuscasDto.getCodigo()).find()) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.SEM_PARAMETRO_DE_PESQUISA);
			}
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Checks only authorization for receiving loan and transfer terms; no criteria are inspected.
	 */
	public void validarBuscaParaRecebimentoDeTermoEmprestimoETransferencia() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021004900009");
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Stamps dataAtualizacao with the current time so that verificarCamposObrigatorios finds it
	 * set.
	 */
	private void setarSituacaoCadastro() {
		movimentacaoInternaDto.setDataAtualizacao(new Date());
	}

	private void setarSituacaoAlteracao() {
		movimentacaoInternaDto.setDataAtualizacao(new Date());
	}

	/**
	 * Makes the session user the creating user; validarAuditoria depends on this.
	 */
	private void setarUsuario() throws PassaportInvalidoException, NegocioException, SistemaException {
		movimentacaoInternaDto.setUsuarioCadastro(usuarioSessao);
	}

	/**
	 * Acts only for NaoDistribuido, and the type must be non-null. The destination becomes the
	 * unit the DAO finds for the session user's administrative entity, replacing whatever the
	 * client sent.
	 */
	private void setarUnidadeDestino() throws SistemaException, InternalException {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.NaoDistribuido)) {
			UnidadeLocalizacao unidadeLocalizacaoDestino = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(
			        usuarioSessao.getEntidadeAdministrativa());

			movimentacaoInternaDto.setUnidadeLocalizacaoDestino(unidadeLocalizacaoDestino);
		}
	}

	/**
	 * Keeps a registro already on the DTO. Otherwise it loads one by the id of registroDto, which
	 * must then be non-null.
	 */
	private void setarRegistro() throws SistemaException, InternalException {
		if (movimentacaoInternaDto.getRegistro() == null) {
			Long id_do_registro_selecionado = movimentacaoInternaDto.getRegistroDto().getId();
			Registro registro_selecionado = getFactoryDao().getRegistroDao().findById(id_do_registro_selecionado);
			movimentacaoInternaDto.setRegistro(registro_selecionado);
		}
	}

	/**
	 * Checks every field independently, so one call can record up to five errors instead of
	 * stopping at the first.
	 */
	private void verificarCamposObrigatorios() {
		if (movimentacaoInternaDto.getRegistro() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.REGISTRO_NULL);
		}
		if (movimentacaoInternaDto.getDataAtualizacao() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATAATUALIZACAO_NULL);
		}
		if (movimentacaoInternaDto.getTipoMovimentacao() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.TIPO_NULL);
		}
		if (movimentacaoInternaDto.getUnidadeLocalizacaoDestino() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.UNIDADELOCALIZACAODESTINO_NULL);
		}
		if (movimentacaoInternaDto.getUnidadeLocalizacaoOrigem() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.UNIDADELOCALIZACAOORIGEM_NULL);
		}
	}

	/**
	 * Cessão receipt: the same checks as verificarCamposObrigatorios without the origin unit, plus
	 * the movement date.
	 */
	private void verificarCamposObrigatoriosRecebimentoRetornoBensCessao() {
		if (movimentacaoInternaDto.getRegistro() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.REGISTRO_NULL);
		}
		if (movimentacaoInternaDto.getDataAtualizacao() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATAATUALIZACAO_NULL);
		}
		if (movimentacaoInternaDto.getTipoMovimentacao() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.TIPO_NULL);
		}
		if (movimentacaoInternaDto.getUnidadeLocalizacaoDestino() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.UNIDADELOCALIZACAODESTINO_NULL);
		}

		// A missing movement date is reported with the receipt-date error, DATA_RECEBIMENTO_NULA.
		if (movimentacaoInternaDto.getDataMovimentacao() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_RECEBIMENTO_NULA);
		}
	}

	/**
	 * Loan-return receipt: all five common fields plus the movement date.
	 */
	private void verificarCamposObrigatoriosRecebimentoRetornoBensEmprestimo() {
		if (movimentacaoInternaDto.getRegistro() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.REGISTRO_NULL);
		}
		if (movimentacaoInternaDto.getDataAtualizacao() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATAATUALIZACAO_NULL);
		}
		if (movimentacaoInternaDto.getTipoMovimentacao() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.TIPO_NULL);
		}
		if (movimentacaoInternaDto.getUnidadeLocalizacaoDestino() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.UNIDADELOCALIZACAODESTINO_NULL);
		}
		if (movimentacaoInternaDto.getUnidadeLocalizacaoOrigem() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.UNIDADELOCALIZACAOORIGEM_NULL);
		}

		if (movimentacaoInternaDto.getDataMovimentacao() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_RECEBIMENTO_NULA);
		}
	}

	/**
	 * Adds an error for each rule the stored movement breaks. None returns early, so several
	 * errors can be reported at once.
	 */
	private void verificarRegrasParaExclusao() {
		Registro registro = movimentacaoInterna.getRegistro();
		// Identifies the asset in messages: a Patrimonio by its registration number, otherwise the
		// cast assumes a Sequencial and uses its sequence as text.
		String identificacaoRegistro = registro instanceof Patrimonio ? ((Patrimonio) registro).getNumeroRegistro() : ((Sequencial) registro).getSequencia() + "";
		// The registro's last movement decides whether this one may still be removed; it must be
		// non-null here.
		Movimentacao ultimaMovimentacao = movimentacaoInterna.getRegistro().getUltimaMovimentacao();
		// An internal loan cannot be removed once it has been received or once an external loan
		// has followed it.
		if (movimentacaoInterna.getTipo().equals(TipoMovimentacao.EmprestimoInterno)) {
			if (movimentacaoInterna.getDataRecebimento() != null) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.TERMO_COM_RECEBIMENTO);
			}
			if (ultimaMovimentacao.getTipo().equals(TipoMovimentacao.EmprestimoExterno)) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MOVIMENTACAO_IMPEDIDA_DE_SER_EXCLUIDO.comporMensagemReplace(identificacaoRegistro,
				        registro.getUltimaMovimentacao().getTipo().getMensagem()));
			}

		}

		// A Recolhimento can be removed only while the asset's last movement is still a
		// Recolhimento.
		if (movimentacaoInterna.getTipo().equals(TipoMovimentacao.Recolhimento) && !ultimaMovimentacao.getTipo().equals(TipoMovimentacao.Recolhimento)) {

			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MOVIMENTACAO_IMPEDIDA_DE_SER_EXCLUIDO.comporMensagemReplace(identificacaoRegistro,
			        registro.getUltimaMovimentacao().getTipo().getMensagem()));
		}

		// Internal maintenance follows the internal-loan pattern: removal is blocked once it has
		// been received or when a ManutencaoReparo is the last movement.
		if (movimentacaoInterna.getTipo().equals(TipoMovimentacao.ManutencaoReparoInterno)) {
			if (movimentacaoInterna.getDataRecebimento() != null) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.TERMO_COM_RECEBIMENTO);
			}
			if (ultimaMovimentacao.getTipo().equals(TipoMovimentacao.ManutencaoReparo)) {

				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MOVIMENTACAO_IMPEDIDA_DE_SER_EXCLUIDO.comporMensagemReplace(identificacaoRegistro,
				        registro.getUltimaMovimentacao().getTipo().getMensagem()));
			}
		}

		// Applies to every type, including the two checked above, so any term that has been
		// received is kept.
		if (movimentacaoInterna.getDataRecebimento() != null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.TERMO_COM_RECEBIMENTO);
		}
	}

	/**
	 * Skipped entirely for NaoDistribuido. Each rule runs only if its own autorizarAcao call
	 * returns true, except the two receipt rules at the end, which always run.
	 */
	private void verificarRegrasParaInclusao()
	        throws SistemaException, InternalException, NegocioException, PassaportInvalidoException {
		if (!movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.NaoDistribuido)) {
			if (!manipulador.haErros()) {
				// Adds DATA_NULL or DATA_MAIOR_QUE_ATUAL first; the rule methods that test haErros
				// then stay silent.
				varificarDataDaMoviementacao();
				if (autorizarAcao(usuarioSessao.getPassaporte(), "0021006600001")) {
					validarParaMovimentacaoPorManutencaoReparo();
				}
				if (autorizarAcao(usuarioSessao.getPassaporte(), "0021006600004")) {
					validarParaMovimentacaoPorManutencaoReparoParaUnidadeLocalizacao();
				}
				if (autorizarAcao(usuarioSessao.getPassaporte(), "0021004900007")) {
					validarParaRetornoDeEmprestimoInterno();
				}
				if (autorizarAcao(usuarioSessao.getPassaporte(), "0021004900006")) {
					validarParaMovimentacaoPorTransferenciaInterna();
				}
				if (autorizarAcao(usuarioSessao.getPassaporte(), "0021004900001")) {
					validarParaMovimentacaoPorEmprestimo();
				}
				if (autorizarAcao(usuarioSessao.getPassaporte(), "0021004900001")) {
					validarParaMovimentacaoRetornoPorEmprestimoInterno();
				}
				if (autorizarAcao(usuarioSessao.getPassaporte(), "0021004900008")) {
					validarParaMovimentacaoPorRecolhimento();
				}
				validarParaMovimentacaoPorReceberRetornoCessao();
				validarParaMovimentacaoPorReceberRetornoEmprestimo();
			}
		}
	}

	/**
	 * Edit counterpart of verificarRegrasParaInclusao with its own action codes; again the last
	 * two rules always run.
	 */
	private void verificarRegrasParaAlteracao()
	        throws SistemaException, InternalException, NegocioException, PassaportInvalidoException {
		if (!movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.NaoDistribuido)) {
			if (!manipulador.haErros()) {
				varificarDataDaMoviementacao();
				if (autorizarAcao(usuarioSessao.getPassaporte(), "0021006600005")) {
					validarParaMovimentacaoPorManutencaoReparoAlteracao();
				}
				if (autorizarAcao(usuarioSessao.getPassaporte(), "0021006600005")) {
					validarParaMovimentacaoPorManutencaoReparoParaUnidadeLocalizacaoAlteracao();
				}
				if (autorizarAcao(usuarioSessao.getPassaporte(), "0021004900002")) {
					validarParaMovimentacaoPorTransferenciaInternaAlteracao();
				}
				if (autorizarAcao(usuarioSessao.getPassaporte(), "0021004900002")) {
					validarParaMovimentacaoPorEmprestimoAlteracao();
				}
				if (autorizarAcao(usuarioSessao.getPassaporte(), "0021004900002")) {
					validarParaMovimentacaoPorRecolhimentoAlteracao();
				}
				validarParaMovimentacaoPorReceberRetornoCessaoAlteracao();
				validarParaMovimentacaoPorReceberRetornoEmprestimoAlteracao();
			}
		}
	}

	/**
	 * Compares whole days, and Date.compareTo returns 1 only when the first date is later.
	 * Example: with today being the 10th, a date of the 10th at 23:59 equals today and passes. A
	 * date of the 11th at 00:01 truncates to a later day and is rejected.
	 */
	private void varificarDataDaMoviementacao() {
		if (movimentacaoInternaDto.getDataMovimentacao() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_NULL);
		} else if (getData(movimentacaoInternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_MAIOR_QUE_ATUAL);
		}
	}

	/**
	 * Repeats the null check for any type, then applies the future-date check for
	 * ManutencaoReparoInterno.
	 */
	private void validarParaMovimentacaoPorManutencaoReparo() {
		if (movimentacaoInternaDto.getDataMovimentacao() == null) {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_NULL);
		} else if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno) && !manipulador.haErros()) {
			Date atual = new Date();
			if (getData(movimentacaoInternaDto.getDataMovimentacao()).compareTo(getData(atual)) == 1) {

				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_MAIOR_QUE_ATUAL);
			}
		}

	}

	/**
	 * For RetornoEmprestimoInterno, the receipt date rather than the movement date must not be
	 * after today; getData needs it non-null.
	 */
	private void validarParaRetornoDeEmprestimoInterno() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno) && !manipulador.haErros()) {
			Date atual = new Date();
			if (getData(movimentacaoInternaDto.getDataRecebimento()).compareTo(getData(atual)) == 1) {

				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_MAIOR_QUE_ATUAL);
			}
		}
	}

	/**
	 * For a return from maintenance to a location unit, the movement day may not be after the day
	 * the last movement was received. Example: if the last movement was received on the 5th, a
	 * return dated the 6th is rejected, while one dated the 5th goes on to the future-date check.
	 */
	private void validarParaMovimentacaoPorManutencaoReparoParaUnidadeLocalizacao() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao) && !manipulador.haErros()) {
			Date atual = new Date();
			Movimentacao ultimaMovimentacao = movimentacaoInternaDto.getRegistro().getUltimaMovimentacao();
			if (getData(movimentacaoInternaDto.getDataMovimentacao()).compareTo(getData(ultimaMovimentacao.getDataRecebimento())) == 1) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_NAO_E_POSTERIOR_A_DATA_DE_RETORNO_MANUTENCAO_REPARO);
			} else if (getData(movimentacaoInternaDto.getDataMovimentacao()).compareTo(getData(atual)) == 1) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_MAIOR_QUE_ATUAL);
			}
		}
	}

	/**
	 * For an internal transfer, it first rejects keeping a non-distributed or recalled asset in
	 * the same unit when that unit is not a patrimony unit.
	 */
	private void validarParaMovimentacaoPorTransferenciaInterna() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna) && !manipulador.haErros()) {
			if (movimentacaoInternaDto.getUnidadeLocalizacaoOrigem().equals(movimentacaoInternaDto.getUnidadeLocalizacaoDestino())
			        && (movimentacaoInternaDto.getRegistro().getStatusRegistro().equals(StatusRegistro.NAO_DISTRIBUIDO) || movimentacaoInternaDto.getRegistro()
			                .getStatusRegistro().equals(StatusRegistro.RECOLHIDO))
			        && movimentacaoInternaDto.getUnidadeLocalizacaoDestino().getIsUnidadePatrimonio().equals(TipoBoleano.FALSO)) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.REGISTRO_NAO_PODE_SER_MOVIMENTADO_PARA_UNIDADE_DESTINO);
			}

			// Any other status requires the last occurrence to be one of the four INSERVIVEL
			// kinds. A missing occurrence or any other kind adds an error naming the asset.
			Registro registro_corrente = movimentacaoInternaDto.getRegistro();
			Ocorrencia ultimaOcorrencia = registro_corrente.getUltimaOcorrencia();
			if (!registro_corrente.getStatusRegistro().equals(StatusRegistro.NAO_DISTRIBUIDO)) {
				String reg_seq = registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente).getNumeroRegistro()
				        : ((Sequencial) registro_corrente).getSequencial();
				if (!registro_corrente.getStatusRegistro().equals(StatusRegistro.RECOLHIDO)) {
					if (ultimaOcorrencia == null) {
						// The message is written into the static MSG_ERROR constant right before
						// that constant is reported.
						MovimentacaoInternaError.MSG_ERROR.inserirMensagemErro("Bem '" + reg_seq + "' sem ocorrencia do tipo inservivel.");
						manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MSG_ERROR);
					} else {
						switch (ultimaOcorrencia.getTipo()) {
							case INSERVIVEL_ANTIECONOMICO:
							case INSERVIVEL_IRRECUPERAVEL:
							case INSERVIVEL_OCIOSO:
							case INSERVIVEL_RECUPERAVEL:
								break;
							default:
								MovimentacaoInternaError.BEM_SEM_OCORRENCIA_DE_INSERVIBILIDADE.inserirMensagemErro("Bem '" + reg_seq
								        + "' sem ocorrencia do tipo inservivel.");
								manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.BEM_SEM_OCORRENCIA_DE_INSERVIBILIDADE);
								break;
						}

					}
				}
			}
		}
	}

	/**
	 * Units are compared by id, so two distinct objects for the same unit count as equal
	 * destinations.
	 */
	private void validarParaMovimentacaoPorEmprestimo() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno) && !manipulador.haErros()) {
			if (movimentacaoInternaDto.getUnidadeLocalizacaoOrigem().getId().equals(movimentacaoInternaDto.getUnidadeLocalizacaoDestino().getId())) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DESTINOS_IGUAIS);
			}
		}
	}

	/**
	 * Besides requiring distinct units, the asset must currently have status EMPRESTIMO_INTERNO.
	 */
	private void validarParaMovimentacaoRetornoPorEmprestimoInterno() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimoInterno) && !manipulador.haErros()) {
			if (movimentacaoInternaDto.getUnidadeLocalizacaoOrigem().getId().equals(movimentacaoInternaDto.getUnidadeLocalizacaoDestino().getId())) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DESTINOS_IGUAIS);
			}
			Registro registro_corrente = movimentacaoInternaDto.getRegistro();
			String Reg_Seq = registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente).getNumeroRegistro()
			        : ((Sequencial) registro_corrente).getSequencial();
			if (!registro_corrente.getStatusRegistro().equals(StatusRegistro.EMPRESTIMO_INTERNO)) {
				MovimentacaoInternaError.MSG_ERROR.inserirMensagemErro("Bem '" + Reg_Seq + "' não poder retorno por não se originar de um emprestimo.");
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MSG_ERROR);
			}
		}
	}

	/**
	 * A recall requires status DISTRIBUIDO and a last occurrence that exists and is not
	 * MANUTENCAO_REPARO. The status and occurrence checks are independent, so both can fail at
	 * once.
	 */
	private void validarParaMovimentacaoPorRecolhimento() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento) && !manipulador.haErros()) {
			Registro registro_corrente = movimentacaoInternaDto.getRegistro();
			Ocorrencia ultimaOcorrencia = registro_corrente.getUltimaOcorrencia();
			if (!registro_corrente.getStatusRegistro().equals(StatusRegistro.DISTRIBUIDO)) {
				String Reg_Seq = registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente).getNumeroRegistro()
				        : ((Sequencial) registro_corrente).getSequencial();
				MovimentacaoInternaError.MSG_ERROR.inserirMensagemErro("Bem " + Reg_Seq + " não esta distribuido.");
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MSG_ERROR);
			}

			if (ultimaOcorrencia == null) {
				String Reg_Seq = registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente).getNumeroRegistro()
				        : ((Sequencial) registro_corrente).getSequencial();
				MovimentacaoInternaError.MSG_ERROR.inserirMensagemErro("Bem '" + Reg_Seq + "' sem ocorrencia do tipo inservivel.");
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MSG_ERROR);
			} else if (ultimaOcorrencia.getTipo().equals(TipoOcorrencia.MANUTENCAO_REPARO)) {
				String Reg_Seq = registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente).getNumeroRegistro()
				        : ((Sequencial) registro_corrente).getSequencial();
				MovimentacaoInternaError.MSG_ERROR.inserirMensagemErro("Bem '" + Reg_Seq + "' não poder ser movimentado com ocorrencia de manutenção e reparo");
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MSG_ERROR);
			}
		}
	}

	/**
	 * Receiving a returned loan: the movement date may not be after today, and the asset must be
	 * inactive with status CEDIDO or EMPRESTIMO_EXTERNO. An active asset gets a message quoting
	 * its current status description.
	 */
	private void validarParaMovimentacaoPorReceberRetornoEmprestimo() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo) && !manipulador.haErros()) {
			if (getData(movimentacaoInternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_RECEBIMENTO_MAIOR_QUE_ATUAL);
			}
			Registro registro_corrente = movimentacaoInternaDto.getRegistro();
			if (registro_corrente.getAtivo().equals(Situacao.ATIVO)) {
				String Reg_Seq = registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente).getNumeroRegistro()
				        : ((Sequencial) registro_corrente).getSequencial();
				MovimentacaoInternaError.MSG_ERROR.inserirMensagemErro("Bem " + Reg_Seq + " está " + registro_corrente.getStatusRegistro().getDescricao());
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MSG_ERROR);

			} else if (!(registro_corrente.getStatusRegistro().equals(StatusRegistro.CEDIDO) || registro_corrente.getStatusRegistro().equals(
			        StatusRegistro.EMPRESTIMO_EXTERNO))) {
				String Reg_Seq = registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente).getNumeroRegistro()
				        : ((Sequencial) registro_corrente).getSequencial();
				MovimentacaoInternaError.MSG_ERROR.inserirMensagemErro("Bem " + Reg_Seq + " não possui situação devolvido sem recebimento.");
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MSG_ERROR);
			}
		}
	}

	/**
	 * Cessão receipt: the term must be non-null, and whether its external unit is set chooses the
	 * branch.
	 */
	private void validarParaMovimentacaoPorReceberRetornoCessao() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao) && !manipulador.haErros()) {
			if (getData(movimentacaoInternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_RECEBIMENTO_MAIOR_QUE_ATUAL);
			}

			Registro registro_corrente = movimentacaoInternaDto.getRegistro();
			// Without an external unit, the asset must be inactive and CEDIDO. With one, only the
			// CEDIDO status is checked and the active flag is not consulted.
			if (movimentacaoInternaDto.getTermoMovimentacao().getUnidadeExterna() == null) {
				if (registro_corrente.getAtivo().equals(Situacao.ATIVO)) {
					String Reg_Seq = registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente).getNumeroRegistro()
					        : ((Sequencial) registro_corrente).getSequencial();
					MovimentacaoInternaError.MSG_ERROR.inserirMensagemErro("Bem " + Reg_Seq + " está " + registro_corrente.getStatusRegistro().getDescricao());
					manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MSG_ERROR);
				} else if (!registro_corrente.getStatusRegistro().equals(StatusRegistro.CEDIDO)) {
					String Reg_Seq = registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente).getNumeroRegistro()
					        : ((Sequencial) registro_corrente).getSequencial();
					MovimentacaoInternaError.MSG_ERROR.inserirMensagemErro("Bem " + Reg_Seq + " não possui situação devolvido sem recebimento.");
					manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MSG_ERROR);
				}

			} else if (!registro_corrente.getStatusRegistro().equals(StatusRegistro.CEDIDO)) {

				String Reg_Seq = registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente).getNumeroRegistro()
				        : ((Sequencial) registro_corrente).getSequencial();
				MovimentacaoInternaError.MSG_ERROR.inserirMensagemErro("Bem " + Reg_Seq + " não pode ser recebido.");
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.MSG_ERROR);
			}
		}
	}

	/**
	 * Edit-time future-date check for internal maintenance.
	 */
	private void validarParaMovimentacaoPorManutencaoReparoAlteracao() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno) && !manipulador.haErros()) {
			Date atual = new Date();
			if (getData(movimentacaoInternaDto.getDataMovimentacao()).compareTo(getData(atual)) == 1) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_MAIOR_QUE_ATUAL);
			}
		}
	}

	/**
	 * Compares against the movement just before this one in the registro's sequence, loaded from
	 * the DAO. Example: editing movement 5 reads movement 4 and rejects a date after that
	 * movement's date. Both sequencia and the loaded movement must be non-null.
	 */
	private void validarParaMovimentacaoPorManutencaoReparoParaUnidadeLocalizacaoAlteracao() throws SistemaException, InternalException {

		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorManutencaoReparoParaUnidadeLocalizacao) && !manipulador.haErros()) {
			Date atual = new Date();
			Long sequencia = movimentacaoInternaDto.getSequencia();
			sequencia = sequencia - 1L;
			Movimentacao ultimaMovimentacao = getFactoryDao().getMovimentacaoDao().findBySequenciaAndRegistro(sequencia,
			        movimentacaoInternaDto.getRegistro().getId());

			if (getData(movimentacaoInternaDto.getDataMovimentacao()).compareTo(getData(ultimaMovimentacao.getDataMovimentacao())) == 1) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_NAO_E_POSTERIOR_A_DATA_DE_RETORNO_MANUTENCAO_REPARO);
			} else if (getData(movimentacaoInternaDto.getDataMovimentacao()).compareTo(getData(atual)) == 1) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_MAIOR_QUE_ATUAL);
			}
		}
	}

	/**
	 * An edited transfer stays valid only while the asset's last movement is an internal transfer
	 * or its status is DESTRIBUIDO_NAO_RECEBIDO. Otherwise BEM_MOVIMENTADO names the asset.
	 */
	private void validarParaMovimentacaoPorTransferenciaInternaAlteracao() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.TranferenciaInterna) && !manipulador.haErros()) {
			Registro registro_corrente = movimentacaoInternaDto.getRegistro();
			if (!((registro_corrente.getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.TranferenciaInterna)) || (registro_corrente.getStatusRegistro()
			        .equals(StatusRegistro.DESTRIBUIDO_NAO_RECEBIDO)))) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.BEM_MOVIMENTADO.comporMensagemReplace(registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente)
				        .getNumeroRegistro() : ((Sequencial) registro_corrente).getSequencial()));
			}

		}
	}

	/**
	 * Repeats the distinct-unit check, then requires the last movement to be an internal loan or
	 * the status to be EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO.
	 */
	private void validarParaMovimentacaoPorEmprestimoAlteracao() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.EmprestimoInterno) && !manipulador.haErros()) {
			if (movimentacaoInternaDto.getUnidadeLocalizacaoOrigem().getId().equals(movimentacaoInternaDto.getUnidadeLocalizacaoDestino().getId())) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DESTINOS_IGUAIS);
			}
			Registro registro_corrente = movimentacaoInternaDto.getRegistro();
			if (!(registro_corrente.getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.EmprestimoInterno) || (registro_corrente.getStatusRegistro()
			        .equals(StatusRegistro.EMPRESTADO_INTERNAMENTE_NAO_RECEBIDO)))) {
				manipulador
				        .ERRO_VALIDACAO(MovimentacaoInternaError.BEM_MOVIMENTADO.comporMensagemReplace(registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente)
				                .getNumeroRegistro() : ((Sequencial) registro_corrente).getSequencial()));
			}
		}
	}

	/**
	 * Handles Recolhimento and, in the else branch, ManutencaoReparoInterno. The edit is allowed
	 * when the asset's last movement has the same type or is this very movement, compared by id,
	 * so the DTO id must be non-null.
	 */
	private void validarParaMovimentacaoPorRecolhimentoAlteracao() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.Recolhimento) && !manipulador.haErros()) {
			Registro registro_corrente = movimentacaoInternaDto.getRegistro();
			if (!((registro_corrente.getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.Recolhimento))
			        || (movimentacaoInternaDto.getId().equals(registro_corrente.getUltimaMovimentacao().getId())))) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.BEM_MOVIMENTADO.comporMensagemReplace(registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente)
				        .getNumeroRegistro() : ((Sequencial) registro_corrente).getSequencial()));
			}
		} else if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.ManutencaoReparoInterno) && !manipulador.haErros()) {
			Registro registro_corrente = movimentacaoInternaDto.getRegistro();
			if (!((registro_corrente.getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.ManutencaoReparoInterno))
			        || (movimentacaoInternaDto.getId().equals(registro_corrente.getUltimaMovimentacao().getId())))) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.BEM_MOVIMENTADO.comporMensagemReplace(registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente)
				        .getNumeroRegistro() : ((Sequencial) registro_corrente).getSequencial()));
			}
		}
	}

	/**
	 * Loads the stored movement by the DTO id. The future-date error fires only when the day was
	 * changed and the new day is after today. Example: stored on the 3rd and still the 3rd, the
	 * check is skipped; moved to tomorrow, it is rejected.
	 */
	private void validarParaMovimentacaoPorReceberRetornoCessaoAlteracao() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoPorCessao) && !manipulador.haErros()) {
			Movimentacao movimentacao = getFactoryDao().getMovimentacaoDao().findById(movimentacaoInternaDto.getId());
			if (getData(movimentacao.getDataMovimentacao()).compareTo(getData(movimentacaoInternaDto.getDataMovimentacao())) != 0
			        && getData(movimentacaoInternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_RECEBIMENTO_MAIOR_QUE_ATUAL);
			}

			Registro registro_corrente = movimentacaoInternaDto.getRegistro();
			if (!((registro_corrente.getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.RetornoPorCessao)) || (movimentacaoInternaDto.getId().equals(registro_corrente
			        .getUltimaMovimentacao().getId())))) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.BEM_MOVIMENTADO.comporMensagemReplace(registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente)
				        .getNumeroRegistro() : ((Sequencial) registro_corrente).getSequencial()));
			}
		}
	}

	/**
	 * Same rules as the cessão edit, applied to loan returns.
	 */
	private void validarParaMovimentacaoPorReceberRetornoEmprestimoAlteracao() {
		if (movimentacaoInternaDto.getTipoMovimentacao().equals(TipoMovimentacao.RetornoEmprestimo) && !manipulador.haErros()) {
			Movimentacao movimentacao = getFactoryDao().getMovimentacaoDao().findById(movimentacaoInternaDto.getId());
			if (getData(movimentacao.getDataMovimentacao()).compareTo(getData(movimentacaoInternaDto.getDataMovimentacao())) != 0
			        && getData(movimentacaoInternaDto.getDataMovimentacao()).compareTo(getData(new Date())) == 1) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.DATA_RECEBIMENTO_MAIOR_QUE_ATUAL);
			}
			Registro registro_corrente = movimentacaoInternaDto.getRegistro();
			if (!(registro_corrente.getUltimaMovimentacao().getTipo().equals(TipoMovimentacao.RetornoEmprestimo) || (movimentacaoInternaDto.getId().equals(registro_corrente
			        .getUltimaMovimentacao().getId())))) {
				manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.BEM_MOVIMENTADO.comporMensagemReplace(registro_corrente instanceof Patrimonio ? ((Patrimonio) registro_corrente)
				        .getNumeroRegistro() : ((Sequencial) registro_corrente).getSequencial()));
			}
		}
	}

	// Returns the given date truncated to midnight, so comparisons ignore the time of day.
	private Date getData(Date aDate) {
		// Uses the JVM default time zone and locale; aDate must be non-null, since setTime reads
		// it.
		Calendar myCalendar = Calendar.getInstance();
		myCalendar.setTime(aDate);
		myCalendar.set(Calendar.HOUR_OF_DAY, 0);
		myCalendar.set(Calendar.MINUTE, 0);
		myCalendar.set(Calendar.SECOND, 0);
		myCalendar.set(Calendar.MILLISECOND, 0);
		return myCalendar.getTime();
	}

	/**
	 * On the inclusion paths setarUsuario runs first, so this reports USURIO_CADASTRO_NULO only
	 * when the session user itself is null.
	 */
	private void validarAuditoria() {
		if (movimentacaoInternaDto.getUsuarioCadastro() != null) {
			movimentacaoInternaDto.setDataCadastro(new Date());
		} else {
			manipulador.ERRO_VALIDACAO(MovimentacaoInternaError.USURIO_CADASTRO_NULO);
		}
	}

}
