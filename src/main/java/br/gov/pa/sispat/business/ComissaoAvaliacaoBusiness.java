/*
 * Validates inclusion, alteration, exclusion and search requests for an evaluation commission.
 * Each public method authorizes a passport against an operation code, runs private checks that add
 * errors to one AnexoManipulador, also installed in the base class, and ends with
 * levantarErrosNegocio. Checks that dereference dates, the evaluator list or the evaluator run
 * only after the required-field check has recorded no errors. The DTO-only constructor serves
 * inclusion, and the entity constructor serves alteration and exclusion, which read the stored
 * commission. The ApoioBuscasDto constructor serves searches and sets no session user.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.BuscasError;
import br.gov.pa.sispat.business.error.ComissaoAvaliacaoError;
import br.gov.pa.sispat.business.error.UnidadeLocalizacaoError;
import br.gov.pa.sispat.dto.ComissaoAvaliacaoDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.dto.buscas.LaudosBuscasDto;
import br.gov.pa.sispat.entity.ComissaoAvaliacao;
import br.gov.pa.sispat.entity.LaudoAvaliacao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.data.DataUtil;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

import org.apache.commons.lang.StringUtils;

/***
 * Camada regras de negócios - Validações para Comissão de Avaliação
 */
public class ComissaoAvaliacaoBusiness extends AbstractBusinnes {

	private ComissaoAvaliacao comissaoAvaliacao;
	private ComissaoAvaliacaoDto comissaoAvaliacaoDto;
	private ApoioBuscasDto apoioBuscasDto;
	private AnexoManipulador manipulador = new AnexoManipulador();

	public ComissaoAvaliacaoBusiness(ComissaoAvaliacaoDto comissaoAvaliacaoDto, UsuarioSispat usuarioSessao) {
		super.manipulador = this.manipulador;
		this.usuarioSessao = usuarioSessao;
		this.comissaoAvaliacaoDto = comissaoAvaliacaoDto;
	}

	public ComissaoAvaliacaoBusiness(ComissaoAvaliacao comissaoAvaliacao, ComissaoAvaliacaoDto comissaoAvaliacaoDto, EntityManager em, UsuarioSispat usuarioSessao) {
		super.manipulador = this.manipulador;
		this.usuarioSessao = usuarioSessao;
		this.em = em;
		this.comissaoAvaliacao = comissaoAvaliacao;
		this.comissaoAvaliacaoDto = comissaoAvaliacaoDto;
	}

	public ComissaoAvaliacaoBusiness(ApoioBuscasDto apoioBuscasDto) {
		super.manipulador = this.manipulador;
		this.apoioBuscasDto = apoioBuscasDto;
	}

	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(comissaoAvaliacaoDto.getPassaporte(), "0021004200001");
		// The entity is copied from the session user before the required-field check, so
		// ENTIDADE_ADMIN_NULL can only arise when that user has no entity.
		configurarEntidadeAdministrativa();
		verificarCamposObrigatorios();

		// Quantity, period and composition checks call size() on the list, intValue() on the dates
		// and methods on the evaluator, so they wait until all of these are known to be non-null.
		if (!manipulador.haErros()) {
			verificarQuantidadeAvaliadores();
			verificarPeriodoVigencia();
			verificarComposicao();
		}

		// Formatting runs even when errors were found, before they are reported.
		formatarEntradas();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Each step runs only if every step before it passed, so at most the first failing group of
	 * errors is reported. verificarLaudosVinculados reads comissaoAvaliacao, so this needs the
	 * entity constructor.
	 */
	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(comissaoAvaliacaoDto.getPassaporte(), "0021004200002");
		verificarCamposObrigatorios();

		if (!manipulador.haErros()) 
			verificarPeriodoVigencia();

		if (!manipulador.haErros()) 
			verificarQuantidadeAvaliadores();
		
		if (!manipulador.haErros()) 
			verificarLaudosVinculados();
		

