/*
 * Validates an own-production asset record before inclusion, alteration or exclusion, collecting
 * business errors in one AnexoManipulador shared with the base class and raising them together at
 * the end. Each public validar method first authorizes the passport against an action code whose
 * last digit differs per operation, then runs its checks. Inclusion and alteration format the
 * receipt number and check dates only when no error has been recorded yet. Each constructor fills
 * the state that one operation reads.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.BemError;
import br.gov.pa.sispat.business.error.CompraError;
import br.gov.pa.sispat.business.error.MovimentacaoError;
import br.gov.pa.sispat.business.error.PatrimonioError;
import br.gov.pa.sispat.business.error.ProducaoPropriaError;
import br.gov.pa.sispat.business.error.RegistroError;
import br.gov.pa.sispat.dto.ProducaoPropriaDto;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.ProducaoPropria;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class ProducaoPropriaBusiness extends AbstractBusinnes {

	private ProducaoPropria producaopropria;

	private ProducaoPropriaDto producaopropriaDto;
	
	private Patrimonio patrimonio;

	/**
	 * Handed to the base class in every constructor, so errors from inherited calls and from this
	 * class land in the same collector.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	public ProducaoPropriaBusiness(ProducaoPropriaDto producaopropriaDto,
			UsuarioSispat usuarioSessao) {

		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.producaopropriaDto = producaopropriaDto;
		
	}
	
	/**
	 * Needed for alteration, because verificarRegrasParaAlteracao reads the bem id from the stored
	 * entity, which only this constructor sets.
	 */
	public ProducaoPropriaBusiness(ProducaoPropria producaopropria, ProducaoPropriaDto producaopropriaDto,
			UsuarioSispat usuarioSessao) {

		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.producaopropria = producaopropria;
		this.producaopropriaDto = producaopropriaDto;
		
	}
	
	/**
	 * Used for exclusion, which checks only the given Patrimonio; producaopropriaDto stays null,
	 * so inclusion and alteration cannot run on this instance.
	 */
	public ProducaoPropriaBusiness(Patrimonio patrimonio,
			UsuarioSispat usuarioSessao) {

		this.usuarioSessao = usuarioSessao;
		super.manipulador = this.manipulador;
		this.patrimonio = patrimonio;
	}

	public void validarInclusao() throws NegocioException,
			PassaportInvalidoException, SistemaException {

		autorizarAcao(producaopropriaDto.getPassaporte(), "002100150000" + "1");

		verificarCamposObrigatorios();
		verificarDuplicidadeRP();
		// Formatting and date checks are skipped once any required-field or duplicate error
		// exists, so they only run on input that passed the earlier checks.
		if (!manipulador.haErros()) {

			formatarEntradas();
			verificarDatas();
		}

		manipulador.levantarErrosNegocio();
	}

	public void validarAlteracao() throws NegocioException, SistemaException,
			InternalException, PassaportInvalidoException {

		autorizarAcao(producaopropriaDto.getPassaporte(), "002100150000" + "2");

		this.verificarCamposObrigatoriosAlteracao();
		this.verificarRegrasParaAlteracao();
		
		if (!manipulador.haErros()) {
			formatarEntradas();
			verificarDatas();
		}
		manipulador.levantarErrosNegocio();
	}

	public void validarExclusao(String passaporte) throws NegocioException, SistemaException,
	InternalException, PassaportInvalidoException {

		autorizarAcao(passaporte, "002100150000" + "3");

		verificarRegrasParaExclusao();
		manipulador.levantarErrosNegocio();
	}
	
	/**
	 * Records every missing field rather than stopping at the first. Unlike the alteration
	 * variant, it checks the registration number as a raw value and requires an identification
	 * type.
	 */
	private void verificarCamposObrigatorios() {

		if (producaopropriaDto.getDataRecibo() == null) {
			manipulador
					.ERRO_VALIDACAO(ProducaoPropriaError.DATA_RECIBO_NULL);
		}
		if (StringUtils.isEmpty(producaopropriaDto.getNumeroRecibo())) {
			manipulador
					.ERRO_VALIDACAO(ProducaoPropriaError.NUMERO_RECIBO_NULL);
		}
		if (producaopropriaDto.getNumeroPatrimonio() == null) {
			manipulador
			.ERRO_VALIDACAO(RegistroError.NUMERO_REGISTRO_NULL);
		}
		if (producaopropriaDto.getTipoIdentificacao() == null) {
			manipulador
			.ERRO_VALIDACAO(PatrimonioError.TIPO_IDENTIFICACAO_NULL);
		}
		
		if (producaopropriaDto.getBem() == null) {
			manipulador
					.ERRO_VALIDACAO(ProducaoPropriaError.BEM_NULL);
		}
		else {
			if (producaopropriaDto.getBem().getMaterial() == null
					) {
				manipulador
						.ERRO_VALIDACAO(ProducaoPropriaError.MATERIAL_NULL);
			}
			if (producaopropriaDto.getBem().getMoeda() == null
					) {
				manipulador
						.ERRO_VALIDACAO(BemError.MOEDA_NULL);
			}
			// A warranty ending before acquisition is rejected; e.g. acquisition on the 10th and
			// warranty on the 1st fails, while equal dates pass because before is strict.
			if (producaopropriaDto.getBem().getDataGarantia() != null
					&& producaopropriaDto.getDataAquisicao() != null
					&& (producaopropriaDto.getBem().getDataGarantia().before(producaopropriaDto.getDataAquisicao()))) {
				manipulador
						.ERRO_VALIDACAO(CompraError.DATA_GARANTIA_INVALIDA);
			}
		}
		
	}
	
	/**
	 * Same checks as inclusion, except the registration is required as a Patrimonio object and the
	 * identification type is not checked.
	 */
	private void verificarCamposObrigatoriosAlteracao() {

		if (producaopropriaDto.getDataRecibo() == null) {
			manipulador
					.ERRO_VALIDACAO(ProducaoPropriaError.DATA_RECIBO_NULL);
		}
		if (StringUtils.isEmpty(producaopropriaDto.getNumeroRecibo())) {
			manipulador
					.ERRO_VALIDACAO(ProducaoPropriaError.NUMERO_RECIBO_NULL);
		}
		if (producaopropriaDto.getPatrimonio() == null) {
			manipulador
			.ERRO_VALIDACAO(RegistroError.NUMERO_REGISTRO_NULL);
		}
		
		if (producaopropriaDto.getBem() == null) {
			manipulador
					.ERRO_VALIDACAO(ProducaoPropriaError.BEM_NULL);
		}
		else {
			if (producaopropriaDto.getBem().getMaterial() == null
					) {
				manipulador
						.ERRO_VALIDACAO(ProducaoPropriaError.MATERIAL_NULL);
			}
			if (producaopropriaDto.getBem().getMoeda() == null
					) {
				manipulador
						.ERRO_VALIDACAO(BemError.MOEDA_NULL);
			}
			if (producaopropriaDto.getBem().getDataGarantia() != null
					&& producaopropriaDto.getDataAquisicao() != null
					&& (producaopropriaDto.getBem().getDataGarantia().before(producaopropriaDto.getDataAquisicao()))) {
				manipulador
						.ERRO_VALIDACAO(CompraError.DATA_GARANTIA_INVALIDA);
			}
		}
		
	}
	
	private void verificarRegrasParaAlteracao() throws SistemaException, InternalException {
		// A missing registration is already reported by the required-field check, so nothing is
		// compared.
		if (this.producaopropriaDto.getPatrimonio() == null) {
			return;
		}
		
		Patrimonio patrimonioCorrente = (Patrimonio) getFactoryDao().getRegistroDao().findUltimoRegistroByBem(this.producaopropria.getBem().getId());
		
		// Only a changed number is examined: a moved record may change it only while still
		// NAO_DISTRIBUIDO, and a latest registration with no movement is treated as an illegal
		// state.
		if (!this.producaopropriaDto.getPatrimonio().getNumeroRegistro().equals(patrimonioCorrente.getNumeroRegistro())) {
			if (patrimonioCorrente.getUltimaMovimentacao() != null) {
				if (!patrimonioCorrente.getStatusRegistro().equals(StatusRegistro.NAO_DISTRIBUIDO)) {
					manipulador
					.ERRO_VALIDACAO(CompraError.COMPRA_MOVIMENTADA_ALTERACAO_RP);
				}
			} else {
				manipulador
				.ERRO_VALIDACAO(MovimentacaoError.MOVIMENTACAO_ESTADO_ILEGAL);
			}
		}
	}

	private void verificarRegrasParaExclusao() throws SistemaException, InternalException {
		// Only a registration still NAO_DISTRIBUIDO may be deleted; a null Patrimonio, as from the
		// DTO constructors, yields the illegal-state error.
		if (this.patrimonio != null) {
			if (!this.patrimonio.getStatusRegistro().equals(StatusRegistro.NAO_DISTRIBUIDO)) {
				manipulador
				.ERRO_VALIDACAO(RegistroError.REGISTRO_EXCLUSAO_INVALIDA);
			}
		} else {
			manipulador
			.ERRO_VALIDACAO(MovimentacaoError.MOVIMENTACAO_ESTADO_ILEGAL);
		}
	}
	
	/**
	 * Counts duplicates within the session user's administrative entity, so the same number may
	 * exist in another entity; the offending number is substituted into the message.
	 */
	private void verificarDuplicidadeRP() {
		Long count = getFactoryDao()
				.getRegistroDao()
				.existeNumeroRegistro(
						producaopropriaDto.getNumeroPatrimonio(),
						usuarioSessao.getEntidadeAdministrativa());

		if (count != 0) {
			manipulador
					.ERRO_VALIDACAO(((PatrimonioError.NUMERO_REGISTRO_JA_EXISTE)
								.comporMensagemRepalce(producaopropriaDto.getNumeroPatrimonio())));
		}

	}	
	
	private void formatarEntradas() {
		
		// The field is named by its property string, so renaming numeroRecibo in the DTO requires
		// updating this literal.
		SispatStringUtil.formatarEntradas(producaopropriaDto, new String[] {
				"numeroRecibo"});
		
	}
	
	/**
	 * Rejects acquisition or receipt dates later than the moment of validation; null dates are
	 * left to the required-field checks.
	 */
	private void verificarDatas() {
		if (producaopropriaDto != null) {
			if ((producaopropriaDto.getDataAquisicao() != null)
					&& (producaopropriaDto.getDataAquisicao().after(new Date()))){
					manipulador.ERRO_VALIDACAO(ProducaoPropriaError.DATA_AQUISICAO_INVALIDA);
			}
			if ((producaopropriaDto.getDataRecibo() != null)
					&& (producaopropriaDto.getDataRecibo().after(new Date()))){
					manipulador.ERRO_VALIDACAO(ProducaoPropriaError.DATA_RECIBO_INVALIDA);
			}
		}
	}
	
}
