package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.util.negocio.TipoAlteracaoUnidadeLocalizacao;
import br.gov.prodepa.dto.AbstractDto;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Extends AbstractDto directly, unlike the other DTOs here that extend AbstractSispatDto. It is
 * conversation-scoped under "historicoUnidadeLocalizacaoDto".
 */
@Scope(ScopeType.CONVERSATION)
@Name(value="historicoUnidadeLocalizacaoDto")
public class HistoricoUnidadeLocalizacaoDto extends AbstractDto {

    /**
     * Changing this value stops serialized conversation state written under the old value from
     * being read back.
     */
    private static final long serialVersionUID = 3712890457944846099L;

    /**
     * This id is an Integer, while every other id in this class is a Long. Mixing them needs an
     * explicit conversion.
     */
    private Integer id;

    /** The tipo alteracao. */
    private TipoAlteracaoUnidadeLocalizacao tipoAlteracao;

    /** The sequencia alteracao. */
    private Long sequenciaAlteracao;

    /** The unidade localizacao. */
    private Long idUnidadeLocalizacao;

    /**
     * descricao and sigla are plain text held next to idUnidadeLocalizacao. Setting the id does
     * not fill them, and nothing here checks that they match.
     */
    private String descricao;

    /** The sigla. */
    private String sigla;

    /** The unidade patrimonio. */
    private TipoBoleano isUnidadePatrimonio;

    /** The situacao anterior. */
    private Situacao situacaoAnterior;

    /** The agente responsavel o historico. */
    private Long idAgenteResponsavel;

    /**
     * The name and the matricula go with idAgenteResponsavel. Each is set on its own, so any of
     * the three may be null while the others are filled.
     */
    private String nomeAgenteResponsavel;

    private String matriculaAgenteResponsavel;

    /** The usuario. */
    private Long idUsuarioAlteracao;

    /**
     * Likewise, this name is independent of idUsuarioAlteracao and is not derived from it.
     */
    private String nomeUsuarioAlteracao;

    /** The data alteracao. */
    private Date dataAlteracao;

    /**
     * The only field held as a full entity rather than as an id with copied text.
     */
    private EntidadeAdministrativa entidadeAdministrativa;

    /**
     * Gets the id.
     * 
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            the new id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Gets the tipo alteracao.
     * 
     * @return the tipo alteracao
     */
    public TipoAlteracaoUnidadeLocalizacao getTipoAlteracao() {
        return tipoAlteracao;
    }

    /**
     * Sets the tipo alteracao.
     * 
     * @param tipoAlteracao
     *            the new tipo alteracao
     */
    public void setTipoAlteracao(TipoAlteracaoUnidadeLocalizacao tipoAlteracao) {
        this.tipoAlteracao = tipoAlteracao;
    }

    /**
     * Gets the sequencia alteracao.
     * 
     * @return the sequencia alteracao
     */
    public Long getSequenciaAlteracao() {
        return sequenciaAlteracao;
    }

    /**
     * Sets the sequencia alteracao.
     * 
     * @param sequenciaAlteracao
     *            the new sequencia alteracao
     */
    public void setSequenciaAlteracao(Long sequenciaAlteracao) {
        this.sequenciaAlteracao = sequenciaAlteracao;
    }

    /**
     * Gets the idUnidadeLocalizacao localizacao.
     * 
     * @return the idUnidadeLocalizacao localizacao
     */
    public Long getIdUnidadeLocalizacao() {
        return idUnidadeLocalizacao;
    }

    /**
     * Sets the idUnidadeLocalizacao localizacao.
     * 
     * @param idUnidadeLocalizacao
     *            the new idUnidadeLocalizacao localizacao
     */
    public void setIdUnidadeLocalizacao(Long idUnidadeLocalizacao) {
        this.idUnidadeLocalizacao = idUnidadeLocalizacao;
    }

    /**
     * Gets the descricao.
     * 
     * @return the descricao
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * Sets the descricao.
     * 
     * @param descricao
     *            the new descricao
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Gets the sigla.
     * 
     * @return the sigla
     */
    public String getSigla() {
        return sigla;
    }

    /**
     * Sets the sigla.
     * 
     * @param sigla
     *            the new sigla
     */
    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    /**
     * Gets the unidade patrimonio.
     * 
     * @return the unidade patrimonio
     */
    public TipoBoleano getIsUnidadePatrimonio() {
        // Under JavaBeans naming the property is "isUnidadePatrimonio", not "unidadePatrimonio".
        // It is a TipoBoleano rather than a Boolean, so it cannot be used directly as a boolean.
        return isUnidadePatrimonio;
    }

