/*
 * Validates auction lots of material assets for inclusion, alteration, sale (arremate) and
 * deletion. Each public method authorizes the session user's passport against an action code, runs
 * private checks that record errors on the shared manipulador, and ends with levantarErrosNegocio.
 * Inclusion and arremate alteration read the LoteMaterialDto. Alteration reads both the stored
 * LoteMaterial and the DTO, while arremate and deletion read only the LoteMaterial, so the
 * instance must come from the constructor that supplies what the chosen method reads.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.LoteMaterialError;
import br.gov.pa.sispat.business.error.LoteVeiculoError;
import br.gov.pa.sispat.dto.LoteMaterialDto;
import br.gov.pa.sispat.entity.LoteMaterial;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.StatusArrematacaoLeilao;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.NegocioUncheckedException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

/**
 * Silences the warning from casting getPatrimonios() to Iterable<Patrimonio> in
 * verificarPatrimonios.
 */
@SuppressWarnings("unchecked")
public class LoteMaterialBusiness extends AbstractBusinnes
{
    private LoteMaterial loteMaterial;

    private LoteMaterialDto loteMaterialDto;

    /**
     * Copied into the inherited field by each constructor, so base-class and local checks write to
     * one collector.
     */
    private AnexoManipulador manipulador = new AnexoManipulador();

    public LoteMaterialBusiness(LoteMaterialDto loteMaterialDto, UsuarioSispat usuarioSessao)
    {
	super();
	this.usuarioSessao = usuarioSessao;
	super.manipulador = manipulador;
	this.loteMaterialDto = loteMaterialDto;
    }

    public LoteMaterialBusiness(LoteMaterial loteMaterial, LoteMaterialDto loteMaterialDto,
	    UsuarioSispat usuarioSessao)
    {
	super();
	this.usuarioSessao = usuarioSessao;
	super.manipulador = manipulador;
	this.loteMaterial = loteMaterial;
	this.loteMaterialDto = loteMaterialDto;
    }

    public LoteMaterialBusiness(LoteMaterial loteMaterial, UsuarioSispat usuarioSessao)
    {
	super();
	this.usuarioSessao = usuarioSessao;
	super.manipulador = manipulador;
	this.loteMaterial = loteMaterial;
    }

    public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException
    {
	// No step here waits on earlier errors. An empty patrimony view records PATRIMONIOS_NULL; if
	// the loaded list is empty too, verificarPatrimonios finds both sizes equal to 0 and adds
	// nothing.
	autorizarAcao(usuarioSessao.getPassaporte(), "0021002600001");
	configurarCadastro();
	verificarCamposObrigatorios();
	verificarPatrimonios();
	formatarEntradas();
	manipulador.levantarErrosNegocio();

    }

    public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException
    {

	autorizarAcao(usuarioSessao.getPassaporte(), "0021002600002");
	// The auction status is checked first; required fields and formatting run only if it allowed
	// the change.
	verificarStatusAlteracao();
	if (!manipulador.haErros())
	{
	    verificarCamposObrigatorios();
	    formatarEntradas();
	}

	// With any error recorded, the errors leave as a NegocioUncheckedException built from
	// getRetorno(), so levantarErrosNegocio below is reached only when none were recorded.
	if (manipulador.haErros())
	{
	    throw new NegocioUncheckedException(manipulador.getRetorno());
	}
	manipulador.levantarErrosNegocio();
    }

    public void validarArremate() throws NegocioException, PassaportInvalidoException, SistemaException
    {
	autorizarAcao(usuarioSessao.getPassaporte(), "0021002600003");
	verificarRegrasParaArrematacao();
	manipulador.levantarErrosNegocio();
    }

    public void validarAteracaoArremate() throws NegocioException, PassaportInvalidoException, SistemaException
    {
	autorizarAcao(usuarioSessao.getPassaporte(), "0021002500003");
	verificarRegrasParaAlteracaoArremate();
	manipulador.levantarErrosNegocio();
    }

