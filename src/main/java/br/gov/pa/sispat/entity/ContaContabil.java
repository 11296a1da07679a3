/*
 * JPA entity for the CONTA_CONTABIL table in the sispat schema. Each row is keyed by a
 * caller-supplied code string of up to nine characters and carries a fiscal year, a description of
 * up to 50 characters, and an inverse one-to-many list of ContaContabilClasse rows. The
 * constructors let callers build an instance with or without the code.
 */
package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.validator.Length;
import org.hibernate.validator.NotNull;

/**
 * 
 * Mapeia a conta contabil.
 * 
 */
@Entity
@Table(name = "CONTA_CONTABIL", schema = "sispat")
public class ContaContabil extends AbstractEntity {

	private static final long serialVersionUID = 2116834692319806797L;

	/**
	 * The code alone is the primary key and has no generated value, so the caller must assign it.
	 * Because anoExercicio is not part of the key, the same code in two years maps to one
	 * identity. Over-length values fail validation with an empty message.
	 */
	@Id
	@NotNull
	@Length(max = 9, message = "") 
	@Column(name = "CODIGO", length = 9, nullable = false)
	private String codigo;

	@NotNull
	@Column(name = "ANO_EXERCICIO", nullable = false)
	private Integer anoExercicio;

	@NotNull
	@Column(name = "DESCRICAO", length = 50, nullable = false)
	@Length(min = 0, max = 50)
	private String descricao;

	/**
	 * This is the inverse side: mappedBy means the foreign key is written from
	 * ContaContabilClasse.contaContabil, so changing only this list persists no link.
	 */
	@OneToMany(mappedBy = "contaContabil")
	private List<ContaContabilClasse> contasContabeisClasse;

	/**
	 * 
	 * Construtor sem argumentos.
	 * 
	 */
	public ContaContabil() {
		super();
	}

	/**
	 * 
	 * @param descricao
	 * @param anoExercicio
	 * @param contasContabilClasse
	 */
	public ContaContabil(String descricao, Integer anoExercicio,
			List<ContaContabilClasse> contasContabilClasse) {
		// Leaves codigo null; set it with setCodigo before persisting, since the key is never
		// generated.
		super();
		this.descricao = descricao;
		this.anoExercicio = anoExercicio;
		this.contasContabeisClasse = contasContabilClasse;
	}

	public ContaContabil(String codigo, String descricao, Integer anoExercicio,
			List<ContaContabilClasse> contasContabilClasse) {
		super();
		this.codigo = codigo;
		this.descricao = descricao;
		this.anoExercicio = anoExercicio;
		this.contasContabeisClasse = contasContabilClasse;
	}

	/**
	 * @return the codigo
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo
	 *            the codigo to set
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * 
	 * @return anoExercicio
	 */
	public Integer getAnoExercicio() {
		return anoExercicio;
	}

	/**
	 * 
	 * @param anoExercicio
	 */
	public void setAnoExercicio(Integer anoExercicio) {
		this.anoExercicio = anoExercicio;
	}

	/**
	 * 
	 * @return descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * 
	 * @param descricao
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * 
	 * @return contas contabeis classes
	 */
	public List<ContaContabilClasse> getContasContabeisClasse() {
		return contasContabeisClasse;
	}

	/**
	 * 
	 * @param contasContabilClasse
	 */
	public void setContasContabeisClasse(
			List<ContaContabilClasse> contasContabilClasse) {
		this.contasContabeisClasse = contasContabilClasse;
	}

	@Override
	public  String toString(){
		// Example: year 2010 and code "123" give "ANO 2010 CODIGO : 123"; null fields print as
		// "null".
		return "ANO " + this.anoExercicio + " CODIGO : " + this.codigo;
	}
}
