/*
 * Persists one registration of a bem in sispat.REGISTRO and acts as the root of a JOINED
 * inheritance tree, so subclass state such as Patrimonio lives in its own table keyed by this
 * row's id. Besides location, owning administrative entity and audit fields, it holds the full
 * occurrence and movement histories as lazy inverse collections, plus eager direct pointers to the
 * latest occurrence and movement. The collections and the latest-item pointers are independent
 * mappings, so code that records a new occurrence or movement must update both sides itself. Every
 * enumerated field is stored as an ordinal.
 */
package br.gov.pa.sispat.entity;

import br.gov.pa.sispat.util.negocio.TipoHerancaRegistro;
import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.NotNull;

@Entity
@Table(schema = "sispat", name = "REGISTRO")
@Inheritance(strategy = InheritanceType.JOINED)
public class Registro extends AbstractEntity {

	private static final long serialVersionUID = 3654869113188167160L;

	/**
	 * The database assigns this on insert (IDENTITY), so it stays null on a new instance until
	 * Hibernate flushes it; subclass tables reuse the same key.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID_REGISTRO")
	private Long id;

	/**
	 * Nothing in this class computes the sequence; it is stored exactly as given through
	 * setSequencia.
	 */
	@Column(name = "SEQ_REGISTRO_BEM")
	private Integer sequencia;

	@ManyToOne
	@JoinColumn(name = "ID_BEM")
	private Bem bem;

	@ManyToOne
	@JoinColumn(name = "ID_UNIDADE_LOCALIZACAO")
	private UnidadeLocalizacao unidadeLocalizacao;

	/**
	 * This is a second link to UnidadeLocalizacao on its own column, and it is not derived from
	 * unidadeLocalizacao. It changes only through setUltimaLocalizacao.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_ULTIMA_LOCALIZACAO")
	private UnidadeLocalizacao ultimaLocalizacao;

	/**
	 * This is the inverse side of Ocorrencia.registro, so it is ignored when the foreign key is
	 * written, and adding to this list alone links nothing. Being lazy, reading it after the
	 * session closes throws LazyInitializationException.
	 */
	@OneToMany(mappedBy = "registro", fetch = FetchType.LAZY)
	private List<Ocorrencia> ocorrencias;

	/**
	 * Eager pointer stored in this table's ID_ULTIMA_OCORRENCIA column, so it loads with every
	 * Registro. This class never keeps it in step with ocorrencias.
	 */
	@OneToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ID_ULTIMA_OCORRENCIA")
	private Ocorrencia ultimaOcorrencia;

	/**
	 * Inverse and lazy, with the same rules as ocorrencias: the foreign key is owned by
	 * Movimentacao.registro.
	 */
	@OneToMany(mappedBy = "registro", fetch = FetchType.LAZY)
	private List<Movimentacao> movimentacoes;

	/**
	 * Eager pointer kept in ID_ULTIMA_MOVIMENTACAO, independent of the movimentacoes list.
	 */
	@OneToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ID_ULTIMA_MOVIMENTACAO")
	private Movimentacao ultimaMovimentacao;

	@ManyToOne
	@JoinColumn(name = "ID_ENTIDADE_ADMINISTRATIVA")
	private EntidadeAdministrativa entidadeAdministrativa;

	/**
	 * Loaded lazily, unlike entidadeAdministrativa, so reading it needs an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ENTIDADE_ADMINISTRATIVA_ANTERIOR")
	private EntidadeAdministrativa entidadeAdministrativaAnterior;

	@NotNull
	@Enumerated
	@Column(name = "TIPO_ORIGEM_ORGAO", nullable = false)
	private TipoOrigemOrgao tipoOrigemOrgao;

	@NotNull
	@Enumerated
	@Column(name = "ATIVO", nullable = false)
	private Situacao ativo;

	/**
	 * Declared NOT NULL on the join column only, with no validator annotation on the field.
	 */
	@ManyToOne
	@JoinColumn(name = "USUARIO_CADASTRO", nullable = false)
	private UsuarioSispat usuarioCadastro;

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_CADASTRO", nullable = false)
	private Date dataCadastro;

	@NotNull
	@Enumerated
	@Column(name = "STATUS_REGISTRO", nullable = false)
	private StatusRegistro statusRegistro;

	/**
	 * The validator rejects null here, although the column mapping itself is not declared NOT
	 * NULL.
	 */
	@NotNull
	@Enumerated
	@Column(name = "TIPO_HERANCA")
	private TipoHerancaRegistro tipoHerancaRegistro;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_DOC_ORIGEM")
	private Date dataDocumentoOrigem;

	/**
	 * Construtor padrão.
	 */
	public Registro() {
	}

	public Registro(Long id, UnidadeLocalizacao unidadeLocalizacao, Bem bem, EntidadeAdministrativa entidadeAdministrativa,
			TipoOrigemOrgao tipoOrigemOrgao, Situacao ativo) {
		this.id = id;
		this.unidadeLocalizacao = unidadeLocalizacao;
		this.bem = bem;
		this.entidadeAdministrativa = entidadeAdministrativa;
		this.tipoOrigemOrgao = tipoOrigemOrgao;
		this.ativo = ativo;
	}

