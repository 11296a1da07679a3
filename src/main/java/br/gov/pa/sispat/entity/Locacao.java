package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A rental contract of a Bem with an external unit; a Bem may have several.
 */
@Entity
@Table(name = "LOCACAO", schema = "sispat")
public class Locacao extends AbstractEntity {

	private static final long serialVersionUID = 2452096382334292723L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Long id;

	@ManyToOne
	@JoinColumn(name = "ID_BEM")
	private Bem bem;

	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE")
	private UnidadeExterna unidadeExterna;

	@Column(name = "NUMERO_CONTRATO", length = 100)
	private String numeroContrato;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_INICIO_CONTRATO")
	private Date dataInicioContrato;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_FIM_CONTRATO")
	private Date dataFimContrato;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_ATUALIZACAO")
	private Date dataAtualizacao;

	/**
	 * Construtor padrão.
	 */
	public Locacao() {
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
	 * @return the bem
	 */
	public Bem getBem() {
		return bem;
	}

	/**
	 * @param bem
	 *            the bem to set
	 */
	public void setBem(Bem bem) {
		this.bem = bem;
	}

	/**
	 * @return the unidadeExterna
	 */
	public UnidadeExterna getUnidadeExterna() {
		return unidadeExterna;
	}

	/**
	 * @param unidadeExterna
	 *            the unidadeExterna to set
	 */
	public void setUnidadeExterna(UnidadeExterna unidadeExterna) {
		this.unidadeExterna = unidadeExterna;
	}

	/**
	 * @return the numeroContrato
	 */
	public String getNumeroContrato() {
		return numeroContrato;
	}

	/**
	 * @param numeroContrato
	 *            the numeroContrato to set
	 */
	public void setNumeroContrato(String numeroContrato) {
		this.numeroContrato = numeroContrato;
	}

	/**
	 * @return the dataInicioContrato
	 */
	public Date getDataInicioContrato() {
		return dataInicioContrato;
	}

	/**
	 * @param dataInicioContrato
	 *            the dataInicioContrato to set
	 */
	public void setDataInicioContrato(Date dataInicioContrato) {
		this.dataInicioContrato = dataInicioContrato;
	}

	/**
	 * @return the dataFimContrato
	 */
	public Date getDataFimContrato() {
		return dataFimContrato;
	}

	/**
	 * @param dataFimContrato
	 *            the dataFimContrato to set
	 */
	public void setDataFimContrato(Date dataFimContrato) {
		this.dataFimContrato = dataFimContrato;
	}

	/**
	 * @return the dataAtualizacao
	 */
	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}

	/**
	 * @param dataAtualizacao
	 *            the dataAtualizacao to set
	 */
	public void setDataAtualizacao(Date dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

}
