/*
 * Validates an incineration term before insert, update or delete, collecting errors in a shared
 * AnexoManipulador and raising them at the end of each public validar method. On insert, the DTO
 * is first stamped with the session user's administrative entity and the current date. Required
 * fields are then checked, and each date must not lie in the future. If a write-off term (termo de
 * baixa) is linked, it must be marked as incineration, not yet tied to an incineration term, and
 * owned by the user's entity. Its appraised items must also not be alienated, headed to auction or
 * transferred.
 */
package br.gov.pa.sispat.business;

import br.gov.pa.sispat.business.error.TermoIncineracaoError;
import br.gov.pa.sispat.dto.relatorio.TermoIncineracaoDto;
import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TermoIncineracao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.query.SispatStringUtil;
import br.gov.prodepa.exception.NegocioException;
import br.gov.prodepa.exception.SistemaException;
import br.gov.prodepa.exception.control.AnexoManipulador;
import br.gov.prodepa.exception.security.PassaportInvalidoException;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class TermoIncineracaoBusiness extends AbstractBusinnes {

    private TermoIncineracao termoIncineracao;
    private TermoIncineracaoDto termoIncineracaoDto;
    /**
     * Shadows the inherited manipulador; the constructors hand it to super.manipulador so both
     * names share one error list.
     */
    private AnexoManipulador manipulador = new AnexoManipulador();
    
    public TermoIncineracaoBusiness(TermoIncineracaoDto termoIncineracaoDto, UsuarioSispat usuarioSessao) {
        this.usuarioSessao = usuarioSessao;
        super.manipulador = manipulador;
        this.termoIncineracaoDto = termoIncineracaoDto;
    }
    
    public TermoIncineracaoBusiness(TermoIncineracao termoIncineracao, TermoIncineracaoDto termoIncineracaoDto, UsuarioSispat usuarioSessao) {
        this.usuarioSessao = usuarioSessao;
        super.manipulador = manipulador;
        this.termoIncineracao = termoIncineracao;
        this.termoIncineracaoDto = termoIncineracaoDto;
    }
    
    /**
     * Leaves termoIncineracaoDto null. Of the validar methods, only validarExclusao reads no DTO
     * field.
     */
    public TermoIncineracaoBusiness(TermoIncineracao termoIncineracao, UsuarioSispat usuarioSessao) {
        this.usuarioSessao = usuarioSessao;
        super.manipulador = manipulador;
        this.termoIncineracao = termoIncineracao;
    }

    /**
     * Validar na inclusão
     */
    public void validarInclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
        // When autorizarAcao returns false, every field check is skipped, and only what
        // manipulador already holds is raised.
        if (autorizarAcao(usuarioSessao.getPassaporte(), "0021003300001")) {
            // Must run before verificarCamposObrigatorios. It fills the entity and the date, so
            // ENTIDADE_ADMIN_NULO fires only when the session user has no entity. DATATERMO_NULL
            // cannot fire on insert.
            setarSituacaoCadastro();
            verificarCamposObrigatorios();
            // Runs even when required fields already failed. It is guarded only against a missing
            // write-off term, which verificarCamposObrigatorios reports as TERMOBAIXA_NULL.
            if (termoIncineracaoDto.getTermoBaixa() != null) {
                verificarTermoBaixa();
            }
            if (!manipulador.haErros()) {
                formatarEntradas();
            }
        }
        manipulador.levantarErrosNegocio();
    }

    /**
     * Validar na alteração
     */
    public void validarAlteracao() throws NegocioException, PassaportInvalidoException, SistemaException {
        autorizarAcao(usuarioSessao.getPassaporte(), "0021003300002");
        verificarCamposObrigatorios();
        if (!manipulador.haErros()) {
            formatarEntradas();
        }
        manipulador.levantarErrosNegocio();
    }

    /**
     * Validar na exclusão
     */
    public void validarExclusao() throws NegocioException, PassaportInvalidoException, SistemaException {
        autorizarAcao(usuarioSessao.getPassaporte(), "0021003300003");
        manipulador.levantarErrosNegocio();
    }
    
    /**
     * Setar a situação correta do termo na inclusão
     */
    private void setarSituacaoCadastro() {
        // Overwrites any entity and date sent by the client, so an insert always uses the session
        // user's entity and the current instant.
        termoIncineracaoDto.setEntidadeAdministrativa(usuarioSessao.getEntidadeAdministrativa());
        termoIncineracaoDto.setDataTermo(new Date());
    }

    /**
     * Validar campos obrigatórios
     */
    private void verificarCamposObrigatorios() {
        if (StringUtils.isEmpty(termoIncineracaoDto.getNumeroTermo())) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.NUMEROTERMO_NULL);
        }
        if (termoIncineracaoDto.getDataTermo() == null) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.DATATERMO_NULL);
        }
        else if (termoIncineracaoDto.getDataTermo().after(new Date())) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.DATATERMO_INVALIDA);
        }
        if (termoIncineracaoDto.getDataDecreto() == null) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.DATADECRETO_NULL);
        }
        else if (termoIncineracaoDto.getDataDecreto().after(new Date())) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.DATADECRETO_INVALIDA);
        }
        if (StringUtils.isEmpty(termoIncineracaoDto.getNumeroDecreto())) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.NUMERODECRETO_NULL);
        }
        if (termoIncineracaoDto.getDataPublicacao() == null) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.DATAPUBLICACAO_NULL);
        }
        else if (termoIncineracaoDto.getDataPublicacao().after(new Date())) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.DATAPUBLICACAO_INVALIDA);
        }
        if (termoIncineracaoDto.getDataReuniao() == null) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.DATAREUNIAO_NULL);
        }
        else if (termoIncineracaoDto.getDataReuniao().after(new Date())) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.DATAREUNIAO_INVALIDA);
        }
        if (termoIncineracaoDto.getTermoBaixa() == null) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.TERMOBAIXA_NULL);
        }
        if (termoIncineracaoDto.getUsuarioCadastro() == null) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.USUARIOCADASTRO_NULL);
        }
        if (termoIncineracaoDto.getEntidadeAdministrativa() == null) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.ENTIDADE_ADMIN_NULO);
        }
    }
    
    /**
     * Validar o termo de baixa
     */
    private void verificarTermoBaixa() {
        // The conditions are checked in order, and only the first one that fails adds an error. A
        // term that is not marked as incineration is never checked for an existing link or for its
        // owner.
        if (termoIncineracaoDto.getTermoBaixa().getIsIncineracao().equals(TipoBoleano.FALSO)) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.TERMO_BAIXA_NAO_INCINERACAO);
        }
        else if (termoIncineracaoDto.getTermoBaixa().getTermoIncineracao() != null) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.TERMO_BAIXA_COM_TERMO_INCINERACAO);
        }
        else if (!termoIncineracaoDto.getTermoBaixa().getEntidadeAdministrativa().equals(usuarioSessao.getEntidadeAdministrativa())) {
            manipulador.ERRO_VALIDACAO(TermoIncineracaoError.TERMO_ENTIDADE_ADMIN_INVALIDO);
        }
        else {
            // Walks the appraisals of the write-off term's laudo. The first item with an
            // alienated, auction-bound or transferred status adds one error and ends the check.
            // Example: items in ALINENADO_DOACAO and then BAIXADO_POR_TRANSFERENCIA report only
            // PATRIMONIO_ALIENADOS.
            for (AvaliacaoPatrimonio avaliacao: termoIncineracaoDto.getTermoBaixa().getLaudoAvaliacao().getAvaliacoes()) {
                if (!avaliacao.getPatrimonio().getStatusRegistro().equals(StatusRegistro.INCINERADO)) {
                    if (avaliacao.getPatrimonio().getStatusRegistro().equals(StatusRegistro.INCINERADO)) {
                        manipulador.ERRO_VALIDACAO(TermoIncineracaoError.PATRIMONIO_INCINERADO);
                        return;
                    }
                    else if (avaliacao.getPatrimonio().getStatusRegistro().equals(StatusRegistro.ENCAMINHADO_PARA_LEILAO) ||
                            avaliacao.getPatrimonio().getStatusRegistro().equals(StatusRegistro.ALINENADO_DOACAO) ||
                            avaliacao.getPatrimonio().getStatusRegistro().equals(StatusRegistro.ALINENADO_LEILAO)) {
                        manipulador.ERRO_VALIDACAO(TermoIncineracaoError.PATRIMONIO_ALIENADOS);
                        return;
                    }
                    else if (avaliacao.getPatrimonio().getStatusRegistro().equals(StatusRegistro.BAIXADO_POR_TRANSFERENCIA)) {
                        manipulador.ERRO_VALIDACAO(TermoIncineracaoError.PATRIMONIO_TRANSFERIDOS);
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * Padronizar as entradas
     */
    private void formatarEntradas() {
        // Only numeroDecreto is normalised, and only after validation found no errors.
        SispatStringUtil.formatarEntradas(termoIncineracaoDto, new String[] { "numeroDecreto" });
    }
}
