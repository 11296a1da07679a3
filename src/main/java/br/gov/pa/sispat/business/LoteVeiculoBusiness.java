/*
 * Validates auction lots that hold a single vehicle. Each public method runs private checks that
 * record errors on the shared manipulador and then calls levantarErrosNegocio. Inclusion,
 * alteration and deletion first authorize the session passport against an action code; the two
 * arremate validations go straight to their checks. Inclusion reads the LoteVeiculoDto, alteration
 * and deletion read the stored lot, and arremate alteration reads the DTO for the arrematante and
 * the stored lot for the lot number, so the constructor must supply what the chosen method reads.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.LoteMaterialError;
import br.gov.pa.sispat.business.error.LoteVeiculoError;
import br.gov.pa.sispat.dto.LoteVeiculoDto;
import br.gov.pa.sispat.entity.LoteVeiculo;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import org.apache.commons.lang.StringUtils;

public class LoteVeiculoBusiness extends AbstractBusinnes
{
    private LoteVeiculo loteVeiculo;

    private LoteVeiculoDto loteVeiculoDto;

    /**
     * Copied into the inherited field by each constructor, so every check records into this one
     * collector.
     */
    private AnexoManipulador manipulador = new AnexoManipulador();

    public LoteVeiculoBusiness(LoteVeiculoDto loteVeiculoDto, UsuarioSispat usuarioSessao)
    {
	super();
	this.usuarioSessao = usuarioSessao;
	super.manipulador = manipulador;
	this.loteVeiculoDto = loteVeiculoDto;
    }

    public LoteVeiculoBusiness(LoteVeiculo loteVeiculo, LoteVeiculoDto loteVeiculoDto, UsuarioSispat usuarioSessao)
    {
	super();
	this.usuarioSessao = usuarioSessao;
	super.manipulador = manipulador;
	this.loteVeiculo = loteVeiculo;
	this.loteVeiculoDto = loteVeiculoDto;
    }

    public LoteVeiculoBusiness(LoteVeiculo loteVeiculo, UsuarioSispat usuarioSessao)
    {
	super();
	this.usuarioSessao = usuarioSessao;
	super.manipulador = manipulador;
	this.loteVeiculo = loteVeiculo;
    }

    /**
     * Every step runs regardless of earlier errors. A missing veiculo records PATRIMONIOS_NULL
     * from verificarCamposObrigatorios and then PATRIMONIOS_NAO_LOCALIZADOS from
     * verificarPatrimonio.
     */
    public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException
    {
	autorizarAcao(usuarioSessao.getPassaporte(), "0021002500001");
	configurarCadastro();
	verificarCamposObrigatorios();
	verificarPatrimonio();
	formatarEntradas();
	manipulador.levantarErrosNegocio();

    }

    public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException
    {
	autorizarAcao(usuarioSessao.getPassaporte(), "0021002500002");
	verificarStatusAlteracao();
	// Fields are checked and formatted only if the auction status allowed the change.
	if (!manipulador.haErros())
	{
	    verificarCamposObrigatorios();
	    formatarEntradas();
	}
	manipulador.levantarErrosNegocio();
    }

    public void validarArremate() throws NegocioException, PassaportInvalidoException, SistemaException
    {
	verificarRegrasParaArrematacao();
	manipulador.levantarErrosNegocio();
    }

    public void validarAteracaoArremate() throws NegocioException, PassaportInvalidoException, SistemaException
    {
	verificarRegrasParaAlteracaoArremate();
	manipulador.levantarErrosNegocio();
    }

    public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException
    {
	autorizarAcao(usuarioSessao.getPassaporte(), "0021002500003");
	verificarRegrasParaExclusao();
	manipulador.levantarErrosNegocio();
    }

    private void verificarCamposObrigatorios()
    {
	// Each field is checked on its own, so one call can list many missing values. PATRIMONIOS_NULL
	// covers a missing veiculo, a veiculo without id and a missing bem, so it can be recorded
	// twice, for example when the veiculo has no id and the bem is null.
	if (StringUtils.isEmpty((loteVeiculoDto.getLocalizacao())))
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.LOCALIZACAO_NULL);

	if (loteVeiculoDto.getStatusDetran() == null)
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.STATUSDETRAN_NULL);

	if (loteVeiculoDto.getLeilao() == null)
	    manipulador.ERRO_VALIDACAO(LoteMaterialError.LEILAO_NULL);

	if (loteVeiculoDto.getVeiculo() == null)
	{
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.PATRIMONIOS_NULL);
	}
	else if (loteVeiculoDto.getVeiculo().getId() == null)
	{
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.PATRIMONIOS_NULL);
	}

	if (loteVeiculoDto.getBem() == null)
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.PATRIMONIOS_NULL);

	// Vehicle text fields use SispatStringUtil.isEmpty while localizacao uses StringUtils.isEmpty;
	// the manufacturing year is only checked for null.
	if (SispatStringUtil.isEmpty(loteVeiculoDto.getPlaca()))
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.BEM_PLACA_NULL);

	if (SispatStringUtil.isEmpty(loteVeiculoDto.getNumeroChassi()))
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.BEM_CHASSI_NULL);

	if (SispatStringUtil.isEmpty(loteVeiculoDto.getMarca()))
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.BEM_MARCA_NULL);

	if (SispatStringUtil.isEmpty(loteVeiculoDto.getModelo()))
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.BEM_MODELO_NULL);

	if (SispatStringUtil.isEmpty(loteVeiculoDto.getRenavam()))
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.BEM_RENAVAM_NULL);

	if (loteVeiculoDto.getAnoFabricacao() == null)
	{
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.BEM_ANO_NULL);
	}

    }

    private void verificarPatrimonio()
    {
	// A veiculo not in DISPONIVEL_LEILAO is reported by its numeroRegistro using the material-lot
	// error; a missing veiculo is reported as not located.
	if (loteVeiculoDto.getVeiculo() != null)
	{
	    if (!loteVeiculoDto.getVeiculo().getStatusRegistro().equals(StatusRegistro.DISPONIVEL_LEILAO))
	    {
		manipulador.ERRO_VALIDACAO(LoteMaterialError.PATRIMONIO_NAO_DISPONIVEL_LEILAO.comporMensagemRepalce(loteVeiculoDto.getVeiculo().getNumeroRegistro()));
	    }
	}
	else
	{
	    manipulador.ERRO_VALIDACAO(LoteMaterialError.PATRIMONIOS_NAO_LOCALIZADOS);
	}
    }

    private void configurarCadastro()
    {
	// A new lot always starts as not sold, whatever the DTO carried.
	loteVeiculoDto.setArrematado(TipoBoleano.FALSO);

    }

    private void verificarStatusAlteracao()
    {
	// Changes are refused once the lot's auction reaches LOTES_ARREMATACAO or CONCLUIDO; a lot
	// with no auction records LEILAO_NULL.
	if (loteVeiculo.getLeilao() != null)
	{
	    if (loteVeiculo.getLeilao().getStatusArrematacao().equals(StatusArrematacaoLeilao.LOTES_ARREMATACAO)
		    || loteVeiculo.getLeilao().getStatusArrematacao().equals(StatusArrematacaoLeilao.CONCLUIDO))
		this.manipulador.ERRO_VALIDACAO(LoteMaterialError.ALTERACAO_INVALIDA_LEILAO_ARRAMATADOS);
	}
	else
	{
	    this.manipulador.ERRO_VALIDACAO(LoteMaterialError.LEILAO_NULL);
	}

    }

    private void verificarRegrasParaExclusao()
    {
	// Only a lot already marked arrematado is blocked from deletion.
	if (loteVeiculo.getArrematado().asBoolean())
	{
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.LOTE_IMPEDIDO_EXCLUSAO);
	}
    }

    private void verificarRegrasParaArrematacao()
    {
	// A sold lot records only LOTE_IMPEDIDO_EXCLUSAO; otherwise the missing arrematante and
	// missing lot number are checked separately and may both be recorded.
	if (loteVeiculo.getArrematado().asBoolean())

	{
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.LOTE_IMPEDIDO_EXCLUSAO);
	}
	else
	{
	    if (loteVeiculo.getArrematante() == null)
	    {
		manipulador.ERRO_VALIDACAO(LoteVeiculoError.LOTE_SEM_ARREMATANTE);
	    }
	    if (loteVeiculo.getNumeroLote() == null)
	    {
		manipulador.ERRO_VALIDACAO(LoteVeiculoError.LOTE_SEM_NUMERO);
	    }
	}

    }

    private void verificarRegrasParaAlteracaoArremate()
    {
	// The arrematante is read from the DTO but the lot number from the stored LoteVeiculo, so a
	// number supplied only in the DTO does not satisfy this check.
	if (loteVeiculoDto.getArrematante() == null)
	{
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.LOTE_SEM_ARREMATANTE);
	}
	if (loteVeiculo.getNumeroLote() == null)
	{
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.LOTE_SEM_NUMERO);
	}
    }

    private void formatarEntradas()
    {
	// The property is named as a string, so it must be kept in step with LoteVeiculoDto by hand.
	SispatStringUtil.formatarEntradas(loteVeiculoDto, new String[] { "localizacao" });
    }

}
