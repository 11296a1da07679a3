/*
 * Holds a material class for the class screens and grid, with its group as a GrupoDto and its
 * accounting account as an entity. The fields are plain values with getters and setters and no
 * derived state, and the class also implements Paginable. A form fills it either field by field
 * through the setters or all at once through the nine-argument constructor.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.ContaContabil;
import br.gov.pa.sispat.entity.Situacao;
import br.gov.pa.sispat.util.negocio.TipoMaterial;
import br.gov.pa.sispat.util.seam.pagiation.Paginable;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "classeDto": a material class. contaContabil is the account of
 * the current year; check marks the row in the grid and starts null.
 */
@Scope(ScopeType.CONVERSATION)
@Name("classeDto")
public class ClasseDto extends AbstractSispatDto implements Paginable {

	private static final long serialVersionUID = 7345291183624471905L;

	private Integer id;
	private String nome;
	private Integer codigo;
	private GrupoDto grupoDto;
	/**
	 * Depreciation rate and useful life are kept side by side; nothing here derives one from the
	 * other or checks them.
	 */
	private Double taxaDepreciacao;
	private Integer tempoVidaUtil;
	/**
	 * ativo and dtAtivo are set separately, so changing the situation does not touch its date.
	 */
	private Situacao ativo;
	private Date dtAtivo;
	private TipoMaterial tipoMaterial;
	private ContaContabil contaContabil;
	private Boolean check;

	public ClasseDto() {
	}

	/**
	 * Sets nine of the eleven fields; contaContabil and check stay null and must be set afterwards
	 * if a reader needs them.
	 */
	public ClasseDto(Integer id, String nome, Integer codigo, GrupoDto grupoDto, Double taxaDepreciacao, Integer tempoVidaUtil, Situacao ativo, Date dtAtivo, TipoMaterial tipoMaterial) {
		this.id = id;
		this.nome = nome;
		this.codigo = codigo;
		this.grupoDto = grupoDto;
		this.taxaDepreciacao = taxaDepreciacao;
		this.tempoVidaUtil = tempoVidaUtil;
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

	public GrupoDto getGrupoDto() {
		return grupoDto;
	}

	public void setGrupoDto(GrupoDto grupoDto) {
		this.grupoDto = grupoDto;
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

	public ContaContabil getContaContabil() {
		return contaContabil;
	}

	public void setContaContabil(ContaContabil contaContabil) {
		this.contaContabil = contaContabil;
	}

	/**
	 * May return null, so unboxing it in a condition throws NullPointerException; compare with
	 * Boolean.TRUE instead.
	 */
	public Boolean getCheck() {
		return check;
	}

	public void setCheck(Boolean check) {
		this.check = check;
	}
}
