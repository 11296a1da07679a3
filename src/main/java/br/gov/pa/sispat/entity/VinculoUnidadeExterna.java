package br.gov.pa.sispat.entity;

import br.gov.prodepa.entity.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.validator.NotNull;

/**
 * Link between an external unit and an internal administrative entity, stored one row per link in
 * sispat.VINCULO_UE_UA. With allocationSize 1, each insert takes its own value from the database
 * sequence, so ids match the sequence values exactly.
 */
@Entity
@SequenceGenerator(name="entidade_externa_orgao_seq", sequenceName = "sispat.entidade_externa_orgao_id_seq", allocationSize = 1)
@Table(name="VINCULO_UE_UA",schema="sispat")
public class VinculoUnidadeExterna extends AbstractEntity {

	/** Identificador de versão para serialização */
	private static final long serialVersionUID = 3993005401228491958L;

	/**
	 * Null until the entity is persisted, when the sequence fills it in.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO,generator="entidade_externa_orgao_seq")
	@Column(name="id", nullable=false)
	private Long id;
	
	/**
	 * Both sides are loaded eagerly, so reading a link always loads its external unit and
	 * administrative entity as well.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name="ID_ENTIDADE")
	private UnidadeExterna unidadeExterna;
	
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name="ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;
	
	@NotNull
	@Enumerated
	@Column(name="STATUS", nullable=false)
	private Situacao ativo;

	/**
	 * Construtor padrão
	 */
	public VinculoUnidadeExterna() {
		super();
	}
	
	/**
	 * Construtor passando todos os parâmetros
	 * @param unidadeExterna Unidade externa
	 * @param entidadeAdministrativa Unidade administrativa interna
	 * @param ativo Situação
	 */
	public VinculoUnidadeExterna(UnidadeExterna unidadeExterna,EntidadeAdministrativa entidadeAdministrativa, Situacao ativo) {
		super();
		this.unidadeExterna = unidadeExterna;
		this.entidadeAdministrativa = entidadeAdministrativa;
		this.ativo = ativo;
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
	 * @return the entidadeAdministrativa
	 */
	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}

	/**
	 * @param entidadeAdministrativa the entidadeAdministrativa to set
	 */
	public void setEntidadeAdministrativa(EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	/**
	 * @param ativo the ativo to set
	 */
	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}

	/**
	 * @return the ativo
	 */
	public Situacao getAtivo() {
		return ativo;
	}


	/**
	 * @return the unidadeExterna
	 */
	public UnidadeExterna getUnidadeExterna() {
		return unidadeExterna;
	}


	/**
	 * @param unidadeExterna the unidadeExterna to set
	 */
	public void setUnidadeExterna(UnidadeExterna unidadeExterna) {
		this.unidadeExterna = unidadeExterna;
	}

	/**
	 * Método que retorna a Instância da Classe VinculoUnidadeExterna em forma de String
	 * @return "" 
	 */
	@Override
	public String toString() {
		return "";
	}

	
}
