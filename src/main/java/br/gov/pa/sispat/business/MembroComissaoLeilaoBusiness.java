/*
 * Validates a commission member DTO before inclusion. validarInclusao, the only public method,
 * checks the session user's permission for a fixed action code, records a validation error for
 * each missing required field, normalizes two text fields, and throws if any error was recorded.
 * The DTO and session user come from the constructor. Errors accumulate in one collector that this
 * class shares with its base class.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.MembroComissaoLeilaoError;
import br.gov.pa.sispat.dto.MembroComissaoLeilaoDto;
import br.gov.pa.sispat.entity.MembroComissaoLeilao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import org.apache.commons.lang.StringUtils;

public class MembroComissaoLeilaoBusiness extends AbstractBusinnes
{

	private MembroComissaoLeilao membroComissaoLeilao;
	private MembroComissaoLeilaoDto membroComissaoLeilaoDto;
	private AnexoManipulador manipulador = new AnexoManipulador();

	public MembroComissaoLeilaoBusiness(MembroComissaoLeilaoDto membroComissaoLeilaoDto, UsuarioSispat usuarioSessao)
	{
		this.usuarioSessao = usuarioSessao;
		// Points the base-class field at this class's collector, so base methods and the checks
		// here record errors in the same instance.
		super.manipulador = manipulador;
		this.membroComissaoLeilaoDto = membroComissaoLeilaoDto;
	}

	/**
	 * Autorização para validar a inclusão do membro da comissão de leilão.
	 *
	 * @throws NegocioException
	 */
	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException
	{
		autorizarAcao(this.usuarioSessao.getPassaporte(), "0021002400001");
		verificarCamposObrigatorios();
		formatarEntradas();

		// Formatting has already run even if required fields were missing. Any recorded error now
		// becomes a NegocioException carrying the collector's result.
		if (manipulador.haErros())
		{
			throw new NegocioException(manipulador.getRetorno());
		}

		manipulador.levantarErrosNegocio();
	}

	private void verificarCamposObrigatorios()
	{
		// StringUtils.isEmpty treats both null and "" as missing. A whitespace-only value still
		// passes.
		if (StringUtils.isEmpty(this.membroComissaoLeilaoDto.getMatricula()))
		{
			manipulador.ERRO_VALIDACAO(MembroComissaoLeilaoError.MATRICULA_NULL);
		}
		if (StringUtils.isEmpty(this.membroComissaoLeilaoDto.getNome()))
		{
			manipulador.ERRO_VALIDACAO(MembroComissaoLeilaoError.NOME_NULL);
		}
		if (this.membroComissaoLeilaoDto.getIsPresidente() == null)
		{
			manipulador.ERRO_VALIDACAO(MembroComissaoLeilaoError.ISPRESIDENTE_NULL);
		}
		if (this.membroComissaoLeilaoDto.getLeilao() == null)
		{
			manipulador.ERRO_VALIDACAO(MembroComissaoLeilaoError.LEILAO_NULL);
		}
	}

	private void formatarEntradas()
	{
		// Only the properties named "matricula" and "nome" are passed for formatting.
		SispatStringUtil.formatarEntradas(this.membroComissaoLeilaoDto, new String[] { "matricula", "nome" });
	}

}
