/*
 * Holds the state of one registro for a Seam conversation. The Seam annotations register it under
 * the name registroDto and keep one instance per conversation scope, and callers fill and read it
 * only through plain getters and setters. Besides scalar data it carries references to entities,
 * several lists, the latest item of some of them and a nested UnidadeLocalizacaoDto. equals and
 * hashCode decide identity from a chosen subset of fields, and toString prints only the id and the
 * description of the tipoRegistro.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.TipoRegistro;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * classe dto do registro. Esta classe é usada pelo Registro, mas preocurpando com o seu estado na
 * seção.
 * 
 * 
 */
@Scope(ScopeType.CONVERSATION)
@Name(value = "registroDto")
public class RegistroDto extends AbstractSispatDto {
    private static final long serialVersionUID = -7789384291977721382L;
    private Long id;
    private Bem bem;
    private Integer sequencia;
    private UnidadeLocalizacao unidadeLocalizacao;
    private UnidadeLocalizacao ultimaLocalizacao;
    /**
     * The lists are stored and returned by reference with no copy, so changes a caller makes to a
     * list it got from a getter show up in this object. Of the lists, only avaliacoesPatrimonio
     * takes part in equals and hashCode; ocorrencias and movimentacoes do not.
     */
    private List<AvaliacaoPatrimonio> avaliacoesPatrimonio;
    private List<Ocorrencia> ocorrencias;
    private Ocorrencia ultimaOcorrencia;
    private List<Movimentacao> movimentacoes;
    private Movimentacao ultimaMovimentacao;
    private EntidadeAdministrativa entidadeAdministrativa;
    private TipoOrigemOrgao tipoOrigemOrgao;
    private Situacao ativo;
    private StatusRegistro statusRegistro;
    private Date dataDocumentoOrigem;
    private TipoRegistro tipoRegistro;
    private String numeroregistro;
    private String sequencial;
    private Date dataRecebimento;
    /**
     * Starts as false rather than null, so a fresh object reports false from getCheck. setCheck
     * accepts null, and after that getCheck returns null.
     */
    private Boolean check = false;
    /**
     * Kept apart from unidadeLocalizacao and ultimaLocalizacao, and nothing in this class copies
     * values between them. Only unidadeLocalizacao is used by equals and hashCode.
     */
    private UnidadeLocalizacaoDto unidadeLocalizacaoDto;
    private String numeroregistroNaOrigem;