		formatarEntradas();
		manipulador.levantarErrosNegocio();
	}

	/**
	 * Validar a exclusão de Comissao
	 * 
	 * @throws NegocioException
	 * @throws SistemaException
	 * @throws InternalException
	 * @throws PassaportInvalidoException
	 */
	public void validarExclusao() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
		// Unlike the other public methods, this one uses the result of autorizarAcao and skips the
		// deletion rules when it returns false.
		if (autorizarAcao(comissaoAvaliacaoDto.getPassaporte(), "0021004200003")) {
			verificarRegrasParaExclusao();
		}

		manipulador.levantarErrosNegocio();
	}

	public void validarBuscas() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
		// The passport comes from the search DTO, since this constructor sets no session user.
		autorizarAcao(apoioBuscasDto.getPassaporte(), "0021004200004");
		verificarParametrosBuscas();
		manipulador.levantarErrosNegocio();
	}

	private void verificarQuantidadeAvaliadores() {
		// At least two evaluators are required; a list with one or none records
		// AVALIADORES_MIN_INVALIDO.
		if (comissaoAvaliacaoDto.getAvaliadoresLista().size() < 2) {
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.AVALIADORES_MIN_INVALIDO);
		}
	}

	/**
	 * Every test runs independently, so several missing fields are reported at once. A missing
	 * evaluator and a missing evaluator list each add AVALIADORES_NULL, so both absent yields that
	 * error twice.
	 */
	private void verificarCamposObrigatorios() {
		if (StringUtils.isEmpty(comissaoAvaliacaoDto.getNumeroPortaria())) {
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.NUMERO_PORTARIA_NULL);
		}

		if (comissaoAvaliacaoDto.getDataFim() == null) {
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.DATA_FIM_NULL);
		}

		if (comissaoAvaliacaoDto.getDataInicio() == null) {
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.DATA_INICIO_NULL);
		}

		if (comissaoAvaliacaoDto.getEntidadeAdministrativa() == null) {
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.ENTIDADE_ADMIN_NULL);
		}

		if (comissaoAvaliacaoDto.getAvaliadorPatrimonio() == null) {
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.AVALIADORES_NULL);
		}

		if (comissaoAvaliacaoDto.getAvaliadoresLista() == null) {
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.AVALIADORES_NULL);
		}
	}

	/**
	 * Compares the integer values DataUtil.getData gives for each date and for today. A start
	 * after today, an end before today and a start after the end are three separate errors, so an
	 * inverted period set in the future can record more than one of them.
	 */
	private void verificarPeriodoVigencia() {
		if (DataUtil.getData(comissaoAvaliacaoDto.getDataInicio()).intValue() > DataUtil.getData(new Date()).intValue()) {
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.PERIODO_INVALIDO_INICIO);
		}

		if (DataUtil.getData(comissaoAvaliacaoDto.getDataFim()).intValue() < DataUtil.getData(new Date()).intValue()) {
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.PERIODO_INVALIDO_FIM);
		}

		if (DataUtil.getData(comissaoAvaliacaoDto.getDataInicio()).intValue() > DataUtil.getData(comissaoAvaliacaoDto.getDataFim()).intValue()) {
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.PERIODO_INVALIDO);
		}
	}

	/**
	 * Searches reports limited to the session user's entity and to this commission; any report
	 * found blocks deletion.
	 */
	private void verificarRegrasParaExclusao() throws SistemaException, InternalException, NegocioException {
		LaudosBuscasDto laudosBuscasDto = new LaudosBuscasDto();
		laudosBuscasDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
		laudosBuscasDto.setComissaoAvaliacao(this.comissaoAvaliacao);

		List<LaudoAvaliacao> laudos = getFactoryDao().getLaudoAvaliacaoDao().findByParameters(laudosBuscasDto);

		if (!laudos.isEmpty()) {
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.COMISSAO_COM_LAUDOS);
		}
	}

	private void configurarEntidadeAdministrativa() {
		this.comissaoAvaliacaoDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
	}

	/**
	 * Verificar se a entidade administrativa possui unidade de patrimônio com
	 * usuário responsável e se o avaliador de patrimônio é operacional.
	 * 
	 * @throws PassaportInvalidoException
	 * @throws NegocioException
	 * @throws SistemaException
	 */
	private void verificarComposicao() throws PassaportInvalidoException, NegocioException, SistemaException {
		// Only the first failing condition is recorded: a missing asset unit hides the
		// responsible-user and operational checks.
		UnidadeLocalizacao unidadePatrimonio = getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(comissaoAvaliacaoDto.getEntidadeAdministrativa());
		
		if (unidadePatrimonio == null) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.ENTIDA_ADMINISTRATIVA_ORGAO_SEM_UNIDADE_PATRIMONIO);
		} else if (unidadePatrimonio.getUsuarioResponsavel() == null) {
			manipulador.ERRO_VALIDACAO(UnidadeLocalizacaoError.UNIDADE_PATRIMONIO_SEM_AGENTE_RESPONSAVEL);
		} else if (!comissaoAvaliacaoDto.getAvaliadorPatrimonio().getIsOperacional().asBoolean()) {
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.AVALIADOR_PATRIMONIO_NAO_OPERACIONAL);
		} 
	}

	/**
	 * Verifica se os parâmetros de busca foram informados e se a matrícula é numérica
	 */
	private void verificarParametrosBuscas() {
		// An empty search records PARAMETROS_EMPTY and skips the registration check. Otherwise, a
		// registration that is given must be all digits, so 12a fails while an absent one passes.
		if (apoioBuscasDto.isEmpty()) {
			manipulador.ERRO_VALIDACAO(BuscasError.PARAMETROS_EMPTY);
		} else if (SispatStringUtil.isNotEmpty(apoioBuscasDto.getMatricula())) {
			if (!StringUtils.isNumeric(apoioBuscasDto.getMatricula())) {
				manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.MATRICULA_NAO_NUMERICA);
			}
		}
	}

	private void formatarEntradas() {
		SispatStringUtil.formatarEntradas(comissaoAvaliacaoDto, new String[]{"numeroPortaria"});
	}

	/**
	 * Any report linked to the stored commission's id blocks alteration.
	 */
	private void verificarLaudosVinculados() {
		if(getFactoryDao().getLaudoAvaliacaoDao().hasVinculosWithComissao(comissaoAvaliacao.getId()))
			manipulador.ERRO_VALIDACAO(ComissaoAvaliacaoError.COMISSAO_VINCULADA_ALTERACAO);		
	}

}
