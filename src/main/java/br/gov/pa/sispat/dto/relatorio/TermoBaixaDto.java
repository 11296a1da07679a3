/*
 * Holds the state of a baixa term as a Seam component named termoBaixaDto in conversation scope,
 * so one instance is shared by the requests of a conversation and looked up by that name. It keeps
 * entity references (the baixas, the incineração term, the laudo, the administrative entity and
 * the user) beside PatrimonioDto lists, the chosen motive, dates, document text and flags. The
 * Patrimonio list and the three PatrimonioDto lists start as empty ArrayLists, validarBaixas
 * starts false, termoValido starts true, and every other field starts null. Every method is a
 * plain accessor, so any consistency between fields is kept by the callers.
 */
package br.gov.pa.sispat.dto.relatorio;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.dto.LaudoAvaliacaoDto;
import br.gov.pa.sispat.dto.PatrimonioDto;
import br.gov.pa.sispat.entity.BaixaPatrimonio;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.LaudoAvaliacao;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.TermoIncineracao;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.negocio.TipoOperacao;
import br.gov.prodepa.string.TipoBoleano;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("termoBaixaDto")
public class TermoBaixaDto extends AbstractSispatDto {

	/**
	 * Fixed serial version for Java serialization; changing it makes instances serialized under
	 * the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -2020336990741756839L;

	private Long id;

	private String numeroTermo;

	private Date dataTermo;

	private String titularOrgao;

	/**
	 * Entity list that starts null, unlike the patrimony lists below, so a caller must set it
	 * before iterating or adding to it.
	 */
	private List<BaixaPatrimonio> baixasPatrimonio;

	private TermoIncineracao termoIncineracao;

	private LaudoAvaliacao laudoAvaliacao;

	private UsuarioSispat usuarioCadastro;

	private EntidadeAdministrativa entidadeAdministrativa;
	
	private MotivoBaixaEnum motivoBaixa;

	private Date dataBaixa;

	private String documentoBaixa;

	/**
	 * Boolean wrapper with no initial value, so it stays null until set; unboxing it in a
	 * condition before the setter runs throws NullPointerException.
	 */
	private Boolean enableButton;
	
	private String numeroRegistro;

	/**
	 * Starts as an empty ArrayList; the getter hands out this same list, so adding through it
	 * changes this DTO's state directly.
	 */
	private List<Patrimonio>  patrimoniosLista = new ArrayList<Patrimonio>();
	
	private  List<PatrimonioDto> patrimonioDtoLista = new ArrayList<PatrimonioDto>();
	
	/**
	 * Separate list from patrimonioDtoLista and patrimonioDtoListaRemove; nothing in this class
	 * moves items between the three, so callers must keep them in step.
	 */
	private List<PatrimonioDto> patrimonioDtoListaAdd = new ArrayList<PatrimonioDto>();

	private List<PatrimonioDto> patrimonioDtoListaRemove = new ArrayList<PatrimonioDto>();
	
	/**
	 * TipoBoleano, not a Java boolean; it starts null until set.
	 */
	private TipoBoleano isIncineracao;
	
	private TipoOperacao tipoOperacao;
	
	private LaudoAvaliacaoDto laudoAvaliacaoDto;
	
	/**
	 * Starts false, while termoValido below starts true; both are wrappers, so a setter can still
	 * make them null.
	 */
	private Boolean validarBaixas = false;
	
	private Boolean termoValido = true;
	
	
	public void setId(final Long id) {
		this.id = id;
	}
	public Long getId() {
		return this.id;
	}

	public String getNumeroTermo() {
		return numeroTermo;
	}

	public void setNumeroTermo(final String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}
	public Date getDataTermo() {
		return dataTermo;
	}

	public void setDataTermo(final Date dataTermo) {
		this.dataTermo = dataTermo;
	}

	public void setTitularOrgao(final String titularOrgao) {
		this.titularOrgao = titularOrgao;
	}
	
	public String getTitularOrgao(){
		return titularOrgao;
	}
	
	public void setBaixasPatrimonio(final List<BaixaPatrimonio> baixasPatrimonio) {
		this.baixasPatrimonio = baixasPatrimonio;
	}
	public List<BaixaPatrimonio> getBaixasPatrimonio() {
		return this.baixasPatrimonio;
	}
	
