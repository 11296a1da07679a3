package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * tabela avaliacao patrimonio
 * 
 */
@Entity
@Table(name = "AVALIACAO_PATRIMONIO", schema = "sispat")
public class AvaliacaoPatrimonio extends AbstractEntity {
	
	private static final long serialVersionUID = -2554132422502155446L;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="ID")
	private Long id;
	
	@ManyToOne
	@JoinColumn(name="ID_PATRIMONIO")
	private Patrimonio patrimonio;
	
	/**
	 * Stored as the enum's ordinal because no EnumType is given. Reordering or inserting constants
	 * in TipoOcorrencia changes the meaning of rows already saved.
	 */
	@Enumerated
	@Column(name="TIPO_OCORRENCIA")
	private TipoOcorrencia tipoOcorrencia;
	
	
	/**
	 * Also stored by ordinal, so the constants of Recomendacao must keep their order.
	 */
	@Enumerated
	@Column(name="RECOMENDACAO")
	private Recomendacao recomendacao;
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name ="DATA_AVALIACAO", nullable = false)
	private Date data;
	
	/**
	 * Loaded lazily, unlike patrimonio. Reading it after the session has closed can throw a
	 * lazy-loading exception.
	 */
	@ManyToOne( fetch=FetchType.LAZY)
	@JoinColumn(name="ID_LAUDO", referencedColumnName="ID")
	private LaudoAvaliacao laudoAvaliacao;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the patrimonio
	 */
	public Patrimonio getPatrimonio() {
		return patrimonio;
	}

	/**
	 * @param patrimonio the patrimonio to set
	 */
	public void setPatrimonio(Patrimonio patrimonio) {
		this.patrimonio = patrimonio;
	}

	/**
	 * @return the tipoOcorrencia
	 */
	public TipoOcorrencia getTipoOcorrencia() {
		return tipoOcorrencia;
	}

	/**
	 * @param tipoOcorrencia the tipoOcorrencia to set
	 */
	public void setTipoOcorrencia(TipoOcorrencia tipoOcorrencia) {
		this.tipoOcorrencia = tipoOcorrencia;
	}

	/**
	 * @return the recomendacao
	 */
	public Recomendacao getRecomendacao() {
		return recomendacao;
	}

	/**
	 * @param recomendacao the recomendacao to set
	 */
	public void setRecomendacao(Recomendacao recomendacao) {
		this.recomendacao = recomendacao;
	}

	/**
	 * @return the data
	 */
	public Date getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(Date data) {
		this.data = data;
	}

	/**
	 * @return the laudoAvaliacao
	 */
	public LaudoAvaliacao getLaudoAvaliacao() {
		return laudoAvaliacao;
	}

	/**
	 * @param laudoAvaliacao the laudoAvaliacao to set
	 */
	public void setLaudoAvaliacao(LaudoAvaliacao laudoAvaliacao) {
		this.laudoAvaliacao = laudoAvaliacao;
	}
	
	/**
	 * Needs patrimonio to be set. The id and the registration number are joined with no separator,
	 * so id 12 with number 345 prints "12345".
	 */
	@Override
	public String toString() {
		return id + "" + patrimonio.getNumeroRegistro();
	}


}
