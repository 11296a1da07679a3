package br.gov.pa.sispat.entity;

import br.gov.pa.nucleopa.entity.Fornecedor;
import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.NotNull;

/**
 * Representa o bem por produção própria
 * 
 */
@Entity
@Table(name = "PRODUCAO_PROPRIA", schema = "sispat")
public class ProducaoPropria extends AbstractEntity {

	private static final long serialVersionUID = -2087853258406288707L;
	/**
	 * Not generated. The caller must set it, and it must match the Bem's id, because bem is joined
	 * by shared primary key on ID_BEM.
	 */
	@Id
	@NotNull
	@Column(name = "ID_BEM")
	private Long id;
	@Column(name = "NUMERO_RECIBO", length = 100, nullable=false)
	private String numeroRecibo;
	@Temporal( TemporalType.TIMESTAMP)
	@NotNull
	@Column(name = "DT_RECIBO", nullable=false)
	private Date dataRecibo;
	
	@Temporal( TemporalType.TIMESTAMP)
	@NotNull
	@Column(name = "DT_AQUISICAO", nullable=false)
	private Date dataAquisicao;	
	/**
	 * Setting bem does not copy its id into this.id. Both must be kept consistent by hand.
	 */
	@OneToOne
	@PrimaryKeyJoinColumn
	private Bem bem;
	@ManyToOne
	@JoinColumn(name = "ID_FORNECEDOR")
	private Fornecedor fornecedor;

	

	public ProducaoPropria() {
	}

	public ProducaoPropria(String numeroRecibo, Date dataRecibo) {
		this.numeroRecibo = numeroRecibo;
		this.dataRecibo = dataRecibo;
	}

	/**
	 * 
	 * @return the id
	 */
	public Long getId() {
		return this.id;
	}

	/**
	 * 
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * 
	 * @return the numeroRecibo
	 */
	public String getNumeroRecibo() {
		return this.numeroRecibo;
	}

	/**
	 * 
	 * @param numeroRecibo
	 *            the numeroRecibo to set
	 */
	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}

	/**
	 * 
	 * @return the dataRecibo
	 */
	public Date getDataRecibo() {
		return this.dataRecibo;
	}

	/**
	 * 
	 * @param dataRecibo
	 *            the dataRecibo to set
	 */
	public void setDataRecibo(Date dataRecibo) {
		this.dataRecibo = dataRecibo;
	}

	/**
	 * 
	 * @return the bem
	 */
	public Bem getBem() {
		return this.bem;
	}

	/**
	 * 
	 * @param bem
	 *            the bem to set
	 */
	public void setBem(Bem bem) {
		this.bem = bem;
	}

	/**
	 * 
	 * @return the fornecedor
	 */
	public Fornecedor getFornecedor() {
		return this.fornecedor;
	}

	/**
	 * 
	 * @param fornecedor
	 *            the fornecedor to set
	 */
	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	/**
	 * @return the dataAquisicao
	 */
	public Date getDataAquisicao() {
		return dataAquisicao;
	}

	/**
	 * @param dataAquisicao the dataAquisicao to set
	 */
	public void setDataAquisicao(Date dataAquisicao) {
		this.dataAquisicao = dataAquisicao;
	}

}
