/*
 * Validates the inclusion, alteration and exclusion of a donation of patrimony. The constructor
 * used decides what is set: a DTO, a DTO with a stored donation, or a Patrimonio. Each public
 * validar method calls autorizarAcao with its own action code, then runs checks that record errors
 * in one manipulador shared with the parent class. Later stages are skipped once haErros is true,
 * and levantarErrosNegocio receives whatever was collected. The DAO factory supplies the
 * duplicate-number count and the latest registro of the donated bem.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.CompraError;
import br.gov.pa.sispat.business.error.DoacaoError;
import br.gov.pa.sispat.business.error.DocumentoError;
import br.gov.pa.sispat.business.error.MovimentacaoError;
import br.gov.pa.sispat.business.error.PatrimonioError;
import br.gov.pa.sispat.business.error.RegistroError;
import br.gov.pa.sispat.dto.DoacaoDto;
import br.gov.pa.sispat.entity.Doacao;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Registro;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;

public class DoacaoBusiness extends AbstractBusinnes {

	private Doacao doacao;
	private DoacaoDto doacaoDto;
	private Patrimonio patrimonio;
	/**
	 * Field initializers run before any constructor body, so every constructor can hand this same
	 * instance to super.manipulador; haErros and levantarErrosNegocio then see errors recorded by
	 * either class.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * Leaves doacao and patrimonio null, so the stored-entity checks in the required-field methods
	 * are skipped.
	 */
	public DoacaoBusiness(DoacaoDto doacaoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.doacaoDto = doacaoDto;
	}

	public DoacaoBusiness(Doacao doacao, DoacaoDto doacaoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.doacao = doacao;		
		this.doacaoDto = doacaoDto;
	}

	/**
	 * The only constructor that sets patrimonio, which verificarRegrasParaExclusao reads;
	 * doacaoDto stays null here.
	 */
	public DoacaoBusiness(Patrimonio patrimonio, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.patrimonio = patrimonio;
	}

	/**
	 * Field and duplicate-number checks both run so their errors are reported together; the date
	 * check is skipped once any error exists.
	 */
	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021006100001");
		verificarCamposObrigatorios();
		verificarDuplicidadeRP();
		if (!manipulador.haErros()) {
			verificarDatas();
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Each stage runs only if earlier ones recorded nothing, so a donation from another
	 * administrative entity stops before the registro lookup and the field checks.
	 */
	public void validarAlteracao() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
		if (autorizarAcao(usuarioSessao.getPassaporte(), "0021006100002")) {
			verificarLocalizacao();
			if (!manipulador.haErros()) {
				verificarRegrasParaAlteracao();
			}
			if (!manipulador.haErros()) {
				verificarCamposObrigatoriosAlteracao();
			}
			if (!manipulador.haErros()) {
				verificarDatas();
			}
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Takes the passport as an argument instead of reading it from usuarioSessao.
	 */
	public void validarExclusao(String passaporte) throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException {
		if (autorizarAcao(passaporte, "0021006100003")) {
			verificarRegrasParaExclusao();
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Records one error per missing field instead of stopping at the first, so a DTO lacking both
	 * date and unit yields two errors.
	 */
	private void verificarCamposObrigatorios() {

		if (doacaoDto.getDataRecebimento() == null) {
			manipulador.ERRO_VALIDACAO(DoacaoError.DATA_RECEBIMENTO_NULL);
		}

		if (doacaoDto.getUnidadeExterna() == null) {
			manipulador.ERRO_VALIDACAO(DoacaoError.UNIDADE_NULL);
		}

		if (doacaoDto.getNumeroPatrimonio() == null) {
			manipulador.ERRO_VALIDACAO(RegistroError.NUMERO_REGISTRO_NULL);
		}

		if (doacaoDto.getTipoIdentificacao() == null) {
			manipulador.ERRO_VALIDACAO(PatrimonioError.TIPO_IDENTIFICACAO_NULL);
		}

		if (doacaoDto.getBem() == null) {
			manipulador.ERRO_VALIDACAO(CompraError.BEM_COMPRA_NULO);
		} else if (doacaoDto.getBem().getMaterial() == null) {
			manipulador.ERRO_VALIDACAO(CompraError.MATERIAL_BEM_NULO);
		}

		if (SispatStringUtil.isEmpty(doacaoDto.getDocumentoDto().getNumero())) {
			manipulador.ERRO_VALIDACAO(DocumentoError.NUMERO_DOCUMENTO_NULL);
		}

		if (doacaoDto.getDocumentoDto().getData() == null) {
			manipulador.ERRO_VALIDACAO(DocumentoError.DATA_DOCUMENTO_NULL);
		}

		if (SispatStringUtil.isEmpty(doacaoDto.getDocumentoDto().getTipoDocumentoDoacaoExterna())) {
			manipulador.ERRO_VALIDACAO(DocumentoError.TIPO_DOCUMENTO_NULL);
		}

		// The stored donation is checked only when a constructor supplied it.
		if (doacao != null) {

			if (doacao.getDataRecebimento() == null) {
				manipulador.ERRO_VALIDACAO(DoacaoError.DATA_RECEBIMENTO_NULL);
			}

			if (doacao.getUnidadeExterna() == null) {
				manipulador.ERRO_VALIDACAO(DoacaoError.UNIDADE_NULL);
			}
		}
	}

	private void verificarCamposObrigatoriosAlteracao() {

		if (doacaoDto.getDataRecebimento() == null) {
			manipulador.ERRO_VALIDACAO(DoacaoError.DATA_RECEBIMENTO_NULL);
		}

		if (doacaoDto.getUnidadeExterna() == null) {
			manipulador.ERRO_VALIDACAO(DoacaoError.UNIDADE_NULL);
		}

		if (doacaoDto.getPatrimonio().getNumeroRegistro() == null) {
			manipulador.ERRO_VALIDACAO(RegistroError.NUMERO_REGISTRO_NULL);
		}

		if (doacaoDto.getPatrimonio().getTipoIdentificacao() == null) {
			manipulador.ERRO_VALIDACAO(PatrimonioError.TIPO_IDENTIFICACAO_NULL);
		}

		if (doacaoDto.getBem() == null) {
			manipulador.ERRO_VALIDACAO(CompraError.BEM_COMPRA_NULO);
		} else if (doacaoDto.getBem().getMaterial() == null) {
			manipulador.ERRO_VALIDACAO(CompraError.MATERIAL_BEM_NULO);
		}

		// A missing document gives a single DOCUMENTO_NULL instead of one error for each document
		// field.
		if (doacaoDto.getDocumento() != null) {
			if (SispatStringUtil.isEmpty(doacaoDto.getDocumento().getNumero())) {
				manipulador.ERRO_VALIDACAO(DocumentoError.NUMERO_DOCUMENTO_NULL);
			}

			if (doacaoDto.getDocumento().getData() == null) {
				manipulador.ERRO_VALIDACAO(DocumentoError.DATA_DOCUMENTO_NULL);
			}

			if (SispatStringUtil.isEmpty(doacaoDto.getDocumento().getTipoDocumentoDoacaoExterna())) {
				manipulador.ERRO_VALIDACAO(DocumentoError.TIPO_DOCUMENTO_NULL);
			}
		} else {
			manipulador.ERRO_VALIDACAO(DocumentoError.DOCUMENTO_NULL);
		}

		if (doacao != null) {

			if (doacao.getDataRecebimento() == null) {
				manipulador.ERRO_VALIDACAO(DoacaoError.DATA_RECEBIMENTO_NULL);
			}

			if (doacao.getUnidadeExterna() == null) {
				manipulador.ERRO_VALIDACAO(DoacaoError.UNIDADE_NULL);
			}
		}
	}

	/**
	 * The patrimony number may change only while the bem's latest registro is NAO_DISTRIBUIDO.
	 * Example: the latest registro is a Patrimonio numbered 100 with another status and the DTO
	 * asks for 101, so the error is recorded. Asking for 100 passes.
	 */
	private void verificarRegrasParaAlteracao() throws SistemaException, InternalException {

		if (doacaoDto.getBem() == null) {
			// A missing bem is left for verificarCamposObrigatoriosAlteracao to report.
			return;
		}

		Registro registro_atual = getFactoryDao().getRegistroDao().findUltimoRegistroByBem(doacaoDto.getBem().getId());

		// Latest registros that are not Patrimonio instances add no error here.
		if (registro_atual instanceof Patrimonio) {
			if (!((Patrimonio) registro_atual).getNumeroRegistro().equals(doacaoDto.getPatrimonio().getNumeroRegistro())) {
				if (!registro_atual.getStatusRegistro().equals(StatusRegistro.NAO_DISTRIBUIDO)) {
					manipulador.ERRO_VALIDACAO(DoacaoError.DOACAO_DISTRIBUIDA_ALTERACAO_INVALIDA);
				}
			}
		}
	}

	private void verificarRegrasParaExclusao() throws SistemaException, InternalException {

		// A null patrimonio is itself rejected, so exclusion needs the Patrimonio constructor.
		if (patrimonio != null) {
			if (!patrimonio.getStatusRegistro().equals(StatusRegistro.NAO_DISTRIBUIDO)) {
				manipulador.ERRO_VALIDACAO(CompraError.COMPRA_NAO_PODE_EXCLUIDA);
			}
		} else {
			manipulador.ERRO_VALIDACAO(MovimentacaoError.MOVIMENTACAO_ESTADO_ILEGAL);
		}
	}

	private void verificarDuplicidadeRP() {

		Long count = getFactoryDao().getRegistroDao().existeNumeroRegistro(doacaoDto.getNumeroPatrimonio(),
				usuarioSessao.getEntidadeAdministrativa());

		// Any nonzero count, such as 1, records the error with the requested number substituted
		// into its message.
		if (count != 0) {
			manipulador.ERRO_VALIDACAO(PatrimonioError.NUMERO_REGISTRO_JA_EXISTE.comporMensagemRepalce(doacaoDto
					.getNumeroPatrimonio()));
		}
	}

	private void verificarLocalizacao() {

		// Compares the DTO patrimony's administrative entity with the session user's entity using
		// equals.
		if (!doacaoDto.getPatrimonio().getEntidadeAdministrativa().equals(usuarioSessao.getEntidadeAdministrativa())) {
			manipulador.ERRO_VALIDACAO(DoacaoError.DOACAO_NAO_PERTENCE_ORGAO);
		}
	}

	/**
	 * Only dates after the current moment are rejected, and null dates are skipped because the
	 * required-field checks report them. Example: a receipt date one day ahead makes after() true
	 * and records the error, while a time earlier today passes.
	 */
	private void verificarDatas() {

		if (doacaoDto != null) {
			if (doacaoDto.getDataRecebimento() != null && doacaoDto.getDataRecebimento().after(new Date())) {
				manipulador.ERRO_VALIDACAO(DoacaoError.DATA_RECEBIMENTO_INVALIDA);
			}

			if (doacaoDto.getDocumentoDto() != null && doacaoDto.getDocumentoDto().getData() != null
					&& doacaoDto.getDocumentoDto().getData().after(new Date())) {
				manipulador.ERRO_VALIDACAO(DoacaoError.DATA_DOCUMENTO_INVALIDA);
			}
		}
	}
}
