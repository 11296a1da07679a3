package br.gov.pa.sispat.entity;

import br.gov.pa.nucleopa.entity.Orgao;
import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Administrative entity (órgão or entidade) of the state that keeps goods, tied to a NucleoPA Orgao.
 */
@Entity
@Table(name = "ENTIDADE_ADMINISTRATIVA", schema = "sispat")
public class EntidadeAdministrativa extends AbstractEntity {

	private static final long serialVersionUID = -1781263663298835855L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID_ENTIDADE_ADMINISTRATIVA")
	private Long id;

	@Column(name = "DESCRICAO", length = 200)
	private String descricao;

	@Column(name = "SIGLA", length = 50)
	private String sigla;

	@Column(name = "ENDERECO", length = 300)
	private String endereco;

	@Column(name = "CNPJ", length = 14)
	private String cnpj;

	@Enumerated
	@Column(name = "IS_GESTOR")
	private TipoBoleano isGestor;

	@ManyToOne
	@JoinColumn(name = "ID_ORGAO")
	private Orgao orgao;

	/**
	 * The location unit that is this entity's patrimony unit.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_UNIDADE_PATRIMONIO")
	private UnidadeLocalizacao unidadePatrimonio;

	@Enumerated
	@Column(name = "ATIVO")
	private Situacao ativo;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_ATIVO")
	private Date dtAtivo;

	/**
	 * Construtor padrão.
	 */
	public EntidadeAdministrativa() {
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
	 * @return the sigla
	 */
	public String getSigla() {
		return sigla;
	}

	/**
	 * @param sigla
	 *            the sigla to set
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * @return the endereco
	 */
	public String getEndereco() {
		return endereco;
	}

	/**
	 * @param endereco
	 *            the endereco to set
	 */
	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	/**
	 * @return the cnpj
	 */
	public String getCnpj() {
		return cnpj;
	}

	/**
	 * @param cnpj
	 *            the cnpj to set
	 */
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	/**
	 * @return the isGestor
	 */
	public TipoBoleano getIsGestor() {
		return isGestor;
	}

	/**
	 * @param isGestor
	 *            the isGestor to set
	 */
	public void setIsGestor(TipoBoleano isGestor) {
		this.isGestor = isGestor;
	}

	/**
	 * @return the orgao
	 */
	public Orgao getOrgao() {
		return orgao;
	}

	/**
	 * @param orgao
	 *            the orgao to set
	 */
	public void setOrgao(Orgao orgao) {
		this.orgao = orgao;
	}

	/**
	 * @return the unidadePatrimonio
	 */
	public UnidadeLocalizacao getUnidadePatrimonio() {
		return unidadePatrimonio;
	}

	/**
	 * @param unidadePatrimonio
	 *            the unidadePatrimonio to set
	 */
	public void setUnidadePatrimonio(UnidadeLocalizacao unidadePatrimonio) {
		this.unidadePatrimonio = unidadePatrimonio;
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
	 * @return the dtAtivo
	 */
	public Date getDtAtivo() {
		return dtAtivo;
	}

	/**
	 * @param dtAtivo
	 *            the dtAtivo to set
	 */
	public void setDtAtivo(Date dtAtivo) {
		this.dtAtivo = dtAtivo;
	}

	@Override
	public int hashCode() {
		return 31 + ((id == null) ? 0 : id.hashCode());
	}

	/**
	 * Equality is by id alone: the same entity read in two calls is equal (the businesses compare the
	 * user's entity with the one a DTO carries, and remove it from lists).
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		EntidadeAdministrativa other = (EntidadeAdministrativa) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

}
