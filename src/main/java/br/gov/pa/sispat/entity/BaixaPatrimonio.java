package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.Length;
import org.hibernate.validator.NotNull;

/**
 * Mapeia a tabela baixa_patrimonio que ira armazenar 
 * toda baixa efetuada em um ou varios patrimonios.
 * 
 */
@Entity
@Table(name = "BAIXA_PATRIMONIO", schema = "sispat")
public class BaixaPatrimonio extends AbstractEntity{

	private static final long serialVersionUID = -8854088469166472824L;

	/**
	 * Not generated, so the caller must assign the id before persisting.
	 */
	@Id
	@Column(name = "ID_REGISTRO")
	private Long id;

	@NotNull
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_BAIXA_PATRIMONIO", nullable = false)
	 private Date data;
	
	/**
	 * Joined by primary key, so ID_REGISTRO holds the same value as the patrimonio's own id. Each
	 * baixa row therefore points to exactly one patrimonio.
	 */
	@OneToOne
	@PrimaryKeyJoinColumn
	private Patrimonio patrimonio;
	
	/**
	 * Stored as the ordinal of MotivoBaixaEnum. Changing the order of its constants changes the
	 * meaning of stored rows.
	 */
	@Enumerated
	@Column (name = "ID_MOTIVO_BAIXA")
	private MotivoBaixaEnum motivoBaixa;
	
	/**
	 * Validation rejects documents longer than 100 characters.
	 */
	@Length(max=100)
	@Column(name = "DOCUMENTO")
	private String documento;
	
	@ManyToOne
	@JoinColumn(name="ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;
	
	@ManyToOne
	@JoinColumn(name="ID_TERMO_BAIXA")
	private TermoBaixa termoBaixa;
	
	/**
	 * No-argument constructor needed by JPA to build loaded rows.
	 */
	public BaixaPatrimonio(){};
	

	/**
	 * termoBaixa stays unset here. Because of the primary-key join, the id passed in must equal
	 * the key of the related patrimonio.
	 */
	public BaixaPatrimonio(Long id, Date data, Patrimonio patrimonio,
				MotivoBaixaEnum motivoBaixa, String documento, EntidadeAdministrativa entidadeAdministrativa) {
		this.id = id;
		this.data = data;
		this.patrimonio = patrimonio;
		this.motivoBaixa = motivoBaixa;
		this.documento = documento;
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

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
	 * @return the motivoBaixa
	 */
	public MotivoBaixaEnum getMotivoBaixa() {
		return motivoBaixa;
	}

	/**
	 * @param motivoBaixa the motivoBaixa to set
	 */
	public void setMotivoBaixa(MotivoBaixaEnum motivoBaixa) {
		this.motivoBaixa = motivoBaixa;
	}

	/**
	 * @return the documento
	 */
	public String getDocumento() {
		return documento;
	}

	/**
	 * @param documento the documento to set
	 */
	public void setDocumento(String documento) {
		this.documento = documento;
	}
	
	/**
	 * 
	 * @return Termo de Baixa
	 */
	public TermoBaixa getTermoBaixa() {
		return termoBaixa;
	}
	/**
	 * 
	 * @param termoBaixa
	 */
	public void setTermoBaixa(TermoBaixa termoBaixa) {
		this.termoBaixa = termoBaixa;
	}
	
	/**
	 * @return entidade adm
	 */
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	/**
	 * @param entidadeAdministrativa the entidadeAdministrativa to set
	 */
	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}
}
