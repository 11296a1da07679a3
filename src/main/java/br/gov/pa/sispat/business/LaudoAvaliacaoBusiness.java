/*
 * Validates evaluation reports and the patrimony items added to them for inclusion, change,
 * deletion and search. Each problem is recorded in one AnexoManipulador shared with the base
 * class, and all of them are raised at the end of each validar method. Each of the four
 * constructors stores one input, so a validar method works only on an instance built with the
 * input it reads. Inclusion and change need the report DTO, item addition needs the
 * item-evaluation DTO, search needs the search DTO, and deletion needs only the session user. For
 * inclusion the unit, committee, active flag and administrative entity are first filled on the DTO
 * and then checked.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.AvaliacaoPatrimonioError;
import br.gov.pa.sispat.business.error.LaudoAvaliacaoError;
import br.gov.pa.sispat.business.error.PatrimonioError;
import br.gov.pa.sispat.dto.AvaliacaoPatrimonioDto;
import br.gov.pa.sispat.dto.LaudoAvaliacaoDto;
import br.gov.pa.sispat.dto.buscas.LaudosBuscasDto;
import br.gov.pa.sispat.entity.LaudoAvaliacao;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.data.DataUtil;
import br.gov.pa.sispat.util.negocio.StatusRequisicao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.InternalException;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class LaudoAvaliacaoBusiness extends AbstractBusinnes {
	private LaudoAvaliacao laudoAvaliacao;
	private LaudoAvaliacaoDto laudoAvaliacaoDto;
	private LaudosBuscasDto laudosBuscasDto;
	private AvaliacaoPatrimonioDto avaliacaoPatrimonioDto;
	private AnexoManipulador manipulador = new AnexoManipulador();

	public LaudoAvaliacaoBusiness(LaudoAvaliacaoDto laudoAvaliacaoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.laudoAvaliacaoDto = laudoAvaliacaoDto;
	}
	
	public LaudoAvaliacaoBusiness(LaudoAvaliacao laudoAvaliacao, LaudoAvaliacaoDto laudoAvaliacaoDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.laudoAvaliacao = laudoAvaliacao;
		this.laudoAvaliacaoDto = laudoAvaliacaoDto;
	}
	
	public LaudoAvaliacaoBusiness(AvaliacaoPatrimonioDto avaliacaoPatrimonioDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.avaliacaoPatrimonioDto = avaliacaoPatrimonioDto;
	}
	
	public LaudoAvaliacaoBusiness(LaudosBuscasDto laudosBuscasDto, UsuarioSispat usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
		super.manipulador = manipulador;
		this.laudosBuscasDto = laudosBuscasDto;
	}

	public void validarInclusao() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
		autorizarAcao(laudoAvaliacaoDto.getPassaporte(), "0021003900001");
		// The three setters must run before the checks, because verificarComissao and
		// verificarCamposObrigatorios test the committee, active flag and unit that they fill in.
		setarUnidadePatrimonio();
		setarComissao();
		setarSituacaoCadastro();
		verificarComissao();
		verificarCamposObrigatorios();
        formatarEntradas();
		manipulador.levantarErrosNegocio();
	}

	public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(laudoAvaliacaoDto.getPassaporte(), "0021003900002");
		// No setters run here, so the active flag and unit must already be on the DTO. The
		// committee period is not checked on change.
		verificarCamposObrigatorios();
        formatarEntradas();
		manipulador.levantarErrosNegocio();
	}

	public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021003900003");
		manipulador.levantarErrosNegocio();
	}
	
	public void validarAdicaoPatrimonio() throws NegocioException, SistemaException, InternalException {
		verificarCamposObrigatoriosAvaliacao();
		// The item lookup runs only when the required-field checks passed, so findByRP is never
		// called when the registration number is null.
		if(!manipulador.haErros())
			verificarValidadePatrimonio();
		manipulador.levantarErrosNegocio();
	}

	public void validarBuscas() throws NegocioException, SistemaException, InternalException, PassaportInvalidoException {
		autorizarAcao(usuarioSessao.getPassaporte(), "0021003900004");
		verificarParametros();
		manipulador.levantarErrosNegocio();
	}

	private void setarSituacaoCadastro() {
		laudoAvaliacaoDto.setAtivo(Situacao.ATIVO);
		laudoAvaliacaoDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
	}

	private void setarUnidadePatrimonio() {
		// The unit is set only when the session user has an administrative entity; otherwise it
		// stays as the DTO had it, and verificarCamposObrigatorios may flag it as missing.
		if(usuarioSessao.getEntidadeAdministrativa() != null) {
			laudoAvaliacaoDto.setUnidadeLocalizacao(
					getFactoryDao().getUnidadeLocalizacaoDao().findUnidadePatrimonio(usuarioSessao.getEntidadeAdministrativa())
				);
		}
	}
	
	private void setarComissao() {
		// Swaps the committee chosen on the DTO for the stored record with that id, so the period
		// checks use stored dates. With no committee DTO the committee is left as it was.
		if(laudoAvaliacaoDto.getComissaoAvaliacaoDto() != null) {
			laudoAvaliacaoDto.setComissaoAvaliacao( getFactoryDao().getComissaoAvaliacaoDao().findById(laudoAvaliacaoDto.getComissaoAvaliacaoDto().getId()) );
		}
	}

	private void verificarCamposObrigatorios() {
		if (laudoAvaliacaoDto.getNumeroLaudo() == null)
			manipulador.ERRO_VALIDACAO(LaudoAvaliacaoError.NUMERO_NULL);
		if (StringUtils.isEmpty(laudoAvaliacaoDto.getNumeroProcesso()))
			manipulador.ERRO_VALIDACAO(LaudoAvaliacaoError.NUMEROPROCESSO_NULL);
		if (StringUtils.isEmpty(laudoAvaliacaoDto.getParecer()))
			manipulador.ERRO_VALIDACAO(LaudoAvaliacaoError.PARECER_NULL);
		if (laudoAvaliacaoDto.getAtivo() == null)
			manipulador.ERRO_VALIDACAO(LaudoAvaliacaoError.ATIVO_NULL);
		if (laudoAvaliacaoDto.getUnidadeLocalizacao() == null)
			manipulador.ERRO_VALIDACAO(LaudoAvaliacaoError.UNIDADELOCALIZACAO_NULL);
		
		// A null list and an empty list record the same error.
		if (laudoAvaliacaoDto.getAvaliacoesPatrimonioDto() == null) {
			manipulador.ERRO_VALIDACAO(LaudoAvaliacaoError.AVALIACOES_NULL);	
		} else {
			if (laudoAvaliacaoDto.getAvaliacoesPatrimonioDto().isEmpty())
				manipulador.ERRO_VALIDACAO(LaudoAvaliacaoError.AVALIACOES_NULL);	
		}
	}
	
	private void verificarCamposObrigatoriosAvaliacao() {
		if (avaliacaoPatrimonioDto.getNumeroRegistro() == null)
			manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.PATRIMONIO_NULL);
		if (avaliacaoPatrimonioDto.getTipoOcorrencia() == null)
			manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.TIPOOCORRENCIA_NULL);
		if (avaliacaoPatrimonioDto.getRecomendacao() == null)
			manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.RECOMENDACAO_NULL);
		
		if (avaliacaoPatrimonioDto.getData() == null){
			manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.DATA_NULL);	
		} else {
			// Only a date later than the current instant is rejected; any earlier time today
			// passes.
			if(avaliacaoPatrimonioDto.getData().after(new Date()))
			manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.DATA_INVALIDA);
		}
	}
	
	private void verificarValidadePatrimonio() throws SistemaException, InternalException {
		// The item is looked up by registration number within the session user's administrative
		// entity.
		Patrimonio patrimonio = getFactoryDao().getPatrimonioDao().findByRP(avaliacaoPatrimonioDto.getNumeroRegistro(), usuarioSessao.getEntidadeAdministrativa(), true);
		if(patrimonio == null) {
			manipulador.ERRO_VALIDACAO(PatrimonioError.NUMERO_REGISTRO_NAO_EXISTE.comporMensagemRepalce(avaliacaoPatrimonioDto.getNumeroRegistro()));
		} else {
			// An item in the goods bank fails only when its request is still not evaluated, and
			// the occurrence and status checks below are skipped for it.
			if(patrimonio.getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS)) {
				if(patrimonio.getEntradaBancoBens().getAvaliacaoRequisicao().equals(StatusRequisicao.NAO_AVALIADA) ) 
					manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.PATRIMONIO_BANCO_BENS
							.comporMensagemRepalce(patrimonio.getNumeroRegistro()));
			} else {
				// Outside the goods bank an item needs a last occurrence of one of the four
				// unserviceable types and a status of collected or collected for maintenance. Both
				// checks run, so an item with another status and no occurrence records two errors.
				if(patrimonio.getUltimaOcorrencia() == null) {					
					manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.PATRIMONIO_SEM_OCORRENCIA
							.comporMensagemRepalce(patrimonio.getNumeroRegistro()));
				} else {
					if(!patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_ANTIECONOMICO) &&
							!patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_IRRECUPERAVEL) &&
							!patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_OCIOSO) &&
							!patrimonio.getUltimaOcorrencia().getTipo().equals(TipoOcorrencia.INSERVIVEL_RECUPERAVEL)) 
						manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.PATRIMONIO_SEM_OCORRENCIA_INSERVIVEL
								.comporMensagemRepalce(patrimonio.getNumeroRegistro()));
				}
				if(!patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO) && 
						!patrimonio.getStatusRegistro().equals(StatusRegistro.RECOLHIDO_PARA_MANUTENCAO) && !patrimonio.getStatusRegistro().equals(StatusRegistro.BANCO_DE_BENS))
					manipulador.ERRO_VALIDACAO(AvaliacaoPatrimonioError.PATRIMONIO_INVALIDO_NAO_RECOLHIDO
							.comporMensagemRepalce(patrimonio.getNumeroRegistro()));
			}
		}
	}

	private void verificarComissao() {
		if (laudoAvaliacaoDto.getComissaoAvaliacao() == null) {
			manipulador.ERRO_VALIDACAO(LaudoAvaliacaoError.COMISSAOAVALIACAO_NULL);
		} else {
			// The committee must already have started, and getDataInicio must be non-null. A
			// future start and a past end add the same error, so it can appear twice.
			if(laudoAvaliacaoDto.getComissaoAvaliacao().getDataInicio().after(new Date())) {
				manipulador.ERRO_VALIDACAO(LaudoAvaliacaoError.COMISSAOAVALIACAO_PERIODO_INVALIDO);
			}
			// The end date is compared through DataUtil.getData on both sides rather than by
			// timestamp, unlike the start check above.
			if(DataUtil.getData(laudoAvaliacaoDto.getComissaoAvaliacao().getDataFim()) < DataUtil.getData((new Date()))) {
				manipulador.ERRO_VALIDACAO(LaudoAvaliacaoError.COMISSAOAVALIACAO_PERIODO_INVALIDO);
			}
		}
	}

	/**
	 * Verifica se foi passado os parâmetros de busca.
	 */
	public void verificarParametros() {
		// A search with no numbers is allowed only when semParam is true. With semParam null or
		// false, at least one of the report, process or registration numbers must be filled.
		if( (laudosBuscasDto.getSemParam() == null || !laudosBuscasDto.getSemParam()) && 
			SispatStringUtil.isEmpty(laudosBuscasDto.getNumeroLaudo()) && 
			SispatStringUtil.isEmpty(laudosBuscasDto.getNumeroProcesso()) && 
			SispatStringUtil.isEmpty(laudosBuscasDto.getNumeroRegistro()))
			manipulador.ERRO_VALIDACAO(LaudoAvaliacaoError.PARAMETROS_PESQUISA_VAZIO);
	}

	/**
	 * Formata os campos de entrada do laudo.
	 */
    private void formatarEntradas() {
        // Runs before levantarErrosNegocio, so the three text fields are formatted even when
        // errors were recorded.
        SispatStringUtil.formatarEntradas(this.laudoAvaliacaoDto, new String[] {"numeroLaudo","parecer", "numeroProcesso"});
    }
}
