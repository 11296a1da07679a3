/*
 * Conversation-scoped Seam component, registered as baixaPatrimonioDto, that holds the input of
 * one write-off: a date, a document string, the Patrimonio and its EntidadeAdministrativa, a
 * MotivoBaixaEnum, a TermoBaixa, three term numbers, and both a single PatrimonioDto and a list of
 * them. It is a plain mutable holder with no checks, so every field stays null until a setter runs
 * and callers must handle nulls.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.MotivoBaixaEnum;
import br.gov.pa.sispat.entity.Patrimonio;
import br.gov.pa.sispat.entity.TermoBaixa;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Scope(ScopeType.CONVERSATION)
@Name("baixaPatrimonioDto")
public class BaixaPatrimonioDto extends AbstractSispatDto {

	/**
	 * Fixed serial version, so serialized conversation state stays readable only while the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 9035643289751934919L;
	private Long id;
	private Date data;
	private Patrimonio patrimonio;
	private MotivoBaixaEnum motivoBaixa;
	private String documento;
	private EntidadeAdministrativa entidadeAdministrativa;
	private TermoBaixa termoBaixa;
	private Long numeroTermoBaixa;
	/**
	 * Each of the three term numbers is a nullable Long set on its own; nothing here derives one
	 * from another or from termoBaixa.
	 */
	private Long numeroTermoInsineracao;
	private Long numeroTermoInservivel;
	/**
	 * Kept apart from patrimoniosDto: setting one never touches the other, so callers choose which
	 * of the two they read.
	 */
	private PatrimonioDto patrimonioDto;
	private List<PatrimonioDto> patrimoniosDto;
	private Boolean check;
	
	public void setData(Date data) {
		this.data = data;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setDocumento(String documento) {
		this.documento = documento;
	}
	
	public Long getId() {
		return id;
	}
	public Date getData() {
		return data;
	}
	public String getDocumento() {
		return documento;
	}
	public Patrimonio getPatrimonio() {
		return patrimonio;
	}
	public void setPatrimonio(Patrimonio patrimonio) {
		this.patrimonio = patrimonio;
	}
	public MotivoBaixaEnum getMotivoBaixa() {
		return motivoBaixa;
	}
	public void setMotivoBaixa(MotivoBaixaEnum motivoBaixa) {
		this.motivoBaixa = motivoBaixa;
	}
	public Long getNumeroTermoBaixa() {
		return numeroTermoBaixa;
	}
	public void setNumeroTermoBaixa(Long numeroTermoBaixa) {
		this.numeroTermoBaixa = numeroTermoBaixa;
	}
	public Long getNumeroTermoInsineracao() {
		return numeroTermoInsineracao;
	}
	public void setNumeroTermoInsineracao(Long numeroTermoInsineracao) {
		this.numeroTermoInsineracao = numeroTermoInsineracao;
	}
	public Long getNumeroTermoInservivel() {
		return numeroTermoInservivel;
	}
	public void setNumeroTermoInservivel(Long numeroTermoInservivel) {
		this.numeroTermoInservivel = numeroTermoInservivel;
	}
	
	/**
	 * Boxed Boolean, so it can be null and unboxing it without a check throws
	 * NullPointerException.
	 */
	public Boolean getCheck() {
		return check;
	}
	public void setCheck(Boolean check) {
		this.check = check;
	}
	/**
	 * Returns the held list itself rather than a copy, so changes a caller makes to it show up in
	 * this DTO.
	 */
	public List<PatrimonioDto> getPatrimoniosDto() {
		return patrimoniosDto;
	}
	public void setPatrimoniosDto(List<PatrimonioDto> patrimoniosDto) {
		this.patrimoniosDto = patrimoniosDto;
	}
	public TermoBaixa getTermoBaixa() {
		return termoBaixa;
	}
	public void setTermoBaixa(TermoBaixa termoBaixa) {
		this.termoBaixa = termoBaixa;
	}
	public PatrimonioDto getPatrimonioDto() {
		return patrimonioDto;
	}
	public void setPatrimonioDto(PatrimonioDto patrimonioDto) {
		this.patrimonioDto = patrimonioDto;
	}
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}
	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

}
