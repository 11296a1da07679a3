/*
 * Holds the filters for searching laudos as a Seam component named laudosBuscasDto, kept in
 * conversation scope so the values persist across the requests of one conversation. Callers fill
 * the fields through the accessors, and empty reports whether any criterion was given. The
 * semParam flag sits beside the criteria but is not one of them.
 */
package br.gov.pa.sispat.dto.buscas;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.entity.ComissaoAvaliacao;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.entity.UnidadeLocalizacao;
import br.gov.pa.sispat.util.query.SispatStringUtil;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <b> Classe Responsável por definir os atributos de filtro para o preenchimento da busca por Laudos </b>
 * 
 * @see AbstractSispatDto
 * */
@Scope(ScopeType.CONVERSATION)
@Name("laudosBuscasDto")
public class LaudosBuscasDto extends AbstractSispatDto{
	
	/**
	 * Fixed serialization id, so serialized instances stay readable while the field layout is
	 * compatible.
	 */
	private static final long serialVersionUID = 3477096526766818597L;
	
	private Long id;
    
	/**
	 * Integer criterion, separate from the text numeroLaudo; empty checks both independently.
	 */
	private Integer numero;
	
	private String numeroLaudo;
	
	private String numeroProcesso;
	
	private String numeroRegistro;
	
	private String parecer;
	
	private ComissaoAvaliacao comissaoAvaliacao;
	
	private UnidadeLocalizacao unidadeLocalizacao;
	
	private EntidadeAdministrativa entidadeAdministrativa;
	
	/**
	 * Situacao criterion exposed as the property ativo; any non-null value makes empty return
	 * false.
	 */
	private Situacao ativo;
	
	/**
	 * Flag that empty never reads, so setting it alone still leaves empty returning true.
	 */
	private Boolean semParam;

	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	public String getNumeroProcesso() {
		return numeroProcesso;
	}

	public void setNumeroProcesso(String numeroProcesso) {
		this.numeroProcesso = numeroProcesso;
	}

	public String getParecer() {
		return parecer;
	}

	public void setParecer(String parecer) {
		this.parecer = parecer;
	}

	public ComissaoAvaliacao getComissaoAvaliacao() {
		return comissaoAvaliacao;
	}

	public void setComissaoAvaliacao(ComissaoAvaliacao comissaoAvaliacao) {
		this.comissaoAvaliacao = comissaoAvaliacao;
	}

	public UnidadeLocalizacao getUnidadeLocalizacao() {
		return unidadeLocalizacao;
	}

	public void setUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) {
		this.unidadeLocalizacao = unidadeLocalizacao;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}
       
	public String getNumeroLaudo() {
		return numeroLaudo;
	}

	public void setNumeroLaudo(String numeroLaudo) {
		this.numeroLaudo = numeroLaudo;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public Boolean getSemParam() {
		return semParam;
	}

	public void setSemParam(Boolean semParam) {
		this.semParam = semParam;
	}

	/**
	 * Returns false at the first field holding a criterion, checking id, numero, numeroLaudo,
	 * numeroProcesso, parecer, comissaoAvaliacao, unidadeLocalizacao, entidadeAdministrativa,
	 * ativo and numeroRegistro in that order. Every one except numeroLaudo uses a plain null
	 * check, so a non-null numeroProcesso of only spaces counts as given.
	 */
	public boolean empty(){
		if(this.id != null)
			return false;
		if(this.numero != null)
			return false;
		// numeroLaudo is judged by SispatStringUtil.isEmpty instead of a null check, so what
		// counts as unset here follows that helper.
		if(!SispatStringUtil.isEmpty(this.numeroLaudo))
			return false;
		if(this.numeroProcesso != null)
			return false;
		if(this.parecer != null)
			return false;
		if(this.comissaoAvaliacao != null)
			return false;
		if(this.unidadeLocalizacao != null)
			return false;
		if(this.entidadeAdministrativa != null)
			return false;
		if(this.ativo != null)
			return false;
		if(this.numeroRegistro != null)
			return false;
		// Reached only when none of the ten checked fields holds a criterion, whatever semParam
		// holds.
		return true;
	}
}
