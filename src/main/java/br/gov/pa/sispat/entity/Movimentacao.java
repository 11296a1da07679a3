package br.gov.pa.sispat.entity;

import br.gov.pa.sispat.util.negocio.TipoHerancaMovimentacao;
import br.gov.prodepa.entity.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A movement of a Registro. Stored with JOINED inheritance: MovimentacaoInterna and MovimentacaoExterna keep
 * their own columns keyed by ID_MOVIMENTACAO.
 */
@Entity
@Table(name = "MOVIMENTACAO", schema = "sispat")
@Inheritance(strategy = InheritanceType.JOINED)
public class Movimentacao extends AbstractEntity {

	private static final long serialVersionUID = 1561153749249266100L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID_MOVIMENTACAO")
	private Long id;

	@ManyToOne
	@JoinColumn(name = "ID_REGISTRO")
	private Registro registro;

	@Column(name = "SEQUENCIA")
	private Long sequencia;

	@Enumerated
	@Column(name = "TIPO_MOVIMENTACAO")
	private TipoMovimentacao tipo;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_MOVIMENTACAO")
	private Date dataMovimentacao;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_ATUALIZACAO")
	private Date dataAtualizacao;

	/**
	 * The queries name this property "dataRetono"; the accessors say dataRetorno.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_RETORNO")
	private Date dataRetono;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_RECEBIMENTO")
	private Date dataRecebimento;

	@ManyToOne
	@JoinColumn(name = "ID_USUARIO_RECEBIMENTO")
	private UsuarioSispat usuarioRecebimento;

	@ManyToOne
	@JoinColumn(name = "ID_USUARIO_CADASTRO")
	private UsuarioSispat usuarioCadastro;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_CADASTRO")
	private Date dataCadastro;

	/**
	 * Which subclass the row is; RegistroView reads it.
	 */
	@Enumerated
	@Column(name = "TIPO_HERANCA_MOVIMENTACAO")
	private TipoHerancaMovimentacao tipoHerancaMovimentacao;

	@Column(name = "NUMERO_TERMO", length = 50)
	private String numeroTermo;

	@Enumerated
	@Column(name = "TIPO_TERMO")
	private TipoTermo tipoTermo;

	@ManyToOne
	@JoinColumn(name = "ID_TERMO_MOVIMENTACAO")
	private TermoMovimentacao termoMovimentacao;

	@ManyToOne
	@JoinColumn(name = "ID_TERMO_MANUTENCAO")
	private TermoManutencaoReparo termoManutencaoReparo;

	@ManyToOne
	@JoinColumn(name = "ID_TERMO_DOACAO")
	private TermoDoacao termoDoacao;

	/**
	 * Construtor padrão.
	 */
	public Movimentacao() {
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
	 * @return the registro
	 */
	public Registro getRegistro() {
		return registro;
	}

	/**
	 * @param registro
	 *            the registro to set
	 */
	public void setRegistro(Registro registro) {
		this.registro = registro;
	}

	/**
	 * @return the sequencia
	 */
	public Long getSequencia() {
		return sequencia;
	}

	/**
	 * @param sequencia
	 *            the sequencia to set
	 */
	public void setSequencia(Long sequencia) {
		this.sequencia = sequencia;
	}

	/**
	 * @return the tipo
	 */
	public TipoMovimentacao getTipo() {
		return tipo;
	}

	/**
	 * @param tipo
	 *            the tipo to set
	 */
	public void setTipo(TipoMovimentacao tipo) {
		this.tipo = tipo;
	}

	/**
	 * @return the dataMovimentacao
	 */
	public Date getDataMovimentacao() {
		return dataMovimentacao;
	}

	/**
	 * @param dataMovimentacao
	 *            the dataMovimentacao to set
	 */
	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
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

	/**
	 * @return the dataRetono
	 */
	public Date getDataRetorno() {
		return dataRetono;
	}

	/**
	 * @param dataRetono
	 *            the dataRetono to set
	 */
	public void setDataRetorno(Date dataRetono) {
		this.dataRetono = dataRetono;
	}

	/**
	 * @return the dataRecebimento
	 */
	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	/**
	 * @param dataRecebimento
	 *            the dataRecebimento to set
	 */
	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	/**
	 * @return the usuarioRecebimento
	 */
	public UsuarioSispat getUsuarioRecebimento() {
		return usuarioRecebimento;
	}

	/**
	 * @param usuarioRecebimento
	 *            the usuarioRecebimento to set
	 */
	public void setUsuarioRecebimento(UsuarioSispat usuarioRecebimento) {
		this.usuarioRecebimento = usuarioRecebimento;
	}

	/**
	 * @return the usuarioCadastro
	 */
	public UsuarioSispat getUsuarioCadastro() {
		return usuarioCadastro;
	}

	/**
	 * @param usuarioCadastro
	 *            the usuarioCadastro to set
	 */
	public void setUsuarioCadastro(UsuarioSispat usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	/**
	 * @return the dataCadastro
	 */
	public Date getDataCadastro() {
		return dataCadastro;
	}

	/**
	 * @param dataCadastro
	 *            the dataCadastro to set
	 */
	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	/**
	 * @return the tipoHerancaMovimentacao
	 */
	public TipoHerancaMovimentacao getTipoHerancaMovimentacao() {
		return tipoHerancaMovimentacao;
	}

	/**
	 * @param tipoHerancaMovimentacao
	 *            the tipoHerancaMovimentacao to set
	 */
	public void setTipoHerancaMovimentacao(TipoHerancaMovimentacao tipoHerancaMovimentacao) {
		this.tipoHerancaMovimentacao = tipoHerancaMovimentacao;
	}

	/**
	 * @return the numeroTermo
	 */
	public String getNumeroTermo() {
		return numeroTermo;
	}

	/**
	 * @param numeroTermo
	 *            the numeroTermo to set
	 */
	public void setNumeroTermo(String numeroTermo) {
		this.numeroTermo = numeroTermo;
	}

	/**
	 * @return the tipoTermo
	 */
	public TipoTermo getTipoTermo() {
		return tipoTermo;
	}

	/**
	 * @param tipoTermo
	 *            the tipoTermo to set
	 */
	public void setTipoTermo(TipoTermo tipoTermo) {
		this.tipoTermo = tipoTermo;
	}

	/**
	 * @return the termoMovimentacao
	 */
	public TermoMovimentacao getTermoMovimentacao() {
		return termoMovimentacao;
	}

	/**
	 * @param termoMovimentacao
	 *            the termoMovimentacao to set
	 */
	public void setTermoMovimentacao(TermoMovimentacao termoMovimentacao) {
		this.termoMovimentacao = termoMovimentacao;
	}

	/**
	 * @return the termoManutencaoReparo
	 */
	public TermoManutencaoReparo getTermoManutencaoReparo() {
		return termoManutencaoReparo;
	}

	/**
	 * @param termoManutencaoReparo
	 *            the termoManutencaoReparo to set
	 */
	public void setTermoManutencaoReparo(TermoManutencaoReparo termoManutencaoReparo) {
		this.termoManutencaoReparo = termoManutencaoReparo;
	}

	/**
	 * @return the termoDoacao
	 */
	public TermoDoacao getTermoDoacao() {
		return termoDoacao;
	}

	/**
	 * @param termoDoacao
	 *            the termoDoacao to set
	 */
	public void setTermoDoacao(TermoDoacao termoDoacao) {
		this.termoDoacao = termoDoacao;
	}

}
