/*
 * Validates a Cessao for inclusion, alteration and exclusion, each path first checking its own
 * action code through autorizarAcao. Required-field checks record every missing value in the
 * shared manipulador, and the date checks are skipped once any error exists. Inclusion reads the
 * document from getDocumentoDto, while alteration reads getDocumento and also clears plate and
 * chassis data for materials outside class 180. Exclusion looks only at the Sequencial given to
 * the third constructor.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.CessaoError;
import br.gov.pa.sispat.business.error.CompraError;
import br.gov.pa.sispat.business.error.DocumentoError;
import br.gov.pa.sispat.business.error.RegistroError;
import br.gov.pa.sispat.dto.CessaoDto;
import br.gov.pa.sispat.entity.Cessao;
import br.gov.pa.sispat.entity.Sequencial;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;

public class CessaoBusiness extends AbstractBusinnes {

	private Cessao cessao;
	private CessaoDto cessaoDto;
	private Sequencial sequencial;
	/**
	 * Also assigned to super.manipulador in every constructor so the base class and this class
	 * share one handler.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	public CessaoBusiness(CessaoDto cessaoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.cessaoDto = cessaoDto;
	}

	public CessaoBusiness(Cessao cessao, CessaoDto cessaoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.cessao = cessao;
		this.cessaoDto = cessaoDto;
	}

	/**
	 * Built for exclusion: cessaoDto stays null, which is why validarExclusao takes the passport
	 * as an argument instead of reading it from the DTO.
	 */
	public CessaoBusiness(Sequencial sequencial, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.sequencial = sequencial;
	}

	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(cessaoDto.getPassaporte(), "0021006200001");
		verificarCamposObrigatorios();
		if (!manipulador.haErros()) {
			verificarDatas();
		}
		manipulador.levantarErrosNegocio();
	}

	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException,
			InternalException {
		autorizarAcao(cessaoDto.getPassaporte(), "0021006200002");
		verificarCamposObrigatoriosAlteracao();
		// Runs even when fields are missing, so the Bem is normalized regardless; it guards
		// against a null bem or material itself.
		verificarTipoMaterial();
		if (!manipulador.haErros()) {
			verificarDatas();
		}
		manipulador.levantarErrosNegocio();
	}

	public void validarExclusao(String passaporte) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
		if (autorizarAcao(passaporte, "0021006200003")) {
			verificarRegrasParaExclusao();
		}

		manipulador.levantarErrosNegocio();
	}

	private void verificarCamposObrigatorios() {
		if (cessaoDto.getDataRetorno() == null) {
			manipulador.ERRO_VALIDACAO(CessaoError.DATA_RETORNO_NULL);
		}
		// The single & evaluates both null checks, but after is called only when both dates exist;
		// a receipt date later than the return date records DATA_RETORNO_INVALIDA, while equal
		// dates pass because after is strict.
		if ((cessaoDto.getDataRecebimento() != null & cessaoDto.getDataRetorno() != null)
				&& cessaoDto.getDataRecebimento().after(cessaoDto.getDataRetorno())) {
			manipulador.ERRO_VALIDACAO(CessaoError.DATA_RETORNO_INVALIDA);
		}
		if (cessaoDto.getUnidadeExterna() == null) {
			manipulador.ERRO_VALIDACAO(CessaoError.UNIDADE_NULL);
		}

		// getDocumentoDto is dereferenced without a null check, so inclusion requires a document
		// DTO to be present.
		if (SispatStringUtil.isEmpty(cessaoDto.getDocumentoDto().getNumero())) {
			manipulador.ERRO_VALIDACAO(DocumentoError.NUMERO_DOCUMENTO_NULL);
		}

		if (cessaoDto.getDocumentoDto().getData() == null) {
			manipulador.ERRO_VALIDACAO(DocumentoError.DATA_DOCUMENTO_NULL);
		}

		if (SispatStringUtil.isEmpty(cessaoDto.getDocumentoDto().getTipoDocumentoDoacaoExterna())) {
			manipulador.ERRO_VALIDACAO(DocumentoError.TIPO_DOCUMENTO_NULL);
		}

		if (cessaoDto.getBem() == null) {
			manipulador.ERRO_VALIDACAO(CompraError.BEM_COMPRA_NULO);
		} else if (cessaoDto.getBem().getMaterial() == null) {
			manipulador.ERRO_VALIDACAO(CompraError.MATERIAL_BEM_NULO);
		}

	}

	private void verificarCamposObrigatoriosAlteracao() {
		if (cessaoDto.getDataRetorno() == null) {
			manipulador.ERRO_VALIDACAO(CessaoError.DATA_RETORNO_NULL);
		}
		if ((cessaoDto.getDataRecebimento() != null & cessaoDto.getDataRetorno() != null)
				&& cessaoDto.getDataRecebimento().after(cessaoDto.getDataRetorno())) {
			manipulador.ERRO_VALIDACAO(CessaoError.DATA_RETORNO_INVALIDA);
		}
		if (cessaoDto.getUnidadeExterna() == null) {
			manipulador.ERRO_VALIDACAO(CessaoError.UNIDADE_NULL);
		}
		// Here a missing document is recorded as DOCUMENTO_NULL and its inner checks are skipped.
		if (cessaoDto.getDocumento() != null) {
			if (SispatStringUtil.isEmpty(cessaoDto.getDocumento().getNumero())) {
				manipulador.ERRO_VALIDACAO(DocumentoError.NUMERO_DOCUMENTO_NULL);
			}

			if (cessaoDto.getDocumento().getData() == null) {
				manipulador.ERRO_VALIDACAO(DocumentoError.DATA_DOCUMENTO_NULL);
			}

			if (SispatStringUtil.isEmpty(cessaoDto.getDocumento().getTipoDocumentoDoacaoExterna())) {
				manipulador.ERRO_VALIDACAO(DocumentoError.TIPO_DOCUMENTO_NULL);
			}
		}else{
		    manipulador.ERRO_VALIDACAO(DocumentoError.DOCUMENTO_NULL);
		}

		if (cessaoDto.getBem() == null) {
			manipulador.ERRO_VALIDACAO(CompraError.BEM_COMPRA_NULO);
		} else if (cessaoDto.getBem().getMaterial() == null) {
			manipulador.ERRO_VALIDACAO(CompraError.MATERIAL_BEM_NULO);
		}

	}

	private void verificarTipoMaterial() {
			// Placa e chassi so se aplicam a materiais da classe 180
			if (cessaoDto.getBem() != null && cessaoDto.getBem().getMaterial() != null && (cessaoDto.getBem().getMaterial().getClasse().getId().intValue() != 180)) {
				// Mutates the DTO's Bem in place; the material's classe must be non-null whenever
				// a material is set.
				cessaoDto.getBem().setPlaca(null);
				cessaoDto.getBem().setNumeroChassi(null);
			}
	}
	
	private void verificarRegrasParaExclusao() throws SistemaException, InternalException {
		// No error when no Sequencial was supplied; otherwise only a record in NAO_DISTRIBUIDO
		// status may be excluded.
		if (sequencial != null && !sequencial.getStatusRegistro().equals(StatusRegistro.NAO_DISTRIBUIDO)) {
			manipulador.ERRO_VALIDACAO(RegistroError.REGISTRO_EXCLUSAO_INVALIDA);
		}
	}

	/**
	 * Each check compares with the current time: a receipt date in the future, a return date
	 * already past, or a document date in the future records its own error. A null cessaoDto
	 * records ALTERACAO_PROIBIDA_BEM_RECEBIMENTO instead.
	 */
	private void verificarDatas() {
		if (cessaoDto != null) {
			if (cessaoDto.getDataRecebimento() != null && cessaoDto.getDataRecebimento().after(new Date())) {
				manipulador.ERRO_VALIDACAO(CessaoError.DATA_RECEBIMENTO_INVALIDA);
			}
			if (cessaoDto.getDataRetorno() != null && cessaoDto.getDataRetorno().before(new Date())) {
				manipulador.ERRO_VALIDACAO(CessaoError.DATA_RETORNO_INVALIDA);
			}
			if (cessaoDto.getDocumentoDto() != null && cessaoDto.getDocumentoDto().getData() != null
					&& cessaoDto.getDocumentoDto().getData().after(new Date())) {
				manipulador.ERRO_VALIDACAO(CessaoError.DATA_DOCUMENTO_INVALIDA);
			}
		} else {
			manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
		}
	}
}
