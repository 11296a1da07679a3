/*
 * Carries one stored report generated for a user: its type, visibility, file name, downloaded
 * flag, creation date, owning administrative entity and the file content as bytes. It is also a
 * conversation-scoped Seam component named relatorioUsuarioDto, so pages bind to one instance per
 * conversation. Every accessor reads or writes its field directly, with no validation.
 */
package br.gov.pa.sispat.relatorios.util;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.util.negocio.TiposRelatorios;
import br.gov.pa.sispat.util.negocio.VisibilidadeRelatorio;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("relatorioUsuarioDto")		
public class RelatorioUsuarioDto extends AbstractSispatDto {

	private static final long serialVersionUID = 5107394202190556862L;

	private Long id;

	private TiposRelatorios tipoRelatorio;

	private VisibilidadeRelatorio visibilidade;

	private String nomeArquivo;

	/**
	 * Stored as TipoBoleano rather than boolean, so it stays null until set.
	 */
	private TipoBoleano baixado;

	private Date dataCriacao;

	private EntidadeAdministrativa entidadeAdministrativa;
	
	/**
	 * getRelatorio and setRelatorio pass this array reference through without copying, so a caller
	 * that changes the array changes this DTO's content.
	 */
	private byte[] relatorio;

	/**
	 * Leaves every field null; Seam uses this constructor when it creates the component.
	 */
	public RelatorioUsuarioDto(){
		
	}
	
	/**
	 * Sets only id and content, leaving name, type, visibility, date, flag and entity null.
	 */
	public RelatorioUsuarioDto(Long id, byte[] relatorio){
		this.id = id;
		this.relatorio = relatorio;
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public TiposRelatorios getTipoRelatorio() {
		return tipoRelatorio;
	}

	public void setTipoRelatorio(TiposRelatorios tipoRelatorio) {
		this.tipoRelatorio = tipoRelatorio;
	}

	public VisibilidadeRelatorio getVisibilidade() {
		return visibilidade;
	}

	public void setVisibilidade(VisibilidadeRelatorio visibilidade) {
		this.visibilidade = visibilidade;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public TipoBoleano getBaixado() {
		return baixado;
	}

	public void setBaixado(TipoBoleano baixado) {
		this.baixado = baixado;
	}

	public Date getDataCriacao() {
		return dataCriacao;
	}

	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	public byte[] getRelatorio() {
		return relatorio;
	}

	public void setRelatorio(byte[] relatorio) {
		this.relatorio = relatorio;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}
	
}
