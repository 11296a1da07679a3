package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Member of the commission of an auction.
 */
@Entity
@Table(name = "MEMBRO_COMISSAO_LEILAO", schema = "sispat")
public class MembroComissaoLeilao extends AbstractEntity {

	private static final long serialVersionUID = 5328197557545701055L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Long id;

	@Column(name = "NOME", length = 200)
	private String nome;

	@Column(name = "MATRICULA", length = 50)
	private String matricula;

	@Enumerated
	@Column(name = "IS_PRESIDENTE")
	private TipoBoleano isPresidente;

	@ManyToOne
	@JoinColumn(name = "ID_LEILAO")
	private Leilao leilao;

	/**
	 * Construtor padrão.
	 */
	public MembroComissaoLeilao() {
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
	 * @return the matricula
	 */
	public String getMatricula() {
		return matricula;
	}

	/**
	 * @param matricula
	 *            the matricula to set
	 */
	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	/**
	 * @return the isPresidente
	 */
	public TipoBoleano getIsPresidente() {
		return isPresidente;
	}

	/**
	 * @param isPresidente
	 *            the isPresidente to set
	 */
	public void setIsPresidente(TipoBoleano isPresidente) {
		this.isPresidente = isPresidente;
	}

	/**
	 * @return the leilao
	 */
	public Leilao getLeilao() {
		return leilao;
	}

	/**
	 * @param leilao
	 *            the leilao to set
	 */
	public void setLeilao(Leilao leilao) {
		this.leilao = leilao;
	}

}