    public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException
    {
	// Uses the same action code as validarArremate.
	autorizarAcao(usuarioSessao.getPassaporte(), "0021002600003");
	verificarRegrasParaExclusao();
	manipulador.levantarErrosNegocio();
    }

    private void verificarCamposObrigatorios()
    {
	if (loteMaterialDto.getLeilaoDto() == null)
	    manipulador.ERRO_VALIDACAO(LoteMaterialError.LEILAO_NULL);

	if (loteMaterialDto.getPatrimoniosView().size() == 0)
	    manipulador.ERRO_VALIDACAO(LoteMaterialError.PATRIMONIOS_NULL);

    }

    /**
     * Todos os patrimonios devem ter sido localizados e estar disponiveis para
     * leilao; reporta apenas o primeiro indisponivel
     */
    private void verificarPatrimonios()
    {
	// A count mismatch between the view list and the loaded patrimonios means some were not found;
	// for example, 3 in the view and 2 loaded gives PATRIMONIOS_NAO_LOCALIZADOS. With equal
	// counts, the loop stops at the first patrimony whose status is not DISPONIVEL_LEILAO and
	// reports its numeroRegistro.
	if (loteMaterialDto.getPatrimoniosView().size() == loteMaterialDto.getPatrimonios().size())
	{
	    for (Patrimonio pat : (Iterable<Patrimonio>) loteMaterialDto.getPatrimonios())
	    {
		if (!pat.getStatusRegistro().equals(StatusRegistro.DISPONIVEL_LEILAO))
		{
		    manipulador.ERRO_VALIDACAO(LoteMaterialError.PATRIMONIO_NAO_DISPONIVEL_LEILAO
			    .comporMensagemRepalce(pat.getNumeroRegistro()));
		    return;
		}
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
	loteMaterialDto.setArrematado(TipoBoleano.FALSO);

    }

    private void verificarStatusAlteracao()
    {
	// Changes are refused once the lot's auction reaches LOTES_ARREMATACAO or CONCLUIDO; a lot
	// with no auction records LEILAO_NULL instead.
	if (loteMaterial.getLeilao() != null)
	{
	    if (loteMaterial.getLeilao().getStatusArrematacao().equals(StatusArrematacaoLeilao.LOTES_ARREMATACAO)
		    || loteMaterial.getLeilao().getStatusArrematacao().equals(StatusArrematacaoLeilao.CONCLUIDO))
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
	if (loteMaterial.getArrematado().asBoolean())
	{
	    manipulador.ERRO_VALIDACAO(LoteMaterialError.LOTEMATERIAL_IMPEDIDO_EXCLUSAO);
	}
    }

    private void verificarRegrasParaArrematacao()
    {
	// An already sold lot records only LOTE_IMPEDIDO_EXCLUSAO and skips the rest. Otherwise, a
	// missing arrematante and a missing numeroLote are checked separately, so both may be
	// recorded.
	if (loteMaterial.getArrematado().asBoolean())
	{
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.LOTE_IMPEDIDO_EXCLUSAO);
	}
	else
	{
	    if (loteMaterial.getArrematante() == null)
	    {
		manipulador.ERRO_VALIDACAO(LoteVeiculoError.LOTE_SEM_ARREMATANTE);
	    }
	    if (loteMaterial.getNumeroLote() == null)
	    {
		manipulador.ERRO_VALIDACAO(LoteVeiculoError.LOTE_SEM_NUMERO);
	    }
	}

    }

    private void verificarRegrasParaAlteracaoArremate()
    {
	// Reads the DTO rather than the stored lot, so the submitted values are the ones that must
	// carry arrematante and numeroLote.
	if (loteMaterialDto.getArrematante() == null)
	{
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.LOTE_SEM_ARREMATANTE);
	}
	if (loteMaterialDto.getNumeroLote() == null)
	{
	    manipulador.ERRO_VALIDACAO(LoteVeiculoError.LOTE_SEM_NUMERO);
	}
    }

    private void formatarEntradas()
    {
	// The property is named as a string, so it must be kept in step with LoteMaterialDto by hand.
	SispatStringUtil.formatarEntradas(loteMaterialDto, new String[] { "localizacao" });
    }

}
