/*
 * Holds an evaluation committee for its screens, keeping the evaluators in three forms. The
 * patrimony evaluator is held both as an entity and as a UsuarioSispatDto. No method here converts
 * between these forms, so each one holds only what its setter last received. The base class's
 * adapt copies all eleven instance fields, with the list shared, not duplicated.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "comissaoAvaliacaoDto": an evaluation committee. avaliadores is the
 * stored XML of the evaluators, avaliadoresLista the same as objects and avaliadoresListaStr their names.
 */
@Scope(ScopeType.CONVERSATION)
@Name("comissaoAvaliacaoDto")
public class ComissaoAvaliacaoDto extends AbstractSispatDto {

	private static final long serialVersionUID = -4470331605378245920L;

	private Integer id;
	/**
	 * No order between dataInicio and dataFim is checked here; either may be null.
	 */
	private Date dataInicio;
	private Date dataFim;
	private String numeroPortaria;
	private EntidadeAdministrativa entidadeAdministrativa;
	/**
	 * The entity and its DTO are set apart, so they can name different users.
	 */
	private UsuarioSispat avaliadorPatrimonio;
	private UsuarioSispatDto avaliadorPatrimonioDto;
	private String avaliadores;
	/**
	 * AvaliadorLaudoDto equality compares nome and matricula, so contains or remove on this list
	 * match an evaluator by those two fields.
	 */
	private List<AvaliadorLaudoDto> avaliadoresLista;
	private String avaliadoresListaStr;
	/**
	 * A TipoBoleano rather than a Boolean; null until set.
	 */
	private TipoBoleano editable;

	public ComissaoAvaliacaoDto() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

	public String getNumeroPortaria() {
		return numeroPortaria;
	}

	public void setNumeroPortaria(String numeroPortaria) {
		this.numeroPortaria = numeroPortaria;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public UsuarioSispat getAvaliadorPatrimonio() {
		return avaliadorPatrimonio;
	}

	public void setAvaliadorPatrimonio(UsuarioSispat avaliadorPatrimonio) {
		this.avaliadorPatrimonio = avaliadorPatrimonio;
	}

	public UsuarioSispatDto getAvaliadorPatrimonioDto() {
		return avaliadorPatrimonioDto;
	}

	public void setAvaliadorPatrimonioDto(UsuarioSispatDto avaliadorPatrimonioDto) {
		this.avaliadorPatrimonioDto = avaliadorPatrimonioDto;
	}

	public String getAvaliadores() {
		return avaliadores;
	}

	public void setAvaliadores(String avaliadores) {
		this.avaliadores = avaliadores;
	}

	public List<AvaliadorLaudoDto> getAvaliadoresLista() {
		return avaliadoresLista;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show here; avaliadores and
	 * avaliadoresListaStr are not recomputed.
	 */
	public void setAvaliadoresLista(List<AvaliadorLaudoDto> avaliadoresLista) {
		this.avaliadoresLista = avaliadoresLista;
	}

	public String getAvaliadoresListaStr() {
		return avaliadoresListaStr;
	}

	public void setAvaliadoresListaStr(String avaliadoresListaStr) {
		this.avaliadoresListaStr = avaliadoresListaStr;
	}

	public TipoBoleano getEditable() {
		return editable;
	}

	public void setEditable(TipoBoleano editable) {
		this.editable = editable;
	}
}
