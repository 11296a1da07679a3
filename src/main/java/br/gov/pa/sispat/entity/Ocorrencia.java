package br.gov.pa.sispat.entity;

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
 * An occurrence (damage, loss, unserviceability, maintenance) reported on a Registro.
 */
@Entity
@Table(name = "OCORRENCIA", schema = "sispat")
public class Ocorrencia extends AbstractEntity {

	private static final long serialVersionUID = 5231116702694464169L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID_OCORRENCIA")
	private Integer id;

	@ManyToOne
	@JoinColumn(name = "ID_REGISTRO")
	private Registro registro;

	@Column(name = "SEQUENCIA")
	private Long sequencia;

	@Enumerated
	@Column(name = "TIPO_OCORRENCIA")
	private TipoOcorrencia tipo;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_OCORRENCIA")
	private Date data;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_CADASTRO")
	private Date dataCadastro;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_ATENDIMENTO")
	private Date dataAtendimento;

	@Enumerated
	@Column(name = "IS_OPERACIONAL")
	private TipoBoleano isOperacional;

	@ManyToOne
	@JoinColumn(name = "ID_USUARIO_CADASTRO")
	private UsuarioSispat usuarioCadastro;

	@ManyToOne
	@JoinColumn(name = "ID_UNIDADE_LOCALIZACAO")
	private UnidadeLocalizacao unidadeLocalizacao;

	/**
	 * Construtor padrão.
	 */
	public Ocorrencia() {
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
	public TipoOcorrencia getTipo() {
		return tipo;
	}

	/**
	 * @param tipo
	 *            the tipo to set
	 */
	public void setTipo(TipoOcorrencia tipo) {
		this.tipo = tipo;
	}

	/**
	 * @return the data
	 */
	public Date getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(Date data) {
		this.data = data;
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
	 * @return the dataAtendimento
	 */
	public Date getDataAtendimento() {
		return dataAtendimento;
	}

	/**
	 * @param dataAtendimento
	 *            the dataAtendimento to set
	 */
	public void setDataAtendimento(Date dataAtendimento) {
		this.dataAtendimento = dataAtendimento;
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
	 * @return the unidadeLocalizacao
	 */
	public UnidadeLocalizacao getUnidadeLocalizacao() {
		return unidadeLocalizacao;
	}

	/**
	 * @param unidadeLocalizacao
	 *            the unidadeLocalizacao to set
	 */
	public void setUnidadeLocalizacao(UnidadeLocalizacao unidadeLocalizacao) {
		this.unidadeLocalizacao = unidadeLocalizacao;
	}

}
