package br.gov.pa.sispat.entity;

import br.gov.pa.sispat.util.negocio.PapelParticipanteLeilao;
import br.gov.prodepa.entity.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

/**
 * Person taking part in an auction (auctioneer or bidder). Stored with JOINED inheritance:
 * ParticipanteLeilaoFisico and ParticipanteLeilaoJuridico keep their own columns keyed by ID.
 */
@Entity
@Table(name = "PARTICIPANTE_LEILAO", schema = "sispat")
@Inheritance(strategy = InheritanceType.JOINED)
public class ParticipanteLeilao extends AbstractEntity {

	private static final long serialVersionUID = 5717379915776862012L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Long id;

	@Column(name = "NOME", length = 200)
	private String nome;

	@Column(name = "ENDERECO", length = 300)
	private String endereco;

	@Column(name = "BAIRRO", length = 100)
	private String bairro;

	@Column(name = "MUNICIPIO", length = 100)
	private String municipio;

	@Column(name = "ESTADO", length = 50)
	private String estado;

	@Column(name = "CEP", length = 10)
	private String cep;

	@Column(name = "INSCRICAO_ESTADUAL", length = 50)
	private String inscricaoEstadual;

	@Enumerated
	@Column(name = "PAPEL_LEILAO")
	private PapelParticipanteLeilao papelLeilao;

	/**
	 * Construtor padrão.
	 */
	public ParticipanteLeilao() {
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome
	 *            the nome to set
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @return the endereco
	 */
	public String getEndereco() {
		return endereco;
	}

	/**
	 * @param endereco
	 *            the endereco to set
	 */
	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	/**
	 * @return the bairro
	 */
	public String getBairro() {
		return bairro;
	}

	/**
	 * @param bairro
	 *            the bairro to set
	 */
	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	/**
	 * @return the municipio
	 */
	public String getMunicipio() {
		return municipio;
	}

	/**
	 * @param municipio
	 *            the municipio to set
	 */
	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	/**
	 * @return the estado
	 */
	public String getEstado() {
		return estado;
	}

	/**
	 * @param estado
	 *            the estado to set
	 */
	public void setEstado(String estado) {
		this.estado = estado;
	}

	/**
	 * @return the cep
	 */
	public String getCep() {
		return cep;
	}

	/**
	 * @param cep
	 *            the cep to set
	 */
	public void setCep(String cep) {
		this.cep = cep;
	}

	/**
	 * @return the inscricaoEstadual
	 */
	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	/**
	 * @param inscricaoEstadual
	 *            the inscricaoEstadual to set
	 */
	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	/**
	 * @return the papelLeilao
	 */
	public PapelParticipanteLeilao getPapelLeilao() {
		return papelLeilao;
	}

	/**
	 * @param papelLeilao
	 *            the papelLeilao to set
	 */
	public void setPapelLeilao(PapelParticipanteLeilao papelLeilao) {
		this.papelLeilao = papelLeilao;
	}

}
