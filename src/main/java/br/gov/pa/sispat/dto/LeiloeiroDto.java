/*
 * Holds an auctioneer's registration data for one conversation: name, an address split into
 * street, district, municipality, state and CEP, state registration, CPF, RG and the role taken in
 * an auction. Every field starts null and changes only through its setter. The class does no
 * validation or formatting of documents or postal codes.
 */
package br.gov.pa.sispat.dto;

import br.gov.pa.sispat.util.negocio.PapelParticipanteLeilao;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Conversation-scoped Seam component "leiloeiroDto": an auctioneer, always a natural person.
 */
@Scope(ScopeType.CONVERSATION)
@Name("leiloeiroDto")
public class LeiloeiroDto extends AbstractSispatDto {

	private static final long serialVersionUID = -8120346519853102245L;

	private Long id;
	private String nome;
	private String endereco;
	private String municipio;
	private String estado;
	private String cep;
	private String bairro;
	/**
	 * Accepted here as null or empty like every other field.
	 */
	private String inscricaoEstadual;
	/**
	 * The role taken in the auction, as a PapelParticipanteLeilao value; null until chosen.
	 */
	private PapelParticipanteLeilao papelLeilao;
	/**
	 * cpf and rg are kept as strings exactly as entered, so leading zeros and any mask characters
	 * stay as typed.
	 */
	private String cpf;
	private String rg;

	public LeiloeiroDto() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getMunicipio() {
		return municipio;
	}

	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public PapelParticipanteLeilao getPapelLeilao() {
		return papelLeilao;
	}

	public void setPapelLeilao(PapelParticipanteLeilao papelLeilao) {
		this.papelLeilao = papelLeilao;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}
}
