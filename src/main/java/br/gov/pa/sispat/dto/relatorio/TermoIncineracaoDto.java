/*
 * Holds the data of an incineração term as a Seam component named termoIncineracaoDto in
 * conversation scope: term and decree numbers, the decree, publication and meeting dates, the
 * linked TermoBaixa entity and TermoBaixaDto, and the evaluation committee as AvaliadorLaudoDto
 * entries. Besides plain accessors, three getters with no setters build text from dataDecreto,
 * dataPublicacao and dataReuniao by calling DataUtil.converterDataParaFormatoExtendido on each
 * read, so the text always follows the current date field.
 */
package br.gov.pa.sispat.dto.relatorio;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.dto.AvaliadorLaudoDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.pa.sispat.entity.UsuarioSispat;
import br.gov.pa.sispat.util.data.DataUtil;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("termoIncineracaoDto")
public class TermoIncineracaoDto extends AbstractSispatDto {

	/**
	 * Fixed serial version for Java serialization; changing it makes instances serialized under
	 * the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -7608446268739417791L;

	/**
	 * Integer, while the baixa and doação DTOs use Long ids.
	 */
	private Integer id;

	private String numeroTermo;
	
	private String numeroDecreto;

	private Date dataTermo;

	private Date dataDecreto;

	private Date dataPublicacao; 

	private Date dataReuniao;
	
	private TermoBaixa termoBaixa;

	private UsuarioSispat usuarioCadastro;

	private EntidadeAdministrativa entidadeAdministrativa;

	private List<AvaliadorLaudoDto> comissaoAvaliacao;
	
	private TermoBaixaDto termoBaixaDto;
	
	/**
	 * Long number of the linked baixa term, kept apart from termoBaixa and termoBaixaDto; nothing
	 * here derives it from them, so callers set it themselves.
	 */
	private Long numeroTermoBaixa;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
	
	public String getNumeroDecreto() {
		return numeroDecreto;
	}
	public void setNumeroDecreto(String numeroDecreto) {
		this.numeroDecreto = numeroDecreto;
	}
	public Date getDataDecreto() {
		return dataDecreto;
	}
	public void setDataDecreto(Date dataDecreto) {
		this.dataDecreto = dataDecreto;
	}
	/**
	 * Formats dataDecreto anew on each call and has no setter, so as a bean property it is
	 * read-only under the name dataDecreToString.
	 */
	public String getDataDecreToString() {
		return  DataUtil.converterDataParaFormatoExtendido(dataDecreto);
	}
	
	
	public Date getDataPublicacao() {
		return dataPublicacao;
	}
	/**
	 * Formats dataPublicacao, exposed as the read-only property
	 * dataPublicacaoDiarioOficialToString rather than under the field's own name.
	 */
	public String getDataPublicacaoDiarioOficialToString() {
		return DataUtil.converterDataParaFormatoExtendido(dataPublicacao);
	}
	public void setDataPublicacao(Date dataPublicacao) {
		this.dataPublicacao = dataPublicacao;
	}
	public Date getDataReuniao() {
		return dataReuniao;
	}
	/**
	 * Formats dataReuniao on each call, so changing the date through setDataReuniao changes the
	 * next result.
	 */
	public String getDataReuniaoToString() {
		return DataUtil.converterDataParaFormatoExtendido(dataReuniao);
	}
	public void setDataReuniao(Date dataReuniao) {
		this.dataReuniao = dataReuniao;
	}
	public Long getNumeroTermoBaixa() {
		return numeroTermoBaixa;
	}
	public void setNumeroTermoBaixa(Long numeroTermoBaixa) {
		this.numeroTermoBaixa = numeroTermoBaixa;
	}
	public TermoBaixaDto getTermoBaixaDto() {
		return termoBaixaDto;
	}
	public void setTermoBaixaDto(TermoBaixaDto termoBaixaDto) {
		this.termoBaixaDto = termoBaixaDto;
	}
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}
	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}
	public String getNumeroTermo() {
		return numeroTermo;
	}
	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}
	public Date getDataTermo() {
		return dataTermo;
	}
	public void setDataTermo(Date dataTermo) {
		this.dataTermo = dataTermo;
	}
	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}
	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}
	public TermoBaixa getTermoBaixa() {
		return termoBaixa;
	}
	public void setTermoBaixa(TermoBaixa termoBaixa) {
		this.termoBaixa = termoBaixa;
	}
	
	/**
	 * Stored as given and starting null, so the committee list is null until setComissaoAvaliacao
	 * runs.
	 */
	public List<AvaliadorLaudoDto> getComissaoAvaliacao() {
		return comissaoAvaliacao;
	}
	public void setComissaoAvaliacao(List<AvaliadorLaudoDto> comissaoAvaliacao) {
		this.comissaoAvaliacao = comissaoAvaliacao;
	}
}
