package br.gov.pa.sispat.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Auction participant that is a legal person.
 */
@Entity
@Table(name = "PARTICIPANTE_LEILAO_JURIDICO", schema = "sispat")
public class ParticipanteLeilaoJuridico extends ParticipanteLeilao {

	private static final long serialVersionUID = 3030830317654953482L;

	@Column(name = "CNPJ", length = 14)
	private String cnpj;

	/**
	 * Construtor padrão.
	 */
	public ParticipanteLeilaoJuridico() {
	}

	/**
	 * @return the cnpj
	 */
	public String getCnpj() {
		return cnpj;
	}

	/**
	 * @param cnpj
	 *            the cnpj to set
	 */
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

}
