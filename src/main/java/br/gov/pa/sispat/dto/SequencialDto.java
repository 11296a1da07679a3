/*
 * Holds one sequencial of a bem for a Seam conversation, registered as sequencialDto in
 * conversation scope, and exposes its state only through getters and setters. It keeps both the
 * Bem entity and a BemDto, the current and last localização, the current and previous entidade
 * administrativa, and the ocorrências and movimentações with their latest items. It also holds the
 * user and date of the cadastro. This class declares no equals or hashCode of its own, and
 * toString prints only the id.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.TipoHerancaRegistro;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name(value = "sequencialDto")
public class SequencialDto extends AbstractSispatDto {
    private static final long serialVersionUID = -7691452099549104983L;
    private Long id;
    /**
     * bem and bemDto are independent fields, and setting one never touches the other.
     */
    private Bem bem;
    private UnidadeLocalizacao unidadeLocalizacao;
    private UnidadeLocalizacao ultimaLocalizacao;
    /**
     * ocorrencias and movimentacoes stay null until a setter fills them, unlike
     * movimentacoesDetail, which starts as an empty list.
     */
    private List<Ocorrencia> ocorrencias;
    private Ocorrencia ultimaOcorrencia;
    private List<Movimentacao> movimentacoes;
    /**
     * Starts as an empty ArrayList so callers can add MovimentacaoDetailViewDto entries right
     * away. The setter replaces the list by reference and may set it to null.
     */
    private List<MovimentacaoDetailViewDto> movimentacoesDetail = new ArrayList<MovimentacaoDetailViewDto>();
    private Movimentacao ultimaMovimentacao;
    private EntidadeAdministrativa entidadeAdministrativa;
    /**
     * Kept next to entidadeAdministrativa so that both the current and the previous entidade can
     * be read. This class sets neither field by itself.
     */
    private EntidadeAdministrativa entidadeAdministrativaAnterior;
    private TipoOrigemOrgao tipoOrigemOrgao;
    private Situacao ativo;
    /**
     * sequencia is an Integer and sequencial is a String, and nothing here derives one from the
     * other.
     */
    private Integer sequencia;
    private String sequencial;
    private StatusRegistro statusRegistro;
    /**
     * usuarioCadastro and dataCadastro are plain fields that callers fill; this class never sets
     * them by itself.
     */
    private UsuarioSispat usuarioCadastro;
    private Date dataCadastro;
    private TipoHerancaRegistro tipoHerancaRegistro;
    private Date dataDocumentoOrigem;
    private String numeroTermoMovimentacao;

    private BemDto bemDto;

    public Long getId() {
        return this.id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(final Bem bem) {
        this.bem = bem;
    }

    public UnidadeLocalizacao getUnidadeLocalizacao() {
        return unidadeLocalizacao;
    }

    public void setUnidadeLocalizacao(final UnidadeLocalizacao unidadeLocalizacao) {
        this.unidadeLocalizacao = unidadeLocalizacao;
    }

    public List<Ocorrencia> getOcorrencias() {
        return ocorrencias;
    }

    public void setOcorrencias(List<Ocorrencia> ocorrencias) {
        this.ocorrencias = ocorrencias;
    }

    public Ocorrencia getUltimaOcorrencia() {
        return ultimaOcorrencia;
    }

    public void setUltimaOcorrencia(Ocorrencia ultimaOcorrencia) {
        this.ultimaOcorrencia = ultimaOcorrencia;
    }

    public List<Movimentacao> getMovimentacoes() {
        return movimentacoes;
    }

    public void setMovimentacoes(List<Movimentacao> movimentacoes) {
        this.movimentacoes = movimentacoes;
    }

    public Movimentacao getUltimaMovimentacao() {
        return ultimaMovimentacao;
    }

    public void setUltimaMovimentacao(Movimentacao ultimaMovimentacao) {
        this.ultimaMovimentacao = ultimaMovimentacao;
    }

    public EntidadeAdministrativa getEntidadeAdministrativa() {
        return entidadeAdministrativa;
    }

    public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
        this.entidadeAdministrativa = entidadeAdministrativa;
    }
    public TipoOrigemOrgao getTipoOrigemOrgao() {
        return tipoOrigemOrgao;
    }

    public void setTipoOrigemOrgao(TipoOrigemOrgao tipoOrigemOrgao) {
        this.tipoOrigemOrgao = tipoOrigemOrgao;
    }

    public Situacao getAtivo() {
        return ativo;
    }

    public void setAtivo(Situacao ativo) {
        this.ativo = ativo;
    }

    public String getSequencial() {
        return sequencial;
    }

    public void setSequencial(String sequencial) {
        this.sequencial = sequencial;
    }

    public BemDto getBemDto() {
        return bemDto;
    }

    public void setBemDto(BemDto bemDto) {
        this.bemDto = bemDto;
    }

    public Integer getSequencia() {
        return sequencia;
    }

    public void setSequencia(Integer sequencia) {
        this.sequencia = sequencia;
    }

    public StatusRegistro getStatusRegistro() {
        return statusRegistro;
    }

    public void setStatusRegistro(StatusRegistro statusRegistro) {
        this.statusRegistro = statusRegistro;
    }

    public List<MovimentacaoDetailViewDto> getMovimentacoesDetail() {
        return movimentacoesDetail;
    }

    public void setMovimentacoesDetail(List<MovimentacaoDetailViewDto> movimentacoesDetail) {
        this.movimentacoesDetail = movimentacoesDetail;
    }

    public String getNumeroTermoMovimentacao() {
        return numeroTermoMovimentacao;
    }

    public void setNumeroTermoMovimentacao(String numeroTermoMovimentacao) {
        this.numeroTermoMovimentacao = numeroTermoMovimentacao;
    }

    public UsuarioSispat getUsuarioCadastro() {
        return usuarioCadastro;
    }

    public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
        this.usuarioCadastro = usuarioCadastro;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public TipoHerancaRegistro getTipoHerancaRegistro() {
        return tipoHerancaRegistro;
    }

    public void setTipoHerancaRegistro(TipoHerancaRegistro tipoHerancaRegistro) {
        this.tipoHerancaRegistro = tipoHerancaRegistro;
    }

    public EntidadeAdministrativa getEntidadeAdministrativaAnterior() {
        return entidadeAdministrativaAnterior;
    }

    public void setEntidadeAdministrativaAnterior(
            EntidadeAdministrativa entidadeAdministrativaAnterior) {
        this.entidadeAdministrativaAnterior = entidadeAdministrativaAnterior;
    }

    public UnidadeLocalizacao getUltimaLocalizacao() {
        return ultimaLocalizacao;
    }

    public void setUltimaLocalizacao(UnidadeLocalizacao ultimaLocalizacao) {
        this.ultimaLocalizacao = ultimaLocalizacao;
    }

    public Date getDataDocumentoOrigem() {
        return dataDocumentoOrigem;
    }

    public void setDataDocumentoOrigem(Date dataDocumentoOrigem) {
        this.dataDocumentoOrigem = dataDocumentoOrigem;
    }

    @Override
    public String toString(){
        // Prints, for example, id: 3, or id: null before an id is set.
        return "id: "+id;
    }

}