    public Long getId() {
        return this.id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public Integer getSequencia() {
        return sequencia;
    }

    public void setSequencia(Integer sequencia) {
        this.sequencia = sequencia;
    }

    public void setUnidadeLocalizacao(final UnidadeLocalizacao unidadeLocalizacao) {
        this.unidadeLocalizacao = unidadeLocalizacao;
    }

    public UnidadeLocalizacao getUnidadeLocalizacao() {
        return unidadeLocalizacao;
    }

    public List<Ocorrencia> getOcorrencias() {
        return ocorrencias;
    }

    public void setOcorrencias(List<Ocorrencia> ocorrencias) {
        this.ocorrencias = ocorrencias;
    }

    public List<AvaliacaoPatrimonio> getAvaliacoesPatrimonio() {
        return avaliacoesPatrimonio;
    }

    public void setAvaliacoesPatrimonio(List<AvaliacaoPatrimonio> avaliacoesPatrimonio) {
        this.avaliacoesPatrimonio = avaliacoesPatrimonio;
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

    public TipoRegistro getTipoRegistro() {
        return tipoRegistro;
    }

    public void setTipoRegistro(TipoRegistro tipoRegistro) {
        this.tipoRegistro = tipoRegistro;
    }

    public String getNumeroregistro() {
        return numeroregistro;
    }

    public void setNumeroregistro(String numeroregistro) {
        this.numeroregistro = numeroregistro;
    }

    public String getSequencial() {
        return sequencial;
    }

    public void setSequencial(String sequencial) {
        this.sequencial = sequencial;
    }

    public StatusRegistro getStatusRegistro() {
        return statusRegistro;
    }

    public void setStatusRegistro(StatusRegistro statusRegistro) {
        this.statusRegistro = statusRegistro;
    }

    public EntidadeAdministrativa getEntidadeAdministrativa() {
        return entidadeAdministrativa;
    }

    public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
        this.entidadeAdministrativa = entidadeAdministrativa;
    }

    public Date getDataRecebimento() {
        return dataRecebimento;
    }

    public void setDataRecebimento(Date dataRecebimento) {
        this.dataRecebimento = dataRecebimento;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public UnidadeLocalizacaoDto getUnidadeLocalizacaoDto() {
        return unidadeLocalizacaoDto;
    }

    public void setUnidadeLocalizacaoDto(final UnidadeLocalizacaoDto unidadeLocalizacaoDto) {
        this.unidadeLocalizacaoDto = unidadeLocalizacaoDto;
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

    public String getNumeroregistroNaOrigem() {
        return numeroregistroNaOrigem;
    }

    public void setNumeroregistroNaOrigem(String numeroregistroNaOrigem) {
        this.numeroregistroNaOrigem = numeroregistroNaOrigem;
    }

    @Override
    public int hashCode() {
        // Folds five fields in the order ativo, avaliacoesPatrimonio, bem, id, unidadeLocalizacao
        // as result = 31 * result + field hash, with 0 for a null field; int overflow simply
        // wraps. For example, with only id = 7 set, 1 becomes 31, 961, 29791, then 29791 * 31 + 7
        // = 923528, then 28629368. entidadeAdministrativa is left out, and this still agrees with
        // equals: equals only adds a condition on it, so equal objects keep the same hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((ativo == null) ? 0 : ativo.hashCode());
        result = prime * result + ((avaliacoesPatrimonio == null) ? 0 : avaliacoesPatrimonio.hashCode());
        result = prime * result + ((bem == null) ? 0 : bem.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result =
                prime * result + ((unidadeLocalizacao == null) ? 0 : unidadeLocalizacao.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        // Checks identity, null and exact class first. Because getClass is compared, an instance
        // of a subclass is never equal to a plain RegistroDto.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final RegistroDto other = (RegistroDto) obj;
        // Each field pair counts as a match when both sides are null or when this side's equals
        // accepts the other. The method returns false at the first field that differs.
        if (ativo == null) {
            if (other.ativo != null) {
                return false;
            }
        } else if (!ativo.equals(other.ativo)) {
            return false;
        }
        if (avaliacoesPatrimonio == null) {
            if (other.avaliacoesPatrimonio != null) {
                return false;
            }
        } else if (!avaliacoesPatrimonio.equals(other.avaliacoesPatrimonio)) {
            return false;
        }
        if (bem == null) {
            if (other.bem != null) {
                return false;
            }
        } else if (!bem.equals(other.bem)) {
            return false;
        }
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        // compara as entidades administrativas pelo id, tolerando entidade ausente
        final Object entidadeId = entidadeAdministrativa == null ? null : entidadeAdministrativa.getId();
        final Object otherEntidadeId =
                other.entidadeAdministrativa == null ? null : other.entidadeAdministrativa.getId();
        // Compares the entidades by id, so two different entidade instances that share an id count
        // as equal. A null entidade and an entidade whose id is still null both give a null id, so
        // such a pair also passes.
        if (entidadeId == null) {
            if (otherEntidadeId != null) {
                return false;
            }
        } else if (!entidadeId.equals(otherEntidadeId)) {
            return false;
        }
        if (unidadeLocalizacao == null) {
            if (other.unidadeLocalizacao != null) {
                return false;
            }
        } else if (!unidadeLocalizacao.equals(other.unidadeLocalizacao)) {
            return false;
        }
        // sequencia, statusRegistro, numeroregistro, the dates and the other remaining fields are
        // never compared, so two objects that differ only in those are equal.
        return true;
    }

    @Override
    public String toString() {
        // Produces, for example, id: [5][ tipo registo: D], where D is the tipoRegistro
        // description. A null id or a null tipoRegistro appears as the text null.
        return "id: [" + id + "]" + "[ tipo registo: "
                + (tipoRegistro == null ? null : tipoRegistro.getDescricao()) + "]";
    }

}