	/**
	 * Os parâmetros baixa e ocorrencias não são atribuídos.
	 */
	public Registro(Long id, UnidadeLocalizacao unidadeLocalizacao, Bem bem, EntidadeAdministrativa entidadeAdministrativa, BaixaPatrimonio baixa,
			List<Ocorrencia> ocorrencias, Situacao ativo) {
		// Besides the unused parameters, tipoOrigemOrgao is not assigned, so an instance built
		// this way fails its @NotNull check until setTipoOrigemOrgao is called.
		this.id = id;
		this.unidadeLocalizacao = unidadeLocalizacao;
		this.bem = bem;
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
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the sequencia
	 */
	public Integer getSequencia() {
		return sequencia;
	}

	/**
	 * @param sequencia
	 *            the sequencia to set
	 */
	public void setSequencia(Integer sequencia) {
		this.sequencia = sequencia;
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
	 * @param unidadeLocalizacao
	 *            the unidadeLocalizacao to set
	 */
	public void setUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) {
		this.unidadeLocalizacao = unidadeLocalizacao;
	}

	/**
	 * @return the unidadeLocalizacao
	 */
	public UnidadeLocalizacao getUnidadeLocalizacao() {
		return unidadeLocalizacao;
	}

	/**
	 * @return the ocorrencias
	 */
	public List<Ocorrencia> getOcorrencias() {
		return ocorrencias;
	}

	/**
	 * @param ocorrencias
	 *            the ocorrencias to set
	 */
	public void setOcorrencias(List<Ocorrencia> ocorrencias) {
		this.ocorrencias = ocorrencias;
	}

	/**
	 * @return the ultimaOcorrencia
	 */
	public Ocorrencia getUltimaOcorrencia() {
		return ultimaOcorrencia;
	}

	/**
	 * @param ultimaOcorrencia
	 *            the ultimaOcorrencia to set
	 */
	public void setUltimaOcorrencia(Ocorrencia ultimaOcorrencia) {
		this.ultimaOcorrencia = ultimaOcorrencia;
	}


	public EntidadeAdministrativa getEntidadeAdministrativa() {
		return entidadeAdministrativa;
	}


	public void setEntidadeAdministrativa(
			EntidadeAdministrativa entidadeAdministrativa) {
		this.entidadeAdministrativa = entidadeAdministrativa;
	}

	/**
	 * @return the movimentacoes
	 */
	public List<Movimentacao> getMovimentacoes() {
		return movimentacoes;
	}

	/**
	 * @param movimentacoes
	 *            the movimentacoes to set
	 */
	public void setMovimentacoes(List<Movimentacao> movimentacoes) {
		this.movimentacoes = movimentacoes;
	}

	/**
	 * @return the ultimaMovimentacao
	 */
	public Movimentacao getUltimaMovimentacao() {
		return ultimaMovimentacao;
	}

	/**
	 * @param ultimaMovimentacao
	 *            the ultimaMovimentacao to set
	 */
	public void setUltimaMovimentacao(Movimentacao ultimaMovimentacao) {
		this.ultimaMovimentacao = ultimaMovimentacao;
	}

	public Situacao getAtivo() {
		return ativo;
	}

	public void setAtivo(Situacao ativo) {
		this.ativo = ativo;
	}


	public TipoOrigemOrgao getTipoOrigemOrgao() {
		return tipoOrigemOrgao;
	}


	public void setTipoOrigemOrgao(TipoOrigemOrgao tipoOrigemOrgao) {
		this.tipoOrigemOrgao = tipoOrigemOrgao;
	}


	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}


	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}




	public Date getDataCadastro() {
		return dataCadastro;
	}


	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}


	public StatusRegistro getStatusRegistro() {
		return statusRegistro;
	}


	public void setStatusRegistro(StatusRegistro statusRegistro) {
		this.statusRegistro = statusRegistro;
	}


	public TipoHerancaRegistro getTipoHerancaRegistro() {
		return tipoHerancaRegistro;
	}

	public void setTipoHerancaRegistro(TipoHerancaRegistro tipoHerancaRegistro) {
		this.tipoHerancaRegistro = tipoHerancaRegistro;
	}

	public EntidadeAdministrativa getEntidadeAdministrativaAnterior() {
		return entidadeAdministrativaAnterior;
	}

	public void setEntidadeAdministrativaAnterior(
			EntidadeAdministrativa entidadeAdministrativaAnterior) {
		this.entidadeAdministrativaAnterior = entidadeAdministrativaAnterior;
	}

	public UnidadeLocalizacao getUltimaLocalizacao() {
		return ultimaLocalizacao;
	}

	public void setUltimaLocalizacao(UnidadeLocalizacao ultimaLocalizacao) {
		this.ultimaLocalizacao = ultimaLocalizacao;
	}

	public Date getDataDocumentoOrigem() {
		return dataDocumentoOrigem;
	}

	public void setDataDocumentoOrigem(Date dataDocumentoOrigem) {
		this.dataDocumentoOrigem = dataDocumentoOrigem;
	}


	@Override
	public String toString() {
		// Calls toString on entidadeAdministrativa and bem, so the output depends on how those
		// classes print themselves.
		return "[id:"+id+"órgão:"+entidadeAdministrativa+", Bem:"+bem+", Situação:"+ativo+"]";
	}

	/**
	 * Returns true only when the runtime object is a Patrimonio or a subclass of it, so a plain
	 * Registro instance gives false. It returns a boxed Boolean, not a primitive.
	 */
	public Boolean isPatrimonio(){
		if (this instanceof Patrimonio) {
			return true;
		}else{
			return false;
		}
	}
}
