/*
 * Carries a material's catalogue data as a conversation-scoped Seam component named materialDto:
 * code, description, unit, average price, registration date, status, class and a related BemDto
 * list, with search settings alongside. Accessors store and return fields unchanged, and toString
 * gives a one-line summary.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Classe;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.util.query.TipoConsulta;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("materialDto")
public class MaterialDto extends AbstractSispatDto {

	private static final long serialVersionUID = -4093732103919393672L;

	private Long id;
	private String codigo;
	private String descricao;
	private String unidade;
	private Double precoMedio;
	private Date dataCadastro;
	private Situacao ativo;
	private Classe classe;
	/**
	 * Null until setBensDto is called; the getter returns the stored list itself, so adding to it
	 * changes this DTO's state.
	 */
	private List<BemDto> bensDto;

	/**
	 * Kept as a plain String beside the classe entity; nothing here derives one from the other.
	 */
	private String codigoClasse;
	/**
	 * Each TipoConsulta is paired by name with the codigo or descricao field; both are null until
	 * set.
	 */
	private TipoConsulta tipoConsultacodigo;
	private TipoConsulta tipoConsultadescricao;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getUnidade() {
		return unidade;
	}

	public void setUnidade(String unidade) {
		this.unidade = unidade;
	}

	public Double getPrecoMedio() {
		return precoMedio;
	}

	public void setPrecoMedio(Double precoMedio) {
		this.precoMedio = precoMedio;
	}

	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	public Classe getClasse() {
		return classe;
	}

	public void setClasse(Classe classe) {
		this.classe = classe;
	}

	public List<BemDto> getBensDto() {
		return bensDto;
	}

	public void setBensDto(List<BemDto> bensDto) {
		this.bensDto = bensDto;
	}

	public String getCodigoClasse() {
		return codigoClasse;
	}

	public void setCodigoClasse(String codigoClasse) {
		this.codigoClasse = codigoClasse;
	}

	public TipoConsulta getTipoConsultacodigo() {
		return tipoConsultacodigo;
	}

	public void setTipoConsultacodigo(TipoConsulta tipoConsultacodigo) {
		this.tipoConsultacodigo = tipoConsultacodigo;
	}

	public TipoConsulta getTipoConsultadescricao() {
		return tipoConsultadescricao;
	}

	public void setTipoConsultadescricao(TipoConsulta tipoConsultadescricao) {
		this.tipoConsultadescricao = tipoConsultadescricao;
	}

	@Override
	public String toString() {
		// String concatenation prints null fields as "null" and uses ativo's own toString; for
		// example, id 5, descricao Caneta, codigo A1, unidade UN and no ativo give [ID:5,
		// Descrição:Caneta, Codigo:A1, Quantidade:UN, Situação:null].
		return "[" + "ID:" + id + ", " + "Descrição:" + descricao + ", " + "Codigo:" + codigo + ", " + "Quantidade:" + unidade + ", "
				+ "Situação:" + ativo + "]";
	}
}
