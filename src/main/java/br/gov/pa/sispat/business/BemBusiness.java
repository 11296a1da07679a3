/*
 * Validates a Bem before each kind of inclusion or alteration, and validates the filters of a Bem
 * search. Each inclusion or alteration method checks an action code through autorizarAcao, may
 * fill a missing origin value from the material's average price, and may derive residual and book
 * values. It then checks the fields its variant requires, recording every error in one shared
 * manipulador. If any error was recorded, a NegocioUncheckedException carrying the handler's
 * return is thrown before inputs are formatted. The constructor used decides which of bem,
 * bemUpdate or bemApoioBuscasDto is set, so it must match the method called.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.BemError;
import br.gov.pa.sispat.dto.buscas.BemApoioBuscasDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class BemBusiness extends AbstractBusinnes {

	private Bem bem;
	private Bem bemUpdate;
	private BemApoioBuscasDto bemApoioBuscasDto;
	/**
	 * Hides the base class field of the same name; every constructor copies this instance into
	 * super.manipulador so the base class and this class write to one handler, created fresh for
	 * each BemBusiness.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	public BemBusiness(Bem bem, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.bem = bem;
	}

	public BemBusiness(Bem bem, Bem bemUpdate, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.bem = bem;
		this.bemUpdate = bemUpdate;
	}

	public BemBusiness(BemApoioBuscasDto apoioBuscaDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.bemApoioBuscasDto = apoioBuscaDto;

	}

	public BemBusiness() {
		super.manipulador = manipulador;

	}

	public void validarInclusaoDeBemLocado() throws NegocioException, NegocioUncheckedException,
			PassaportInvalidoException, SistemaException {
		// Unlike the comprado and produzido variants, the field checks here run whatever
		// autorizarAcao returns; locado inclusion skips the price lookup and value calculation
		// entirely.
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600001");
		verificarCamposObrigatoriosDeBemLocado();
		// Recorded errors stop the flow with an unchecked exception, so formatarEntradas only ever
		// runs on a Bem that passed validation.
		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}

		formatarEntradas();

		manipulador.levantarErrosNegocio();
	}

	public void validarInclusaoDeBemDoado() throws NegocioException, PassaportInvalidoException, SistemaException,
			NegocioUncheckedException, InternalException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600001");
		// Runs before the value calculation because atribuirValorContabilEResidual unboxes the
		// origin value; when no average price can fill a null or zero origin, an error is recorded
		// and the calculation below is skipped.
		recuperarPrecoMedio();
		if (!manipulador.haErros()) {
			atribuirValorContabilEResidual();
		}
		// Runs even after a price error so that every missing field is reported in one pass.
		verificarCamposObrigatorios();

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		formatarEntradas();

		manipulador.levantarErrosNegocio();
	}
	
	public void validarInclusaoDeBemCedido() throws NegocioException, PassaportInvalidoException, SistemaException,
			NegocioUncheckedException, InternalException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600001");
			recuperarPrecoMedio();
			if (!manipulador.haErros()) {
				atribuirValorContabilEResidual();
			}
			verificarCamposObrigatorios();

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		formatarEntradas();

		manipulador.levantarErrosNegocio();
	}

	public void validarInclusaoDeBemComprado() throws NegocioException, PassaportInvalidoException, SistemaException,
			NegocioUncheckedException, InternalException {
		// Price and field checks run only when autorizarAcao returns true; on false, control falls
		// straight to the error check.
		if (autorizarAcao(usuarioSessao.getPassaporte(), "0021005600001")) {
			recuperarPrecoMedio();
			if (!manipulador.haErros()) {
				atribuirValorContabilEResidual();
			}

			verificarCamposObrigatoriosCompra();
		}

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		formatarEntradas();

		manipulador.levantarErrosNegocio();
	}

	public void validarInclusaoDeBemProduzido() throws NegocioException, PassaportInvalidoException, SistemaException,
			NegocioUncheckedException, InternalException {
		if (autorizarAcao(usuarioSessao.getPassaporte(), "0021005600001")) {
			recuperarPrecoMedio();
			if (!manipulador.haErros()) {
				atribuirValorContabilEResidual();
			}
			verificarCamposObrigatoriosProducaoPropria();
		}

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		formatarEntradas();

		manipulador.levantarErrosNegocio();
	}

	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException,
			NegocioUncheckedException, InternalException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600001");
		// Writes the default price into bemUpdate, while the calculation below reads bem's own
		// origin value; the field checks run first, so a bem lacking material or origin value
		// records an error and skips the calculation.
		recuperarPrecoMedioAlteracao();
		verificarCamposObrigatorios();
		if (!manipulador.haErros()) {
			atribuirValorContabilEResidual();
		}

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		formatarEntradas();

		manipulador.levantarErrosNegocio();
	}

	public void validarAlteracaoDoacao() throws NegocioException, PassaportInvalidoException, SistemaException,
			NegocioUncheckedException, InternalException {
		// Same steps as validarAlteracao but authorized against a different action code.
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600002");
		recuperarPrecoMedioAlteracao();
		verificarCamposObrigatorios();
		if (!manipulador.haErros()) {
			atribuirValorContabilEResidual();
		}

		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		formatarEntradas();

		manipulador.levantarErrosNegocio();
	}

	public void validarAlteracaoLocado() throws NegocioException, PassaportInvalidoException, SistemaException,
			NegocioUncheckedException, InternalException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021005600002");
		verificarCamposObrigatoriosDeBemLocado();
		if (manipulador.haErros()) {
			throw new NegocioUncheckedException(manipulador.getRetorno());
		}
		formatarEntradas();

		manipulador.levantarErrosNegocio();
	}

	public void validarParametrosDeBusca() throws NegocioException, PassaportInvalidoException, SistemaException {
		// At least one of contract number, location unit, description, registration number or code
		// must be given; the unit is an object, so it is tested for null rather than emptiness.
		if (StringUtils.isEmpty(bemApoioBuscasDto.getNumeroContrato())
				&& (bemApoioBuscasDto.getUnidadeLocalizacao() == null)
				&& StringUtils.isEmpty(bemApoioBuscasDto.getDescricao())
				&& StringUtils.isEmpty(bemApoioBuscasDto.getNumeroRegistro())
				&& StringUtils.isEmpty(bemApoioBuscasDto.getCodigo())) {

			manipulador.ERRO_VALIDACAO(BemError.SEM_PARAMETRO_DE_PESQUISA);
		} else {
			// Matches any character other than ASCII letters, digits, whitespace or a period; for
			// example "mesa-2" is rejected by its hyphen, while "mesa 2.a" passes.
			Pattern pat = Pattern.compile("[^A-Za-z0-9 \\s \\.]");
			// Every filled field is checked against the character filter.
			for (String campo : new String[] { bemApoioBuscasDto.getDescricao(), bemApoioBuscasDto.getNumeroContrato(),
					bemApoioBuscasDto.getNumeroRegistro(), bemApoioBuscasDto.getCodigo() }) {
				if (StringUtils.isNotEmpty(campo) && pat.matcher(campo).find()) {
					manipulador.ERRO_VALIDACAO(BemError.SEM_PARAMETRO_DE_PESQUISA);
				}
			}
		}

		// No unchecked exception is thrown on this path; the recorded errors are only handed to
		// levantarErrosNegocio.
		manipulador.levantarErrosNegocio();
	}

	private void verificarCamposObrigatorios() {
		if (bem.getMaterial() == null) {
			manipulador.ERRO_VALIDACAO(BemError.MATERIAL_NULL);
		}
		if (bem.getTipoOrigemSistema() == null) {
			manipulador.ERRO_VALIDACAO(BemError.TIPOORIGEM_NULL);
		}

		if (bem.getValorOrigem() == null) {
			manipulador.ERRO_VALIDACAO(BemError.VALORORIGEM_NULL);
		}

	}

	private void verificarCamposObrigatoriosDeBemLocado() {
		if (bem.getTipoOrigemSistema() == null) {
			manipulador.ERRO_VALIDACAO(BemError.TIPOORIGEM_NULL);
		}
		if (bem.getMaterial() == null) {
			manipulador.ERRO_VALIDACAO(BemError.MATERIAL_NULL);
		}

	}

	private void verificarCamposObrigatoriosCompra() {
		if (bem.getMaterial() == null) {
			manipulador.ERRO_VALIDACAO(BemError.MATERIAL_NULL);
		}
		if (bem.getMoeda() == null) {
			manipulador.ERRO_VALIDACAO(BemError.MOEDA_NULL);
		}
	}

	private void verificarCamposObrigatoriosProducaoPropria() {
		if (bem.getMaterial() == null) {
			manipulador.ERRO_VALIDACAO(BemError.MATERIAL_NULL);
		}
		if (bem.getMoeda() == null) {
			manipulador.ERRO_VALIDACAO(BemError.MOEDA_NULL);
		}
	}

	/**
	 * A null or zero origin value is replaced by the material's average price when that price is
	 * non-null and non-zero; an origin of 0 with an average of 120.0 becomes 120.0, while an
	 * average of 0 records PRECO_MEDIO_NULL. A non-zero origin is left untouched.
	 */
	private void recuperarPrecoMedio() {
		if ((bem.getValorOrigem() == null || bem.getValorOrigem().doubleValue() == 0)) {
			if (bem.getMaterial() != null && bem.getMaterial().getPrecoMedio() != null && bem.getMaterial().getPrecoMedio().doubleValue() != 0) {
				Double valorOrigem = bem.getMaterial().getPrecoMedio();
				bem.setValorOrigem(valorOrigem);
			} else {
				manipulador.ERRO_VALIDACAO(BemError.PRECO_MEDIO_NULL);
			}
		}

	}

	/**
	 * Tests and fills bemUpdate's origin value but reads the average price from bem's material, so
	 * bem must carry a material when this runs.
	 */
	private void recuperarPrecoMedioAlteracao() {
		if (bemUpdate.getValorOrigem() == null || bemUpdate.getValorOrigem().doubleValue() == 0) {
			if (bem.getMaterial().getPrecoMedio() != null && bem.getMaterial().getPrecoMedio().doubleValue() != 0) {
				Double valorOrigem = bem.getMaterial().getPrecoMedio();
				bemUpdate.setValorOrigem(valorOrigem);
			} else {
				manipulador.ERRO_VALIDACAO(BemError.PRECO_MEDIO_NULL);
			}
		}
	}

	private void atribuirValorContabilEResidual() {

		Double valorOrigem = bem.getValorOrigem();
		// Residual is the material class's depreciation rate taken as a percentage of the origin
		// value, and book value is the remainder: a rate of 10.0 on an origin of 500.0 gives a
		// residual of 50.0 and a book value of 450.0. Callers reach this only with no recorded
		// errors, which in every caller means the origin value is non-null.
		Double valorResidual = (bem.getMaterial().getClasse().getTaxaDepreciacao() / 100 * valorOrigem);
		Double valorContabil = 0D;

		valorContabil = valorOrigem - valorResidual;
		bem.setValorResidual(valorResidual);
		bem.setValorContabil(valorContabil);

	}

	/**
	 * Passes the eight text properties by name to SispatStringUtil.formatarEntradas, so each
	 * string must match a property name of Bem.
	 */
	private void formatarEntradas() {
		SispatStringUtil
				.formatarEntradas(bem, new String[] { "numeroChassi", "cor", "marca", "modelo", "numeroSerie", "placa","renavam", "descricaoComplementar" });
	}
}
