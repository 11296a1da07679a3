/*
 * Validates purchase (Compra) data before a registry item (patrimonio) is created, changed or
 * deleted, either one at a time or over a numeric range of RPs, and validates the search
 * parameters of the acquired-goods report. Each constructor fills only the fields one group of
 * public validar* methods reads. Each of those methods checks a permission code, then runs private
 * checks that record errors in the shared manipulador without stopping. Later checks are often
 * skipped once errors exist. Each method ends by raising the collected errors, and some range
 * methods raise them first as an unchecked exception.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.BemError;
import br.gov.pa.sispat.business.error.CompraError;
import br.gov.pa.sispat.business.error.MovimentacaoError;
import br.gov.pa.sispat.business.error.PatrimonioError;
import br.gov.pa.sispat.business.error.RegistroError;
import br.gov.pa.sispat.dto.CompraDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Compra;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.configuracao.ConfiguracoesCDU;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.data.Data;
import br.gov.prodepa.data.DataInvalidaException;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Holds per-request state: build one instance per validation with the constructor that supplies
 * the fields the chosen validar* method reads, since none of the other fields are ever set.
 */
public class CompraBusiness extends AbstractBusinnes {

	/**
	 * Stored purchase that a change is compared against; the range checks overwrite it with the
	 * purchase of the first RP in the range, which then serves as the reference for every other
	 * RP.
	 */
	private Compra compra;
	/**
	 * Incoming purchase data being validated; setarDataCadastro and formatarEntradas also modify
	 * it in place.
	 */
	private CompraDto compraDto;
	/**
	 * Single registry item read by the exclusion check and by validarAlteracaoParaIntervalo.
	 */
	private Patrimonio patrimonio;
	/**
	 * RPs of a range already loaded by the caller, read by verificarRegrasParaAlteracaoIntervalo;
	 * its size must match the range length exactly.
	 */
	private List<Patrimonio> patrimonios;
	/**
	 * Report filters, read only by the report parameter validation.
	 */
	private ApoioBuscasDto apoioBuscasDto;

	 /**
	  * Error collector for this instance; each constructor also stores it in the superclass field,
	  * so errors recorded here and in inherited code land in the same place.
	  */
	 private AnexoManipulador manipulador = new AnexoManipulador();
	

	/**
	 * 
	 * @param compraDto
	 * @param usuarioSessao
	 */
	public CompraBusiness(CompraDto compraDto, UsuarioSispat usuarioSessao) {
		this.compraDto = compraDto;
		this.usuarioSessao = usuarioSessao;
		// The field initializer has already run, so the superclass receives a live collector
		// rather than null.
		super.manipulador = manipulador;
	}

	/**
	 * 
	 * @param compra
	 * @param compraDto
	 * @param usuarioSessao
	 */
	public CompraBusiness(Compra compra, CompraDto compraDto, UsuarioSispat usuarioSessao) {
		// Used by validarAlteracao, which needs the stored compra to compare against compraDto.
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.compra = compra;
		this.compraDto = compraDto;
	}

	/**
	 * 
	 * @param patrimonio
	 * @param compraDto
	 * @param usuarioSessao
	 */
	public CompraBusiness(Patrimonio patrimonio, CompraDto compraDto, UsuarioSispat usuarioSessao) {
		// Used by validarExclusao and validarAlteracaoParaIntervalo, which read patrimonio;
		// compraDto supplies the passport and new values.
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.patrimonio = patrimonio;
		this.compraDto = compraDto;
	}

	/**
	 * 
	 * @param compraDto
	 * @param patrimonios
	 * @param usuarioSessao
	 */
	public CompraBusiness(CompraDto compraDto, List<Patrimonio> patrimonios, UsuarioSispat usuarioSessao) {
		// Used by validarIntervaloAlteracao and validarExclusaoIntervalo, which check the
		// preloaded patrimonios list.
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.patrimonios = patrimonios;
		this.compraDto = compraDto;
	}

	/**
	 * 
	 * @param patrimonio
	 * @param usuarioSessao
	 */
	public CompraBusiness(Patrimonio patrimonio, UsuarioSispat usuarioSessao) {
		// Without a compraDto, validarExclusao(String) is the only public validation here that
		// this instance can run, because it takes the passport as an argument.
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.patrimonio = patrimonio;
	}

	/**
	 * Used only for the acquired-goods report parameter validation.
	 */
	public CompraBusiness(ApoioBuscasDto apoioBuscasDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.apoioBuscasDto = apoioBuscasDto;
	}

	/**
	 * Validar a inclusão de Compra COM RECEBIMENTO
	 * 
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarInclusaoComRecebimento() throws NegocioException, PassaportInvalidoException, SistemaException {
		// The boolean result is ignored here, so the checks below run whatever it returns.
		autorizarAcao(compraDto.getPassaporte(), "0021001400001");
		// Stamping the current date first means the DATA_NULA check in the required-field step
		// always sees a value.
		setarDataCadastro();
		// Looks up numeroPatrimonioInicial, not numeroPatrimonio, for duplicates within the user's
		// administrative entity.
		verificarDuplicidadeRP();
		verificarCamposObrigatoriosComRecebimento();
		// Date and format checks dereference compraDto.getBem(); they only run when no error was
		// recorded, which guarantees the required-field step found a non-null bem.
		if (!manipulador.haErros()) {
			verificarDatas();
			formatarEntradas();
		}
		// Throws NegocioException carrying every error collected above, or does nothing if none
		// were recorded.
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Validar a inclusão de Compra SEM RECEBIMENTO
	 * 
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarInclusaoSemRecebimento() throws NegocioException, PassaportInvalidoException, SistemaException {
		// Same flow as with-receipt inclusion, but the required-field set omits the RP number, and
		// formatting runs before the date checks.
		autorizarAcao(compraDto.getPassaporte(), "0021001400002");
		setarDataCadastro();
		// Records BEM_COMPRA_NULO when bem is missing; the haErros guard below then keeps
		// verificarDatas from dereferencing it.
		verificarCamposObrigatoriosSemRecebimento();
		verificarDuplicidadeRP();
		if (!manipulador.haErros()) {
			formatarEntradas();
			verificarDatas();
		}
		manipulador.levantarErrosNegocio();
	}
	
	/**
	 * Validar a inclusão de Compra/Patrimonio POR INTERVALO
	 * 
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarIntervaloInclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		// Unlike the single inclusions, a false authorization result skips every check, so only
		// errors recorded during authorization are raised.
		if(autorizarAcao(compraDto.getPassaporte(), "0021001400008")){
			verificarValidadeIntervalo();
			// The per-RP database lookups run only when the range is well formed and within the
			// creation limit.
			if(!manipulador.haErros())
				verificarDisponibilidadeRps();
			// Required fields and dates are checked only after every RP in the range has been
			// confirmed free.
			if(!manipulador.haErros()){
				setarDataCadastro();
				verificarCamposObrigatoriosSemRecebimento();
				if(!manipulador.haErros()){
					formatarEntradas();
					verificarDatas();
				}
			}
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Inclusão de item patrimonio para compra do intervalo
	 * 
	 * @throws NegocioException
	 * @throws PassaportInvalidoException
	 * @throws SistemaException
	 */
	public void validarInclusaoItemPatrimonioDoIntervalo() throws NegocioException, PassaportInvalidoException, SistemaException {

		// Only the duplicate check and date stamp apply here; no authorization or required-field
		// check is done for an item added from a range.
		verificarDuplicidadeRP();
		setarDataCadastro();
		// When errors exist they escape as an unchecked exception, so the levantarErrosNegocio
		// call below only runs when nothing was recorded.
		if (manipulador.haErros())
			throw new NegocioUncheckedException(manipulador.getRetorno());
		manipulador.levantarErrosNegocio();
	}
	
