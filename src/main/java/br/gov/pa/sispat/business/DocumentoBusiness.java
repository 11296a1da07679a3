/*
 * Validates a document DTO before inclusion. Required-field checks record errors in a manipulador
 * shared with the parent class, then the numero field is passed to
 * SispatStringUtil.formatarEntradas. No authorization call is made, and collected errors are
 * thrown as NegocioUncheckedException carrying manipulador.getRetorno().
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.DocumentoError;
import br.gov.pa.sispat.dto.DocumentoDto;
import br.gov.pa.sispat.entity.Documento;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import org.apache.commons.lang.StringUtils;

public class DocumentoBusiness extends AbstractBusinnes {

	private Documento documento;
	private DocumentoDto documentoDto;
	/**
	 * Created before the constructors run, which pass it to super.manipulador so both refer to one
	 * instance.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	public DocumentoBusiness(DocumentoDto documentoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.documentoDto = documentoDto;
	}

	public DocumentoBusiness(Documento documento, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.documento = documento;
		this.documentoDto = documentoDto;
	}

	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException,
			NegocioUncheckedException {
		verificarCamposObrigatorios();
		// Formatting comes before the error test, so it runs even when a required field is
		// missing.
		formatarEntradas();
		if (manipulador.haErros()) {

			throw new NegocioUncheckedException(manipulador.getRetorno());

		}
		manipulador.levantarErrosNegocio();
	}

	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		manipulador.levantarErrosNegocio();
	}

	private void verificarCamposObrigatorios() {
		// The DTO must already carry an id for inclusion to pass.
		if (documentoDto.getId() == null) {
			manipulador.ERRO_VALIDACAO(DocumentoError.ID_NULL);
		}

		if (documentoDto.getData() == null) {
			manipulador.ERRO_VALIDACAO(DocumentoError.DATA_NULL);
		}
		if (StringUtils.isEmpty(documentoDto.getNumero())) {
			manipulador.ERRO_VALIDACAO(DocumentoError.NUMERO_NULL);
		}
		if (documentoDto.getTipoDocumentoDoacaoExterna() == null) {
			manipulador.ERRO_VALIDACAO(DocumentoError.TIPO_NULL);
		}

	}

	private void formatarEntradas() {
		SispatStringUtil.formatarEntradas(this.documentoDto, new String[] { "numero" });
	}

}
