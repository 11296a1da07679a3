package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.pa.sispat.entity.ComissaoAvaliacao;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * A conversation-scoped component named "laudoAvaliacaoDto". It holds both entity and DTO forms of
 * the commission and the evaluations.
 */
@Scope(ScopeType.CONVERSATION)
@Name(value = "laudoAvaliacaoDto")
public class LaudoAvaliacaoDto extends AbstractSispatDto {

    private static final long serialVersionUID = -285223829154363006L;

    private Long id;

    private String numeroLaudo;

    private String numeroProcesso;

    private EntidadeAdministrativa entidadeAdministrativa;

    private String parecer;

    private UnidadeLocalizacao unidadeLocalizacao;

    /**
     * comissaoAvaliacao and comissaoAvaliacaoDto are separate fields. Setting one does not update
     * the other.
     */
    private ComissaoAvaliacao comissaoAvaliacao;

    /**
     * avaliacoes and avaliacoesPatrimonioDto start null, so callers must check for null before
     * iterating or adding.
     */
    private List<AvaliacaoPatrimonio> avaliacoes;

    private Situacao ativo;

    /**
     * The JavaBeans property is "isVinculado". It is a TipoBoleano, not a Boolean, so it cannot be
     * tested directly as a boolean.
     */
    private TipoBoleano isVinculado;
    
    /**
     * A Boolean wrapper that starts null. Using it where a boolean is expected, such as in an if
     * condition, throws a NullPointerException until it is set.
     */
    private Boolean enableButton;

    /** The Numero da portaria. */
    private String numeroPortaria;

    private ComissaoAvaliacaoDto comissaoAvaliacaoDto;

    private List<AvaliacaoPatrimonioDto> avaliacoesPatrimonioDto;

    /**
     * The only list that starts as an empty ArrayList, so items can be added at once. Calling the
     * setter with null removes that guarantee.
     */
    private List<AvaliacaoPatrimonioDto> avaliacoesPatrimonioDtoRemovidas = new ArrayList<AvaliacaoPatrimonioDto>();

    /**
     * Gets the id.
     * 
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            the new id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Gets the numero laudo.
     * 
     * @return the numero laudo
     */
    public String getNumeroLaudo() {
        return numeroLaudo;
    }

    /**
     * Sets the numero laudo.
     * 
     * @param numeroLaudo
     *            the new numero laudo
     */
    public void setNumeroLaudo(String numeroLaudo) {
        this.numeroLaudo = numeroLaudo;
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

    /**
     * Gets the parecer.
     * 
     * @return the parecer
     */
    public String getParecer() {
        return parecer;
    }

    /**
     * Sets the parecer.
     * 
     * @param parecer
     *            the new parecer
     */
    public void setParecer(String parecer) {
        this.parecer = parecer;
    }

    /**
     * Gets the unidade localizacao.
     * 
     * @return the unidade localizacao
     */
    public UnidadeLocalizacao getUnidadeLocalizacao() {
        return unidadeLocalizacao;
    }

    /**
     * Sets the unidade localizacao.
     * 
     * @param unidadeLocalizacao
     *            the new unidade localizacao
     */
    public void setUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) {
        this.unidadeLocalizacao = unidadeLocalizacao;
    }

    /**
     * Gets the numero processo.
     * 
     * @return the numero processo
     */
    public String getNumeroProcesso() {
        return numeroProcesso;
    }

    /**
     * Sets the numero processo.
     * 
     * @param numeroProcesso
     *            the new numero processo
     */
    public void setNumeroProcesso(String numeroProcesso) {
        this.numeroProcesso = numeroProcesso;
    }

    /**
     * Gets the comissao avaliacao.
     * 
     * @return the comissao avaliacao
     */
    public ComissaoAvaliacao getComissaoAvaliacao() {
        return comissaoAvaliacao;
    }

    /**
     * Sets the comissao avaliacao.
     * 
     * @param comissaoAvaliacao
     *            the new comissao avaliacao
     */
    public void setComissaoAvaliacao(ComissaoAvaliacao comissaoAvaliacao) {
        this.comissaoAvaliacao = comissaoAvaliacao;
    }

    public ComissaoAvaliacaoDto getComissaoAvaliacaoDto() {
        return comissaoAvaliacaoDto;
    }

    public void setComissaoAvaliacaoDto(ComissaoAvaliacaoDto comissaoAvaliacaoDto) {
        this.comissaoAvaliacaoDto = comissaoAvaliacaoDto;
    }

    /**
     * Gets the ativo.
     * 
     * @return the ativo
     */
    public Situacao getAtivo() {
        return ativo;
    }

    /**
     * Sets the ativo.
     * 
     * @param ativo
     *            the new ativo
     */
    public void setAtivo(Situacao ativo) {
        this.ativo = ativo;
    }

    /**
     * Gets the avaliacoes.
     * 
     * @return the avaliacoes
     */
    public List<AvaliacaoPatrimonio> getAvaliacoes() {
        return avaliacoes;
    }

    /**
     * Sets the avaliacoes.
     * 
     * @param avaliacoes
     *            the new avaliacoes
     */
    public void setAvaliacoes(List<AvaliacaoPatrimonio> avaliacoes) {
        // The list reference is stored as given, so later changes the caller makes to it show up
        // here.
        this.avaliacoes = avaliacoes;
    }

    /**
     * Gets the avaliacoes patrimonio dto.
     * 
     * @return the avaliacoes patrimonio dto
     */
    public List<AvaliacaoPatrimonioDto> getAvaliacoesPatrimonioDto() {
        return avaliacoesPatrimonioDto;
    }

    /**
     * Sets the avaliacoes patrimonio dto.
     * 
     * @param avaliacoesPatrimonioDto
     *            the new avaliacoes patrimonio dto
     */
    public void setAvaliacoesPatrimonioDto(List<AvaliacaoPatrimonioDto> avaliacoesPatrimonioDto) {
        this.avaliacoesPatrimonioDto = avaliacoesPatrimonioDto;
    }

    /**
     * Gets the avaliacoes patrimonio dto removidas.
     * 
     * @return the avaliacoes patrimonio dto removidas
     */
    public List<AvaliacaoPatrimonioDto> getAvaliacoesPatrimonioDtoRemovidas() {
        // Returns the live list rather than a copy, so adding to or removing from the result
        // changes this DTO's state.
        return avaliacoesPatrimonioDtoRemovidas;
    }

    /**
     * Sets the avaliacoes patrimonio dto removidas.
     * 
     * @param avaliacoesPatrimonioDtoRemovidas
     *            the new avaliacoes patrimonio dto removidas
     */
    public void setAvaliacoesPatrimonioDtoRemovidas(List<AvaliacaoPatrimonioDto> avaliacoesPatrimonioDtoRemovidas) {
        this.avaliacoesPatrimonioDtoRemovidas = avaliacoesPatrimonioDtoRemovidas;
    }

	public String getNumeroPortaria() {
		return numeroPortaria;
	}

	public void setNumeroPortaria(String numeroPortaria) {
		this.numeroPortaria = numeroPortaria;
	}

	public Boolean getEnableButton() {
		return enableButton;
	}

	public void setEnableButton(Boolean enableButton) {
		this.enableButton = enableButton;
	}

	/**
	 * @return the isVinculado
	 */
	public TipoBoleano getIsVinculado() {
		return isVinculado;
	}

	/**
	 * @param isVinculado the isVinculado to set
	 */
	public void setIsVinculado(TipoBoleano isVinculado) {
		this.isVinculado = isVinculado;
	}

}
