package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Accounting account of a Classe for one year (exercicio).
 */
@Entity
@Table(name = "CONTA_CONTABIL_CLASSE", schema = "sispat")
public class ContaContabilClasse extends AbstractEntity {

	private static final long serialVersionUID = -178617753740591548L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Long id;

	@ManyToOne
	@JoinColumn(name = "ID_CLASSE")
	private Classe classe;

	@ManyToOne
	@JoinColumn(name = "ID_CONTA_CONTABIL")
	private ContaContabil contaContabil;

	@Column(name = "EXERCICIO")
	private Integer exercicio;

	/**
	 * Construtor padrão.
	 */
	public ContaContabilClasse() {
	}

	/**
	 * Leaves id null.
	 */
	public ContaContabilClasse(Classe classe, ContaContabil contaContabil, Integer exercicio) {
		this.classe = classe;
		this.contaContabil = contaContabil;
		this.exercicio = exercicio;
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
	 * @return the classe
	 */
	public Classe getClasse() {
		return classe;
	}

	/**
	 * @param classe
	 *            the classe to set
	 */
	public void setClasse(Classe classe) {
		this.classe = classe;
	}

	/**
	 * @return the contaContabil
	 */
	public ContaContabil getContaContabil() {
		return contaContabil;
	}

	/**
	 * @param contaContabil
	 *            the contaContabil to set
	 */
	public void setContaContabil(ContaContabil contaContabil) {
		this.contaContabil = contaContabil;
	}

	/**
	 * @return the exercicio
	 */
	public Integer getExercicio() {
		return exercicio;
	}

	/**
	 * @param exercicio
	 *            the exercicio to set
	 */
	public void setExercicio(Integer exercicio) {
		this.exercicio = exercicio;
	}

}