    /**
     * Sets the unidade patrimonio.
     * 
     * @param isUnidadePatrimonio
     *            the new unidade patrimonio
     */
    public void setIsUnidadePatrimonio(TipoBoleano isUnidadePatrimonio) {
        this.isUnidadePatrimonio = isUnidadePatrimonio;
    }

    /**
     * Gets the situacao anterior.
     * 
     * @return the situacao anterior
     */
    public Situacao getSituacaoAnterior() {
        // May be null when no earlier Situacao was recorded.
        return situacaoAnterior;
    }

    /**
     * Sets the situacao anterior.
     * 
     * @param situacaoAnterior
     *            the new situacao anterior
     */
    public void setSituacaoAnterior(Situacao situacaoAnterior) {
        this.situacaoAnterior = situacaoAnterior;
    }

    /**
     * Gets the id responsavel histórico.
     * 
     * @return the id responsavel histórico
     */
    public Long getIdAgenteResponsavel() {
        return idAgenteResponsavel;
    }

    /**
     * Sets the id responsavel histórico.
     * 
     * @param idAgenteResponsavel
     *            the new id responsavel histórico
     */
    public void setIdAgenteResponsavel(Long idAgenteResponsavel) {
        this.idAgenteResponsavel = idAgenteResponsavel;
    }

    /**
     * Retorna o atributo nomeAgenteResponsavel.
     * 
     * @return atributo nomeAgenteResponsavel
     */
    public String getNomeAgenteResponsavel() {
        return nomeAgenteResponsavel;
    }

    /**
     * Modifica o atributo nomeAgenteResponsavel.
     * 
     * @param nomeAgenteResponsavel
     */
    public void setNomeAgenteResponsavel(String nomeAgenteResponsavel) {
        this.nomeAgenteResponsavel = nomeAgenteResponsavel;
    }

    /**
     * Retorna o atributo matriculaAgenteResponsavel.
     * 
     * @return atributo matriculaAgenteResponsavel
     */
    public String getMatriculaAgenteResponsavel() {
        return matriculaAgenteResponsavel;
    }

    /**
     * Modifica o atributo matriculaAgenteResponsavel.
     * 
     * @param matriculaAgenteResponsavel
     */
    public void setMatriculaAgenteResponsavel(String matriculaAgenteResponsavel) {
        this.matriculaAgenteResponsavel = matriculaAgenteResponsavel;
    }

    /**
     * Gets the usuario.
     * 
     * @return the usuario
     */
    public Long getIdUsuarioAlteracao() {
        return idUsuarioAlteracao;
    }

    /**
     * Sets the usuario.
     * 
     * @param idUsuarioAlteracao
     *            the new usuario
     */
    public void setIdUsuarioAlteracao(Long idUsuarioAlteracao) {
        this.idUsuarioAlteracao = idUsuarioAlteracao;
    }

    /**
     * Retorna o atributo nomeUsuarioAlteracao.
     * 
     * @return atributo nomeUsuarioAlteracao
     */
    public String getNomeUsuarioAlteracao() {
        return nomeUsuarioAlteracao;
    }

    /**
     * Modifica o atributo nomeUsuarioAlteracao.
     * 
     * @param nomeUsuarioAlteracao
     */
    public void setNomeUsuarioAlteracao(String nomeUsuarioAlteracao) {
        this.nomeUsuarioAlteracao = nomeUsuarioAlteracao;
    }

    /**
     * Gets the data alteracao.
     * 
     * @return the data alteracao
     */
    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    /**
     * Sets the data alteracao.
     * 
     * @param dataAlteracao
     *            the new data alteracao
     */
    public void setDataAlteracao(Date dataAlteracao) {
        // The Date is stored without a copy, so later changes to the caller's Date object show up
        // here.
        this.dataAlteracao = dataAlteracao;
    }

    /**
     * Gets the entidade administrativa.
     * 
     * @return the entidade administrativa
     */
    public EntidadeAdministrativa getEntidadeAdministrativa() {
        return entidadeAdministrativa;
    }

    /**
     * Sets the entidade administrativa.
     * 
     * @param entidadeAdministrativa
     *            the new entidade administrativa
     */
    public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
        this.entidadeAdministrativa = entidadeAdministrativa;
    }

}
