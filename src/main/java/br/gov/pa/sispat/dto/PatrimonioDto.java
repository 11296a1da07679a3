/*
 * Holds the state of one patrimony item across a Seam conversation. It carries the linked good,
 * its current and last location, the occurrence and movement histories with their latest entries,
 * the current and previous administrative entity, write-off, valuation, identification type and
 * register status. It also carries an initial and a final patrimony number, plus a flag for
 * registering a range of numbers at once. Identity rests solely on id: equals and hashCode read
 * only that field, and toString prints it with numeroRegistro. Apart from those three methods,
 * every member is a plain getter or setter with no validation or side effects.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.StatusRegistro;
import br.gov.pa.sispat.entity.TipoIdentificacaoPatrimonio;
import br.gov.pa.sispat.entity.TipoMovimentacao;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.list.TipoItemLista;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Registered under this name in the conversation context, so one instance is shared by all
 * requests of a conversation.
 */
@Name("patrimonioDto")
@Scope(ScopeType.CONVERSATION)
public class PatrimonioDto extends AbstractSispatDto {
	private static final long serialVersionUID = 7647493199254269227L;
	/**
	 * The only field read by equals and hashCode; changing it while the object sits in a
	 * hash-based collection leaves the entry filed under the old hash.
	 */
	private Long id;
    private String numeroRegistro;
    /**
     * Starts as an empty Bem so bound properties of the good resolve without a null check; getBem
     * returns null only after an explicit setBem(null).
     */
    private Bem bem = new Bem();
    private UnidadeLocalizacao unidadeLocalizacao; 
    private UnidadeLocalizacao ultimaLocalizacao;
    /**
     * Null until set, unlike movimentacoesDetail, so callers must check before iterating; the same
     * applies to movimentacoes.
     */
    private List<Ocorrencia> ocorrencias;     
    private Ocorrencia ultimaOcorrencia;
    
    private List<Movimentacao> movimentacoes;
    /**
     * Starts as an empty ArrayList, so the getter returns a list that can be iterated or added to
     * at once. The getter hands out this live list rather than a copy, and setMovimentacoesDetail
     * replaces the reference.
     */
    private List<MovimentacaoDetailViewDto> movimentacoesDetail = new ArrayList<>();
    private Movimentacao ultimaMovimentacao; 
    private EntidadeAdministrativa entidadeAdministrativa;
    /**
     * Held next to entidadeAdministrativa so both the current and the prior entity are available;
     * nothing in this class copies one into the other.
     */
    private EntidadeAdministrativa entidadeAdministrativaAnterior;

    private TipoOrigemOrgao tipoOrigemOrgao;
    private Situacao ativo;
    private Integer sequencia;
    private BaixaPatrimonio baixa;
    private AvaliacaoPatrimonio avaliacaoPatrimonio;
    private TipoIdentificacaoPatrimonio tipoIdentificacao;
    private StatusRegistro statusRegistro;
    private Date dataDocumentoOrigem;
    
    /**
     * Together with numeroPatrimonioFinal, bounds a range of patrimony numbers; both bounds are
     * stored as given, without being compared to each other.
     */
    private Long numeroPatrimonioInicial;
    private Long numeroPatrimonioFinal;
    /**
     * Defaults to FALSO, so getCadastroIntervalo returns null only if a caller explicitly sets
     * null.
     */
    private TipoBoleano cadastroIntervalo = TipoBoleano.FALSO;
    
    private BemDto bemDto;
    
    private TipoMovimentacao tipoUltimaMovimentacao;
    
    private String numeroTermoMovimentacao;
    
    private UnidadeLocalizacaoDto unidadeLocalizacaoDto;
    
    /**
     * A boxed Boolean starting at false, so it reads false rather than null until set.
     */
    private Boolean check = false;
    
