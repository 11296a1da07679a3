package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.MoedaError;
import br.gov.pa.sispat.dto.BemDto;
import br.gov.pa.sispat.dto.MoedaDto;
import br.gov.pa.sispat.dto.buscas.ApoioBuscasDto;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.Moeda;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.List;

import javax.persistence.EntityManager;

import org.apache.commons.lang.StringUtils;

/**
 * Classe que detém as regras de negócios para validações da entity Moeda.
 * 
 * <p>
 * Todas as regras que se referem à {@link Moeda} são vistas e validadas
 * nesta regra de negócio.
 * </p>
 */
public class MoedaBusiness extends AbstractBusinnes
{
	private Moeda moeda;

	private MoedaDto moedaDto;
	private AnexoManipulador manipulador = new AnexoManipulador();

	/**
	 * <p>O passaporte será passado em moedaDto</p> 
	 * @param moedaDto
	 * @param em
	 */
	public MoedaBusiness(MoedaDto moedaDto, EntityManager em)
	{
		// The same handler goes to the superclass so errors recorded here and there are raised
		// together.
		super.manipulador = manipulador;
		super.em = em;
		
		this.moedaDto = moedaDto;
	}

	public MoedaBusiness(Moeda moeda, MoedaDto moedaDto)
	{
		super.manipulador = manipulador;
		this.moeda = moeda;
		this.moedaDto = moedaDto;
	}

	public MoedaBusiness(Moeda moeda)
	{
		super.manipulador = manipulador;
		this.moeda = moeda;
	}

	/**
	 * Autorização para validar a inclusão das moedas.
	 *
	 * @throws NegocioException
	 */
	public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException
	{
		// When authorization fails none of the checks run, but any errors already recorded are
		// still raised below.
		if (autorizarAcao(this.moedaDto.getPassaporte(), "0021000100001"))
		{
			// Setting ATIVO first means ATIVO_NULL can never be reported on inclusion.
			setarSituacaoCadastro();

			verificarCamposObrigatorios();

			verificarDuplicidade(TipoOperacao.CADASTRO);
			formatarEntradas();
		}

		manipulador.levantarErrosNegocio();
	}

	/**
	 * Autorização para validar alteração das moedas.
	 *
	 * @throws NegocioException
	 */
	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException, InternalException
	{
		if (autorizarAcao(this.moedaDto.getPassaporte(), "0021000100002"))
		{
			verificarCamposObrigatorios();

			verificarDuplicidade(TipoOperacao.ALTERACAO);
			formatarEntradas();
		}

		manipulador.levantarErrosNegocio();
	}

	/**
	 * Autorização para validar exclusão das moedas.
	 *
	 * @throws NegocioException
	 */
	public void validarExclusao(String passaport) throws NegocioException, PassaportInvalidoException, SistemaException, InternalException
	{
		// The passport comes as an argument because the Moeda-only constructor has no dto to read
		// it from.
		if (autorizarAcao(passaport, "0021000100003"))
		{
			verificarRegrasParaExclusao();
		}

		manipulador.levantarErrosNegocio();
	}

	/**
	 * Trata a situação da moeda de ativo/inativo.
	 *
	 */
	private void setarSituacaoCadastro()
	{
		moedaDto.setAtivo(Situacao.ATIVO);
	}

	/**
	 * Verifica a existência de registros duplicados em moeda.
	 *
	 * @param operacao
	 * @throws SistemaException
	 * @throws InternalException
	 * @throws NegocioException
	 */
	private void verificarDuplicidade(TipoOperacao operacao) throws SistemaException, InternalException, NegocioException
	{
		ApoioBuscasDto buscasDto = new ApoioBuscasDto();
		buscasDto.setDescricao(moedaDto.getDescricao());

		List<Moeda> moedas = getFactoryDao().getMoedaDao().findByParameters(buscasDto);

		if (!moedas.isEmpty())
		{
			// On inclusion any match counts as a duplicate. On alteration the record's own row is
			// ignored, which needs moeda to be set whenever matches exist.
			if (operacao.equals(TipoOperacao.CADASTRO))
			{
				manipulador.ERRO_VALIDACAO(MoedaError.DESCRICAO_DUPLICADA);
			}
			else if (!moedas.isEmpty())
			{
				for (Moeda m : moedas)
				{
					// One error is recorded per other matching record: three matches, one of them
					// this record, give two DESCRICAO_DUPLICADA errors.
					if (!m.getId().equals(moeda.getId()))
					{
						manipulador.ERRO_VALIDACAO(MoedaError.DESCRICAO_DUPLICADA);
					}
				}
			}
		}
	}

	/**
	 * Verifica os campos obrigatórios que não podem estar vazios.
	 *
	 */
	private void verificarCamposObrigatorios()
	{
		// On alteration ativo must already come filled in the dto, since only inclusion sets it.
		if (this.moedaDto.getAtivo() == null)
		{
			manipulador.ERRO_VALIDACAO(MoedaError.ATIVO_NULL);
		}
		if (StringUtils.isEmpty(this.moedaDto.getDescricao()))
		{
			manipulador.ERRO_VALIDACAO(MoedaError.DESCRICAO_NULL);
		}
	}

	/**
	 * Verifica regras para realizar a exclusão.
	 * 
	 * <p>
	 * Para moeda não se deve ter {@link Bem} associados.
	 * </p>
	 * 
	 * @throws SistemaException
	 * @throws InternalException
	 * @throws NegocioException
	 */
	private void verificarRegrasParaExclusao() throws SistemaException, InternalException, NegocioException
	{
		BemDto bemDto = new BemDto();
		// This search needs moeda to be set, so exclusion must use a constructor that receives a
		// Moeda.
		bemDto.setMoeda(moeda);

		List<Bem> bens = getFactoryDao().getBemDao().findByParameters(bemDto);

		// A currency still referenced by any Bem cannot be deleted.
		if (!bens.isEmpty())
		{
			manipulador.ERRO_VALIDACAO(MoedaError.EXCLUSAO_INVALIDA);
		}
	}

	/**
	 * Formata as entradas do {@link MoedaDto}, para manter um padrão nas entradas.
	 * 
	 */
	private void formatarEntradas()
	{
		SispatStringUtil.formatarEntradas(moedaDto, new String[] { "descricao" });
	}

}
