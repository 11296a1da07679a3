/*
 * Carries one asset's evaluation row while a laudo is filled in. Each related object is held as an
 * entity and, for the laudo and the asset, also as a DTO. No field is derived from another, so
 * callers must set each form they read. adapt in the base class copies all eleven instance fields,
 * sharing the entity and DTO references rather than duplicating them.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.LaudoAvaliacao;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.Recomendacao;
import br.gov.pa.sispat.entity.TipoOcorrencia;
import br.gov.pa.sispat.util.list.TipoItemLista;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "avaliacaoPatrimonioDto": the evaluation of one asset within a laudo.
 * tipoItemLista marks the row as new or deleted while the laudo is edited.
 */
@Scope(ScopeType.CONVERSATION)
@Name("avaliacaoPatrimonioDto")
public class AvaliacaoPatrimonioDto extends AbstractSispatDto {

	private static final long serialVersionUID = 1974630219985430367L;

	private Long id;
	/**
	 * Held apart from patrimonio and not refreshed when patrimonio changes.
	 */
	private String numeroRegistro;
	/**
	 * laudoAvaliacao and laudoAvaliacaoDto are set independently; setting one leaves the other as
	 * it was, so the two can point at different laudos.
	 */
	private LaudoAvaliacao laudoAvaliacao;
	private LaudoAvaliacaoDto laudoAvaliacaoDto;
	/**
	 * The getter hands back the stored Date itself, so changing it through the returned object
	 * changes this row too.
	 */
	private Date data;
	private Patrimonio patrimonio;
	/**
	 * Like the laudo pair, patrimonio and patrimonioDto are not kept in step by this class.
	 */
	private PatrimonioDto patrimonioDto;
	private Recomendacao recomendacao;
	private TipoOcorrencia tipoOcorrencia;
	private EntidadeAdministrativa entidadeAdministrativaUsuario;
	/**
	 * Null until a caller marks the row.
	 */
	private TipoItemLista tipoItemLista;

	public AvaliacaoPatrimonioDto() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public LaudoAvaliacao getLaudoAvaliacao() {
		return laudoAvaliacao;
	}

	public void setLaudoAvaliacao(LaudoAvaliacao laudoAvaliacao) {
		this.laudoAvaliacao = laudoAvaliacao;
	}

	public LaudoAvaliacaoDto getLaudoAvaliacaoDto() {
		return laudoAvaliacaoDto;
	}

	public void setLaudoAvaliacaoDto(LaudoAvaliacaoDto laudoAvaliacaoDto) {
		this.laudoAvaliacaoDto = laudoAvaliacaoDto;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Patrimonio getPatrimonio() {
		return patrimonio;
	}

	public void setPatrimonio(Patrimonio patrimonio) {
		this.patrimonio = patrimonio;
	}

	public PatrimonioDto getPatrimonioDto() {
		return patrimonioDto;
	}

	public void setPatrimonioDto(PatrimonioDto patrimonioDto) {
		this.patrimonioDto = patrimonioDto;
	}

	public Recomendacao getRecomendacao() {
		return recomendacao;
	}

	public void setRecomendacao(Recomendacao recomendacao) {
		this.recomendacao = recomendacao;
	}

	public TipoOcorrencia getTipoOcorrencia() {
		return tipoOcorrencia;
	}

	public void setTipoOcorrencia(TipoOcorrencia tipoOcorrencia) {
		this.tipoOcorrencia = tipoOcorrencia;
	}

	public EntidadeAdministrativa getEntidadeAdministrativaUsuario() {
		return entidadeAdministrativaUsuario;
	}

	public void setEntidadeAdministrativaUsuario(EntidadeAdministrativa entidadeAdministrativaUsuario) {
		this.entidadeAdministrativaUsuario = entidadeAdministrativaUsuario;
	}

	public TipoItemLista getTipoItemLista() {
		return tipoItemLista;
	}

	public void setTipoItemLista(TipoItemLista tipoItemLista) {
		this.tipoItemLista = tipoItemLista;
	}
}