	public void setTermoIncineracao(final TermoIncineracao termoIncineracao) {
		this.termoIncineracao = termoIncineracao;
	}
	public TermoIncineracao getTermoIncineracao() {
		return this.termoIncineracao;
	}
	public void setUsuarioCadastro(final UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}
	public UsuarioSispat getUsuarioCadastro() {
		return this.usuarioCadastro;
	}
	/**
	 * @return the entidadeAdministrativa
	 */
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}
	/**
	 * @param entidadeAdministrativa the entidadeAdministrativa to set
	 */
	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}
	/**
	 * @return the laudoAvaliacao
	 */
	public LaudoAvaliacao getLaudoAvaliacao() {
		return laudoAvaliacao;
	}
	/**
	 * @param laudoAvaliacao the laudoAvaliacao to set
	 */
	public void setLaudoAvaliacao(LaudoAvaliacao laudoAvaliacao) {
		this.laudoAvaliacao = laudoAvaliacao;
	}
	/**
	 * @return the motivoBaixa
	 */
	public MotivoBaixaEnum getMotivoBaixa() {
		return motivoBaixa;
	}
	/**
	 * @param motivoBaixa the motivoBaixa to set
	 */
	public void setMotivoBaixa(MotivoBaixaEnum motivoBaixa) {
		this.motivoBaixa = motivoBaixa;
	}
	/**
	 * @return the dataBaixa
	 */
	public Date getDataBaixa() {
		return dataBaixa;
	}
	/**
	 * @param dataBaixa the dataBaixa to set
	 */
	public void setDataBaixa(Date dataBaixa) {
		this.dataBaixa = dataBaixa;
	}
	/**
	 * @return the documentoBaixa
	 */
	public String getDocumentoBaixa() {
		return documentoBaixa;
	}
	/**
	 * @param documentoBaixa the documentoBaixa to set
	 */
	public void setDocumentoBaixa(String documentoBaixa) {
		this.documentoBaixa = documentoBaixa;
	}

	public List<PatrimonioDto> getPatrimonioDtoLista() {
		return patrimonioDtoLista;
	}

	/**
	 * Replaces the list reference instead of copying items in; a list taken earlier through the
	 * getter keeps pointing at the old one.
	 */
	public void setPatrimonioDtoLista(List<PatrimonioDto> patrimonioDtoLista) {
		this.patrimonioDtoLista = patrimonioDtoLista;
	}
	/**
	 * @return the enableButton
	 */
	public Boolean getEnableButton() {
		return enableButton;
	}
	/**
	 * @param enableButton the enableButton to set
	 */
	public void setEnableButton(Boolean enableButton) {
		this.enableButton = enableButton;
	}
	/**
	 * @return the patrimonioDtoListaAdd
	 */
	public List<PatrimonioDto> getPatrimonioDtoListaAdd() {
		return patrimonioDtoListaAdd;
	}
	/**
	 * @param patrimonioDtoListaAdd the patrimonioDtoListaAdd to set
	 */
	public void setPatrimonioDtoListaAdd(List<PatrimonioDto> patrimonioDtoListaAdd) {
		this.patrimonioDtoListaAdd = patrimonioDtoListaAdd;
	}
	/**
	 * @return the patrimonioDtoListaRemove
	 */
	public List<PatrimonioDto> getPatrimonioDtoListaRemove() {
		return patrimonioDtoListaRemove;
	}
	/**
	 * @param patrimonioDtoListaRemove the patrimonioDtoListaRemove to set
	 */
	public void setPatrimonioDtoListaRemove(
			List<PatrimonioDto> patrimonioDtoListaRemove) {
		// Stored as given; passing null drops the initial empty list, so later adds through the
		// getter throw NullPointerException.
		this.patrimonioDtoListaRemove = patrimonioDtoListaRemove;
	}
	/**
	 * @return the validarBaixas
	 */
	public Boolean getValidarBaixas() {
		return validarBaixas;
	}
	/**
	 * @param validarBaixas the validarBaixas to set
	 */
	public void setValidarBaixas(Boolean validarBaixas) {
		this.validarBaixas = validarBaixas;
	}
	/**
	 * @return the isIncineracao
	 */
	public TipoBoleano getIsIncineracao() {
		return isIncineracao;
	}
	/**
	 * @param isIncineracao the isIncineracao to set
	 */
	public void setIsIncineracao(TipoBoleano isIncineracao) {
		this.isIncineracao = isIncineracao;
	}
	/**
	 * @return the numeroRegistro
	 */
	public String getNumeroRegistro() {
		return numeroRegistro;
	}
	/**
	 * @param numeroRegistro the numeroRegistro to set
	 */
	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}
	/**
	 * @return the tipoOperacao
	 */
	public TipoOperacao getTipoOperacao() {
		return tipoOperacao;
	}
	/**
	 * @param tipoOperacao the tipoOperacao to set
	 */
	public void setTipoOperacao(TipoOperacao tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}
	/**
	 * @return the laudoAvaliacaoDto
	 */
	public LaudoAvaliacaoDto getLaudoAvaliacaoDto() {
		return laudoAvaliacaoDto;
	}
	/**
	 * @param laudoAvaliacaoDto the laudoAvaliacaoDto to set
	 */
	public void setLaudoAvaliacaoDto(LaudoAvaliacaoDto laudoAvaliacaoDto) {
		this.laudoAvaliacaoDto = laudoAvaliacaoDto;
	}
	/**
	 * @return the patrimoniosLista
	 */
	public List<Patrimonio> getPatrimoniosLista() {
		return patrimoniosLista;
	}
	/**
	 * @param patrimonioLista the patrimoniosLista to set
	 */
	public void setPatrimoniosLista(List<Patrimonio> patrimonioLista) {
		// Stores the given reference under patrimoniosLista; passing null replaces the initial
		// empty list, so getPatrimoniosLista then returns null.
		this.patrimoniosLista = patrimonioLista;
	}
	/**
	 * @return the termoValido
	 */
	public Boolean getTermoValido() {
		return termoValido;
	}
	/**
	 * @param termoValido the termoValido to set
	 */
	public void setTermoValido(Boolean termoValido) {
		// Overwrites the initial true; a null argument leaves the flag null rather than false.
		this.termoValido = termoValido;
	}
	
}
