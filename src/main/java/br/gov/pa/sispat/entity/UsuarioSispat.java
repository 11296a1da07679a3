package br.gov.pa.sispat.entity;

import br.gov.pa.controleacesso.entity.Usuario;
import br.gov.prodepa.entity.AbstractEntity;
import br.gov.prodepa.string.TipoBoleano;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * A ControleAcesso user as known to this system: entity, cargo and the flags of the profile.
 */
@Entity
@Table(name = "USUARIO_SISPAT", schema = "sispat")
public class UsuarioSispat extends AbstractEntity {

	private static final long serialVersionUID = 6496228964259056788L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID_USUARIO_SISPAT")
	private Long id;

	@ManyToOne
	@JoinColumn(name = "ID_USUARIO")
	private Usuario usuario;

	@Column(name = "CARGO", length = 200)
	private String cargo;

	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;

	/**
	 * Inverse side: the units this user is responsible for (UnidadeLocalizacao.usuarioResponsavel).
	 */
	@OneToMany(mappedBy = "usuarioResponsavel")
	private List<UnidadeLocalizacao> unidadesLocalizacao;

	@Enumerated
	@Column(name = "ATIVO")
	private Situacao ativo;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_ATIVO")
	private Date dtAtivo;

	@Enumerated
	@Column(name = "IS_OPERACIONAL")
	private TipoBoleano isOperacional;

	@Column(name = "IS_PRIMEIRO_ACESSO")
	private Boolean isPrimeiroAcesso;

	/**
	 * Not stored: the ControleAcesso passport of the session.
	 */
	@Transient
	private String passaporte;

	/**
	 * Not stored: a warning shown at sign-in.
	 */
	@Transient
	private String warn;

	/**
	 * Construtor padrão.
	 */
	public UsuarioSispat() {
	}

	/**
	 * Leaves id, unidadesLocalizacao and isPrimeiroAcesso null.
	 */
	public UsuarioSispat(Usuario usuario, String cargo, EntidadeAdministrativa entidadeAdministrativa, Situacao ativo, Date dtAtivo, TipoBoleano isOperacional) {
		this.usuario = usuario;
		this.cargo = cargo;
		this.entidadeAdministrativa = entidadeAdministrativa;
		this.ativo = ativo;
		this.dtAtivo = dtAtivo;
		this.isOperacional = isOperacional;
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
	 * @return the usuario
	 */
	public Usuario getUsuario() {
		return usuario;
	}

	/**
	 * @param usuario
	 *            the usuario to set
	 */
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * @return the cargo
	 */
	public String getCargo() {
		return cargo;
	}

	/**
	 * @param cargo
	 *            the cargo to set
	 */
	public void setCargo(String cargo) {
		this.cargo = cargo;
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
	 * @return the unidadesLocalizacao
	 */
	public List<UnidadeLocalizacao> getUnidadesLocalizacao() {
		return unidadesLocalizacao;
	}

	/**
	 * @param unidadesLocalizacao
	 *            the unidadesLocalizacao to set
	 */
	public void setUnidadesLocalizacao(List<UnidadeLocalizacao> unidadesLocalizacao) {
		this.unidadesLocalizacao = unidadesLocalizacao;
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

	/**
	 * @return the isOperacional
	 */
	public TipoBoleano getIsOperacional() {
		return isOperacional;
	}

	/**
	 * @param isOperacional
	 *            the isOperacional to set
	 */
	public void setIsOperacional(TipoBoleano isOperacional) {
		this.isOperacional = isOperacional;
	}

	/**
	 * @return the isPrimeiroAcesso
	 */
	public Boolean getIsPrimeiroAcesso() {
		return isPrimeiroAcesso;
	}

	/**
	 * @param isPrimeiroAcesso
	 *            the isPrimeiroAcesso to set
	 */
	public void setIsPrimeiroAcesso(Boolean isPrimeiroAcesso) {
		this.isPrimeiroAcesso = isPrimeiroAcesso;
	}

	/**
	 * @return the passaporte
	 */
	public String getPassaporte() {
		return passaporte;
	}

	/**
	 * @param passaporte
	 *            the passaporte to set
	 */
	public void setPassaporte(String passaporte) {
		this.passaporte = passaporte;
	}

	/**
	 * @return the warn
	 */
	public String getWarn() {
		return warn;
	}

	/**
	 * @param warn
	 *            the warn to set
	 */
	public void setWarn(String warn) {
		this.warn = warn;
	}

}