	/**
	 * Pre-validacao para intervalo
	 * 
	 * @throws NegocioException
	 * @throws SistemaException
	 * @throws InternalException
	 * @throws PassaportInvalidoException
	 */
	public void preValidarIntervalo() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException{
		// Uses the range-inclusion permission code even though verificarRegrasIntervalo applies
		// the alteration or exclusion limit depending on tipoOperacao.
		autorizarAcao(compraDto.getPassaporte(), "0021001400008");
		// Loads the RPs of the range from the database itself, unlike the alteration path that
		// uses the preloaded patrimonios list.
		verificarRegrasIntervalo();
		manipulador.levantarErrosNegocio();
	}
	
	/**
	 * Precheck do intervalo durante edicao
	 * 
	 * @throws NegocioException
	 * @throws SistemaException
	 * @throws InternalException
	 */
	public void preValidarFormatoIntervaloAlteracao() throws NegocioException, SistemaException, InternalException{
		// Only the format and limit of the range are checked: no authorization and no database
		// access.
		verificarValidadeIntervalo();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Alteracao a compra/patrimonios de um compra POR INTERVALO
	 * 
	 * @throws NegocioException
	 * @throws NegocioUncheckedException
	 * @throws SistemaException
	 * @throws InternalException
	 * @throws PassaportInvalidoException 
	 */
	public void validarIntervaloAlteracao() throws NegocioException, NegocioUncheckedException, SistemaException, InternalException, PassaportInvalidoException {
		
		// Requires the patrimonios constructor; the range rules read that list and reset compra to
		// the first item's purchase.
		autorizarAcao(compraDto.getPassaporte(), "0021001400003");
		// The range rules and the required-field checks both run and record errors before
		// formatting is considered.
		verificarRegrasParaAlteracaoIntervalo();
		verificarCamposObrigatoriosAlteracao();
		if (!manipulador.haErros()) {
			formatarEntradas();
			verificarDatas();
		}
		
		// erros lancados como excecao nao verificada
		if (manipulador.haErros())
			throw new NegocioUncheckedException(manipulador.getRetorno());
		// Reached only with no recorded errors, because any error was already thrown above as
		// NegocioUncheckedException.
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Validar a alteracao de uma compra
	 * 
	 * @throws NegocioException
	 * @throws SistemaException
	 * @throws InternalException
	 * @throws PassaportInvalidoException 
	 */
	public void validarAlteracao() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
		
		// Requires the constructor taking compra, since the receipt and RP-change rules compare
		// against it.
		autorizarAcao(compraDto.getPassaporte(), "0021001400004");

		// When the purchase was received, a changed protected field stops validation here with a
		// single error.
		verificarAlteracaoRecebimento();
		if (!manipulador.haErros()) {
			verificarCamposObrigatoriosAlteracao();
			// Looks up the bem's latest registry record by compra.getBem().getId(), so compra must
			// be loaded with its bem.
			verificarRegrasParaAlteracao();
			
			if (!manipulador.haErros()) {
				formatarEntradas();
				verificarDatas();
			}
		}
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Se a alteracao previa pode ser feita no patrimonio do intervalo
	 * 
	 * @throws NegocioException
	 * @throws SistemaException
	 * @throws InternalException
	 * @throws PassaportInvalidoException 
	 */
	public void validarAlteracaoParaIntervalo() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
		
		// Derives the reference purchase from the item, so this path needs the patrimonio
		// constructor plus a compraDto carrying the new values.
		this.compra = patrimonio.getBem().getCompra();
		verificarAlteracaoRecebimento();
		// The RP-change rule reads compraDto.getPatrimonio() without a null check, so the DTO must
		// carry the item.
		if (!manipulador.haErros())
			verificarRegrasParaAlteracao2();
			
		// erros lancados como excecao nao verificada
		if (manipulador.haErros())
			throw new NegocioUncheckedException(manipulador.getRetorno());
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Validar a exclusao de uma compra
	 * 
	 * @param passaporte
	 * @throws NegocioException
	 * @throws SistemaException
	 * @throws InternalException
	 * @throws PassaportInvalidoException 
	 */
	public void validarExclusao(String passaporte) throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
		
		// Takes the passport as a parameter because this path may be built without a compraDto.
		autorizarAcao(passaporte, "0021001400005");

		// Needs patrimonio: deletion is allowed only for an item that has a last movement and is
		// still NAO_DISTRIBUIDO.
		verificarRegrasParaExclusao();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Validar a exclusao POR INTERVALO
	 * 
	 * @throws NegocioException
	 * @throws NegocioUncheckedException
	 * @throws SistemaException
	 * @throws InternalException
	 * @throws PassaportInvalidoException 
	 */
	public void validarExclusaoIntervalo() throws NegocioException, NegocioUncheckedException, SistemaException, InternalException, PassaportInvalidoException {
		
		// The range rules run only when authorization returns true; the tipoOperacao in compraDto
		// must be EXCLUSAO_INTERVALO for the distribution and material checks to apply.
		if(autorizarAcao(compraDto.getPassaporte(), "0021001400006"))
			verificarRegrasParaAlteracaoIntervalo();
		
		// erros lancados como excecao nao verificada
		if (manipulador.haErros())
			throw new NegocioUncheckedException(manipulador.getRetorno());
		manipulador.levantarErrosNegocio();
	}

	 /**
	  * Public entry for the report filters; errors are raised inside the delegated method.
	  */
	 public void validadarParametrosDeBuscaDeRelatorioBensAdiquiridos() throws NegocioException, PassaportInvalidoException, SistemaException, DataInvalidaException {

	 validadarParametrosDeBuscaDeRelatorio();

	 }

	/**
	 * Valida os parametros de busca para geração do relatório de Bens
	 * Adiquiridos.
	 * 
	 * @throws NegocioException
	 * @throws SistemaException
	 * @throws PassaportInvalidoException
	 */
	private void validadarParametrosDeBuscaDeRelatorio() throws NegocioException, PassaportInvalidoException, SistemaException, DataInvalidaException {

		// All filter errors are collected before raising, so a user sees every missing field at
		// once.
		if (apoioBuscasDto.getDataInicio() == null)
			manipulador.ERRO_VALIDACAO(CompraError.DATA_INICIO_NULA);

		if (apoioBuscasDto.getDataFim() == null)
			manipulador.ERRO_VALIDACAO(CompraError.DATA_FIM_NULA);

		// A user whose own entity is a manager must pick an administrative entity to report on.
		if (usuarioSessao.getEntidadeAdministrativa().getIsGestor().asBoolean() && apoioBuscasDto.getEntidadeAdministrativa() == null)
			manipulador.ERRO_VALIDACAO(CompraError.ENTIDADE_ADMIN_NULL);

		if (apoioBuscasDto.getDataInicio() != null && apoioBuscasDto.getDataFim() != null) {
			// Range checks run only when both dates exist, avoiding a null dereference after the
			// errors above.
			if (apoioBuscasDto.getDataInicio().after(apoioBuscasDto.getDataFim()))
				manipulador.ERRO_VALIDACAO(CompraError.DATA_FIM_MENOR_QUE_DATA_INICIO);

			// The span is limited to one year of days: a difference of 365 passes, 366 records
			// PERIODO_EXCEDE_UM_ANO.
			if (Data.diferencaEmDias(new Data(apoioBuscasDto.getDataInicio()), new Data(apoioBuscasDto.getDataFim())) > 365)
				manipulador.ERRO_VALIDACAO(CompraError.PERIODO_EXCEDE_UM_ANO);
		}

		// Raises NegocioException with every collected filter error, or returns normally when none
		// were found.
		manipulador.levantarErrosNegocio();

	}

	/**
	 * Setar data cadastro/atualizacao
	 */
	private void setarDataCadastro() {
		// Overwrites any date sent by the client with the server's current time.
		compraDto.setData(new Date());
	}

	/**
	 * Verifica os campos obrigatorios para COM RECEBIMENTO
	 */
	private void verificarCamposObrigatoriosComRecebimento() {
		// The with-receipt path is the only one that requires numeroPatrimonio itself.
		if (compraDto.getNumeroPatrimonio() == null)
			manipulador.ERRO_VALIDACAO(RegistroError.NUMERO_REGISTRO_NULL);
		if (compraDto.getTipoIdentificacao() == null)
			manipulador.ERRO_VALIDACAO(PatrimonioError.TIPO_IDENTIFICACAO_NULL);
		if (compraDto.getData() == null)
			manipulador.ERRO_VALIDACAO(CompraError.DATA_NULA);
		if (compraDto.getDataAquisicao() == null)
			manipulador.ERRO_VALIDACAO(CompraError.DATA_AQUISICAO_NULA);
		// Bem sub-fields are checked only when bem exists, so a missing bem yields exactly one
		// error for the whole group.
		if (compraDto.getBem() == null) {
			manipulador.ERRO_VALIDACAO(CompraError.BEM_COMPRA_NULO);
		} else {
			if (compraDto.getBem().getMaterial() == null)
				manipulador.ERRO_VALIDACAO(CompraError.MATERIAL_BEM_NULO);
			if (compraDto.getBem().getDataGarantia() == null)
				manipulador.ERRO_VALIDACAO(CompraError.DATA_GARANTIA_NULA);
			// A warranty ending before the acquisition date is rejected; with both dates present,
			// warranty on day 10 and acquisition on day 12 records DATA_GARANTIA_INVALIDA.
			if (compraDto.getBem().getDataGarantia() != null && compraDto.getDataAquisicao() != null && compraDto.getBem().getDataGarantia().before(compraDto.getDataAquisicao()))
				manipulador.ERRO_VALIDACAO(CompraError.DATA_GARANTIA_INVALIDA);
			if (compraDto.getBem().getMoeda() == null)
				manipulador.ERRO_VALIDACAO(BemError.MOEDA_NULL);
		}
	}

	/**
	 * Verifica os campos obrigatorios para SEM RECEBIMENTO
	 */
	private void verificarCamposObrigatoriosSemRecebimento() {
		// Unlike the with-receipt set, the RP number is not required here, and a missing material
		// records BemError.MATERIAL_NULL instead of the CompraError code.
		if (compraDto.getDataAquisicao() == null)
			manipulador.ERRO_VALIDACAO(CompraError.DATA_AQUISICAO_NULA);
		if (compraDto.getData() == null)
			manipulador.ERRO_VALIDACAO(CompraError.DATA_NULA);
		if (compraDto.getTipoIdentificacao() == null)
			manipulador.ERRO_VALIDACAO(PatrimonioError.TIPO_IDENTIFICACAO_NULL);
		if (compraDto.getBem() == null) {
			manipulador.ERRO_VALIDACAO(CompraError.BEM_COMPRA_NULO);
		} else {
			if (compraDto.getBem().getMaterial() == null)
				manipulador.ERRO_VALIDACAO(BemError.MATERIAL_NULL);
			if (compraDto.getBem().getMoeda() == null)
				manipulador.ERRO_VALIDACAO(BemError.MOEDA_NULL);
			if (compraDto.getBem().getDataGarantia() == null)
				manipulador.ERRO_VALIDACAO(CompraError.DATA_GARANTIA_NULA);
			if (compraDto.getBem().getDataGarantia() != null && compraDto.getDataAquisicao() != null && compraDto.getBem().getDataGarantia().before(compraDto.getDataAquisicao()))
				manipulador.ERRO_VALIDACAO(CompraError.DATA_GARANTIA_INVALIDA);
		}
	}

	/**
	 * Verifica dos campos obrigatorios
	 */
	private void verificarCamposObrigatoriosAlteracao() {
		// Alteration takes the type of identification from the nested patrimonio, and does not
		// require a warranty date.
		if (compraDto.getData() == null)
			manipulador.ERRO_VALIDACAO(CompraError.DATA_NULA);
		if (compraDto.getDataAquisicao() == null)
			manipulador.ERRO_VALIDACAO(CompraError.DATA_AQUISICAO_NULA);
		// The else-if avoids reading the type of identification from a null patrimonio.
		if (compraDto.getPatrimonio() == null) {
			manipulador.ERRO_VALIDACAO(RegistroError.PATRIMONIO_NULO);
		} else if (compraDto.getPatrimonio().getTipoIdentificacao() == null) {
			manipulador.ERRO_VALIDACAO(PatrimonioError.TIPO_IDENTIFICACAO_NULL);
		}

		if (compraDto.getBem() == null) {
			manipulador.ERRO_VALIDACAO(CompraError.BEM_COMPRA_NULO);
		} else {
			if (compraDto.getBem().getMaterial() == null)
				manipulador.ERRO_VALIDACAO(CompraError.MATERIAL_BEM_NULO);
			if (compraDto.getBem().getMoeda() == null)
				manipulador.ERRO_VALIDACAO(BemError.MOEDA_NULL);
			// The warranty-before-acquisition rule still applies when both dates are given.
			if (compraDto.getBem().getDataGarantia() != null && compraDto.getDataAquisicao() != null && compraDto.getBem().getDataGarantia().before(compraDto.getDataAquisicao()))
				manipulador.ERRO_VALIDACAO(CompraError.DATA_GARANTIA_INVALIDA);
		}
	}

	/**
	 * Verifica as regras do intervalo para ALTERACAO/EXCLUSAO sobre as RPs
	 * 
	 * REGRA 1 - DEVE EXISTIR TODAS AS RPS DO INTERVALO
	 * 
	 * REGRA 2 - SE ALGUMA RP TIVER COMPRA COM RECEBIMENTO, A VERIFICACAO DOS
	 * CAMPOS E INTERROMPIDA
	 * 
	 * REGRA 3.1 - APLICADA PARA ALTERACAO SE AS RPS TIVEREM DIFERENTES DADOS
	 * ENTAO ENVIAR MENSAGEM AO USUARIO
	 * 
	 * REGRA 3.2 - APLICADA PARA EXCLUSAO SE O MATERIAL DIFERIR = NAO PODE
	 * EXCLUIR
	 * 
	 * @throws SistemaException
	 * @throws InternalException
	 */
	private void verificarRegrasIntervalo() throws SistemaException, InternalException {
		// Checks go in order: both ends present, both numeric, start below end, count within
		// limit, then the database lookup; each step runs only if the previous one passed.
		if (SispatStringUtil.isEmpty(compraDto.getNumeroPatrimonioInicial()) == true || SispatStringUtil.isEmpty(compraDto.getNumeroPatrimonioFinal()) == true) {
			manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_NULO);
		} else if (StringUtils.isNumeric(compraDto.getNumeroPatrimonioInicial()) == false || StringUtils.isNumeric(compraDto.getNumeroPatrimonioFinal()) == false) {
			manipulador.ERRO_VALIDACAO(PatrimonioError.RP_NAO_NUMERICO_PARA_INTERVALO);
		} else {
			// isNumeric admits only digits, so parseLong sees no sign; a digit string too long for
			// a long would still throw NumberFormatException.
			Long rpInicio = Long.parseLong(compraDto.getNumeroPatrimonioInicial());
			Long rpFim = Long.parseLong(compraDto.getNumeroPatrimonioFinal());

			// A single-RP range such as 100 to 100 is rejected: a range must have at least two
			// items.
			if (rpInicio >= rpFim)
				manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_INVALIDO);
			else {
				int limite = 0;
				// For any tipoOperacao other than alteration or exclusion the limit stays 0, so
				// every range exceeds it.
				if (compraDto.getTipoOperacao().equals(TipoOperacao.ALTERACAO_INTERVALO))
					limite = ConfiguracoesCDU.getInstance().getLimiteIntervaloAlteracao();
				else if (compraDto.getTipoOperacao().equals(TipoOperacao.EXCLUSAO_INTERVALO))
					limite = ConfiguracoesCDU.getInstance().getLimiteIntervaloExclusao();

				// The count includes both ends: 100 to 104 is 5 items, rejected if the limit is 4.
				if ((rpFim - rpInicio + 1) > limite) {
					manipulador.ERRO_VALIDACAO(erroIntervaloExcedido());
				} else {

					// 1 - DEVE EXISTIR TODAS AS RPS
					List<Patrimonio> listaRps = this.getFactoryDao().getPatrimonioDao().findByInterval(SispatStringUtil.getListaRpsForIntervalo(rpInicio, rpFim), usuarioSessao.getEntidadeAdministrativa());

					// Collects RP numbers whose data differ from the first item in the range.
					List<String> listaRpsProblema = new ArrayList<String>();

					// An empty result and a partial result get different messages; with 100 to
					// 104, finding 5 items passes, while finding 3 records
					// INTERVALO_INVALIDO_ALGUM_ITEM_ENCONTRADO.
					if (listaRps.isEmpty()) {
						manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_INVALIDO_NENHUM_ITEM_ENCONTRADO);
					} else if (listaRps.size() == (rpFim - rpInicio) + 1){

						// 2 e 3
						boolean continuar = true;
						// The first item's purchase becomes the reference for
						// verificarIgualdadeCampos and verificarIgualdadeParaExclusao, so the
						// first item always matches itself.
						compra = listaRps.get(0).getBem().getCompra();
						for (Patrimonio patrimonio : listaRps) {
							// Any received purchase ends the loop and sets continuar false, which
							// suppresses every mismatch error, including mismatches already
							// collected.
							if ( patrimonio.getBem().getCompra().getComRecebimento().equals(TipoBoleano.VERDADEIRO)){
								continuar = false;
								break;
							}else if(compraDto.getTipoOperacao().equals(TipoOperacao.ALTERACAO_INTERVALO)){
								// Each item is compared with the rule for the requested operation;
								// other operation types add nothing.
								if (!verificarIgualdadeCampos(patrimonio))
									listaRpsProblema.add(patrimonio.getNumeroRegistro());
							} else if(compraDto.getTipoOperacao().equals(TipoOperacao.EXCLUSAO_INTERVALO)){
								if (!verificarIgualdadeParaExclusao(patrimonio))
									listaRpsProblema.add(patrimonio.getNumeroRegistro());
							} 
						}

						// Mismatch errors are recorded only if no received purchase was found.
						if (!listaRpsProblema.isEmpty() && continuar == true) {
							
							// Below 15 mismatches the message lists each RP once, joined by
							// commas; at 15 or more a generic message is used.
							if (listaRpsProblema.size() < 15) {								
								if (this.compraDto.getTipoOperacao().equals(TipoOperacao.ALTERACAO_INTERVALO))
									manipulador.ERRO_VALIDACAO(CompraError.OBJETO_DIFERENTE_TEMPLATE_ALTERACAO.comporMensagemRepalce(SispatStringUtil.stringComVirgulasSemRepeticao(listaRpsProblema)));
								if (this.compraDto.getTipoOperacao().equals(TipoOperacao.EXCLUSAO_INTERVALO))
									manipulador.ERRO_VALIDACAO(CompraError.OBJETO_DIFERENTE_TEMPLATE_EXCLUSAO.comporMensagemRepalce(SispatStringUtil.stringComVirgulasSemRepeticao(listaRpsProblema)));
							} else {
								if (this.compraDto.getTipoOperacao().equals(TipoOperacao.ALTERACAO_INTERVALO))
									manipulador.ERRO_VALIDACAO(CompraError.OBJETO_DIFERENTE_ALTERACAO);
								if (this.compraDto.getTipoOperacao().equals(TipoOperacao.EXCLUSAO_INTERVALO))
									manipulador.ERRO_VALIDACAO(CompraError.OBJETO_DIFERENTE_EXCLUSAO);
							}
						}

						// The list is local, so clearing it only releases references early.
						listaRpsProblema.clear();
					} else {						
						// Reached when the lookup returned some, but not all, RPs of the range.
						manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_INVALIDO_ALGUM_ITEM_ENCONTRADO);						
					}
				}
			}
		}
	}

	/**
	 * Verifica se sao campos iguais para o caso de um Alteracao de Intervalo
	 * 
	 * SENAO FOREM RETORNA FALSE
	 * 
	 * @param patrimonio
	 * @return
	 */
	private boolean verificarIgualdadeCampos(Patrimonio patrimonio) {
		// Returns false at the first differing field, so the order of checks only affects speed,
		// not the result.
		Compra compraComparacao = patrimonio.getBem().getCompra();

		// DATAS
		if (!SispatStringUtil.isEquals(compra.getDataAquisicao(), compraComparacao.getDataAquisicao()))
			return false;
		// The fields are compared with SispatStringUtil.isEquals, whose treatment of null is
		// defined in that utility.
		if (!SispatStringUtil.isEquals(compra.getData(), compraComparacao.getData()))
			return false;

		// LICITACAO
		if (!SispatStringUtil.isEquals(compra.getNumeroLicitacao(), compraComparacao.getNumeroLicitacao()))
			return false;
		if (!SispatStringUtil.isEquals(compra.getModalidadeLicitacao(), compraComparacao.getModalidadeLicitacao()))
			return false;

		// NOTA FISCAL
		if (!SispatStringUtil.isEquals(compra.getNumeroNotaFiscal(), compraComparacao.getNumeroNotaFiscal()))
			return false;
		if (!SispatStringUtil.isEquals(compra.getDataNotaFiscal(), compraComparacao.getDataNotaFiscal()))
			return false;

		// EMPENHO
		if (!SispatStringUtil.isEquals(compra.getNumeroEmpenho(), compraComparacao.getNumeroEmpenho()))
			return false;
		if (!SispatStringUtil.isEquals(compra.getDataEmpenho(), compraComparacao.getDataEmpenho()))
			return false;

		// FORNECEDOR
		if (compra.getFornecedor() == null) {
			// No supplier on the reference means the item must have none either.
			if (compraComparacao.getFornecedor() != null)
				return false;
		} else {
			// If the item has no supplier while the reference does, the supplier comparison is
			// skipped and the item still passes.
			if (compraComparacao.getFornecedor() != null)
				if (!SispatStringUtil.isEquals(compra.getFornecedor().getId(), compraComparacao.getFornecedor().getId()))
					return false;
		}

		// Bem fields are compared only when the reference purchase has a bem.
		if (compra.getBem() != null) {
			// Most fields are read from the item's bem, while the reference side reads the bem of
			// the reference purchase.
			Bem bem = patrimonio.getBem();

			// BEM
			if (compra.getBem().getMaterial() == null) {
				if (bem.getMaterial() != null)
					return false;
			} else {
				// A reference material without an id skips the material comparison.
				if (compra.getBem().getMaterial().getId() != null)
					if (!SispatStringUtil.isEquals(compra.getBem().getMaterial().getId(), bem.getMaterial().getId()))
						return false;
			}
			// This comparison reads the item's bem through its purchase rather than directly from
			// the item.
			if (!SispatStringUtil.isEquals(compra.getBem().getDescricaoComplementar(), compraComparacao.getBem().getDescricaoComplementar()))
				return false;
			if (!SispatStringUtil.isEquals(compra.getBem().getAnoFabricacao(), bem.getAnoFabricacao()))
				return false;
			if (compra.getBem().getMoeda() == null) {
				if (bem.getMoeda() != null)
					return false;
			} else {
				// A missing currency on the item is accepted when the reference has one; both
				// present must be equal by equals.
				if (bem.getMoeda() != null)
					if (!compra.getBem().getMoeda().equals(bem.getMoeda()))
						return false;
			}
			if (!SispatStringUtil.isEquals(compra.getBem().getCor(), bem.getCor()))
				return false;
			if (!SispatStringUtil.isEquals(compra.getBem().getDataGarantia(), bem.getDataGarantia()))
				return false;
			if (!SispatStringUtil.isEquals(compra.getBem().getMarca(), bem.getMarca()))
				return false;
			if (!SispatStringUtil.isEquals(compra.getBem().getModelo(), bem.getModelo()))
				return false;
			if (!SispatStringUtil.isEquals(compra.getBem().getNumeroChassi(), bem.getNumeroChassi()))
				return false;
			if (!SispatStringUtil.isEquals(compra.getBem().getNumeroSerie(), bem.getNumeroSerie()))
				return false;
			if (!SispatStringUtil.isEquals(compra.getBem().getValorOrigem(), bem.getValorOrigem()))
				return false;
		}
		// Reached only when every compared field matched.
		return true;
	}

	/**
	 * Verificar a igualdade dos objetos na Exclusao por intervalo
	 * 
	 * @param patrimonio
	 * @return
	 */
	private boolean verificarIgualdadeParaExclusao(Patrimonio patrimonio) {
		// Only the material is compared, with the reference operator, so the result depends on
		// both sides holding the same material instance.
		if (compra.getBem().getMaterial() != patrimonio.getBem().getMaterial())
			return false;
		return true;
	}

	/**
	 * Verificacao de regras para alteracao
	 * 
	 * Se o RP for alterado, o status do patrimonio deve ser NAO_DISTRIBUIDO
	 * 
	 * @throws SistemaException
	 * @throws InternalException
	 */
	private void verificarRegrasParaAlteracao() throws SistemaException, InternalException {

		// Loads the latest registry record of the purchase's bem and casts it to Patrimonio, so
		// that record must be a Patrimonio.
		Patrimonio patrimonioCorrente = (Patrimonio) this.getFactoryDao().getRegistroDao().findUltimoRegistroByBem(compra.getBem().getId());

		// The rule applies only when the RP number in the DTO differs from the current one; an
		// unchanged RP passes.
		if (compraDto.getPatrimonio() != null && !compraDto.getPatrimonio().getNumeroRegistro().equals(patrimonioCorrente.getNumeroRegistro())) {
			// An item with no last movement is treated as being in an illegal state rather than as
			// undistributed.
			if (patrimonioCorrente.getUltimaMovimentacao() != null) {
				if (!patrimonioCorrente.getStatusRegistro().equals(StatusRegistro.NAO_DISTRIBUIDO))
					manipulador.ERRO_VALIDACAO(CompraError.COMPRA_MOVIMENTADA_ALTERACAO_RP);
			} else {
				manipulador.ERRO_VALIDACAO(MovimentacaoError.MOVIMENTACAO_ESTADO_ILEGAL);
			}
		}
	}

	/**
	 * Validacao alteracao de compra para intervalo
	 * 
	 * @throws SistemaException
	 * @throws InternalException
	 */
	private void verificarRegrasParaAlteracao2() throws SistemaException, InternalException {
		// Same rule as verificarRegrasParaAlteracao, but against the item given to the constructor
		// instead of a database lookup.
		if (!compraDto.getPatrimonio().getNumeroRegistro().equals(patrimonio.getNumeroRegistro())) {
			if (patrimonio.getUltimaMovimentacao() != null) {
				if (!patrimonio.getStatusRegistro().equals(StatusRegistro.NAO_DISTRIBUIDO))
					manipulador.ERRO_VALIDACAO(CompraError.COMPRA_MOVIMENTADA_ALTERACAO_RP);
			} else {
				manipulador.ERRO_VALIDACAO(MovimentacaoError.MOVIMENTACAO_ESTADO_ILEGAL);
			}
		}
	}

	/**
	 * The error for a range over the limit: the exclusion one for an exclusion, the alteration one
	 * otherwise.
	 */
	private PatrimonioError erroIntervaloExcedido() {
		// Any operation other than exclusion, including creation, maps to the alteration error.
		return compraDto.getTipoOperacao().equals(TipoOperacao.EXCLUSAO_INTERVALO) ? PatrimonioError.INTERVALO_INVALIDO_EXCEDE_EXCLUSAO
				: PatrimonioError.INTERVALO_INVALIDO_EXCEDE_ALTERACAO;
	}

	/**
	 * FAZER A VALIDACAO REGRAS ALTERACAO POR INTERVALO Objeto patrimonio, deve
	 * ser o mesmo da compra OU, deverá existir patrimonios com os campos
	 * idênticos Patrimônios devem estar não movimentados
	 * 
	 * @throws SistemaException
	 * @throws InternalException
	 */
	private void verificarRegrasParaAlteracaoIntervalo() throws SistemaException, InternalException {
		// Mirrors verificarRegrasIntervalo but checks the preloaded patrimonios list, and collects
		// distributed items separately for exclusion.
		if (SispatStringUtil.isEmpty(compraDto.getNumeroPatrimonioInicial()) == true || SispatStringUtil.isEmpty(compraDto.getNumeroPatrimonioFinal()) == true) {
			manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_NULO);
		} else if (StringUtils.isNumeric(compraDto.getNumeroPatrimonioInicial()) == false || StringUtils.isNumeric(compraDto.getNumeroPatrimonioFinal()) == false) {
			manipulador.ERRO_VALIDACAO(PatrimonioError.RP_NAO_NUMERICO_PARA_INTERVALO);
		} else {
			Long rpInicio = Long.parseLong(compraDto.getNumeroPatrimonioInicial());
			Long rpFim = Long.parseLong(compraDto.getNumeroPatrimonioFinal());

			// The range must have a start strictly below its end.
			if (rpInicio >= rpFim) {
				manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_INVALIDO);
			} else if ((rpFim - rpInicio + 1) > (compraDto.getTipoOperacao().equals(TipoOperacao.EXCLUSAO_INTERVALO) ? ConfiguracoesCDU.getInstance().getLimiteIntervaloExclusao() : ConfiguracoesCDU.getInstance().getLimiteIntervaloAlteracao())) {
				// The limit is chosen inline: exclusion uses its own limit and every other
				// operation uses the alteration limit, so unlike verificarRegrasIntervalo no case
				// falls to 0.
				manipulador.ERRO_VALIDACAO(erroIntervaloExcedido());
			} else {

				// 1 - DEVE EXISTIR TODAS AS RPS
				List<String> listaRpsProblema = new ArrayList<String>();
				List<String> listaRpsDistribuidos = new ArrayList<String>();

				// The caller must pass a non-null list; an empty one records
				// NENHUM_ITEM_ENCONTRADO.
				if (patrimonios.isEmpty()) {
					manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_INVALIDO_NENHUM_ITEM_ENCONTRADO);
				} else if (patrimonios.size() == (rpFim - rpInicio) + 1) {// DEVE
																			// TER
																			// A
																			// DIFERENCA
																			// EXATA=
																			// INTERVALO
																			// INFORMADO
					// 2 e 3
					compra = patrimonios.get(0).getBem().getCompra();
					// Every item is checked, with no early exit, so all problem RPs are reported.
					for (Patrimonio patrimonio : patrimonios) {
						if (compraDto.getTipoOperacao().equals(TipoOperacao.ALTERACAO_INTERVALO)) {
							if (!verificarIgualdadeCampos(patrimonio))
								listaRpsProblema.add(patrimonio.getNumeroRegistro());
						} else if (compraDto.getTipoOperacao().equals(TipoOperacao.EXCLUSAO_INTERVALO)) {

							// For exclusion a distributed item goes only to the distributed list
							// and its material is not compared.
							if (!patrimonio.getStatusRegistro().equals(StatusRegistro.NAO_DISTRIBUIDO))
								listaRpsDistribuidos.add(patrimonio.getNumeroRegistro());
							else if (!verificarIgualdadeParaExclusao(patrimonio))
								listaRpsProblema.add(patrimonio.getNumeroRegistro());
						}
					}

					if (!listaRpsProblema.isEmpty()) {
						// Fewer than 15 problem RPs are listed by number in the message. From 15
						// on, only a generic message for the operation is recorded.
						if (listaRpsProblema.size() < 15) {
							if (this.compraDto.getTipoOperacao().equals(TipoOperacao.ALTERACAO_INTERVALO))
								manipulador.ERRO_VALIDACAO(CompraError.OBJETO_DIFERENTE_TEMPLATE_ALTERACAO.comporMensagemRepalce(SispatStringUtil.stringComVirgulasSemRepeticao(listaRpsProblema)));
							if (this.compraDto.getTipoOperacao().equals(TipoOperacao.EXCLUSAO_INTERVALO))
								manipulador.ERRO_VALIDACAO(CompraError.OBJETO_DIFERENTE_TEMPLATE_EXCLUSAO.comporMensagemRepalce(SispatStringUtil.stringComVirgulasSemRepeticao(listaRpsProblema)));
						} else {
							if (this.compraDto.getTipoOperacao().equals(TipoOperacao.ALTERACAO_INTERVALO))
								manipulador.ERRO_VALIDACAO(CompraError.OBJETO_DIFERENTE_ALTERACAO);
							if (this.compraDto.getTipoOperacao().equals(TipoOperacao.EXCLUSAO_INTERVALO))
								manipulador.ERRO_VALIDACAO(CompraError.OBJETO_DIFERENTE_EXCLUSAO);
						}

					}

					// Distributed-item errors are recorded only for exclusion, listed by RP when
					// fewer than 15.
					if (!listaRpsDistribuidos.isEmpty()) {
						// The listed message is recorded only when tipoOperacao is
						// EXCLUSAO_INTERVALO, while the generic message at 15 or more is recorded
						// without checking the type.
						if (listaRpsDistribuidos.size() < 15) {
							if (this.compraDto.getTipoOperacao().equals(TipoOperacao.EXCLUSAO_INTERVALO))
								manipulador.ERRO_VALIDACAO(CompraError.PATRIMONIO_DISTRIBUIDO_TEMPLATE_EXCLUSAO.comporMensagemRepalce(SispatStringUtil.stringComVirgulasSemRepeticao(listaRpsDistribuidos)));
						} else {
							manipulador.ERRO_VALIDACAO(CompraError.PATRIMONIO_DISTRIBUIDO_EXCLUSAO);
						}
					}

					listaRpsProblema.clear();
					listaRpsDistribuidos.clear();
				} else {
					manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_INVALIDO_ALGUM_ITEM_ENCONTRADO);
				}
			}
		}
	}

	/**
	 * Verifica regras para exclusao; so pode excluir se status_registro =
	 * NAO_DISTRIBUIDO
	 * 
	 * 
	 * @throws SistemaException
	 * @throws InternalException
	 */
	private void verificarRegrasParaExclusao() throws SistemaException, InternalException {

		// Deletion is allowed only when the item has a last movement and its status is
		// NAO_DISTRIBUIDO; an item with no movement records MOVIMENTACAO_ESTADO_ILEGAL.
		if (patrimonio.getUltimaMovimentacao() != null) {
			if (!patrimonio.getStatusRegistro().equals(StatusRegistro.NAO_DISTRIBUIDO))
				manipulador.ERRO_VALIDACAO(CompraError.COMPRA_NAO_PODE_EXCLUIDA);
		} else {
			manipulador.ERRO_VALIDACAO(MovimentacaoError.MOVIMENTACAO_ESTADO_ILEGAL);
		}
	}

	/**
	 * Verificar se os campos sao null para inclusao de patrimonio do INTERVALO
	 */
	@SuppressWarnings("unused")
	private void verificarRP() {
		if (compraDto.getNumeroPatrimonioInicial() == null)
			manipulador.ERRO_VALIDACAO(RegistroError.NUMERO_REGISTRO_NULL);
		if (compraDto.getTipoIdentificacao() == null)
			manipulador.ERRO_VALIDACAO(PatrimonioError.TIPO_IDENTIFICACAO_NULL);
	}

	/**
	 * Verificar se nao existe um rp existente para Orgao x
	 */
	private void verificarDuplicidadeRP() {
		// Guards against a null RP before querying, recording the same error as a missing RP
		// number.
		if (compraDto.getNumeroPatrimonioInicial() == null) {
			manipulador.ERRO_VALIDACAO(RegistroError.NUMERO_REGISTRO_NULL);
		} else {
			// RP numbers are unique per administrative entity, so the count is scoped to the
			// user's entity.
			Long count = getFactoryDao().getRegistroDao().existeNumeroRegistro(compraDto.getNumeroPatrimonioInicial(), usuarioSessao.getEntidadeAdministrativa());
			// Any non-zero count, not only exactly one, marks the RP as already taken.
			if (count != 0)
				manipulador.ERRO_VALIDACAO(PatrimonioError.NUMERO_REGISTRO_JA_EXISTE.comporMensagemRepalce(compraDto.getNumeroPatrimonioInicial()));

		}
	}

	/**
	 * Verificar se eh UM INTERVALO VALIDO TANTO PARA O CAMPO INICIAL QUANTO
	 * PARA O CAMPO FINAL = RP DEVE SER NUMERICA
	 */
	private void verificarValidadeIntervalo() {

		// An empty final RP is reported as a missing range; an empty initial RP is reported as an
		// invalid range.
		if (SispatStringUtil.isEmpty(compraDto.getNumeroPatrimonioFinal()) == true)
			manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_NULO);
		else if (SispatStringUtil.isEmpty(compraDto.getNumeroPatrimonioInicial()) == true || compraDto.getNumeroPatrimonioFinal() == null)
			manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_INVALIDO);

		else if (StringUtils.isNumeric(compraDto.getNumeroPatrimonioInicial()) == false || StringUtils.isNumeric(compraDto.getNumeroPatrimonioFinal()) == false)
			manipulador.ERRO_VALIDACAO(PatrimonioError.RP_NAO_NUMERICO_PARA_INTERVALO);
		else {
			// isNumeric has already passed for both ends, so parseLong receives only digits.
			Long rpInicio = Long.parseLong(compraDto.getNumeroPatrimonioInicial());
			Long rpFim = Long.parseLong(compraDto.getNumeroPatrimonioFinal());

			// As in the other range checks, a range of one item is rejected.
			if (rpInicio >= rpFim) {
				manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_INVALIDO);
			} else {
				// The limit is compared with the inclusive item count, as in
				// verificarRegrasIntervalo.
				if (compraDto.getTipoOperacao().equals(TipoOperacao.CADASTRO_INTERVALO) && (rpFim - rpInicio + 1) > ConfiguracoesCDU.getInstance().getLimiteIntervaloCadastro())
					manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_INVALIDO_EXCEDE_CADASTRO);
				// Each operation type checks only its own limit, and at most one of these three
				// checks applies.
				if (compraDto.getTipoOperacao().equals(TipoOperacao.ALTERACAO_INTERVALO) && (rpFim - rpInicio + 1) > ConfiguracoesCDU.getInstance().getLimiteIntervaloAlteracao())
					manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_INVALIDO_EXCEDE_ALTERACAO);
				if (compraDto.getTipoOperacao().equals(TipoOperacao.EXCLUSAO_INTERVALO) && (rpFim - rpInicio + 1) > ConfiguracoesCDU.getInstance().getLimiteIntervaloExclusao())
					manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_INVALIDO_EXCEDE_EXCLUSAO);
			}
		}
	}

	/**
	 * Verificar se existe numeros registros existentes ao longo do intervalo ->
	 * necessario pois o registro eh unico por orgao
	 */
	private void verificarDisponibilidadeRps() {

		// Uses the non-short-circuit operator; both operands are plain null checks, so evaluating
		// both is harmless.
		if ((compraDto.getNumeroPatrimonioInicial() != null) & (compraDto.getNumeroPatrimonioFinal() != null)) {

			// Non-numeric input records nothing here, because verificarValidadeIntervalo runs
			// first and already reports it.
			if (StringUtils.isNumeric(compraDto.getNumeroPatrimonioInicial()) == false || StringUtils.isNumeric(compraDto.getNumeroPatrimonioFinal()) == false) {

			} else {
				Long rpInicio = Long.parseLong(compraDto.getNumeroPatrimonioInicial());
				Long rpFim = Long.parseLong(compraDto.getNumeroPatrimonioFinal());
				List<String> listaCadastrados = new ArrayList<String>();
				// Issues one count query per RP: a range of 1000 means 1000 queries, which is why
				// the range limit is checked first.
				for (Long rp = rpInicio; rp <= rpFim; rp++) {
					Long count = getFactoryDao().getRegistroDao().existeNumeroRegistro(String.valueOf(rp), usuarioSessao.getEntidadeAdministrativa());
					if (count != 0)
						listaCadastrados.add(rp.toString());
				}

				// All taken RPs are reported together in one message, each listed once.
				if (!listaCadastrados.isEmpty()) {

					manipulador.ERRO_VALIDACAO(PatrimonioError.NUMEROS_REGISTROS_JA_EXISTEM.comporMensagemRepalce(SispatStringUtil.stringComVirgulasSemRepeticao(listaCadastrados)));

				}
				listaCadastrados.clear();
			}
		} else {
			manipulador.ERRO_VALIDACAO(PatrimonioError.INTERVALO_NULO);
		}
	}

	/**
	 * verifica os campos que nao podem ser alterados sao: Material e ValorOrigem
	 * Licitacao e Empenho Notas
	 */
	private void verificarAlteracaoRecebimento() {

		// Protected fields are checked only when the DTO marks the purchase as received; the
		// comparison uses identity, which matches the constant itself.
		if (compraDto.getComRecebimento() == TipoBoleano.VERDADEIRO) {
			if (compra.getBem() != null) {
				if (compra.getBem().getMaterial() == null) {
					if (compraDto.getBem().getMaterial() != null) {
						manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
						return;
					}
				} else {
					// Material is compared only when both ids are present; a null material in the
					// DTO is not treated as a change.
					if (compra.getBem().getMaterial().getId() != null && compraDto.getBem().getMaterial() != null)
						if (!SispatStringUtil.isEquals(compra.getBem().getMaterial().getId(), compraDto.getBem().getMaterial().getId())) {
							manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
							return;
						}
				}
				// A currency added where none existed counts as a change, while removing it in the
				// DTO is not checked.
				if (compra.getBem().getMoeda() == null) {
					if (compraDto.getBem().getMoeda() != null) {
						manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
						return;
					}
				} else {
					if (compraDto.getBem().getMoeda() != null)
						if (!compra.getBem().getMoeda().equals(compraDto.getBem().getMoeda())) {
							manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
							return;
						}
				}
				// Reads compraDto.getBem() unguarded, so a received purchase must arrive with a
				// bem.
				if (!SispatStringUtil.isEquals(compra.getBem().getValorOrigem(), compraDto.getBem().getValorOrigem())) {
					manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
					return;
				}

			}

			// Purchase-level fields are checked even when the stored purchase has no bem; each
			// mismatch records one error and returns.
			if (!SispatStringUtil.isEquals(compra.getNumeroLicitacao(), compraDto.getNumeroLicitacao())) {
				manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
				return;
			}
			if (!SispatStringUtil.isEquals(compra.getModalidadeLicitacao(), compraDto.getModalidadeLicitacao())) {
				manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
				return;
			}
			if (!SispatStringUtil.isEquals(compra.getNumeroNotaFiscal(), compraDto.getNumeroNotaFiscal())) {
				manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
				return;
			}
			if (!SispatStringUtil.isEquals(compra.getDataNotaFiscal(), compraDto.getDataNotaFiscal())) {
				manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
				return;
			}
			if (!SispatStringUtil.isEquals(compra.getNumeroEmpenho(), compraDto.getNumeroEmpenho())) {
				manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
				return;
			}
			if (!SispatStringUtil.isEquals(compra.getDataEmpenho(), compraDto.getDataEmpenho())) {
				manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
				return;
			}
		}
	}

	/**
	 * formata as entradas de usuario
	 */
	private void formatarEntradas() {
		// Applies SispatStringUtil.formatarEntradas to the two named DTO properties only.
		SispatStringUtil.formatarEntradas(compraDto, new String[] { "numeroLicitacao", "modalidadeLicitacao" });
	}

	/**
	 * verifica se as datas sao validas
	 */
	private void verificarDatas() {
		// Callers run this only after the required-field checks passed, so bem is not null below.
		if (compraDto != null) {
			// Future dates are rejected for acquisition, invoice and commitment, each compared
			// with the current time.
			if (compraDto.getDataAquisicao() != null && compraDto.getDataAquisicao().after(new Date()))
				manipulador.ERRO_VALIDACAO(CompraError.DATA_AQUISICAO_INVALIDA);

			// A warranty already ended relative to the current time records
			// DATA_GARANTIA_INVALIDA_EXPIRADA.
			if (compraDto.getBem().getDataGarantia() != null && compraDto.getBem().getDataGarantia().before(new Date()))
				manipulador.ERRO_VALIDACAO(CompraError.DATA_GARANTIA_INVALIDA_EXPIRADA);

			if (compraDto.getDataNotaFiscal() != null && compraDto.getDataNotaFiscal().after(new Date()))
				manipulador.ERRO_VALIDACAO(CompraError.DATA_NOTA_FISCAL_INVALIDA);

			if (compraDto.getDataEmpenho() != null && compraDto.getDataEmpenho().after(new Date()))
				manipulador.ERRO_VALIDACAO(CompraError.DATA_EMPENHO_INVALIDA);
		} else {
			manipulador.ERRO_VALIDACAO(CompraError.BEM_COMPRA_NULO);
		}
	}
}
