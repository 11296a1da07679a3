/*
 * Holds one material group for a conversation: id, name, code, status with date and material type.
 * It also carries depreciation inputs and the classes of the group. The six-argument constructor
 * fills only the stored group fields and leaves taxaDepreciacao, tempoVidaUtil and classesDto
 * null, so code that builds a group with it must expect null in those three.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.util.negocio.TipoMaterial;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "grupoDto": a material group. taxaDepreciacao and tempoVidaUtil
 * are form inputs applied to the classes of the group; classesDto stays null until set.
 */
@Scope(ScopeType.CONVERSATION)
@Name("grupoDto")
public class GrupoDto extends AbstractSispatDto {

	private static final long serialVersionUID = -5318094710452387763L;

	/**
	 * Integer, unlike the Long ids of several other DTOs here; code that moves ids between them
	 * must convert.
	 */
	private Integer id;
	private String nome;
	private Integer codigo;
	private Situacao ativo;
	private Date dtAtivo;
	private TipoMaterial tipoMaterial;
	/**
	 * A Double wrapper, so a blank input stays null rather than 0.0; no range is checked here.
	 */
	private Double taxaDepreciacao;
	private Integer tempoVidaUtil;
	/**
	 * Unlike the list in ContaContabilDto, this one has no start value, so check it for null
	 * before iterating.
	 */
	private List<ClasseDto> classesDto;

	public GrupoDto() {
	}

	public GrupoDto(Integer id, String nome, Integer codigo, Situacao ativo, Date dtAtivo, TipoMaterial tipoMaterial) {
		this.id = id;
		this.nome = nome;
		this.codigo = codigo;
		this.ativo = ativo;
		this.dtAtivo = dtAtivo;
		this.tipoMaterial = tipoMaterial;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	public Date getDtAtivo() {
		return dtAtivo;
	}

	public void setDtAtivo(Date dtAtivo) {
		this.dtAtivo = dtAtivo;
	}

	public TipoMaterial getTipoMaterial() {
		return tipoMaterial;
	}

	public void setTipoMaterial(TipoMaterial tipoMaterial) {
		this.tipoMaterial = tipoMaterial;
	}

	public Double getTaxaDepreciacao() {
		return taxaDepreciacao;
	}

	public void setTaxaDepreciacao(Double taxaDepreciacao) {
		this.taxaDepreciacao = taxaDepreciacao;
	}

	public Integer getTempoVidaUtil() {
		return tempoVidaUtil;
	}

	public void setTempoVidaUtil(Integer tempoVidaUtil) {
		this.tempoVidaUtil = tempoVidaUtil;
	}

	public List<ClasseDto> getClassesDto() {
		return classesDto;
	}

	public void setClassesDto(List<ClasseDto> classesDto) {
		this.classesDto = classesDto;
	}
}