    private TipoItemLista tipoItemLista ;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
		this.bem = bem;
	}

	public UnidadeLocalizacao getUnidadeLocalizacao() {
		return unidadeLocalizacao;
	}

	public void setUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) {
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

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public BaixaPatrimonio getBaixa() {
		return baixa;
	}

	public void setBaixa(BaixaPatrimonio baixa) {
		this.baixa = baixa;
	}

	public AvaliacaoPatrimonio getAvaliacaoPatrimonio() {
		return avaliacaoPatrimonio;
	}

	public void setAvaliacaoPatrimonio(AvaliacaoPatrimonio avaliacaoPatrimonio) {
		this.avaliacaoPatrimonio = avaliacaoPatrimonio;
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

	public TipoIdentificacaoPatrimonio getTipoIdentificacao() {
		return tipoIdentificacao;
	}

	public void setTipoIdentificacao(TipoIdentificacaoPatrimonio tipoIdentificacao) {
		this.tipoIdentificacao = tipoIdentificacao;
	}

	public Long getNumeroPatrimonioInicial() {
		return numeroPatrimonioInicial;
	}

	public void setNumeroPatrimonioInicial(Long numeroPatrimonioInicial) {
		this.numeroPatrimonioInicial = numeroPatrimonioInicial;
	}

	public Long getNumeroPatrimonioFinal() {
		return numeroPatrimonioFinal;
	}

	public void setNumeroPatrimonioFinal(Long numeroPatrimonioFinal) {
		this.numeroPatrimonioFinal = numeroPatrimonioFinal;
	}

	public TipoBoleano getCadastroIntervalo() {
		return cadastroIntervalo;
	}

	public void setCadastroIntervalo(TipoBoleano cadastroIntervalo) {
		this.cadastroIntervalo = cadastroIntervalo;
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

	/**
	 * @return the check
	 */
	public Boolean getCheck() {
		return check;
	}

	/**
	 * @param check the check to set
	 */
	public void setCheck(Boolean check) {
		this.check = check;
	}

	/**
	 * @return the numeroTermoMovimentacao
	 */
	public String getNumeroTermoMovimentacao() {
		return numeroTermoMovimentacao;
	}

	/**
	 * @param numeroTermoMovimentacao the numeroTermoMovimentacao to set
	 */
	public void setNumeroTermoMovimentacao(String numeroTermoMovimentacao) {
		this.numeroTermoMovimentacao = numeroTermoMovimentacao;
	}

	/**
	 * @return the movimentacoesDetail
	 */
	public List<MovimentacaoDetailViewDto> getMovimentacoesDetail() {
		return movimentacoesDetail;
	}

	/**
	 * @param movimentacoesDetail the movimentacoesDetail to set
	 */
	public void setMovimentacoesDetail(List<MovimentacaoDetailViewDto> movimentacoesDetail) {
		this.movimentacoesDetail = movimentacoesDetail;
	}

	public TipoItemLista getTipoItemLista() {
		return tipoItemLista;
	}

	public void setTipoItemLista(TipoItemLista tipoItemLista) {
		this.tipoItemLista = tipoItemLista;
	}

	public UnidadeLocalizacaoDto getUnidadeLocalizacaoDto() {
		return unidadeLocalizacaoDto;
	}

	public void setUnidadeLocalizacaoDto(UnidadeLocalizacaoDto unidadeLocalizacaoDto) {
		this.unidadeLocalizacaoDto = unidadeLocalizacaoDto;
	}

	public EntidadeAdministrativa getEntidadeAdministrativaAnterior() {
		return entidadeAdministrativaAnterior;
	}

	public void setEntidadeAdministrativaAnterior(EntidadeAdministrativa entidadeAdministrativaAnterior) {
		this.entidadeAdministrativaAnterior = entidadeAdministrativaAnterior;
	}
    
    public UnidadeLocalizacao getUltimaLocalizacao() {
		return ultimaLocalizacao;
	}

	public void setUltimaLocalizacao(UnidadeLocalizacao ultimaLocalizacao) {
		this.ultimaLocalizacao = ultimaLocalizacao;
	}

	/**
	 * @return the dataDocumentoOrigem
	 */
	public Date getDataDocumentoOrigem() {
		return dataDocumentoOrigem;
	}

	/**
	 * @param dataDocumentoOrigem the dataDocumentoOrigem to set
	 */
	public void setDataDocumentoOrigem(Date dataDocumentoOrigem) {
		this.dataDocumentoOrigem = dataDocumentoOrigem;
	}

	public TipoMovimentacao getTipoUltimaMovimentacao() {
		return tipoUltimaMovimentacao;
	}

	public void setTipoUltimaMovimentacao(TipoMovimentacao tipoUltimaMovimentacao) {
		this.tipoUltimaMovimentacao = tipoUltimaMovimentacao;
	}
	
	@Override
	public String toString() {
		// Prints only id and numeroRegistro; for example, id 7 with number ABC gives "id: 7 rp:
		// ABC", and a null field prints as the word null.
		return "id: " + this.id + " rp: " + this.numeroRegistro;
	}

	@Override
	public int hashCode() {
		// Uses the usual 31-based hash over id alone. A null id gives 31*1+0 = 31, and id 5 gives
		// 31+5 = 36, since Long.hashCode of 5 is 5. This matches equals, which also compares only
		// id.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// The same reference is equal at once. A null argument, or any other runtime class
		// including a subclass, is unequal because getClass is compared exactly.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PatrimonioDto other = (PatrimonioDto) obj;
		// Two DTOs whose ids are both null compare equal, and a null id never equals a non-null
		// one. Otherwise Long.equals decides, so two objects with id 5 are equal whatever their
		// other fields hold.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
}
