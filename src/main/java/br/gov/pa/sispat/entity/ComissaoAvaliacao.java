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
 * Evaluation commission of an entity: its patrimony evaluator and the other evaluators.
 */
@Entity
@Table(name = "COMISSAO_AVALIACAO", schema = "sispat")
public class ComissaoAvaliacao extends AbstractEntity {

	private static final long serialVersionUID = 2349017274294662036L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID_COMISSAO")
	private Integer id;

	@Column(name = "NUMERO_PORTARIA", length = 100)
	private String numeroPortaria;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_INICIO")
	private Date dataInicio;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_FIM")
	private Date dataFim;

	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;

	@ManyToOne
	@JoinColumn(name = "ID_AVALIADOR_PATRIMONIO")
	private UsuarioSispat avaliadorPatrimonio;

	/**
	 * The other evaluators (name and matricula) as XML written by ComissaoAvaliacaoConverter.
	 */
	@Column(name = "AVALIADORES", columnDefinition = "text")
	private String avaliadores;

	/**
	 * Construtor padrão.
	 */
	public ComissaoAvaliacao() {
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the numeroPortaria
	 */
	public String getNumeroPortaria() {
		return numeroPortaria;
	}

	/**
	 * @param numeroPortaria
	 *            the numeroPortaria to set
	 */
	public void setNumeroPortaria(String numeroPortaria) {
		this.numeroPortaria = numeroPortaria;
	}

	/**
	 * @return the dataInicio
	 */
	public Date getDataInicio() {
		return dataInicio;
	}

	/**
	 * @param dataInicio
	 *            the dataInicio to set
	 */
	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	/**
	 * @return the dataFim
	 */
	public Date getDataFim() {
		return dataFim;
	}

	/**
	 * @param dataFim
	 *            the dataFim to set
	 */
	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

	/**
	 * @return the entidadeAdministrativa
	 */
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	/**
	 * @param entidadeAdministrativa
	 *            the entidadeAdministrativa to set
	 */
	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	/**
	 * @return the avaliadorPatrimonio
	 */
	public UsuarioSispat getAvaliadorPatrimonio() {
		return avaliadorPatrimonio;
	}

	/**
	 * @param avaliadorPatrimonio
	 *            the avaliadorPatrimonio to set
	 */
	public void setAvaliadorPatrimonio(UsuarioSispat avaliadorPatrimonio) {
		this.avaliadorPatrimonio = avaliadorPatrimonio;
	}

	/**
	 * @return the avaliadores
	 */
	public String getAvaliadores() {
		return avaliadores;
	}

	/**
	 * @param avaliadores
	 *            the avaliadores to set
	 */
	public void setAvaliadores(String avaliadores) {
		this.avaliadores = avaliadores;
	}

}
