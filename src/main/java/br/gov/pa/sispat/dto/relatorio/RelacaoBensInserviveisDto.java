/*
 * Holds an Integer id, a term number, three dates, a TermoBaixa, a UsuarioSispat, an
 * EntidadeAdministrativa and a TermoBaixaDto as a Seam conversation-scoped component. Each value
 * is exposed through a plain getter and setter with no logic, so every field stays null until set.
 */
package br.gov.pa.sispat.dto.relatorio;

import br.gov.pa.sispat.dto.AbstractSispatDto;
import br.gov.pa.sispat.entity.EntidadeAdministrativa;
import br.gov.pa.sispat.entity.TermoBaixa;
import br.gov.pa.sispat.entity.UsuarioSispat;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("relacaoBensInserviveisDto")
@Scope(ScopeType.CONVERSATION)
public class RelacaoBensInserviveisDto extends AbstractSispatDto {

	private static final long serialVersionUID = 3707052038555625244L;

	/**
	 * This id is stored directly and never read from termoBaixa.
	 */
	private Integer id;

	/**
	 * numeroTermo and dataTermo are kept apart from termoBaixa, so they can differ from the values
	 * held by that entity.
	 */
	private String numeroTermo;
	
	private Date dataTermo;
	
	private Date dataAtualizacao;
	
	private Date dataRecebimento;
	
	/**
	 * termoBaixa and termoBaixaDto are held independently; setting one never updates the other, so
	 * code that needs both must set both.
	 */
	private TermoBaixa termoBaixa;
	
	private UsuarioSispat usuarioCadastro;
	
	private EntidadeAdministrativa entidadeAdministrativa;
	
	private TermoBaixaDto termoBaixaDto;

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}

	public String getNumeroTermo() {
		return numeroTermo;
	}

	
	public void setDataTermo(Date dataTermo) {
		this.dataTermo = dataTermo;
	}

	public Date getDataTermo() {
		return dataTermo;
	}

	
	public void setTermoBaixa(TermoBaixa termoBaixa) {
		this.termoBaixa = termoBaixa;
	}

	public TermoBaixa getTermoBaixa() {
		return termoBaixa;
	}

	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}

	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Date dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public TermoBaixaDto getTermoBaixaDto() {
		return termoBaixaDto;
	}

	public void setTermoBaixaDto(TermoBaixaDto termoBaixaDto) {
		this.termoBaixaDto = termoBaixaDto;
	}
	
}
