/*
 * Gathers, in a Seam conversation-scoped component, a Bem with its UnidadeLocalizacao,
 * EntidadeAdministrativa, origin type, Situacao, BaixaPatrimonio, AvaliacaoPatrimonio,
 * identification type and supplier data. It also holds lists of Ocorrencia and Movimentacao. Apart
 * from toString, every member is a plain getter or setter, so nothing keeps the fields consistent
 * with one another and every field is null until set.
 */
package br.gov.pa.sispat.dto.relatorio;

import br.gov.pa.nucleopa.entity.PessoaFisica;
import br.gov.pa.nucleopa.entity.PessoaJuridica;
import br.gov.pa.nucleopa.entity.TipoPessoa;
import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.entity.AvaliacaoPatrimonio;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.Bem;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Movimentacao;
import br.gov.pa.sispat.entity.Ocorrencia;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.TipoIdentificacaoPatrimonio;
import br.gov.pa.sispat.entity.TipoOrigemOrgao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;

import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("fichaCadastralDto")
@Scope(ScopeType.CONVERSATION)
public class FichaCadastralDto extends AbstractSispatDto {

	private static final long serialVersionUID = 7647493199254269227L;

	/**
	 * Identificador da entity
	 */
	private Long id;

	/**
	 * Stored separately from id and from bem, so it is not derived from either and can disagree
	 * with them.
	 */
	private String numeroRegistro;
	/**
	 * Bem
	 */
	private Bem bem;
	/**
	 * Localização do bem
	 */
	private UnidadeLocalizacao unidadeLocalizacao;
	/**
	 * Ocorrências do bem
	 */
	private List<Ocorrencia> ocorrencias;
	
	/**
	 * ultimaOcorrencia and ultimaMovimentacao are set on their own; nothing checks that they
	 * appear in the ocorrencias or movimentacoes lists, or that those lists are non-null.
	 */
	private Ocorrencia ultimaOcorrencia;
	
	private List<Movimentacao> movimentacoes;
	
	private Movimentacao ultimaMovimentacao;
	/**
	 * Entidade administrativa do bem
	 */
	private EntidadeAdministrativa entidadeAdministrativa;
	
	/**
	 * Inidicador de origem de orgão
	 */
	private TipoOrigemOrgao tipoOrigemOrgao;
	
	/**
	 * A Situacao reference where null is distinct from every Situacao value.
	 */
	private Situacao ativo;
	
	/**
	 * Boxed Integer, so null is allowed; unboxing it into an int throws NullPointerException.
	 */
	private Integer sequencia;
	
	private BaixaPatrimonio baixa;
	
	private AvaliacaoPatrimonio avaliacaoPatrimonio;
	
	private TipoIdentificacaoPatrimonio tipoIdentificacao;
	
	/**
	 * Tipo de Fornecedor do patrimonio
	 */
	private TipoPessoa tipoPessoaFornecedor;
	/**
	 * Both supplier person fields can be set at once or both left null; nothing ties them to
	 * tipoPessoaFornecedor, so readers must pick the one that matches that TipoPessoa themselves.
	 */
	private PessoaFisica pessoaFisicaFornecedor;
	private PessoaJuridica pessoaJuridicaFornecedor;
	
	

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

	/**
	 * Returns the same list that was passed to setOcorrencias, so changes made through either
	 * reference are visible through the other; the same holds for movimentacoes.
	 */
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

	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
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

	public PessoaFisica getPessoaFisicaFornecedor() {
		return pessoaFisicaFornecedor;
	}

	public void setPessoaFisicaFornecedor(PessoaFisica pessoaFisicaFornecedor) {
		this.pessoaFisicaFornecedor = pessoaFisicaFornecedor;
	}

	public PessoaJuridica getPessoaJuridicaFornecedor() {
		return pessoaJuridicaFornecedor;
	}

	public void setPessoaJuridicaFornecedor(PessoaJuridica pessoaJuridicaFornecedor) {
		this.pessoaJuridicaFornecedor = pessoaJuridicaFornecedor;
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

	public TipoPessoa getTipoPessoaFornecedor() {
		return tipoPessoaFornecedor;
	}

	public void setTipoPessoaFornecedor(TipoPessoa tipoPessoaFornecedor) {
		this.tipoPessoaFornecedor = tipoPessoaFornecedor;
	}

	/**
	 * Includes only the id. For example, id 42 gives "id: 42" and an unset id gives "id: null", so
	 * instances with equal ids print alike whatever their other fields hold.
	 */
	@Override
	public String toString(){
		return "id: "+this.id;
	}

}
