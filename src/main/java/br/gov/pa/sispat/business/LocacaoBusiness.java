/*
 * Validates a rental (locacao) record before it is created, changed or deleted. Each public
 * validar method first calls autorizarAcao with a passport and an action code. It then runs
 * private checks that record problems on the shared manipulador through ERRO_VALIDACAO, and ends
 * with a single levantarErrosNegocio call, so all problems found in that pass come out together.
 * Inclusion and alteration read the LocacaoDto: they stamp its update date, check required fields,
 * and only then check dates and format text. Deletion reads only the Sequencial, so each
 * validation must be called on an instance built by the constructor that sets the data it reads.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.BemError;
import br.gov.pa.sispat.business.error.CompraError;
import br.gov.pa.sispat.business.error.LocacaoError;
import br.gov.pa.sispat.business.error.MovimentacaoError;
import br.gov.pa.sispat.dto.LocacaoDto;
import br.gov.pa.sispat.entity.Locacao;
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

import org.apache.commons.lang.StringUtils;

public class LocacaoBusiness extends AbstractBusinnes
{

	private Locacao locacao;

	private LocacaoDto locacaoDto;

	private Sequencial sequencial;

	/**
	 * Error collector for this instance; every constructor copies it into the inherited field of
	 * the same name, so both names refer to one object and all checks record into it.
	 */
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * @param locacaoDto
	 * @param usuarioSessao
	 */
	public LocacaoBusiness(LocacaoDto locacaoDto, UsuarioSispat usuarioSessao)
	{
		super();
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.locacaoDto = locacaoDto;
	}

	/**
	 * @param entity
	 * @param locacaoDto
	 * @param usuarioSessao
	 */
	public LocacaoBusiness(Locacao entity, LocacaoDto locacaoDto, UsuarioSispat usuarioSessao)
	{
		super();
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.locacao = entity;
		this.locacaoDto = locacaoDto;
	}

	/**
	 * @param entity
	 * @param usuarioSessao
	 */
	public LocacaoBusiness(Sequencial entity, UsuarioSispat usuarioSessao)
	{
		super();
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.sequencial = entity;
	}

	/**
	 * The update date is stamped before verificarCamposObrigatorios, so that required-field check
	 * sees a date already set on the DTO.
	 */
	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException
	{
		autorizarAcao(locacaoDto.getPassaporte(), "0021001600001");

		setarSituacaoCadastro();

		verificarCamposObrigatorios();

		// Dates and formatting run only when no error has been recorded so far. For example, a
		// missing numeroContrato yields only NUMEROCONTRATO_NULL even if the start date is in the
		// future, because verificarDatas is skipped.
		if (!manipulador.haErros())
		{
			verificarDatas();
			formatarEntradas();
		}

		manipulador.levantarErrosNegocio();
	}

	/**
	 * Runs the same steps, with the same action code, as validarInclusao.
	 */
	public void validarInclusaoNova() throws NegocioException, PassaportInvalidoException, SistemaException
	{
		autorizarAcao(locacaoDto.getPassaporte(), "0021001600001");

		setarSituacaoCadastro();

		verificarCamposObrigatorios();

		if (!manipulador.haErros())
		{
			verificarDatas();
			formatarEntradas();
		}

		manipulador.levantarErrosNegocio();
	}

	/**
	 * Same flow as inclusion but authorized under the alteration action code.
	 */
	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException
	{
		autorizarAcao(locacaoDto.getPassaporte(), "0021001600002");

		setarSituacaoAlteracao();

		verificarCamposObrigatorios();

		if (!manipulador.haErros())
		{
			verificarDatas();
			formatarEntradas();
		}

		manipulador.levantarErrosNegocio();
	}

	/**
	 * The Sequencial constructor leaves locacaoDto unset, so the passport arrives as an argument
	 * instead of from the DTO.
	 */
	public void validarExclusao(String passaporte) throws NegocioException, SistemaException, InternalException,
			PassaportInvalidoException
	{
		autorizarAcao(passaporte, "0021001600003");

		verificarRegrasParaExclusao();

		manipulador.levantarErrosNegocio();
	}

	/**
	 * Atualiza a data de atualizacao no cadastro da locacao
	 * 
	 */
	private void setarSituacaoCadastro()
	{
		locacaoDto.setDataAtualizacao(new Date());
	}

	/**
	 * Atualiza a data de atualizacao na alteracao da locacao
	 * 
	 */
	private void setarSituacaoAlteracao()
	{
		locacaoDto.setDataAtualizacao(new Date());
	}

	/**
	 * Verifica campos obrigatorios
	 * 
	 */
	private void verificarCamposObrigatorios()
	{
		// Each check runs on its own, so one call can record several errors; the material and
		// origin-value checks are reached only when a bem is present.
		if (locacaoDto.getDataAtualizacao() == null)
			manipulador.ERRO_VALIDACAO(LocacaoError.DATAATUALIZACAO_NULL);

		if (locacaoDto.getUnidadeExterna() == null)
			manipulador.ERRO_VALIDACAO(LocacaoError.UNIDADEEXTERNA_NULL);

		if (StringUtils.isEmpty(locacaoDto.getNumeroContrato()))
			manipulador.ERRO_VALIDACAO(LocacaoError.NUMEROCONTRATO_NULL);

		if (locacaoDto.getDataInicioContrato() == null)
			manipulador.ERRO_VALIDACAO(LocacaoError.DATA_INICIO_CONTRATO_NULL);

		if (locacaoDto.getDataFimContrato() == null)
			manipulador.ERRO_VALIDACAO(LocacaoError.DATA_FIM_CONTRATO_NULL);

		if (locacaoDto.getBem() == null)
			manipulador.ERRO_VALIDACAO(CompraError.BEM_COMPRA_NULO);
		else
		{
			if (locacaoDto.getBem().getMaterial() == null)
				manipulador.ERRO_VALIDACAO(CompraError.MATERIAL_BEM_NULO);

			if (locacaoDto.getBem().getValorOrigem() == null)
				manipulador.ERRO_VALIDACAO(BemError.VALORORIGEM_NULL);
		}
	}

	/**
	 * Impede a exclusao se o sequencial nao existir ou ja tiver sido
	 * distribuido
	 * 
	 * @throws InternalException
	 */
	private void verificarRegrasParaExclusao() throws SistemaException, InternalException
	{
		// No Sequencial gives MOVIMENTACAO_ESTADO_ILEGAL; an existing one passes only while its
		// status is NAO_DISTRIBUIDO, and any other status gives COMPRA_NAO_PODE_EXCLUIDA.
		if (sequencial != null)
		{
			if (!sequencial.getStatusRegistro().equals(StatusRegistro.NAO_DISTRIBUIDO))
				manipulador.ERRO_VALIDACAO(CompraError.COMPRA_NAO_PODE_EXCLUIDA);
		}
		else
			manipulador.ERRO_VALIDACAO(MovimentacaoError.MOVIMENTACAO_ESTADO_ILEGAL);
	}

	/**
	 * Formata as entradas de texto da locacao
	 * 
	 */
	private void formatarEntradas()
	{
		// The property is named by a string literal, so renaming numeroContrato in LocacaoDto
		// requires updating this array as well.
		SispatStringUtil.formatarEntradas(locacaoDto, new String[]
			{ "numeroContrato" });
	}

	/**
	 * Inicio nao pode ser futuro, fim nao pode ser passado e inicio nao pode
	 * ser posterior ao fim
	 */
	private void verificarDatas()
	{
		// Comparisons are strict against the current instant. A start 10 days ago with an end in
		// 30 days passes; a start tomorrow gives DATA_INICIO_CONTRATO_INVALIDA; a start in a year
		// with an end next month gives both DATA_INICIO_CONTRATO_INVALIDA and
		// DATA_CONTRATO_INVALIDA.
		if (locacaoDto != null)
		{
			if ((locacaoDto.getDataInicioContrato() != null)
					&& (locacaoDto.getDataInicioContrato().after(new Date())))
			{
				manipulador.ERRO_VALIDACAO(LocacaoError.DATA_INICIO_CONTRATO_INVALIDA);
			}

			if ((locacaoDto.getDataFimContrato() != null)
					&& (locacaoDto.getDataFimContrato().before(new Date())))
			{
				manipulador.ERRO_VALIDACAO(LocacaoError.DATA_FIM_CONTRATO_INVALIDA);
			}

			// Start and end on the same instant are accepted; only a start strictly after the end
			// is rejected.
			if ((locacaoDto.getDataInicioContrato() != null) && (locacaoDto.getDataFimContrato() != null)
					&& (locacaoDto.getDataInicioContrato().after(locacaoDto.getDataFimContrato())))
			{
				manipulador.ERRO_VALIDACAO(LocacaoError.DATA_CONTRATO_INVALIDA);
			}
		}
		else
		{
			manipulador.ERRO_VALIDACAO(CompraError.ALTERACAO_PROIBIDA_BEM_RECEBIMENTO);
		}
	}

}
