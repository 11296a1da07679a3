package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Currency of the values of a Bem.
 */
@Entity
@Table(name = "MOEDA", schema = "sispat")
public class Moeda extends AbstractEntity {

	private static final long serialVersionUID = 6619569982261161749L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID_MOEDA")
	private Long id;

	@Column(name = "CODIGO")
	private Integer codigo;

	@Column(name = "DESCRICAO", length = 100)
	private String descricao;

	@Enumerated
	@Column(name = "ATIVO")
	private Situacao ativo;

	@Enumerated
	@Column(name = "IS_CORRENTE")
	private TipoBoleano isCorrente;

	/**
	 * Construtor padrão.
	 */
	public Moeda() {
	}

	/**
	 * Only the id: a reference to an existing currency.
	 */
	public Moeda(Long id) {
		this.id = id;
	}

	/**
	 * Leaves isCorrente null.
	 */
	public Moeda(Long id, Integer codigo, String descricao, Situacao ativo) {
		this.id = id;
		this.codigo = codigo;
		this.descricao = descricao;
		this.ativo = ativo;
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
	 * @return the codigo
	 */
	public Integer getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo
	 *            the codigo to set
	 */
	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao
	 *            the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the ativo
	 */
	public Situacao getAtivo() {
		return ativo;
	}

	/**
	 * @param ativo
	 *            the ativo to set
	 */
	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	/**
	 * @return the isCorrente
	 */
	public TipoBoleano getIsCorrente() {
		return isCorrente;
	}

	/**
	 * @param isCorrente
	 *            the isCorrente to set
	 */
	public void setIsCorrente(TipoBoleano isCorrente) {
		this.isCorrente = isCorrente;
	}

	/**
	 * The same currency: equal ids (the rules compare a bem's stored currency with the one sent).
	 */
	@Override
	public boolean equals(Object obj) {
		return obj == this || obj instanceof Moeda && id != null && id.equals(((Moeda) obj).id);
	}

	/**
	 * @see #equals(Object)
	 */
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

}
