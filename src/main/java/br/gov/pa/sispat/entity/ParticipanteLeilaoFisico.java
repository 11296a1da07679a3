package br.gov.pa.sispat.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Auction participant that is a natural person.
 */
@Entity
@Table(name = "PARTICIPANTE_LEILAO_FISICO", schema = "sispat")
public class ParticipanteLeilaoFisico extends ParticipanteLeilao {

	private static final long serialVersionUID = 6990624038694679397L;

	@Column(name = "CPF", length = 11)
	private String cpf;

	@Column(name = "RG", length = 30)
	private String rg;

	/**
	 * Construtor padrão.
	 */
	public ParticipanteLeilaoFisico() {
	}

	/**
	 * @return the cpf
	 */
	public String getCpf() {
		return cpf;
	}

	/**
	 * @param cpf
	 *            the cpf to set
	 */
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	/**
	 * @return the rg
	 */
	public String getRg() {
		return rg;
	}

	/**
	 * @param rg
	 *            the rg to set
	 */
	public void setRg(String rg) {
		this.rg = rg;
	}

}
